/*
 * Shows the user's downloads as one row of a sectioned list, and that row contains its own
 * vertical RecyclerView backed by downloadsAdapter. The constructor picks the mode. The one taking
 * a DownloadDeletedDelegate leaves landingDelegate null, which the holder treats as a full page:
 * expanded, flat, with no header. The one taking a LandingDelegate gives a collapsible landing
 * card with a counter and a more link. Item clicks from the adapter come back through onItemClick
 * and onMoreClick and open screens on MainActivity. removeDownload deletes the item locally, asks
 * the server to delete it, and updates the list.
 */
package sections.AccountSections;

import activity.MainActivity;

import adapters.DownloadsAdapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import downloader.DownloadContext;
import downloader.OfflineHelper;

import fragments.MainActivityFragments.AccountFragment;

import helpers.IHelper;
import helpers.Utils;
import helpers.enums.AccountLandingEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;

import libs.ExpandablePanel;
import libs.TextView;

import mall.tv.R;

import models.homepage.EntityModel;

public class DownloadsSection extends StatelessSection implements DownloadsAdapter.ItemClickListener {

  private Context context;
  private Activity activity;
  /**
   * Set once by a constructor and shown only in landing mode as the counter text.
   */
  private int downloadsItemsCounter;
  /**
   * Owns the download list: the nested RecyclerView displays it and removeDownload edits it.
   */
  public DownloadsAdapter downloadsAdapter;

  private IHelper.NoItemsDelegate           noItemsDelegate;
  private IHelper.LandingDelegate           landingDelegate;
  private IHelper.DownloadDeletedDelegate   downloadDeletedDelegate;

  public DownloadsSection(Context context, Activity activity, int downloadsItemsCounter, ArrayList<EntityModel> downloads,
                          IHelper.NoItemsDelegate noItemsDelegate, IHelper.DownloadDeletedDelegate downloadDeletedDelegate) {
    super(SectionParameters.builder().itemResourceId(R.layout.downloads_section_layout).build());
    this.context = context;
    this.activity = activity;
    this.downloadsItemsCounter = downloadsItemsCounter;
    this.noItemsDelegate = noItemsDelegate;
    this.downloadDeletedDelegate = downloadDeletedDelegate;
    downloadsAdapter = new DownloadsAdapter(context, downloads, true, true, true, this, "");
  }

  public DownloadsSection(Context context, Activity activity, int downloadsItemsCounter, ArrayList<EntityModel> downloads,
                          IHelper.NoItemsDelegate noItemsDelegate, IHelper.LandingDelegate landingDelegate) {
    super(SectionParameters.builder().itemResourceId(R.layout.downloads_section_layout).build());
    this.context = context;
    this.activity = activity;
    this.downloadsItemsCounter = downloadsItemsCounter;
    this.landingDelegate = landingDelegate;
    this.noItemsDelegate = noItemsDelegate;
    downloadsAdapter = new DownloadsAdapter(context, downloads, false, false, this);
  }

  public void removeDownload(int position) {
    try {
      // The entity is read before it is removed because the later calls need its ids. Only a
      // position below the item count passes. With 3 items, removeDownload(2) runs, while
      // removeDownload(3) skips deletion but still clears the selection and calls the delete
      // delegate.
      if (activity instanceof MainActivity && downloadsAdapter != null && downloadsAdapter.getItemCount() > position) {
        EntityModel entityModel = downloadsAdapter.getItem(position);
        ((MainActivity)activity).removeDownload(OfflineHelper.getHlsById(entityModel.entityId));
        // The local removal above uses the HLS record found by entityId, while this server call
        // uses the item's own id. The request is not awaited: the row is removed right away, and
        // the callback only shows a success or failure toast.
        new ApiRequests().deleteDownload(context, downloadsAdapter.getItem(position).id, (success, apiResponseModel, error) -> {
          if (success && apiResponseModel != null && apiResponseModel.success != null && apiResponseModel.success)
            Utils.toastMsgShort(context, Utils.localizations.appDownloadDeleted);
          else
            Utils.toastMsgShort(context, Utils.localizations.appSomethingWentWrong);
        });

        downloadsAdapter.remove(position);
        downloadsAdapter.notifyDataSetChanged();
      }

      // When the last item goes, the delegate removes the whole section, keyed by this class's
      // simple name.
      if (downloadsAdapter.getItemCount() == 0)
        noItemsDelegate.onRemoveSectionTitleAndContent(DownloadsSection.class.getSimpleName(), Utils.localizations.appDownloaded);

      downloadsAdapter.clearSelected();
      downloadsAdapter.notifyDataSetChanged();
      downloadDeletedDelegate.onDownloadDeleted();
    } catch (Exception ex) {
      // Any exception ends the remaining steps and is only printed, so a throw midway leaves the
      // later list and delegate updates undone.
      ex.printStackTrace();
    }
  }

  @Override
  public int getContentItemsTotal() {
    // One content item, because the whole list lives inside the nested RecyclerView of that single
    // row.
    return 1;
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    return new DownloadViewHolder(view);
  }

