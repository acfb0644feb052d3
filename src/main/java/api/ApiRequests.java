/*
 * Wraps backend requests in asynchronous Retrofit calls and routes each result to a callback
 * interface. Each request method builds an ApiFunctions service from one of the ApiHelper client
 * factories, enqueues the call, and returns at once. Later, in onResponse or onFailure, most
 * methods call a delegate with a success flag, the decoded body or null, and a message string.
 * That delegate is either a listener passed as a parameter or one of the static delegate fields,
 * which the set methods fill in and which every instance shares. A delegate field must therefore
 * be set before the request that reports to it is made. A few callbacks also touch shared state:
 * several clear Consts.userProfileModel, and the comment and reply loaders read
 * Consts.CURRENT_ACTION_ID to choose an endpoint.
 */
package api;

import android.content.Context;
import android.provider.Settings;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import helpers.Consts;
import helpers.IHelper;
import helpers.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import models.ActionResponseModel;
import models.AllCommentsModel;
import models.AuthModel;
import models.BadgeItemModel;
import models.CategoryModel;
import models.ChannelDetailsModel;
import models.CommentResponseModel;
import models.DeepLinkModel;
import models.ErrorResponseModel;
import models.GDPRSettingsModel;
import models.HomepageModel;
import models.LanguagesModel;
import models.LegalModel;
import models.Localizations;
import models.LoginTVQRModel;
import models.MapDeviceModel;
import models.PersonalDataModel;
import models.PlaylistLoadMoreModel;
import models.PollResponseMode;
import models.RegisterResponseModel;
import models.ResponseModel;
import models.SearchModel;
import models.SerieDetailsModel;
import models.SubmitPollModel;
import models.SubtitleModel;
import models.UpdateModel;
import models.VideoModel;
import models.XeeloAndLegalModel;
import models.account.UserProfileModel;
import models.homepage.EntityModel;
import models.homepage.SectionModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no instance fields, so any number of ApiRequests objects can be created and they all behave
 * the same. Each request method calls ApiHelper and create again on every call instead of caching
 * a service. Calls run on Retrofit's enqueue, so a method has always returned before its callback
 * fires, and two requests of the same kind can finish in either order.
 */
public class ApiRequests {

    /**
     * These delegate fields are static, so a listener set through any instance is seen by every
     * instance. Each setter replaces the previous listener, so only the screen that registered
     * most recently gets results for that group. A field stays null until its setter runs, and
     * callbacks that use a field without a null check need that setter to have run before the
     * request finishes.
     */
    private static ApiInterface.RegisterDelegate registerDelegate;
    private static ApiInterface.ProfileDelegate profileDelegate;
    private static ApiInterface.XeeloDelegate xeeloDelegate;
    private static ApiInterface.HomepageDelegate homepageDelegate;
    private static ApiInterface.CategoryDelegate categoryDelegate;
    private static ApiInterface.UserDelegate userDelegate;
    private static ApiInterface.SearchDelegate searchDelegate;
    private static ApiInterface.ChannelDelegate channelDelegate;
    private static ApiInterface.SSODelegate ssoDelegate;
    private static ApiInterface.VideoInfoDelegate videoInfoDelegate;
    private static ApiInterface.RepliesDelegate repliesDelegate;
    private static ApiInterface.VideoDelegate videoDelegate;
    private static ApiInterface.DownloadDelegate downloadDelegate;
    private static ApiInterface.LegalDelegate legalDelegate;
    private static ApiInterface.ShowsDelegate showsDelegate;
    private static ApiInterface.SubtitleDelegate subtitleDelegate;
    private static ApiInterface.DeepLinkDelegate deepLinkDelegate;
    private static ApiInterface.LoginQRDelegate loginQRDelegate;
    /**
     * Read only by subscribeVideo, and only when videoInfoDelegate is null at the moment the
     * response arrives.
     */
    private static ApiInterface.SubscribeDelegate subscribeDelegate;

    /**
     * The parameter has the same name as the static field, so the assignment goes through the
     * class name; a bare subtitleDelegate here would refer to the parameter. Only getSubtitles
     * reads this field.
     */
    public void setSubtitleDelegate(ApiInterface.SubtitleDelegate subtitleDelegate) {
        ApiRequests.subtitleDelegate = subtitleDelegate;
    }

    /**
     * The listener receives only the results of getHomepage. getHomepageUpdate and
     * getCampaignDetails make the same request but report to the listener passed to them.
     */
    public void setHomepageDelegateDelegate(ApiInterface.HomepageDelegate listener) {
        homepageDelegate = listener;
    }

    /**
     * Read by fileUpload and saveProfile, neither of which checks it for null before calling it.
     */
    public void setProfileDelegate(ApiInterface.ProfileDelegate listener) {
        profileDelegate = listener;
    }

    /**
     * Read by getVideo and getSavedVideos. getVideoWithDelegate has a parameter of the same name,
     * which shadows this field inside that method.
     */
    public void setVideoDelegate(ApiInterface.VideoDelegate listener) {
        videoDelegate = listener;
    }

    /**
     * Receives results from getSSOToken, resetPassword and registerSSO, each through its own
     * delegate method.
     */
    public void setSSODelegate(ApiInterface.SSODelegate listener) {
        ApiRequests.ssoDelegate = listener;
    }

    /**
     * Both getDeepLink and getAdMobDetails report here through onDeepLinkCompleted, so the
     * listener cannot tell from the call which of the two requests produced a result.
     */
    public void setDeepLinkDelegate(ApiInterface.DeepLinkDelegate listener) {
        deepLinkDelegate = listener;
    }

    /**
     * Receives password, anonymous and Facebook login results through onLoginCompleted. It also
     * receives the results of the logout call, getLocalizations, the one-argument getProfile and
     * deletNotifications.
     */
    public void setUserDelegate(ApiInterface.UserDelegate listener) {
        userDelegate = listener;
    }

    /**
     * Sets videoInfoDelegate, which the comment, like, dislike, bookmark and subscribe calls
     * report to. Only the unbookmark, subscribe and unsubscribe callbacks check it for null first.
     */
    public void setVideoCommentsDelegate(ApiInterface.VideoInfoDelegate listener) {
        videoInfoDelegate = listener;
    }

    /**
     * Read by the three-argument getReplies, deleteReply, likeReply and unLikeReply. addReply and
     * the four-argument getReplies report to the listener passed to them instead.
     */
    public void setRepliesDelegate(ApiInterface.RepliesDelegate listener) {
        repliesDelegate = listener;
    }

    /**
     * Serves both getSearch and getSearchMore, which report through separate callback methods.
     */
    public void setSearchDelegate(ApiInterface.SearchDelegate listener) {
        searchDelegate = listener;
    }

    /**
     * getSeries, getSerieDetails and getSeason all report here through three different callback
     * methods.
     */
    public void setShowsDelegate(ApiInterface.ShowsDelegate listener) {
        showsDelegate = listener;
    }

    /**
     * Only getCategory reads this field.
     */
    public void setCategoryDelegate(ApiInterface.CategoryDelegate listener) {
        categoryDelegate = listener;
    }

    /**
     * Only getDownloadLink reads this field; getDownloadLinkWithoutDelegate takes its listener as
     * an argument.
     */
    public void setDownloadDelegate(ApiInterface.DownloadDelegate listener) {
        downloadDelegate = listener;
    }

    public void setXeeloDelegate(ApiInterface.XeeloDelegate listener) {
        xeeloDelegate = listener;
    }

    /**
     * Only register reads this field; registerSSO reports to ssoDelegate instead.
     */
    public void setRegisterDelegate(ApiInterface.RegisterDelegate listener) {
        registerDelegate = listener;
    }

    /**
     * Only getChannelDetails reads this field.
     */
    public void setChannelDelegate(ApiInterface.ChannelDelegate listener) {
        channelDelegate = listener;
    }

    public void setLegalDelegate(ApiInterface.LegalDelegate listener) {
        legalDelegate = listener;
    }




    /**
     * Only loginWithCodeTV reads this field.
     */
    public void setLoginQRDelegate(ApiInterface.LoginQRDelegate listener) {
        loginQRDelegate = listener;
    }




    /**
     * Subtitles
     */



