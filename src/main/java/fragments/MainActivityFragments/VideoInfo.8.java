package fragments.MainActivityFragments;

import activity.MainActivity;
import adapters.MentAdapter;
import adapters.PlaylistAdapter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.gson.Gson;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import downloader.DownloadTracker;

import epoxy.CommentsController;

import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.IHelper;
import helpers.LinearLayoutManagerWrapper;
import helpers.Utils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import libs.CustomScrollView;

import mall.tv.R;
import models.AllCommentsModel;
import models.MentionModel;
import models.VideoModel;
import models.comments.CommentsModel;
import models.homepage.EntityModel;

/**
 * Fragment for the video detail panel: playlist/season list, comments with mentions, cast queue
 * and download status. Many views are bound by ButterKnife, so none of them may be touched before
 * binding has run.
 */
public class VideoInfo extends Fragment implements ApiInterface.VideoInfoDelegate,
        ApiInterface.DownloadDelegate, IHelper.BadgeDelegate,
        ApiInterface.LiveStreamVideoDelegate, ApiInterface.HubCommentsDelegate,
        DownloadTracker.Listener, IHelper.DownloadServiceDelegate, IHelper.CastSessionDelegate {

    public VideoModel videoData;
    @BindView(R.id.downloadStatusTxt)
    public TextView downloadStatusTxt;
    @BindView(R.id.autoplay_text)
    TextView autoplay_text;
    @BindView(R.id.addYourLiveCommentEditText)
    SocialAutoCompleteTextView addYourLiveCommentEditText;
    @BindView(R.id.charLimitTxt)
    TextView charLimitTxt;
    private boolean hasInitCommentMentions;
    private String commentModelJson;
    private int cmdId;
    private boolean hasPlaylist;
    private PopupMenu playlistPopupMenu;
    private boolean isTopLoadMoreDisabled;
    private int seasonTopPageCount;
    private boolean isBottomLoadMoreDisabled;
    private int seasonBottomPageCount;
    private int relatedGridNumber;
    @BindView(R.id.showPlaylistImg)
    public ImageView showPlaylistImg;
    private int nowPlayingPosition;
    private int seasonPosition;
    @BindView(R.id.commentsRecycler)
    EpoxyRecyclerView commentsRecycler;
    private CommentsController commentsController;
    private ArrayList<CommentsModel> commentsList;
    private HashMap<Integer, CommentsModel> commentsHistory;
    @BindView(R.id.liveReportTitle)
    TextView liveReportTitle;
    private boolean isCommentLoading;
    @BindView(R.id.commentsTxt)
    TextView commentsTxt;
    @BindView(R.id.commentsCountTxt)
    TextView commentsCountTxt;
    @BindView(R.id.commentsProgress)
    ProgressBar commentsProgress;
    private CommentsAdapterDelegateListener commentsAdapterDelegateListener;
    private boolean disableAddingComments;

    private boolean hasMoreComments;

    /**
     * Fills and refreshes the comment list for one page. Page 0 builds a new controller, while
     * later pages only push the merged list into the existing controller. Loading state is always
     * cleared at the end, even when the response is rejected.
     */
    @Override
    public void onCommentsCompleted(boolean status, AllCommentsModel allComments, String msg, int mPage) {
        // Check if fragment is still active
        if (!isAdded() || !isVisible()) {
            return;
        }

        Log.i("CommentsAPI: ", "API status is: " + status + " ,Comments model size is: "
                + ((allComments == null || allComments.comments == null) ?
                -1 : allComments.comments.size()));

        if (status && allComments != null && allComments.comments != null && getChildFragmentManager() != null && getActivity() != null && videoData != null
                && videoData.entityId != null) {

            // A comment count of exactly zero hides the recycler. Any other value, or a missing
            // count, leaves visibility unchanged.
            if (videoData.entityCounts != null && videoData.entityCounts.comments != null && videoData.entityCounts.comments.count != null
                    && videoData.entityCounts.comments.count == 0) {
                commentsRecycler.setVisibility(View.GONE);
            }

            // Pages are merged, not replaced. commentsHistory keeps the first model seen per id,
            // and commentsList skips items equal to one already present, so a repeated page adds
            // nothing.
            for (CommentsModel item : allComments.comments) {
                if (!commentsHistory.containsKey(item.getId())) {
                    commentsHistory.put(item.getId(), item);
                }
                if (!commentsList.contains(item)) {
                    commentsList.add(item);
                }
            }
            // With mPage >= 1 and no controller yet (page 0 never succeeded), the merged list is
            // kept but shown nowhere until a page 0 response arrives.
            if (mPage >= 1 && commentsController != null) {
                commentsController.setItemComments(commentsList);
            }

            // The controller needs repliesContainerDialog, the entity id and the child fragment
            // manager. If any is missing, page 0 leaves commentsController as it was.
            if (mPage == 0) {
                if (commentsAdapterDelegateListener == null) {
                    commentsAdapterDelegateListener = new CommentsAdapterDelegateListener();
                }
                if (getActivity() != null && getChildFragmentManager() != null && repliesContainerDialog != null && videoData != null && videoData.entityId != null) {

                    if (commentsAdapterDelegateListener != null) {
                        commentsController = new CommentsController(repliesContainerDialog, false, videoData.entityId,
                                getActivity(), getChildFragmentManager(), commentsAdapterDelegateListener);
                        commentsRecycler.setController(commentsController);
                        commentsRecycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), RecyclerView.VERTICAL, false));
                        commentsRecycler.setNestedScrollingEnabled(false);

                        commentsController.setItemComments(commentsList);
                    }
                }

                // check for "view all replies" feature
                if (Consts.CURRENT_ACTION_ID != 0) {
                    onCommentsSelect();
                    if (commentsController != null && !commentsController.getItemComments().isEmpty()) {
                        try {
                            CommentsModel model = (CommentsModel) commentsController.getItemComments().get(0);
                            // Replies are reopened only when the first listed comment is not the
                            // target entity. Comparing boxed Integer values with != checks
                            // identity, not value, for ids outside the small-integer cache.
                            if (model != null && model.getEntityId() != null && model.getEntityId() != Consts.CURRENT_ACTION_ID &&
                                    getContext() != null && Consts.firstViewModel != null) {
                                Consts.firstViewModel.onViewRepliesClicked(null, Consts.firstViewModel.getCommentsModel().isExpanded(), getContext(),
                                        Consts.firstViewModel.getCommentId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (getContext() != null) {
                        // Scrolls to the comments area: the top of viewDetector plus 225 dp. For
                        // example, at density 2.0 this is top + 450 px.
                        infoScroller.scrollTo(0, viewDetector.getTop() + Utils.getPixelFromDP(getContext(), 225));
                    }
                    Consts.CURRENT_ACTION_ID = 0;
                }
            }

            // Only mentions not already in the static commentMentions are appended to it. The
            // first batch creates the adapter; later batches add to the existing adapter.
            if (allComments.mentions != null && allComments.mentions.size() > 0) {
                ArrayList<MentionModel> onlyNewMentions =
                        extractUniqueMentions(allComments.mentions);
                commentMentions.addAll(onlyNewMentions);
                if (!hasInitCommentMentions) {
                    hasInitCommentMentions = true;
                    initCommentMentions();
                } else {
                    if (commentMentionsAdapter != null) {
                        commentMentionsAdapter.addAll(onlyNewMentions);
                        commentMentionsAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Adding comments is re-enabled 1111 ms after a page >= 1 response. The TimerTask runs
            // on a timer thread, not the UI thread, and the Timer is never cancelled.
            if (mPage >= 1) {
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        disableAddingComments = false;
                    }
                }, 1111);
            }
        }

        // An empty page sets hasMoreComments to false. A null response leaves the previous value.
        if (allComments != null && allComments.comments != null) {
            hasMoreComments = allComments.comments.size() != 0;
        }

        isCommentLoading = false;
        Utils.setViewsVisibility(View.GONE, commentsProgress);
    }

    /**
     * Static, so the collected mentions outlive this fragment instance and are shared by every
     * VideoInfo.
     */
    public static ArrayList<MentionModel> commentMentions = new ArrayList<>();
    ArrayAdapter<MentionModel> commentMentionsAdapter;

    /**
     * Before the adapter exists, the whole list is returned unfiltered. The first batch is
     * therefore added even if it duplicates entries already in the static list, for example from
     * an earlier fragment instance.
     */
    private ArrayList<MentionModel> extractUniqueMentions(ArrayList<MentionModel> newList) {
        ArrayList<MentionModel> mentionModels = new ArrayList<>();

        if (commentMentionsAdapter == null) {
            return newList;
        }

        for (MentionModel newItem : newList) {
            if (!commentMentions.contains(newItem)) {
                mentionModels.add(newItem);
            }
        }

        return mentionModels;
    }

    private void initCommentMentions() {
        // Both selection and click record the chosen mention, keyed by first name concatenated
        // with last name, with no separator. Two people with the same concatenated name overwrite
        // each other.
        commentEditText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                MentionModel selected = (MentionModel) commentEditText.getMentionAdapter()
                        .getItem(i);
                // toProccessMentions is never assigned in this class, so this put depends on it
                // having been initialised elsewhere.
                toProccessMentions.put(selected.firstName + selected.lastName, selected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        commentEditText.setOnItemClickListener(
                (AdapterView<?> adapterView, View view,
                 int i, long l) -> {
                    MentionModel selected = (MentionModel) commentEditText.getMentionAdapter()
                            .getItem(i);
                    toProccessMentions.put(selected.firstName + selected.lastName, selected);
                });

        commentMentionsAdapter = new MentAdapter(getContext());
        commentMentionsAdapter.addAll(commentMentions);
        commentEditText.setMentionAdapter(commentMentionsAdapter);
    }

    private HashMap<String, MentionModel> toProccessMentions;

    @BindView(R.id.repliesContainerDialog)
    FrameLayout repliesContainerDialog;

    /**
     * Injects generated comments: the first after 2 s, then one every 123 ms, each a copy of
     * commentModelJson with the next cmdId. It stops once cmdId reaches sumOfComments. This runs
     * on the timer thread and also increments the video's comment count.
     */
    private void generateComments(int sumOfComments) {

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                CommentsModel model = new Gson().fromJson(commentModelJson, CommentsModel.class);
                model.setId(cmdId++);
                model.setMessage("Troll:" + model.getId());
                videoData.entityCounts.comments.count++;


                onHubNewComment(model);

                if (cmdId >= sumOfComments) {
                    this.cancel();
                }
            }
        }, 2000, 123);
    }

    @BindView(R.id.videoShareTxt)
    TextView videoShareTxt;
    @BindView(R.id.videoBookmarkTxt)
    TextView videoBookmarkTxt;
    @BindView(R.id.addCommentBtn)
    Button addCommentBtn;
    @BindView(R.id.commentEditText)
    SocialAutoCompleteTextView commentEditText;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.competitionTxt)
    TextView competitionTxt;
    @BindView(R.id.noChatMessagesAvailableTxt)
    TextView noChatMessagesAvailableTxt;

    /**
     * Replaces layout text with localized strings. Utils.localizations must be loaded before this
     * is called.
     */
    private void initLocalizationsAndViews() {
        downloadStatusTxt.setVisibility(View.VISIBLE);

        videoShareTxt.setText(Utils.localizations.appShare);
        videoBookmarkTxt.setText(Utils.localizations.appSave);
        downloadStatusTxt.setText(Utils.localizations.appDownload);
        autoplay_text.setText(Utils.localizations.appAutoplay);
        cancelBtn.setText(Utils.localizations.appCancelComment);
        addCommentBtn.setText(Utils.localizations.appPostComment);
        commentEditText.setHint(Utils.localizations.appAddYourComment);
        competitionTxt.setText(Utils.localizations.appGoToCompetition);
        noChatMessagesAvailableTxt.setText(Utils.localizations.appZeroChatComments);
        Utils.setLocalizationText(commentsTxt,
                Utils.localizations.appComments, null);
    }

    @BindView(R.id.videoInfoHeaders)
    ConstraintLayout videoInfoHeaders;

    @BindView(R.id.playlistTitleTxt)
    TextView playlistTitleTxt;
    @BindView(R.id.videoTitleTxt)
    TextView videoTitleTxt;
    @BindView(R.id.playlistCountTxt)
    TextView playlistCountTxt;
    @BindView(R.id.videoDateTxt)
    TextView videoDateTxt;
    @BindView(R.id.viewsTxt)
    TextView viewsTxt;
    @BindView(R.id.channelInfoTxt)
    TextView channelInfoTxt;
    @BindView(R.id.channelNameTxt)
    TextView channelNameTxt;
    @BindView(R.id.descText)
    TextView descText;
    @BindView(R.id.extraDescriptionTitleTxt)
    TextView extraDescriptionTitleTxt;
    @BindView(R.id.recommendedTxt)
    TextView recommendedTxt;
    @BindView(R.id.liveChatTxt)
    TextView liveChatTxt;
    @BindView(R.id.subscribeBtn)
    Button subscribeBtn;
    @BindView(R.id.videoLikeCountTxt)
    TextView videoLikeCountTxt;
    @BindView(R.id.videoDislikeCountTxt)
    TextView videoDislikeCountTxt;
    private void initFontSettings() {
        // The font helpers are skipped without a context; the views keep their layout fonts.
        if (getContext() == null) return;
        Utils.setMultipleFontSettings7(playlistTitleTxt, videoTitleTxt, channelNameTxt,
                subscribeBtn, recommendedTxt, commentsTxt, cancelBtn, addCommentBtn, competitionTxt, extraDescriptionTitleTxt);
        Utils.setMultipleFontSettings7(liveChatTxt, liveReportTitle);
        Utils.setMultipleFontSettings5(playlistCountTxt, videoDateTxt, viewsTxt, channelInfoTxt, descText, autoplay_text, commentsCountTxt, commentEditText);
        Utils.setMultipleFontSettings5(videoLikeCountTxt, videoDislikeCountTxt, videoShareTxt, downloadStatusTxt,
                noChatMessagesAvailableTxt);
        Utils.setMultipleFontSettings5(addYourLiveCommentEditText, charLimitTxt);
    }

    private void initPlaylistPopUpMenu() {
        playlistPopupMenu = new PopupMenu(getContext(), selectSeasonImg);
        playlistPopupMenu.setOnMenuItemClickListener(menuItem -> {
            // Each menu title maps to a "seasonId;entityId" string. A title missing from the map,
            // or a value without both numeric parts, throws.
            String[] seasonAndEntityId = seasonsIDwithEntityId.get(menuItem.getTitle()).split(";");
            int seasonId = Integer.parseInt(seasonAndEntityId[0]);
            int videoEntityId = Integer.parseInt(seasonAndEntityId[1]);
            if (getActivity() != null) {
                ((MainActivity) getActivity()).openVideowithPlaylist(videoEntityId, seasonId, 0, 0, null);
            }
            // Returning false reports the click as not consumed, after navigation has already
            // started.
            return false;
        });
    }

    @BindView(R.id.viewDetector)
    View viewDetector;
    @BindView(R.id.infoScroller)
    CustomScrollView infoScroller;

    private HashMap<String, String> seasonsIDwithEntityId = new HashMap<>();
    @BindView(R.id.selectSeasonImg)
    ImageView selectSeasonImg;
    private void setupPlaylist() {
        // Tablets in portrait get a 2-column playlist grid; everything else gets a single column.
        relatedGridNumber = Utils.isTablet() && !isLandscape() ? 2 : 1;

        if (getActivity() != null) {
            nowPlayingPosition = MainActivity.playlistPlayingIndex;
            seasonPosition = MainActivity.seasonIndex;
        }
        // no stored position: fall back to the selected season and the playing video
        if (seasonPosition == -1 || nowPlayingPosition == -1) {
            for (int i = 0; i < videoData.allSeasons.Seasons.size(); i++) {
                if (videoData.allSeasons.Seasons.get(i).selected) {
                    seasonPosition = i;
                    MainActivity.seasonIndex = i;
                    break;
                }
            }
            if (seasonPosition == -1) {
                seasonPosition = 0;
                MainActivity.seasonIndex = 0;
            }
            // If PlayingVideoId is not in the season, nowPlayingPosition stays -1.
            for (int i = 0; i < videoData.allSeasons.Seasons.get(seasonPosition).videos.size(); i++) {
                if (videoData.allSeasons.Seasons.get(seasonPosition).videos.get(i).id.equals(videoData.allSeasons.PlayingVideoId)) {
                    nowPlayingPosition = i;
                    MainActivity.playlistPlayingIndex = i;
                    break;
                }
            }
        }

        int videoIdx = -1;
        int videoMaxCount = -1;
        if (getActivity() != null && seasonPosition >= 0
                && videoData != null
                && videoData.allSeasons != null
                && videoData.allSeasons.Seasons != null
                && seasonPosition <= videoData.allSeasons.Seasons.size() - 1
                && videoData.allSeasons.Seasons.get(seasonPosition) != null
                && videoData.allSeasons.Seasons.get(seasonPosition).videos != null) {
            // Null entries are removed from the season list in place, so the adapter and any other
            // holder of this list see no nulls.
            videoData.allSeasons.Seasons.get(seasonPosition).videos.removeAll(Collections.singleton(null));

            ArrayList<EntityModel> items = videoData.allSeasons.Seasons.get(seasonPosition).videos;
            playlistVideosAdapter = new PlaylistAdapter(getContext(),
                    getActivity(),
                    videoData.allSeasons.PlayingVideoId,
                    items, relatedGridNumber == 2,
                    nowPlayingPosition -> {
                        if (nowPlayingPosition < 0) {
                            return;
                        }
                        this.nowPlayingPosition = nowPlayingPosition;
                        if (getActivity() != null) {
                            resetPlaylistLoadMoreValues();

                            if (((MainActivity) getActivity()).isSavedPlaylist) {
                                ((MainActivity) getActivity()).openSavedVideo(playlistVideosAdapter.getItem(nowPlayingPosition).entityId,
                                        videoData.show_id, seasonPosition, this.nowPlayingPosition, true);
                            } else {
                                ((MainActivity) getActivity()).openVideowithPlaylist(playlistVideosAdapter.getItem(nowPlayingPosition).entityId,
                                        videoData.show_id, seasonPosition, this.nowPlayingPosition, null);
                            }
                        }
                    });

            // get playing video order and season videos count
            videoIdx = playlistVideosAdapter.getCurrentVideoPlayingPosition();
            // The counter shows the video's order field, not its list index, and shows -1 when the
            // order is missing. For example, order 3 in a season of 10 totalVideos displays
            // "3/10".
            videoIdx = items.get(playlistVideosAdapter.getCurrentVideoPlayingPosition()).order != null ? items.get(videoIdx).order : -1;
            // totalVideos may exceed the loaded items, because seasons are paged; it is the count
            // shown in the header.
            videoMaxCount = videoData.allSeasons.Seasons.get(seasonPosition).totalVideos != null ? videoData.allSeasons.Seasons.get(seasonPosition).totalVideos : -1;

            // set season videos
            playlistRecycler.setAdapter(playlistVideosAdapter);
            playlistRecycler.setLayoutManager(new GridLayoutManager(getContext(), relatedGridNumber, RecyclerView.VERTICAL, false));
            playlistRecycler.setHasFixedSize(true);
        }
        // Set even when the adapter was not built. In that case the header shows "-1/-1".
        hasPlaylist = true;

        // Display headers
        playlistCountTxt.setText(String.format(Locale.US, "%d/%d", videoIdx, videoMaxCount));
        // This runs outside the null checks above, so videoData.allSeasons must be non-null here.
        playlistTitleTxt.setText(videoData.allSeasons.SerieTitle);
        showPlaylistImg.setRotation(90);
        Utils.setViewsVisibility(View.VISIBLE, playlistHeader, videoInfoHeaders);
    }

    @OnClick(R.id.castContainerExpanderImg)
    void onCastQueueExpanderClick() {

        // The expander rotates 90° when collapsed and 270° when expanded.
        if (castExpandableLayout.getVisibility() == View.VISIBLE) {
            collapse(castExpandableLayout);
            castContainerExpanderImg.setRotation(90);
        } else {
            expand(castExpandableLayout);
            castContainerExpanderImg.setRotation(270);
        }
    }

    @BindView(R.id.castContainer)
    LinearLayout castContainer;
    @BindView(R.id.castQueueSizeTxt)
    TextView castQueueSizeTxt;
    @BindView(R.id.currentCastingVideoTitleTxt)
    TextView currentCastingVideoTitleTxt;
    @BindView(R.id.castContainerExpanderImg)
    ImageView castContainerExpanderImg;
    @BindView(R.id.castExpandableLayout)
    ConstraintLayout castExpandableLayout;

    @Override
    public void onCastConnected() {
        CastQueueHelper.isCasting = true;
        // When a cast queue adapter already exists, its items carry over into the new queue;
        // otherwise the queue starts empty.
        initCastQueueHelper(CastQueueHelper.getCastQueueAdapter() == null ?
                new ArrayList<>() : CastQueueHelper.getCastQueueAdapter().getItems());
        castContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCastDisconnected() {
        CastQueueHelper.stopCasting();
        castContainer.setVisibility(View.GONE);
    }

    private void initCastQueueHelper(ArrayList<VideoModel> items) {
        CastQueueHelper.initCastQueue(getActivity(), getContext(), items, new IHelper.CastInfoQueueDelegate() {
            @Override
            public void onItemChanged(VideoModel videoModel) {
                currentCastingVideoTitleTxt.setText(videoModel.title);
                castQueueSizeTxt.setText(CastQueueHelper.getCurrentPlayingAndSize());
                // Each change of the casting item re-renders this panel for that video.
                viewCreated(videoModel);
            }

            @Override
            public void onItemAdded(int position) {
                castQueueSizeTxt.setText(CastQueueHelper.getCurrentPlayingAndSize());
                castQueueSizeTxt.invalidate();
                castQueueSizeTxt.requestLayout();
            }
        });
        setCastQueueAdapter();
    }

    private void setCastQueueAdapter() {
        // If the helper produced no adapter, the queue views keep their previous content.
        if (CastQueueHelper.getCastQueueAdapter() != null) {
            currentCastingVideoTitleTxt.setText(videoData.title);
            castQueueSizeTxt.setText(CastQueueHelper.getCurrentPlayingAndSize());
            castQueueRecycler.setAdapter(CastQueueHelper.getCastQueueAdapter());
            castQueueRecycler.setNestedScrollingEnabled(true);
            castQueueRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false));

        }
    }

    @BindView(R.id.playlistRecycler)
    RecyclerView playlistRecycler;
    public PlaylistAdapter playlistVideosAdapter;
    @BindView(R.id.playlistHeader)
    ConstraintLayout playlistHeader;

    /**
     * Paging starts again from the middle: the next top load fetches page -1 and the next bottom
     * load fetches page 1, with both directions enabled.
     */
    public void resetPlaylistLoadMoreValues() {
        isTopLoadMoreDisabled = false;
        isBottomLoadMoreDisabled = false;
        seasonTopPageCount = -1;
        seasonBottomPageCount = 1;
    }
}
