/*
 * Shows a channel as sections in a RecyclerView and loads its videos page by page. onCreateView
 * shows the MainActivity loader, builds the adapter, reads the channel id and asks for page 0.
 * onChannelCompleted then adds information, optional smart banner, series, sort and video
 * sections. Reaching the bottom of customScroller asks for the next page, and requestChannel
 * repeats a request with a new sort and page. The banner's AdView is kept so onResume, onPause and
 * onDestroy can resume, pause and destroy it.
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
import helpers.abstracts.AChannelDetailsFragment;

import libs.CustomScrollView;
import libs.SectionAdapter;

import mall.tv.R;

import models.ChannelDetailsModel;

import sections.SeriesSection;
import sections.ShowAndChannelDetailsSections.ShowInformationSection;
import sections.ShowAndChannelDetailsSections.ShowSortSection;
import sections.SmartBannerSection;
import sections.VideoListSection;

public class ChannelDetailsFragment extends AChannelDetailsFragment {

    /**
     * The five view fields are filled by ButterKnife.bind in onCreateView and are null before it.
     */
    @BindView(R.id.customScroller)
    CustomScrollView customScroller;
    @BindView(R.id.channelDetailsRecycler)
    RecyclerView channelDetailsRecycler;
    @BindView(R.id.channelDetailsContainer)
    ConstraintLayout channelDetailsContainer;
    @BindView(R.id.alexaWebView)
    LinearLayout alexaWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private SectionAdapter sectionAdapter;
    /**
     * Set by the smart banner callback; stays null when no banner is added, and the ad helpers
     * receive it as is.
     */
    private AdView mAdView;
    /**
     * Set on page 0 when videos exist; later pages append to it and add nothing while it is null.
     */
    private VideoListSection videoSection;
    private int sortType = 3;
    /**
     * Zero-based page last asked for; raised by the scroller and lowered again after a failed
     * response.
     */
    private int page = 0;
    private int channelId = 0;
    /**
     * Blocks the endless scroller while a request is pending; a response that adds videos or a
     * failed request clears it.
     */
    private boolean isLoading = false;

    /**
     * Package-private factory; the CHANNEL_ID key must match the one readData reads.
     */
    static ChannelDetailsFragment newFragment(int channelId) {
        //Add channelId to the bundle to send it as an argument to the fragment
        Bundle bundle = new Bundle();
        bundle.putInt("CHANNEL_ID", channelId);

        ChannelDetailsFragment fragment = new ChannelDetailsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channel_details_fragment_with_sections, container, false);
        ButterKnife.bind(this, view);

        // Shows the loader before the first request; onChannelCompleted hides it.
        this.onRequestStarted(true);

        //Init views
        initDefaultViews();

        //Read values from bundle and channelId
        readData();

        //Request Channel data
        this.getChannelDetails(this.channelId, this.sortType, this.page);

        //Init custom endless scroller
        initEndlessScroller();

        return view;
    }

    /**
     * Init Views
     */
    private void initDefaultViews() {
        if (this.getContext() == null) return;

        // Padding is set before the adapter so the container accounts for an open video from the
        // start.
        this.initPadding();

        this.sectionAdapter = new SectionAdapter(0);
        this.channelDetailsRecycler.setNestedScrollingEnabled(false);
        this.channelDetailsRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.channelDetailsRecycler.setAdapter(this.sectionAdapter);

        //Trigger google analytics
        Utils.sendAnalyticsEvent(this.getActivity(), "ChannelDetail - (Android)");

        //Call alexa
        Utils.callAlexa(this.getActivity(), this.alexaWebView);
    }

    /**
     * Bottom padding is 75 dp, converted to pixels for the context, when the host MainActivity has
     * isVideoOpen set, and 0 otherwise, including when detached; the cast requires a MainActivity
     * host.
     */
    public void initPadding() {
        if (this.getActivity() != null && ((MainActivity) this.getActivity()).isVideoOpen && this.getContext() != null) {
            this.channelDetailsContainer.setPadding(0, 0, 0, Utils.getPixelFromDP(this.getContext(), 75));
        } else {
            this.channelDetailsContainer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Read the values from the bundle(channelId)
     */
    private void readData() {
        // Reset before the id is read, so the request in onCreateView asks for page 0.
        page = 0;
        Bundle inBundle = getArguments();
        // Without arguments channelId stays 0 and that id is still requested.
        if (inBundle != null) {
            this.channelId = inBundle.getInt("CHANNEL_ID");
        }
    }

    /**
     * Request channel details
     */
    private void getChannelDetails(int channelId, int sortType, int page) {
        // Set first so the scroller cannot send a second request while this one is pending.
        this.isLoading = true;
        new ApiRequests().setChannelDelegate(this);
        new ApiRequests().getChannelDetails(this.getContext(), channelId, sortType, page);
    }

    /**
     * Endless scroller
     */
    private void initEndlessScroller() {
        this.customScroller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                // With a content child 3000 px tall and a scroller 1000 px tall, any scrollY of
                // 2000 or more counts as the bottom, but only while scrolling down.
                if (scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (scrollY > oldScrollY) {

                        // A pending request, or an empty page that left isLoading set, stops
                        // paging before page is raised.
                        if (this.isLoading) return;
                        this.page++; //increase the page counter

                        //Set progressbar visible
                        Utils.setViewsVisibility(View.VISIBLE, this.progressBar);

                        //Request Channel data
                        this.getChannelDetails(this.channelId, this.sortType, this.page);
                    }
                }
            }
        });
    }

    /**
     * Add smart banner only if it's enabled in the homepage settings
     *
     * @return boolean
     */
    private boolean addSmartBannerSection() {
        // True only when the homepage model, its configs, the Android banner config and settings
        // all exist and showHomeSmartBanner is set; any null link gives false.
        return Consts.homepageModel != null
                && Consts.homepageModel.configs != null
                && Consts.homepageModel.configs.banner1AndroidV2 != null
                && Consts.homepageModel.settings != null
                && Consts.homepageModel.settings.showHomeSmartBanner;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onRequestStarted(boolean requestStarted) {
        // Skipped once detached; the cast requires a MainActivity host.
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).mallLoader(requestStarted);
    }

    @Override
    public void requestCategory(int sortType, int page) {
    }

    @Override
    public void requestChannel(int sortType, int page) {
        this.sortType = sortType;
        this.page = page;
        this.onRequestStarted(true);
        this.getChannelDetails(this.channelId, this.sortType, this.page);
    }

    @Override
    public void onChannelCompleted(boolean success, ChannelDetailsModel channelDetailsModel, String errorMessage, int page) {
        if (success) {
            // Page 0 builds the sections in this order; banner, series, sort and video sections
            // are each added only when their checks pass.
            if (page == 0) {

                ShowInformationSection showInformationSection = new ShowInformationSection(this.getContext(), this.getActivity(), true, channelDetailsModel, this);
                this.sectionAdapter.addSection(ShowInformationSection.class.getSimpleName(), showInformationSection);

                if (this.addSmartBannerSection()) {
                    /**
                     * Smart Banner Section
                     * Add smart banner only if it's enabled in the homepage settings
                     */
                    SmartBannerSection smartBannerSection = new SmartBannerSection(this.getContext(), Consts.homepageModel.settings.showVideoInfoBanner, false, Consts.homepageModel.configs.banner1AndroidV2, "Channel details page", adView -> this.mAdView = adView);
                    this.sectionAdapter.addSection(SmartBannerSection.class.getSimpleName(), smartBannerSection);
                }

                //Series Section
                if (channelDetailsModel.series != null && channelDetailsModel.series.entities != null && channelDetailsModel.series.entities.size() > 0) {
                    SeriesSection seriesSection = new SeriesSection(this.getContext(), this.getActivity(), channelDetailsModel.series, false, "Channel details page");
                    this.sectionAdapter.addSection(SeriesSection.class.getSimpleName(), seriesSection);
                }

                //Sort Section
                if (channelDetailsModel.videos != null
                        && channelDetailsModel.videos.entities != null
                        && channelDetailsModel.videos.entities.size() > 0) {
                    ShowSortSection showSortSection = new ShowSortSection(this.getContext(), this.getActivity(), true, channelDetailsModel, this, this);
                    this.sectionAdapter.addSection(ShowSortSection.class.getSimpleName(), showSortSection);
                }

                if (channelDetailsModel.videos != null
                        && channelDetailsModel.videos.entities != null
                        && channelDetailsModel.videos.entities.size() > 0) {
                    // The video section gets this.channelId from the arguments.
                    this.videoSection = new VideoListSection(this.getContext(), this.getActivity(), channelDetailsModel.videos.entities, true, this.channelId, this, "Channel details page");
                    this.sectionAdapter.addSection(VideoListSection.class.getSimpleName(), this.videoSection);
                }

                this.isLoading = false;

                //Notify Adapter
                this.sectionAdapter.notifyDataSetChanged();
            } else {
                // Later page: videos are appended; an empty page leaves isLoading set, which stops
                // the scroller from asking for more.
                if (this.videoSection != null
                        && channelDetailsModel != null
                        && channelDetailsModel.videos != null
                        && channelDetailsModel.videos.entities != null
                        && channelDetailsModel.videos.entities.size() > 0) {
                    this.videoSection.addLoadMoreItems(channelDetailsModel.videos.entities);
                    this.isLoading = false;
                } else {
                    this.isLoading = true;
                }
            }
        } else {
            // A failed page is asked for again on the next scroll.
            if (page > 0) this.page = page - 1;
            this.isLoading = false;
        }

        //Set progressbar gone
        Utils.setViewsVisibility(View.GONE, this.progressBar);

        // Hides the MainActivity loader after every response.
        this.onRequestStarted(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner ad when ads are enabled; mAdView may be null.
        Utils.resumeAdView(Consts.ENABLE_GOOGLE_ADMOB, this.mAdView);
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause.
        Utils.pauseAdView(Consts.ENABLE_GOOGLE_ADMOB, this.mAdView);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed first, then a MainActivity host is told to resume its previous
        // fragment.
        Utils.destroyAdView(Consts.ENABLE_GOOGLE_ADMOB, this.mAdView);

        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).resumePreviousFragment();
        }

        super.onDestroy();
    }
}
