/*
 * Drives the search screen: typed text is debounced by a timer, submitted text goes straight
 * through, and both reach onSearchRequested. That method checks the network, stores the query,
 * resets paging and chooses between search results and the default lists. With no query long
 * enough, the recycler shows the stored last searches followed by the stored history videos. With
 * one, a results section is created once and then updated in place, and further pages are fetched
 * when the scroll view reaches its bottom. Sections call back into the delegate methods here, and
 * onRequestStarted switches the activity loader and hides the bottom progress bar.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.Consts;
import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import libs.CustomScrollView;
import libs.SectionAdapter;
import libs.StickyHeadersLinearLayoutManager;

import mall.tv.R;

import models.VideoModel;
import models.homepage.EntityModel;

import sections.SearchSections.LastSearchSection;
import sections.SearchSections.RecentHistorySection;
import sections.SearchSections.SearchResultSection;

/**
 * Passed as the callback object to every section it builds, so section events come back into the
 * delegate methods below.
 */
public class SearchFragment extends Fragment implements IHelper.SearchRequestedDelegate, IHelper.SearchOpenVideoFromHistoryDelegate, IHelper.RequestStateDelegate {

    @BindView(R.id.alexaWebView) LinearLayout alexaWebView;
    @BindView(R.id.searchResultsContainer) ConstraintLayout searchResultsContainer;
    @BindView(R.id.searchFragmentRecycler) RecyclerView searchFragmentRecycler;
    @BindView(R.id.customScroller) CustomScrollView customScroller;
    @BindView(R.id.searchET) EditText searchET;
    @BindView(R.id.backButton) TextView backButton;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    /**
     * Created once in initSections and attached to the recycler; all later changes add or remove
     * sections on this same instance.
     */
    private SectionAdapter sectionAdapter;
    /**
     * Debounce timer for typing; it is replaced on every edit because a cancelled Timer cannot be
     * scheduled again.
     */
    private Timer searchTimer;
    /**
     * Last query accepted by onSearchRequested; load more sends this value rather than the live
     * field text, and onResume writes it back into the field.
     */
    private String myQuery = "";
    /**
     * Next page for load more; it is post-incremented on each bottom-of-scroll hit and starts again
     * at 1 when a new query is searched.
     */
    private int page = 1;

    /**
     * Copied from the last onSearchRequested call and handed to the SearchResultSection with each search.
     */
    private boolean shouldSaveRequest = false;

