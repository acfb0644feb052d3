/*
 * Shows recently watched videos as a RecyclerView list. Each row binds a VideoModel's thumbnail,
 * title, subtitle, a duration or live badge, and a watched-progress bar. Tapping a row passes an
 * EntityModel with the video's id and title to the SearchOpenVideoFromHistoryDelegate. The more
 * button calls MainActivity.showSavedSettings with "download", the video's entity details and its
 * share URL. The adapter keeps the caller's list, so both binding and click positions index into
 * that same list.
 */
package adapters;

import activity.MainActivity;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.IHelper;
import helpers.Utils;

import java.util.ArrayList;

import mall.tv.R;

import models.VideoModel;
import models.homepage.EntityModel;

public class RecentHistoryAdapter extends RecyclerView.Adapter<RecentHistoryAdapter.ViewHolder> {

    private IHelper.SearchOpenVideoFromHistoryDelegate listener;
    private Activity activity;
    /**
     * Not copied: the positions used by binding and by clicks index straight into this list.
     */
    private ArrayList<VideoModel> entities;

    public RecentHistoryAdapter(Activity activity, ArrayList<VideoModel> entities, IHelper.SearchOpenVideoFromHistoryDelegate listener) {
        this.entities=entities;
        this.activity = activity;
        this.listener = listener;
    }

    public VideoModel getItem(int position) {
        return entities.get(position);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry leaves the row as it was last bound.
        VideoModel video = entities.get(position);
        // Fields that are missing here are cleared, so a recycled row shows no old text or images.
        if(video!=null){

            if(video.thumbnailUrl!= null && !video.thumbnailUrl.isEmpty())
            {
                holder.videoThumbnail.setImageURI(Uri.parse(video.thumbnailUrl));
            }
            else holder.videoThumbnail.setImageURI((Uri) null);
            if(video.title!=null && !video.title.isEmpty())
            {holder.videoTitle.setText(video.title);

            }
            else holder.videoTitle.setText("");
            // The subtitle text comes from the video's content title.
            if(video.content!=null && video.content.title!=null &&!video.content.title.isEmpty()){
                holder.publishDateText.setText(video.content.title);
            }
            else holder.publishDateText.setText("");
            // Progress is applied before the badges; for live videos it is left unchanged.
            setWatchedView(video,holder);
            // A live video or a zero duration shows the live badge instead of the duration
            if(video.liveVideo || (video.duration != null && video.duration.equals("00:00"))) {

                // Utils.localizations must already be loaded here, since its appLive field is read
                // directly.
                Utils.setLocalizationText(holder.liveTxt, Utils.localizations.appLive, null);
                Utils.setViewsVisibility(View.VISIBLE,holder.liveCardView );
                Utils.setViewsVisibility(View.GONE, holder.durationCard);
            }
            else if(video.duration!=null && !video.duration.isEmpty()) {

                holder.durationTxt.setText(video.duration);
                Utils.setViewsVisibility(View.VISIBLE, holder.durationCard);
                Utils.setViewsVisibility(View.GONE, holder.liveCardView);

            }
            else {
                Utils.setViewsVisibility(View.GONE, holder.durationCard);
                Utils.setViewsVisibility(View.GONE, holder.liveCardView);
            }
        }


    }

    /**
     * Sizes the progress bar by its layout weight inside watchedLinear, so a watchedPercentage of
     * 40 gives a weight of 0.4. When the model reports 0, the value stored for the entity in
     * Utils.watchedVideos is used directly as the weight. If neither value exists, the bar is
     * hidden. Any exception is printed and leaves the row as it was.
     */
    private void setWatchedView(VideoModel entity, ViewHolder holder) {
        try {
            // For live videos, this method changes neither the bar's size nor its visibility.
            if (!entity.liveVideo) {
                if (entity.watchedPercentage != 0) {
                    float weight = (entity.watchedPercentage / 100f);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
                    holder.watchedView.setLayoutParams(param);
                    holder.watchedLinear.setVisibility(View.VISIBLE);
                } else if (Utils.watchedVideos.containsKey(entity.entityId)) {
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, Utils.watchedVideos.get(entity.entityId));
                    holder.watchedView.setLayoutParams(param);
                    holder.watchedLinear.setVisibility(View.VISIBLE);
                } else {
                    holder.watchedLinear.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_history_video_item_layout, parent, false));

    }


    /**
     * Non-static so its click handlers can reach the adapter's list, listener and activity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.watchedLinear)
        LinearLayout watchedLinear;

        @BindView(R.id.watchedView)
        LinearLayout watchedView;
        @BindView(R.id.recentHistoryCardView)
        CardView recentHistoryCardView;
        @BindView(R.id.durationCard)
        CardView durationCard;
        @BindView(R.id.liveCardView)
        CardView liveCardView;
        @BindView(R.id.videoThumbnail)
        SimpleDraweeView videoThumbnail;
        @BindView(R.id.videoTitle)
        TextView videoTitle;
        @BindView(R.id.publishDateText)
        TextView publishDateText;
        @BindView(R.id.durationTxt)
        TextView durationTxt;
        @BindView(R.id.liveTxt)
        TextView liveTxt;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Fonts are applied once per holder, not on every bind.
            initFontSettings();
            itemView.setOnClickListener(view -> {
                // Ignores clicks while the row is not currently bound.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Only the video's id and title are passed to the delegate.
                listener.onVideoClickedFromHistory(new EntityModel(entities.get(position).entityId, entities.get(position).title));
            });
        }


        private void initFontSettings(){
            Utils.setMultipleFontSettings7(videoTitle);
            Utils.setMultipleFontSettings5(publishDateText,durationTxt,liveTxt);
        }
        /**
         * Invoked through the binding class's debounced click listener on the more-button
         * container.
         */
        @OnClick(R.id.moreImgContainer)
        void onMoreImgContainerClicked() {
            int position = getAdapterPosition();
            // Does nothing if no activity was given or while the row is not bound to a position.
            if (activity == null || position == RecyclerView.NO_POSITION) return;
            VideoModel video = entities.get(position);
            // Adds the download URL and share URL to the entity. The activity must be a
            // MainActivity, since it is cast to one.
            EntityModel entityModel = new EntityModel(video.entityId, video.title, video.downloadVideoUrl, video.shareUrl);
            ((MainActivity) activity).showSavedSettings("download", entityModel, entityModel.shareUrl);
        }
    }
}
