/*
 * Shows the live tab of the home page as a RecyclerView of sections built from a list of
 * SectionModel. onCreateView binds the views, sets padding and prepares the shared MainActivity
 * chrome, then calls getLive. getLive either replays the list cached in Consts.liveSections or
 * requests it through ApiRequests. Both routes end in onLiveCompleted, which fills a
 * SectionAdapter and stores the list back into the cache. Pull-to-refresh skips the cache and
 * requests again, and the first visible row is kept in a static field on destroy and restored when
 * sections are next shown.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.Consts;
import helpers.Utils;
import helpers.abstracts.ALiveFragment;

import java.util.ArrayList;

import libs.RefreshLayoutExIntercepter;
import libs.SectionAdapter;

import mall.tv.R;

import models.homepage.EntityModel;
import models.homepage.SectionModel;

import sections.SeriesSection;
import sections.VideoHorizontalSection;

/*
   This is global live page -> has sections for live tv tab in home page
 */
public class LiveFragment extends ALiveFragment {
	/**
	 * Static, so the value outlives this instance and is shared by every LiveFragment; 0 means no
	 * scroll restore happens.
	 */
	private static int SCROLL_POSITION = 0;
	private SectionAdapter sectionAdapter;
	private LinearLayoutManager linearLayoutManager;

	@BindView(R.id.liveFragmentRecycler)
	RecyclerView liveFragmentRecycler;

	@BindView(R.id.liveFragmentContainer)
	ConstraintLayout liveFragmentContainer;

	@BindView(R.id.mallTvImg)
	ImageView mallTvImg;

	@BindView(R.id.alexaWebView)
	LinearLayout alexaWebView;

