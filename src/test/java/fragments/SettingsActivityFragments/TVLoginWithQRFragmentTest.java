/*
 * Checks that a logged-in phone user can log a TV in by entering the TV's pairing code. The TV's
 * part is made of plain HTTP calls from the test itself: it asks for a code first and, at the end,
 * reads the pairing back. The app only types the code into its screen.
 */
package fragments.SettingsActivityFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import activity.MainActivity;

import apistub.ApiServer;
import apistub.AppHost;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import mall.tv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TVLoginWithQRFragmentTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /** A logged-in user enters the code that a TV shows in its QR, and the TV is logged in to that account. */
    @Test
    public void codeOfTheTvsQrLogsTheTvIn() throws Exception {
        // The code is fetched before the app starts, as the TV would show it before any phone
        // takes part.
        String code = tv("POST", "Login/Code").get("Code").getAsString();
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        assertTrue(AppHost.logIn(main, "ana@example.com", "secret123"));
        View decor = main.getWindow().getDecorView();
        RecyclerView account = main.findViewById(R.id.accountRecycler);
        // Each poll scrolls the account list 200 px further, until the TV row has scrolled into
        // view.
        assertTrue(AppHost.waitUntil(() -> {
            account.scrollBy(0, 200);
            return AppHost.visibleTexts(decor).contains("Smart tv activate account");
        }, 5000));
        AppHost.clickText(decor, "Smart tv activate account");
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.codeEditText) != null, 5000));

        ((EditText) main.findViewById(R.id.codeEditText)).setText(code);
        main.findViewById(R.id.activateBtn).performClick();

        // The activated layout showing means the app got a success answer for the code.
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.activatedLayout).isShown(), 5000));
        JsonObject pairing = tv("GET", "Login/Code/" + code);
        // 1 is the user id expected for the account logged in at 194; Used true means the code
        // cannot be entered a second time.
        assertEquals(1, pairing.get("UserId").getAsInt());
        assertTrue(pairing.get("Used").getAsBoolean());
    }

    /** The TV's side of the log-in, which is no part of the app: its own calls to the API. */
    private JsonObject tv(String method, String path) throws Exception {
        // These calls send no authorization, as a TV that is not logged in would; getInputStream
        // throws if the server answers with an error status.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (method.equals("POST")) {
            // Only the POST sends a body, a JSON object naming the TV model.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write("{\"TvModel\":\"Living room TV\"}".getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
