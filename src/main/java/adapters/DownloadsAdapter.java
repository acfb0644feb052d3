/*
 * Shows a list of EntityModel videos in a RecyclerView, each row with title, thumbnail, a duration
 * or live badge, a subtitle line and a watched-progress bar, and hands row and more-button taps to
 * an ItemClickListener. The constructor chosen fixes the flags. showMoreImg set to false hides the
 * more button, showMBSize switches the subtitle to file size, roundedWithElevation picks one of
 * two row layouts, and isGrid narrows the image and changes card margins. The entity list is the
 * caller's own list, kept by reference and changed in place by the update, merge, remove and clear
 * methods.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.Utils;

import java.util.ArrayList;

import mall.tv.R;

import models.homepage.EntityModel;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {

    /**
     * Inner (non-static) so its constructor can read the adapter's isGrid and context; grid sizing
     * is therefore applied once per created holder, not on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.watchedLinear)
        LinearLayout watchedLinear;
        @BindView(R.id.watchedView)
        LinearLayout watchedView;
        @BindView(R.id.imgContainer)
        ConstraintLayout imgContainer;
        @BindView(R.id.moreImgContainer)
        LinearLayout moreImgContainer;
        @BindView(R.id.titleTxt)
        TextView titleTxt;
        @BindView(R.id.videoDescriptionTxt)
        TextView videoDescriptionTxt;
        @BindView(R.id.videoImage)
        SimpleDraweeView videoImage;
        @BindView(R.id.durationTxt)
        TextView durationTxt;
        @BindView(R.id.durationCard)
        CardView durationCard;
        @BindView(R.id.videoRowLiveCard)
        CardView videoRowLiveCard;
        @BindView(R.id.parentCardView)
        CardView parentCardView;
        @BindView(R.id.liveTxt)
        TextView liveTxt;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Grid rows get a 120dp-wide image container and a full-width card with 5dp side, 10dp
            // top and 0dp bottom margins, all converted through Utils.getPixelFromDP for this
            // context.
            if (isGrid){
                ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(Utils.getPixelFromDP(context, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
                imgContainer.setLayoutParams(params1);

                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins(Utils.getPixelFromDP(context, 5), Utils.getPixelFromDP(context, 10), Utils.getPixelFromDP(context, 5), Utils.getPixelFromDP(context, 0));
                parentCardView.setLayoutParams(param);
            }
            initFontSettings();
        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings7(titleTxt, durationTxt, liveTxt);
            Utils.setMultipleFontSettings5(videoDescriptionTxt);
        }
    }

    /**
     * Held by reference, not copied, so the caller and this adapter see each other's changes;
     * every method assumes it is non-null.
     */
    private ArrayList<EntityModel> entities = null;
    private Context context;
    private ItemClickListener listener;
    private boolean showMoreImg;
    /**
     * Only the constructor that takes it sets showMBSize; the other two leave it false.
     */
    private boolean showMBSize;
    private boolean roundedWithElevation;
    /**
     * Only the constructor with an isGrid parameter sets it; the other two leave it false.
     */
    private boolean isGrid;

    public DownloadsAdapter(Context context, ArrayList<EntityModel> entities, boolean showMoreImg, boolean roundedWithElevation,
                            ItemClickListener listener) {
        this.entities = entities;
        this.context = context;
        this.listener = listener;
        this.showMoreImg = showMoreImg;
        this.roundedWithElevation = roundedWithElevation;
    }

    public DownloadsAdapter(Context context, ArrayList<EntityModel> entities, boolean showMoreImg, boolean roundedWithElevation, boolean showMBSize,
                            ItemClickListener listener, String from) {
        this.entities = entities;
        this.context = context;
        this.listener = listener;
        this.showMoreImg = showMoreImg;
        this.showMBSize = showMBSize;
        this.roundedWithElevation = roundedWithElevation;
    }

    public DownloadsAdapter(Context context, ArrayList<EntityModel> entities, boolean showMoreImg, boolean isGrid, boolean roundedWithElevation,
                             ItemClickListener listener) {
        this.entities = entities;
        this.context = context;
        this.listener = listener;
        this.showMoreImg = showMoreImg;
        this.roundedWithElevation = roundedWithElevation;
        this.isGrid = isGrid;
    }

    /**
     * Replaces the contents in place, keeping the same list object, then rebinds every row;
     * addEntities below does the same.
     */
    public void updateEntities(ArrayList<EntityModel> entityModels){
        entities.clear();
        entities.addAll(entityModels);
        notifyDataSetChanged();
    }

    /**
     * Appends each incoming model whose entityId is not already present. Because exists scans the
     * growing list, a repeated id within the batch is also kept only once. No notify is sent here,
     * so new rows show after the next notify, for example from clearSelected.
     */
    public void mergeDownloads(ArrayList<EntityModel> entityModels){
        boolean exists;
        for (EntityModel entityModel: entityModels) {
            exists = exists(entityModel);
            if (!exists){
                entities.add(entityModel);
            }
        }

    }

    public void addEntities(ArrayList<EntityModel> entityModels) {
        entities.clear();
        entities.addAll(entityModels);
        notifyDataSetChanged();
    }

    public void clear() {
        entities.clear();
    }

    /**
     * Returns the count left so callers can react to an empty list; for example, removing the only
     * item returns 0. A position outside the list throws IndexOutOfBoundsException.
     */
    public int remove(int position) {
        entities.remove(position);
        notifyDataSetChanged();
        return entities.size();
    }

    /**
     * Linear scan by entityId, so merging m models into n entries costs about n×m comparisons.
     */
    private boolean exists(EntityModel m){
        for (EntityModel entityModel: entities) {
            if (entityModel.entityId.equals(m.entityId)){
                return true;
            }
        }

        return false;
    }

    /**
     * Holds no selection state; this only forces every visible row to rebind.
     */
    public void clearSelected() {
        notifyDataSetChanged();
    }

    public EntityModel getItem(int position) {
        return entities.get(position);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final EntityModel entity = entities.get(position);
        // Null entries and id 0 are skipped with no view reset, so a recycled holder keeps
        // whatever it last showed.
        if (entity == null || entity.entityId == 0) {
            return;
        }

        // Only ever hides the button; that holds because showMoreImg cannot change after
        // construction.
        if (!showMoreImg) {
            Utils.setViewsVisibility(View.GONE, holder.moreImgContainer);
        }

        holder.titleTxt.setText(entity.title);

        // A row counts as live when live is true or duration is exactly "00:00". For example, live
        // null with duration "00:00" shows the localized live badge and hides the duration card.
        if ((entity.live != null && entity.live) || (entity.duration != null && entity.duration.equals("00:00"))) {
            Utils.setLocalizationText(holder.liveTxt, Utils.localizations.appLive, null);
            Utils.setViewsVisibility(View.GONE, holder.durationCard, holder.durationCard);
            Utils.setViewsVisibility(View.VISIBLE, holder.videoRowLiveCard);
        } else {
            holder.durationTxt.setText(entity.duration);
            Utils.setViewsVisibility(View.VISIBLE, holder.durationCard);
            Utils.setViewsVisibility(View.GONE, holder.videoRowLiveCard);
        }

        // With showMBSize the subtitle is "serieName • size". Otherwise an empty or
        // whitespace-only serieName gives just publishDate, else "serieName • publishDate".
        // serieName must be non-null here because trim is called on it.
        if (showMBSize){
            holder.videoDescriptionTxt.setText(entity.serieName + " • " + Utils.getFileDownloadSizeInMB(context, entity.entityId));
        } else {
            if (entity.serieName.trim().equals(""))
                holder.videoDescriptionTxt.setText(entity.publishDate);
            else {
                holder.videoDescriptionTxt.setText(entity.serieName + " • " + entity.publishDate);
            }
        }

        setWatchedView(entity, holder);

        holder.videoImage.setImageURI(Uri.parse(entity.thumbnailUrl));
        // Both lambdas capture the position at bind time; remove calls notifyDataSetChanged, so
        // rows rebind with current positions after a removal.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(entities.get(position), position));
        holder.moreImgContainer.setOnClickListener(view -> listener.onMoreClick(position));
    }

    /**
     * Acts only when live is explicitly false. A nonzero watchedPercentage becomes a layout
     * weight; for example, 40 gives weight 0.4. Otherwise a weight stored in Utils.watchedVideos
     * for the id is used, and with neither the bar is hidden. For live null or true the bar's
     * visibility is left as it was. Any exception is printed and ignored.
     */
    private void setWatchedView(EntityModel entity, ViewHolder holder) {
        try {
            if ((entity.live != null && !entity.live)) {
                if (entity.watchedPercentage != 0) {
                    float fraction = (float) entity.watchedPercentage / 100;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, fraction);
                    holder.watchedView.setLayoutParams(params);
                    holder.watchedLinear.setVisibility(View.VISIBLE);
                } else if (Utils.watchedVideos.containsKey(entity.entityId)) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, Utils.watchedVideos.get(entity.entityId));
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picks the rounded, elevated row layout or the flat, square one; both must contain every
        // id the binding looks up.
        if (roundedWithElevation)
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.x_download_adapter_item, parent, false));
        else
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.x_download_adapter_item_no_elevation_no_rounds, parent, false));
    }

    /**
     * onItemClick receives the entity and its position, while onMoreClick gets only the position.
     */
    public interface ItemClickListener {

        void onItemClick(EntityModel entity, int position);

        void onMoreClick(int position);
    }
}
