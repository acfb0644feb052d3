/*
 * Collects analytics parameters for a toggle on a VideoInfo screen: the checked state as
 * "True"/"False", plus the title and entity id of its videoData.
 */
package fragments.MainActivityFragments;

import java.util.HashMap;

class VideoInfoAnalyticsMap extends HashMap<String, String> {
    final VideoInfo videoInfo;
    final boolean isChecked;

    VideoInfoAnalyticsMap(VideoInfo videoInfo, boolean isChecked) {
        this.videoInfo = videoInfo;
        this.isChecked = isChecked;

        put("Enabled", this.isChecked ? "True" : "False");
        put("VideoName", this.videoInfo.videoData.title);
        put("EntityId", this.videoInfo.videoData.entityId + "");
    }
}
