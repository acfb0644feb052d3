package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Activity with no UI that shares the launching intent's URI to Facebook, then finishes.
 */
public class FacebookShareHelper extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the intent that was used to launch a FacebookShareHelper.
        Intent intent = getIntent();
        Uri data = intent.getData();

        getData(data);
        // finish() is called right after show(), whether or not a dialog opened.
        finish();
    }

    private void getData(Uri data) {
        if (data == null) return;

        fbShare(data.toString());
    }

    /**
     * Open Facebook App or Facebook Browser Dialog to share the given url, if sharing is possible.
     */
    private void fbShare(String url) {
        ShareDialog shareDialog = new ShareDialog(this);
        // When no share dialog can be shown, nothing happens and the user gets no feedback.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build();
            shareDialog.show(linkContent);
        }
    }
}
