/*
 * Shows one category as sections in a RecyclerView and loads its videos page by page. onCreateView
 * binds the views, builds an empty SectionAdapter, reads the category id from the arguments and
 * asks ApiRequests for page 0. The answer returns through onCategoryCompleted, which on the first
 * page adds the information, series, channels, sort and video sections. Reaching the bottom of
 * customScroller asks for the next page. A sort change calls requestCategory, which replaces the
 * video list instead of rebuilding the sections. The fields page, sortType, isLoading and
 * hasChangedSortType are shared by these paths and must match the request in flight.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.IHelper;
import helpers.Utils;

import libs.CustomScrollView;
import libs.SectionAdapter;

import mall.tv.R;

import models.CategoryModel;

import sections.AuthorsSection;
import sections.SeriesSection;
import sections.ShowAndChannelDetailsSections.ShowInformationSection;
import sections.ShowAndChannelDetailsSections.ShowSortSection;
import sections.VideoListSection;

/**
 * Acts as its own delegate for category responses, loader state and sort changes, so those
 * callbacks land on this instance.
 */
public class CategoryDetailsFragment extends Fragment implements ApiInterface.CategoryDelegate, IHelper.RequestStateDelegate, IHelper.ShowSortSectionDelegate {

    /**
     * The four view fields are filled by ButterKnife.bind in onCreateView and are null before it.
     */
    @BindView(R.id.categoryDetailsRecycler)
    RecyclerView categoryDetailsRecycler;
    /**
     * Its scroll listener drives paging; the RecyclerView inside has nested scrolling turned off.
     */
    @BindView(R.id.customScroller)
    CustomScrollView customScroller;
    @BindView(R.id.alexaWebView)
    LinearLayout alexaWebView;
    /**
     * Shown while a further page loads and hidden after every response.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Created anew in each onCreateView, so sections from an earlier view are not carried over;
     * readData resets the paging state to match.
     */
    private SectionAdapter sectionAdapter;
    /**
     * Category id from the arguments; 0 until readData runs.
     */
    private int CATEGORY_ID = 0;
    private ApiRequests apiRequests;
    /**
     * Zero-based page last asked for; the scroller raises it before a request and a failed
     * response lowers it again.
     */
    private int page = 0;
    /**
     * Sort sent with every request; the first request uses this starting value and requestCategory
     * replaces it.
     */
    private int sortType = 3;
    /**
     * Set on the first page that has videos; later pages and sort changes add to or clear it, and
     * while it is null they add nothing.
     */
    private VideoListSection videoSection;
    /**
     * Guards the endless scroller so only one page request runs at a time; each request sets it
     * and a response that adds videos or a failed request clears it.
     */
    private boolean isLoading;
    private boolean hasReachedEnd = false;
    /**
     * Set by requestCategory so a page-0 response replaces the video list instead of adding all
     * sections again; cleared after every response.
     */
    private boolean hasChangedSortType = false;

    public CategoryDetailsFragment() {
    }

    /**
     * The CATEGORY_ID key must match the one readData reads back.
     */
    public static CategoryDetailsFragment newFragment(int categoryId) {
        //Add categoryId to the bundle to send it as an argument to the fragment
        Bundle bundle = new Bundle();
        bundle.putInt("CATEGORY_ID", categoryId);

        CategoryDetailsFragment fragment = new CategoryDetailsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_details, container, false);
        ButterKnife.bind(this, view);
        // Created before readData, which sends the first request through it; initDefaultViews also
        // runs first so sectionAdapter exists before onCategoryCompleted uses it.
        this.apiRequests = new ApiRequests();
        //Init views
        initDefaultViews();

        //Read values from bundle and categoryId
        readData();

        //Init custom endless scroller
        initEndlessScroller();

