package fragments.MainActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import helpers.Consts;
import helpers.Utils;
import helpers.abstracts.AShowDetailsFragment;

import libs.CustomScrollView;
import libs.SectionAdapter;

import mall.tv.R;

import models.SerieDetailsModel;
import models.homepage.SectionModel;

import sections.ShowAndChannelDetailsSections.ShowInformationSection;
import sections.ShowAndChannelDetailsSections.ShowSortSection;
import sections.SmartBannerSection;
import sections.VideoListSection;

/**
 * Show page: info, optional banner, sort picker and a paged episode list.
 */
public class ShowDetailsFragment extends AShowDetailsFragment {

    @BindView(R.id.showDetailsContainer) ConstraintLayout showDetailsContainer;
    @BindView(R.id.showDetailsRecycler) RecyclerView showDetailsRecycler;
    @BindView(R.id.customScroller) CustomScrollView customScroller;
    @BindView(R.id.alexaWebView) LinearLayout alexaWebView;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    private VideoListSection videoSection;
    private SectionAdapter sectionAdapter;
    private AdView mAdView;

    /**
     * Filled from the arguments in readData; it stays 0 until then.
     */
    private int SHOW_ID = 0;
    /**
     * Page 0 is the first page. A season response on page 0 replaces the list; later pages append
     * to it.
     */
    private int page = 0;
    /**
     * Default sort sent with the first details request and until the picker changes it.
     */
    private int sortId = 3;
    /**
     * Set by requestSeries and from the last episode section with a non-null id; load more uses it.
     */
    private int seasonId = 0;

    private boolean hasReachedEnd = false;

    public static ShowDetailsFragment newFragment(int showId) {
        Bundle args = new Bundle();
        args.putInt("SHOW_ID", showId);

        ShowDetailsFragment fragment = new ShowDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_details_fragment_with_section, container, false);
        ButterKnife.bind(this, view);

        initPadding();
        initDefaultViews();
        // readData must run before getSerieDetails, or the request would use show id 0.
        readData();
        getSerieDetails(SHOW_ID);

        // init auto scroller
        initEndlessScroller();

