package fragments.MainActivityFragments;

import activity.MainActivity;
import adapters.PlaylistAdapter;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import downloader.DownloadTracker;

import epoxy.CommentsController;
import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;
import java.util.ArrayList;
import java.util.HashMap;

import libs.CustomScrollView;

import mall.tv.R;
import models.HubActionModel;
import models.VideoModel;
import models.comments.CommentsModel;

public class VideoInfo extends Fragment
        implements ApiInterface.VideoInfoDelegate, ApiInterface.DownloadDelegate, IHelper.BadgeDelegate,
        ApiInterface.LiveStreamVideoDelegate, ApiInterface.HubCommentsDelegate, DownloadTracker.Listener,
        IHelper.DownloadServiceDelegate, IHelper.CastSessionDelegate {

    @BindView(R.id.bottomPlaylistProgress)
    ProgressBar bottomPlaylistProgress;
    @BindView(R.id.channelCardView)
    CardView channelCardView;
    @BindView(R.id.commentEditText)
    SocialAutoCompleteTextView commentEditText;
    @BindView(R.id.commentLayout2)
    ConstraintLayout commentLayout2;
    @BindView(R.id.commentsCountTxt)
    TextView commentsCountTxt;
    @BindView(R.id.commentsProgress)
    ProgressBar commentsProgress;
    @BindView(R.id.commentsRecycler)
    EpoxyRecyclerView commentsRecycler;
    @BindView(R.id.topCommentsRecycler)
    EpoxyRecyclerView topCommentsRecycler;

    @BindView(R.id.dynamicQuizContainer)
    RecyclerView dynamicQuizContainer;
    @BindView(R.id.infoScroller)
    CustomScrollView infoScroller;
    @BindView(R.id.playlistRecycler)
    RecyclerView playlistRecycler;
    @BindView(R.id.topCommentsTxt)
    libs.TextView topCommentsTxt;
    @BindView(R.id.topPlaylistProgress)
    ProgressBar topPlaylistProgress;
    @BindView(R.id.viewDetector)
    View viewDetector;

    private ApiRequests apiRequests;
    private QuizFragment quizFragment;
    private boolean disableNewCommentsIfUserReading, disableAddingComments;
    private int seasonPosition;
    public boolean isCommentsSelected;
    private EditText currentReplyEditText;
    private int myAddedReplyId;
    public PlaylistAdapter playlistVideosAdapter;
    private CommentsController commentsController;
    private int commentPage;
    private boolean isTopLoadMoreDisabled, isBottomLoadMoreDisabled;
    private boolean isCommentLoading;
    private CommentsController topCommentsController;
    public VideoModel videoData;
    private boolean wasTopCommentUpdatedWhileKeyboardOpen;
    private int seasonBottomPageCount, seasonTopPageCount;
    private ArrayList<CommentsModel> allTopComments;
    private HashMap<Integer, CommentsModel> commentsHistory;
    private ArrayList<CommentsModel> commentsList;
    private ArrayList<CommentsModel> topCommentsList;
    private ArrayList<CommentsModel> commentsToAdd;
    private boolean hasMoreComments;
    private CommentsModel myAddedComment;

    public enum COMMENT_STATE {
        NONE,
        TOP,
        COMMENT
    }

    private void initTopComments(ArrayList<CommentsModel> comments) {

        if (comments == null || comments.isEmpty()) {
            topCommentsTxt.setVisibility(View.GONE);
            topCommentsRecycler.setVisibility(View.GONE);
            return;
        }
        if (Consts.isKeyboardOpen) {
            wasTopCommentUpdatedWhileKeyboardOpen = true;
        } else {
            if (topCommentsController != null) topCommentsController.setItemComments(comments);
        }
        for (CommentsModel comment : allTopComments) {
            if (commentsHistory.containsKey(comment.getId()) && commentsList.contains(commentsHistory.get(comment.getId()))) {
                commentsList.remove(commentsHistory.get(comment.getId()));
                commentsHistory.remove(comment.getId());
                if (commentsController != null)
                    commentsController.setItemComments(commentsList);
            }

        }
        allTopComments.clear();
        allTopComments.addAll(comments);

        topCommentsTxt.setVisibility(View.VISIBLE);
        topCommentsRecycler.setVisibility(View.VISIBLE);

        for (CommentsModel commentItem : comments) {
            commentItem.setTopComment(true);
            if (!commentsHistory.containsKey(commentItem.getCommentId()))
                commentsHistory.put(commentItem.getId(), commentItem);
            else {
                CommentsModel commentItemNew = commentsHistory.get(commentItem.getCommentId());
                if (commentItemNew != null) commentItemNew.setTopComment(true);


            }
        }
        comments.get(comments.size() - 1).setLastHeaderItem(true);
        topCommentsList.clear();
        topCommentsList.addAll(comments);
        Utils.createTimer(getActivity(), 500, () -> Utils.setViewsVisibility(comments.size() > 0 ? View.VISIBLE : View.GONE, topCommentsTxt));


    }

    private void initLoadMoreComments() {
        dynamicQuizContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                disableNewCommentsIfUserReading = isCommentsSelected && !Utils.isVisible(viewDetector, getActivity()) && !Utils.isVisible(channelCardView, getActivity()) && !Utils.isVisible(commentLayout2, getActivity()) && !Utils.isVisible(topCommentsRecycler, getActivity());
                if (!recyclerView.canScrollVertically(1)) {
                    loadMoreComments();
                }
            }
        });
        infoScroller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            disableNewCommentsIfUserReading = isCommentsSelected && !Utils.isVisible(viewDetector, getActivity()) && !Utils.isVisible(channelCardView, getActivity()) && !Utils.isVisible(commentLayout2, getActivity()) && !Utils.isVisible(topCommentsRecycler, getActivity());
            if (commentsRecycler.getBottom() - 900 <= scrollY) {
                loadMoreComments();
            }

        });

    }

    private void loadMoreComments() {
        if (isCommentsSelected && hasMoreComments) {
            // While a quiz is active, stop loading once 30 comments are shown
            if (videoData != null && videoData.hasQuiz != null && videoData.quiz != null && (videoData.quiz.status == 1 || videoData.quiz.status == 2 || videoData.quiz.status == 3) && (commentsController != null && commentsController.getItemComments().size() >= 30))
                return;
            if (!isCommentLoading) {
                disableAddingComments = true;
                Utils.setViewsVisibility(View.VISIBLE, commentsProgress);
                getComments(commentPage++);
                isCommentLoading = true;
            }
        }
    }

    private void initPlayListScroller() {
        playlistRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (playlistVideosAdapter != null) {
                    if (playlistVideosAdapter.isFirstItemVisible()) {

                        getPlaylistLoadMore(seasonTopPageCount);
                    } else if (playlistVideosAdapter.isLastItemVisible())
                        getPlaylistLoadMore(seasonBottomPageCount);

                }
            }
        });
    }

    private void getPlaylistLoadMore(int seasonPageCount) {
        if (videoData == null || videoData.entityId == null || videoData.allSeasons == null || videoData.allSeasons.Seasons == null || videoData.allSeasons.Seasons.size() <= seasonPosition)
            return;

        if (seasonPageCount > 0 && isBottomLoadMoreDisabled || seasonPageCount < 0 && isTopLoadMoreDisabled)
            return;
        if (seasonPageCount > 0)
            bottomPlaylistProgress.setVisibility(View.VISIBLE);
        else topPlaylistProgress.setVisibility(View.VISIBLE);

        new ApiRequests().getPlaylistItems(getContext(), videoData.entityId, videoData.allSeasons.Seasons.get(seasonPosition).id, seasonPageCount, (success, playlistModel, errorPopup, statusCode) -> {
            if (success && playlistModel != null && playlistModel.season != null && playlistModel.season.videos != null && playlistVideosAdapter != null) {
                if (playlistModel.season.videos.isEmpty()) {
                    if (seasonPageCount > 0)
                        isBottomLoadMoreDisabled = true;
                    else isTopLoadMoreDisabled = true;
                    hidePlayListProgress();
                    return;
                }
                playlistVideosAdapter.addItems(playlistModel.season.videos, seasonPageCount < 0);
                hidePlayListProgress();

            }
        });
        if (seasonPageCount > 0)
            seasonBottomPageCount++;
        else seasonTopPageCount--;
    }

    private void hidePlayListProgress() {
        topPlaylistProgress.setVisibility(View.GONE);
        bottomPlaylistProgress.setVisibility(View.GONE);
    }


    private void setCommentsCounts() {
        try {
            if (videoData.entityCounts.comments.count > 1)
                commentsCountTxt.setText(Utils.localizations.appCommentsPlural.replace("{0}", "" + videoData.entityCounts.comments.count));
            else
                commentsCountTxt.setText(Utils.localizations.appCommentsSingular.replace("{0}", "" + videoData.entityCounts.comments.count));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearEditTextFocusOwnNewCommentsState() {
        if (Consts.isKeyboardOpen)
            return;
        if (currentReplyEditText != null) currentReplyEditText.clearFocus();
        commentEditText.clearFocus();
    }


    private void setHubActionLikes(CommentsModel commentModel, int operation, boolean isLike) {
        if (isLike) {
            if (commentModel.getLikes() != null) {
                commentModel.getLikes().setCount(commentModel.getLikes().getCount() + operation);
                if (commentModel.getLikes().getCount() <= 0) commentModel.getLikes().setCount(0);
            }
        } else {
            if (commentModel.getDislikes() != null) {
                commentModel.getDislikes().setCount(commentModel.getDislikes().getCount() + operation);
                if (commentModel.getDislikes().getCount() <= 0)
                    commentModel.getDislikes().setCount(0);
            }
        }
    }

    private final Runnable commentDateUpdateRunnable;
    private Handler commentDateUpdateHandler;

    // Reschedules itself every 10 seconds and refreshes the dates of the loaded comments
    private void updateCommentDates() {
        if (getContext() == null || quizFragment != null)
            return;
        commentDateUpdateHandler.postDelayed(commentDateUpdateRunnable, 10000);
        apiRequests.getCommentsForUpdate(getContext(), videoData.entityId, 0, (success, commentsResponse, errorPopup, statusCode) -> {
            if (success && commentsResponse != null && commentsResponse.comments != null) {
                for (int x = 0; x < commentsResponse.comments.size(); x++) {
                    CommentsModel comment = commentsResponse.comments.get(x);
                    if (commentsList.contains(comment)) {
                        int index = commentsList.indexOf(comment);
                        if (!commentsList.get(index).getDate().equals(comment.getDate())) {
                            commentsList.get(index).setDate(comment.getDate());
                            Log.i("VP++++", "UPDATED");

                        }
                    }
                }
            }
        });
    }

    private void onUI(Runnable runnable) {
        if (getActivity() instanceof MainActivity)
            getActivity().runOnUiThread(runnable);
    }

    @Override
    public void onHubTopComments(ArrayList<CommentsModel> comments) {

        onUI(() -> {
            clearEditTextFocusOwnNewCommentsState();
            initTopComments(comments);
        });

    }

    @Override
    public void onHubNewComment(CommentsModel comment) {
        onUI(() -> {
            clearEditTextFocusOwnNewCommentsState();
            if (myAddedComment != null && myAddedComment.getId() != null && comment != null && comment.getId() != null && myAddedComment.getId().equals(comment.getId())) {
                comment.setCanDelete(true);
                commentsToAdd.add(0, comment);
                myAddedComment = null;
                updateCommentDates();

            } else {
                if (comment != null && !commentsToAdd.contains(comment)) {

                    commentsToAdd.add(comment);
                    updateCommentDates();

                }
            }
        });

    }

    private COMMENT_STATE getCommentTypeIfExists(int commentId) {
        if (commentsHistory.containsKey(commentId)) {
            CommentsModel commentItem = commentsHistory.get(commentId);
            if (commentItem != null && commentItem.isTopComment())
                return COMMENT_STATE.TOP;
            return COMMENT_STATE.COMMENT;
        } else
            return COMMENT_STATE.NONE;
    }

    @Override
    public void onHubCommentDeleted(int comment) {
        onUI(() -> {
            clearEditTextFocusOwnNewCommentsState();
            COMMENT_STATE commentState = getCommentTypeIfExists(comment);
            if (commentState != COMMENT_STATE.NONE) {

                if (commentState == COMMENT_STATE.TOP && topCommentsList.contains(commentsHistory.get(comment))) {
                    topCommentsList.remove(commentsHistory.get(comment));

                    if (topCommentsController != null)
                        topCommentsController.setItemComments(topCommentsList);

                } else if (commentState == COMMENT_STATE.COMMENT && commentsList.contains(commentsHistory.get(comment))) {
                    commentsList.remove(commentsHistory.get(comment));

                    if (commentsController != null)
                        commentsController.setItemComments(commentsList);

                }
                commentsHistory.remove(comment);
            }

            if (videoData != null && videoData.entityCounts != null && videoData.entityCounts.comments != null && videoData.entityCounts.comments.count != null) {
                videoData.entityCounts.comments.count--;
            }
            setCommentsCounts();
        });

    }

    @Override
    public void onHubNewReply(CommentsModel reply) {
        onUI(() -> {
            clearEditTextFocusOwnNewCommentsState();

            if (reply == null || reply.getCommentId() == null)
                return;

            if (reply.getId().equals(myAddedReplyId)) {
                reply.setCanDelete(true);
                myAddedReplyId = 0;
            }
            COMMENT_STATE commentState = getCommentTypeIfExists(reply.getCommentId());
            if (commentState == COMMENT_STATE.NONE)
                return;
            CommentsModel commentItem = null;
            if (commentState == COMMENT_STATE.TOP && topCommentsList.contains(
                    commentsHistory.get(reply.getCommentId())))
                commentItem = topCommentsList.get(topCommentsList.indexOf(
                        commentsHistory.get(reply.getCommentId())));
            else if (commentState == COMMENT_STATE.COMMENT && commentsList.contains(
                    commentsHistory.get(reply.getCommentId())))
                commentItem = commentsList.get(commentsList.indexOf(
                        commentsHistory.get(reply.getCommentId())));
            if (commentItem == null)
                return;
            if (commentItem.getCommentReplies() == null || !commentItem.getCommentReplies().contains(
                    reply)) {
                commentItem.setCommentReplies(
                        commentItem.getCommentReplies() == null ? new ArrayList<>() :
                                commentItem.getCommentReplies());

                commentItem.getCommentReplies().add(reply);
                commentItem.setRepliesCount(commentItem.getRepliesCount() + 1);
            }
            if (commentState == COMMENT_STATE.TOP) {
                if (topCommentsController != null)
                    topCommentsController.setItemComments(topCommentsList);
            } else {
                if (commentsController != null)
                    commentsController.setItemComments(commentsList);
            }


        });

    }

    @Override
    public void onHubReplyDeleted(CommentsModel reply) {
        onUI(() -> {
            clearEditTextFocusOwnNewCommentsState();
            if (reply == null || reply.getCommentId() == null)
                return;
            COMMENT_STATE commentState = getCommentTypeIfExists(reply.getCommentId());
            if (commentState == COMMENT_STATE.NONE)
                return;
            CommentsModel commentItem = null;

            if (commentState == COMMENT_STATE.TOP && topCommentsList.contains(
                    commentsHistory.get(reply.getCommentId())))
                commentItem = topCommentsList.get(topCommentsList.indexOf(
                        commentsHistory.get(reply.getCommentId())));

            else if (commentState == COMMENT_STATE.COMMENT && commentsList.contains(
                    commentsHistory.get(reply.getCommentId())))
                commentItem = commentsList.get(commentsList.indexOf(
                        commentsHistory.get(reply.getCommentId())));

            if (commentItem == null || commentItem.getCommentReplies() == null || commentItem.getCommentReplies().isEmpty()) {
                if (commentItem != null && commentItem.getRepliesCount() > 0)
                    commentItem.setRepliesCount(commentItem.getRepliesCount() - 1);
                return;
            }
            if (commentItem.getCommentReplies().contains(reply)) {
                CommentsModel replyItem = (CommentsModel) commentItem.getCommentReplies().get(commentItem.getCommentReplies().indexOf(reply));
                commentItem.getCommentReplies().remove(replyItem);
                commentItem.setCommentReplies(commentItem.getCommentReplies());

                if (commentItem.getRepliesCount() > 0)
                    commentItem.setRepliesCount(commentItem.getRepliesCount() - 1);

            }
            if (commentState == COMMENT_STATE.TOP) {
                if (topCommentsController != null)
                    topCommentsController.setItemComments(topCommentsList);
            } else {
                if (commentsController != null)
                    commentsController.setItemComments(commentsList);
            }

        });
    }

    @Override
    public void onHubActionComment(HubActionModel model) {
        onUI(() -> {
            clearEditTextFocusOwnNewCommentsState();
            if (model == null || model.commentId == null || model.isLike == null || model.operator == null)
                return;
            COMMENT_STATE commentState = getCommentTypeIfExists(model.commentId);
            if (commentState == COMMENT_STATE.NONE)
                return;
            CommentsModel commentItem = null;
            if (commentState == COMMENT_STATE.TOP && topCommentsList.contains(
                    commentsHistory.get(model.commentId)))
                commentItem = topCommentsList.get(topCommentsList.indexOf(
                        commentsHistory.get(model.commentId)));

            else if (commentState == COMMENT_STATE.COMMENT && commentsList.contains(
                    commentsHistory.get(model.commentId)))
                commentItem = commentsList.get(commentsList.indexOf(
                        commentsHistory.get(model.commentId)));

            if (commentItem == null)
                return;

            setHubActionLikes(commentItem, model.operator ? 1 : -1, model.isLike);
        });

    }

    @Override
    public void onHubActionReply(HubActionModel model) {
        onUI(() -> {
            clearEditTextFocusOwnNewCommentsState();
            if (model == null || model.commentId == null || model.isLike == null || model.operator == null)
                return;
            COMMENT_STATE commentState = getCommentTypeIfExists(model.commentId);
            if (commentState == COMMENT_STATE.NONE)
                return;
            CommentsModel commentItem = null;
            if (commentState == COMMENT_STATE.TOP && topCommentsList.contains(
                    commentsHistory.get(model.commentId)))
                commentItem = topCommentsList.get(topCommentsList.indexOf(
                        commentsHistory.get(model.commentId)));

            else if (commentState == COMMENT_STATE.COMMENT && commentsList.contains(
                    commentsHistory.get(model.commentId)))
                commentItem = commentsList.get(commentsList.indexOf(
                        commentsHistory.get(model.commentId)));

            if (commentItem == null || commentItem.getCommentReplies() == null || commentItem.getCommentReplies().isEmpty())
                return;
            if (commentItem.getCommentReplies().contains(
                    new CommentsModel(model.replyId)))
                setHubActionLikes((CommentsModel) commentItem.getCommentReplies().get(commentItem.getCommentReplies().indexOf(
                        new CommentsModel(model.replyId))), model.operator ? 1 : -1, model.isLike);

        });

    }

}
