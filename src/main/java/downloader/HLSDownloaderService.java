/*
 * Runs as the ExoPlayer download service for the shared download manager from DownloadContext.
 * Each time the library asks for the foreground notification, it passes every running download's
 * known percentage to the static delegate and then builds the progress notification. Both static
 * fields are shared across the process: DownloadTracker writes isDownloading and the app sets the
 * delegate.
 */
package downloader;

import android.app.Notification;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

import java.util.List;

import helpers.IHelper;
import mall.tv.R;

/**
 * The service that keeps the HLS downloads going with a progress notification, and tells the
 * progress delegate the percentage of the running download each time the notification is updated.
 * One download runs at a time: isDownloading says whether one is under way.
 */
public class HLSDownloaderService extends DownloadService {
    /**
     * ID of the foreground notification and the channel the base service creates, with the name
     * from the string resource.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 2;
    private static final String CHANNEL_ID = "hls_downloads";

    public static boolean isDownloading = false;
    private static IHelper.DownloadServiceDelegate downloadDelegate;

    private DownloadNotificationHelper notificationHelper;

    public HLSDownloaderService() {
        // The trailing 0 gives the channel no description resource.
        super(FOREGROUND_NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, CHANNEL_ID,
                R.string.exo_download_notification_channel_name, 0);
    }

    /**
     * Replaces the delegate told of the progress.
     */
    public static void setDownloadDelegate(IHelper.DownloadServiceDelegate delegate) {
        // Static, so only the last delegate set is told, and it stays set after the service stops.
        downloadDelegate = delegate;
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // The same manager the tracker listens to, so the service and the tracker see the same
        // downloads.
        return DownloadContext.getDownloadContext().getDownloadManager();
    }

    @Override
    protected Scheduler getScheduler() {
        // With no scheduler, nothing restarts downloads when the service is not running.
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        // If several downloads are running, the delegate hears each percentage in turn and is left
        // with the last one. An unknown percentage is skipped.
        for (Download download : downloads) {
            if (download.state == Download.STATE_DOWNLOADING && downloadDelegate != null
                    && download.getPercentDownloaded() != C.PERCENTAGE_UNSET) {
                downloadDelegate.onDownloadProgressChanged(download.getPercentDownloaded());
            }
        }
        // Made lazily, since the service's context is not ready in the constructor.
        if (notificationHelper == null) notificationHelper = new DownloadNotificationHelper(this, CHANNEL_ID);
        return notificationHelper.buildProgressNotification(this, R.drawable.ic_download, null, null, downloads);
    }
}
