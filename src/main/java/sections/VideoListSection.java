/*
 * Shows one section item whose layout holds a nested RecyclerView of videos, backed by a
 * DownloadsAdapter over the section's entityModels list. getItemViewHolder creates the holder, and
 * the holder's constructor builds the adapter. Until a holder is built from a non-empty list,
 * downloadsAdapter stays null: updateEntities and addLoadMoreItems then drop their input, and
 * clearItems only empties the list. Item clicks go to MainActivity. In playlist mode they open the
 * video inside its playlist. Otherwise they log an analytics event and open the video on its own.
 * The "more" button opens saved settings for that item.
 */
package sections;

import activity.MainActivity;

import adapters.DownloadsAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.Consts;
import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.HashMap;

import libs.StatelessSection;

import mall.tv.R;

import models.homepage.EntityModel;

@SuppressWarnings("FieldCanBeLocal")
public class VideoListSection extends StatelessSection {

    /**
     * This same list object is handed to DownloadsAdapter. clearItems and addLoadMoreItems change
     * it in place and then notify the adapter.
     */
    private ArrayList<EntityModel> entityModels;
    private Context context;
    private IHelper.RequestStateDelegate requestStateDelegate;
    private Activity activity;
    /**
     * The first constructor leaves this false and showId at 0, so its item clicks always take the
     * non-playlist branch.
     */
    private boolean isPlaylist = false;
    private DownloadsAdapter downloadsAdapter;
    private int showId;
    /**
     * Holds the most recent holder from getItemViewHolder. It is null until then, and
     * addLoadMoreItems only scrolls once it is set.
     */
    private VideoListViewHolder viewHolder;
    private String parentForAnalytics;

    public VideoListSection(Context context, Activity activity, ArrayList<EntityModel> entityModels, IHelper.RequestStateDelegate requestStateDelegate, String parentForAnalytics) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.video_list_section_layout)
                .build(), 1);
        this.context = context;
        this.entityModels = entityModels;
        this.requestStateDelegate = requestStateDelegate;
        this.activity = activity;
        this.parentForAnalytics = parentForAnalytics;
    }

    public VideoListSection(Context context, Activity activity, ArrayList<EntityModel> entityModels, boolean isPlaylist, final int showId, IHelper.RequestStateDelegate requestStateDelegate, String parentForAnalytics) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.video_list_section_layout)
                .build(), 1);
        this.context = context;
        this.entityModels = entityModels;
        this.requestStateDelegate = requestStateDelegate;
        this.activity = activity;
        this.isPlaylist = isPlaylist;
        this.showId = showId;
        this.parentForAnalytics = parentForAnalytics;
    }

    /**
     * Only clears the list, with no adapter update, if called before the view holder has built the
     * adapter, or when the list was empty at bind time, because downloadsAdapter is then still null.
     */
    public void clearItems(){
        entityModels.clear();
        if(downloadsAdapter != null)
            downloadsAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the items straight to the adapter and leaves entityModels untouched here. If the
     * adapter is not built yet, the call is silently dropped.
     */
    public void updateEntities(ArrayList<EntityModel> items){
        if(downloadsAdapter != null) {
            downloadsAdapter.updateEntities(items);
        }
    }

    public void addLoadMoreItems(ArrayList<EntityModel> items){
        // Null or empty items, or a call made before the adapter exists, make this a no-op; the
        // items are discarded rather than queued. Otherwise the list grows, the adapter is
        // notified, and the recycler jumps to getItemCount() - 1, the adapter's last position.
        if(downloadsAdapter != null && items != null && items.size() > 0){
            entityModels.addAll(items);
            downloadsAdapter.notifyDataSetChanged();
            if(viewHolder != null)
                viewHolder.videosRecycler.scrollToPosition(downloadsAdapter.getItemCount() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // Storing the holder lets addLoadMoreItems scroll it. Constructing the holder also runs
        // initAdapter, so this call is what creates downloadsAdapter.
        viewHolder = new VideoListViewHolder(view);
        return viewHolder;
    }

    class VideoListViewHolder extends RecyclerView.ViewHolder implements DownloadsAdapter.ItemClickListener {
        @BindView(R.id.videosRecycler)
        RecyclerView videosRecycler;

        VideoListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initAdapter();
        }

        private void initAdapter(){
            // With a null or empty list the recycler gets neither an adapter nor a layout manager,
            // and downloadsAdapter stays null. Items added later cannot show until a new holder is
            // created.
            if (entityModels == null || entityModels.isEmpty())
                return;
            downloadsAdapter = new DownloadsAdapter(context, entityModels, true, true, this);
            videosRecycler.setAdapter(downloadsAdapter);
            // Tablets get a two-column grid; other devices get a single vertical list.
            videosRecycler.setLayoutManager(Consts.isTablet ? new GridLayoutManager(context, 2) : new LinearLayoutManager(context));
            videosRecycler.setNestedScrollingEnabled(false);
        }

        @Override
        public void onMoreClick(int position) {
            if (activity == null)
                return;

            ((MainActivity)activity).showSavedSettings("download", downloadsAdapter.getItem(position), downloadsAdapter.getItem(position).shareUrl);
        }

        @Override
        public void onItemClick(EntityModel entityModel, int position) {
            // The item is read back from the adapter by position; the entityModel argument is not
            // used.
            final EntityModel em = downloadsAdapter.getItem(position);
            if(em == null)
                return;
            if(isPlaylist && activity != null){
                // A season index of -1 is passed on as 0, and any other value passes unchanged;
                // for example -1 becomes 0 and 2 stays 2.
                int season = MainActivity.seasonIndex;
                ((MainActivity)activity).openVideowithPlaylist(em.entityId, showId, season == -1 ? 0 : season, position, em);
            }else{
                if(context != null){
                    // A parent of "Search page" logs VIDEO_CLICKED_AFTER_SEARCH, and any other
                    // parent logs VIDEO_CLICKED. Because equals is called on parentForAnalytics,
                    // it must be non-null whenever this branch runs.
                    new SendFirebaseAnalytics(context).sendDetailedAnalytics(parentForAnalytics.equals("Search page") ? BrilalorAnalyticsEnum.VIDEO_CLICKED_AFTER_SEARCH : BrilalorAnalyticsEnum.VIDEO_CLICKED, new HashMap<String, String>() {{
                        put("VideoName", em.title);
                        put("VideoEntityId", String.valueOf(em.entityId));
                        put("Location", parentForAnalytics);
                    }});
                }
                // The event above is sent before this range check, so it is logged even when the
                // position is outside the adapter's range. Only opening the video is skipped in
                // that case.
                if (position < downloadsAdapter.getItemCount() && position >= 0) {
                    if(activity == null)
                        return;
                    // The keyboard is hidden before the video opens.
                    Utils.hideKeyboard(activity);
                    ((MainActivity)activity).openVideoNoThumbnail(em, 0, false);
                }
            }
        }
    }
}
