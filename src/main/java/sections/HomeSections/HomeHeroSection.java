/*
 * Shows the home page hero banner as the single item of a section: a horizontally paging carousel
 * of the hero entities with a dot indicator, a header icon, a search entry and a play trailer
 * button. The holder does all its setup in its constructor, so the banner reflects heroModel as it
 * was when the holder was created. A scroll listener keeps reading the snapped position, so the
 * trailer button is visible only for entities with a nonzero trailerId. Tapping the trailer button
 * opens that trailer, and tapping search opens search; both go through the host activity, which
 * must be a MainActivity.
 */
package sections.HomeSections;

import activity.MainActivity;

import adapters.DiscoverLargeAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.HashMap;

import libs.StatelessSection;

import mall.tv.R;

import me.relex.circleindicator.CircleIndicator2;

import models.HomepageModel;
import models.homepage.EntityModel;

/**
 * Section that holds one banner item; the context, activity and model passed in are shared with
 * the inner holder through the enclosing instance.
 */
public class HomeHeroSection extends StatelessSection {

    private Context context;
    private Activity activity;
    private HomepageModel.HeroModel heroModel;

    public HomeHeroSection(Context context, Activity activity, HomepageModel.HeroModel heroModel) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.horizontal_recycler)
                .build(), 1);
        this.context = context;
        this.activity = activity;
        this.heroModel = heroModel;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // The holder is not a static class, so it reads context, activity and heroModel from this
        // section instance.
        return new HeroRecyclerViewHolder(view);
    }

    /**
     * Binding does nothing because the holder configures itself once in its constructor; rebinding
     * the same holder at another position leaves its views unchanged.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    class HeroRecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mallTvImg)
        ImageView mallTvImg;
        @BindView(R.id.horizontal_recycler)
        RecyclerView heroRecycler;
        @BindView(R.id.indicator)
        CircleIndicator2 indicator;
        @BindView(R.id.playTrailerCardView)
        CardView playTrailerCardView;
        @BindView(R.id.playTrailerTxt)
        TextView playTrailerTxt;

        private LinearLayoutManager linearLayoutManager;

        HeroRecyclerViewHolder(View view) {
            super(view);
            // Fields must be bound before any init method runs, since each of them touches bound
            // views.
            ButterKnife.bind(this, view);

            Utils.initHeaderIcon(mallTvImg, context);

            initViews();
            initFontSettings();
            initLocalizations();
            // The adapter must be set up before the first trailer state check and before the
            // scroll listener, because both read linearLayoutManager, which is assigned here.
            initAdapter();
            // The trailer button starts out matching the first banner entity, before any scroll
            // event has fired.
            setPlayTrailerState(0);
            initAdapterListener();
        }

        private void initViews() {
            //Set banner ratio to 3:1 on tablets
            if (Utils.isTablet()) {
                // The cast requires heroRecycler's parent to be a ConstraintLayout; with a 3:1
                // ratio, a banner 900 px wide is laid out 300 px tall.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) heroRecycler.getLayoutParams();
                layoutParams.dimensionRatio = "3:1";
            }
        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings7(playTrailerTxt);
        }

        private void initLocalizations() {
            Utils.setLocalizationText(playTrailerTxt, Utils.localizations.appPlayTrailer, null);
        }

        private void initAdapter() {
            DiscoverLargeAdapter homeAdapter = new DiscoverLargeAdapter(
                    activity,
                    Utils.isTablet(),
                    heroModel.entities);
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            heroRecycler.setLayoutManager(linearLayoutManager);
            heroRecycler.setAdapter(homeAdapter);
            // Nested scrolling is disabled so this horizontal carousel does not take part in the
            // vertical scrolling of the enclosing list.
            heroRecycler.setNestedScrollingEnabled(false);
            // PagerSnapHelper settles on exactly one banner after each swipe; the indicator is
            // given the same helper, so its dots track the snapped item rather than any partly
            // visible one.
            SnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(heroRecycler);
            indicator.attachToRecyclerView(heroRecycler, pagerSnapHelper);
        }

        private void initAdapterListener() {
            //Detect when user scrolled banner recyclerView to update play trailer visibility
            heroRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The trailer button is refreshed on every state change as well as on every
                    // scroll delta, so it is correct once the carousel settles.
                    updateTrailerState();

                    //Send Firebase Homepage Banner Swiped event once, when the user starts a swipe
                    if (activity != null && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        new SendFirebaseAnalytics(activity)
                                .sendDetailedAnalytics(
                                        BrilalorAnalyticsEnum.HOMEPAGE_BANNER_SWIPED,
                                        new HashMap<String, String>() {{
                                            // The double-brace initializer creates an anonymous
                                            // HashMap subclass holding this single event name
                                            // entry.
                                            put("EventName", "Swipe homepage banner");
                                        }});
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Runs on every scroll delta.
                    updateTrailerState();
                }
            });
        }

        /**
         * Exceptions from reading the snap position or from indexing entities are printed and
         * swallowed, so a bad position leaves the button's visibility as it was.
         */
        private void updateTrailerState() {
            try {
                if (indicator != null && linearLayoutManager != null) {
                    setPlayTrailerState(indicator.getSnapPosition(linearLayoutManager));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Example: if entities.get(2).trailerId is 0, snapping to position 2 hides the button.
         * INVISIBLE rather than GONE keeps the button's space in the layout, so the banner does
         * not shift while swiping.
         */
        private void setPlayTrailerState(int itemPosition) {
            //Check if current banner item should have play trailer button visible or not
            if (heroModel == null || heroModel.entities == null || heroModel.entities.size() <= 0 || heroModel.entities.get(itemPosition) == null || heroModel.entities.get(itemPosition).trailerId == 0) {
                Utils.setViewsVisibility(View.INVISIBLE, playTrailerCardView);
            } else {
                Utils.setViewsVisibility(View.VISIBLE, playTrailerCardView);
            }
        }

        @OnClick(R.id.searchContainer)
        void searchClickListener() {
            // Without a host activity, the search tap is ignored.
            if (activity == null) {
                return;
            }
            ((MainActivity) activity).mallLoader(true);
            ((MainActivity) activity).openSearch();
        }

        @OnClick(R.id.playTrailerCardView)
        void playTrailerListener() {
            //Check if banner item has trailer before playing it, else error message is displayed
            if (activity != null && context != null && heroModel.entities != null && heroModel.entities.size() > 0 && heroModel.entities.get(indicator.getSnapPosition(linearLayoutManager)) != null && heroModel.entities.get(indicator.getSnapPosition(linearLayoutManager)).trailerId != 0) {
                ((MainActivity) activity).openVideoNoThumbnail(new EntityModel(heroModel.entities.get(indicator.getSnapPosition(linearLayoutManager)).trailerId, ""), 0, true);
            } else {
                Utils.toastMsgShort(context, Utils.localizations.appSomethingWentWrong);
            }
        }
    }
}