        return view;
    }

    public void initPadding() {
        // add bottom padding if -watch video- section is visible
        if (getActivity() != null && ((MainActivity) getActivity()).isVideoOpen && getContext() != null)
            showDetailsContainer.setPadding(0, 0, 0, Utils.getPixelFromDP(getContext(), 75));
        else
            showDetailsContainer.setPadding(0, 0, 0, 0);
    }

    /*** Init Views ***/
    private void readData() {
        Bundle args = getArguments();
        if (args != null)
            SHOW_ID = args.getInt("SHOW_ID");
    }

    private void initDefaultViews() {
        if (getContext() == null) return; /** Check if the fragment was already destroyed **/

        // show loader while fetching series
        onRequestStarted(true);

        // init view helpers
        sectionAdapter = new SectionAdapter();
        showDetailsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        showDetailsRecycler.setNestedScrollingEnabled(false);
        showDetailsRecycler.setAdapter(sectionAdapter);

        // register screen to analytics
        Utils.sendAnalyticsEvent(getActivity(), "ShowDetail - (Android)");

        //call alexa
        Utils.callAlexa(getActivity(), alexaWebView);
    }
    /*** END ***/


    /*** On Item Scroller ***/
    private void initEndlessScroller() {
        customScroller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // on scroll change we are checking when users scroll to bottom of the page
            View view = (View) v.getChildAt(v.getChildCount() - 1);
            if (view == null)
                return;

            // Loads the next page only when scrolling down at the bottom and more pages are left.
            if (scrollY < (view.getMeasuredHeight() - v.getMeasuredHeight()) || scrollY <= oldScrollY)
                return;
            else if (hasReachedEnd)
                return;

            // The page is advanced before the request.
            page++;
            Utils.setViewsVisibility(View.VISIBLE, new View[]{progressBar});

            // get more episodes
            getSeason(seasonId, sortId, page);
        });
    }
    /*** END ***/


    /*** Get data ***/
    private void getSerieDetails(int showId) {
        onRequestStarted(true);

        // The delegate is set on one ApiRequests instance and the call made on another, so this
        // relies on setShowsDelegate keeping shared state.
        new ApiRequests().setShowsDelegate(this);
        new ApiRequests().getSerieDetails(getContext(), showId, sortId, 0);
    }

    private void getSeason(int seasonId, int sortId, int page) {
        new ApiRequests().setShowsDelegate(this);
        new ApiRequests().getSeason(getContext(), seasonId, sortId, page);
    }
    /*** END ***/


    /*** Section Controller ***/
    private boolean addSmartBannerSection() {
        return Consts.homepageModel != null && Consts.homepageModel.configs != null && Consts.homepageModel.configs.banner1AndroidV2 != null && Consts.homepageModel.settings != null && Consts.homepageModel.settings.showHomeSmartBanner;
    }

    private void addVideoSection(SectionModel model) {
        // Assumes 18 items per page: with 40 items, 40/18 = 2, so the end is reached once page is
        // 2 or more.
        if (model.totalEntities / 18 <= page) hasReachedEnd = true;

        // remove old one, otherwise they will stack up
        if (sectionAdapter != null) {
            // Removed by key; adding under the same key again without this would leave several
            // episode lists.
            sectionAdapter.removeSection(VideoListSection.class.getSimpleName());
            sectionAdapter.notifyDataSetChanged();
        }

        videoSection = new VideoListSection(getContext(), getActivity(), model.entities, true, SHOW_ID, this, "Serie details page");
        sectionAdapter.addSection(VideoListSection.class.getSimpleName(), videoSection);

        // keep season id, to be used in order to load more actions
        if (model.id != null)
            seasonId = model.id;

        sectionAdapter.notifyDataSetChanged();
    }
    /*** END ***/


    /*** Delegates ***/
    @Override
    public void onRequestStarted(boolean state) {
        if (getActivity() == null) return;

        ((MainActivity) getActivity()).mallLoader(state);
    }

    @Override
    public void requestSeries(int id, int sortId, int page) {
        // Call series based on sorting changed
        // so reset our variables values
        hasReachedEnd = false;
        this.page = page;
        this.sortId = sortId;
        this.seasonId = id;

        onRequestStarted(true);
        getSeason(id, sortId, page);
    }

    @Override
    public void requestCategory(int id, int sortId) {

    }

    @Override
    public void onShowDetailsCompleted(boolean hasData, SerieDetailsModel serieDetails, String error) {
        // A response arriving after the fragment was hidden or detached is dropped; the loader
        // is turned off in that case.
        if (!isAdded() || !isVisible() || getContext() == null || getActivity() == null || serieDetails == null) {
            onRequestStarted(false);
            return;
        }

        if (hasData) {
            // init show details section
            ShowInformationSection showInformationSection = new ShowInformationSection(getContext(), getActivity(), serieDetails, this);
            sectionAdapter.addSection(ShowInformationSection.class.getSimpleName(), showInformationSection);

            // init smart banner
            if (addSmartBannerSection()) {
                // The banner view is saved so the lifecycle calls can resume, pause and destroy
                // it.
                SmartBannerSection smartBannerSection = new SmartBannerSection(getContext(), Consts.homepageModel.settings.showVideoInfoBanner, false, Consts.homepageModel.configs.banner1AndroidV2, "Serie details page", view -> {
                    mAdView = view;
                });
                sectionAdapter.addSection(SmartBannerSection.class.getSimpleName(), smartBannerSection);
            }

            // The sort picker appears whenever the first section has an entity list, even an empty
            // one; episodes need at least one item.
            if (serieDetails.sections.size() > 0 && serieDetails.sections.get(0).entities != null) {
                // add sorting list
                ShowSortSection showSortSection = new ShowSortSection(getContext(), getActivity(), true, serieDetails, this, this);
                sectionAdapter.addSection(ShowSortSection.class.getSimpleName(), showSortSection);
            }

            // add episodes list, only if show has episodes
            if (serieDetails.sections.size() > 0 && serieDetails.sections.get(0).entities != null && serieDetails.sections.get(0).entities.size() > 0)
                addVideoSection(serieDetails.sections.get(0));

            sectionAdapter.notifyDataSetChanged();
        }

        onRequestStarted(false);
    }

    @Override
    public void onSeasonCompleted(boolean hasData, SectionModel section, String error) {
        if (!isAdded() || !isVisible() || getActivity() == null) return;

        if (hasData) {
            // On page 0 an existing list is emptied and then refilled below. A new section is
            // built from the entities and nothing more is added to it.
            boolean sectionCreated = false;
            if (page == 0 && videoSection != null) {
                // delete old items (might happen when changing pickers)
                videoSection.clearItems();
            } else if (page == 0 && section != null && section.entities != null && section.entities.size() > 0) {
                // create the episodes section if it does not exist yet
                addVideoSection(section);
                sectionCreated = true;
            }

            // automatically identify when shows have reached the end
            if (section != null && section.totalEntities / 18 <= page)
                hasReachedEnd = true;

            // pick up more episodes
            if (!sectionCreated && videoSection != null && section != null && section.entities != null && section.entities.size() > 0)
                videoSection.addLoadMoreItems(section.entities);
        }

        onRequestStarted(false);
        // The progress bar is hidden even when hasData is false, so a failed load more does not
        // leave it spinning.
        Utils.setViewsVisibility(View.GONE, new View[]{progressBar});
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {}
    /*** END ***/

    /*** AdMob Controller ***/
    @Override
    public void onResume() {
        super.onResume();

        Utils.resumeAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);
    }

    @Override
    public void onPause() {
        Utils.pauseAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the previous fragment is resumed.
        Utils.destroyAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);

        // resume the previous fragment
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).resumePreviousFragment();

        super.onDestroy();
    }
    /*** END ***/
}
