/*
 * Builds the signed-in user's account screen as a stack of named sections in one RecyclerView:
 * profile, up to three notifications, an optional TV QR login, recent downloads, subscribed shows
 * and subscribed channels. onCreateView binds the views, creates the adapter and the downloads
 * section, then calls getProfile. getProfile either requests the profile, replays the copy cached
 * in Consts.userProfileModel, or, when offline, sends the user to the downloads landing or the
 * no-internet view. onProfileCompleted rebuilds the sections and hides the host activity's loader.
 * The public static flags are checked in onResume and on pull-to-refresh to force a fresh request.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fragments.SettingsActivityFragments.SettingsFragment;

import helpers.Consts;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.abstracts.AAccountFragment;
import helpers.enums.AccountLandingEnum;
import helpers.enums.BrilalorAnalyticsEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import libs.SectionAdapter;

import mall.tv.R;

import models.account.NotificationItemModel;
import models.account.UserProfileModel;
import models.homepage.EntityModel;

import sections.AccountSections.AccountProfileSection;
import sections.AccountSections.DownloadsSection;
import sections.AccountSections.NotificationsSection;
import sections.AccountSections.SubscribedAuthorsSection;
import sections.AccountSections.TvLoginWithQRSection;
import sections.XShowsGridSection;

/**
 * Acts as the delegate for the profile request and as the listener handed to every section, so all
 * section callbacks come back to this fragment.
 */
public class AccountFragment extends AAccountFragment {

    /*---- --- --- -- -- -- -- -- -  DECLARATIONS --- --- --- -- -- ---*/
    private UserProfileModel userProfileModel;

    /**
     * Static, so it is shared by every instance; pull-to-refresh puts it back to 0.
     */
    public static int notificationsPage = 0;
    /**
     * When true, initDefaultViews shows the loader early and onResume clears and reloads the
     * downloads section, then resets it to false.
     */
    public static boolean areDownloadsDeleted = false;
    /**
     * Checked once in onResume, where it forces a network reload of the profile and is reset to
     * false.
     */
    public static boolean isDataDeleted = false;


    /**
     * Reset to false on pull-to-refresh and in onDestroy.
     */
    public static boolean expandDownloads;
    /**
     * When true, getProfile skips the cached profile and always calls the API; it comes from the
     * "isRedirected" argument and onResume also sets it after deletions.
     */
    private boolean isRedirected = false;
    /**
     * Built once in initDefaultViews and reused by every profile rebuild; it is added to the
     * adapter only when its adapter holds at least one item.
     */
    private DownloadsSection downloadsSection;
    /**
     * Static and set to true after the first notifications section is built, so every later build
     * in the same process passes false for the unread highlight.
     */
    private static boolean hasNewNotifications;

