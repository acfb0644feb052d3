/*
 * Keeps a single process-wide cast queue in static fields. initCastQueue stores the activity,
 * context, list and info delegate, then builds a CastQueueAdapter over that list. The adapter's
 * callbacks record the current item and forward events to the info delegate or the player
 * delegate. The remaining methods add, remove and select items through the adapter and report the
 * queue count back to the info delegate. Most of them return quietly before initCastQueue has run,
 * but removeQueueItem needs the adapter to exist. stopCasting empties the queue and resets the
 * playing state.
 */
package helpers;

import adapters.CastQueueAdapter;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import models.VideoModel;

public class CastQueueHelper {
    private static Activity activity;
    private static Context context;
    public static IHelper.CastInfoQueueDelegate videoInfoCastDelegate;
    private static IHelper.CastPlayerDelegate castPlayerDelegate;
    public static boolean isCasting = false;

    /**
     * Zero-based index of the playing item; getCurrentPlayingAndSize shows it one-based.
     */
    public static int currentPlayingInQueue = 0;
    private static ArrayList<VideoModel> castQueueList;
    private static CastQueueAdapter castQueueAdapter;
    public static VideoModel currentPlayingVideoModel = null;


    public static void initCastQueue(Activity activity, Context context, ArrayList<VideoModel> videoModels,
                                     IHelper.CastInfoQueueDelegate videoInfoCastDelegate) {
        CastQueueHelper.activity = activity;
        CastQueueHelper.context = context;
        CastQueueHelper.castQueueList = videoModels;
        CastQueueHelper.videoInfoCastDelegate = videoInfoCastDelegate;

        // Every call builds a fresh adapter, replacing any earlier one this helper held.
        initAdapter();
    }


    public static void setCastPlayerDelegate(IHelper.CastPlayerDelegate castPlayerDelegate) {
        CastQueueHelper.castPlayerDelegate = castPlayerDelegate;
    }


    private static void initAdapter() {
        castQueueAdapter = new CastQueueAdapter(
                context, castQueueList,
                new IHelper.CastQueueAdapterDelegate() {
                    @Override
                    public void onItemChanged(VideoModel currentItem) {
                        currentPlayingVideoModel = currentItem;
                        // Both the info delegate and the player delegate are called without null
                        // checks. setCastPlayerDelegate therefore has to be called before the
                        // adapter reports more or item clicks.
                        videoInfoCastDelegate.onItemChanged(currentItem);
                    }

                    @Override
                    public void onItemAdded(int queueCount) {
                        videoInfoCastDelegate.onItemAdded(queueCount);
                    }

                    @Override
                    public void onMoreClick(int position) {
                        castPlayerDelegate.onMoreClick(position);
                    }

                    @Override
                    public void onItemClick(int position) {
                        castPlayerDelegate.onItemClick(position);
                    }
                }
        );
    }

    /**
     * Linear scan of the adapter's items by entityId. It returns false when there is no adapter.
     */
    private static boolean exists(int entityId) {
        if (castQueueAdapter == null) return false;
        for (int i = 0; i < castQueueAdapter.getItems().size(); i++) {
            if (castQueueAdapter.getItems().get(i).entityId == entityId)
                return true;
        }
        return false;
    }

    public static String getCurrentPlayingAndSize() {
        if (castQueueAdapter == null)
            return "";
        // For example, index 2 in a queue of 5 gives "3/5". Before any adapter exists, the result
        // is an empty string.
        return (currentPlayingInQueue + 1) + "/" + castQueueAdapter.getItemCount();
    }


    public static void notifyVideoInfoCurrentPlayingChange(int position) {
        if (videoInfoCastDelegate != null && castQueueAdapter != null)
            videoInfoCastDelegate.onItemChanged(castQueueAdapter.getItem(position));
    }

    public static void updateCurrentPlayingQueue(int playingPostion) {
        if (castQueueAdapter == null)
            return;
        // The adapter's selection changes first, then the stored index, and only then is the count
        // reported.
        castQueueAdapter.updateSelectedItem(playingPostion);
        currentPlayingInQueue = playingPostion;
        notifyVideoInfoQueueDetails();
    }


    public static void notifyVideoInfoQueueDetails() {
        // Only the delegate is checked here, so the adapter must already exist when a delegate is
        // set.
        if (videoInfoCastDelegate != null)
            videoInfoCastDelegate.onItemAdded(castQueueAdapter.getItemCount());
    }


    public static boolean addVideoInQueue(VideoModel videoModel) {
        // Rejects a video whose entityId is already queued and returns false. videoModel must not
        // be null.
        if (castQueueAdapter == null || exists(videoModel.entityId))
            return false;
        castQueueAdapter.addVideo(videoModel);
        castQueueAdapter.notifyDataSetChanged();
        return true;
    }


    public static CastQueueAdapter getCastQueueAdapter() {
        return castQueueAdapter;
    }

    public static int getQueueSize() {
        return castQueueAdapter == null ? 0 : castQueueAdapter.getItemCount();
    }

    public static void removeQueueItem(int position) {
        // The queue count is reported after removal. currentPlayingInQueue is not adjusted here.
        getCastQueueAdapter().remove(position);
        notifyVideoInfoQueueDetails();
    }

    public static VideoModel getItemInQueue(int position) {
        return getCastQueueAdapter() == null ? null :
                getCastQueueAdapter().getItem(position);
    }

    public static void stopCasting() {
        clearCastQueue();
        currentPlayingInQueue = 0;
        currentPlayingVideoModel = null;
        // Unlike clearCastQueue, this also forgets the current video and marks casting as stopped.
        isCasting = false;
    }

    public static void clearCastQueue() {
        if (castQueueAdapter != null) {
            castQueueAdapter.clear();
            castQueueAdapter.notifyDataSetChanged();
        }

        // Reset even when there is no adapter.
        currentPlayingInQueue = 0;
    }
}
