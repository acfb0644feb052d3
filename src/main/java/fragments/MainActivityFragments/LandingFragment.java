/*
 * Shows one account list, chosen by the AccountLandingEnum stored in the arguments: downloads,
 * subscribed authors, notifications or subscribed shows. onCreateView binds the views, reads the
 * type, sets the title and the host activity's state, and builds one SectionAdapter on the
 * recycler. It then adds the single matching section, whose callbacks come back through the three
 * IHelper delegates this class implements. For downloads, a storage bar and its labels are shown
 * and redrawn whenever a download is deleted. For notifications, scrolling to the bottom fetches
 * further pages until an empty page arrives, and MainActivity's selected-fragment and bottom-nav
 * state is set on entry and restored on back or destroy.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;
import helpers.enums.AccountLandingEnum;

import libs.CustomScrollView;
import libs.SectionAdapter;

import mall.tv.R;

import models.Localizations;
import models.OfflineLocalizations;
import models.account.UserProfileModel;

import sections.AccountSections.DownloadsSection;
import sections.AccountSections.NotificationsSection;
import sections.AccountSections.SubscribedAuthorsSection;
import sections.XShowsGridSection;

public class LandingFragment extends Fragment implements IHelper.RequestStateDelegate, IHelper.NoItemsDelegate , IHelper.DownloadDeletedDelegate{

    @BindView(R.id.customScroller)
    CustomScrollView customScoller;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.landingRecycler)
    RecyclerView landingRecycler;
    @BindView(R.id.memoryUsageContainer)
    ConstraintLayout memoryUsageContainer;
    @BindView(R.id.landingFragmentContainer)
    ConstraintLayout landingFragmentContainer;
    @BindView(R.id.yourDataUsage)
    View yourDataUsage;
    @BindView(R.id.downloadedVideosUsage)
    View downloadedVideosUsage;

    private UserProfileModel userProfileModel;

    /**
     * Set once a load-more request returns an empty notification list; from then on the scroll
     * listener issues no more requests. Nothing in this class resets it.
     */
    private boolean isEndReached;

    @BindView(R.id.noItemsLayout)
    ConstraintLayout noItemsLayout;
    @BindView(R.id.noItemsTitle)
    TextView noItemsTitle;
    @BindView(R.id.loadMoreProgressBar)
    ProgressBar loadMoreProgressBar;


    /**
     * Null until readData finds LANDING_TYPE in the arguments; initMemoryUsageLocalizations,
     * initMemoryUsageFontSettings and addSections return early while it is null.
     */
    private AccountLandingEnum landingType = null;
    /**
     * Created in setupSections; addSections puts at most one section into it, and only the section
     * field for that landing type becomes non-null.
     */
    public SectionAdapter sectionAdapter;
    public DownloadsSection downloadsSection;
    public XShowsGridSection XShowsGridSection;
    public SubscribedAuthorsSection subscribedAuthorsSection;
    public NotificationsSection notificationsSection;


    @BindView(R.id.totalSpaceHeaderTxt)
    TextView totalSpaceHeaderTxt;
    @BindView(R.id.usedSpaceGBTxt)
    TextView availableSpaceInGBTxt;
    @BindView(R.id.yourDataIndicatorTxt)
    TextView yourDataIndicatorTxt;
    @BindView(R.id.yourDownloadedVideosIndicatorTxt)
    TextView yourDownloadedVideosIndicatorTxt;

    /**
     * Leaves userProfileModel null, so of the four landing types only DOWNLOADS can show content.
     */
    public LandingFragment(){

    }
    /**
     * Supplies the profile that AUTHORS, NOTIFICATIONS and SHOWS read, but sets no arguments, so
     * landingType stays null unless arguments are set on the instance afterwards.
     */
    public LandingFragment(UserProfileModel userProfileModel){
        this.userProfileModel = userProfileModel;
    }
    /**
     * Puts the type into the Bundle under LANDING_TYPE, the key readData reads back; it uses the
     * no-arg constructor, so the profile stays null.
     */
    public static LandingFragment newFragment(AccountLandingEnum landingType){
        Bundle bundle = new Bundle();
        bundle.putSerializable("LANDING_TYPE",landingType);
        LandingFragment landingFragment = new LandingFragment();
        landingFragment.setArguments(bundle);
        return landingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.downloads_fragment_landing,container,false);
        ButterKnife.bind(this,view);

        // Order matters: readData must set landingType and setupSections must create
        // sectionAdapter before addSections uses both.
        readData();
        initDefaultViews();
        setupSections();
        addSections(landingType);

        initMemoryUsageLocalizations();
        initMemoryUsageFontSettings();
        return view;
    }

    /**
     * Adds 75dp of bottom padding while MainActivity reports a video open, and removes it
     * otherwise; it is public so the padding can be recomputed when that state changes.
     */
    public void initPadding(){
        if(getActivity() !=null && ((MainActivity) getActivity()).isVideoOpen && getContext() != null) {
            landingFragmentContainer.setPadding(0, 0, 0, Utils.getPixelFromDP(getContext(),75));
        }else {
            landingFragmentContainer.setPadding(0, 0, 0, 0);
        }
    }
    private void readData(){
        Bundle bundle = getArguments();
        if(bundle != null){
            landingType = (AccountLandingEnum) bundle.get("LANDING_TYPE");
        }
    }

    /**
     * Returns before touching MainActivity when the fragment is not attached, since every later
     * call casts getActivity().
     */
    private void initDefaultViews(){
        if(getActivity() == null || getContext() == null){
            return;
        }

            initPadding();

        ((MainActivity) getActivity()).hideBottomNavOnSearch();

        ((MainActivity) getActivity()).setSelectedFragment(this);
        Utils.setViewsVisibility(View.VISIBLE,backImg);

        Utils.setMultipleFontSettings7(titleTxt);
        ((MainActivity)getActivity()).mallLoader(false);


    }
    private void initEndlessScroller(){
        // The load-more trigger fires when the scroll offset reaches the last child's height minus
        // the scroller's own height, and only while scrolling down. Example: a 3000px child in a
        // 1000px scroller triggers at scrollY 2000 or more.
        customScoller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())
                        && scrollY > oldScrollY) {
                    if (isEndReached) {
                        return;
                    }
                    // Shows the progress bar before the request; the request callback hides it
                    // again.
                    onRequestStarted(true);
                    getNotificationsLoadMore();
                }
            }
        });
    }
    /**
     * Pre-increments the static AccountFragment.notificationsPage, so the page counter is shared
     * with AccountFragment and advances even when a request fails.
     */
    private void getNotificationsLoadMore() {
        new ApiRequests().getNotifications(getContext(), ++AccountFragment.notificationsPage, (success, data, message) -> {
            if (success && data != null) {
                if (sectionAdapter != null && notificationsSection != null) {
                    if (data.notifications != null && !data.notifications.isEmpty()) {
                        notificationsSection.addItems(data.notifications);
                        sectionAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or null page marks the end, so the scroll listener stops asking
                        // for more.
                        isEndReached = true;
                    }
                }
            }
            // Runs on success and failure alike, so the progress bar is hidden after every
            // response.
            onRequestStarted(false);
        });
    }
    private void initMemoryUsageLocalizations(){
        if(landingType == null || getContext() == null || getActivity() == null){
            return;
        }
        // Only the downloads view has the storage labels; other types leave them untouched.
        if(landingType == AccountLandingEnum.DOWNLOADS) {
            Localizations offlineLocalizations;

            OfflineLocalizations offlineLoc = new OfflineLocalizations();
            // Chooses the built-in fallback strings by Consts.isMallTV; they are used wherever the
            // matching remote localization is null.
            offlineLocalizations = (Consts.isMallTV) ? offlineLoc.getMallOfflineLocalizations() : offlineLoc.getBrilalorOfflineLocalizations();

            availableSpaceInGBTxt.setText(String.format("%s GB", Utils.getDeviceAvailableGB()));
            Utils.setLocalizationText(yourDataIndicatorTxt, Utils.localizations.appYourDataUsage, "");
            Utils.setLocalizationText(totalSpaceHeaderTxt, Utils.localizations.appAvailableSpaceHeaderTxt != null ? Utils.localizations.appAvailableSpaceHeaderTxt :
                    offlineLocalizations.appAvailableSpaceHeaderTxt, "");
            Utils.setLocalizationText(totalSpaceHeaderTxt, Utils.localizations.appYourUsedSpaceIndicatorTxt != null ? Utils.localizations.appYourUsedSpaceIndicatorTxt :
                    offlineLocalizations.appYourUsedSpaceIndicatorTxt, "");
            Utils.setLocalizationText(yourDownloadedVideosIndicatorTxt, Utils.localizations.appYourUsedSpaceIndicatorTxt,Utils.localizations.appYourUsedSpaceIndicatorTxt == null ?
                    offlineLocalizations.appYourUsedSpaceIndicatorTxt : "");
        }
    }

    private void initMemoryUsageFontSettings(){
        if(getContext() == null || landingType == null || getActivity() == null){
            return;
        }
        // Applies to the same four storage labels filled by initMemoryUsageLocalizations.
        if(landingType == AccountLandingEnum.DOWNLOADS) {

            Utils.setMultipleFontSettings5(availableSpaceInGBTxt,totalSpaceHeaderTxt,yourDataIndicatorTxt,yourDownloadedVideosIndicatorTxt);
        }
    }

    private void setupSections(){
        if(getContext() == null){
            return;
        }
        sectionAdapter = new SectionAdapter();
        landingRecycler.setAdapter(sectionAdapter);
        landingRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Disabling nested scrolling leaves scrolling to the outer CustomScrollView, which is the
        // view the endless-scroll listener watches.
        landingRecycler.setNestedScrollingEnabled(false);
    }
    private void showMemoryUsage() {
        Utils.setViewsVisibility(View.VISIBLE, memoryUsageContainer);

        // All three sizes are in GB, and both bar weights are percentages of totalSpace.
        double totalSpace = Utils.getDeviceTotalGB();
        double availableSpace = Utils.getDeviceAvailableGB();
        double downloadedFilesSizeInGB = Utils.getDownloadedFilesSizeInGB(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Used-space weight is (total − available) / total × 100. Example: 64 GB total and 16 GB
        // free give 75.
        float dataUsage = (float) ((totalSpace - availableSpace) / totalSpace * 100);
        params.weight = dataUsage;
        yourDataUsage.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Downloaded-files weight is size / total × 100. Example: 3.2 GB of downloads on 64 GB
        // total give 5.
        params2.weight = (float) (downloadedFilesSizeInGB / totalSpace * 100);
        downloadedVideosUsage.setLayoutParams(params2);
    }
    /**
     * Each case checks that its data is non-empty before adding a section, and returns otherwise,
     * leaving the recycler empty.
     */
    private void addSections(AccountLandingEnum landingType){
        if(landingType == null || getContext() == null || getActivity() == null){
            return;
        }

        Utils.setViewsVisibility(View.VISIBLE,titleTxt);
        switch (landingType){
            case DOWNLOADS:
                // With no offline downloads, neither the storage bar nor a section is shown.
                if (!Utils.hasOfflineDownloads()) return;
                showMemoryUsage();
                Utils.setLocalizationText(titleTxt,Utils.localizations.appDownloads,null);
                // Downloads are passed in reversed order. This fragment is both the no-items and
                // the download-deleted listener.
                downloadsSection = new DownloadsSection(getContext(),getActivity(),Utils.getDownloadedFiles().size(),Utils.reverseList(Utils.getDownloadedFiles()),this, this);
                sectionAdapter.addSection(DownloadsSection.class.getSimpleName(),downloadsSection);
                break;
            case AUTHORS:
                // Three grid columns on phones and five on tablets.
                int columnsCount = 3;
                if(userProfileModel == null || userProfileModel.subscribedChannels == null ||
                        userProfileModel.subscribedChannels.entities == null || userProfileModel.subscribedChannels.entities.size() <= 0){
                    return;
                }

                Utils.setLocalizationText(titleTxt,Utils.localizations.appSubscribedAuthors,null);
                subscribedAuthorsSection = new SubscribedAuthorsSection(getContext(),getActivity(),userProfileModel.subscribedChannels.entities.size(),Utils.isTablet() ? 5 : columnsCount,userProfileModel.subscribedChannels.entities,this);
                sectionAdapter.addSection(SubscribedAuthorsSection.class.getSimpleName(),subscribedAuthorsSection);
                break;
            case NOTIFICATIONS:
                if(userProfileModel == null ||
                        userProfileModel.notifications == null || userProfileModel.notifications.notifications == null ||
                        userProfileModel.notifications.notifications.size() <= 0){
                    return;
                }

                // The scroll listener is installed only for notifications, so no other type ever
                // pages.
                initEndlessScroller();
                Utils.setLocalizationText(titleTxt,Utils.localizations.appNotifications,null);
                notificationsSection = new NotificationsSection(getContext(),getActivity(),true,userProfileModel.notifications.notifications, this);
                sectionAdapter.addSection(NotificationsSection.class.getSimpleName(),notificationsSection);

                // With 11 or fewer initial notifications, one more page is fetched right away
                // instead of waiting for a scroll to the bottom.
                if (userProfileModel.notifications.notifications.size() <= 11) {
                    getNotificationsLoadMore();
                }

                break;
            case SHOWS:
                if(userProfileModel == null ||
                        userProfileModel.subscribedShows == null || userProfileModel.subscribedShows.entities == null ||
                        userProfileModel.subscribedShows.entities.size() <= 0){
                    return;
                }

                Utils.setLocalizationText(titleTxt,Utils.localizations.appSubscribedShows,null);
                // Two grid columns on phones and five on tablets.
                XShowsGridSection = new XShowsGridSection(getContext(),getActivity(),userProfileModel.subscribedShows.entities.size(),userProfileModel.subscribedShows.entities,
                        (Utils.isTablet() ? 5 : 2),false,true,Utils.localizations.appSubscribedShows,this, this);
                sectionAdapter.addSection(XShowsGridSection.class.getSimpleName(), XShowsGridSection);
                break;
        }

    }
    /**
     * Clears selection in whichever of the downloads, shows and authors adapters exist; the
     * notifications section has no selection to clear.
     */
    public void clearSelectedItems(){
        if(downloadsSection != null && downloadsSection.downloadsAdapter != null){
            downloadsSection.downloadsAdapter.clearSelected();
        }
        if(XShowsGridSection != null && XShowsGridSection.seriesAdapter != null){
            XShowsGridSection.seriesAdapter.clearSelected();
        }
        if(subscribedAuthorsSection != null && subscribedAuthorsSection.savedStarsAdapter != null){
            subscribedAuthorsSection.savedStarsAdapter.clearSelected();
        }
    }
    @OnClick({R.id.backBtnLayout,R.id.backImg})
    public void onBackButtonClicked() {
        if(getActivity() == null){
            return;
        }
        // When offline, the back stack is dropped and HomeFragment is shown instead of popping.
        if(!Utils.isNetworkConnected(getActivity())){
            ((MainActivity) getActivity()).clearBackStacks();
            ((MainActivity) getActivity()).changeFragment(new HomeFragment(),HomeFragment.class.getSimpleName());
            return;
        }

      // After AccountFragment.isDataDeleted is set, the back stack is dropped and a fresh
      // AccountFragment is shown.
      if(AccountFragment.isDataDeleted){
            ((MainActivity) getActivity()).clearBackStacks();
            ((MainActivity) getActivity()).changeFragment(new AccountFragment(),AccountFragment.class.getSimpleName());
            return;
        }
        // Otherwise the activity's previous fragment becomes selected again before the pop, and
        // any exception from popping is ignored.
        try {
            ((MainActivity) getActivity()).selectedFragment = ((MainActivity) getActivity()).previousFragment;
            getActivity().getSupportFragmentManager().popBackStack();
            ((MainActivity) getActivity()).showBottomNav(true);
        }catch (Exception ignored){

        }
    }

    /**
     * Recomputes both bar weights and the free-space text after a download is removed.
     */
    @Override
    public void onDownloadDeleted() {
        showMemoryUsage();
        availableSpaceInGBTxt.setText(String.format("%s GB", Utils.getDeviceAvailableGB()));
    }

    @Override
    public void onRequestStarted(boolean isStarted) {
        Utils.setViewsVisibility(isStarted ? View.VISIBLE : View.GONE, loadMoreProgressBar);
    }

    /**
     * Removes the section registered under sectionTitle, clears the shared Consts.userProfileModel
     * and shows the no-items layout in its place.
     */
    @Override
    public void onRemoveSectionTitleAndContent(String sectionTitle, String sectionContent) {
        if (sectionAdapter == null) return;

        Consts.userProfileModel = null;
        sectionAdapter.removeSection(sectionTitle);
        sectionAdapter.notifyDataSetChanged();

        Utils.setMultipleFontSettings7(noItemsTitle);
        Utils.setLocalizationText(noItemsTitle, Utils.localizations.appNoSavedOrSubscribedItems, null);
        Utils.setViewsVisibility(View.VISIBLE, noItemsLayout);
    }

    /**
     * Hides the bottom nav again on every resume, not only on the first creation.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) ((MainActivity) getActivity()).hideBottomNavOnSearch();
    }

    /**
     * Unregisters this fragment as the selected one and restores the bottom nav.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(getActivity() != null) {
            ((MainActivity) getActivity()).setSelectedFragment(null);
            ((MainActivity) getActivity()).showBottomNav(true);
        }
    }
}
