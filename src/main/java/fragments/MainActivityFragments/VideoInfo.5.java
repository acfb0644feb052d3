package fragments.MainActivityFragments;

import activity.MainActivity;
import activity.dialogs.BrilalorDialog;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import downloader.DownloadTracker;
import downloader.OfflineHelper;
import helpers.Consts;
import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BothPlatformsAnalyticsEnum;
import helpers.enums.BrilalorAnalyticsEnum;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import mall.tv.R;
import models.MentionModel;
import models.VideoModel;
import models.account.UserProfileModel;
import models.homepage.EntityModel;

/**
 * Receives download, badge, comment, live-stream and cast callbacks for the video being shown;
 * most handlers check that the host activity is still attached before touching it.
 */
public class VideoInfo extends Fragment implements ApiInterface.VideoInfoDelegate, ApiInterface.DownloadDelegate, IHelper.BadgeDelegate, ApiInterface.LiveStreamVideoDelegate, ApiInterface.HubCommentsDelegate, DownloadTracker.Listener, IHelper.DownloadServiceDelegate, IHelper.CastSessionDelegate {
    public VideoModel videoData;
    private boolean isDownloadFetchingQualities = false;
    @BindView(R.id.actionsLayout)
    LinearLayout actionsLayout;
    @BindView(R.id.channelCardView)
    CardView channelCardView;
    @BindView(R.id.linjaView)
    LinearLayout linjaView;
    @BindView(R.id.tabletContainer)
    LinearLayout tabletContainer;
    @BindView(R.id.commentEditText)
    SocialAutoCompleteTextView commentEditText;
    @BindView(R.id.downloadLayout)
    public LinearLayout downloadLayout;
    @BindView(R.id.downloadProgress)
    public ProgressBar downloadProgress;
    @BindView(R.id.downloadStatusTxt)
    public TextView downloadStatusTxt;
    private LinearLayout fullScreenBackground;
    private ApiRequests apiRequests;
    private PopupMenu downloadPopup;
    private HashMap<String, MentionModel> toProccessMentions;
    private boolean hasInitCommentMentions;
    public boolean isDownloadStopped;

