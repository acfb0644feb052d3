/*
 * Keeps a map from stream address to the latest Download, filled from the stored download index
 * and then kept current by a listener on the download manager. Starting a download goes through
 * StartDownloadHelper. It prepares a DownloadHelper, collects every video track as one quality
 * and, when there are several, shows QualityDialog. The pick narrows the track selection, and the
 * request goes to the manager with the entity as JSON data. Outcomes go to the registered
 * listeners, and the service's static isDownloading flag is set both here and by the listener.
 */
package downloader;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import helpers.Utils;
import models.homepage.EntityModel;

/**
 * Follows the app's HLS downloads: starts one after the user picks its quality, pauses, resumes
 * and removes them, and tells its listeners when a download starts, completes or fails. The video's
 * entity travels in the download request, so a finished download names its video.
 */
public class DownloadTracker {

    /**
     * Told with one of the states: {@link #STATE_NOT_STARTED} when the quality dialog closed
     * without a download, or Download.STATE_DOWNLOADING (2) when a download starts,
     * Download.STATE_COMPLETED (3) and Download.STATE_FAILED (4).
     */
    public interface Listener {
        /**
         * Called on whichever thread produced the event. For completed and failed downloads the
         * entity is rebuilt from the request data, so it is a new object and not the one passed to
         * toggleDownload.
         */
        void onDownloadsChanged(int state, EntityModel entity);
    }

    /**
     * A value kept apart from Download's STATE_ constants, so listeners cannot mistake it for a
     * real download state.
     */
    private static final int STATE_NOT_STARTED = 1337;

    private final Context context;
    private final HttpDataSource.Factory httpDataSourceFactory;
    private final DownloadManager downloadManager;
    /**
     * Copy-on-write, so a listener may add or clear listeners while notifyListeners is looping.
     * Adding the same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Keyed by the request address, which is how getDownloadRequest and toggleDownload look
     * downloads up. It holds failed downloads too; callers filter those out.
     */
    private final HashMap<Uri, Download> downloads = new HashMap<>();
    /**
     * At most one pending start; toggleDownload releases the previous helper before making a new
     * one.
     */
    private StartDownloadHelper startDownloadHelper;

    DownloadTracker(Context context, HttpDataSource.Factory httpDataSourceFactory, DownloadManager downloadManager) {
        this.context = context.getApplicationContext();
        this.httpDataSourceFactory = httpDataSourceFactory;
        this.downloadManager = downloadManager;
        // The listener is registered before the stored downloads are loaded.
        downloadManager.addListener(new DownloadManagerListener());
        // Fills the map from the stored index so downloads made in earlier runs are known at once.
        loadDownloads();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * The request of the download from this address, unless there is none or it failed.
     */
    public DownloadRequest getDownloadRequest(Uri uri) {
        Download download = downloads.get(uri);
        // A failed download counts as absent, so the video can be downloaded again.
        return download != null && download.state != Download.STATE_FAILED ? download.request : null;
    }

    /**
     * Removes the download from this address if there is one; otherwise reads the stream's
     * qualities and, once the user picks one, downloads the video in it.
     */
    public void toggleDownload(FragmentManager fragmentManager, String name, Uri uri, EntityModel entity, RenderersFactory renderersFactory) {
        Download download = downloads.get(uri);
        // Removal finishes later; the map entry goes away in onDownloadRemoved, not here.
        if (download != null && download.state != Download.STATE_FAILED) {
            downloadManager.removeDownload(download.request.id);
            return;
        }
        // Releasing the previous helper also dismisses its dialog if one is still showing.
        if (startDownloadHelper != null) startDownloadHelper.release();
        // The name is set before the entity is serialized into the request, so it later travels
        // with the download.
        entity.offline_title = name;
        // The MIME type is set explicitly, so the address is always treated as an HLS playlist
        // whatever its extension.
        MediaItem mediaItem = new MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_M3U8).build();
        // The constructor calls prepare at once; the rest of the work happens in the onPrepared or
        // onPrepareError callback.
        startDownloadHelper = new StartDownloadHelper(fragmentManager,
                DownloadHelper.forMediaItem(context, mediaItem, renderersFactory, httpDataSourceFactory), entity);
    }

