/*
 * Runs as a short-lived screen: onCreate starts the system picker, onActivityResult receives the
 * picked item, and cropToSquare reads and rewrites it. Every failure path goes through
 * finishCancelled, so the caller gets a result on each of them. No state is kept between the two
 * callbacks other than the request code.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import fragments.MainActivityFragments.ProfileFragment;

/**
 * A screen without a layout that picks a picture for the profile and crops it. Started with the
 * extra ACTION "action-gallery", it opens the gallery; the picked picture is cut to the square in
 * its middle, saved as a JPEG in the app's cache, and its path goes back as "image-path" with the
 * result code ProfileFragment.REQUEST_CODE_UPDATE_PIC. Anything else ends it as cancelled.
 */
public class ImageCropHelper extends Activity {

    /**
     * Request code matched in onActivityResult; a result for any other code ends the screen as
     * cancelled.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final String ACTION_GALLERY = "action-gallery";
    /**
     * A fixed name, so each crop overwrites the previous one in the cache directory.
     */
    private static final String CROPPED_FILE_NAME = "profile-picture.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first start opens the gallery; a recreated screen waits for its result.
        if (savedInstanceState != null) return;

        // getStringExtra returns null when the extra is missing; calling equals on the constant
        // keeps that from throwing and sends it to the cancelled path.
        if (!ACTION_GALLERY.equals(getIntent().getStringExtra("ACTION"))) {
            finishCancelled();
            return;
        }
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        try {
            // Throws ActivityNotFoundException when no app handles the pick intent, which is
            // caught below and ends the screen as cancelled.
            startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            finishCancelled();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            finishCancelled();
            return;
        }
        String path = cropToSquare(data.getData());
        if (path == null) {
            finishCancelled();
            return;
        }
        Intent result = new Intent();
        result.putExtra("image-path", path);
        setResult(ProfileFragment.REQUEST_CODE_UPDATE_PIC, result);
        finish();
    }

    /**
     * Returns the path of the saved square, or null when the picture can't be read or written.
     */
    private String cropToSquare(Uri imageUri) {
        // try-with-resources closes the input stream on every path, including the early null
        // return.
        try (InputStream input = getContentResolver().openInputStream(imageUri)) {
            Bitmap picture = BitmapFactory.decodeStream(input);
            // decodeStream returns null for data it can't decode as an image.
            if (picture == null) return null;

            // For a 1200x800 picture, side is 800, left is (1200 - 800) / 2 = 200 and top is 0, so
            // the middle 800x800 is kept.
            int side = Math.min(picture.getWidth(), picture.getHeight());
            int left = (picture.getWidth() - side) / 2;
            int top = (picture.getHeight() - side) / 2;
            Bitmap square = Bitmap.createBitmap(picture, left, top, side, side);

            File file = new File(getCacheDir(), CROPPED_FILE_NAME);
            try (FileOutputStream output = new FileOutputStream(file)) {
                // JPEG quality 90 of 100; FileOutputStream truncates the existing file, so nothing
                // of an older crop remains.
                square.compress(Bitmap.CompressFormat.JPEG, 90, output);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * RESULT_CANCELED is set with no data intent.
     */
    private void finishCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
