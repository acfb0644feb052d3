/*
 * Runs on the UI thread, posted by VideoInfoRedirectTask, and sends the user to login through
 * MainActivity if the VideoInfo fragment is still attached.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import java.util.TimerTask;

class VideoInfoRedirectRunnable extends TimerTask {
    final VideoInfoRedirectTask redirectTask;

    VideoInfoRedirectRunnable(VideoInfoRedirectTask redirectTask) { this.redirectTask = redirectTask; }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) redirectTask.videoInfo.getActivity();
        if (activity != null) {
            activity.redirect2Login();
        }
    }
}