    public void getSubtitles(Context context,String url) {
        // Fetches the subtitle list for the given url. Only a 2xx response calls subtitleDelegate.
        // A non-2xx status and a transport failure both end without any callback, so a caller
        // waiting for onSubtitleCompleted hears nothing in those cases.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ArrayList<SubtitleModel>> call = apiService.getSubtitles(url);
        call.enqueue(new Callback<ArrayList<SubtitleModel>>() {
            // Silences the IDE's nullness inspection for the body and errorBody dereferences
            // inside this callback; it has no effect at run time.
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<ArrayList<SubtitleModel>> call, Response<ArrayList<SubtitleModel>> response) {
                // isSuccessful is true only for HTTP status codes 200 through 299. Any other
                // status, such as 401 or 500, goes to the else branch or is ignored.
                if (response.isSuccessful()) {
                    subtitleDelegate.onSubtitleCompleted(response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SubtitleModel>>call, Throwable t) {
            }
        });
    }


    /**
     * User
     */

    public void getToken(Context context, final String username, String password) {
        // Logs in with the password grant through the login client. Besides the username and
        // password, it sends the app name, the device's ANDROID_ID and the notification token
        // saved in StorageUtil. The result reaches userDelegate.onLoginCompleted, which must be
        // set before the response arrives.
        ApiFunctions apiService = ApiHelper.getClientLogin(context).create(ApiFunctions.class);
        String grantType = "password";
        String token = "";
        String deviceID = "";
        // Both lookups share one try block. If loading the notification token throws, token stays
        // empty and deviceID becomes the text "null". If only the ANDROID_ID lookup throws, the
        // loaded token is kept and deviceID is still replaced with "null".
        try {
            token = new StorageUtil(context).loadNotificationToken();
            deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            deviceID = "null";
        }
        String appName = "Android";
        Call<AuthModel> call = apiService.getToken(grantType, username, password, appName, deviceID, token);
        call.enqueue(new Callback<AuthModel>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                if (response.isSuccessful()) {
                    try {
                        // The full name is taken from the FullName response header, not from the
                        // body. OkHttp header lookup ignores case and returns the last value with
                        // that name, or null when the header is absent.
                        AuthModel authModel = response.body();
                        authModel.user_fullName = response.headers().get("FullName");
                        try {
                            // raw gives the underlying OkHttp response, whose headers call returns
                            // every Set-Cookie header in order, not just the last one.
                            List<String> cookies = response.raw().headers("set-cookie");
                            for (String cookie : cookies) {
                                // The match ignores case. Each later matching cookie overwrites
                                // the earlier one, so if two cookies contain singlesignon, the
                                // second is kept. If none match, user_SingleSignOn keeps whatever
                                // Gson decoded into it.
                                if (cookie.toLowerCase().contains("singlesignon")) {
                                    authModel.user_SingleSignOn = cookie;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Read in its own try block so that a failure here cannot undo the
                            // cookie handling or stop the delegate call below.
                            authModel.identification = response.headers().get("identification");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached only when the body was non-null and the header reads did not
                        // throw past their own handlers. If the body is null, setting
                        // user_fullName throws, the outer catch logs it, and onLoginCompleted is
                        // never called for this request.
                        userDelegate.onLoginCompleted(true, authModel, "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // For a non-2xx response, Retrofit supplies errorBody, and the message passed
                    // on is that object's toString.
                    userDelegate.onLoginCompleted(false, null, response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                // Retrofit also routes here when the body cannot be converted, for example JSON
                // that does not match AuthModel. The Throwable is not passed on, so the delegate
                // sees only "onFailed".
                userDelegate.onLoginCompleted(false, null, "onFailed");
            }
        });
    }


    /**
     * Requests a client_credentials token from the SSO client using the given client id and
     * secret. The result goes to ssoDelegate.onSSOTokenCompleted, with the decoded AuthModel on a
     * 2xx status and null otherwise.
     */
    public void getSSOToken(final Context context, String clientId, String clientSecret) {
        ApiFunctions apiService = ApiHelper.getSSOClient(context).create(ApiFunctions.class);
        String grantType = "client_credentials";
        Call<AuthModel> call = apiService.getSSOToken(grantType, clientId, clientSecret);
        call.enqueue(new Callback<AuthModel>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                if (response.isSuccessful()) {
                    ssoDelegate.onSSOTokenCompleted(true, response.body(), "");
                } else {
                    ssoDelegate.onSSOTokenCompleted(false, null, response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                ssoDelegate.onSSOTokenCompleted(false, null, "onFailed");
            }
        });
    }


    /**
     * Asks the SSO service to reset the password for one email, sent as the single Email entry of
     * the request map. The result goes to ssoDelegate.onResetPasswordCompleted.
     */
    public void resetPassword(Context context, String email) {
        ApiFunctions apiService = ApiHelper.getSSOClient(context).create(ApiFunctions.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("Email", email);
        Call<ActionResponseModel> call = apiService.resetPassword(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    ssoDelegate.onResetPasswordCompleted(true, response.body(), "");
                } else {
                    ssoDelegate.onResetPasswordCompleted(false, null, response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                ssoDelegate.onResetPasswordCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Sends the caller's map as the registration request without adding or checking any keys.
     * Because the values are Object, the caller decides each field's type. The result goes to
     * ssoDelegate.onRegisterCompleted, not to registerDelegate.
     */
    public void registerSSO(Context context, HashMap<String, Object> model) {
        ApiFunctions apiService = ApiHelper.getSSOClient(context).create(ApiFunctions.class);
        Call<RegisterResponseModel> call = apiService.registerSSO(model);
        call.enqueue(new Callback<RegisterResponseModel>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<RegisterResponseModel> call, Response<RegisterResponseModel> response) {
                if (response.isSuccessful()) {
                    ssoDelegate.onRegisterCompleted(true, response.body(), "");
                } else {
                    ssoDelegate.onRegisterCompleted(false, null, response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<RegisterResponseModel> call, Throwable t) {
                ssoDelegate.onRegisterCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Sends the notification token as NotificationToken through the general getClient client, not
     * the login client. userDelegate.onLogoutCompleted receives the outcome.
     */
    public void removeNotificationOnLogout(Context context, String notificationToken) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, String> model = new HashMap<>();
        model.put("NotificationToken", notificationToken);
        Call<AuthModel> call = apiService.removeNotificationsLogOut(model);
        call.enqueue(new Callback<AuthModel>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                if (response.isSuccessful()) {
                    userDelegate.onLogoutCompleted(true, response.body(), "");
                } else {
                    // response.message is the HTTP reason phrase, such as "Not Found" for a 404.
                    // It can be an empty string, for example over HTTP/2, which carries no reason
                    // phrase.
                    userDelegate.onLogoutCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                userDelegate.onLogoutCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Gets a token without user input: it uses the client_credentials grant with a fixed username
     * and password, the app name "ANDROID", the ANDROID_ID and the stored notification token.
     * Device id and token are gathered with the same fallbacks as in getToken. The result goes to
     * the same userDelegate.onLoginCompleted as a normal login, so the listener cannot tell an
     * anonymous login from a user login by the call alone.
     */
    public void getAnonymToken(Context context) {
        ApiFunctions apiService = ApiHelper.getClientLogin(context).create(ApiFunctions.class);
        String deviceID = "";
        String notificationToken = "";
        try {
            notificationToken = new StorageUtil(context).loadNotificationToken();
            deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            deviceID = "null";
        }
        String grantType = "client_credentials";
        String username = "anonymous@service.example";
        String password = "ANONYMOUS_PASSWORD";
        String appName = "ANDROID";
        Call<AuthModel> call = apiService.getAnonymToken(grantType, username, password, appName, deviceID, notificationToken);
        call.enqueue(new Callback<AuthModel>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                // As in getToken, a null body makes the first field assignment throw. The outer
                // catch then logs it and the delegate is not called.
                if (response.isSuccessful()) {
                    try {
                        AuthModel authModel = response.body();
                        authModel.user_fullName = response.headers().get("FullName");
                        try {
                            // Takes only the last Set-Cookie header, whole, without searching for
                            // the singlesignon cookie the way getToken does.
                            authModel.user_SingleSignOn = response.headers().get("Set-Cookie");
                            authModel.identification = response.headers().get("identification");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        userDelegate.onLoginCompleted(true, authModel, "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    userDelegate.onLoginCompleted(false, null, response.message());
                }
            }

            // Transport failure reports "onFailed" to the delegate.
            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                userDelegate.onLoginCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Exchanges an access token obtained through FacebookSdk for an app token, using the grant
     * type "facebook" and sending the device id and notification token gathered as in getToken.
     * The outcome is reported through userDelegate.onLoginCompleted.
     */
    public void loginWithFacebook(Context context, String accessToken) {
        ApiFunctions apiService = ApiHelper.getClientLogin(context).create(ApiFunctions.class);
        String grantType = "facebook";
        String token = "";
        String deviceID = "";
        try {
            token = new StorageUtil(context).loadNotificationToken();
            deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            deviceID = "null";
        }
        String appName = "ANDROID";
        Call<AuthModel> call = apiService.loginWithFacebook(grantType, accessToken, appName, deviceID, token);
        call.enqueue(new Callback<AuthModel>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                if (response.isSuccessful()) {
                    // Builds a new AuthModel and copies in only the token type, expiry and access
                    // token from the body, so no other decoded field reaches the delegate. The
                    // name, cookie and identification come from headers, as in the other login
                    // calls.
                    AuthModel authModel = new AuthModel();
                    // This branch has no surrounding catch, so a null body throws out of
                    // onResponse rather than being logged.
                    authModel.user_tokenType = response.body().user_tokenType;
                    authModel.user_expiresIn = response.body().user_expiresIn;
                    authModel.user_accesToken = response.body().user_accesToken;
                    authModel.user_fullName = response.headers().get("FullName");
                    try {
                        authModel.user_SingleSignOn = response.headers().get("Set-Cookie");
                        authModel.identification = response.headers().get("identification");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    userDelegate.onLoginCompleted(true, authModel, "");
                } else {
                    // A non-2xx answer passes an empty message string, unlike the password and
                    // anonymous logins, which pass error text.
                    userDelegate.onLoginCompleted(false, null, "");
                }
            }

            // Transport failure reports "onFailed" to the delegate.
            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                userDelegate.onLoginCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Makes the same localization request as getLocalizations, but reports to the listener passed
     * in, and on a non-2xx status it sends the reason phrase instead of the status code.
     */
    public void getLocalizationsWithDelegate(Context context, final ApiInterface.LocalizationDelegate listener) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<Localizations> call = apiService.getLocalizations();
        call.enqueue(new Callback<Localizations>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<Localizations> call, Response<Localizations> response) {
                if (response.isSuccessful()) {
                    listener.onLocalizationCompleted(true, response.body(), "");
                } else {
                    listener.onLocalizationCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<Localizations> call, Throwable t) {
                listener.onLocalizationCompleted(false, null, "onFailed");
            }
        });
    }

    public void getLocalizations(Context context) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<Localizations> call = apiService.getLocalizations();
        call.enqueue(new Callback<Localizations>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<Localizations> call, Response<Localizations> response) {
                if (response.isSuccessful()) {
                    userDelegate.onLocalizationCompleted(true, response.body(), "");
                } else {
                    // Sends the numeric status as text; for example, a 404 becomes "404". The
                    // listener variant above sends the reason phrase instead.
                    userDelegate.onLocalizationCompleted(false, null, response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<Localizations> call, Throwable t) {
                userDelegate.onLocalizationCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Homepage
     */
    public void getHomepage(Context context) {
        // Loads the homepage and reports to the static homepageDelegate, which must be set before
        // the response arrives.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<HomepageModel> call = apiService.getHomepage();
        call.enqueue(new Callback<HomepageModel>() {
            @Override
            public void onResponse(Call<HomepageModel> call, Response<HomepageModel> response) {
                if (response.isSuccessful()) {

                    homepageDelegate.onHomepageCompleted(true, response.body(), "");
                } else {
                    homepageDelegate.onHomepageCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<HomepageModel> call, Throwable t) {
                homepageDelegate.onHomepageCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Makes the same homepage request as getHomepage, but reports only to the listener passed in,
     * so a refresh does not disturb the static homepageDelegate.
     */
    public void getHomepageUpdate(Context context, ApiInterface.HomeUpdateDelegate listener) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<HomepageModel> call = apiService.getHomepage();
        call.enqueue(new Callback<HomepageModel>() {
            @Override
            public void onResponse(Call<HomepageModel> call, Response<HomepageModel> response) {
                if (response.isSuccessful())
                    listener.onHomepageCompleted(true, response.body(), "");
                else {
                    listener.onHomepageCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<HomepageModel> call, Throwable t) {
                listener.onHomepageCompleted(false, null, "onFailed");
            }
        });
    }



    /**
     * Sends the plain homepage request with no campaign parameter. The listener gets the whole
     * HomepageModel through onCampaignCompleted and must find what it needs in it.
     */
    public void getCampaignDetails(Context context, ApiInterface.onCampaignCompleted listener) {
        ApiFunctions apiFunctions = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<HomepageModel> call = apiFunctions.getHomepage();
        call.enqueue(new Callback<HomepageModel>() {
            @Override
            public void onResponse(Call<HomepageModel> call, Response<HomepageModel> response) {
                if (response.isSuccessful())
                    listener.onCampaignCompleted(true, response.body(), "");
                else listener.onCampaignCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<HomepageModel> call, Throwable t) {
                listener.onCampaignCompleted(false, null, "onFailed");

            }
        });

    }


    /**
     * Section Landing
     */
    public void getSectionVideos(Context context, final int sectionID, int page, final ApiInterface.SectionLandingDelegate sectionLandingDelegate) {
        // Loads one page of a section. The success flag and body are passed straight through, and
        // the message is always empty. A non-2xx status gives (false, null, ""). A 2xx response
        // with no content, such as 204, gives (true, null, ""), so the delegate must check the
        // body as well as the flag.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<SectionModel> call = apiService.getSectionVideos(sectionID, page);
        call.enqueue(new Callback<SectionModel>() {
            @Override
            public void onResponse(Call<SectionModel> call, Response<SectionModel> response) {
                // Retrofit leaves the body null whenever isSuccessful is false, so no separate
                // else branch is needed to pass null.
                sectionLandingDelegate.onSectionCompleted(response.isSuccessful(), response.body(), "");
            }

            @Override
            public void onFailure(Call<SectionModel> call, Throwable t) {
                sectionLandingDelegate.onSectionCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Live Landing
     */

    public void getLiveSectionVideos(Context context, int sectionID, int page, final ApiInterface.LiveSectionLandingDelegate sectionLandingDelegate) {
        // Returns the entities of a live section page directly as a list, not wrapped in a
        // SectionModel as getSectionVideos does.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);

        Call<ArrayList<EntityModel>> call = apiService.getLiveSectionVideos(sectionID, page);
        call.enqueue(new Callback<ArrayList<EntityModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EntityModel>> call, Response<ArrayList<EntityModel>> response) {
                sectionLandingDelegate.onLiveSectionLandingCompleted(response.isSuccessful(), response.body(), "");
            }

            @Override
            public void onFailure(Call<ArrayList<EntityModel>> call, Throwable t) {
                // Passes the Throwable's message, which can be null for exceptions created without
                // one, where most failure callbacks here pass "onFailed".
                sectionLandingDelegate.onLiveSectionLandingCompleted(false, null, t.getMessage());
            }
        });
    }


    /**
     * VideoComments
     */

    public void getComments(Context context, final int entityId, final int skip) {
        // Loads comments for an entity starting at the skip offset. skip is sent to the server and
        // also passed back to onCommentsCompleted, so the delegate can tell which page a reply
        // belongs to. For example, a reply for skip 20 can arrive after one for skip 0. A
        // transport failure produces no callback.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<AllCommentsModel> call = null;
        // A nonzero Consts.CURRENT_ACTION_ID selects the action-scoped endpoint. For example, 7
        // sends getCommentsAction(entityId, skip, 7), while 0 sends plain getComments(entityId,
        // skip). The value is read when the request is built, not when it finishes.
        if (Consts.CURRENT_ACTION_ID != 0) {
            call = apiService.getCommentsAction(entityId, skip, Consts.CURRENT_ACTION_ID);
        } else {
            call = apiService.getComments(entityId, skip);
        }
        call.enqueue(new Callback<AllCommentsModel>() {
            @Override
            public void onResponse(Call<AllCommentsModel> call, Response<AllCommentsModel> response) {
                if (response.isSuccessful()) {
                    videoInfoDelegate.onCommentsCompleted(true, response.body(), "", skip);
                } else {
                    videoInfoDelegate.onCommentsCompleted(false, null, response.message(), skip);
                }
            }

            @Override
            public void onFailure(Call<AllCommentsModel> call, Throwable t) {

            }
        });
    }

    /**
     * Always uses plain getComments and ignores Consts.CURRENT_ACTION_ID. It passes skip back to
     * the listener passed in and leaves videoInfoDelegate untouched.
     */
    public void getCommentsForUpdate(Context context, final int entityId, final int skip, final ApiInterface.CommentsUpdateDelegate listener) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<AllCommentsModel> call = apiService.getComments(entityId, skip);
        call.enqueue(new Callback<AllCommentsModel>() {
            @Override
            public void onResponse(Call<AllCommentsModel> call, Response<AllCommentsModel> response) {
                if (response.isSuccessful()) {
                    listener.onCommentsForUpdateCompleted(true, response.body(), "", skip);
                } else {
                    listener.onCommentsForUpdateCompleted(false, null, response.message(), skip);
                }
            }

            @Override
            public void onFailure(Call<AllCommentsModel> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the top comments for one entity and reports to the listener passed in. There is no
     * paging argument, and a transport failure produces no callback.
     */
    public void getTopComments(Context context, final int entityId, final ApiInterface.TopCommentsDelegate listener) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<AllCommentsModel> call = apiService.getTopComments(entityId);
        call.enqueue(new Callback<AllCommentsModel>() {
            @Override
            public void onResponse(Call<AllCommentsModel> call, Response<AllCommentsModel> response) {
                if (response.isSuccessful())
                    listener.onTopCommentsCompleted(true, response.body(), "");
                else
                    listener.onTopCommentsCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<AllCommentsModel> call, Throwable t) {

            }
        });
    }


    /**
     * Search
     */

    public void getSearch(Context context, String query, int skip) {
        // Sends the query text and skip offset to the search endpoint and reports through
        // searchDelegate.onSearchCompleted. A transport failure produces no callback.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<SearchModel> call = apiService.getSearch(query, skip);
        call.enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                if (response.isSuccessful())
                    searchDelegate.onSearchCompleted(true, response.body(), "");
                else
                    searchDelegate.onSearchCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {

            }
        });
    }


    /**
     * Forwards position unchanged with the query and skip, and reports through
     * onSearchMoreCompleted rather than onSearchCompleted, so the delegate can append results
     * instead of replacing them.
     */
    public void getSearchMore(Context context, String query, int position, int skip) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<SearchModel> call = apiService.getSearchMore(query, position, skip);
        call.enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                if (response.isSuccessful())
                    searchDelegate.onSearchMoreCompleted(true, response.body(), "");
                else
                    searchDelegate.onSearchMoreCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {

            }
        });
    }

    /**
     * Profile
     */

    public void getProfile(Context context) {
        // Loads the signed-in user's profile for userDelegate. On a transport failure the message
        // is t.toString, which includes the exception class, for example
        // "java.net.SocketTimeoutException: timeout".
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<UserProfileModel> call = apiService.getProfile();
        call.enqueue(new Callback<UserProfileModel>() {
            @Override
            public void onResponse(Call<UserProfileModel> call, Response<UserProfileModel> response) {
                if (response.isSuccessful())
                    userDelegate.onProfileCompleted(true, response.body(), "");
                else
                    userDelegate.onProfileCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<UserProfileModel> call, Throwable t) {
                userDelegate.onProfileCompleted(false, null, t.toString());
            }
        });
    }

    /**
     * Makes the same request as getProfile above. The parameter named userDelegate shadows the
     * static field, so this overload reports only to the listener passed in and never touches the
     * shared delegate.
     */
    public void getProfile(Context context, ApiInterface.ProfileDelegateX userDelegate) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<UserProfileModel> call = apiService.getProfile();
        call.enqueue(new Callback<UserProfileModel>() {
            @Override
            public void onResponse(Call<UserProfileModel> call, Response<UserProfileModel> response) {
                if (response.isSuccessful())
                    userDelegate.onProfileCompleted(true, response.body(), "");
                else
                    userDelegate.onProfileCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<UserProfileModel> call, Throwable t) {
                userDelegate.onProfileCompleted(false, null, t.toString());
            }
        });
    }


    /**
     * Loads one page of notifications from the skip offset and reports to the listener passed in,
     * sending t.toString on a transport failure.
     */
    public void getNotifications(Context context, final int skip, final IHelper.NotificationsDelegate notificationsDelegate) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<UserProfileModel.Notifications> call = apiService.getNotifications(skip);
        call.enqueue(new Callback<UserProfileModel.Notifications>() {
            @Override
            public void onResponse(Call<UserProfileModel.Notifications> call, Response<UserProfileModel.Notifications> response) {
                if (response.isSuccessful())
                    notificationsDelegate.onNotificationsCompleted(true, response.body(), "");
                else
                    notificationsDelegate.onNotificationsCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<UserProfileModel.Notifications> call, Throwable t) {
                notificationsDelegate.onNotificationsCompleted(false, null, t.toString());
            }
        });
    }

    /**
     * Series
     */

    public void getSeries(Context context, int position, int skip) {
        // Loads a page of shows using position and skip and reports through
        // showsDelegate.onShowsCompleted.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<SectionModel> call = apiService.getSeries(position, skip);
        call.enqueue(new Callback<SectionModel>() {
            @Override
            public void onResponse(Call<SectionModel> call, Response<SectionModel> response) {
                if (response.isSuccessful())
                    showsDelegate.onShowsCompleted(true, response.body(), "");
                else
                    showsDelegate.onShowsCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<SectionModel> call, Throwable t) {
                showsDelegate.onShowsCompleted(false, null, "onFailed");
            }
        });
    }


    /**
     * Series Details
     */

    public void getSerieDetails(Context context, int entityId, int sectionId, int pageIndex) {
        // Loads a show's details for an entity, section and page index, and reports through
        // onShowDetailsCompleted on the shared showsDelegate.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<SerieDetailsModel> call = apiService.getSerieDetails(entityId, sectionId, pageIndex);
        call.enqueue(new Callback<SerieDetailsModel>() {
            @Override
            public void onResponse(Call<SerieDetailsModel> call, Response<SerieDetailsModel> response) {
                if (response.isSuccessful())
                    showsDelegate.onShowDetailsCompleted(true, response.body(), "");
                else
                    showsDelegate.onShowDetailsCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<SerieDetailsModel> call, Throwable t) {
                showsDelegate.onShowDetailsCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Loads one season page into onSeasonCompleted. Unlike the other show calls, a transport
     * failure here produces no callback.
     */
    public void getSeason(Context context, final int entityId, int sectionId, int page) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<SectionModel> call = apiService.getSeason(entityId, sectionId, page);
        call.enqueue(new Callback<SectionModel>() {
            @Override
            public void onResponse(Call<SectionModel> call, Response<SectionModel> response) {
                if (response.isSuccessful())
                    showsDelegate.onSeasonCompleted(true, response.body(), "");
                else
                    showsDelegate.onSeasonCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<SectionModel> call, Throwable t) {

            }
        });
    }

    /**
     * Channel
     */
    public void getChannelDetails(Context context, int entityId, int sectionId, final int skip) {
        // Loads a channel page and passes skip back with every outcome, including "onFailed", so
        // the delegate always knows which page the result was for.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ChannelDetailsModel> call = apiService.getChannelDetails(entityId, sectionId, skip);
        call.enqueue(new Callback<ChannelDetailsModel>() {
            @Override
            public void onResponse(Call<ChannelDetailsModel> call, Response<ChannelDetailsModel> response) {
                if (response.isSuccessful())
                    channelDelegate.onChannelCompleted(true, response.body(), "", skip);
                else
                    channelDelegate.onChannelCompleted(false, null, response.message(), skip);
            }

            @Override
            public void onFailure(Call<ChannelDetailsModel> call, Throwable t) {
                channelDelegate.onChannelCompleted(false, null, "onFailed", skip);
            }
        });
    }

    /**
     * Live
     */

    public void getLive(Context context, int skip, final ApiInterface.LiveDelegate liveDelegate) {
        // Loads live content as a list of sections, starting from the skip offset, and reports to
        // the listener passed in.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ArrayList<SectionModel>> call = apiService.getLive(skip);
        call.enqueue(new Callback<ArrayList<SectionModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SectionModel>> call, Response<ArrayList<SectionModel>> response) {
                if (response.isSuccessful())
                    liveDelegate.onLiveCompleted(true, response.body(), "");
                else
                    liveDelegate.onLiveCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<ArrayList<SectionModel>> call, Throwable t) {
                liveDelegate.onLiveCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Loads more live items as a flat list of entities, starting from the skip offset, for
     * appending to an existing screen.
     */
    public void getLiveLoadMore(Context context, int skip, final ApiInterface.onLiveLoadMore liveDelegate) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ArrayList<EntityModel>> call = apiService.getLiveLoadMore(skip);
        call.enqueue(new Callback<ArrayList<EntityModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EntityModel>> call, Response<ArrayList<EntityModel>> response) {
                if (response.isSuccessful())
                    liveDelegate.onLiveLoadMoreCompleted(true, response.body(), "");
                else
                    liveDelegate.onLiveLoadMoreCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<ArrayList<EntityModel>> call, Throwable t) {
                liveDelegate.onLiveLoadMoreCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Playback
     */

    public void getPlaybackLoadMore(Context context, int entityID, final ApiInterface.OnPlaybackLoadMore onPlaybackLoadMore) {
        // Loads further playback items for one entity and reports them through the listener's
        // onPlaybackLoadMore.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ArrayList<EntityModel>> call = apiService.getPlaybackLoadMore(entityID);
        call.enqueue(new Callback<ArrayList<EntityModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EntityModel>> call, Response<ArrayList<EntityModel>> response) {
                if (response.isSuccessful())
                    onPlaybackLoadMore.onPlaybackLoadMore(true, response.body(), "");
                else
                    onPlaybackLoadMore.onPlaybackLoadMore(false, null, response.message());
            }

            @Override
            public void onFailure(Call<ArrayList<EntityModel>> call, Throwable t) {
                onPlaybackLoadMore.onPlaybackLoadMore(false, null, "onFailed");
            }
        });
    }


    /**
     * File upload
     */

    public void fileUpload(String filePath) {
        // Takes its Context from FacebookSdk.getApplicationContext rather than from a parameter.
        // The upload result goes to profileDelegate.onImageUpdateCompleted.
        ApiFunctions apiService = ApiHelper.getClient(FacebookSdk.getApplicationContext()).create(ApiFunctions.class);
        File file = new File(filePath);
        // The request body refers to the file and reads it only when the request is written out.
        // The file at filePath must therefore still exist when the upload runs, and a read error
        // at that point arrives in onFailure.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
        // Sends the file as a multipart form field named "file", using the file's own name as the
        // filename in the part.
        final MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<ActionResponseModel> call = apiService.fileUpload(body);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful())
                    profileDelegate.onImageUpdateCompleted(true, response.body(), "");
                else
                    profileDelegate.onImageUpdateCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                profileDelegate.onImageUpdateCompleted(false, null, "onFailed");
            }
        });
    }



    /**
     * Replies
     */

    public void getReplies(Context context, int entityId, final int commentId) {
        // Loads replies to one comment, choosing the action-scoped endpoint when
        // Consts.CURRENT_ACTION_ID is nonzero, in the same way as getComments. commentId is passed
        // back so the delegate knows which thread the replies belong to. A transport failure
        // produces no callback.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<AllCommentsModel> call = null;
        if (Consts.CURRENT_ACTION_ID != 0) {
            call = apiService.getRepliesAction(entityId, commentId, Consts.CURRENT_ACTION_ID);
        } else {
            call = apiService.getReplies(entityId, commentId);
        }
        call.enqueue(new Callback<AllCommentsModel>() {
            @Override
            public void onResponse(Call<AllCommentsModel> call, Response<AllCommentsModel> response) {
                if (response.isSuccessful()) {
                    repliesDelegate.onRepliesCompleted(true, response.body(), "", commentId);
                } else {
                    repliesDelegate.onRepliesCompleted(false, null, response.message(), commentId);
                }
            }

            @Override
            public void onFailure(Call<AllCommentsModel> call, Throwable t) {

            }
        });
    }

    /**
     * Sends commentId and page through getReplies and passes page, not commentId, as the last
     * argument to the listener passed in. CURRENT_ACTION_ID is ignored here.
     */
    public void getReplies(Context context, final int commentId, final int page, final ApiInterface.RepliesDelegate listener) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<AllCommentsModel> call = apiService.getReplies(commentId, page);
        call.enqueue(new Callback<AllCommentsModel>() {
            @Override
            public void onResponse(Call<AllCommentsModel> call, Response<AllCommentsModel> response) {
                if (response.isSuccessful())
                    listener.onRepliesCompleted(true, response.body(), "", page);
                else
                    listener.onRepliesCompleted(false, null, response.message(), page);
            }

            @Override
            public void onFailure(Call<AllCommentsModel> call, Throwable t) {

            }
        });
    }


    /**
     * Sends the entity id as text by concatenating it with an empty string, so 42 becomes "42",
     * alongside the comment content. The result goes to videoInfoDelegate.onCommentAdded.
     */
    public void addComment(Context context, final int entityId, final String message) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, String> params = new HashMap<>();
        params.put("EntityId", "" + entityId);
        params.put("Content", message);
        Call<CommentResponseModel> call = apiService.addComment(params);
        call.enqueue(new Callback<CommentResponseModel>() {
            @Override
            public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
                if (response.isSuccessful())
                    videoInfoDelegate.onCommentAdded(true, response.body(), "");
                else
                    videoInfoDelegate.onCommentAdded(false, null, response.message());
            }

            @Override
            public void onFailure(Call<CommentResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * The request carries only EntityId and CommentId. position and section never reach the
     * server; they are passed back unchanged to onCommentDeleted with either outcome.
     */
    public void deleteComment(Context context, final int entityId, final int commentId, final int position, final String section) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        params.put("CommentId", commentId);
        Call<CommentResponseModel> call = apiService.deleteComment(params);
        call.enqueue(new Callback<CommentResponseModel>() {
            @Override
            public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
                if (response.isSuccessful())
                    videoInfoDelegate.onCommentDeleted(true, response.body(), "", section, position);
                else
                    videoInfoDelegate.onCommentDeleted(false, null, response.message(), section, position);
            }

            @Override
            public void onFailure(Call<CommentResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the parent comment's id under the key CommentId, with both ids converted to text. The
     * parameter repliesDelegate shadows the static field, so the outcome, including t.getMessage
     * on a transport failure, goes only to the listener passed in.
     */
    public void addReply(Context context, final int entityId, final int parentId, final String message, final ApiInterface.RepliesDelegate repliesDelegate) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, String> params = new HashMap<>();
        params.put("EntityId", "" + entityId);
        params.put("CommentId", "" + parentId);
        params.put("Content", message);
        Call<CommentResponseModel> call = apiService.addReply(params);
        call.enqueue(new Callback<CommentResponseModel>() {
            @Override
            public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
                if (response.isSuccessful())
                    repliesDelegate.onReplyAddCompleted(true, response.body(), "");
                else
                    repliesDelegate.onReplyAddCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<CommentResponseModel> call, Throwable t) {
                repliesDelegate.onReplyAddCompleted(false, null, t.getMessage());
            }
        });
    }

    /**
     * Sends the parent id as CommentId and the reply id as ReplyId, and passes position back to
     * the static repliesDelegate. A transport failure produces no callback.
     */
    public void deleteReply(Context context, final int parentId, final int replyId, final int position) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("CommentId", parentId);
        params.put("ReplyId", replyId);
        Call<CommentResponseModel> call = apiService.deleteReply(params);
        call.enqueue(new Callback<CommentResponseModel>() {
            @Override
            public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
                if (response.isSuccessful())
                    repliesDelegate.onReplyDeleteCompleted(true, response.body(), "", position);
                else
                    repliesDelegate.onReplyDeleteCompleted(false, null, response.message(), position);
            }

            @Override
            public void onFailure(Call<CommentResponseModel> call, Throwable t) {

            }
        });
    }


    /**
     * Video
     */


    public void getVideoWithDelegate(Context context, int entityId, final int serie_id, ApiInterface.VideoDelegate videoDelegate) {
        // Loads a video and writes serie_id into the body's show_id before passing it on, so the
        // receiver knows which show it came from. The empty catch absorbs the exception from a
        // null body, and the delegate is then still called with (true, null, "", false). On a
        // non-2xx status the message is the status code as text. The last argument is always
        // false.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<VideoModel> call = apiService.getVideo(entityId, serie_id);
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                if (response.isSuccessful()) {
                    try {
                        response.body().show_id = serie_id;
                    } catch (Exception e) {

                    }
                    videoDelegate.onVideoCompleted(true, response.body(), "", false);
                } else
                    videoDelegate.onVideoCompleted(false, null, response.code() + "", false);
            }

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                videoDelegate.onVideoCompleted(false, null, "onFailed", false);
            }
        });
    }

    /**
     * Makes the same request as getVideoWithDelegate, but reports to the static videoDelegate,
     * passes canPlay through unchanged, and sends the reason phrase on a non-2xx status.
     */
    public void getVideo(Context context, int entityId, final int serieId, final boolean canPlay) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<VideoModel> call = apiService.getVideo(entityId, serieId);
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                if (response.isSuccessful()) {
                    try {
                        response.body().show_id = serieId;
                    } catch (Exception e) {

                    }
                    videoDelegate.onVideoCompleted(true, response.body(), "", canPlay);
                } else
                    videoDelegate.onVideoCompleted(false, null, response.message(), canPlay);
            }

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                videoDelegate.onVideoCompleted(false, null, "onFailed", canPlay);
            }
        });
    }


    /**
     * Loads a saved video using videoID, entityId and playAll, stamps entityId into show_id with
     * the same null-body guard as getVideo, and passes playAll back through onVideoSavedCompleted.
     */
    public void getSavedVideos(Context context, int videoID, final int entityId, final boolean playAll) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<VideoModel> call = apiService.getSavedVideo(videoID, entityId, playAll);
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                if (response.isSuccessful()) {

                    try {
                        response.body().show_id = entityId;
                    } catch (Exception e) {

                    }
                    videoDelegate.onVideoSavedCompleted(true, response.body(), "", playAll);
                } else
                    videoDelegate.onVideoSavedCompleted(false, null, response.message(), playAll);
            }

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                videoDelegate.onVideoSavedCompleted(false, null, "onFailed", playAll);
            }
        });
    }

    /**
     * When showProgressBar is false, the like is still sent, but no callback is made for success,
     * error or failure, so the caller learns nothing about the result. A true fourth argument to
     * onLikeCompleted marks the result as a like, as opposed to an unlike.
     */
    public void likeVideo(Context context, int entityId, final boolean showProgressBar) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<ActionResponseModel> call = apiService.likeVideo(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    if (showProgressBar)
                        videoInfoDelegate.onLikeCompleted(true, response.body(), "", true);
                } else {
                    if (showProgressBar)
                        videoInfoDelegate.onLikeCompleted(false, null, response.message(), true);
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                if (showProgressBar)
                    videoInfoDelegate.onLikeCompleted(false, null, "onFailed", true);
            }
        });
    }

    /**
     * Mirrors likeVideo on the unlike endpoint and passes false as the fourth argument so the
     * delegate can tell the two apart.
     */
    public void unlikeVideo(Context context, int entityId, final boolean showProgressBar) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<ActionResponseModel> call = apiService.unlikeVideo(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    if (showProgressBar)
                        videoInfoDelegate.onLikeCompleted(true, response.body(), "", false);
                } else {
                    if (showProgressBar)
                        videoInfoDelegate.onLikeCompleted(false, null, response.message(), false);
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                if (showProgressBar)
                    videoInfoDelegate.onLikeCompleted(false, null, "onFailed", false);
            }
        });
    }

    /**
     * Sends EntityId through the same likeVideo endpoint that likeVideo uses, but reports every
     * outcome to the listener passed in, with no showProgressBar gate.
     */
    public void likeComment(Context context, int entityId, final ApiInterface.VideoInfoDelegate listener) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<ActionResponseModel> call = apiService.likeVideo(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful())
                    listener.onLikeCompleted(true, response.body(), "", true);
                else
                    listener.onLikeCompleted(false, null, response.message(), true);
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                listener.onLikeCompleted(false, null, "onFailed", true);
            }
        });
    }

