/*
 * Shows a list of video entities in a RecyclerView, each row carrying a title, a subtitle, a
 * duration or live badge, a watched-progress bar, a play icon and a thumbnail. The constructor
 * flag picks one layout for every row, and onBindViewHolder fills each holder from the entity at
 * its position, with setWatchedView sizing the progress bar. Taps on a row, and on its more
 * container, go to the host activity, which must be a MainActivity because both handlers cast to
 * it. The list is shared with the caller and changed in place.
 */
package adapters;

import activity.MainActivity;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.Utils;

import java.util.ArrayList;

import mall.tv.R;

import models.homepage.EntityModel;

public class VideoHorizontalAdapter extends RecyclerView.Adapter<VideoHorizontalAdapter.VideoHorizontalAdapterViewHolder> {

    /**
     * The same list object the caller passed in; addEntities and updateEntities modify it, so the
     * caller's list changes too.
     */
    private ArrayList<EntityModel> videos;
    private Activity activity;
    private boolean isHorizontal;
    /**
     * Chooses the "download" or the "history" mode passed to showSavedSettings when the more
     * container is tapped.
     */
    private boolean canDownload;

    public VideoHorizontalAdapter(Activity activity, ArrayList<EntityModel> videos, boolean isHorizontal, boolean canDownload) {
        this.activity = activity;
        this.videos = videos;
        this.isHorizontal = isHorizontal;
        this.canDownload = canDownload;
    }

    public void addEntities(ArrayList<EntityModel> models) {
        videos.addAll(models);
        // A full data-set change redraws every row, not only the appended ones.
        notifyDataSetChanged();
    }

    /**
     * Clearing runs before adding, so passing this adapter's own list leaves it empty.
     */
    public void updateEntities(ArrayList<EntityModel> models) {
        videos.clear();
        videos.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @NonNull
    @Override
    public VideoHorizontalAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; both layouts must hold every id the holder binds.
        return isHorizontal ? new VideoHorizontalAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_horizontal_item, parent, false)) : new VideoHorizontalAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_vertical_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHorizontalAdapterViewHolder holder, int position) {
        // Out-of-range positions or null entries skip binding entirely, so a recycled holder keeps
        // its previous row's content.
        if (videos != null && !videos.isEmpty() && videos.size() > position && videos.get(position) != null) {
            EntityModel model = videos.get(position);

            holder.videoRowTitle.setText(model.title != null ? model.title : "");
            // For example, serieName "News" with a null publishDate gives "News • ".
            holder.videoSubtitleTxt.setText(String.format("%s • %s", model.serieName != null ? model.serieName : "", model.publishDate != null ? model.publishDate : ""));

            // With a null duration, the badge keeps the visibility and text from whatever row this
            // holder last showed.
            if (model.duration != null) {
                // Trimming lets " 00:00 " hide the badge like "00:00"; "12:30" on an entity that
                // is not live shows it.
                holder.videoRowDurationCard.setVisibility(!model.duration.trim().equals("00:00") && (model.live == null || !model.live) ? View.VISIBLE : View.GONE);
                holder.videoRowDuration.setText(model.duration);
            }

            holder.videoLiveCardView.setVisibility(model.live != null && model.live ? View.VISIBLE : View.GONE);
            Utils.setLocalizationText(holder.videoLiveTxt, Utils.localizations.appLive, null);

            setWatchedView(model, holder);

            try {
                // live is a Boolean, so a null value throws on unboxing here; the catch then
                // leaves playImg as the last binding left it.
                if (!model.live && (model.watchedPercentage != 0 || Utils.watchedVideos.containsKey(model.entityId))) {
                    Utils.setViewsVisibility(View.VISIBLE, holder.playImg);
                } else {
                    Utils.setViewsVisibility(View.GONE, holder.playImg);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            holder.videoThumbnailImg.setImageURI(Uri.parse(model.thumbnailUrl != null ? model.thumbnailUrl : ""));

            // The lambda captures this bind's model, and each rebind replaces the listener.
            holder.itemView.setOnClickListener(v -> {
                if (activity == null)
                    return;

                ((MainActivity) activity).openVideo(model);
            });
        }
    }

    /**
     * Sizes the progress bar by giving watchedView a zero width and a layout weight, so its share
     * of watchedLinear comes from that weight. Server progress wins over the locally stored map,
     * and that stored value is used as the weight directly, without the division by 100. Live
     * entities change nothing here, and a null live throws on unboxing and is caught.
     */
    private void setWatchedView(EntityModel model, VideoHorizontalAdapterViewHolder holder) {
        try {
            if (!model.live) {
                if (model.watchedPercentage != 0) {
                    // For example, a watchedPercentage of 40 gives a weight of 0.4f.
                    float i = (float) model.watchedPercentage / 100;

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT, i
                    );

                    holder.watchedView.setLayoutParams(params);
                    holder.watchedLinear.setVisibility(View.VISIBLE);
                } else if (Utils.watchedVideos.containsKey(model.entityId)) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT, Utils.watchedVideos.get(model.entityId).floatValue()
                    );

                    holder.watchedView.setLayoutParams(params);
                    holder.watchedLinear.setVisibility(View.VISIBLE);
                } else {
                    holder.watchedLinear.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Not static, so the click handler can read the adapter's activity, videos and canDownload.
     */
    class VideoHorizontalAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.videoThumbnailImg)
        SimpleDraweeView videoThumbnailImg;
        @BindView(R.id.videoRowDurationCard)
        CardView videoRowDurationCard;
        @BindView(R.id.videoLiveCardView)
        CardView videoLiveCardView;
        @BindView(R.id.videoRowDuration)
        TextView videoRowDuration;
        @BindView(R.id.videoLiveTxt)
        TextView videoLiveTxt;
        @BindView(R.id.watchedLinear)
        LinearLayout watchedLinear;
        @BindView(R.id.watchedView)
        LinearLayout watchedView;
        @BindView(R.id.videoRowTitle)
        TextView videoRowTitle;
        @BindView(R.id.videoSubtitleTxt)
        TextView videoSubtitleTxt;
        @BindView(R.id.moreImg)
        ImageView moreImg;
        @BindView(R.id.playImg)
        ImageView playImg;

        VideoHorizontalAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after bind because it styles the fields that bind has just filled.
            initFontSettings();
        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings7(videoRowTitle, videoRowDuration, videoLiveTxt);
            Utils.setMultipleFontSettings5(videoSubtitleTxt);
        }

        @OnClick(R.id.moreContainer)
        void moreImgClickListener() {
            int position = getAdapterPosition();
            // The position is NO_POSITION while the row is not attached to adapter data, and
            // indexing videos with it would fail.
            if (activity == null || position == RecyclerView.NO_POSITION)
                return;

            if (canDownload) {
                ((MainActivity) activity).showSavedSettings("download", videos.get(position), videos.get(position).shareUrl);
            } else {
                ((MainActivity) activity).showSavedSettings("history", videos.get(position), videos.get(position).shareUrl);
            }
        }
    }
}