  /**
   * Nothing to bind here, since the holder sets itself up in its constructor.
   */
  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) { }

  @Override
  public void onMoreClick(int position) {
    // Opens the saved-item settings for this download, passing the type "download", its position,
    // entity and share URL. The activity must be a MainActivity.
    if (activity == null)
      return;
    ((MainActivity) activity).showSavedSettings("download", position, downloadsAdapter.getItem(position), downloadsAdapter.getItem(position).shareUrl);
  }

  @Override
  public void onItemClick(EntityModel entityModel, int position) {
    if (activity != null && entityModel != null) {
      // With a network connection, the user chooses online playback, offline playback or cancel.
      // Without one, offline playback is tried first and online video is the fallback.
      if (Utils.isNetworkConnected(activity)) {
        Utils.createAlertDialog(activity, Utils.localizations.appOfflineVideoPopupTitle, Utils.localizations.appOfflineVideoPopupMessage, true,
                Utils.localizations.appOfflineVideoPopupPlayOnline, (dialog, which) -> {
                  if (entityModel.entityId != null) {
                    if (entityModel.serieId == null) {
                      // openVideo receives 0 instead of a null serieId.
                      entityModel.serieId = 0;
                    }
                    ((MainActivity) activity).openVideo(entityModel);
                  } else {
                    Utils.toastMsgShort(activity, Utils.localizations.appSomethingWentWrong);
                  }
                }, Utils.localizations.appOfflineVideoPopupPlayOffline, (dialog, which) -> {
                  // Offline playback needs three things: the item marked as saved offline, an
                  // offline_url, and a download request for that URI in the download tracker.
                  if (entityModel.isSavedOffline && entityModel.offline_url != null && DownloadContext.getDownloadContext().getDownloadTracker().getDownloadRequest(Uri.parse(entityModel.offline_url)) != null) {
                    ((MainActivity) activity).openOfflinePlayer(entityModel);
                  } else {
                    Utils.toastMsgShort(activity, Utils.localizations.appSomethingWentWrong);
                  }
                }, Utils.localizations.appCancel, (dialog, which) -> {
                  dialog.cancel();
                });
      }
      else {
        // Same check as the offline button. When it fails, the item still opens as online video if
        // it has an entityId.
        if (entityModel.isSavedOffline && entityModel.offline_url != null && DownloadContext.getDownloadContext().getDownloadTracker().getDownloadRequest(Uri.parse(entityModel.offline_url)) != null) {
          ((MainActivity) activity).openOfflinePlayer(entityModel);
        } else if (entityModel.entityId != null) {
          if (entityModel.serieId == null) {
            entityModel.serieId = 0;
          }
          ((MainActivity) activity).openVideo(entityModel);
        } else {
          Utils.toastMsgShort(activity, Utils.localizations.appSomethingWentWrong);
        }
      }
    }
  }

  class DownloadViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.downloadsTxt)              TextView          downloadsTxt;
    @BindView(R.id.moreImg)                   ImageView         moreImg;
    @BindView(R.id.handle)                    LinearLayout      handle;
    @BindView(R.id.headerIcon)                ImageView         headerIcon;
    @BindView(R.id.downloadsRecycler)         RecyclerView      downloadsRecycler;
    @BindView(R.id.downloadsExpandableView)   ExpandablePanel   expandableView;
    @BindView(R.id.downloadsContainerCounter) LinearLayout      downloadsContainerCounter;
    @BindView(R.id.downloadsCounterTxt)       TextView          downloadsCounterTxt;
    @BindView(R.id.cardViewItem)              CardView          cardViewItem;

    DownloadViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
      initViews();
    }

    @OnClick({R.id.moreImg, R.id.moreLayout})
    void onMoreTxtClicked() {
      // Only the landing card has a more action, so in full-page mode the click is ignored.
      if (landingDelegate == null) return;
      landingDelegate.onLandingMoreClicked(AccountLandingEnum.DOWNLOADS);
    }

    private void initViews() {
      if (downloadsAdapter == null) return;
      downloadsRecycler.setAdapter(downloadsAdapter);
      downloadsRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
      downloadsRecycler.setNestedScrollingEnabled(false);

      // A null landingDelegate means the constructor with the deleted delegate was used. In that
      // case the list is shown as a full page: always expanded, with no card elevation or corner
      // radius, extra bottom padding, and the header views hidden.
      if (landingDelegate == null) {
        expandableView.setExpand(true);
        expandableView.setBackgroundResource(R.drawable.empty_shape);

        downloadsRecycler.setClipToPadding(false);
        cardViewItem.setCardElevation(0f);
        cardViewItem.setMaxCardElevation(0f);
        cardViewItem.setRadius(0f);
        Utils.setPadding(context, downloadsRecycler, 0, 0, 0, 30);
        Utils.setMargins(context, expandableView, 0, 0, 0, 0);

        Utils.setMargins(context, expandableView, 0, 0, 0, 0);
        Utils.setViewsVisibility(View.GONE, moreImg, handle, headerIcon, downloadsTxt);
      } else {
        Utils.setMargins(context, cardViewItem, 10, 4, 10, 12);
        // The landing card's open or closed state comes from a static flag in AccountFragment, so
        // every such section shares it.
        expandableView.setExpand(AccountFragment.expandDownloads);
        Utils.setViewsVisibility(View.VISIBLE, downloadsContainerCounter, downloadsCounterTxt);
        downloadsCounterTxt.setText(String.valueOf(downloadsItemsCounter));
      }
    }
  }
}
