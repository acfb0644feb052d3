/*
 * Four Retrofit clients differ only in base URL and in whether the Authorization header is added.
 * Each getter builds its client on first use and returns the cached one after that. All headers
 * come from the interceptor in build, and addHeader leaves out any stored value that is null or
 * empty rather than sending it blank.
 */
package api;

import android.content.Context;

import helpers.Consts;
import helpers.StorageUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit clients of the API, each made once on its base URL from Consts and kept until a
 * caller sets its field back to null (a language change moves the API). Every request carries the
 * stored identification and user agent, and the client's stored token as it is when the request
 * is sent; the login and SSO clients send no token, since they ask for one.
 */
public class ApiHelper {
    public static Retrofit retrofit = null;
    public static Retrofit retrofitlogin = null;
    public static Retrofit retrofitSSO = null;
    public static Retrofit retrofitQR = null;

    public static Retrofit getClient(Context context) {
        if (retrofit == null) retrofit = build(context, Consts.API_URL, true);
        return retrofit;
    }

    public static Retrofit getClientLogin(Context context) {
        if (retrofitlogin == null) retrofitlogin = build(context, Consts.API_URL, false);
        return retrofitlogin;
    }

    public static Retrofit getSSOClient(Context context) {
        if (retrofitSSO == null) retrofitSSO = build(context, Consts.SSO_API_URL, false);
        return retrofitSSO;
    }

    /**
     * The TV log-in client, on the API of the TV apps.
     */
    public static Retrofit getClientQR(Context context) {
        if (retrofitQR == null) retrofitQR = build(context, Consts.API_URL_QR, true);
        return retrofitQR;
    }

    private static Retrofit build(Context context, String baseUrl, boolean withToken) {
        // The interceptor lives as long as the static client, so it keeps the application context
        // and not the caller's, which may be an activity.
        Context appContext = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Read per request, so a token stored after the client was built is sent with the next
            // request.
            StorageUtil storage = new StorageUtil(appContext);
            Request.Builder request = chain.request().newBuilder();
            addHeader(request, "Identification", storage.loadIdentification());
            addHeader(request, "X-User-Agent", storage.loadUserAgent());
            if (withToken) addHeader(request, "Authorization", storage.loadAuthToken());
            return chain.proceed(request.build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static void addHeader(Request.Builder request, String name, String value) {
        // Request.Builder.header replaces any value of that name already set on the request, so a
        // stored value wins over one set by an API method.
        if (value != null && !value.isEmpty()) request.header(name, value);
    }
}
