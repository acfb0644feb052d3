/*
 * Fires on the Timer's background thread and hands the redirect to the UI thread, skipping it if
 * the fragment is no longer attached to an activity.
 */
package fragments.MainActivityFragments;

import java.util.TimerTask;

class VideoInfoRedirectTask extends TimerTask {
    final VideoInfo videoInfo;

    VideoInfoRedirectTask(VideoInfo videoInfo) { this.videoInfo = videoInfo; }

    @Override
    public void run() {
        if (videoInfo.getActivity() != null)
            videoInfo.getActivity().runOnUiThread(new VideoInfoRedirectRunnable(this));
    }
}
