/*
 * Shows channels or authors as rows with a logo and two lines of text, in a grid or list layout
 * chosen once by isGrid, and reports taps to an ApiInterface.ChannelItemDelegate.
 * addEntitiesLanding appends and redraws, while updateItems, clear and remove change the list
 * without notifying the RecyclerView. Binding skips null fields. The click handler re-reads the
 * list at tap time, guarded against a null delegate or a list that has shrunk.
 */
package adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.Utils;

import java.util.ArrayList;

import mall.tv.R;

import models.homepage.EntityModel;

public class TopAuthAdapter extends RecyclerView.Adapter<TopAuthAdapter.ViewHolder> {

    private ArrayList<EntityModel> entities;
    private boolean isGrid;
    private ApiInterface.ChannelItemDelegate channelItemDelegate;

    public TopAuthAdapter(boolean isGrid, ArrayList<EntityModel> entities, ApiInterface.ChannelItemDelegate channelItemDelegate) {

        this.isGrid = isGrid;

        this.entities = entities;

        this.channelItemDelegate = channelItemDelegate;
    }


    public void addEntitiesLanding(ArrayList<EntityModel> newItems) {
        entities.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents but sends no notify, so callers must refresh the RecyclerView
     * themselves.
     */
    public void updateItems(ArrayList<EntityModel> newItems) {
        entities.clear();
        entities.addAll(newItems);
    }

    public void clear() {
        entities.clear();
    }

    public void remove(int pos) {
        entities.remove(pos);
    }

    public EntityModel getItem(int pos) {
        return entities.get(pos);
    }

    @Override
    public int getItemCount() {

        // Reports zero rows when the constructor was given a null list.
        if (entities == null) return 0;
        return entities.size();
    }


    @Override
    public void onBindViewHolder(final TopAuthAdapter.ViewHolder holder, final int position) {

        final EntityModel model = entities.get(position);

        if (model.title != null) {
            holder.authorNameTxt.setText(model.title);
        }

        if (model.category != null) {
            holder.authorInfoTxt.setText(model.category);
        }

        // The logo wins when both are set. The thumbnail is used only when the logo is null, and
        // with both null the image is left unchanged.
        if (model.logo != null) {
            holder.channelImg.setImageURI(Uri.parse(model.logo));
        } else if (model.thumbnail != null) {
            holder.channelImg.setImageURI(Uri.parse(model.thumbnail));
        }

        holder.itemView.setOnClickListener((v) ->
        {
            // Reads the list at tap time, not the bound model. With 3 items left, a row bound at
            // position 3 returns without a callback instead of throwing.
            if (channelItemDelegate == null || entities == null || entities.isEmpty() || entities.size() <= position) return;

            channelItemDelegate.onChannelClicked(entities.get(position).title, entities.get(position).entityId);

        });
    }

    @Override
    public TopAuthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return isGrid ? new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_authors_item_layout_with_grid, parent, false)) : new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_authors_item_layout, parent, false));

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.channelImg)
        SimpleDraweeView channelImg;
        @BindView(R.id.authorNameTxt)
        TextView authorNameTxt;
        @BindView(R.id.authorInfoTxt)
        TextView authorInfoTxt;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            initFontSettings();
        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings7(authorNameTxt);
            Utils.setMultipleFontSettings5(authorInfoTxt);
        }
    }
}