    /**
     * Sends EntityId through the unlikeVideo endpoint and reports to the listener passed in with
     * false as the fourth argument.
     */
    public void unlikeComment(Context context, int entityID, final ApiInterface.VideoInfoDelegate listener) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityID);
        Call<ActionResponseModel> call = apiService.unlikeVideo(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful())
                    listener.onLikeCompleted(true, response.body(), "", false);
                else {
                    listener.onLikeCompleted(false, null, response.message(), false);
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                listener.onLikeCompleted(false, null, "onFailed", false);
            }
        });
    }

    /**
     * Likes a reply and passes position back with true as the last argument to the static
     * repliesDelegate. A transport failure produces no callback.
     */
    public void likeReply(Context context, int entityId, final int position) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<CommentResponseModel> call = apiService.likeReply(params);
        call.enqueue(new Callback<CommentResponseModel>() {
            @Override
            public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
                if (response.isSuccessful())
                    repliesDelegate.onReplyLikeCompleted(true, response.body(), "", position, true);
                else
                    repliesDelegate.onReplyLikeCompleted(false, null, response.message(), position, true);
            }

            @Override
            public void onFailure(Call<CommentResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the dislike and discards the outcome; neither callback reports anything.
     */
    public void dislikeReply(Context context, int entityId) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<CommentResponseModel> call = apiService.dislikeReply(params);
        call.enqueue(new Callback<CommentResponseModel>() {
            @Override
            public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
            }

            @Override
            public void onFailure(Call<CommentResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the un-dislike and discards the outcome, like dislikeReply.
     */
    public void unDislikeReply(Context context, int entityId) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<CommentResponseModel> call = apiService.unDislikeReply(params);
        call.enqueue(new Callback<CommentResponseModel>() {
            @Override
            public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
            }

            @Override
            public void onFailure(Call<CommentResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Records a view of one entity and discards the outcome; neither callback does anything.
     */
    public void saveView(Context context, int entityId) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<ActionResponseModel> call = apiService.saveView(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {

            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the unlike for a reply and reports with false as the last argument, so
     * onReplyLikeCompleted can tell it apart from likeReply's true.
     */
    public void unLikeReply(Context context, int entityId, final int position) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<CommentResponseModel> call = apiService.unLikeReply(params);
        call.enqueue(new Callback<CommentResponseModel>() {
            @Override
            public void onResponse(Call<CommentResponseModel> call, Response<CommentResponseModel> response) {
                if (response.isSuccessful())
                    repliesDelegate.onReplyLikeCompleted(true, response.body(), "", position, false);
                else
                    repliesDelegate.onReplyLikeCompleted(false, null, response.message(), position, false);
            }

            @Override
            public void onFailure(Call<CommentResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Reports through onDislikeCompleted with true as the fourth argument; undislikeVideo uses the
     * same callback with false.
     */
    public void dislikeVideo(Context context, int entityId) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<ActionResponseModel> call = apiService.dislikeVideo(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful())
                    videoInfoDelegate.onDislikeCompleted(true, response.body(), "", true);
                else
                    videoInfoDelegate.onDislikeCompleted(false, null, response.message(), true);
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                videoInfoDelegate.onDislikeCompleted(false, null, "onFailed", true);
            }
        });
    }

    /**
     * Reports through onDislikeCompleted with false as the fourth argument.
     */
    public void undislikeVideo(Context context, int entityId) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<ActionResponseModel> call = apiService.undislikeVideo(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful())
                    videoInfoDelegate.onDislikeCompleted(true, response.body(), "", false);
                else
                    videoInfoDelegate.onDislikeCompleted(false, null, response.message(), false);
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                videoInfoDelegate.onDislikeCompleted(false, null, "onFailed", false);
            }
        });
    }

    /**
     * Keys the request by VideoId, not EntityId.
     */
    public void bookmarkVideo(Context context, int videoId) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("VideoId", videoId);
        Call<ActionResponseModel> call = apiService.bookmarkVideo(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    // Clears the cached profile before notifying, so a delegate that reads
                    // Consts.userProfileModel during the callback already sees null. Anything that
                    // relies on that cache must load the profile again.
                    Consts.userProfileModel = null;
                    videoInfoDelegate.onBookmarkCompleted(true, response.body(), "", true);
                } else
                    videoInfoDelegate.onBookmarkCompleted(false, null, response.message(), true);
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                videoInfoDelegate.onBookmarkCompleted(false, null, "onFailed", true);
            }
        });
    }

    /**
     * Same request shape as bookmarkVideo, but every delegate call is guarded, so a null
     * videoInfoDelegate just drops the result. The cached profile is still cleared on success.
     */
    public void unbookmarkVideo(Context context, int videoId) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("VideoId", videoId);
        Call<ActionResponseModel> call = apiService.unbookmarkVideo(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    Consts.userProfileModel = null;
                    if (videoInfoDelegate != null)
                        videoInfoDelegate.onBookmarkCompleted(true, response.body(), "", false);
                } else {
                    if (videoInfoDelegate != null)
                        videoInfoDelegate.onBookmarkCompleted(false, null, response.message(), false);
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                if (videoInfoDelegate != null)
                    videoInfoDelegate.onBookmarkCompleted(false, null, "onFailed", false);
            }
        });
    }

    /**
     * Subscribes to one entity, clears the cached profile on success, and reports through
     * onSubscribeCompleted with true as the fourth argument.
     */
    public void subscribeVideo(Context context, int entityId) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<ActionResponseModel> call = apiService.subscribeVideo(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    Consts.userProfileModel = null;
                    // videoInfoDelegate takes priority. subscribeDelegate is called only when
                    // videoInfoDelegate is null, and with both null the result is dropped.
                    if (videoInfoDelegate != null)
                        videoInfoDelegate.onSubscribeCompleted(true, response.body(), "", true);
                    else if (subscribeDelegate != null)
                        subscribeDelegate.onSubscribeCompleted(true, response.body(), "", true);

                } else {
                    String errorMessage = "";
                    try {
                        // The error body can be read only once; here it is parsed as an
                        // ErrorResponseModel and its message is used. An empty body makes Gson
                        // return null, so reading message throws. Invalid JSON throws during
                        // parsing. Either exception is swallowed, leaving errorMessage as "".
                        ErrorResponseModel responseModel = new Gson().fromJson(response.errorBody().string(), ErrorResponseModel.class);
                        errorMessage = responseModel.message;
                    } catch (Exception ex) {

                    }
                    if (videoInfoDelegate != null)
                        videoInfoDelegate.onSubscribeCompleted(false, null, errorMessage, true);
                    else if (subscribeDelegate != null)
                        subscribeDelegate.onSubscribeCompleted(false, null, errorMessage, true);

                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                if (videoInfoDelegate != null)
                    videoInfoDelegate.onSubscribeCompleted(false, null, "onFailed", true);
                else if (subscribeDelegate != null)
                    subscribeDelegate.onSubscribeCompleted(false, null, "onFailed", true);
            }
        });
    }

    /**
     * Unlike subscribeVideo, this reports only to videoInfoDelegate, with no subscribeDelegate
     * fallback, and passes the reason phrase instead of the parsed error message.
     */
    public void unsubscribeVideo(Context context, int entityId) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("EntityId", entityId);
        Call<ActionResponseModel> call = apiService.unsubscribeVideo(params);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    Consts.userProfileModel = null;
                    if (videoInfoDelegate != null)
                        videoInfoDelegate.onSubscribeCompleted(true, response.body(), "", false);
                } else {
                    if (videoInfoDelegate != null)
                        videoInfoDelegate.onSubscribeCompleted(false, null, response.message(), false);
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                if (videoInfoDelegate != null)
                    videoInfoDelegate.onSubscribeCompleted(false, null, "onFailed", false);
            }
        });
    }


    /**
     * Category
     */

    public void getCategory(Context context, int parentEntityId, int entityId, int skip) {
        // Loads a category page for a parent and child entity id from the skip offset and reports
        // through categoryDelegate.onCategoryCompleted.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<CategoryModel> call = apiService.getCategory(parentEntityId, entityId, skip);
        call.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                if (response.isSuccessful())
                    categoryDelegate.onCategoryCompleted(true, response.body(), "");
                else
                    categoryDelegate.onCategoryCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                categoryDelegate.onCategoryCompleted(false, null, "onFailed");
            }
        });
    }


    /**
     * Download
     */
    public void getDownloadLink(Context context, int videoId, int quality, int app) {
        // Asks for a download link for one video at the given quality and app value, sent as the
        // integer fields VideoId, Quality and App. The answer is a plain string-to-string map for
        // the static downloadDelegate.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("VideoId", videoId);
        params.put("Quality", quality);
        params.put("App", app);
        Call<HashMap<String, String>> call = apiService.getDownloadLink(params);
        call.enqueue(new Callback<HashMap<String, String>>() {
            @Override
            public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                if (response.isSuccessful())
                    downloadDelegate.onDownloadLinkCompleted(true, response.body(), "");
                else
                    downloadDelegate.onDownloadLinkCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                downloadDelegate.onDownloadLinkCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Sends exactly the same request as getDownloadLink, but every outcome goes to the listener
     * argument instead of the static downloadDelegate.
     */
    public void getDownloadLinkWithoutDelegate(Context context, int videoId, int quality, int app, final ApiInterface.DownloadDelegate listener) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Integer> params = new HashMap<>();
        params.put("VideoId", videoId);
        params.put("Quality", quality);
        params.put("App", app);
        Call<HashMap<String, String>> call = apiService.getDownloadLink(params);
        call.enqueue(new Callback<HashMap<String, String>>() {
            @Override
            public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                if (response.isSuccessful())
                    listener.onDownloadLinkCompleted(true, response.body(), "");
                else
                    listener.onDownloadLinkCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                listener.onDownloadLinkCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * On success, the delegate gets back the gender that was requested. On an error status or a
     * transport failure it gets 'Z' instead of the requested value.
     */
    public void changeGender(Context context, final Character gender, final ApiInterface.ChangeGenderDeleagte genderDelegate) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, Character> model = new HashMap<>();
        model.put("Gender", gender);
        Call<ActionResponseModel> call = apiService.changeGender(model);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful())
                    genderDelegate.onGenderChangeCompleted(true, response.body(), gender, "");
                else
                    genderDelegate.onGenderChangeCompleted(false, null, 'Z', response.message());
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                genderDelegate.onGenderChangeCompleted(false, null, 'Z', "onFailed");
            }
        });
    }

    /**
     * Sends the old and new password as OldPassword and NewPassword, and reports to the listener
     * passed in.
     */
    public void changePassword(Context context, String oldPassword, String newPassword, final ApiInterface.ChangePassDelegate passDelegate) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Map<String, String> model = new HashMap<>();
        model.put("OldPassword", oldPassword);
        model.put("NewPassword", newPassword);
        Call<ActionResponseModel> call = apiService.changePassword(model);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful())
                    passDelegate.onPasswordChangeCompleted(true, response.body(), "");
                else
                    passDelegate.onPasswordChangeCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                passDelegate.onPasswordChangeCompleted(false, null, "onFailed");
            }
        });
    }


    /**
     * Register
     */
    public void register(Context context, HashMap<String, String> model) {
        // Sends the caller's map through the general getClient client, not the SSO client that
        // registerSSO uses.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ActionResponseModel> call = apiService.register(model);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful())
                    registerDelegate.onRegisterCompleted(true, response.body(), "");
                else
                    registerDelegate.onRegisterCompleted(false, null, response.message());
            }

            // Transport failure reports "onFailed" to registerDelegate.
            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                registerDelegate.onRegisterCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Delete
     */
    public void deletNotifications(Context context) {
        // Deletes the user's notifications and reports through
        // userDelegate.onNotificationDeleteCompleted. A transport failure produces no callback.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ResponseModel> call = apiService.deleteNotifications();
        call.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                if (response.isSuccessful())
                    userDelegate.onNotificationDeleteCompleted(true, response.body(), "");
                else
                    userDelegate.onNotificationDeleteCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Clicked
     */
    public void clickedNotification(Context context, final int id) {
        // Tells the server that notification id was opened. Typed as Call of Object, so any JSON
        // body is accepted, and the outcome is ignored.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<Object> call = apiService.notificationClicked(id);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }

    /**
     * Xeelo
     */
    public void getXeelo(Context context, final ApiInterface.XeeloDelegate xeeloDelegate) {
        // Reports the success flag and list straight through. A non-2xx status yields (false,
        // null, "") because Retrofit leaves the body null.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ArrayList<XeeloAndLegalModel>> call = apiService.getXeelo();
        call.enqueue(new Callback<ArrayList<XeeloAndLegalModel>>() {
            @Override
            public void onResponse(Call<ArrayList<XeeloAndLegalModel>> call, Response<ArrayList<XeeloAndLegalModel>> response) {
                xeeloDelegate.onXeeloCompleted(response.isSuccessful(), response.body(), "");
            }

            @Override
            public void onFailure(Call<ArrayList<XeeloAndLegalModel>> call, Throwable t) {
                xeeloDelegate.onXeeloCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Posts the caller's map unchanged and passes the success flag and body straight through to
     * onXeeloPOSTCompleted.
     */
    public void postXeelo(Context context, HashMap<String, String> model, final ApiInterface.XeeloPostDelegate xeeloDelegate) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ActionResponseModel> call = apiService.postXeelo(model);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                xeeloDelegate.onXeeloPOSTCompleted(response.isSuccessful(), response.body(), "");
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                xeeloDelegate.onXeeloPOSTCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Personal Data
     */
    public void getPersonalData(Context context, final ApiInterface.PersonalDataDelegate personalDataDelegate) {
        // Loads the user's personal data and reports to the listener passed in.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<PersonalDataModel> call = apiService.getPersonalData();
        call.enqueue(new Callback<PersonalDataModel>() {
            @Override
            public void onResponse(Call<PersonalDataModel> call, Response<PersonalDataModel> response) {
                if (response.isSuccessful())
                    personalDataDelegate.onPDCompleted(true, response.body(), "");
                else
                    personalDataDelegate.onPDCompleted(false, null, response.message());
            }

            @Override
            public void onFailure(Call<PersonalDataModel> call, Throwable t) {
                personalDataDelegate.onPDCompleted(false, null, "onFailed");
            }
        });
    }


    /**
     * Uses the getLegal endpoint. The parameter shadows the static legalDelegate, so only the
     * listener passed in is called.
     */
    public void getTerms(Context context, final ApiInterface.LegalDelegate legalDelegate) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<LegalModel> call = apiService.getLegal();
        call.enqueue(new Callback<LegalModel>() {
            @Override
            public void onResponse(Call<LegalModel> call, Response<LegalModel> response) {
                legalDelegate.onLegalCompleted(response.isSuccessful(), response.body(), "");
            }

            @Override
            public void onFailure(Call<LegalModel> call, Throwable t) {
                legalDelegate.onLegalCompleted(false, null, "onFailed");

            }
        });
    }


    /**
     * GDPR
     */
    public void getGDPR(Context context, final ApiInterface.GDPRGetSettingsDelegate gdprSettingsDelegate) {
        // The answer is decoded as a map from a string key to a list of settings. The flag and map
        // are passed straight through, so a non-2xx status gives a null map.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<HashMap<String, ArrayList<GDPRSettingsModel>>> call = apiService.getGDPR();
        call.enqueue(new Callback<HashMap<String, ArrayList<GDPRSettingsModel>>>() {
            @Override
            public void onResponse(Call<HashMap<String, ArrayList<GDPRSettingsModel>>> call, Response<HashMap<String, ArrayList<GDPRSettingsModel>>> response) {

                gdprSettingsDelegate.onSettingsCompleted(response.isSuccessful(), response.body(), "");
            }

            @Override
            public void onFailure(Call<HashMap<String, ArrayList<GDPRSettingsModel>>> call, Throwable t) {
                gdprSettingsDelegate.onSettingsCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Sends only the setting id to the GDPR endpoint. The flag and body are passed straight
     * through.
     */
    public void postGDPRSettings(Context context, int id, final ApiInterface.GDPRPostSettingsDelegate gdprSettingsDelegate) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ActionResponseModel> call = apiService.postGDPR(id);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                gdprSettingsDelegate.onSettingsPOSTCompleted(response.isSuccessful(), response.body(), "");
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                gdprSettingsDelegate.onSettingsPOSTCompleted(false, null, "onFailed");
            }
        });
    }


    /**
     * Save Profile
     */

    public void saveProfile(Context context, String fullname, String name, String surname, String username, String birthday) {
        // The username argument is sent under the key Email. The result goes to the static
        // profileDelegate.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        HashMap<String, String> model = new HashMap<>();
        model.put("FullName", fullname);
        model.put("Name", name);
        model.put("Surname", surname);
        model.put("Email", username);
        model.put("Birthday", birthday);
        Call<ActionResponseModel> call = apiService.saveProfileData(model);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    profileDelegate.onProfileSaveCompleted(true, response.body(), "");
                } else {
                    profileDelegate.onProfileSaveCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                profileDelegate.onProfileSaveCompleted(false, null, "onFailed");
            }
        });
    }


    /**
     * listener may be null; every branch checks it, so a caller that does not need the result can
     * pass null.
     */
    public void sendFeedback(Context context, String msg, final ApiInterface.ANRError listener) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        HashMap<String, String> model = new HashMap<>();
        model.put("ErrorMessage", msg);
        Call<ActionResponseModel> call = apiService.sendFeedback(model);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    if (listener != null)
                        listener.onANRErrorCompleted(true, response.body(), "");
                } else {
                    if (listener != null)
                        listener.onANRErrorCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                if (listener != null)
                    listener.onANRErrorCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Uses the same sendFeedback endpoint and ErrorMessage key as sendFeedback, but ignores the
     * outcome entirely.
     */
    public void sendDetailedErrorInEmail(Context context, String msg) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        HashMap<String, String> model = new HashMap<>();
        model.put("ErrorMessage", msg);
        Call<ActionResponseModel> call = apiService.sendFeedback(model);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
            }
        });
    }


    /**
     * Update
     */

    public void getUpdate(Context context, final ApiInterface.onCheckForUpdates onCheckForUpdates) {
        // Asks the server for update information and reports the decoded UpdateModel to the
        // listener passed in.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<UpdateModel> call = apiService.getUpdate();
        call.enqueue(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {
                if (response.isSuccessful()) {
                    onCheckForUpdates.onCheckForUpdateCompleted(true, response.body(), "");
                } else {
                    onCheckForUpdates.onCheckForUpdateCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {
                onCheckForUpdates.onCheckForUpdateCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Deep Link
     */
    public void getDeepLink(Context context, String url) {
        // Sends the url under the key Link and reports the resolved DeepLinkModel through the
        // static deepLinkDelegate.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        HashMap<String, String> model = new HashMap<>();
        model.put("Link", url);
        Call<DeepLinkModel> call = apiService.getDeepLink(model);
        call.enqueue(new Callback<DeepLinkModel>() {
            @Override
            public void onResponse(Call<DeepLinkModel> call, Response<DeepLinkModel> response) {
                if (response.isSuccessful()) {
                    deepLinkDelegate.onDeepLinkCompleted(true, response.body(), "");
                } else {
                    deepLinkDelegate.onDeepLinkCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<DeepLinkModel> call, Throwable t) {
                deepLinkDelegate.onDeepLinkCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Map Device
     */

    public void postMapDevice(Context context, MapDeviceModel model, final ApiInterface.MapDeviceDelegate delegate) {
        // Sends the MapDeviceModel as the request body without changing it and reports to the
        // listener passed in.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ActionResponseModel> call = apiService.postMapDevice(model);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    delegate.onMapDeviceCompleted(true, response.body(), "");
                } else {
                    delegate.onMapDeviceCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                delegate.onMapDeviceCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * AdMob
     */

    public void getAdMobDetails(Context context, HashMap<String, String> model) {
        // Sends the caller's map through the same getDeepLink call as getDeepLink and reports to
        // the static deepLinkDelegate, so a screen listening for deep links also receives these
        // results.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<DeepLinkModel> call = apiService.getDeepLink(model);
        call.enqueue(new Callback<DeepLinkModel>() {
            @Override
            public void onResponse(Call<DeepLinkModel> call, Response<DeepLinkModel> response) {
                if (response.isSuccessful()) {
                    deepLinkDelegate.onDeepLinkCompleted(true, response.body(), "");
                } else {
                    deepLinkDelegate.onDeepLinkCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<DeepLinkModel> call, Throwable t) {
                deepLinkDelegate.onDeepLinkCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     *
     *
     *
     * Downloads
     *
     * **/


    public void updateDownload(Context context, int videoId, final ApiInterface.DownloadUpdateDelegate updateDeleteDelegate) {
        // Builds the VideoId map before creating the service; the order of the two steps makes no
        // difference. The listener passed in gets the outcome.
        HashMap<String, Integer> model = new HashMap<>();
        model.put("VideoId", videoId);
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ActionResponseModel> call = apiService.updateDownload(model);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    updateDeleteDelegate.onDownloadUpdateCompleted(true, response.body(), "");
                } else {
                    updateDeleteDelegate.onDownloadUpdateCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                updateDeleteDelegate.onDownloadUpdateCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * videoId is a boxed Integer, so a null argument is placed in the map as a null value and sent
     * that way.
     */
    public void deleteDownload(Context context, Integer videoId, final ApiInterface.DownloadDeleteDelegate downloadDeleteDelegate) {
        HashMap<String, Integer> model = new HashMap<>();
        model.put("VideoId", videoId);
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ActionResponseModel> call = apiService.deleteDownload(model);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    downloadDeleteDelegate.onDownloadDeleteCompleted(true, response.body(), "");
                } else {
                    downloadDeleteDelegate.onDownloadDeleteCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                downloadDeleteDelegate.onDownloadDeleteCompleted(false, null, "onFailed");

            }
        });
    }


    /**
     *
     *
     *
     * Notifications
     *
     * **/

    public void enableNotifications(Context context, boolean shouldEnable, final ApiInterface.NotificationSwitcher switcherListener) {
        // The token is read from StorageUtil when the request is built, and is sent with
        // ShouldEnable. The map holds Object values so the token and the boolean can share one
        // body.
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        HashMap<String, Object> model = new HashMap<>();
        StorageUtil storageUtil = new StorageUtil(context);
        model.put("Token", storageUtil.loadNotificationToken());
        model.put("ShouldEnable", shouldEnable);
        Call<ActionResponseModel> call = apiService.enableNotifications(model);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                if (response.isSuccessful()) {
                    switcherListener.notificationSwitcher(true, response.body(), "");
                } else {
                    switcherListener.notificationSwitcher(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                switcherListener.notificationSwitcher(false, null, "onFailed");
            }
        });
    }


    /**
     * The premium check returns a raw JsonObject, so the listener must read any fields itself.
     */
    public void checkIsPremium(Context context, final ApiInterface.CheckIsPremium checkIsPremium) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<JsonObject> call = apiService.checkIsPremium();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    checkIsPremium.onCheckForPremiumCompleted(true, response.body(), "");
                } else {
                    checkIsPremium.onCheckForPremiumCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                checkIsPremium.onCheckForPremiumCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Returns the terms video description as a raw JsonObject for the listener passed in.
     */
    public void getLegalVideo(Context context, final IHelper.TermsVideoDelegate termsVideoDelegate) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<JsonObject> call = apiService.getLegalVideo();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    termsVideoDelegate.onTermsCompleted(true, response.body(), "");
                } else {
                    termsVideoDelegate.onTermsCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                termsVideoDelegate.onTermsCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Returns the GDPR video description as a raw JsonObject for the listener passed in.
     */
    public void getGDPRVideo(Context context, final IHelper.GDPRVideoDelegate gdprVideoDelegate) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<JsonObject> call = apiService.getGDPRVideo();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    gdprVideoDelegate.onGDPRCompleted(true, response.body(), "");
                } else {
                    gdprVideoDelegate.onGDPRCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                gdprVideoDelegate.onGDPRCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Loads the list of available languages and reports it to the listener passed in.
     */
    public void getLanguages(Context context, final ApiInterface.LanguageDelegate listener) {
        ApiFunctions apiService = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<LanguagesModel> call = apiService.getLanguages();
        call.enqueue(new Callback<LanguagesModel>() {
            @Override
            public void onResponse(Call<LanguagesModel> call, Response<LanguagesModel> response) {
                if (response.isSuccessful()) {
                    listener.onLanguageCompleted(true, response.body(), "");
                } else {
                    listener.onLanguageCompleted(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<LanguagesModel> call, Throwable t) {
                listener.onLanguageCompleted(false, null, "onFailed");
            }
        });
    }

    /**
     * Passes the flag and badge list straight through. Its failure text is "onFailure", not the
     * "onFailed" used elsewhere, so a listener comparing strings must use this value.
     */
    public void getAwards(Context context, final ApiInterface.AwardsDelegate listener) {
        ApiFunctions functions = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<ArrayList<BadgeItemModel>> call = functions.getAwards();
        call.enqueue(new Callback<ArrayList<BadgeItemModel>>() {
            @Override
            public void onResponse(Call<ArrayList<BadgeItemModel>> call, Response<ArrayList<BadgeItemModel>> response) {
                listener.onAwardsCompleted(response.isSuccessful(), response.body(), "");
            }

            @Override
            public void onFailure(Call<ArrayList<BadgeItemModel>> call, Throwable t) {
                listener.onAwardsCompleted(false, null, "onFailure");
            }
        });
    }

    /**
     * Posts the caller's integer map as the poll answer. On a transport failure the message is
     * t.getMessage, which can be null.
     */
    public void submitPollOption(Context context, HashMap<String, Integer> parameters, final ApiInterface.SubmitPollDelegate submitPollDelegate) {
        ApiFunctions functions = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<SubmitPollModel> call = functions.submitPollOption(parameters);
        call.enqueue(new Callback<SubmitPollModel>() {
            @Override
            public void onResponse(Call<SubmitPollModel> call, Response<SubmitPollModel> response) {
                submitPollDelegate.onPollSubmitted(response.isSuccessful(), response.body(), "");
            }

            @Override
            public void onFailure(Call<SubmitPollModel> call, Throwable t) {
                submitPollDelegate.onPollSubmitted(false, null, t.getMessage());
            }
        });
    }

    /**
     * Loads the poll for one video. The flag and body are passed straight through.
     */
    public void getPollModel(Context context, int videoId, final ApiInterface.GetPollDelegate getPollDelegate) {
        ApiFunctions functions = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<PollResponseMode> call = functions.getPoll(videoId);
        call.enqueue(new Callback<PollResponseMode>() {
            @Override
            public void onResponse(Call<PollResponseMode> call, Response<PollResponseMode> response) {
                getPollDelegate.onPollCompleted(response.isSuccessful(), response.body(), "");
            }

            @Override
            public void onFailure(Call<PollResponseMode> call, Throwable t) {
                getPollDelegate.onPollCompleted(false, null, t.getMessage());
            }
        });
    }

    /**
     * Loads playlist items for a video and page, leaving out the playlist given by
     * excludePlaylistId. That id is passed back in every outcome so the delegate can tell which
     * request finished.
     */
    public void getPlaylistItems(Context context, int videoId, final int excludePlaylistId, final int page, final ApiInterface.PlaylistDelegate playlistDelegate) {
        ApiFunctions functions = ApiHelper.getClient(context).create(ApiFunctions.class);
        Call<PlaylistLoadMoreModel> call = functions.getPlaylistItems(videoId, excludePlaylistId, page);
        call.enqueue(new Callback<PlaylistLoadMoreModel>() {
            @Override
            public void onResponse(Call<PlaylistLoadMoreModel> call, Response<PlaylistLoadMoreModel> response) {
                playlistDelegate.onPlaylistItemsCompleted(response.isSuccessful(), response.body(), "", excludePlaylistId);
            }

            @Override
            public void onFailure(Call<PlaylistLoadMoreModel> call, Throwable t) {
                playlistDelegate.onPlaylistItemsCompleted(false, null, t.getMessage(),excludePlaylistId);
            }
        });
    }

    /**
     *  QR Login For TV Based on Code
     * */
    public void loginWithCodeTV(Context context, String code) {
        // Sends the code under the key "code" through the getClientQR client. The raw HTTP status
        // is passed on as well, so the delegate can react to specific codes. A transport failure
        // passes -1, which no HTTP response has, and null for the body.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("code", code);
        ApiFunctions api = ApiHelper.getClientQR(context).create(ApiFunctions.class);
        Call<LoginTVQRModel> call = api.enterQRCode(parameters);
        call.enqueue(new Callback<LoginTVQRModel>() {
            @Override
            public void onResponse(Call<LoginTVQRModel> call, Response<LoginTVQRModel> response) {
                loginQRDelegate.onLoginWithQRCompleted(response.isSuccessful(), response.code(), response.body(), "");
            }

            @Override
            public void onFailure(Call<LoginTVQRModel> call, Throwable t) {
                loginQRDelegate.onLoginWithQRCompleted(false, -1, null, t.getMessage());
            }
        });
    }


}