        return view;
    }

    /**
     * Read the values from the bundle(categoryId)
     */
    private void readData() {
        Bundle inBundle = getArguments();
        // Without arguments nothing is requested and the list stays empty.
        if (inBundle != null) {
            CATEGORY_ID = inBundle.getInt("CATEGORY_ID");
            // A recreated view has a new empty adapter, so start again from the first page.
            this.page = 0;
            this.videoSection = null;
            this.hasChangedSortType = false;

            //Get category details
            this.getCategoryDetails(this.sortType, this.page);
        }
    }

    /**
     * Endless scroller
     */
    private void initEndlessScroller() {
        // With a content child 3000 px tall and a scroller 1000 px tall, any scrollY of 2000 or
        // more counts as the bottom, but only while scrolling down.
        this.customScroller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            if (v.getChildAt(v.getChildCount() - 1) != null) {

                if (scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (scrollY > oldScrollY) {

                        // A pending request, or an empty page that left isLoading set, stops
                        // paging here before page is raised.
                        if (this.isLoading) return;

                        this.page++; //increase the page counter

                        //Set progressbar visible
                        Utils.setViewsVisibility(View.VISIBLE, this.progressBar);

                        //Request Category data
                        getCategoryDetails(this.sortType, this.page);
                    }
                }
            }
        });
    }

    /**
     * Init Views
     */
    private void initDefaultViews() {
        // Without a context nothing is built and sectionAdapter stays null.
        if (this.getContext() == null) return;

        this.sectionAdapter = new SectionAdapter(0);
        this.categoryDetailsRecycler.setNestedScrollingEnabled(false);
        this.categoryDetailsRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.categoryDetailsRecycler.setAdapter(this.sectionAdapter);

        //Trigger google analytics
        Utils.sendAnalyticsEvent(this.getActivity(), "CategoryDetails - (Android)");

        //Call alexa
        Utils.callAlexa(this.getActivity(), this.alexaWebView);
    }

    /**
     * Request category
     */
    private void getCategoryDetails(int sortType, int page) {
        // Set before the call so the scroller cannot send a second request for the same page.
        this.isLoading = true;
        this.apiRequests.setCategoryDelegate(this);
        this.apiRequests.getCategory(this.getContext(), this.CATEGORY_ID, sortType, page);
    }

    /**
     * Writes nothing; the category id comes back from the arguments when the view is recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onRequestStarted(boolean requestStarted) {
        // Skipped once detached; the cast requires the host activity to be MainActivity.
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).mallLoader(requestStarted);
    }

    /**
     * Called by the sort section with the new sort and page; the flag makes a page-0 response
     * clear the current videos.
     */
    @Override
    public void requestCategory(int sortType, int page) {
        this.page = page;
        this.sortType = sortType;
        this.hasChangedSortType = true;

        //Request category
        this.getCategoryDetails(this.sortType, this.page);
    }

    @Override
    public void requestChannel(int sortType, int page) {
    }

    @Override
    public void requestSeries(int sortType, int page, int seriesId) {
    }

    @Override
    public void onCategoryCompleted(boolean success, CategoryModel data, String errorMessage) {
        if (success) {
            if (this.page == 0) {
                // Sort change: old videos are cleared and the new ones added; with no videos in
                // the answer the list stays as it was and isLoading stays set.
                if (this.hasChangedSortType) {
                    if (this.videoSection != null
                            && data != null
                            && data.videos != null
                            && data.videos.entities != null
                            && data.videos.entities.size() > 0) {

                        this.videoSection.clearItems();
                        this.videoSection.addLoadMoreItems(data.videos.entities);
                        this.isLoading = false;
                    }

                } else {
                    //first request
                    ShowInformationSection showInformationSection = new ShowInformationSection(this.getContext(), this.getActivity(), false, true, data, this);
                    this.sectionAdapter.addSection(ShowInformationSection.class.getSimpleName(), showInformationSection);

                    if (data.series != null
                            && data.series.entities != null
                            && data.series.entities.size() > 0) {

                        //Series Section
                        SeriesSection seriesSection = new SeriesSection(this.getContext(), this.getActivity(), data.series, false, "Serie details page");
                        this.sectionAdapter.addSection(SeriesSection.class.getSimpleName(), seriesSection);
                    }

                    if (data.channels != null
                            && data.channels.entities != null
                            && data.channels.entities.size() > 0) {

                        //Channels Section
                        AuthorsSection authorsSection = new AuthorsSection(this.getContext(), this.getActivity(), data.channels.entities, "Channel details page");
                        this.sectionAdapter.addSection(AuthorsSection.class.getSimpleName(), authorsSection);
                    }

                    if (data.videos != null
                            && data.videos.entities != null
                            && data.videos.entities.size() > 0) {

                        //ShowSortSection
                        ShowSortSection showSortSection = new ShowSortSection(this.getContext(), this.getActivity(), true, data, this, this);
                        this.sectionAdapter.addSection(ShowSortSection.class.getSimpleName(), showSortSection);

                        //VideoListSection
                        this.videoSection = new VideoListSection(this.getContext(), this.getActivity(), data.videos.entities, true, data.id, this, "Channel details page");
                        this.sectionAdapter.addSection(VideoListSection.class.getSimpleName(), this.videoSection);
                    }

                    //Set isLoading false
                    this.isLoading = false;

                    //Notify Adapter
                    this.sectionAdapter.notifyDataSetChanged();
                }
            } else {
                // Later page: videos are appended; an empty page leaves isLoading set, which stops
                // the scroller from asking for more.
                if (this.videoSection != null
                        && data != null
                        && data.videos != null
                        && data.videos.entities != null
                        && data.videos.entities.size() > 0) {

                    this.videoSection.addLoadMoreItems(data.videos.entities);
                    this.isLoading = false;
                } else {
                    this.isLoading = true;
                }
            }
        } else {
            // Let the scroller request the same page again.
            if (this.page > 0) this.page--;
            this.isLoading = false;
        }

        // Reset after every response, so only the one answering requestCategory takes the replace
        // path.
        this.hasChangedSortType = false;

        //Set progressbar gone
        Utils.setViewsVisibility(View.GONE, this.progressBar);

        // Hides the MainActivity loader.
        this.onRequestStarted(false);
    }
}
