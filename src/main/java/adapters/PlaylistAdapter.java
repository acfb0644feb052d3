/*
 * Shows a list of EntityModel entries as video rows, flagging the row whose id equals the playing
 * id and showing either a live badge or a duration with a watched-progress bar. The list is the
 * caller's ArrayList, kept by reference and changed in place by addItems, clear and remove. Each
 * bind records whether the bound row is near the start or the end, and callers read these flags to
 * decide when to load more; addItems resets the flag for the side it fills. Row taps go to the
 * delegate by adapter position, and the more button hands the row to MainActivity.
 */
package adapters;

import activity.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.IHelper;
import helpers.Utils;

import java.util.ArrayList;

import mall.tv.R;

import models.homepage.EntityModel;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {

    /**
     * Shared with the caller, so edits made on either side show up in the next bind.
     */
    private ArrayList<EntityModel> related;
    private Context context;
    private Activity activity;
    private boolean isGrid;
    /**
     * Compared against EntityModel.id both to show the now-playing icon and to find the playing
     * index.
     */
    private int playingEntityid;
    private IHelper.PlaylistItemClickDelegate playlistItemClickDelegate;

    /**
     * isGrid is read only when each holder is created, and it has no setter.
     */
    public PlaylistAdapter(Context context, Activity act, int playingId, ArrayList<EntityModel> related, boolean isGrid, IHelper.PlaylistItemClickDelegate playlistItemClickDelegate) {
        this.context = context;
        this.related = related;
        this.activity = act;
        this.isGrid = isGrid;
        this.playingEntityid = playingId;
        this.playlistItemClickDelegate = playlistItemClickDelegate;
    }

    /**
     * Despite its name, append true prepends and append false adds at the end. With 10 items and 5
     * new ones, append false inserts at 10..14 and notifies range (10, 5); append true inserts at
     * 0..4 and shifts the old rows to 5..14.
     */
    public void addItems(ArrayList<EntityModel> relatedItems, boolean append) {
        // Captured before adding, because after addAll the size already includes the new items.
        int insertedPosition = related.size();
        if (append) {
            //add videos at start of arraylist(In infinite scroll)
            isFirstItemVisible = false;
            related.addAll(0, relatedItems);
            notifyItemRangeInserted(0, relatedItems.size());
        } else {
            //add videos at end of arraylist(In infinite scroll)
            isLastItemVisible = false;
            related.addAll(relatedItems);
            notifyItemRangeInserted(insertedPosition, relatedItems.size());
        }
    }

    public void clear() {
        related.clear();
    }

    public void remove(int position) {
        related.remove(position);
    }

    /**
     * Linear scan returning the first index whose id matches; the result is 0 both when nothing
     * matches and when the match is at index 0.
     */
    public int getCurrentVideoPlayingPosition(){
        for(int i = 0; i < related.size(); i++){
            if(playingEntityid == related.get(i).id){
                return i;
            }
        }
        return 0;
    }

    /**
     * Both flags reflect only the most recently bound row, not the true scroll position.
     */
    private boolean isFirstItemVisible, isLastItemVisible;

    public boolean isFirstItemVisible() {
        return isFirstItemVisible;
    }

    public boolean isLastItemVisible() {
        return isLastItemVisible;
    }

    public EntityModel getItem(int position) {
        return related.get(position);
    }

    @Override
    public int getItemCount() {
        return related.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        EntityModel row = related.get(position);


        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // a row is playing.
        if(row.id == playingEntityid){
            holder.nowPlayingImg.setVisibility(View.VISIBLE);
        }else{
            holder.nowPlayingImg.setVisibility(View.INVISIBLE);
        }

        holder.titleTxt.setText(row.title);
        holder.channelTxt.setText(row.serieName);
        holder.videoThumbnail.setImageURI(Uri.parse(row.thumbnailUrl));
        // Each branch sets all four badge views, because a recycled holder may still show the
        // other state.
        if (row.live) {
            Utils.setLocalizationText(holder.liveTxt, Utils.localizations.appLive, null);
            Utils.setViewsVisibility(View.GONE, holder.durationTxt, holder.durationCard);
            Utils.setViewsVisibility(View.VISIBLE, holder.videoRowLiveCard, holder.liveTxt);
        } else {
            holder.durationTxt.setText(row.duration);
            Utils.setViewsVisibility(View.GONE, holder.videoRowLiveCard, holder.liveTxt);
            Utils.setViewsVisibility(View.VISIBLE, holder.durationTxt, holder.durationCard);
        }
        // Called on every bind.
        setWatchedView(row, holder);
        // With 20 items, binding position 2 sets the first flag and position 18 (18 >= 20-2) sets
        // the last flag.
        isFirstItemVisible = position <= 2;
        isLastItemVisible = position >= related.size()-2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item_layout, parent, false));
    }

    /**
     * For non-live rows, sets the watched bar's layout weight from the server's watchedPercentage
     * (0 to 100, so 40 becomes 0.4), or from the local Utils.watchedVideos entry used directly as
     * the weight, and otherwise hides the bar. For live rows it changes nothing.
     */
    private void setWatchedView(EntityModel videoInfoModel, ViewHolder holder) {
        try {
            if (!videoInfoModel.live) {
                LinearLayout.LayoutParams watchedLayoutParams;
                // A value of 0 counts as having no server progress, and the local map is tried
                // next.
                if (videoInfoModel.watchedPercentage != 0) {
                    float percentage = (float) videoInfoModel.watchedPercentage / 100.0f;
                    watchedLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, percentage);
                    holder.watchedView.setLayoutParams(watchedLayoutParams);
                    holder.watchedLinear.setVisibility(View.VISIBLE);
                } else if (Utils.watchedVideos.containsKey(videoInfoModel.entityId)) {
                    float per = Utils.watchedVideos.get(videoInfoModel.entityId);
                    watchedLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, per);
                    holder.watchedView.setLayoutParams(watchedLayoutParams);
                    holder.watchedLinear.setVisibility(View.VISIBLE);
                } else {
                    holder.watchedLinear.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception is logged, and the bar keeps whatever state the recycled holder had.
            e.printStackTrace();
        }
    }


    /**
     * Inner (non-static) class, so it reads the adapter's isGrid, context, activity, related and
     * delegate.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnailConstraint)
        ConstraintLayout thumbnailConstraint;
        @BindView(R.id.durationCard)
        CardView durationCard;
        @BindView(R.id.durationTxt)
        TextView durationTxt;
        @BindView(R.id.videoRowLiveCard)
        CardView videoRowLiveCard;
        @BindView(R.id.parentCardView)
        CardView parentCardView;
        @BindView(R.id.cardImage)
        CardView cardImage;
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
        @BindView(R.id.linearParent)
        LinearLayout linearParent;
        @BindView(R.id.watchedLinear)
        LinearLayout watchedLinear;
        @BindView(R.id.watchedView)
        LinearLayout watchedView;

        public ViewHolder(@NonNull View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Grid mode fixes the thumbnail width at 120dp and sets the row margins to 5dp at the
            // sides, 10dp on top and 0 at the bottom.
            if(isGrid){
                ConstraintLayout.LayoutParams cardImageParams = new ConstraintLayout.LayoutParams(Utils.getPixelFromDP(context, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
                cardImage.setLayoutParams(cardImageParams);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( Utils.getPixelFromDP(context, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
                thumbnailConstraint.setLayoutParams(params);

                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(Utils.getPixelFromDP(context, 5), Utils.getPixelFromDP(context, 10),
                        Utils.getPixelFromDP(context, 5), Utils.getPixelFromDP(context, 0));
                this.linearParent.setLayoutParams(linearParams);

            }
            Utils.setMultipleFontSettings7(titleTxt, durationTxt);
            Utils.setMultipleFontSettings5(channelTxt);
        }

        @OnClick(R.id.parentCardView)
        void parentCardViewClickListener() {
            // Uses the position at tap time, not the one bound earlier, so it stays correct after
            // items are prepended.
            playlistItemClickDelegate.onItemClicked(getAdapterPosition());
        }

        @OnClick(R.id.moreImg)
        void moreImgClickListener() {
            // Without an activity there is nothing to show the options on.
            if (activity == null) {
                return;
            }
            int position = getAdapterPosition();
            // NO_POSITION occurs when the row is being removed or the layout is pending; indexing
            // related with it would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ((MainActivity) activity).showSavedSettings("download", related.get(position), related.get(position).shareUrl);
        }
    }
}
