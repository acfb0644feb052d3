/*
 * Builds a single-row section whose row holds an optional header, a vertical list of videos and an
 * optional load-more button. The section keeps the model, context, delegate and two display flags.
 * When a row holder is created, it binds its views, fills the inner list from the model's
 * entities, then shows or hides the header and the load-more controls by those flags. Load-more
 * clicks go back through the delegate, which is also handed to the inner list's adapter.
 */
package sections;

import adapters.LatestVidAdapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;

import libs.StatelessSection;

import mall.tv.R;

import models.homepage.SectionModel;

public class LargeVideoSection extends StatelessSection {
    private SectionModel sectionItemModel;
    private Context context;
    private ApiInterface.VideoItemDelegate videoItemDelegate;

    private boolean hasLoadMore = false;
    private boolean hasHeader = false;

    public LargeVideoSection(Context context, SectionModel mItem, boolean hasHeader,
                             boolean hasLoadMore, ApiInterface.VideoItemDelegate videoItemDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.section_recycler_layout)
                .build(), 1);
        this.sectionItemModel = mItem;
        this.context = context;
        this.videoItemDelegate = videoItemDelegate;
        this.hasLoadMore = hasLoadMore;
        this.hasHeader = hasHeader;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new VideoItemViewHolder(view);
    }

     /**
      * The class is inner and non-static, so each holder reads the enclosing section's model,
      * flags and delegate while it is constructed.
      */
     class VideoItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sectionRecycler) RecyclerView sectionRecycler;
        @BindView(R.id.header_title) TextView headerTitle;
        @BindView(R.id.loadmore_btn) Button loadMoreBtn;
        @BindView(R.id.loadMoreLayout) ConstraintLayout loadMoreLayout;
        @BindView(R.id.loadProgress) ProgressBar loadProgress;

        VideoItemViewHolder(View view) {
            super(view);
            // Binding must come first, because initAdapter and initViews both dereference the
            // bound view fields.
            ButterKnife.bind(this, view);
            initAdapter();
            initViews();
        }

        private void initViews(){
            if(hasHeader){
                headerTitle.setVisibility(View.VISIBLE);
                headerTitle.setText(sectionItemModel.sectionTitle);
                Utils.setMultipleFontSettings7(headerTitle);
            }else {
                headerTitle.setVisibility(View.GONE);
            }
            // With load more on, the layout and button start visible and the progress bar hidden.
            // A click swaps the button for the progress bar and passes the section id and title to
            // the delegate. The button stays hidden after that unless the row is set up again.
            if(hasLoadMore){
                Utils.setViewsVisibility(View.VISIBLE, new View[]{loadMoreLayout,  loadMoreBtn});
                loadProgress.setVisibility(View.GONE);
                loadMoreBtn.setText(Utils.localizations.appLoadMore);
                loadMoreBtn.setOnClickListener(v->{
                    loadProgress.setVisibility(View.VISIBLE);
                    loadMoreBtn.setVisibility(View.GONE);
                    videoItemDelegate.onLoadMoreClicked(sectionItemModel.id, sectionItemModel.sectionTitle);
                });
            }else {
                loadMoreLayout.setVisibility(View.GONE);
            }
        }

        private void initAdapter(){
            LatestVidAdapter latestVidAdapter = new LatestVidAdapter(context,
                    sectionItemModel.entities == null ? new ArrayList<>() : sectionItemModel.entities, videoItemDelegate);
            sectionRecycler.setAdapter(latestVidAdapter);
            sectionRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Nested scrolling is turned off so the inner vertical list moves with the outer list
            // rather than scrolling on its own.
            sectionRecycler.setNestedScrollingEnabled(false);
        }
    }
}
