/*
 * Provides a one-row section that shows a list of videos in a RecyclerView, optionally under a
 * header with a "load more" control. Building the view holder binds the views and sets header and
 * "more" visibility from the flags. It then fills the title and localized text, applies fonts and
 * creates a VideoHorizontalAdapter stored in the public videoHorizontalAdapter field, which
 * addVideos and updateEntities use later. Tapping "more" from a MainActivity with a network
 * connection logs an analytics event, shows the loader and swaps in a live or home landing
 * fragment for this section's id and title.
 */
package sections;

import activity.MainActivity;

import adapters.VideoHorizontalAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fragments.MainActivityFragments.HomeLandingFragment;
import fragments.MainActivityFragments.LiveLandingFragment;

import helpers.LinearLayoutManagerWrapper;
import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.enums.LandingTypeEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.HashMap;

import libs.StatelessSection;

import mall.tv.R;

import models.homepage.EntityModel;

public class VideoHorizontalSection extends StatelessSection
{
    private Context                             context;
    private Activity                            activity;
    private boolean                             canDownload;
    private boolean                             hasHeader;
    private boolean                             hasLoadMore;
    /**
     * Stays 0 unless the id-and-title constructor sets it; moreItemClickListener passes it to the
     * landing fragment.
     */
    private int                                 sectionId               = 0;
    /**
     * Compared with the LinearLayoutManager constants, where HORIZONTAL is 0 and VERTICAL is 1, so
     * the default 0 means a horizontal list.
     */
    private int                                 orientation             = 0;
    private String                              sectionTitle;
    private ArrayList<EntityModel>              videoModels;
    private String                              parentNameForAnalytics;
    public VideoHorizontalAdapter               videoHorizontalAdapter;

