/*
 * Shows a cast playback queue in a RecyclerView, marks one row as now playing, and reports taps,
 * additions and item changes to an IHelper.CastQueueAdapterDelegate. The caller owns the video
 * list, which the adapter changes in place through addVideo, remove and clear. The caller moves
 * the now-playing marker with updateSelectedItem, and a tap on a row moves it too. Each row shows
 * a title, a thumbnail and either a duration or a live label, reusing playlist_item_layout with
 * the channel line hidden.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;

import java.util.ArrayList;

import mall.tv.R;

import models.VideoModel;

public class CastQueueAdapter extends RecyclerView.Adapter<CastQueueAdapter.ViewHolder> {
    Context context;

    IHelper.CastQueueAdapterDelegate notifier;

    private ArrayList<VideoModel> videos;

    /**
     * Index of the row that shows the now-playing icon; starting at 0 marks the first row before
     * any selection.
     */
    private int selectedItemPos = 0;

    public CastQueueAdapter(Context context, ArrayList<VideoModel> videoModels, IHelper.CastQueueAdapterDelegate notifier) {
        this.videos = videoModels;
        this.context = context;
        this.notifier = notifier;
    }

    public void addVideo(VideoModel item) {
        videos.add(item);
        notifyDataSetChanged();

        // The delegate gets the new size after the list is redrawn, for example 3 after adding to
        // a two-item queue.
        if (notifier != null)
            notifier.onItemAdded(getItemCount());
    }

    /**
     * Does not notify the RecyclerView; the caller has to refresh the list.
     */
    public void clear() {
        videos.clear();
    }

    public void remove(int position) {
        videos.remove(position);
        notifyDataSetChanged();
    }

    public VideoModel getItem(int position) {
        // Out-of-range positions, including -1, give null instead of throwing.
        if (position >= 0 && position < getItemCount())
            return videos.get(position);

        return null;
    }

    public ArrayList<VideoModel> getItems() {
        return videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void updateSelectedItem(int position) {
        this.selectedItemPos = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CastQueueAdapter.ViewHolder holder, int position) {
        // Skips binding when the position lies outside the list or the entry is null, leaving the
        // recycled row's previous content.
        if (videos == null || videos.isEmpty() || videos.size() <= position) return;

        VideoModel video = videos.get(position);

        if (video == null) return;

        holder.moreImg.setVisibility(View.VISIBLE);

        holder.titleTxt.setText(video.title);
        holder.durationTxt.setText(video.duration);

        if (selectedItemPos == position)
            holder.nowPlayingImg.setVisibility(View.VISIBLE);
        else
            holder.nowPlayingImg.setVisibility(View.GONE);

        holder.channelTxt.setVisibility(View.GONE);

        holder.videoThumbnail.setImageURI(Uri.parse(video.thumbnailUrl));

        // Live videos hide the duration card and show the localized live label; other videos do
        // the reverse.
        if (video.liveVideo) {
            Utils.setLocalizationText(holder.liveTxt, Utils.localizations.appLive, null);
            Utils.setViewsVisibility(View.GONE, new View[]{holder.durationTxt, holder.durationCard});
            Utils.setViewsVisibility(View.VISIBLE, new View[]{holder.videoRowLiveCard, holder.liveTxt});
        } else {
            holder.durationTxt.setText(video.duration);
            Utils.setViewsVisibility(View.GONE, new View[]{holder.videoRowLiveCard, holder.liveTxt});
            Utils.setViewsVisibility(View.VISIBLE, new View[]{holder.durationTxt, holder.durationCard});
        }

        // The listener captures the position of this bind. onItemClick is sent only while
        // Consts.isPaired is false, but the selection moves in any case; onItemChanged and the
        // redraw happen only when a delegate is set.
        holder.itemView.setOnClickListener(v -> {
            if (!Consts.isPaired && notifier != null)
                notifier.onItemClick(position);

            selectedItemPos = position;

            if (notifier != null) {
                notifier.onItemChanged(videos.get(position));
                notifyDataSetChanged();
            }
        });

        holder.moreImg.setOnClickListener(v -> {
            if (notifier != null)
                notifier.onMoreClick(position);
        });
    }

    @NonNull
    @Override
    public CastQueueAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.playlist_item_layout, viewGroup, false);

        return new CastQueueAdapter.ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.durationCard)
        CardView durationCard;
        @BindView(R.id.durationTxt)
        TextView durationTxt;
        @BindView(R.id.videoRowLiveCard)
        CardView videoRowLiveCard;
        @BindView(R.id.liveTxt)
        TextView liveTxt;
        @BindView(R.id.titleTxt)
        TextView titleTxt;
        @BindView(R.id.videoDescriptionTxt)
        TextView channelTxt;
        @BindView(R.id.videoThumbnail)
        SimpleDraweeView videoThumbnail;
        @BindView(R.id.nowPlayingImg)
        ImageView nowPlayingImg;
        @BindView(R.id.moreImg)
        ImageView moreImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Font setup runs once per holder, not on each bind.
            Utils.setMultipleFontSettings7(titleTxt,durationTxt);
        }
    }
}
