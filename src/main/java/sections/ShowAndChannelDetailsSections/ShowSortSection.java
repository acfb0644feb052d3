/*
 * Provides a single-item RecyclerView section that shows a season picker and a sort picker for a
 * series, a channel or a category. The constructor chosen decides which model field is set, and
 * the view holder builds the matching popup menus from that model. Each popup fills a title-to-id
 * map. Its click listener tells requestStateDelegate a request has started and asks
 * showSortSectionDelegate for new data using the chosen ids. SEASON_ID and SORT_ID are kept on the
 * section, so the two series popups share them: picking a sort keeps the current season, and
 * picking a season keeps the current sort.
 */
package sections.ShowAndChannelDetailsSections;

import activity.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.HashMap;

import libs.StatelessSection;

import mall.tv.R;

import models.CategoryModel;
import models.ChannelDetailsModel;
import models.SectionItemModel;
import models.SerieDetailsModel;
import models.SortOptionsModel;

public class ShowSortSection extends StatelessSection {

    private Context context;
    private Activity activity;
    private boolean hasFilterAndSort;
    private SerieDetailsModel serieDetailsModel;
    private ChannelDetailsModel channelDetailsModel;
    private CategoryModel categoryModel;
    /**
     * Maps a season title to its section id, filled only by the series popup. If two titles are
     * the same, the later id replaces the earlier one, while the menu still shows both entries.
     */
    private HashMap<String, Integer> seasonsWithIDs = new HashMap<>();
    /**
     * Maps a sort title to its id for series only. It is cleared before it is refilled.
     */
    private HashMap<String, Integer> sortsWithIDs = new HashMap<>();
    /**
     * Maps a sort title to its id for channel and category sort menus. Unlike sortsWithIDs, it is
     * never cleared.
     */
    private HashMap<String, Integer> sortTypes = new HashMap<>();
    private IHelper.ShowSortSectionDelegate showSortSectionDelegate;
    private IHelper.RequestStateDelegate requestStateDelegate;
    /**
     * Reset to 0 on every series selection and passed to requestSeries, so each new choice loads
     * from the first page.
     */
    private int page = 0;
    private PopupMenu sortPopup;
    private PopupMenu sectionPopupMenu;
    /**
     * Starts at 0, and a season choice sends this value until the user picks a sort.
     */
    private int SORT_ID = 0;
    /**
     * Overwritten in initDefaultView. It gets the first section's id for series and -1 otherwise.
     */
    private int SEASON_ID = 0;

