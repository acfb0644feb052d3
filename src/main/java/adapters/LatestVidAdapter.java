/*
 * Shows EntityModel videos as rows with title, a "series - date" subtitle, duration, a thumbnail
 * and a series image. Row taps go to a VideoItemDelegate with the entity at the tapped position.
 * The list is the caller's own list, held by reference. addEntities appends to it and redraws,
 * while clear and remove change it without notifying.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.Utils;

import java.util.ArrayList;

import libs.GlideApp;

import mall.tv.R;

import models.homepage.EntityModel;

public class LatestVidAdapter extends RecyclerView.Adapter<LatestVidAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.videoRowImgF)
        SimpleDraweeView videoRowImgF;
        @BindView(R.id.videoAuthorImg)
        SimpleDraweeView videoAuthorImg;
        @BindView(R.id.videoRowTitle)
        TextView videoRowTitle;
        @BindView(R.id.videoSubtitleTxt)
        TextView videoSubtitle;
        @BindView(R.id.videoRowDuration)
        TextView videoRowDuration;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Looks up the entity at click time through getAdapterPosition; a null delegate makes
            // taps do nothing.
            view.setOnClickListener(view1 -> {
                if (videoItemDelegate != null) {
                    videoItemDelegate.onVideoClicked(entities.get(getAdapterPosition()));
                }
            });

            Utils.setMultipleFontSettings7(videoRowTitle);
            Utils.setMultipleFontSettings5(videoSubtitle);
        }
    }

    private ArrayList<EntityModel> entities = null;
    private Context context;
    private ApiInterface.VideoItemDelegate videoItemDelegate;

    public LatestVidAdapter(Context context, ArrayList<EntityModel> entities, ApiInterface.VideoItemDelegate videoItemDelegate) {
        this.entities = entities;
        this.context = context;
        this.videoItemDelegate = videoItemDelegate;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same batch shows those videos
     * twice.
     */
    public void addEntities(ArrayList<EntityModel> entityModels) {
        entities.addAll(entityModels);
        notifyDataSetChanged();
    }

    public void clear() {
        this.entities.clear();
    }

    public void remove(int position) {
        this.entities.remove(position);
    }

    public EntityModel getItem(int position) {
        return this.entities.get(position);
    }

    @Override
    public int getItemCount() {
        return this.entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final EntityModel entity = this.entities.get(position);
        holder.videoRowTitle.setText(entity.title);
        // Joined with " - "; a null serieName or publishDate is shown as the text "null" by string
        // concatenation.
        holder.videoSubtitle.setText(entity.serieName + " - " + entity.publishDate);
        holder.videoRowDuration.setText(entity.duration);

        // Both images load only when thumbnailUrl is non-null, and the series image comes from
        // serieImageUrl through Glide. With a null thumbnail, a recycled holder keeps its previous
        // images.
        if (entity.thumbnailUrl != null) {
            GlideApp.with(context).load(entity.serieImageUrl).into(holder.videoAuthorImg);
            holder.videoRowImgF.setImageURI(Uri.parse(entity.thumbnailUrl));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_layout, parent, false));
    }
}
