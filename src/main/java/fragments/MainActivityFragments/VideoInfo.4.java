package fragments.MainActivityFragments;

import activity.MainActivity;

import adapters.ChatAdapter;
import adapters.MentAdapter;
import adapters.PlaylistAdapter;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import downloader.DownloadTracker;
import helpers.Consts;
import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.ChatSignalR;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import libs.GlideApp;

import mall.tv.R;
import models.LiveCommentModel;
import models.MentionModel;
import models.VideoModel;
import models.account.UserProfileModel;

public class VideoInfo extends Fragment implements
        ApiInterface.VideoInfoDelegate,
        ApiInterface.DownloadDelegate,
        IHelper.BadgeDelegate,
        ApiInterface.LiveStreamVideoDelegate,
        ApiInterface.HubCommentsDelegate,
        DownloadTracker.Listener,
        IHelper.DownloadServiceDelegate,
        IHelper.CastSessionDelegate {

    public boolean isDownloadStopped;
    @BindView(R.id.liveChatRecycler)
    RecyclerView liveChatRecycler;
    @BindView(R.id.recommendedTxt)
    TextView recommendedTxt;
    @BindView(R.id.liveChatTxt)
    TextView liveChatTxt;
    @BindView(R.id.playlistRecycler)
    RecyclerView playlistRecycler;
    @BindView(R.id.commentsTxt)
    TextView commentsTxt;
    @BindView(R.id.liveChat)
    ConstraintLayout liveChatLayout;
    @BindView(R.id.newCommentArrivedLayout)
    ConstraintLayout newCommentArrivedLayout;
    @BindView(R.id.relatedLayoutContainer)
    LinearLayout relatedLayoutContainer;
    @BindView(R.id.videoInfoSwitcherLayout)
    ConstraintLayout videoInfoSwitcherLayout;
    @BindView(R.id.commentsLayout)
    LinearLayout commentsLayout;
    @BindView(R.id.descriptionLayout)
    LinearLayout descriptionLayout;
    @BindView(R.id.playlistContainer)
    public ConstraintLayout playlistContainer;
    @BindView(R.id.videoLikeImg)
    ImageView videoLikeImg;
    @BindView(R.id.videoLikeCountTxt)
    TextView videoLikeCountTxt;
    @BindView(R.id.videoDislikeImg)
    ImageView videoDislikeImg;
    @BindView(R.id.videoDislikeCountTxt)
    TextView videoDislikeCountTxt;
    @BindView(R.id.commentsSelectedView)
    View commentsSelectedView;
    @BindView(R.id.relatedSelectedView)
    View relatedSelectedView;
    @BindView(R.id.liveChatHeader)
    LinearLayout liveChatHeader;
    @BindView(R.id.videoInfoHeaders)
    ConstraintLayout videoInfoHeaders;
    @BindView(R.id.commentEditText)
    SocialAutoCompleteTextView commentEditText;
    @BindView(R.id.addYourLiveCommentEditText)
    SocialAutoCompleteTextView addYourLiveCommentEditText;
    @BindView(R.id.showHideArrow)
    ImageView showHideArrow;
    @BindView(R.id.titleImg)
    ImageView titleImg;
    @BindView(R.id.showPlaylistImg)
    public ImageView showPlaylistImg;
    @BindView(R.id.userImageDarkTheme)
    CircleImageView userImageDarkTheme;
    @BindView(R.id.userImageWhiteTheme)
    CircleImageView userImageWhiteTheme;
    @BindView(R.id.noChatMessagesAvailableTxt)
    TextView noChatMessagesAvailableTxt;
    @BindView(R.id.reportsProgress)
    ProgressBar reportsProgress;
    @BindView(R.id.downloadImage)
    public ImageView downloadImage;
    @BindView(R.id.downloadRelativeLayout)
    public RelativeLayout downloadRelativeLayout;
    @BindView(R.id.downloadStatusTxt)
    public TextView downloadStatusTxt;
    private ApiRequests apiRequests;
    public VideoModel videoData;
    private ChatAdapter chatAdapter;
    private ChatSignalR chatAndReportSignalR;
    private boolean requestStatus = false;
    private boolean isFromLoadMore = false;
    private boolean hasMentions = false;
    private HashMap<String, MentionModel> addedMentions = new HashMap<>();
    private boolean isUpdatingVideoInfoFromPlayer = false;
    IHelper.VideoLikeAction videoLikeCallback;
    IHelper.VideoDislikeAction videoDislikeCallback;
    private PopupMenu playlistPopupMenu;
    private boolean isActionRequesting = false;
    public PlaylistAdapter playlistVideosAdapter;
    private boolean isDownloadFetchingQualities = false;
    private HashMap<String, MentionModel> toProccessMentions;
    private int nowPlayingPosition;
    public boolean isCommentsSelected;

    @OnClick(R.id.relatedSelectedView)
    public void onRelatedSelect() {
        isCommentsSelected = false;
        relatedSelectedView.setVisibility(View.VISIBLE);
        commentsSelectedView.setVisibility(View.INVISIBLE);
        relatedLayoutContainer.setVisibility(View.VISIBLE);
        commentsLayout.setVisibility(View.GONE);

        try {
            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(
                    BrilalorAnalyticsEnum.RELATED_VIDEOS_CLICKED, new HashMap<String, String>() {
                        {
                            put("VideoName", videoData.title);
                            put("EntityId", "" + videoData.entityId);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if(getContext()!=null){
            recommendedTxt.setTextColor(Utils.getColor(getContext(), 5));
            commentsTxt.setTextColor(Utils.getColor(getContext(), 68));
        }

    }

    private void showCommentsAndRelatedLandscape(){
        onCommentsSelect();
        videoInfoSwitcherLayout.setVisibility(View.GONE);
        relatedLayoutContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.commentsSelectedView)
    public void onCommentsSelect() {
        isCommentsSelected = true;
        relatedSelectedView.setVisibility(View.INVISIBLE);
        commentsSelectedView.setVisibility(View.VISIBLE);
        relatedLayoutContainer.setVisibility(View.GONE);
        commentsLayout.setVisibility(View.VISIBLE);
        try {
            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.COMMENT_CLICKED, new HashMap<String, String>() {
                {
                    put("VideoName", videoData.title);
                    put("EntityId", "" + videoData.entityId);
                }
            });
        } catch (Exception ex) {
        }

        if(getContext()!=null){
            commentsTxt.setTextColor(Utils.getColor(getContext(), 5));
            recommendedTxt.setTextColor(Utils.getColor(getContext(), 68));
        }
    }

    @OnClick(R.id.playlistSerieLayout)
    void playlistSerieLayoutClicked() {
        try {
            playlistPopupMenu.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Truncates toward zero. For example, 10 dp at density 2.75 gives 27 px.
     */
    public int getPixelFromDP(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Called from a signalR callback, so the view work is posted to the UI thread. Nothing happens
     * when the fragment is detached, chat was never set up, or the batch is null.
     */
    public void onChatReceived(ArrayList<LiveCommentModel> chatModels, ArrayList<MentionModel> mentionModels) {
        if (getActivity() == null || chatAdapter == null || chatModels == null) return;
        getActivity().runOnUiThread(() -> {
            if (noChatMessagesAvailableTxt.getVisibility() == View.VISIBLE) {
                noChatMessagesAvailableTxt.setVisibility(View.GONE);
            }

            // A load-more batch goes to the adapter's default add position and always scrolls to
            // the end. The flag is cleared here so the next batch is treated as a live arrival.
            if (isFromLoadMore) {
                chatAdapter.addAllComments(chatModels);
                chatAdapter.notifyDataSetChanged();
                // The 200 ms delay lets notifyDataSetChanged lay out the new rows before
                // scrolling, so the target position exists.
                new Handler().postDelayed(() -> liveChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount()), 200);
                isFromLoadMore = false;
            } else {
                // Live messages are appended at the end. The list follows them only if the user
                // already sees the last item; otherwise the "new comment" banner is shown instead
                // of pulling the user away from what they are reading.
                chatAdapter.addAllComments(chatAdapter.getItemCount(), chatModels);
                chatAdapter.notifyDataSetChanged();

                if (chatAdapter.isLastItemVisible()) {
                    new Handler().postDelayed(() -> liveChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount()), 200);
                    newCommentArrivedLayout.setVisibility(View.GONE);
                } else {
                    newCommentArrivedLayout.setVisibility(View.VISIBLE);
                }
                // A batch of more than one message always scrolls to the end and hides the banner,
                // even if the user had scrolled up.
                if (chatModels.size() > 1) {
                    new Handler().postDelayed(() -> liveChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount()), 200);
                    newCommentArrivedLayout.setVisibility(View.GONE);
                }
            }
        });
        // Runs on the calling thread, outside the runOnUiThread block, and touches the comment
        // field directly.
        initLivechatMentions(mentionModels);

    }

    /**
     * Mentions are wired only for a non-empty list while attached. A null or empty list leaves any
     * previous mention adapter and hasMentions as they were.
     */
    private void initLivechatMentions(ArrayList<MentionModel> mentionModels) {
        if(mentionModels!=null && mentionModels.size()>0 && getContext() !=null) {
            addYourLiveCommentEditText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    MentionModel mention = (MentionModel) addYourLiveCommentEditText.getMentionAdapter().getItem(position);
                    // Keyed by first name plus last name with no separator, so two people with the
                    // same full name share one entry and the later pick wins.
                    addedMentions.put(mention.firstName + mention.lastName, mention);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Both selection and click record the mention, because either event can fire depending
            // on how the suggestion is chosen. Putting the same key twice only overwrites it.
            addYourLiveCommentEditText.setOnItemClickListener((adapterView, view, i, l) -> {
                MentionModel mention = (MentionModel)addYourLiveCommentEditText
                        .getMentionAdapter().getItem(i);
                addedMentions.put(mention.firstName + mention.lastName, mention);
            });

            ArrayAdapter<MentionModel> mentionAdapter = new MentAdapter(getContext());

            mentionAdapter.addAll(mentionModels);

            addYourLiveCommentEditText.setMentionAdapter(mentionAdapter);

            hasMentions = true;
        }
    }

    @OnClick(R.id.newCommentArrivedLayout)
    void onNewCommentArrivedClicked(View view) {
        new Handler().postDelayed(() -> liveChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount()), 200);
        view.setVisibility(View.GONE);
    }

    /**
     * Sets isFromLoadMore so the batch that answers this request is added through the load-more
     * path in onChatReceived.
     */
    void getReportMessages(int offset) {
        isFromLoadMore = true;
        reportsProgress.setVisibility(View.VISIBLE);
        chatAndReportSignalR.getReportMessages(videoData.content.entityId, offset);
        // The spinner is hidden after a fixed 555 ms, whether or not the messages have arrived.
        // The Timer thread must post back to the UI thread to change the view.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> reportsProgress.setVisibility(View.GONE));
            }
        }, 555);
    }

    /**
     * Chat needs liveDetails with allowChat. A null videoData or null liveDetails counts as no
     * chat.
     */
    private boolean hasLiveChat() {
        return videoData != null && videoData.liveDetails != null && videoData.liveDetails.allowChat;
    }

    /**
     * Reports need both the slow-TV flag and allowOnlineReporting on liveDetails.
     */
    private boolean hasLiveReports() {
        return videoData != null && videoData.isSlowTv && videoData.liveDetails != null && videoData.liveDetails.allowOnlineReporting;
    }

    /**
     * Rebuilds the adapter and the signalR connection each time it runs. Any earlier connection is
     * stopped first, so only one live chat stays subscribed.
     */
    void setupLiveChats() {
        if (!hasLiveChat()) return;

        liveChatTxt.setText(Utils.localizations.appLiveChat);
        chatAdapter = new ChatAdapter(new ArrayList<>(), false);
        LinearLayoutManager currentMatchesRecyclerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        liveChatRecycler.setAdapter(chatAdapter);
        liveChatRecycler.setNestedScrollingEnabled(false);
        liveChatRecycler.setLayoutManager(currentMatchesRecyclerLayoutManager);

        if (chatAndReportSignalR != null) {
            chatAndReportSignalR.stopChatSignalR();
        }

        // The cast assumes the host activity is MainActivity.
        chatAndReportSignalR = new ChatSignalR((MainActivity) getActivity());
        chatAndReportSignalR.startLiveChatSignalR(getContext(), videoData.entityId);

        Utils.setViewsVisibility("V", new View[]{liveChatHeader, videoInfoHeaders});

        // The arrow is rotated 270 when the chat is open and 90 when it is closed; the title and
        // playlist arrows use the same values.
        liveChatHeader.setOnClickListener(v -> {
            if (liveChatLayout.getVisibility() == View.GONE) {
                showHideArrow.setRotation(270);
                liveChatLayout.setVisibility(View.VISIBLE);

                if (chatAdapter.getItemCount() == 0) {
                    noChatMessagesAvailableTxt.setVisibility(View.VISIBLE);
                } else {
                    noChatMessagesAvailableTxt.setVisibility(View.GONE);
                    new Handler().postDelayed(() -> liveChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount()), 200);
                }
            } else {
                if (getActivity() != null)
                    Utils.hideKeyboard(getActivity());
                showHideArrow.setRotation(90);
                liveChatLayout.setVisibility(View.GONE);
            }
        });
        if (getContext() != null) {
            boolean isLoggedIn = new StorageUtil(getContext()).isLoggedIn();
            addYourLiveCommentEditText.setHint(isLoggedIn ? Utils.localizations.appAddPublicComment : Utils.localizations.appLoginToComment);

            // While the chat field has focus the window resizes so the input stays above the
            // keyboard. The window goes back to panning when focus leaves.
            addYourLiveCommentEditText.setOnFocusChangeListener((view, isFocusOn) -> {
                if (getActivity() instanceof MainActivity)
                    getActivity().getWindow().setSoftInputMode(
                            isFocusOn ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            });

            // Only one avatar view is visible, chosen by theme, and the avatar is loaded into that
            // same view.
            userImageDarkTheme.setVisibility(Utils.isDarkTheme(getContext()) ? View.VISIBLE : View.GONE);
            userImageWhiteTheme.setVisibility(Utils.isDarkTheme(getContext()) ? View.GONE : View.VISIBLE);

            if (isLoggedIn) {
                UserProfileModel userDetails = new StorageUtil(getContext()).loadUserDetails();
                if (userDetails != null && userDetails.profile != null && userDetails.profile.userAvatar != null) {
                    GlideApp.with(getContext())
                            .load(userDetails.profile.userAvatar)
                            .into(Utils.isDarkTheme() ? userImageDarkTheme : userImageWhiteTheme);
                }
            }
        }

    }

    @OnClick(R.id.titleLayout)
    void titleLayoutClicked() {
        if (descriptionLayout.getVisibility() == View.GONE) {
            titleImg.setRotation(270);
            expand(descriptionLayout);
        } else {
            collapse(descriptionLayout);
            titleImg.setRotation(90);
        }
    }

    @OnClick(R.id.cancelBtn)
    void cancelBtnClicked() {
        // This assumes toProccessMentions was created elsewhere before cancel can be pressed.
        toProccessMentions.clear();
        commentEditText.setText("");
        if (getActivity() != null)
            Utils.hideKeyboard(getActivity());
    }
    @OnClick({R.id.showPlaylistImg, R.id.playingSerieLayout})
    void playlistContainerClicked() {
        if (playlistContainer.getVisibility() == View.VISIBLE) {
            playlistContainer.setVisibility(View.GONE);
            showPlaylistImg.setRotation(90);
        } else {
            playlistContainer.setVisibility(View.VISIBLE);
            showPlaylistImg.setRotation(270);

            // A position of -1 means nothing is playing, so the list scrolls to the top instead.
            if (playlistVideosAdapter != null)
                playlistRecycler.scrollToPosition(nowPlayingPosition != -1 ? nowPlayingPosition : 0);
        }
    }

    @OnClick(R.id.channelLayout)
    void channelLayoutClicked() {
        // Stops for a detached fragment or a missing or zero content id, because the details
        // screen needs a real id.
        if (getActivity() == null || videoData == null || videoData.content == null
                || videoData.content.entityId == null || videoData.content.entityId == 0) return;
        ((MainActivity) getActivity()).minimizePlayer();
        ((MainActivity) getActivity()).isRedirected = true;

        if (videoData != null && videoData.content != null &&
                videoData.content.entityId != null) {
            // The build flag picks which details screen opens for the same content id.
            if (Consts.isMallTV)
                Utils.openDetailsFragment(getActivity(), ShowDetailsFragment.class, videoData.content.entityId);
            else
                Utils.openDetailsFragment(getActivity(), ChannelDetailsFragment.class, videoData.content.entityId);
        }
    }
    /**
     * Storing the callback also performs a like toggle at once.
     */
    public void setVideoLikeCallback(IHelper.VideoLikeAction cb) {
        videoLikeCallback = cb;
        likeLayoutClicked();
    }

    public void updateVideoData(VideoModel model) {
        videoData = model;
        isUpdatingVideoInfoFromPlayer = true;
        initView();
    }

    /**
     * Storing the callback also performs a dislike toggle at once.
     */
    public void setVideoDislikeCallback(IHelper.VideoDislikeAction cb) {
        videoDislikeCallback = cb;
        dislikeLayoutClicked();
    }

    /**
     * Like and dislike exclude each other. Liking while disliked removes the dislike, both locally
     * and through undislikeVideo. Counts and icons change before the request is sent, so the UI
     * never waits for the server.
     */
    @OnClick(R.id.likeLayout)
    void likeLayoutClicked() {
        // Both flags are set and never cleared in this class, so a second toggle needs them to be
        // reset elsewhere.
        if (isActionRequesting) return;

        boolean isLoggedIn = new StorageUtil(getContext()).isLoggedIn();
        if (isLoggedIn) {
            if (!requestStatus) {
                isActionRequesting = true;
                // The counter is changed in place on the shared model. Example: 10 likes, not
                // liked, gives 11 and liked = true. A second toggle back gives 10.
                if (!videoData.liked) {
                    videoLikeImg.setImageResource(getLikeImage(getContext(), true));
                    videoData.entityCounts.likes.count++;
                    videoLikeCountTxt.setText("" + videoData.entityCounts.likes.count);
                    videoData.liked = true;

                } else {
                    videoLikeImg.setImageResource(getLikeImage(getContext(), false));
                    videoData.entityCounts.likes.count--;
                    videoLikeCountTxt.setText("" + videoData.entityCounts.likes.count);
                    videoData.liked = false;
                }

                if (videoData.disliked) {
                    videoDislikeImg.setImageResource(getDislikeImage(getContext(), false));
                    videoData.entityCounts.dislikes.count--;
                    videoDislikeCountTxt.setText("" + videoData.entityCounts.dislikes.count);
                    videoData.disliked = false;

                    apiRequests.undislikeVideo(getContext(), videoData.entityId);
                }

                // The request is chosen from the state after the toggle, so the server gets the
                // user's new choice.
                if (!videoData.liked) {
                    apiRequests.unlikeVideo(getContext(), videoData.entityId, true);
                } else {
                    apiRequests.likeVideo(getContext(), videoData.entityId, true);
                }
                isActionRequesting = true;
                requestStatus = true;
            }
        } else {
            if (getActivity() != null)
                ((MainActivity) getActivity()).redirect2Login();
        }
    }

    /**
     * This mirrors likeLayoutClicked. Disliking while liked removes the like through unlikeVideo
     * before the dislike request is sent.
     */
    @OnClick(R.id.dislikeLayout)
    void dislikeLayoutClicked() {
        if (isActionRequesting) return;

        boolean isLoggedIn = new StorageUtil(getContext()).isLoggedIn();
        if (isLoggedIn) {
            if (!requestStatus) {
                isActionRequesting = true;
                if (!videoData.disliked) {
                    videoDislikeImg.setImageResource(getDislikeImage(getContext(), true));
                    videoData.entityCounts.dislikes.count++;
                    videoDislikeCountTxt.setText("" + videoData.entityCounts.dislikes.count);
                    videoData.disliked = true;
                } else {
                    videoDislikeImg.setImageResource(getDislikeImage(getContext(), false));
                    videoData.entityCounts.dislikes.count--;
                    videoDislikeCountTxt.setText("" + videoData.entityCounts.dislikes.count);
                    videoData.disliked = false;
                }

                if (videoData.liked) {
                    videoLikeImg.setImageResource(getLikeImage(getContext(), false));
                    videoData.entityCounts.likes.count--;
                    videoLikeCountTxt.setText("" + videoData.entityCounts.likes.count);
                    videoData.liked = false;

                    apiRequests.unlikeVideo(getContext(), videoData.entityId, true);
                }

                // As with likes, the request follows the new disliked state rather than the old
                // one.
                if (!videoData.disliked) {
                    apiRequests.undislikeVideo(getContext(), videoData.entityId);
                } else {
                    apiRequests.dislikeVideo(getContext(), videoData.entityId);
                }
                isActionRequesting = true;
                requestStatus = true;
            }
        } else {
            if (getActivity() != null)
                ((MainActivity) getActivity()).redirect2Login();
        }
    }

    private void showDownloadingProgress() {
        downloadImage.setVisibility(View.GONE);
        downloadRelativeLayout.setVisibility(View.VISIBLE);
        downloadStatusTxt.setVisibility(View.VISIBLE);
    }

    /**
     * The flag stops a second start while qualities are still being fetched. This fragment is
     * passed as both the download and service delegates.
     */
    private void startDownloaderService() {
        if (getActivity() instanceof MainActivity && !isDownloadFetchingQualities) {
            isDownloadStopped = false;
            isDownloadFetchingQualities = true;
            ((MainActivity) getActivity()).startDownloader(Utils.getEntityModelFromVideoModel(videoData), this, this);
        }
    }

    /**
     * This is true only inside MainActivity when its current download has the same entity id as
     * this video. The call assumes the current download's entityId is not null.
     */
    private boolean isThisVideoBeingDownloaded() {
        return getActivity() instanceof MainActivity &&
                ((MainActivity) getActivity()).currentDownloadingVideo != null &&
                ((MainActivity) getActivity()).currentDownloadingVideo.entityId.equals(videoData.entityId);
    }

}