    // ------------------------------ //
    // ---------- VIEWS ------------- //
    // ------------------------------ //
    @BindView(R.id.swipeRefresher)
    SwipeRefreshLayout swipeRefresher;
    /**
     * Container handed to Utils.callAlexa in initDefaultViews.
     */
    @BindView(R.id.alexaWebView)
    LinearLayout alexaWebView;
    @BindView(R.id.accountFragmentContainer)
    LinearLayout accountFragmentContainer;
    @BindView(R.id.accountRecycler)
    RecyclerView accountRecycler;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.settingsImg)
    ImageView settingsImg;

    // ------------------------------ //
    // ---------- ADAPTER ----------- //
    // ------------------------------ //
    private LinearLayoutManager linearLayoutManager;
    /**
     * Sections are keyed by their class simple name, which lets onResume remove the downloads
     * section by name.
     */
    private SectionAdapter sectionAdapter;


    /*---- --- --- -- -- -- -- -- -- -- --------------- --- --- --- -- -- ---*/
    /*-     //             -- -- -- LIFE CYCLE- --- --                 \\     -*/
    /*---- --- --- -- -- -- -- -- -- -- -   --   - --- --- --- -- -- ---*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before any view exists; redirect2Login is skipped when the fragment is not
        // attached.
        super.onCreate(savedInstanceState);
        if (getActivity() != null)
            ((MainActivity) getActivity()).redirect2Login();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.account_fragment_with_sections_layout, container, false);
        ButterKnife.bind(this, v);

        initLocalizations();
        initFontSettings();
        initPadding();
        // initDefaultViews must run before initSwipeToRefresh, which passes the layout manager
        // created here, and readData must run before getProfile so isRedirected is already set.
        initDefaultViews();
        initSwipeToRefresh();
        readData();
        getProfile();

        return v;
    }

    // ------------------------------ //
    // ---------- INITS ------------- //
    // ------------------------------ //
    private void initDefaultViews() {
        // Every init and request method returns early when detached, because each one casts
        // getActivity() to MainActivity.
        if (getContext() == null || getActivity() == null)
            return;

        // Shows the loader as soon as a network load is likely, either because there is no cached
        // profile or because downloads were removed.
        if (Consts.userProfileModel == null || areDownloadsDeleted)
            onRequestStarted(true);

        Utils.sendAnalyticsEvent(getActivity(), "Account - (Android)");
        Utils.hideKeyboard(getActivity());
        Utils.callAlexa(getActivity(), alexaWebView);

        ((MainActivity) getActivity()).selectBottomNavItem(R.id.navigation_account);
        ((MainActivity) getActivity()).setSelectedFragment(this);
        ((MainActivity) getActivity()).initNoInternetRetryButton(getActivity(), this);

        // The adapter must exist before getProfile runs, because onProfileCompleted adds sections
        // to it without a null check.
        sectionAdapter = new SectionAdapter();
        linearLayoutManager = new LinearLayoutManager(getContext());

        initDownloadSection();

        accountRecycler.setAdapter(sectionAdapter);
        accountRecycler.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list does not pass its scroll on to a parent.
        accountRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Reserves 75dp at the bottom while the activity's isVideoOpen is set, otherwise none;
     * onResume calls it again so the padding follows the flag's current value.
     */
    public void initPadding() {
        if (getActivity() != null && ((MainActivity) getActivity()).isVideoOpen && getContext() != null)
            accountRecycler.setPadding(0, 0, 0, Utils.getPixelFromDP(getContext(), 75));
        else
            accountRecycler.setPadding(0, 0, 0, 0);
    }

    public void scrollToTop() {
        // The recycler is null before binding and after unbind.
        if (accountRecycler == null) return;
        accountRecycler.smoothScrollToPosition(0);
    }

    private void initSwipeToRefresh() {
        // A refresh resets the paging and expansion state, clears the image cache and drops the
        // cached profile, so the getProfile call below has to hit the network.
        swipeRefresher.setOnRefreshListener(() -> {
            if (getActivity() == null) return;
            expandDownloads = false;
            notificationsPage = 0;
            Utils.clearFrescoCache();
            onRequestStarted(true);
            Consts.userProfileModel = null;
            getProfile();
            // The swipe spinner stops at once; the activity loader started above shows progress
            // instead.
            swipeRefresher.setRefreshing(false);
        });
        // Passes the layout manager so the swipe gesture is enabled only while the list is
        // scrolled to its top.
        Utils.enableSwiperOnReachingTopView(accountRecycler, swipeRefresher, linearLayoutManager);
    }


    private void initFontSettings() {
        Utils.setMultipleFontSettings7(titleTxt);
    }

    private void initLocalizations() {
        Utils.setLocalizationText(titleTxt, Utils.localizations.appAccount, null);
    }

    private void readData() {
        if (getArguments() != null) {
            // A missing key reads as false, so a fragment created without arguments uses the cache
            // when one exists.
            isRedirected = getArguments().getBoolean("isRedirected");
        }
    }

    // ------------------------------ //
    // ---------- REQUESTS ---------- //
    // ------------------------------ //
    public void getProfile() {
        if (getContext() == null || getActivity() == null)
            return;

        onRequestStarted(true);
        if (sectionAdapter != null) {
            // Clears the sections first so that repeated calls rebuild the list rather than
            // stacking duplicate sections.
            sectionAdapter.removeAllSections();
        }
        Utils.clearGlideCache(getActivity());
        if (Utils.isNetworkConnected(getActivity())) {
            Utils.setViewsVisibility(View.VISIBLE, settingsImg);
            // Fetches when redirected or when nothing is cached; otherwise it replays the cached
            // profile synchronously through the same completion path.
            if (isRedirected || Consts.userProfileModel == null) {
                new ApiRequests().setUserDelegate(this);
                new ApiRequests().getProfile(getContext());
            } else {
                onProfileCompleted(true, Consts.userProfileModel, "");
            }
        } else {
            // Offline: the settings button is hidden and the offline handling below decides where
            // to go.
            setupOfflineSection();
        }
    }

    // ------------------------------ //
    // ---------- CRUD -------------- //
    // ------------------------------ //

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static expansion flag so a later instance does not start expanded.
        expandDownloads = false;
    }

    private void initDownloadSection() {
        if (getContext() == null) return;

        List<EntityModel> listToShow;
        List<EntityModel> downloads = Utils.getDownloadedFiles();
        // Keeps at most the last three entries in reversed order; for example, downloads
        // [a,b,c,d,e] give subList(2,5) = [c,d,e], shown as [e,d,c], while the section still
        // receives the full count of 5.
        if (downloads.size() > 3)
            listToShow = Utils.reverseList(Utils.getDownloadedFiles().subList(downloads.size() - 3, downloads.size()));
        else
            listToShow = Utils.reverseList(downloads);
        downloadsSection = new DownloadsSection(getContext(), getActivity(), downloads.size(), (ArrayList) listToShow, this, this);
    }

    private void setupOfflineSection() {
        if (getContext() == null || getActivity() == null) return;
        // With offline downloads the user goes to the downloads landing; without them the
        // no-internet view is shown and Consts.isOnline is set to false.
        if (Utils.hasOfflineDownloads()) {
            Utils.setViewsVisibility(View.GONE, settingsImg);
            ((MainActivity) getActivity()).showNoInternetView(false);
            sectionAdapter.removeAllSections();
            sectionAdapter.notifyDataSetChanged();
            ((MainActivity) getActivity()).changeFragment(LandingFragment.newFragment(AccountLandingEnum.DOWNLOADS), LandingFragment.class.getSimpleName());
        } else {
            Utils.setViewsVisibility(View.GONE, settingsImg);
            ((MainActivity) getActivity()).showNoInternetView(true);
            Consts.isOnline = false;
            sectionAdapter.removeAllSections();
            sectionAdapter.notifyDataSetChanged();
        }

        ((MainActivity) getActivity()).isRequesting = false;
        // Both branches end by clearing isRequesting and hiding the loader, so the screen is never
        // left loading while offline.
        onRequestStarted(false);

    }

    @OnClick(R.id.settingsImg)
    void onSettingsImgClicked() {
        if (getActivity() == null) return;
        // Reports the click with the location "Account" before opening the settings screen.
        new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.PREFERENCES_CLICKED, new HashMap<String, String>() {{
            put("Location", "Account");
        }});

        // The loader is shown before settings opens.
        onRequestStarted(true);
        ((MainActivity) getActivity()).addFragment(new SettingsFragment(), SettingsFragment.class.getSimpleName());
    }

    // ------------------------------ //
    // ---------- INTERFACES -------- //
    // ------------------------------ //


    @Override
    public void onRequestStarted(boolean shouldStart) {
        // Every loader change on this screen goes through here to the activity's mallLoader.
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).mallLoader(shouldStart);
    }

    @Override
    public void onProfileCompleted(boolean isSuccess, UserProfileModel userProfileModel, String message) {
        // A late callback after detach is ignored, which leaves the shared cache unchanged.
        if (getContext() == null || getActivity() == null) return;
        if (isSuccess) {
            // Stores the profile in three places: the shared cache that getProfile reuses, this
            // instance for landing screens, and persistent storage.
            Consts.userProfileModel = userProfileModel;
            this.userProfileModel = userProfileModel;
            new StorageUtil(getContext()).storeUserDetails(userProfileModel);
            // A pending login is consumed here: the activity is notified once and both login and
            // logout flags are cleared.
            if (Consts.HasTriggeredLogIn) {
                ((MainActivity) (getActivity())).notifyUserLoginStateChanged();
                Consts.HasTriggeredLogIn = false;
                Consts.HasTriggeredLogOut = false;
            }

            // User profile
            sectionAdapter.addSection(AccountProfileSection.class.getSimpleName(), new AccountProfileSection(getContext(), getActivity(), userProfileModel, (badgeModelArrayList, badgesTotal) -> {
                // Badge taps open the details only when the host is MainActivity.
                if (getActivity() instanceof MainActivity) {

                    ((MainActivity) getActivity()).showBadgeDetails(badgeModelArrayList, badgesTotal);
                }
            }));

            // User Notifications
            if (userProfileModel != null && userProfileModel.notifications != null && userProfileModel.notifications.notifications != null && userProfileModel.notifications.notifications.size() > 0) {
                // Shows the first three notifications; 7 items give a new list of items 0 to 2,
                // while 3 or fewer pass the profile's own list.
                List<NotificationItemModel> listToShow;
                if (userProfileModel.notifications.notifications.size() > 3)
                    listToShow = new ArrayList(userProfileModel.notifications.notifications.subList(0, 3));
                else
                    listToShow = userProfileModel.notifications.notifications;
                // The highlight is set only when unreadNotifications is a positive number and no
                // notifications section has been built before in this process.
                boolean hasUnreadNotifications = !hasNewNotifications && userProfileModel.unreadNotifications != null && userProfileModel.unreadNotifications > 0;
                // The count passed is notifications.unreadNotifications, which is not the
                // top-level unreadNotifications used for the flag.
                sectionAdapter.addSection(NotificationsSection.class.getSimpleName(), new NotificationsSection(getContext(), getActivity(), false, userProfileModel.notifications.unreadNotifications, hasUnreadNotifications, (ArrayList) listToShow, this, this));
                hasNewNotifications = true;
            }

            //Tv smart Login with QR
            if (getActivity() != null && Consts.showSmartTVLoginQR)
                sectionAdapter.addSection(TvLoginWithQRSection.class.getSimpleName(), new TvLoginWithQRSection(getActivity()));

            // Downloads
            if (downloadsSection != null && downloadsSection.downloadsAdapter != null && downloadsSection.downloadsAdapter.getItemCount() > 0)
                sectionAdapter.addSection(DownloadsSection.class.getSimpleName(), downloadsSection);

            // Subscribed Shows
            if (userProfileModel != null && userProfileModel.subscribedShows != null && userProfileModel.subscribedShows.entities != null && userProfileModel.subscribedShows.entities.size() > 0) {
                // Tablets show up to 4 shows in a 5-column grid and phones up to 2 in a 2-column
                // grid; the full count goes to the section in either case.
                List<EntityModel> listToShow;
                if (Utils.isTablet()) {
                    if (userProfileModel.subscribedShows.entities.size() > 4)
                        listToShow = new ArrayList<>(userProfileModel.subscribedShows.entities.subList(0, 4));
                    else
                        listToShow = userProfileModel.subscribedShows.entities;
                } else {
                    if (userProfileModel.subscribedShows.entities.size() > 2)
                        listToShow = new ArrayList<>(userProfileModel.subscribedShows.entities.subList(0, 2));
                    else
                        listToShow = userProfileModel.subscribedShows.entities;
                }
                sectionAdapter.addSection(XShowsGridSection.class.getSimpleName(), new XShowsGridSection(getContext(), getActivity(), userProfileModel.subscribedShows.entities.size(), (ArrayList) listToShow, Utils.isTablet() ? 5 : 2, true, true, Utils.localizations.appSubscribedShows, this, this, this));
            }
            // Subscribed channels
            if (userProfileModel != null && userProfileModel.subscribedChannels != null && userProfileModel.subscribedChannels.entities != null && userProfileModel.subscribedChannels.entities.size() > 0) {
                // Channels use the same rule, with up to 4 on tablets and up to 3 on phones, in 5
                // or 3 columns.
                List<EntityModel> listToShow;
                if (Utils.isTablet()) {
                    if (userProfileModel.subscribedChannels.entities.size() > 4)
                        listToShow = new ArrayList<>(userProfileModel.subscribedChannels.entities.subList(0, 4));
                    else
                        listToShow = userProfileModel.subscribedChannels.entities;
                } else {
                    if (userProfileModel.subscribedChannels.entities.size() > 3)
                        listToShow = new ArrayList<>(userProfileModel.subscribedChannels.entities.subList(0, 3));
                    else
                        listToShow = userProfileModel.subscribedChannels.entities;
                }
                sectionAdapter.addSection(SubscribedAuthorsSection.class.getSimpleName(), new SubscribedAuthorsSection(getContext(), getActivity(), userProfileModel.subscribedChannels.entities.size(), Utils.isTablet() ? 5 : 3, (ArrayList) listToShow, this, this));
            }
            // ------------------------------ //
            // ---------- DISPLAY DATA ------ //
            // ------------------------------ //
            sectionAdapter.notifyDataSetChanged();
            new ApiRequests().deletNotifications(getContext());
        } else {
            // On a failure only a lost connection shows the no-internet view; any other failure
            // leaves the list empty, because getProfile already removed every section.
            if (!Utils.isNetworkConnected(getActivity())) {
                ((MainActivity) getActivity()).showNoInternetView(true);
            }
        }

        new ApiRequests().deletNotifications(getContext());

        // Runs for both success and failure, so the loader always stops and isRequesting is
        // cleared.
        onRequestStarted(false);
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).isRequesting = false;
    }

    @Override
    public void onLandingMoreClicked(AccountLandingEnum accountLandingEnum) {
        // Reports the tap, shows the loader and pushes a LandingFragment for the chosen type.
        if (getActivity() == null) return;

        // Send analytics for each tapped item
        sendLandingAnalytics(accountLandingEnum);

        // Show loader
        ((MainActivity) getActivity()).mallLoader(true);

        // Go to that landing
        LandingFragment landingFragment = new LandingFragment(userProfileModel);
        // this.userProfileModel is only set after a successful load, so the landing can receive
        // null before that.
        Bundle bundle = new Bundle();
        bundle.putSerializable("LANDING_TYPE", accountLandingEnum);
        landingFragment.setArguments(bundle);
        ((MainActivity) getActivity()).addFragment(landingFragment, LandingFragment.class.getSimpleName());
    }

    private void sendLandingAnalytics(AccountLandingEnum accountLandingEnum) {
        // Any landing type not listed below is reported as DEFAULT.
        BrilalorAnalyticsEnum brilalorAnalyticsEnum = BrilalorAnalyticsEnum.DEFAULT;

        switch (accountLandingEnum) {
            case DOWNLOADS:
                brilalorAnalyticsEnum = BrilalorAnalyticsEnum.LANDING_DOWNLOADS_CLICKED;
                break;

            case NOTIFICATIONS:
                brilalorAnalyticsEnum = BrilalorAnalyticsEnum.LANDING_NOTIFICATIONS_CLICKED;
                break;

            case SHOWS:
                brilalorAnalyticsEnum = BrilalorAnalyticsEnum.LANDING_SERIES_CLICKED;
                break;

            case AUTHORS:
                brilalorAnalyticsEnum = BrilalorAnalyticsEnum.LANDING_CHANNELS_CLICKED;
                break;
        }

        new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(brilalorAnalyticsEnum, new HashMap<String, String>() {{
            put("Location", "Account");
        }});
    }

    @Override
    public void onResume() {
        // Marks this fragment as selected again and brings back the bottom navigation when it
        // returns to the foreground.
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setSelectedFragment(this);
            ((MainActivity) getActivity()).showBottomNav(true);
        }
        initPadding();

        // The flag is reset even when there is no downloads section; the section is emptied,
        // removed by its key and the profile is then force-reloaded.
        if (areDownloadsDeleted) {
            onRequestStarted(true);
            areDownloadsDeleted = false;
            if (downloadsSection != null && downloadsSection.downloadsAdapter != null) {
                downloadsSection.downloadsAdapter.clear();
                downloadsSection.downloadsAdapter.notifyDataSetChanged();
                sectionAdapter.removeSection(DownloadsSection.class.getSimpleName());
                onRemoveSectionTitleAndContent(DownloadsSection.class.getSimpleName(), Utils.localizations.appDownloads);

                isRedirected = true;
                getProfile();
            }
        }
        // Forces a network reload by setting isRedirected before calling getProfile.
        if (isDataDeleted) {
            isRedirected = true;
            isDataDeleted = false;
            getProfile();
        }
    }
}