	@BindView(R.id.swipeRefresher)
	RefreshLayoutExIntercepter swipeRefresher;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.live_fragment_with_section_layout, container, false);
		// Binding must come before the next three calls, all of which dereference the bound views.
		ButterKnife.bind(this, view);
		initPadding();
		initDefaultViews();
		getLive();
		return view;
	}

	private void initDefaultViews() {
	   	if (getActivity() == null) return;
	   	// With a connection the no-internet view is hidden; offline it is left as it is, and the
	   	// loader below is shown either way.
	   	if(Utils.isNetworkConnected(getActivity())) onInternetStateChanged(false);
	   	onRequestStarted(true);
		Utils.initHeaderIcon(mallTvImg, getContext());
		((MainActivity) getActivity()).selectBottomNavItem(R.id.navigation_live);
		((MainActivity) getActivity()).initNoInternetRetryButton(getActivity(), this);
		Utils.sendAnalyticsEvent(getActivity(), "LivePage - (Android)");
		Utils.callAlexa(getActivity(), alexaWebView);
		initSwipeRefresher();
	}

	public void scrollToTop() {
		if(liveFragmentRecycler == null) return;
		liveFragmentRecycler.smoothScrollToPosition(0);
	}

	public void initPadding() {
		// Falls back to zero padding when the activity is gone, no video is open or there is no
		// context; otherwise 75dp is reserved at the bottom of the list.
		if (getActivity() == null || !((MainActivity) getActivity()).isVideoOpen || getContext() == null) {
			liveFragmentRecycler.setPadding(0, 0, 0, 0);
			return;
		}
		liveFragmentRecycler.setPadding(0, 0, 0, Utils.getPixelFromDP(getContext(), 75));
	}

	private void getLive() {
		// A non-null cache is replayed synchronously with an empty message and no request is made;
		// an empty cached list still counts as cached.
		if (Consts.liveSections == null) getApiLive();
		else onLiveCompleted(true, Consts.liveSections, "");
	}

	private void getApiLive() {
		new ApiRequests().getLive(getContext(), 0, this);
	}

	private void initSwipeRefresher() {
		// Acts only when connected: it clears the shown sections, hides the no-internet view,
		// shows the loader, clears the Fresco cache and requests again without consulting
		// Consts.liveSections. The swipe spinner is stopped right away in every case, leaving the
		// activity loader as the progress indicator.
		swipeRefresher.setOnRefreshListener(() -> {
			if (getActivity() == null || getContext() == null) return;
			if (Utils.isNetworkConnected(getActivity())) {
				if (sectionAdapter != null) sectionAdapter.removeAllSections();
				onInternetStateChanged(false);
				onRequestStarted(true);
				Utils.clearFrescoCache();
				getApiLive();
			}
			swipeRefresher.setRefreshing(false);
		});
	}

	@OnClick({R.id.searchImg, R.id.searchContainer})
	void searchImgClicked() {
		if (getActivity() == null) return;
		onRequestStarted(true);
		((MainActivity) getActivity()).openSearch();
	}

	@Override
	public void onLiveCompleted(boolean success, ArrayList<SectionModel> sectionModels, String msg) {
		// Drops a response that arrives after the fragment was detached.
		if (!isAdded() || getActivity() == null) return;
		if (success && sectionModels != null) {
			// Cached before filtering, so the stored list still holds the sections that are
			// skipped below.
			Consts.liveSections = sectionModels;
			sectionAdapter = new SectionAdapter();
			linearLayoutManager = new LinearLayoutManager(getContext());
			if (getContext() != null && getActivity() != null && !sectionModels.isEmpty()) {
				for (SectionModel section : sectionModels) {
					// A section without entities produces no row.
					if(section.entities == null || section.entities.isEmpty()) continue;

					// Only video and series sections are shown, other card types are skipped
					switch (section.cardType.toLowerCase()){
						// cardType is lower-cased before matching, so "IsVideo" and "ISVIDEO" both
						// select this branch.
						case "isvideo":
							// The seventh argument is true only when totalEntities is present and
							// above 18: 19 gives true, while 18 or null gives false.
							VideoHorizontalSection videoHorizontalSection = new VideoHorizontalSection(getContext(), getActivity(), section.entities, section.id, section.sectionTitle, true, section.totalEntities != null && section.totalEntities > 18, true, "Live page");
							sectionAdapter.addSection(videoHorizontalSection);
							break;
						case "isserie":
							SeriesSection seriesSection = new SeriesSection(getContext(), getActivity(), section, true, "Live page");
							sectionAdapter.addSection(seriesSection);
							break;
						default:
							break;
					}
				}
			}
			liveFragmentRecycler.setNestedScrollingEnabled(false);
			liveFragmentRecycler.setLayoutManager(linearLayoutManager);
			liveFragmentRecycler.setAdapter(sectionAdapter);
			sectionAdapter.notifyDataSetChanged();
			// Restores the row saved in onDestroy; position 0 needs no scroll.
			if (SCROLL_POSITION != 0) liveFragmentRecycler.scrollToPosition(SCROLL_POSITION);
		} else {
			// A failure while offline marks Consts.isOnline false and shows the no-internet view;
			// with a connection the failure is reported as a short toast.
			if (getActivity() != null && !Utils.isNetworkConnected(getActivity())) {
				Consts.isOnline = false;
				onInternetStateChanged(true);
			} else Utils.toastMsgShort(getContext(), Utils.localizations.appSomethingWentWrong);
		}
		((MainActivity) getActivity()).isRequesting = false;
		// Reached on every path past the guard, so the activity's request flag and loader are
		// always reset.
		onRequestStarted(false);
	}

	@Override
	public void onDestroy() {
		// Read from the current layout manager, which exists only after onLiveCompleted has
		// succeeded on this instance.
		if (linearLayoutManager != null) SCROLL_POSITION = linearLayoutManager.findFirstVisibleItemPosition();
		super.onDestroy();
	}

	@Override
	public void onRequestStarted(boolean inProgress) {
		if (getActivity() == null) return;
		((MainActivity) getActivity()).mallLoader(inProgress);
	}

	@Override
	public void onInternetStateChanged(boolean showNoInternetView) {
		if (getActivity() == null) return;
		if (showNoInternetView) ((MainActivity) getActivity()).showNoInternetView(true);
		else ((MainActivity) getActivity()).showNoInternetView(false);
	}

	@Override
	public void onVideoClicked(EntityModel video) {
		if (getActivity() == null) return;
		// Shows the loader before handing the video to MainActivity.openVideo.
		onRequestStarted(true);
		((MainActivity) getActivity()).openVideo(video);
	}
}