    /**
     * Kept so the clear-all callbacks and showResults can remove or update the exact section
     * instance that is in the adapter.
     */
    private RecentHistorySection recentHistorySection;
    private SearchResultSection searchResultSection;
    private LastSearchSection lastSearchSection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment_with_section_layout, container, false);
        ButterKnife.bind(this, view);

        // Binding must come first, since each of these steps reads the bound views.
        initPadding();
        initDefaultViews();
        initSections();
        initFonts();
        initLocalizations();
        initClickListeners();

        return view;
    }

    private void initDefaultViews() {
        if (getActivity() == null || getContext() == null)
            return;

        Utils.callAlexa(getActivity(), alexaWebView);
        Utils.sendAnalyticsEvent(getActivity(), "Search - (Android)");
        ((MainActivity) getActivity()).showSearchBackground(false);

        // Focus and keyboard open at once, so the user can type without tapping the field.
        searchET.requestFocus();
        Utils.showKeyboard(getContext());
    }

    /**
     * Example: with the video panel open, 75 dp is converted to pixels for the current screen
     * density and reserved below the results so they are not hidden behind it.
     */
    public void initPadding() {
        // add bottom padding if -watch video- section is visible
        if (getActivity() != null && ((MainActivity) getActivity()).isVideoOpen && getContext() != null)
            searchResultsContainer.setPadding(0, 0, 0, Utils.getPixelFromDP(getContext(), 75));
        else
            searchResultsContainer.setPadding(0, 0, 0, 0);
    }

    public void initFonts() {
        Utils.setMultipleFontSettings7(searchET);
        Utils.setMultipleFontSettings5(backButton);
    }

    private void initLocalizations() {
        Utils.setLocalizationText(backButton, Utils.localizations.appDismiss, null);
    }

    private void initClickListeners() {
        // Treats IME Send, IME Search, or a hardware Enter press as a submit; only the key-down
        // event counts, so the matching key-up does not search again. Returning true consumes the
        // event.
        searchET.setOnEditorActionListener((v, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEND
                    || i == EditorInfo.IME_ACTION_SEARCH
                    || (keyEvent != null
                    && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {

                if (getActivity() != null)
                    Utils.hideSearchKeyboard(getActivity());

                // Submitted searches pass true so the results section is told to save the request;
                // the debounced search below passes false.
                onSearchRequested(searchET.getText().toString(), true, false);

                return true;
            }

            return false;
        });

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            /**
             * Cancel any pending search, since the text is still changing
             */
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (searchTimer != null)
                    searchTimer.cancel();
            }

            /**
             * Start a new timer and do the search after 600 ms
             */
            @Override
            public void afterTextChanged(final Editable editable) {
                // A fresh Timer is needed because onTextChanged may have cancelled the previous
                // one, and a cancelled Timer rejects new tasks.
                searchTimer = new Timer();
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the timer's background thread, so the search and field
                        // updates move to the UI thread. When the fragment is detached,
                        // getActivity is not a MainActivity and the search is dropped.
                        if (getActivity() instanceof MainActivity)
                            getActivity().runOnUiThread(() -> {
                        // The editable is read when the task runs, so it holds the latest text
                        // rather than the text at the moment the timer was set.
                        onSearchRequested(editable.toString(), false, false);
                                // Keeps the cursor at the end of the text and focus in the field
                                // after the results update.
                                searchET.setSelection(searchET.getText().length());
                                searchET.requestFocus();
                            });
                    }
                }, 600L);
            }
        });
    }

    @Override
    public void onDestroy() {
        // When detached, this only calls super.onDestroy() and returns.
        if (getActivity() == null) {
            super.onDestroy();
            return;
        }

        // show the no internet view once search fragment is closed without connection
        if (!Utils.isNetworkConnected(getActivity()))
            ((MainActivity) getActivity()).showNoInternetView(true);

        super.onDestroy();
    }

    /***** Initialize Sections *****/
    private void initSections() {
        if (getContext() == null || getActivity() == null)
            return;

        this.sectionAdapter = new SectionAdapter(0);
        StickyHeadersLinearLayoutManager<SectionAdapter> sectionLayoutManager = new StickyHeadersLinearLayoutManager<>(getContext());

        // add default sections
        addLastSearchesSection(getContext(), LastSearchSection.class.getSimpleName());
        // Last searches are added before history so they appear above it; either can be skipped
        // when its stored list is empty.
        addRecentHistorySection(getContext(), RecentHistorySection.class.getSimpleName());

        // init recycler view and its holding sections group
        searchFragmentRecycler.setNestedScrollingEnabled(false);
        searchFragmentRecycler.setLayoutManager(sectionLayoutManager);
        searchFragmentRecycler.setAdapter(sectionAdapter);

        // Starts the screen with the activity loader off and the load-more progress bar hidden.
        onRequestStarted(false);
    }

    private void addRecentHistorySection(Context context, String sectionKey) {
        // Nothing is added when the stored history is missing or empty, so the section never
        // appears without items. getSections reads storage on each call.
        if (context == null || getActivity() == null || sectionAdapter == null || getSections(context) == null || getSections(context).size() <= 0 || getFragmentManager() == null)
            return;

        recentHistorySection = new RecentHistorySection(context, getActivity(), getFragmentManager(), getSections(context), this, () -> {
            if (sectionAdapter != null && recentHistorySection != null) {
                // Clearing history empties the stored list and removes only this section; the
                // last-searches section stays.
                new StorageUtil(context).storeHistoryVideos(new ArrayList<>());
                sectionAdapter.removeSection(recentHistorySection);
                sectionAdapter.notifyDataSetChanged();
            }
            /* this method is called to hide -recent history- group and notify its container */
        });

        sectionAdapter.addSection(sectionKey, recentHistorySection);
    }

    private void addLastSearchesSection(Context context, String sectionKey) {
        if (context == null || getActivity() == null || sectionAdapter == null)
            return;

        lastSearchSection = new LastSearchSection(context, getActivity(), this, this, getFragmentManager(), () -> {
            /* this method is called after all last search items are removed */
            new StorageUtil(getContext()).clearSearches();
            // Stored searches are cleared before the section is removed, so showResults will not
            // add it back when it rebuilds the default lists.
            sectionAdapter.removeSection(lastSearchSection);
            sectionAdapter.notifyDataSetChanged();
        });

        // A section with no saved searches is built but not added.
        if (lastSearchSection.getItemSize() > 0)
            sectionAdapter.addSection(sectionKey, lastSearchSection);
    }

    private void addSearchResultsSection(Context context, String sectionKey, String query) {
        if (context == null || getActivity() == null || sectionAdapter == null)
            return;

        // Built from the query and the saved searches in storage; shouldSaveRequest comes from the
        // latest onSearchRequested call.
        searchResultSection = new SearchResultSection(context, getActivity(), query, Utils.getSavedSearches(context), this);
        searchResultSection.setSaveRequest(shouldSaveRequest);
        sectionAdapter.addSection(sectionKey, searchResultSection);

        // The scroll listener is installed only once a results section exists; each rebuild
        // replaces the previous listener on the scroller.
        loadMoreSearch(context);
    }

    /*** Do endless scrolling ***/
    private void loadMoreSearch(Context context) {
        // Fires when the scroller reaches its bottom while moving down. Example: content 3000 px
        // tall in a 1000 px scroller triggers at scrollY 2000 or more, and only when scrollY grew
        // since the last event.
        customScroller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // on scroll change we are checking when users scroll to bottom of the page
            View view = (View) v.getChildAt(v.getChildCount() - 1);
            if (view == null)
                return;

            if (scrollY >= (view.getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                // Needs a results section and at least two characters in the field. The request
                // uses myQuery and the current page, and page then moves on by one.
                if (searchResultSection != null && searchET.getText().length() > 1) {
                    Utils.setViewsVisibility(View.VISIBLE, new View[]{progressBar});
                    searchResultSection.requestLoadMore(context, myQuery, page++);
                }
            }
        });
    }

    /**
     * Returns the stored history videos, or null without a context; addRecentHistorySection treats
     * null and empty alike.
     */
    private ArrayList<VideoModel> getSections(Context context) {
        if (context == null)
            return null;

        return new StorageUtil(context).loadHistoryVideos();
    }


    // if ET has an empty string show last results and recent searches
    // otherwise show matching items
    private void showResults(String query, boolean hasQuery) {
        if (sectionAdapter == null) return;

        if (hasQuery) {
            // An existing results section is updated in place while the adapter still has rows;
            // otherwise all sections are dropped and a new results section is added. Example: the
            // first query after the default lists finds searchResultSection null, so it rebuilds.
            if (searchResultSection != null && sectionAdapter.getItemCount() > 0) {
                searchResultSection.setSaveRequest(shouldSaveRequest);
                searchResultSection.updateSection(getContext(), query);
            } else {
                sectionAdapter.removeAllSections();
                addSearchResultsSection(getContext(), SearchResultSection.class.getSimpleName(), query);
            }
        } else {
            // An empty query falls back to the last searches and the history, in that order; the
            // next query builds its results section anew.
            sectionAdapter.removeAllSections();
            searchResultSection = null;
            addLastSearchesSection(getContext(), LastSearchSection.class.getSimpleName());
            addRecentHistorySection(getContext(), RecentHistorySection.class.getSimpleName());
        }

        // One refresh covers both branches.
        sectionAdapter.notifyDataSetChanged();
    }

    /*** Search delegates ***/
    @Override
    public void onRequestStarted(boolean state) {
        // true only turns the activity loader on; false also hides the load-more progress bar that
        // the scroll listener shows.
        if (getActivity() == null)
            return;

        if (!state)
            Utils.setViewsVisibility(View.GONE, new View[]{progressBar});

        ((MainActivity) getActivity()).mallLoader(state);
    }

    @Override
    public void onSearchRequested(String query, boolean shouldSaveRequest, boolean shouldPlace) {
        if (getContext() == null || getActivity() == null)
            return;

        // When offline, the loader is switched off and a toast is shown; the query, flags and page
        // keep their previous values.
        if (!Utils.isNetworkConnected(getActivity())) {
            onRequestStarted(false);
            Utils.toastMsgShort(getContext(), Utils.localizations.appNoInternet);
            return;
        }

        this.shouldSaveRequest = shouldSaveRequest;
        this.myQuery = query;
        this.page = 1;

        // Used when a caller supplies the query. Writing it into the field also fires the text
        // watcher, which runs the same search again 600 ms later with the save flag false.
        if (shouldPlace)
            searchET.setText(query);

        // Defaults to 1, so only an empty query shows the default lists. The configured string is
        // parsed as a decimal integer. Example: with a limit of 3, "ab" shows the last searches
        // and history, while "abc" turns the loader on and searches.
        int characterLimit = 1;
        /* if a character limit is configured, use that limit */
        if (!(Consts.homepageModel == null || Consts.homepageModel.configs == null) && Consts.homepageModel.configs.autoCompleteCharacterLimit != null)
            characterLimit = Integer.parseInt(Consts.homepageModel.configs.autoCompleteCharacterLimit);

        if (query.length() >= characterLimit) {
            onRequestStarted(true);
            showResults(query, true);
        } else
            showResults("", false);
    }

    @Override
    public void onVideoClickedFromHistory(EntityModel object) {
        if (getActivity() == null)
            return;

        if (isKeyboardOpen())
            Utils.hideSearchKeyboard(getActivity());

        // The chosen history video opens only when online; otherwise a toast is shown. Either way
        // the keyboard has already been closed.
        if (Utils.isNetworkConnected(getActivity()))
            ((MainActivity) getActivity()).openVideoNoThumbnail(object, 0, false);
        else if (getContext() != null)
            Utils.toastMsgShort(getContext(), Utils.localizations.appNoInternet);
    }

    /**
     * Asks Utils whether the soft keyboard is showing, measured from the search field's root view.
     */
    public boolean isKeyboardOpen() {
        return Utils.isKeyboardShown(searchET.getRootView());
    }
    /*** END ***/


    /*** Search field listeners ***/
    @OnClick(R.id.backButton)
    public void backButtonClickListener() {
        if (getActivity() == null || getContext() == null)
            return;

        // The cancel event is sent with an empty parameter map before the keyboard is hidden and
        // the search is closed.
        new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.SEARCH_CANCEL_CLICKED, new HashMap<>());

        if (isKeyboardOpen())
            Utils.hideSearchKeyboard(getActivity());

        ((MainActivity) getActivity()).closeSearch();
    }

    @OnClick(R.id.searchImg)
    public void searchBtnClickListener() {
        if (getActivity() == null)
            return;

        if (isKeyboardOpen())
            Utils.hideSearchKeyboard(getActivity());

        // Same path as the keyboard's search action: the request is saved and the field text is
        // not rewritten.
        onSearchRequested(searchET.getText().toString(), true, false);
    }
    /*** END ***/

    @Override
    public void onResume() {
        // Restoring myQuery into the field fires the text watcher, so each resume runs
        // onSearchRequested again after 600 ms with the save flag false.
        super.onResume();

        // hide keyboard when we already have a query
        if (getActivity() != null && myQuery.length() > 0)
            Utils.hideSearchKeyboard(getActivity());

        // make sure to have old query saved in EditText
        searchET.setText(myQuery);
    }
}