    @Override
    public void onDownloadsChanged(int state, EntityModel entity) {
        // Only the four listed codes have an effect; any other state value only clears the
        // fetching flag below.
        switch (state) {
            case 3:
                // Stores the entity as an offline download before the activity is told, so a later
                // existsDownloads check for it can succeed.
                OfflineHelper.addOfflineDownload(entity);

                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).downloadCompleted(isThisVideoBeingDownloaded());
                    ((MainActivity) getActivity()).currentDownloadingVideo = null;
                }
                break;
            case 2:
                showDownloadingProgress();

                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).isDownloadQualitySelectDialogShown = false;
                    ((MainActivity) getActivity()).isDownloading = true;
                }
                break;
            case 1337:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).removeCurrentVideoDownloading();
                    ((MainActivity) getActivity()).isDownloadQualitySelectDialogShown = false;
                }
                break;
            case 4:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).downloadCompleted(true);
                }
                break;
        }
        // Reset for every state, including codes not listed above, so a finished or failed quality
        // lookup never leaves the flag set.
        isDownloadFetchingQualities = false;
    }


    @Override
    public void onDownloadProgressChanged(float progress) {
        try {
            // Progress from the tracker is ignored after a stop, and when it belongs to a
            // different video than the one on screen.
            if (isDownloadStopped) return;

            if (!isThisVideoBeingDownloaded()) return;

            downloadProgress.setProgress((int) progress);
            // One optional decimal, e.g. 42.37 shows "42.4%" while the bar gets the truncated int
            // 42.
            DecimalFormat df = new DecimalFormat("##.#");
            String formatted = df.format(progress);
            downloadStatusTxt.setText(formatted + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDownloadPausePopup() {
        if (getContext() == null) return;

        // Item ids double as positions: 0 pause, 1 resume, 2 cancel. The click handler toggles
        // visibility by position, so the add order must stay in step with the ids.
        downloadPopup = new PopupMenu(getContext(), downloadLayout);
        downloadPopup.getMenu().add(0, 0, 0, Utils.localizations.appPause);
        downloadPopup.getMenu().add(0, 1, 1, Utils.localizations.appResume);
        // Resume starts hidden because a fresh download is running; pause and resume then swap
        // visibility so only one shows at a time.
        downloadPopup.getMenu().getItem(1).setVisible(false);
        downloadPopup.getMenu().add(0, 2, 2, Utils.localizations.appCancel);

        downloadPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (getActivity() == null) return false;

                switch (item.getItemId()) {
                    case 0:
                        ((MainActivity) getActivity()).pauseDownloads();
                        downloadPopup.getMenu().getItem(0).setVisible(false);
                        downloadPopup.getMenu().getItem(1).setVisible(true);
                        break;
                    case 1:
                        downloadPopup.getMenu().getItem(0).setVisible(true);
                        downloadPopup.getMenu().getItem(1).setVisible(false);
                        ((MainActivity) getActivity()).resumeDownloads();
                        break;
                    case 2:
                        ((MainActivity) getActivity()).onCancelDownloadClicked();
                        break;
                }
                // Returning false leaves the event unconsumed for every item.
                return false;
            }
        });
    }

    @OnClick(R.id.downloadLayout)
    void downloadLayoutClicked() {
        if (getActivity() == null || getContext() == null) return;
        // A video carrying an error state shows its message and never reaches the download logic.
        if (videoData != null && videoData.error != null && videoData.error.state) {
            Toast.makeText(getContext(), videoData.error.message, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // While any download runs, only the same entity opens the pause/resume/cancel menu;
            // any other video gets the one-download-at-a-time toast.
            if (((MainActivity) getActivity()).isDownloading) {

                if (getActivity() != null && ((MainActivity) getActivity()).currentDownloadingVideo != null &&
                        (((MainActivity) getActivity()).currentDownloadingVideo.entityId).equals(videoData.entityId)) {
                    downloadPopup.show();
                }
                else
                    Toast.makeText(getContext(), Utils.localizations.appOnlyOneDownloadPerTimeTxt, Toast.LENGTH_SHORT).show();
                return;
            }
            if (new StorageUtil(getContext()).isLoggedIn()) {
                // Premium users, or the MallTV build, may download; other logged-in users go
                // through the premium offer instead.
                if (Consts.isUserPremium || Consts.isMallTV) {
                    // An already downloaded video opens the delete prompt instead of downloading
                    // again.
                    if(getActivity() != null && getContext() != null && videoData != null && videoData.entityId != null && OfflineHelper.existsDownloads(videoData.entityId))
                        downloadedImgClicked();
                    else if(getContext()!= null && videoData!=null && videoData.entityId !=null && (videoData.liveVideo || (videoData.prelive != null && videoData.prelive) || (videoData.duration != null && videoData.duration.equals("00:00")))) {
                        Utils.toastMsgLong(getContext(), Utils.localizations.appCantDownloadLiveVideos);
                    } else {
                        // With the Wi-Fi-only setting on and the network reported as "data", the
                        // user must confirm before the download service starts.
                        if(Utils.userSettings.get("DOWNLOAD_ON_WIFI_ONLY") && Utils.getNetworkType(getActivity()).equals("data"))
                            Utils.createAlertDialog(getContext(), null, Utils.localizations.appDownloadOnMobileDataMessage, true, Utils.localizations.appYes, (dialog, id) -> startDownloaderService(),
                                    Utils.localizations.appNo, (dialogInterface, i) -> dialogInterface.dismiss(), null, null);
                        else
                            startDownloaderService();
                    }
                    return;
                }
                checkBrilalorPremiumDownload();
                return;
            }
            // Logged-out users can still manage existing offline copies, but a new download sends
            // them to login.
            if(getContext() != null && getActivity() != null) {
                if((videoData != null && videoData.entityId != null && OfflineHelper.existsDownloads(videoData.entityId)))
                    downloadedImgClicked();
                else
                    ((MainActivity)getActivity()).redirect2Login();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkBrilalorPremiumDownload() {
        // Without the activity's premium helper nothing is shown.
        if(getContext() == null || getActivity() == null || ((MainActivity) getActivity()).brilalorPremium == null) return;

        ((MainActivity) getActivity()).brilalorPremium.requestBrilalorPremium(getContext(), 0, false, false, () -> {
            if(getActivity() == null) return;
            if(Utils.isLocalizationNotNullAndEmpty(Utils.localizations.appPremiumDownloadDescription))
                ((MainActivity) getActivity()).premiumDescriptionTxt.setText(Utils.localizations.appPremiumDownloadDescription);
            if(getActivity() != null)
                ((MainActivity) getActivity()).playPauseNew(false);
        }, () -> {
            if(getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).openPremiumWeb();
        }, () -> {
            if(getActivity() != null)
                ((MainActivity) getActivity()).playPauseNew(true);
        });
    }

    private void updateChannelAndLikesContainerForTablet() {
        if (Utils.isTablet() && getContext() != null) {
            Utils.setViewsVisibility(View.VISIBLE, tabletContainer);
            // A view can have only one parent, so each is detached from the phone layout before
            // being added to the tablet row.
            if (actionsLayout.getParent() != null)
                ((ViewGroup) actionsLayout.getParent()).removeView(actionsLayout);

            if (channelCardView.getParent() != null)
                ((ViewGroup) channelCardView.getParent()).removeView(channelCardView);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weights 1.0 and 1.1 give the actions column slightly more width than the channel
            // card.
            params.weight = 1.0f;
            tabletContainer.addView(channelCardView, params);

            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.1f;
            tabletContainer.addView(actionsLayout, params);

            tabletContainer.invalidate();
        }
    }

    @OnClick(R.id.subscribeBtn)
    void subscribeBtnClicked() {
        // An entity id of 0 means there is no channel to subscribe to.
        if (videoData.content.entityId != 0)
            subscribe();
    }

    @OnClick(R.id.bookmarkLayout)
    void bookmarkLayoutClicked() {
        bookmarkVideo();
    }

    @OnClick(R.id.shareLayout)
    void shareLayoutClicked() {
        try {
            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BothPlatformsAnalyticsEnum.VIDEO_SHARE_CLICKED, new HashMap<String, String>() {{
                put("VideoName", videoData.title);
                put("EntityId", videoData.entityId + "");
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Flag set before the share sheet opens so other code can tell the app is leaving for
        // sharing rather than being backgrounded.
        Utils.isSharingDialogOpening = true;
        Utils.shareLink(getContext(), videoData.shareUrl);
    }

    @OnClick(R.id.addCommentBtn)
    void addCommentBtnClicked() {
        if (getActivity() == null) return;
        String commentTxt = commentEditText.getText().toString();
        Utils.hideKeyboard(getActivity());
        if (new StorageUtil(getContext()).isLoggedIn()) {
            // Blank or whitespace-only text is never sent; the field is cleared only after a send.
            if (!commentTxt.trim().equals("")) {
                addComment(commentTxt);
                commentEditText.setText("");
            }
        } else {
            // Login redirect is delayed by 559 ms and posted back to the UI thread, since the
            // Timer runs on its own thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    onUI(() -> {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).redirect2Login();
                        }
                    });
                }
            }, 559);
        }
    }

    @OnClick({R.id.downloadedImg, R.id.downloadImg})
    void downloadedImgClicked() {
        if (getContext() == null) return;
        // Acts as a toggle: an existing download offers deletion, otherwise the normal download
        // flow runs.
        if (OfflineHelper.existsDownloads(videoData.entityId)) {
            if (getChildFragmentManager() != null) {
                BrilalorDialog removeDownloadDialog = new BrilalorDialog(
                        Utils.localizations.appDoYouWantToDeleteDownloadMessage,
                        Utils.localizations.appDelete, Utils.localizations.appCancel,
                        (brilalorDialog -> {
                            try {
                                if (getContext() == null) return;

                                int entityId = videoData.entityId;
                                if (getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).removeDownload(OfflineHelper.getHlsById(entityId));
                                }

                                new ApiRequests().deleteDownload(getContext(), entityId, (success, data, errorMessage) -> {
                                    if (success && data != null && data.success != null && data.success) {
                                        Utils.toastMsgShort(getContext(), Utils.localizations.appDownloadDeleted);
                                    } else {
                                        Utils.toastMsgShort(getContext(), Utils.localizations.appSomethingWentWrong);
                                    }
                                });

                                resetDownloadState();
                                brilalorDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }), Dialog::dismiss);
                removeDownloadDialog.show(getChildFragmentManager(), "DeleteDownload");
            }
        } else {
            downloadLayoutClicked();
        }
    }

    private void subscribe() {
        // Subscription results are delivered to this fragment through the comments delegate.
        apiRequests.setVideoCommentsDelegate(this);
        // The current subscribed flag decides the direction, so the button toggles.
        if (videoData.content.subscribed)
            apiRequests.unsubscribeVideo(getContext(), videoData.content.entityId);
        else
            apiRequests.subscribeVideo(getContext(), videoData.content.entityId);
    }

    public void changeFullScreenBackground(boolean show) {
        try {
            if (show)
                fullScreenBackground.setVisibility(View.VISIBLE);
            else
                fullScreenBackground.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void addComment(String _commentTxt) {
        if (videoData == null || videoData.entityId == null) return;

        String commentTxt = _commentTxt;
        if (getContext() != null) {
            UserProfileModel userProfileModel = new StorageUtil(getContext()).loadUserDetails();
            if (videoData != null && videoData.title != null && videoData.entityId != null && userProfileModel != null && userProfileModel.profile != null && userProfileModel.profile.email != null) {
                new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEO_COMMENT_ADDED, new HashMap<String, String>() {{
                    put("VideoName", videoData.title);
                    put("EntityId", videoData.entityId + "");
                    put("UserEmail", userProfileModel.profile.email);
                }});
            }
        }

        // The add-comment response is delivered through the download delegate slot.
        apiRequests.setDownloadDelegate(this);

        // replace "@name" mentions with the user-id markup sent to the API
        if (hasInitCommentMentions && toProccessMentions.size() > 0) {
            for (Map.Entry<String, MentionModel> entry : toProccessMentions.entrySet()) {
                String key = "@" + entry.getKey();
                MentionModel value = entry.getValue();
                if (commentTxt.contains(key))
                    commentTxt = commentTxt.replace(key, "[(u:" + value.userId + ")]");
            }
            toProccessMentions.clear();
        }

        apiRequests.addComment(getContext(), videoData.entityId, commentTxt);
    }

    public void bookmarkVideo() {
        // The bookmarked flag chooses bookmark or unbookmark, using videoId rather than entityId.
        if (videoData.bookmarked)
            apiRequests.unbookmarkVideo(getContext(), videoData.videoId);
        else
            apiRequests.bookmarkVideo(getContext(), videoData.videoId);
    }

    public void showHideLine() {
        try {
            // Hiding then showing in one pass forces the divider to be laid out again; layout
            // errors here are swallowed.
            linjaView.setVisibility(View.GONE);
            linjaView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private boolean hasErrorState() {
        // Same error condition that blocks downloads in downloadLayoutClicked.
        return videoData.error != null && videoData.error.state;
    }

    private boolean hasPoll() {
        return videoData.pollModel != null;
    }

}