    public void pauseDownloads() {
        downloadManager.pauseDownloads();
    }

    public void resumeDownloads() {
        downloadManager.resumeDownloads();
    }

    private void loadDownloads() {
        // Try-with-resources closes the cursor even if reading fails.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            // On a read error the map keeps whatever was loaded before the failure.
            e.printStackTrace();
        }
    }

    private void notifyListeners(int state, EntityModel entity) {
        for (Listener listener : listeners) listener.onDownloadsChanged(state, entity);
    }

    private static EntityModel entityOf(Download download) {
        // Reverses the Gson JSON that startDownload stores as the request data.
        return new Gson().fromJson(Util.fromUtf8Bytes(download.request.data), EntityModel.class);
    }

    /** Keeps the downloads and the service's busy flag up to date, and reports the outcomes. */
    private class DownloadManagerListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(@NonNull DownloadManager downloadManager, @NonNull Download download, Exception finalException) {
            // Each change replaces the stored snapshot, including failed ones, which
            // getDownloadRequest then hides.
            downloads.put(download.request.uri, download);
            // Reflects only the download that changed last. Downloading or queued gives true;
            // completed, failed or removing gives false.
            HLSDownloaderService.isDownloading = !download.isTerminalState() && download.state != Download.STATE_REMOVING;
            // The start of a download is reported by startDownload, so only the two end states are
            // reported here.
            if (download.state == Download.STATE_COMPLETED || download.state == Download.STATE_FAILED) {
                notifyListeners(download.state, entityOf(download));
            }
        }

        @Override
        public void onDownloadRemoved(@NonNull DownloadManager downloadManager, @NonNull Download download) {
            downloads.remove(download.request.uri);
            // Cleared on any removal, even if another download is still running.
            HLSDownloaderService.isDownloading = false;
        }
    }

    /**
     * Reads the stream's qualities, asks the user for one when there are several, and starts the
     * download in it.
     */
    private final class StartDownloadHelper implements DownloadHelper.Callback {
        private final FragmentManager fragmentManager;
        private final DownloadHelper downloadHelper;
        private final EntityModel entity;
        /**
         * Parallel lists: index i in labels is the dialog row for the renderer, group and track
         * stored at index i in qualities.
         */
        private final List<int[]> qualities = new ArrayList<>();
        private final List<String> labels = new ArrayList<>();
        private QualityDialog qualityDialog;

        StartDownloadHelper(FragmentManager fragmentManager, DownloadHelper downloadHelper, EntityModel entity) {
            this.fragmentManager = fragmentManager;
            this.downloadHelper = downloadHelper;
            this.entity = entity;
            downloadHelper.prepare(this);
        }

        void release() {
            downloadHelper.release();
            if (qualityDialog != null) qualityDialog.dismissAllowingStateLoss();
        }

        @Override
        public void onPrepared(@NonNull DownloadHelper helper) {
            // With no periods there are no tracks to choose from, so the request is made with the
            // helper's default selection.
            if (helper.getPeriodCount() == 0) {
                startDownload();
                return;
            }
            // Each video track of the stream is one quality: its renderer, group and track.
            MappingTrackSelector.MappedTrackInfo trackInfo = helper.getMappedTrackInfo(0);
            for (int renderer = 0; renderer < trackInfo.getRendererCount(); renderer++) {
                if (trackInfo.getRendererType(renderer) != C.TRACK_TYPE_VIDEO) continue;
                TrackGroupArray groups = trackInfo.getTrackGroups(renderer);
                for (int group = 0; group < groups.length; group++) {
                    for (int track = 0; track < groups.get(group).length; track++) {
                        Format format = groups.get(group).getFormat(track);
                        qualities.add(new int[]{renderer, group, track});
                        // A track 720 pixels high gets the label "720p". If the height is unknown
                        // and two labels exist already, it gets "3", its position counting from
                        // one.
                        labels.add(format.height != Format.NO_VALUE ? format.height + "p" : String.valueOf(labels.size() + 1));
                    }
                }
            }
            // With zero or one video track there is nothing to choose, and the default selection
            // is downloaded.
            if (qualities.size() <= 1) {
                startDownload();
                return;
            }
            qualityDialog = new QualityDialog();
            qualityDialog.labels = labels.toArray(new String[0]);
            // The dialog's row index is an index into qualities.
            qualityDialog.onPicked = this::onQualityPicked;
            // Closing without a pick frees the helper and tells listeners nothing was started.
            qualityDialog.onClosed = () -> {
                downloadHelper.release();
                notifyListeners(STATE_NOT_STARTED, entity);
            };
            qualityDialog.show(fragmentManager, QualityDialog.class.getSimpleName());
        }

        @Override
        public void onPrepareError(@NonNull DownloadHelper helper, @NonNull IOException e) {
            e.printStackTrace();
            // The helper is released before listeners hear of the failure; a later toggleDownload
            // makes a new one.
            downloadHelper.release();
            notifyListeners(Download.STATE_FAILED, entity);
        }

        /** Downloads the picked video track, with the default tracks of the other renderers. */
        private void onQualityPicked(int index) {
            int[] quality = qualities.get(index);
            // Default parameters decide the tracks of every renderer that gets no override.
            DefaultTrackSelector.Parameters parameters = DownloadHelper.getDefaultTrackSelectorParameters(context);
            for (int period = 0; period < downloadHelper.getPeriodCount(); period++) {
                // Clearing removes the default selection made while preparing; without it the
                // picked track would be added next to the default video tracks.
                downloadHelper.clearTrackSelections(period);
                MappingTrackSelector.MappedTrackInfo trackInfo = downloadHelper.getMappedTrackInfo(period);
                for (int renderer = 0; renderer < trackInfo.getRendererCount(); renderer++) {
                    // For example, with the quality {0, 1, 2}, renderer 0 gets track 2 of group 1,
                    // and every other renderer gets an empty override list and so its default
                    // selection.
                    downloadHelper.addTrackSelectionForSingleRenderer(period, renderer, parameters, renderer == quality[0]
                            ? Collections.singletonList(new DefaultTrackSelector.SelectionOverride(quality[1], quality[2]))
                            : Collections.emptyList());
                }
            }
            startDownload();
        }

        /**
         * Hands the request to the download manager, and starts the service that keeps the download
         * going and shows its progress.
         */
        private void startDownload() {
            // The request must be built before release, since it comes from the helper's prepared
            // state. Its data is the entity's JSON, which entityOf reads back.
            DownloadRequest request = downloadHelper.getDownloadRequest(Util.getUtf8Bytes(new Gson().toJson(entity)));
            downloadHelper.release();
            downloadManager.addDownload(request);
            // Set at once, before the manager reports any change for the new request.
            HLSDownloaderService.isDownloading = true;
            // Starts the service, which takes its download manager from DownloadContext and shows
            // the progress notification.
            DownloadService.start(context, HLSDownloaderService.class);
            notifyListeners(Download.STATE_DOWNLOADING, entity);
        }
    }

    /**
     * Lists the stream's qualities; picking one or closing the dialog is told once.
     */
    public static class QualityDialog extends DialogFragment {
        /**
         * Set by StartDownloadHelper directly on the fragment just before it is shown.
         */
        String[] labels = new String[0];
        IndexListener onPicked;
        Runnable onClosed;
        /**
         * Picking a row also dismisses the dialog, so this flag stops onDismiss from also
         * reporting a close.
         */
        private boolean told;

        interface IndexListener {
            void onIndex(int index);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(Utils.localizations.appSelectDownloadQualityTitle)
                    .setItems(labels, (dialog, which) -> {
                        // Set before onPicked runs, because the dismiss that follows the click
                        // checks it.
                        told = true;
                        if (onPicked != null) onPicked.onIndex(which);
                    })
                    .setNegativeButton(Utils.localizations.appCancel, null)
                    .create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            if (!told && onClosed != null) onClosed.run();
            // Set after the first dismiss, so a repeated dismiss never runs onClosed a second
            // time.
            told = true;
        }
    }
}