    /**
     * Only categoryModel is set, so initDefaultView falls through to the category popups.
     */
    public ShowSortSection(Context context, Activity activity, boolean hasFilterAndSort, CategoryModel categoryModel, IHelper.ShowSortSectionDelegate showSortSectionDelegate, IHelper.RequestStateDelegate requestStateDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.show_sort_section_layout)
                .build(), 1);

        this.context = context;
        this.activity = activity;
        this.hasFilterAndSort = hasFilterAndSort;
        this.categoryModel = categoryModel;
        this.showSortSectionDelegate = showSortSectionDelegate;
        this.requestStateDelegate = requestStateDelegate;

    }

    /**
     * Only channelDetailsModel is set, which selects the channel branch in initDefaultView.
     */
    public ShowSortSection(Context context, Activity activity, boolean hasFilterAndSort, ChannelDetailsModel channelDetailsModel, IHelper.ShowSortSectionDelegate showSortSectionDelegate, IHelper.RequestStateDelegate requestStateDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.show_sort_section_layout)
                .build(), 1);

        this.context = context;
        this.activity = activity;
        this.hasFilterAndSort = hasFilterAndSort;
        this.channelDetailsModel = channelDetailsModel;
        this.showSortSectionDelegate = showSortSectionDelegate;
        this.requestStateDelegate = requestStateDelegate;

    }

    /**
     * Sets serieDetailsModel, which takes priority over the other models in initDefaultView.
     */
    public ShowSortSection(Context context, Activity activity, boolean hasFilterAndSort, SerieDetailsModel serieDetailsModel, IHelper.ShowSortSectionDelegate showSortSectionDelegate, IHelper.RequestStateDelegate requestStateDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.show_sort_section_layout)
                .build(), 1);

        this.context = context;
        this.activity = activity;
        this.hasFilterAndSort = hasFilterAndSort;
        this.serieDetailsModel = serieDetailsModel;
        this.showSortSectionDelegate = showSortSectionDelegate;
        this.requestStateDelegate = requestStateDelegate;

    }

    @Override
    public int getContentItemsTotal() {
        // The section always holds one row, the sort and season bar.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ShowSortSection.ShowSortViewHolder(view);
    }

    class ShowSortViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.seasonsLayout)
        LinearLayout seasonsLayout;

        @BindView(R.id.latestLayout)
        LinearLayout latestLayout;

        @BindView(R.id.seasonTxt)
        TextView seasonTxt;

        @BindView(R.id.latestTxt)
        TextView latestTxt;


        /**
         * Binding has to come first, because localization, fonts and popup building all use the
         * bound views.
         */
        ShowSortViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            initLocalizations();
            initFontSettings();
            initDefaultView();
        }

        private void initDefaultView() {

            // The series model is checked first, then channel, then category. The category branch
            // runs even when categoryModel is null, and the try in that method catches the
            // resulting exception.
            if(serieDetailsModel != null){
                initPopups(serieDetailsModel);
            }else if(channelDetailsModel != null) {
                initPopups(channelDetailsModel);
            }else {
                initPopups(categoryModel);
            }

            // Start on the first section's id, or -1 when there is none
            SEASON_ID = serieDetailsModel != null &&
                    serieDetailsModel.sections != null &&
                    !serieDetailsModel.sections.isEmpty() &&
                    serieDetailsModel.sections.get(0) != null &&
                    serieDetailsModel.sections.get(0).id != null? serieDetailsModel.sections.get(0).id: -1;

        }

        private void initLocalizations() {

            // Both labels start with prompt text. A popup selection later replaces each one with
            // the chosen title.
            Utils.setLocalizationText(latestTxt, Utils.localizations.appSelectSort, null);
            Utils.setLocalizationText(seasonTxt, Utils.localizations.appSelectSeason, null);

        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings5(seasonTxt, latestTxt);
        }

        /**
         * Everything comes from sections.get(0). An empty or null sections list throws, the catch
         * swallows it, and any popup not yet built stays null. A later click on its layout then
         * does nothing.
         */
        private void initPopups(SerieDetailsModel serieDetailsModel) {
            try {
                // When the section is not sortable, the sort layout is hidden, but the sort popup
                // is still built below.
                if(!serieDetailsModel.sections.get(0).isSortable) {
                    latestLayout.setVisibility(View.GONE);
                }

                sortPopup = new PopupMenu(context, latestLayout);
                sortsWithIDs.clear();

                // Menu entries appear in the same order as sortOptions. Each title is also stored
                // with its id so the click listener can find it again.
                for (int i = 0; i < serieDetailsModel.sections.get(0).sortOptions.size(); i++) {
                    String sortName = serieDetailsModel.sections.get(0).sortOptions.get(i).sortTitle;
                    sortPopup.getMenu().add(sortName);
                    sortsWithIDs.put(sortName, serieDetailsModel.sections.get(0).sortOptions.get(i).sortId);
                }

                // If SEASON_ID is 12 and the chosen title's id is 3, this sends requestSeries(12,
                // 3, 0).
                sortPopup.setOnMenuItemClickListener(item -> {

                    requestStateDelegate.onRequestStarted(true);

                    String value = item.getTitle().toString();

                    // The title is looked up in the map filled just above. Duplicate titles
                    // resolve to the last id added.
                    SORT_ID = sortsWithIDs.get(value);
                    page = 0;
                    showSortSectionDelegate.requestSeries(SEASON_ID, SORT_ID, page);
                    latestTxt.setText(item.getTitle());

                    if(context != null){
                        new SendFirebaseAnalytics(context).sendDetailedAnalytics(BrilalorAnalyticsEnum.SORT, new HashMap<String, String>() {{
                            put("Type", "Order");
                            put("SelectedType",  String.valueOf(item.getTitle()));
                            put("Location", "Serie details page");
                        }});
                    }

                    // Returning false reports the menu click to PopupMenu as not handled.
                    return false;
                });

                // The season picker is hidden when the section cannot be changed.
                if(!serieDetailsModel.sections.get(0).isChangableSection)
                    seasonsLayout.setVisibility(View.GONE);

                sectionPopupMenu = new PopupMenu(context, seasonsLayout);
                if (serieDetailsModel.sections.get(0) != null) {
                    for (int i = 0; i < serieDetailsModel.sections.get(0).sections.size(); i++) {
                        SectionItemModel sectionItem = serieDetailsModel.sections.get(0).sections.get(i);
                        // seasonsWithIDs is not cleared before this loop, unlike sortsWithIDs.
                        seasonsWithIDs.put(sectionItem.sectionTitle, sectionItem.sectionId);
                        sectionPopupMenu.getMenu().add(sectionItem.sectionTitle);
                    }
                }

                sectionPopupMenu.setOnMenuItemClickListener(item -> {

                    requestStateDelegate.onRequestStarted(true);

                    SEASON_ID = seasonsWithIDs.get(item.getTitle());
                    seasonTxt.setText(item.getTitle());
                    page = 0;

                    // Records the position of the chosen title in the menu. Picking the third
                    // entry sets MainActivity.seasonIndex to 2. This happens only when the host
                    // activity is a MainActivity, and with duplicate titles the last match wins.
                    for(int i = 0; i < sectionPopupMenu.getMenu().size(); i++) {
                        if(item.getTitle().equals(sectionPopupMenu.getMenu().getItem(i).getTitle())
                                && activity instanceof MainActivity) {
                            MainActivity.seasonIndex = i;
                        }
                    }

                    if(context != null){
                        new SendFirebaseAnalytics(context).sendDetailedAnalytics(BrilalorAnalyticsEnum.SORT, new HashMap<String, String>() {{
                            put("Type", "Season");
                            put("SelectedType", String.valueOf(item.getTitle()));
                            put("Location", "Serie details page");
                        }});
                    }

                    // The request is sent after the label, page and analytics are updated, using
                    // the current SORT_ID.
                    showSortSectionDelegate.requestSeries(SEASON_ID, SORT_ID, page);

                    return false;
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        private void initPopups(ChannelDetailsModel channelDetailsModel) {
            try {

                // Channels have no seasons, so the season layout is always hidden here.
                seasonsLayout.setVisibility(View.GONE);

                if(!channelDetailsModel.videos.isSortable) {
                    latestLayout.setVisibility(View.GONE);
                }

                // The popup is anchored to the sort layout even when that layout is hidden.
                sortPopup = new PopupMenu(context, latestLayout);

                for (int i = 0; i < channelDetailsModel.videos.sortOptions.size(); i++) {
                    SortOptionsModel sortOptionsModel = channelDetailsModel.videos.sortOptions.get(i);
                    sortTypes.put(sortOptionsModel.sortTitle, sortOptionsModel.sortId);
                    sortPopup.getMenu().add(sortOptionsModel.sortTitle);
                }

                sortPopup.setOnMenuItemClickListener(item -> {
                    requestStateDelegate.onRequestStarted(true);
                    // The id comes from sortTypes, which was filled with the same titles that were
                    // added to the menu.
                    SORT_ID = sortTypes.get(item.getTitle().toString());
                    // The page is passed as a literal 0, and the page field is left unchanged.
                    showSortSectionDelegate.requestChannel(SORT_ID, 0);
                    latestTxt.setText(item.getTitle());

                    if(context != null){
                        new SendFirebaseAnalytics(context).sendDetailedAnalytics(BrilalorAnalyticsEnum.SORT, new HashMap<String, String>() {{
                            put("Type", "Order");
                            put("SelectedType",  String.valueOf(item.getTitle()));
                            put("Location", "Channel details page");
                        }});
                    }

                    return false;
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        private void initPopups(CategoryModel categoryModel) {
            try {

                // Categories have no seasons either, so only the sort picker can appear.
                seasonsLayout.setVisibility(View.GONE);

                if(!categoryModel.videos.isSortable) {
                    latestLayout.setVisibility(View.GONE);
                }

                sortPopup = new PopupMenu(context, latestLayout);

                for (int i = 0; i < categoryModel.videos.sortOptions.size(); i++) {
                    SortOptionsModel sortOptionsModel = categoryModel.videos.sortOptions.get(i);
                    sortTypes.put(sortOptionsModel.sortTitle, sortOptionsModel.sortId);
                    sortPopup.getMenu().add(sortOptionsModel.sortTitle);
                }

                sortPopup.setOnMenuItemClickListener(item -> {
                    requestStateDelegate.onRequestStarted(true);
                    SORT_ID = sortTypes.get(item.getTitle().toString());
                    // Category requests send only the sort id and page 0. SEASON_ID stays at -1
                    // and is not used.
                    showSortSectionDelegate.requestCategory(SORT_ID, 0);
                    latestTxt.setText(item.getTitle());

                    if(context != null){
                        new SendFirebaseAnalytics(context).sendDetailedAnalytics(BrilalorAnalyticsEnum.SORT, new HashMap<String, String>() {{
                            put("Type", "Order");
                            put("SelectedType",  String.valueOf(item.getTitle()));
                            put("Location", "Channel details page");
                        }});
                    }

                    return false;
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @OnClick(R.id.seasonsLayout)
        void seasonsLayoutLicked() {
            // The popup opens only when filtering is enabled and initPopups managed to build the
            // season menu.
            if(hasFilterAndSort && sectionPopupMenu != null)
                sectionPopupMenu.show();
        }

        @OnClick(R.id.latestLayout)
        void lastestLayoutClicked() {
            // This follows the same rule as the season click: the popup must exist and
            // hasFilterAndSort must be true.
            if(hasFilterAndSort && sortPopup != null)
                sortPopup.show();
        }

    }
}
