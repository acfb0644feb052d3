/*
 * Sends a search for its query as soon as it is built and again on updateSection. The answer
 * arrives in onSearchCompleted, which may save the query and then rebuilds resultsAdapter with one
 * nested section for each group that has results. The row's view holder only attaches that
 * adapter, so the results and the row can appear in either order. requestLoadMore asks for another
 * page, and onSearchMoreCompleted appends those videos to the videoListSection kept from the last
 * rebuild, using the sort id that rebuild recorded.
 */
package sections.SearchSections;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.IHelper;
import helpers.StorageUtil;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;

import libs.SectionAdapter;
import libs.StatelessSection;

import mall.tv.R;

import models.SearchModel;
import models.homepage.EntityModel;
import models.homepage.SectionModel;

import sections.AuthorsSection;
import sections.SeriesSection;
import sections.VideoListSection;

/**
 * Search screen section with one row that holds the results of a query: the matching channels,
 * shows and videos, each in the section the other screens use for them, in a nested list. More
 * videos are appended by requestLoadMore.
 */
public class SearchResultSection extends StatelessSection implements ApiInterface.SearchDelegate {

    /**
     * Location reported by the result sections' click analytics.
     */
    private static final String PARENT_FOR_ANALYTICS = "Search page";

    private Context context;
    private Activity activity;
    /**
     * The query that saveQuery stores; updateSection changes it before the new request goes out.
     */
    private String query;
    /**
     * Kept in memory and written out whole by saveQuery; when the caller passes a list, it is that
     * list itself.
     */
    private ArrayList<String> savedSearches;
    private IHelper.RequestStateDelegate requestStateDelegate;
    /**
     * When set, a query that answers successfully is stored first in the saved searches.
     */
    private boolean shouldSaveRequest;

    /**
     * Holds the result sections; it outlives the view holder, so results that arrive first are
     * shown once the row is built.
     */
    private SectionAdapter resultsAdapter = new SectionAdapter();
    /**
     * Null until a search returns videos, and reset by every rebuild; load-more results are
     * dropped while it is null.
     */
    private VideoListSection videoListSection;
    /**
     * Sort type sent with load more: the first sort option of the videos of the last search.
     */
    private int videosSortType = 0;

    /**
     * The search request is sent at once; the results fill the section when they arrive.
     */
    public SearchResultSection(Context context, Activity activity, String query, ArrayList<String> savedSearches,
                               IHelper.RequestStateDelegate requestStateDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.search_result_section_layout)
                .build(), 1);

        this.context = context;
        this.activity = activity;
        this.query = query;
        this.savedSearches = savedSearches != null ? savedSearches : new ArrayList<>();
        this.requestStateDelegate = requestStateDelegate;

        // With a null context requestSearch returns without sending, so the section stays empty.
        requestSearch(context, query);
    }

    /**
     * Only affects answers handled after the call; an answer that was already handled is not
     * saved.
     */
    public void setSaveRequest(boolean shouldSaveRequest) {
        this.shouldSaveRequest = shouldSaveRequest;
    }

    /**
     * Searches the new query; its results replace the current ones when they arrive.
     */
    public void updateSection(Context context, String query) {
        this.query = query;
        requestSearch(context, query);
    }

    /**
     * Asks for the given page of the query's videos; they are appended to the videos shown.
     */
    public void requestLoadMore(Context context, String query, int page) {
        // Sends nothing without a context. The page is whatever the caller passes; the sort is 0
        // until a full search brings sort options, and after that it is the last one recorded.
        if (context == null) return;

        new ApiRequests().setSearchDelegate(this);
        new ApiRequests().getSearchMore(context, query, videosSortType, page);
    }

    private void requestSearch(Context context, String query) {
        if (context == null) return;

        new ApiRequests().setSearchDelegate(this);
        new ApiRequests().getSearch(context, query, 0);
    }

    @Override
    public void onSearchCompleted(boolean success, SearchModel searchModel, String operation) {
        // Called before the checks, so the delegate hears false even when the search failed.
        requestStateDelegate.onRequestStarted(false);

        // On failure the previous results stay on screen.
        if (!success || searchModel == null) return;

        if (shouldSaveRequest)
            saveQuery();

        showResults(searchModel);
    }

    @Override
    public void onSearchMoreCompleted(boolean success, SearchModel searchModel, String operation) {
        requestStateDelegate.onRequestStarted(false);

        if (!success || searchModel == null || videoListSection == null) return;

        // Takes the flat videos list when there is one, otherwise the entities of videosSection,
        // otherwise null; an answer that has only videosSection passes its entities.
        ArrayList<EntityModel> videos = searchModel.videos != null ? searchModel.videos
                : searchModel.videosSection != null ? searchModel.videosSection.entities : null;
        videoListSection.addLoadMoreItems(videos);
    }

    /**
     * Channels first, then shows, then videos, so the videos that load more appends stay last.
     * A group without entities is left out.
     */
    private void showResults(SearchModel searchModel) {
        // The old sections and the old video section are dropped first, so results of two searches
        // never mix and load more cannot reach the old list.
        resultsAdapter.removeAllSections();
        videoListSection = null;

        if (hasEntities(searchModel.channelsSection))
            resultsAdapter.addSection(AuthorsSection.class.getSimpleName(),
                    new AuthorsSection(context, activity, searchModel.channelsSection.entities, true, PARENT_FOR_ANALYTICS));

        if (hasEntities(searchModel.seriesSection))
            resultsAdapter.addSection(SeriesSection.class.getSimpleName(),
                    new SeriesSection(context, activity, searchModel.seriesSection, false, PARENT_FOR_ANALYTICS));

        if (hasEntities(searchModel.videosSection)) {
            // With sort options [a, b], load more uses a's sortId; without options the earlier
            // value stays.
            if (searchModel.videosSection.sortOptions != null && !searchModel.videosSection.sortOptions.isEmpty())
                videosSortType = searchModel.videosSection.sortOptions.get(0).sortId;
            videoListSection = new VideoListSection(context, activity, searchModel.videosSection.entities,
                    requestStateDelegate, PARENT_FOR_ANALYTICS);
            resultsAdapter.addSection(VideoListSection.class.getSimpleName(), videoListSection);
        }

        // One notify after all sections are added redraws the nested list once.
        resultsAdapter.notifyDataSetChanged();
    }

    private boolean hasEntities(SectionModel sectionModel) {
        // A null section, null entities and an empty entity list all count as no results.
        return sectionModel != null && sectionModel.entities != null && !sectionModel.entities.isEmpty();
    }

    /**
     * Moves the query to the front of the saved searches, once, and stores them.
     */
    private void saveQuery() {
        // A blank or whitespace-only query is never saved.
        if (context == null || query == null || query.trim().isEmpty()) return;

        // Removing first keeps each query only once: saving "b" into [a, b, c] gives [b, a, c].
        savedSearches.remove(query);
        savedSearches.add(0, query);
        new StorageUtil(context).storeSearches(savedSearches);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new SearchResultViewHolder(view);
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.searchResultRecycler)
        RecyclerView searchResultRecycler;

        SearchResultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The view holder may be built before or after the results arrive; either way it shows
            // the adapter's current sections.
            searchResultRecycler.setLayoutManager(new LinearLayoutManager(context));
            // The search screen's scroll view does the scrolling, and its end asks for more.
            searchResultRecycler.setNestedScrollingEnabled(false);
            searchResultRecycler.setAdapter(resultsAdapter);
        }
    }
}