    /**
     * Leaves sectionId at 0 and sectionTitle null. The header title is then set to null text, and
     * a "more" tap opens a landing fragment for id 0 with a null title.
     */
    public VideoHorizontalSection(Context context, Activity activity, ArrayList<EntityModel> videoModels, boolean hasHeader, boolean hasLoadMore, int orientation, boolean canDownload, String parentNameForAnalytics)
    {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.horizontal_video_section_layout)
                .build(), 1);
        this.context                    = context;
        this.activity                   = activity;
        this.videoModels                = videoModels;
        this.hasHeader                  = hasHeader;
        this.hasLoadMore                = hasLoadMore;
        this.orientation                = orientation;
        this.canDownload                = canDownload;
        this.parentNameForAnalytics     = parentNameForAnalytics;
    }

    /**
     * Takes no orientation, so the list keeps the default 0 and is laid out horizontally.
     */
    public VideoHorizontalSection(Context context, Activity activity, ArrayList<EntityModel> videoModels, int sectionId, String sectionTitle, boolean hasHeader, boolean hasLoadMore, boolean canDownload, String parentNameForAnalytics)
    {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.horizontal_video_section_layout)
                .build(), 1);
        this.context                    = context;
        this.activity                   = activity;
        this.videoModels                = videoModels;
        this.hasHeader                  = hasHeader;
        this.hasLoadMore                = hasLoadMore;
        this.sectionId                  = sectionId;
        this.sectionTitle               = sectionTitle;
        this.canDownload                = canDownload;
        this.parentNameForAnalytics     = parentNameForAnalytics;
    }

    public void addVideos(ArrayList<EntityModel> entities)
    {
        // Before a view holder exists there is no adapter, and the entities are not kept. This
        // method makes no notify call of its own.
        if (videoHorizontalAdapter == null) return;

        videoHorizontalAdapter.addEntities(entities);
    }

    public void updateEntities(ArrayList<EntityModel> updatedEntities)
    {
        // A null list is ignored, as is any call made before the adapter exists.
        if (videoHorizontalAdapter == null ||
            updatedEntities == null) return;

        videoHorizontalAdapter.updateEntities(updatedEntities);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view)
    {
        return new VideoHorizontalSectionViewHolder(view);
    }

    class VideoHorizontalSectionViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.headerContainer)
        ConstraintLayout        headerContainer;

        @BindView(R.id.sectionTitle)
        TextView                headerTitle;

        @BindView(R.id.moreTxt)
        TextView                moreTxt;

        @BindView(R.id.moreImg)
        ImageView               moreImg;

        @BindView(R.id.videoRecycler)
        RecyclerView            videoRecycler;

        VideoHorizontalSectionViewHolder(View itemView)
        {
            super(itemView);

            // Binding must come before the init calls, all of which touch bound views. initAdapter
            // also replaces the shared adapter field each time a holder is built.
            ButterKnife.bind(this, itemView);

            initDefaultViews();
            initLocalizations();
            initFontSettings();
            initAdapter();
        }

        private void initDefaultViews()
        {
            // GONE rather than INVISIBLE removes the header's space entirely when there is no
            // header.
            Utils.setViewsVisibility(hasHeader ? View.VISIBLE : View.GONE, headerContainer);

            Utils.setViewsVisibility(hasLoadMore ? View.VISIBLE : View.GONE, moreImg, moreTxt);
        }

        private void initAdapter()
        {
            // The third argument is true only when the orientation is HORIZONTAL.
            videoHorizontalAdapter = new VideoHorizontalAdapter(activity, videoModels, orientation == LinearLayoutManager.HORIZONTAL, canDownload);
            // Built every time but used only when the tablet grid branch below is not taken.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(context, orientation, false);

            videoRecycler.setNestedScrollingEnabled(false);
            // Worked cases: orientation 0 gives a horizontal linear list on any device.
            // Orientation 1 gives a two-column GridLayoutManager on a tablet and a vertical linear
            // list otherwise.
            videoRecycler.setLayoutManager(Utils.isTablet() && orientation == LinearLayoutManager.VERTICAL ? new GridLayoutManager(context, 2) : linearLayoutManager);
            videoRecycler.setAdapter(videoHorizontalAdapter);
        }

        private void initLocalizations()
        {
            // Null for sections built with the orientation constructor.
            headerTitle.setText(sectionTitle);
            Utils.setLocalizationText(moreTxt, Utils.localizations.appLoadMore, null);
        }

        private void initFontSettings()
        {
            Utils.setMultipleFontSettings7(headerTitle);
            // The title and the "more" text get different font settings.
            Utils.setMultipleFontSettings5(moreTxt);
        }

        @OnClick({R.id.moreTxt, R.id.moreImg})
        void moreItemClickListener()
        {
            // From any other activity type the tap does nothing, because the loader and the
            // fragment switch are MainActivity methods.
            if (!(activity instanceof MainActivity)) return;

            if (!Utils.isNetworkConnected(activity))
            {
                Utils.toastMsgShort(activity, Utils.localizations.appNoInternet);
                return;
            }

            /* Send analytics */
            new SendFirebaseAnalytics(activity).sendDetailedAnalytics(BrilalorAnalyticsEnum.LANDING_CLICKED, new HashMap<String, String>(){{
                // The category name logged is the section title, which is null for sections built
                // without one.
                put("CategoryName", sectionTitle);
                put("Location", parentNameForAnalytics);
            }});

            ((MainActivity) activity).mallLoader(true);

            // The match is case-sensitive on the analytics name. "Live page" routes to
            // LiveLandingFragment, while "live page" or "Home" routes to HomeLandingFragment with
            // the VIDEOS landing type.
            if (parentNameForAnalytics.contains("Live"))
                ((MainActivity) activity).changeFragment(LiveLandingFragment.newFragment(sectionId, sectionTitle), LiveLandingFragment.class.getSimpleName());
            else
                ((MainActivity) activity).changeFragment(HomeLandingFragment.newFragment(sectionId, sectionTitle, LandingTypeEnum.VIDEOS), HomeLandingFragment.class.getSimpleName());
        }
    }
}
