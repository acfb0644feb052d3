/*
 * Edits the logged-in profile through settings against a per-test ApiServer, checking the results
 * on the server through the app's own API client. The photo path chains three activity results by
 * hand. The app starts the ImageCropHelper for a result. The cropper is built by Robolectric and
 * asks the gallery for a picture. A small PNG registered on the content resolver answers as the
 * picked image. The cropper's result is then passed back to MainActivity, which uploads the
 * avatar. Name and birthday are checked afterwards, and profile() reads the current server
 * profile.
 */
package fragments.MainActivityFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import activity.MainActivity;
import api.ApiFunctions;
import api.ApiHelper;
import apistub.ApiServer;
import apistub.AppHost;

import helpers.ImageCropHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import mall.tv.R;

import models.ProfileModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Editing: a new name is saved without touching the birthday that was not picked, and a
     * picture picked from the gallery is cropped and uploaded as the new avatar.
     */
    @Test
    public void savesNameKeepsBirthdayAndUploadsCroppedPicture() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        assertTrue(AppHost.logIn(main, "ana@example.com", "secret123"));
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.settingsImg) != null, 5000));
        main.findViewById(R.id.settingsImg).performClick();
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.profileContainerCard) != null, 5000));
        main.findViewById(R.id.profileContainerCard).performClick();
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.changePhotoImg) != null, 5000));
        ApiFunctions api = ApiHelper.getClient(main).create(ApiFunctions.class);
        // The avatar before the upload is kept, so a changed value on the server proves that the
        // upload happened.
        String avatar = api.getProfile().execute().body().profile.userAvatar;

        // The storage permission is granted up front, so the photo click goes ahead with it
        // already held.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.changePhotoImg).performClick();
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // setup runs the cropper's create, start and resume, where it starts the gallery pick
        // checked next.
        ImageCropHelper cropper = Robolectric.buildActivity(ImageCropHelper.class, crop).setup().get();
        Intent gallery = shadowOf(cropper).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40×20 bitmap is compressed to PNG; PNG is lossless, so the quality value has no
        // effect.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content URI is backed by the PNG bytes, so the cropper can read the picked image
        // through the content resolver.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(cropper).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity cropResult = shadowOf(cropper);
        // The cropper's result code and data are forwarded to MainActivity as the answer to its
        // crop request.
        shadowOf(main).receiveResult(crop, cropResult.getResultCode(), cropResult.getResultIntent());
        assertTrue(AppHost.waitUntil(() -> !avatar.equals(profile(api).userAvatar), 5000));

        ((EditText) main.findViewById(R.id.nameEditText)).setText("Anna");
        main.findViewById(R.id.saveProfileCardView).performClick();
        assertTrue(AppHost.waitUntil(() -> "Anna".equals(profile(api).name), 5000));
        // The birthday keeps the server's earlier value, because saving only the name must not
        // send an unpicked date.
        assertEquals("1992-04-18", profile(api).birthday);
    }

    private static ProfileModel profile(ApiFunctions api) {
        try {
            // A null body throws here instead of returning null. An IOException is rethrown as
            // unchecked, so the method can be used inside the polling lambdas.
            return api.getProfile().execute().body().profile;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
