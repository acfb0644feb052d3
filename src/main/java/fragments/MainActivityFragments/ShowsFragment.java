/*
 * Shows a paged grid of shows under a row of section tabs, requesting pages through ApiRequests
 * and handling every reply in onShowsCompleted. onCreateView resets paging and calls getSeries,
 * which either replays the cached first page in Consts.showsSectionModel or requests page page of
 * section activeSectionId. The first successful reply builds the adapter with a title section and
 * a grid section. Later replies either replace the grid (after a tab change or swipe refresh, when
 * newTabSelected is set) or append to it (endless scroll). The progress bar's visibility doubles
 * as the in-flight guard for endless scroll, and each reply hides it whether it succeeded or
 * failed.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import helpers.LinearLayoutManagerWrapper;
import helpers.Utils;

import java.util.ArrayList;

import libs.CustomScrollView;
import libs.RefreshLayoutExIntercepter;
import libs.SectionAdapter;

import mall.tv.R;

import models.SerieDetailsModel;
import models.homepage.EntityModel;
import models.homepage.SectionModel;

import sections.SectionTitleSection;
import sections.ShowsGridSection;

public class ShowsFragment extends Fragment implements IHelper.RequestStateDelegate, IHelper.InternetConnectionDelegate, ApiInterface.ShowsDelegate, ApiInterface.SectionTitleItemDelegateWithView {
    @BindView(R.id.showsContainer) ConstraintLayout showsContainer;
    @BindView(R.id.customScroller) CustomScrollView customScrollView;
    @BindView(R.id.showsFragmentRecycler) RecyclerView showsFragmentRecycler;
    @BindView(R.id.alexaWebView) LinearLayout alexaWebView;
    @BindView(R.id.mallTvImg) ImageView mallTvImg;
    @BindView(R.id.swipeRefresher) RefreshLayoutExIntercepter swipeRefresher;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    /**
     * Null until initFirstTimeSections succeeds; onShowsCompleted reads a null here as the cue for
     * first-time setup instead of appending.
     */
    private SectionAdapter sectionAdapter;
    /**
     * Grid section that later replies append to or replace; it stays null when the first reply had
     * no entities.
     */
    private ShowsGridSection showsListSection;
    private SectionTitleSection sectionTitleSection;
    /**
     * Tab view of the last clicked section, handed back with currentPosition to
     * sectionTitleSection after each non-replacing reply so that tab stays selected.
     */
    private View recyclerItemSelection;

    /**
     * Zero-based page index sent with the next request; endless scroll increments it, while
     * refresh and tab changes reset it to 0.
     */
    private int page = 0;
    /**
     * Section sent with each request; only replies for section 0, page 0 are cached. It is not
     * reset in onCreateView, so a recreated view reloads the last chosen section.
     */
    private int activeSectionId = 0;
    private int currentPosition = 0;

    /**
     * True when the next reply must replace the grid's contents instead of appending to them.
     */
    private boolean newTabSelected = false;
    /**
     * Set once the adapter and sections exist, so initFirstTimeSections runs at most once per
     * view.
     */
    private boolean firstTimeSetup = false;
    /**
     * Set once the reply's total shows no further pages; it blocks endless-scroll requests until a
     * refresh or tab change clears it.
     */
    private boolean isEndReached = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.shows_fragment_with_sections_layout, container, false);
        ButterKnife.bind(this, rootView);

        /* -==- Initialize the header logo -==- */
        Utils.initHeaderIcon(mallTvImg, getContext());

        // Back from a page, the kept fragment gets a new view: its grid is built again from page 0.
        firstTimeSetup = false;
        sectionAdapter = null;
        showsListSection = null;
        newTabSelected = false;
        page = 0;
        isEndReached = false;

        initPadding();
        initDefaultViews();
        initSwipeRefresher();
        // The loader stays on until onShowsCompleted turns it off, which happens at once when
        // getSeries replays the cached model.
        onRequestStarted(true);

        getSeries();
        initEndlessScroll();

        return rootView;
    }

    private void initDefaultViews() {
        if (getActivity() == null) return;
        Utils.callAlexa(getActivity(), alexaWebView);

        Utils.sendAnalyticsEvent(getActivity(), "Shows - (Android)");

        /* -==- Select the Shows button. (Categories fragment on the nav bar) -==- */
        ((MainActivity) getActivity()).selectBottomNavItem(R.id.navigation_categorie);
        ((MainActivity) getActivity()).initNoInternetRetryButton(getActivity(), this);

        if (Consts.showsSectionModel == null || activeSectionId != 0) {
            onRequestStarted(true);
        }
    }

    /**
     * Adds bottom padding while the video player is open.
     */
    public void initPadding() {
        if (getActivity() != null && ((MainActivity) getActivity()).isVideoOpen && getContext() != null) {
            // 75 dp is converted to pixels for the bottom padding; otherwise the padding goes back
            // to 0, so calling this again after the player closes undoes it.
            showsContainer.setPadding(0, 0, 0, Utils.getPixelFromDP(getContext(), 75));
        } else {
            showsContainer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * On button click -> Open search view.
     */
    @OnClick(R.id.searchContainer) void searchContainerClickListener() {
        if (getActivity() == null) return;

        onRequestStarted(true);
        ((MainActivity) getActivity()).openSearch();
    }

    private void initEndlessScroll() {
        customScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v,
                                                                                             scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Measures against the scroll view's last child, its content; with no child the
            // listener does nothing.
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                // Triggers at the bottom only while scrolling down: with content 3000 px tall in a
                // 1000 px view, it fires once scrollY reaches 2000 and keeps growing.
                if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                        scrollY > oldScrollY) {
                    // A visible progress bar means a page request is still pending, so repeated
                    // scroll events at the bottom send only one request.
                    if (!isEndReached && progressBar.getVisibility() != View.VISIBLE && getActivity() != null && Utils.isNetworkConnected(getActivity())) {
                        progressBar.setVisibility(View.VISIBLE);
                        page++;
                        // Cleared so the reply is appended rather than replacing the grid.
                        newTabSelected = false;
                        getApiSeries();
                    }
                }
            }
        });
    }

    private void initSwipeRefresher() {
        swipeRefresher.setOnRefreshListener(() -> {
            if (getActivity() == null) return;
            if (Utils.isNetworkConnected(getActivity())) {
                onRequestStarted(true);
                // Empties the grid at once, so the old items are not shown while page 0 reloads.
                if (showsListSection != null && sectionAdapter != null) {
                    showsListSection.clearSeries();
                }
                // Dropping the cache and setting newTabSelected makes the reply replace the grid
                // with page 0 of the current section.
                Consts.showsSectionModel = null;
                page = 0;
                newTabSelected = true;
                isEndReached = false;
                getApiSeries();
            }
            // Runs even when offline, so the refresh spinner is always stopped; an offline refresh
            // changes no other state.
            swipeRefresher.setRefreshing(false);
        });
    }

    private void getSeries() {
        // A cached model goes straight into onShowsCompleted as a success, so no request is sent.
        if (Consts.showsSectionModel == null) {
            getApiSeries();
        } else {
            onShowsCompleted(true, Consts.showsSectionModel, "");
        }
    }

    /**
     * API call
     */
    private void getApiSeries() {
        // The reply comes back through the ShowsDelegate callback onShowsCompleted.
        new ApiRequests().getSeries(getContext(), activeSectionId, page);
        new ApiRequests().setShowsDelegate(this);
    }

    private void addShowListSection(String sectionId, ArrayList<EntityModel> sectionEntities) {
        ShowsGridSection showsGridSection;
        if (getContext() != null && getActivity() != null && sectionAdapter != null) {
            // A null or empty list adds no grid and leaves showsListSection null.
            if (sectionEntities != null && sectionEntities.size() > 0) {
                showsGridSection = new ShowsGridSection(getContext(), getActivity(), sectionEntities,
                        Utils.isTablet() ? 5 : 2, this, "Series page");
                showsListSection = showsGridSection;
                sectionAdapter.addSection(sectionId, showsGridSection); //Apply shows grid list to adapter
            }
        }
    }

    private void initFirstTimeSections(SectionModel sectionModel) {
        // After the first success firstTimeSetup turns this into a no-op; a model lacking sections
        // or entities leaves the adapter null, so the next reply tries setup again.
        if (getContext() == null || sectionModel == null || sectionModel.sections == null ||
                sectionModel.entities == null || firstTimeSetup) return;

        /* -==- Initialize recycler adapter and section list, then add sections to the adapter. -==- */
        sectionAdapter = new SectionAdapter();
        sectionTitleSection = new SectionTitleSection(getContext(), getActivity(),
                Utils.localizations.appShows, sectionModel.sections, this, true, this);

        // With nested scrolling off, customScrollView does the scrolling, which is why endless
        // scroll watches it rather than the recycler.
        showsFragmentRecycler.setNestedScrollingEnabled(false);
        showsFragmentRecycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), RecyclerView.VERTICAL, false));
        showsFragmentRecycler.setAdapter(sectionAdapter);

        // The title section is added first so the tabs sit above the grid.
        sectionAdapter.addSection(SectionTitleSection.class.getSimpleName(), sectionTitleSection); //Apply section menu list to adapter
        addShowListSection(ShowsGridSection.class.getSimpleName(), sectionModel.entities); //Apply shows grid list items to adapter
        sectionAdapter.notifyDataSetChanged();

        firstTimeSetup = true;
    }

    /**
     * Method that scrolls to top of the ShowsFragment.
     */
    public void scrollToTop() {
        // Returns quietly while no view is bound.
        if (customScrollView == null) return;
        customScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onRequestStarted(boolean state) {
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).mallLoader(state);
    }

    @Override
    public void onInternetStateChanged(boolean state) {
        if (getActivity() == null) return;
        // true shows the no-internet view, false hides it.
        if (state) {
            ((MainActivity) getActivity()).showNoInternetView(true);
        } else {
            ((MainActivity) getActivity()).showNoInternetView(false);
        }
    }

    @Override
    public void onSectionTitleClicked(View recyclerItemView, int position) {
        if (getContext() == null || getActivity() == null)
            return; //Safe check, can't invoke on a null object

        // The cache is dropped even when offline, so the next getSeries sends a request.
        Consts.showsSectionModel = null;
        if (Utils.isNetworkConnected(getActivity())) {
            recyclerItemSelection = recyclerItemView;
            page = 0;
            newTabSelected = true;
            isEndReached = false;
            currentPosition = position;
            // If the tapped item has no section id, activeSectionId keeps its previous value and
            // that section is reloaded from page 0.
            if (sectionTitleSection != null && sectionTitleSection.sectionTitleAdapter != null &&
                    sectionTitleSection.sectionTitleAdapter.getItem(position) != null &&
                    sectionTitleSection.sectionTitleAdapter.getItem(position).sectionId != null) {
                activeSectionId = sectionTitleSection.sectionTitleAdapter.getItem(position).sectionId;
            }
            getApiSeries();
        } else {
            // An offline tap only hides the loader and shows a toast; it leaves the selection and
            // the grid as they were.
            onRequestStarted(false);
            Toast.makeText(getContext(), Utils.localizations.appNoInternet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSeasonCompleted(boolean state, SectionModel seasonModel, String message) {
        /* Not used here. */
    }

    @Override
    public void onShowDetailsCompleted(boolean state, SerieDetailsModel showDetailsModel, String errorMessage) {
        /* Not used here. */
    }

    @Override
    public void onShowsCompleted(boolean state, SectionModel showsModel, String errorMessage) {
        if (getContext() == null || getActivity() == null)
            return; //Safe check, can't invoke on a null object

        if (state && showsModel != null) {
            // Only the first page of section 0 is cached, so later pages or other tabs never
            // overwrite what getSeries replays.
            if (activeSectionId == 0 && page == 0) {
                Consts.showsSectionModel = showsModel;
            }
            onInternetStateChanged(false);
            // Integer division: with totalEntities 40, 40/18 gives 2, so the end counts as reached
            // once page is 2 or more; a null total never ends paging.
            if (showsModel.totalEntities != null && showsModel.totalEntities/18 <= page) {
                isEndReached = true;
            }
            // Replacing needs an existing adapter; without one the reply falls through to
            // first-time setup below.
            if (newTabSelected && sectionAdapter != null) {
                if (showsListSection != null && showsModel.entities != null) {
                    showsListSection.clearSeries();
                    showsListSection.addSeries(showsModel.entities);
                    // Both views are reset because the outer scroll view, not the recycler, does
                    // the scrolling.
                    customScrollView.scrollTo(0,0);
                    showsFragmentRecycler.scrollToPosition(0);
                }
            } else {
                if (sectionAdapter == null || showsListSection == null) {
                    initFirstTimeSections(showsModel);
                } else if (showsModel.entities != null) {
                    showsListSection.addSeries(showsModel.entities);
                }
                // sectionTitleSection stays null if setup bailed out on a model without sections
                // or entities.
                if (sectionTitleSection != null) {
                    sectionTitleSection.setReselectItem(true, recyclerItemSelection, currentPosition);
                }
            }
        } else {
            // When offline, the failure marks Consts.isOnline false and shows the no-internet
            // view; otherwise it only shows a toast.
            if (getActivity() != null && !Utils.isNetworkConnected(getActivity())) {
                Consts.isOnline = false;
                onInternetStateChanged(true);
            } else {
                Utils.toastMsgShort(getContext(), Utils.localizations.appSomethingWentWrong);
            }
        }
        ((MainActivity) getActivity()).isRequesting = false;
        // Runs for success and failure alike, so endless scroll is re-armed and the loader hidden
        // after every reply.
        progressBar.setVisibility(View.GONE);
        onRequestStarted(false);
    }
}
