/*
 * Headless activity that copies the URI it was launched with to the clipboard as text labelled
 * "URL", confirms with a toast, and closes at once.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CopyToClipboardHelper extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the intent that was used to launch a CopyToClipboardHelper.
        Intent intent = getIntent();
        Uri data = intent.getData();

        copyText(data);
        // finish runs even when there was no URI, so the activity never stays on screen.
        finish();
    }

    private void copyText(Uri data) {
        if (data == null) return;

        Utils.copyTextToClipboard(this, "URL", data.toString());
        toastLinkCopied(Consts.isMallTV);
    }

    private void toastLinkCopied(boolean isMallTV){
        // Consts.isMallTV picks the English message; otherwise the other fixed message is shown.
        if (isMallTV){
            Utils.toastMsgLong(this, "Link copied successfully.");
        }else{
            Utils.toastMsgLong(this, "Linku u kopjua me sukses.");
        }
    }
}
