/*
 * Lists shows as image cards with an optional title and options button, forwarding taps to a
 * ShowClickListener. The first constructor sets hasOptions and parentForAnalytics and leaves
 * hasTitle false, so its titles are hidden. The second sets hasTitle, hasOptions and
 * isFromAccountPage and gives no analytics parent. The flags are applied once when each holder is
 * created, while onBindViewHolder only fills the title and thumbnail and wires the clicks. The
 * entities list is the caller's list, mutated in place by addEntities, clear, clearItems and
 * remove.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ViewHolder> {

    private Context context;
    /**
     * When non-empty, image taps call the onShowClick overload that also receives the title.
     */
    private String parentForAnalytics;
    private ShowClickListener listener;
    private boolean hasOptions;
    private ArrayList<EntityModel> entities;
    private boolean hasTitle;
    private boolean isFromAccountPage;

    public ShowAdapter(Context context,
                       ArrayList<EntityModel> entityItemModels,
                       boolean hasOptions,
                       ShowClickListener listener,String parentForAnalytics) {
        this.entities = entityItemModels;
        this.context = context;
        this.listener = listener;
        this.hasOptions = hasOptions;
        this.parentForAnalytics = parentForAnalytics;


    }
    public ShowAdapter(Context context,
                       ArrayList<EntityModel> entityItemModels,
                       boolean hasTitle,
                       boolean hasOptions,
                       boolean isFromAccountPage,
                       ShowClickListener listener) {
        this.entities = entityItemModels;
        this.context = context;
        this.listener = listener;
        this.hasTitle = hasTitle;
        this.hasOptions = hasOptions;
        this.isFromAccountPage = isFromAccountPage;

    }
    /**
     * Appends after the existing rows, then redraws them all.
     */
    public void addEntities(ArrayList<EntityModel> newItems) {
        entities.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearSelected() {
        notifyDataSetChanged();
    }


    /**
     * Unlike clearItems, this sends no notify, so the RecyclerView must be told separately.
     */
    public void clear() {
        entities.clear();
    }



    public void clearItems() {
        entities.clear();
        notifyDataSetChanged();
    }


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

    public void selectAfterClick(int pos) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ShowAdapter.ViewHolder holder, final int index) {

        final EntityModel model = entities.get(index);

        holder.itemTitle.setText(model.title);

        holder.item_image.setOnClickListener((v) ->
        {
            if (parentForAnalytics != null && !parentForAnalytics.isEmpty()) {
                // entityId is unboxed through intValue, so it must be non-null when the image is
                // tapped.
                listener.onShowClick(model.title, model.entityId.intValue());
            } else {
                listener.onShowClick(model.entityId.intValue());
            }

        });
        holder.optionsLayout.setOnClickListener((v) ->
        {
            // The listener gets the holder's current adapter position, while selectAfterClick gets
            // the index from bind time.
            listener.onMore(holder.getAdapterPosition());
            selectAfterClick(index);
        });

        holder.item_image.setImageURI(Uri.parse(model.thumbnail));



    }

    @Override
    public ShowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.showscateg_item_layout, parent, false));
    }

    public interface ShowClickListener {
        void onShowClick(int pos);
        void onShowClick(String title, int pos);
        void onMore(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rowroot)
        ConstraintLayout rowroot;
        @BindView(R.id.item_image)
        SimpleDraweeView item_image;
        @BindView(R.id.itemTitle)
        TextView itemTitle;
        @BindView(R.id.optionsLayout)
        ConstraintLayout optionsLayout;
        @BindView(R.id.cardView2)
        CardView cardView2;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            initFontSettings();

            // hasTitle is never set by the first constructor, so its rows always drop the title
            // and take the alternative margins.
            if (!hasTitle) {
                Utils.setViewsVisibility(View.GONE, new View[]{itemTitle});
                Utils.setMargins(context, rowroot, 2, 8, 2, 0);
            }
            if (hasOptions) {
                optionsLayout.setVisibility(View.VISIBLE);
                cardView2.setUseCompatPadding(false);
                cardView2.setCardElevation(4);
                Utils.setMargins(context, cardView2, 2, 0, 2, 0);
            }

            // This check runs after the hasOptions block, so on the account page the elevation
            // ends at 0 even when options set it to 4.
            if (isFromAccountPage){
                cardView2.setCardElevation(0);

            }

        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings7(itemTitle);
        }


    }

}
