/*
 * Shows a header and a horizontal strip of section titles in one row. Creating the row holder
 * builds the adapter and layout manager, stores them in the section's public fields, sets the
 * header text, and re-centres an item if setReselectItem supplied a view beforehand. A tap with
 * the network up optionally signals that a request has started, centres the tapped item, logs a
 * category click and forwards the view and position to the delegate. Without the network, or
 * without an activity, it shows a short toast instead.
 */
package sections;

import adapters.SectionTitleAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.HashMap;

import libs.AdvancedRecyclerItemClickListener;
import libs.StatelessSection;

import mall.tv.R;

import models.SectionItemModel;

public class SectionTitleSection extends StatelessSection {

    private Context context;
    public SectionTitleAdapter sectionTitleAdapter;
    public LinearLayoutManager linearLayoutManager;

    private ArrayList<SectionItemModel> sectionTitles;
    private Activity activity;
    private ApiInterface.SectionTitleItemDelegateWithView sectionTitleItemDelegateWithView;
    private String headerTitle;
    private boolean loaderOnItemClick;
    private IHelper.RequestStateDelegate requestStateDelegate;
    private int positionToSelect = 0;
    private boolean reSelectItem = false;
    private View  view;

    public SectionTitleSection(Context context, Activity activity, String headerTitle,
                               ArrayList<SectionItemModel> sectionTitles,
                               ApiInterface.SectionTitleItemDelegateWithView sectionTitleItemDelegateWithView,
                               boolean loaderOnItemClick,
                               IHelper.RequestStateDelegate requestStateDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.section_title_recycler)
                .build(), 1);
        this.sectionTitles = sectionTitles;
        this.context = context;
        this.activity = activity;
        this.headerTitle = headerTitle;
        this.sectionTitleItemDelegateWithView = sectionTitleItemDelegateWithView;
        this.loaderOnItemClick = loaderOnItemClick;
        this.requestStateDelegate = requestStateDelegate;
    }

    /**
     * Takes effect only if called before the row holder is built, because the reselection runs
     * only in initDefaultViews during holder construction. The view is used only for its width
     * when centring.
     */
    public void setReselectItem(boolean reSelect, View view, int viewPosition){
        reSelectItem = reSelect;
        this.view = view;
        this.positionToSelect = viewPosition;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new SectionTitleViewHolder(view);
    }

    class SectionTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.section_recycler) RecyclerView recycler;
        @BindView(R.id.headerTitle) TextView titleTxt;

        SectionTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            initAdapter();
            initFontSettings();
            initDefaultViews();
        }

        /**
         * The adapter and layout manager go into the section's fields rather than locals, so
         * sectionTitleSelection and outside callers reach the current instances. Each new holder
         * replaces them.
         */
        private void initAdapter() {
            sectionTitleAdapter = new SectionTitleAdapter(sectionTitles);
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recycler.setLayoutManager(linearLayoutManager);
            recycler.setAdapter(sectionTitleAdapter);
            recycler.setNestedScrollingEnabled(false);
            recycler.addOnItemTouchListener(new AdvancedRecyclerItemClickListener(context,
                            recycler,(view, position) -> onItemClicked(view,position),
                    null));
        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings7(titleTxt);
        }

        private void initDefaultViews() {
            titleTxt.setText(headerTitle);
            if(reSelectItem && view!=null){
                sectionTitleSelection(view,positionToSelect);
            }
        }

        private void onItemClicked(View view, int position) {
            // A null activity sends the tap to the offline branch, since centring needs the
            // activity's display width.
            if(activity!=null && Utils.isNetworkConnected(activity)) {
                // The delegate is called without a null check, so it must be set whenever
                // loaderOnItemClick is true.
                if (loaderOnItemClick)
                    requestStateDelegate.onRequestStarted(true);

                // Setting the adapter again, even the same one, makes the list drop and rebind its
                // item views before the scroll.
                recycler.setAdapter(sectionTitleAdapter);
                sectionTitleSelection(view,position);
            }else {
                if(context!=null)
                    Utils.toastMsgShort(context, Utils.localizations.appNoInternet);
            }
        }

        /**
         * Example: on a 1080-pixel-wide display, a 200-pixel-wide item gives left = 540 - 100 =
         * 440, which places the item's centre at the screen's centre. The analytics event is sent
         * only when the list is non-empty and both the entry and its title are non-null. The
         * delegate is notified whenever it is set.
         */
        private void sectionTitleSelection(View view,int position){
            // It should be the half of the width of the screen
            // So we subtract half of the width of view.
            int left = activity.getWindowManager().getDefaultDisplay().getWidth() / 2 - (view.getWidth() / 2);
            // Here 2nd parameter is the offset/left padding.
            linearLayoutManager.scrollToPositionWithOffset(position, left);

            //Send category click analytics
            if (context != null && !sectionTitles.isEmpty() && sectionTitles.get(position) != null &&
                    sectionTitles.get(position).sectionTitle != null ) {
                // The double-brace map is an anonymous HashMap subclass created per click. It
                // holds a single CategoryName entry.
                new SendFirebaseAnalytics(activity).sendDetailedAnalytics(BrilalorAnalyticsEnum.CATEGORY_CLICKED, new HashMap<String, String>(){{
                    put("CategoryName", sectionTitles.get(position).sectionTitle);
                }});
            }

            //Notify the delegate
            if(sectionTitleItemDelegateWithView !=null)
                sectionTitleItemDelegateWithView.onSectionTitleClicked(view,position);
        }
    }
}
