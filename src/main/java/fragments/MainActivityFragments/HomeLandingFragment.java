/*
 * Shows one home-page section as a paged list. newFragment puts the section id, title and landing
 * type into the argument bundle. The landing type picks the one section placed in the adapter: a
 * series grid, an authors grid or a video list. Pages are fetched through ApiRequests with this
 * fragment as the delegate. Each response lands in onSectionCompleted, which appends its entities
 * through addEntities and updates page and isLoading. The scroll listener asks for the next page
 * at the bottom, and the inflated view is cached in Consts.HomeLandingView until onDestroy clears
 * it.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;
import helpers.enums.LandingTypeEnum;

import java.util.ArrayList;

import libs.CustomScrollView;
import libs.SectionAdapter;
import libs.StickyHeadersLinearLayoutManager;

import mall.tv.R;

import models.homepage.EntityModel;
import models.homepage.SectionModel;

import sections.AccountSections.SubscribedAuthorsSection;
import sections.AuthorsSection;
import sections.LargeVideoSection;
import sections.ShowsGridSection;
import sections.VideoHorizontalSection;

public class HomeLandingFragment extends Fragment implements
        IHelper.RequestStateDelegate, ApiInterface.SectionLandingDelegate {

    @BindView(R.id.titleTxt)
    TextView titleTxt;
    /**
     * Filled by readData from the arguments; stays 0 when the fragment has no bundle.
     */
    private int SECTION_ID;
    private String SECTION_TITLE;
    /**
     * Null when no arguments are set, in which case initViews falls through to the video section.
     */
    private LandingTypeEnum LANDING_TYPE;
    private SectionAdapter sectionAdapter;
    private ShowsGridSection showsGridSection;
    private VideoHorizontalSection videoSection;
    private AuthorsSection authorsSection;
    /**
     * Zero-based index of the last requested page; the scroll listener increments it before each
     * request and a failed response steps it back.
     */
    private int page = 0;
    /**
     * True while a request is in flight, and also left true after an empty page so the scroll
     * listener stops asking for more.
     */
    private boolean isLoading = false;

    @BindView(R.id.alexaWebView)
    LinearLayout alexaWebView;

    @BindView(R.id.customScroller)
    CustomScrollView customScroller;

    @BindView(R.id.homeLandingContainer)
    ConstraintLayout homeLandingContainer;

    @BindView(R.id.landingRecycler)
    RecyclerView landingRecycler;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Stores the three values in the argument bundle under the keys that readData reads back, so
     * they are restored when the system recreates the fragment.
     */
    public static HomeLandingFragment newFragment(int sectionID, String sectionTitle, LandingTypeEnum landingType) {
        Bundle bundle = new Bundle();
        bundle.putInt("SECTION_ID", sectionID);
        bundle.putString("SECTION_TITLE", sectionTitle);
        bundle.putSerializable("LANDING_TYPE", landingType);

        HomeLandingFragment fragment = new HomeLandingFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that this instance cached in Consts is returned as is, so none of the binding,
        // loading or scroll setup below runs again for it; one cached by another instance is not
        // reused.
        if (Consts.HomeLandingView != null && titleTxt != null
                && Consts.HomeLandingView.findViewById(R.id.titleTxt) == titleTxt) {
            return Consts.HomeLandingView;
        }

        // Reached on first creation, while titleTxt is still null, or when the cached view belongs
        // to another instance.
        View rootView = inflater.inflate(R.layout.landing_fragment_with_sections, container, false);
        ButterKnife.bind(this, rootView);

        // Shows the activity loader before the first page request; onSectionCompleted hides it
        // again.
        onRequestStarted(true);

        // Arguments must be read first: initViews uses the title and landing type, and the first
        // request uses SECTION_ID.
        readData();

        // Creates sectionAdapter and the section object that addEntities later appends each page
        // to.
        initViews();

        //get section content
        getSectionContent(SECTION_ID, page);

        //infinite load more initializer
        initInfiniteLoadMore();

        return rootView;
    }

    /**
     * read arguments
     */
    private void readData() {
        Bundle bundle = getArguments();
        // Every new view starts again from the first page, even when the fragment instance is
        // reused.
        page = 0;
        if (bundle == null)
            return;

        SECTION_ID = bundle.getInt("SECTION_ID", 0);
        SECTION_TITLE = bundle.getString("SECTION_TITLE", "");
        // Cast back from the Serializable stored by newFragment; null if the key is absent.
        LANDING_TYPE = (LandingTypeEnum) bundle.get("LANDING_TYPE");
    }

    /**
     * init views with default data
     */
    private void initViews() {
        //null guards
        if (getActivity() == null || getContext() == null)
            return;

        //set header title
        titleTxt.setText(SECTION_TITLE);

        //alexa
        Utils.callAlexa(getActivity(), alexaWebView);

        initPadding();

        //init adapter
        sectionAdapter = new SectionAdapter(0);

        //add sections
        if (LANDING_TYPE == LandingTypeEnum.SERIES) {
            // Each branch starts its section with an empty list; entities arrive later through
            // addEntities as pages load.
            addSeriesSection(new ArrayList<>());
            Utils.sendAnalyticsEvent(getActivity(), "MoreVideos - (SERIES)");
        } else if (LANDING_TYPE == LandingTypeEnum.CHANNEL) {
            addChannelSection(new ArrayList<>());
            Utils.sendAnalyticsEvent(getActivity(), "MoreVideos - (CHANNELS)");
        } else {
            addVideosSection(new SectionModel());
            Utils.sendAnalyticsEvent(getActivity(), "MoreVideos - (Android)");
        }

        landingRecycler.setAdapter(sectionAdapter);
        landingRecycler.setLayoutManager(new StickyHeadersLinearLayoutManager<>(getContext()));
        // The recycler does not scroll on its own, so scrolling goes through the outer
        // CustomScrollView that the load-more listener watches.
        landingRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Reserves 75dp at the bottom only while MainActivity reports an open video, and clears the
     * padding otherwise; the cast assumes the host is MainActivity.
     */
    public void initPadding() {
        if (getActivity() == null || !((MainActivity) getActivity()).isVideoOpen || getContext() == null)
            homeLandingContainer.setPadding(0, 0, 0, 0);
        else
            homeLandingContainer.setPadding(0, 0, 0, Utils.getPixelFromDP(getContext(), 75));
    }

    /**
     * init infinite scroller
     */
    private void initInfiniteLoadMore() {
        customScroller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // on scroll change we are checking when users scroll as bottom.
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                // Loads when the bottom of the last child is in view. With a child 3000px tall and
                // a scroller 1000px tall, any downward scroll reaching scrollY 2000 or more
                // triggers it, and isLoading stops repeated events from requesting the same page
                // twice.
                if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                        scrollY > oldScrollY && !isLoading) {
                    //show loader
                    Utils.setViewsVisibility(View.VISIBLE, progressBar);

                    //get section content
                    getSectionContent(SECTION_ID, ++page);
                }
            }
        });
    }

    /**
     * get section content
     *
     * @param sectionID section id
     * @param page      page to fetch
     */
    private void getSectionContent(int sectionID, int page) {
        // Set before the call so that further bottom hits are ignored until onSectionCompleted
        // clears the flag.
        isLoading = true;

        // Passes this fragment as the SectionLandingDelegate, so the result comes back through
        // onSectionCompleted.
        new ApiRequests().getSectionVideos(getContext(), sectionID, page, this);
    }

    /**
     * add series section
     *
     * @param seriesList series list
     */
    private void addSeriesSection(ArrayList<EntityModel> seriesList) {
        if (getContext() == null || getActivity() == null || sectionAdapter == null)
            return;

        // Clears the adapter so that it holds only one section at a time.
        sectionAdapter.removeAllSections();

        // The count argument is 5 on tablets and 2 otherwise; the field is kept so that
        // addEntities can reach its seriesAdapter.
        showsGridSection = new ShowsGridSection(getContext(), getActivity(), seriesList, Utils.isTablet() ? 5 : 2, this, "Home landing page");
        sectionAdapter.addSection(ShowsGridSection.class.getSimpleName(), showsGridSection);
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * add channels section
     *
     * @param channels section channels
     */
    private void addChannelSection(ArrayList<EntityModel> channels) {
        if (getContext() == null || getActivity() == null || sectionAdapter == null)
            return;

        sectionAdapter.removeAllSections();

        // The count argument is 5 on tablets and 3 otherwise; addEntities reaches this section's
        // adapter through the field.
        authorsSection = new AuthorsSection(getContext(), getActivity(), channels, false,
                false, true, Utils.isTablet() ? 5 : 3, "Home landing page");
        sectionAdapter.addSection(SubscribedAuthorsSection.class.getSimpleName(), authorsSection);
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * add videos section
     *
     * @param videos section videos
     */
    private void addVideosSection(SectionModel videos) {
        if (getContext() == null || sectionAdapter == null)
            return;

        sectionAdapter.removeAllSections();

        // A null or empty entity list is replaced by a new empty list, so the section never
        // receives null.
        videoSection = new VideoHorizontalSection(getContext(), getActivity(),
                videos != null && videos.entities != null && !videos.entities.isEmpty() ? videos.entities : new ArrayList<>(),
                false, false, 1, true, "Home landing page");
        sectionAdapter.addSection(LargeVideoSection.class.getSimpleName(), videoSection);
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * add section entities
     *
     * @param section section entities
     */
    private void addEntities(SectionModel section) {
        // Missing or empty pages change nothing, and the view is not cached for them.
        if (section == null || section.entities == null || section.entities.isEmpty())
            return;

        // Caches the current view in the shared Consts field, which onCreateView checks so it can
        // return this view unchanged when this same instance is asked for a view again.
        Consts.HomeLandingView = getView();

        // Appends to the section that initViews created for this landing type; if that section or
        // its adapter is absent, the page is dropped.
        switch (LANDING_TYPE) {
            case VIDEOS:
                if (videoSection != null && videoSection.videoHorizontalAdapter != null)
                    videoSection.addVideos(section.entities);
                break;
            case CHANNEL:
                if (authorsSection != null && authorsSection.adapter != null)
                    authorsSection.adapter.addEntitiesLanding(section.entities);
                break;
            case SERIES:
                if (showsGridSection != null && showsGridSection.seriesAdapter != null)
                    showsGridSection.seriesAdapter.addEntities(section.entities);
                break;
        }
    }

    /**
     * back btn click
     */
    @OnClick({R.id.backBtnLayout, R.id.backImg})
    public void backBtnClicked() {
        if (getActivity() == null)
            return;

        // Restores MainActivity's previous selection before popping the back stack; any exception,
        // such as a ClassCastException from another host, is swallowed.
        try {
            ((MainActivity) getActivity()).selectedFragment = ((MainActivity) getActivity()).previousFragment;
            getActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception ignore) {
        }
    }

    //region Delegate Methods

    /**
     * delegate method when request has been started
     *
     * @param isStart boolean if request is started or ended
     */
    @Override
    public void onRequestStarted(boolean isStart) {
        // Forwards the start or end flag to MainActivity's loader; skipped once the fragment is
        // detached.
        if (getActivity() == null)
            return;

        ((MainActivity) getActivity()).mallLoader(isStart);
    }

    //endregion

    //region API Delegates

    /**
     * api delegate response
     *
     * @param success section success boolean
     * @param section section model
     * @param message section response message
     */
    @Override
    public void onSectionCompleted(boolean success, SectionModel section, String message) {
        // A response that arrives after detach is ignored, so page keeps its value and isLoading
        // stays true.
        if (getActivity() == null)
            return;

        if (success && section != null) {
            addEntities(section);

            // An empty page marks the end of the list: page resets to 0 and isLoading stays true,
            // so scrolling no longer triggers requests for this view.
            if (section.entities == null || section.entities.isEmpty()) {
                page = 0;
                isLoading = true;
            } else
                isLoading = false;
        } else {
            // A failed or missing page allows the same page to be requested again.
            isLoading = false;
            // Undoes the scroll listener's increment: a failure on page 3 leaves page at 2, so the
            // next bottom hit asks for page 3 again.
            if (page > 0)
                page--;
        }

        // The activity loader and the bottom progress bar are hidden for success and failure
        // alike.
        onRequestStarted(false);

        Utils.setViewsVisibility(View.GONE, progressBar);
    }

    //endregion

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // no state is saved
    }

    @Override
    public void onDestroy() {
        // Clears the shared cache so that it no longer holds this fragment's view after
        // destruction.
        Consts.HomeLandingView = null;

        super.onDestroy();
    }
}
