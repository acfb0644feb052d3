/*
 * Lists related videos inside the full-screen player dialog, one row per EntityModel showing its
 * series name, title and thumbnail. A tap acts only when the host is MainActivity and
 * VideoPlayer.isRelatedClickable is set. It then reports the switch away from the current video
 * (videoData), closes the dialog, and opens the tapped video through
 * MainActivity.openVideoNoThumbnail.
 */
package adapters;

import activity.MainActivity;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import fragments.MainActivityFragments.VideoPlayer;

import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.SendFirebaseAnalytics;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.SignalRAnalytics;

import java.util.HashMap;
import java.util.List;

import libs.TextView;

import mall.tv.R;

import models.VideoModel;
import models.homepage.EntityModel;

public class RelatedFsAdapter extends RecyclerView.Adapter<RelatedFsAdapter.ViewHolder> {

    private Activity activity;
    private List<EntityModel> videoList;
    private Dialog mFullScreenDialog;
    /**
     * The video that was playing when the list was shown; it is used only for the events sent on a
     * tap.
     */
    VideoModel videoData;

    public RelatedFsAdapter(Activity activity,VideoModel videoData, Dialog mFullScreenDialog,List<EntityModel> videoList) {
        this.activity = activity;
        this.videoData = videoData;
        this.mFullScreenDialog = mFullScreenDialog;
        this.videoList = videoList;
    }

    @Override
    public RelatedFsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelatedFsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.relatedfs_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RelatedFsAdapter.ViewHolder holder, int position) {

        // A position without a usable item leaves the row unchanged.
        if (videoList == null || videoList.isEmpty() || videoList.size() <= position || videoList.get(position) == null) return;
        final EntityModel item = videoList.get(position);

        // A missing name, title or thumbnail URL is replaced by an empty value, so a recycled row
        // does not keep old content.
        holder.video_user_name.setText(item.serieName!=null?item.serieName:"");
        holder.video_title.setText(item.title!=null?item.title:"");
        holder.video_thumbnail.setImageURI(Uri.parse(item.thumbnailUrl!=null?item.thumbnailUrl:""));

        holder.itemView.setOnClickListener(view -> {

            if (activity instanceof MainActivity) {
                if(VideoPlayer.isRelatedClickable){
                    // Nothing happens without a dialog, because closing it is part of the switch.
                    if(mFullScreenDialog != null){

                        if(videoData != null) {
                            // The next-video track event is sent only over a connected SignalR
                            // link, when not casting and when the entity id is known.
                            // isNextVideoInserted records that the event was sent.
                            if (((MainActivity) activity).signalRAnalytics != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting && videoData.entityId != null) {
                                ((MainActivity) activity).signalRAnalytics.sendInsertTrack(videoData.entityId, "nextVideo");
                                VideoPlayer.isNextVideoInserted = true;
                            }
                            // The event carries the current video's name and id and the tapped
                            // video's id, with empty strings in place of nulls.
                            new SendFirebaseAnalytics(activity)
                                    .sendDetailedAnalytics(BrilalorAnalyticsEnum.FULLSCREEN_RELATED_VIDEO_CLICKED, new HashMap<String, String>() {{
                                        put("VideoName", videoData.title != null ? videoData.title : "");
                                        put("CurrentVideoEntityId", videoData.entityId != null ? String.valueOf(videoData.entityId) : "");
                                        put("OpeningVideoEntityId", item.entityId != null ? String.valueOf(item.entityId) : "");
                                    }});
                        }
                        // The order here is: mark the open as coming from related videos, show the
                        // full-screen background, cancel the dialog, and then open the tapped
                        // video with an empty title and its series id.
                        Consts.isFromRelated = true;
                            ((MainActivity) activity).showFullScreenBackground(true);

                        mFullScreenDialog.cancel();


                        ((MainActivity) activity).openVideoNoThumbnail(new EntityModel(item.entityId, ""), item.serieId, false);

                    }
                }


            }

        });
    }

    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this requires videoList to be non-null.
        return videoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_thumbnail)
        SimpleDraweeView video_thumbnail;

        @BindView(R.id.video_user_name)
        TextView video_user_name;

        @BindView(R.id.video_title)
        TextView video_title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
