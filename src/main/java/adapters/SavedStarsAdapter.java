/*
 * Shows saved channel or author entries in a RecyclerView, with a title, category and logo in each
 * row, and forwards taps to a ChannelInterface listener. The list given to the constructor is kept
 * by reference and changed in place by addEntities, clear and remove, so the caller's list changes
 * too. Two flags fixed at construction shape the rows: isLandingFragment picks the layout in
 * onCreateViewHolder, and disableMoreAndBackground is read by each new ViewHolder to hide the more
 * button or style the card.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class SavedStarsAdapter extends RecyclerView.Adapter<SavedStarsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<EntityModel> entities;
    private ChannelInterface listener;
    /**
     * When true, every holder hides moreImg. Otherwise the card gets elevation and margins.
     */
    private boolean disableMoreAndBackground;
    private boolean isLandingFragment;

    public SavedStarsAdapter(Context context,
                             ArrayList<EntityModel> entityItemModels,
                             ChannelInterface listener,
                             boolean disableMoreAndBackground,
                             boolean isLandingFragment) {

        this.entities = entityItemModels;
        this.context = context;
        this.listener = listener;
        this.disableMoreAndBackground=disableMoreAndBackground;
        this.isLandingFragment=isLandingFragment;

    }

    /**
     * Replaces the rows rather than appending: it clears, copies newItems and redraws every row.
     * newItems must be a different list object from the one held, because clearing first would
     * empty it as well.
     */
    public void addEntities(ArrayList<EntityModel> newItems) {
        entities.clear();
        entities.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Only triggers a full redraw. This adapter keeps no selection state.
     */
    public void clearSelected() {
        notifyDataSetChanged();
    }


    /**
     * Sends no notify, so callers need to tell the RecyclerView before its next layout.
     */
    public void clear() {
        entities.clear();
    }

    /**
     * Returns the count after removal, so removing from 3 items returns 2. No notify is sent, and
     * an out-of-range position throws IndexOutOfBoundsException.
     */
    public int remove(int position) {
        entities.remove(position);
        return entities.size();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public EntityModel getItem(int pos) {
        return entities.get(pos);
    }


    /**
     * Row taps deliver the entity id. Taps on the more button deliver the row position from bind
     * time.
     */
    public interface ChannelInterface {
        void onAuthorClick(int entityId);
        void onMoreClick(int pos);
    }

    @Override
    public void onBindViewHolder(final SavedStarsAdapter.ViewHolder holder, final int position) {
        final EntityModel model = entities.get(position);

        holder.authorNameTxt.setText(model.title);
        holder.authorInfoTxt.setText(model.category);

        holder.channelImg.setImageURI(Uri.parse(model.logo));

        // The row tap passes the entity id, not the row position.
        holder.itemView.setOnClickListener((v) -> {listener.onAuthorClick(model.entityId); });
        // The position is the one fixed when this row was bound. It pairs with getItem or remove
        // on the caller's side.
        holder.moreImg.setOnClickListener((v) ->{listener.onMoreClick(position);});

    }

    @Override
    public SavedStarsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Both layouts must contain every id the binding requires, including moreImg and
         // cardView.
         return isLandingFragment ? new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.savedstars_item_layout, parent, false)):new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_stars_without_background, parent, false));

    }

    /**
     * This is a non-static inner class so the constructor can read the adapter's context and
     * disableMoreAndBackground.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootView)
        ConstraintLayout rootView;
        @BindView(R.id.authorNameInfoContainer)
        LinearLayout authorNameInfoContainer;
        @BindView(R.id.channelImg)
        SimpleDraweeView channelImg;
        @BindView(R.id.authorNameTxt)
        TextView authorNameTxt;
        @BindView(R.id.authorInfoTxt)
        TextView authorInfoTxt;
        @BindView(R.id.moreImg)
        ImageView moreImg;
        @BindView(R.id.cardView)
        CardView cardView;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            initFontSettings();
            // Styling runs once per holder at creation and is not redone on bind, so recycled rows
            // keep it.
            if(disableMoreAndBackground){
             Utils.setViewsVisibility("G",new View[]{moreImg});
            }else {

                cardView.setUseCompatPadding(false);
                cardView.setMaxCardElevation(7);
                cardView.setCardElevation(4);
                Utils.setMargins(context, cardView, 2, 10, 2, 10);
            }
        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings7(authorNameTxt);
            Utils.setMultipleFontSettings5(authorInfoTxt);
        }
    }
}
