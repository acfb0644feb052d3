/*
 * Shows series as image-only rows and reports a tapped row's title and entity id to an
 * ApiInterface.SerieItemDelegate. updateEntites replaces the contents of the held list and
 * redraws, while clear and remove mutate it without notifying. Each holder keeps its inflated root
 * view so that binding can attach the click listener to the whole row.
 */
package adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import mall.tv.R;

import models.homepage.EntityModel;

public class ShowsAdapter extends RecyclerView.Adapter<ShowsAdapter.ViewHolder> {

    private ArrayList<EntityModel> entities;
    private ApiInterface.SerieItemDelegate serieItemDelegate;

    public ShowsAdapter(ArrayList<EntityModel> entitites, ApiInterface.SerieItemDelegate serieItemDelegate) {

        this.entities = entitites;
        this.serieItemDelegate = serieItemDelegate;
    }

    public void updateEntites(ArrayList<EntityModel> newEntities) {

        entities.clear();

        entities.addAll(newEntities);

        notifyDataSetChanged();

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
    public void onBindViewHolder(final ShowsAdapter.ViewHolder holder, final int index) {

        final EntityModel model = entities.get(index);

        // A null thumbnail leaves the image unset, so a recycled row keeps its previous picture.
        if (model.thumbnail != null) {
            holder.item_image.setImageURI(Uri.parse(model.thumbnail));
        }

        holder.rootView.setOnClickListener((v) ->
                {
                    // Uses the model captured at bind time, so a shrunk list does not matter.
                    serieItemDelegate.onSeriesClicked(model.title, model.entityId);

                }
        );


    }

    @Override
    public ShowsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shows_item_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image)
        SimpleDraweeView item_image;

        /**
         * Set by hand rather than bound, because it is the inflated view itself, the same object
         * passed to super as itemView.
         */
        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }

    }

}
