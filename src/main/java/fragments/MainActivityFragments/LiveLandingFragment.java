/*
 * Lists the videos of one live section in a single video row and pages through them as the user
 * scrolls. newFragment stores the section ID and title as arguments, and onCreateView reads them,
 * builds an empty section, requests page 0 and installs a scroll listener that asks for the next
 * page at the bottom. Each response appends its videos to that same section. The isLoading flag
 * and the page counter are shared by the listener and the response callback; together they stop
 * overlapping requests and stop paging once an empty page arrives.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.IHelper;
import helpers.Utils;

import java.util.ArrayList;

import libs.CustomScrollView;
import libs.SectionAdapter;

import mall.tv.R;

import models.homepage.EntityModel;
import models.homepage.SectionModel;

import sections.LargeVideoSection;
import sections.VideoHorizontalSection;

/*
	Landing page listing the videos of one live section; further pages are loaded when scrolled to the bottom.
 */
public class LiveLandingFragment extends Fragment implements IHelper.RequestStateDelegate, ApiInterface.LiveSectionLandingDelegate{
	private SectionAdapter sectionAdapter;
	/**
	 * Read from the arguments in readData; stays 0 if there are no arguments or the key is absent.
	 */
	private int SECTION_ID;
	private String SECTION_TITLE;
	private VideoHorizontalSection videoSection;
	private int page = 0;
	private boolean isLoading = false;

	@BindView(R.id.titleTxt)
	TextView titleTxt;

	@BindView(R.id.landingRecycler)
	RecyclerView landingRecycler;

	@BindView(R.id.progressBar)
	ProgressBar progressBar;

	@BindView(R.id.customScroller)
	CustomScrollView customScroller;

	@BindView(R.id.alexaWebView)
	LinearLayout alexaWebView;

	@BindView(R.id.homeLandingContainer)
	ConstraintLayout homeLandingContainer;

	public static LiveLandingFragment newFragment(int sectionId, String title) {
		Bundle bundle = new Bundle();
		bundle.putInt("SECTION_ID" , sectionId);
		bundle.putString("SECTION_TITLE" , title);
		LiveLandingFragment frag = new LiveLandingFragment();
		frag.setArguments(bundle);
		return frag;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.landing_fragment_with_sections, container, false);
		ButterKnife.bind(this, view);
		// readData must run before initViews and the first request, since these use SECTION_TITLE
		// and SECTION_ID.
		onRequestStarted(true);
		readData();
		initViews();
		getSectionContent(SECTION_ID, page);
		initInfiniteLoadMore();
		return view;
	}

	private void readData() {
		Bundle bundle = getArguments();
		page = 0;
		if(bundle == null) return;
		SECTION_ID = bundle.getInt("SECTION_ID" , 0);
		SECTION_TITLE = bundle.getString("SECTION_TITLE" , "");
	}

	private void initViews() {
		if(getActivity() == null || getContext() == null) return;
		this.titleTxt.setText(SECTION_TITLE);
		Utils.callAlexa(getActivity(), alexaWebView);
		initPadding();
		// The adapter and its one empty section exist before any response arrives, so addEntities
		// has a row to append to.
		this.sectionAdapter = new SectionAdapter(0);
		addVideosSection(new SectionModel());
		Utils.sendAnalyticsEvent(getActivity(), "MoreVideos - (Android)");
		this.landingRecycler.setAdapter(this.sectionAdapter);
		this.landingRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		this.landingRecycler.setNestedScrollingEnabled(false);
	}

	public void initPadding(){
		// Zero padding unless MainActivity reports an open video and a context exists; in that
		// case 75dp is added at the bottom of the container.
		if(getActivity() == null || !((MainActivity)getActivity()).isVideoOpen || getContext() == null) homeLandingContainer.setPadding(0,0,0,0);
		else homeLandingContainer.setPadding(0,0,0,Utils.getPixelFromDP(getContext(), 75));
	}

	private void initInfiniteLoadMore(){
		this.customScroller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			// Fires while scrolling down once the offset reaches the last child's height minus the
			// viewport height; for example, a 3000px child in a 1000px view triggers from scrollY
			// 2000.
			if(v.getChildAt(v.getChildCount() - 1) != null && scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
				// isLoading blocks a second request while one is in flight, and also after an
				// empty page has ended the list.
				if(!isLoading) {
					Utils.setViewsVisibility(View.VISIBLE, new View[]{progressBar});
					// The page is advanced before the request, say from 0 to 1; if page 1 fails,
					// the callback steps back to 0, so the next bottom hit asks for page 1 again.
					page += 1;
					getSectionContent(SECTION_ID, page);
				}
			}
		});
	}

	private void getSectionContent(int SECTION_ID, int page) {
		// Set here and cleared only by onLiveSectionLandingCompleted.
		this.isLoading = true;
		new ApiRequests().getLiveSectionVideos(this.getContext(), SECTION_ID, page, this);
	}

	private void addVideosSection(SectionModel videosSection){
	   	if(this.getContext() == null || this.sectionAdapter == null) return;
		// Clearing first means the adapter holds only this section, so a repeat call replaces the
		// row rather than adding a second one.
		this.sectionAdapter.removeAllSections();
	 	ArrayList<EntityModel> videos = new ArrayList<>();
		if(videosSection != null && videosSection.entities != null && !videosSection.entities.isEmpty()) videos = videosSection.entities;
		// With no entities an empty list is passed, leaving a row that later pages fill.
		videoSection = new VideoHorizontalSection(getContext(), getActivity(), videos, false, false, 1, true, "Live landing page");
		this.sectionAdapter.addSection(LargeVideoSection.class.getSimpleName() ,videoSection);
		this.sectionAdapter.notifyDataSetChanged();
	}

	private void addEntities(ArrayList<EntityModel> entityModels){
	 	if(entityModels == null || entityModels.isEmpty()) return;
		// Appends to the existing row instead of rebuilding the adapter.
		if(videoSection != null && videoSection.videoHorizontalAdapter != null) videoSection.addVideos(entityModels);
	}

	@OnClick({R.id.backImg , R.id.backBtnLayout})
	public void backBtnClicked(){
	   	if(getActivity() == null) return;
		try {
			((MainActivity)getActivity()).selectedFragment = ((MainActivity)getActivity()).previousFragment;
			getActivity().getSupportFragmentManager().popBackStack();
		} catch (Exception ignore) {}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {}

	@Override
	public void onRequestStarted(boolean inProgress) {
		if(this.getActivity() == null) return;
		((MainActivity)this.getActivity()).mallLoader(inProgress);
	}

	@Override
	public void onLiveSectionLandingCompleted(boolean completed, ArrayList<EntityModel> entities, String error_message) {
		if(this.getActivity() == null) return;
		if(completed && entities != null) {
			addEntities(entities);
			// An empty page keeps isLoading true and resets page to 0, so further scrolling sends
			// no more requests.
			if(!entities.isEmpty()) isLoading = false;
			else {
				isLoading = true;
				page = 0;
			}
		} else {
			isLoading = false;
			page -= 1;
		}
		// Runs on success and failure so the loader and bottom progress bar always hide; a failure
		// unlocks loading so the same page is requested again on the next bottom hit.
		onRequestStarted(false);
		Utils.setViewsVisibility(View.GONE, new View[]{progressBar});
	}
}
