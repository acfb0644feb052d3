package fragments.MainActivityFragments;

import adapters.ChatAdapter;
import adapters.DownloadsAdapter;
import adapters.LiveReportAdapter;
import adapters.PlaylistAdapter;
import adapters.PollAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import downloader.DownloadTracker;

import epoxy.CommentsController;
import helpers.IHelper;
import helpers.Utils;
import helpers.signalR.ChatSignalR;
import helpers.signalR.VideoSignalR;
import java.util.ArrayList;
import java.util.HashMap;

import libs.CustomScrollView;
import libs.FixedWebView;
import libs.SectionAdapter;

import mall.tv.R;
import models.MentionModel;
import models.VideoModel;
import models.comments.CommentsModel;

import sections.VideoInfoSections.QuizContainerSection;

/**
 * This public class is responsible to show the currently chosen video.
 * Layout is fragment_video_info.xml
 */

public class VideoInfo extends Fragment implements ApiInterface.VideoInfoDelegate, ApiInterface.DownloadDelegate, IHelper.BadgeDelegate, ApiInterface.LiveStreamVideoDelegate, ApiInterface.HubCommentsDelegate, DownloadTracker.Listener, IHelper.DownloadServiceDelegate, IHelper.CastSessionDelegate {

    @BindView(R.id.infoContainer)
    ConstraintLayout infoContainer;
    @BindView(R.id.viewDetector)
    View viewDetector;
    @BindView(R.id.commentOwnerImg)
    SimpleDraweeView commentOwnerImg;
    @BindView(R.id.videoInfoSwitcherLayout)
    ConstraintLayout videoInfoSwitcherLayout;
    @BindView(R.id.videoInfoHeaders)
    ConstraintLayout videoInfoHeaders;
    @BindView(R.id.commentsLayout)
    LinearLayout commentsLayout;
    @BindView(R.id.commentsRecycler)
    EpoxyRecyclerView commentsRecycler;
    @BindView(R.id.commentsProgress)
    ProgressBar commentsProgress;
    @BindView(R.id.commentEditText)
    SocialAutoCompleteTextView commentEditText;
    @BindView(R.id.charLimitTxt)
    TextView charLimitTxt;
    @BindView(R.id.addCommentBtn)
    Button addCommentBtn;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.scrollToCommentsTxt)
    libs.TextView scrollToCommentsTxt;
    @BindView(R.id.scrollToCommentsLayout)
    ConstraintLayout scrollToCommentsLayout;
    @BindView(R.id.newCommentArrivedLayout)
    ConstraintLayout newCommentArrivedLayout;
    @BindView(R.id.linjaView)
    LinearLayout linjaView;
    @BindView(R.id.pollContainer)
    ConstraintLayout pollContainer;
    @BindView(R.id.pollTitleTxt)
    libs.TextView pollTitleTxt;
    @BindView(R.id.pollHeaderText)
    libs.TextView pollHeaderText;
    @BindView(R.id.pollStateText)
    libs.TextView pollStateText;
    @BindView(R.id.pollLayoutContainer)
    LinearLayout pollLayoutContainer;
    @BindView(R.id.showPollArrowImg)
    ImageView showPollArrowImg;
    @BindView(R.id.pollDynamicLayout)
    LinearLayout pollDynamicLayout;
    @BindView(R.id.commentLayout2)
    ConstraintLayout commentLayout2;
    @BindView(R.id.quizNameTxt)
    libs.TextView quizNameTxt;
    @BindView(R.id.view2Line)
    LinearLayout view2Line;
    @BindView(R.id.quizHeader)
    ConstraintLayout quizHeader;
    @BindView(R.id.joinQuizConstraint)
    CardView joinQuizConstraint;
    @BindView(R.id.dynamicQuizContainer)
    RecyclerView dynamicQuizContainer;
    @BindView(R.id.dynamicQuizContainerParent)
    LinearLayout dynamicQuizContainerParent;
    @BindView(R.id.showQuizArrowImg)
    ImageView showQuizArrowImg;
    @BindView(R.id.pollImg)
    CircleImageView pollImg;
    @BindView(R.id.quizLiveIndicatorImg)
    ImageView quizLiveIndicatorImg;
    @BindView(R.id.extraDescriptionLayout)
    ConstraintLayout extraDescriptionLayout;
    @BindView(R.id.extraDescriptionWebView)
    FixedWebView extraDescriptionWebView;
    @BindView(R.id.extraDescriptionArrowImg)
    ImageView extraDescriptionArrowImg;
    @BindView(R.id.extraDescriptionTitleTxt)
    TextView extraDescriptionTitleTxt;
    @BindView(R.id.winnerBottomLayout)
    ConstraintLayout winnerBottomLayout;
    @BindView(R.id.winnerBottomTxt)
    libs.TextView winnerBottomTxt;
    @BindView(R.id.channelNameTxt)
    TextView channelNameTxt;
    @BindView(R.id.channelInfoTxt)
    TextView channelInfoTxt;
    @BindView(R.id.channelCardView)
    CardView channelCardView;
    @BindView(R.id.channelLayoutBanner)
    LinearLayout channelLayoutBanner;
    @BindView(R.id.leftArrow)
    ImageView goToCommentsLeftArrow;
    @BindView(R.id.rightArrow)
    ImageView goToCommentsRightArrow;
    @BindView(R.id.relatedSelectedView)
    View relatedSelectedView;
    @BindView(R.id.commentsTxt)
    TextView commentsTxt;
    @BindView(R.id.commentsCountTxt)
    TextView commentsCountTxt;
    @BindView(R.id.commentsSelectedView)
    View commentsSelectedView;
    @BindView(R.id.relatedCommentsLineSeperator)
    View relatedCommentsLineSeperator;
    @BindView(R.id.relatedVideosRecycler)
    RecyclerView relatedVideosRecycler;
    @BindView(R.id.videoDateTxt)
    TextView videoDateTxt;
    @BindView(R.id.descText)
    TextView descText;
    @BindView(R.id.selectSeasonImg)
    ImageView selectSeasonImg;
    @BindView(R.id.videoTitleTxt)
    TextView videoTitleTxt;
    @BindView(R.id.channelImg)
    SimpleDraweeView channelImg;
    @BindView(R.id.subscribeBtn)
    Button subscribeBtn;
    @BindView(R.id.liveIndicatorImg)
    ImageView liveIndicatorImg;
    @BindView(R.id.viewsEye)
    ImageView viewsEye;
    @BindView(R.id.viewsTxt)
    TextView viewsTxt;
    @BindView(R.id.videoLikeImg)
    ImageView videoLikeImg;
    @BindView(R.id.videoLikeCountTxt)
    TextView videoLikeCountTxt;
    @BindView(R.id.videoDislikeImg)
    ImageView videoDislikeImg;
    @BindView(R.id.videoDislikeCountTxt)
    TextView videoDislikeCountTxt;
    @BindView(R.id.videoShareImg)
    ImageView videoShareImg;
    @BindView(R.id.videoShareTxt)
    TextView videoShareTxt;
    /**
     * This field is public so that code outside the fragment can reach the download widgets
     * directly. It is null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.downloadImage)
    public ImageView downloadImage;
    @BindView(R.id.downloadProgress)
    public ProgressBar downloadProgress;
    @BindView(R.id.downloadedImg)
    public ImageView downloadedImg;
    @BindView(R.id.videoBookmarkImg)
    ImageView videoBookmarkImg;
    @BindView(R.id.videoBookmarkTxt)
    TextView videoBookmarkTxt;
    @BindView(R.id.liveChat)
    ConstraintLayout liveChatLayout;
    @BindView(R.id.liveReportsLayout)
    ConstraintLayout liveReportsLayout;
    @BindView(R.id.liveViewsTxt)
    TextView liveViewsTxt;
    @BindView(R.id.liveChatTxt)
    TextView liveChatTxt;
    @BindView(R.id.tabletContainer)
    LinearLayout tabletContainer;
    @BindView(R.id.playlistRecycler)
    RecyclerView playlistRecycler;
    @BindView(R.id.playerinfoContainer)
    LinearLayout playerinfoContainer;
    @BindView(R.id.liveChatHeader)
    LinearLayout liveChatHeader;
    @BindView(R.id.liveChatRecycler)
    RecyclerView liveChatRecycler;
    @BindView(R.id.showHideArrow)
    ImageView showHideArrow;
    @BindView(R.id.liveReportHeader)
    ConstraintLayout liveReportHeader;
    @BindView(R.id.liveReportTitle)
    TextView liveReportTitle;
    @BindView(R.id.showHideLiveReports)
    ImageView showHideLiveReports;
    @BindView(R.id.channelLayout)
    ConstraintLayout channelLayout;
    @BindView(R.id.descriptionLayout)
    LinearLayout descriptionLayout;
    @BindView(R.id.commentsSelectorLayout)
    LinearLayout commentsSelectorLayout;
    @BindView(R.id.relatedSelectorLayout)
    LinearLayout relatedSelectorLayout;
    @BindView(R.id.relatedLayoutContainer)
    LinearLayout relatedLayoutContainer;
    @BindView(R.id.showPlaylistImg)
    public ImageView showPlaylistImg;
    @BindView(R.id.relatedDynamicLayout)
    LinearLayout relatedDynamicLayout;
    @BindView(R.id.innerCommentsContainer)
    LinearLayout innerCommentsContainer;
    @BindView(R.id.topCommentsRecycler)
    EpoxyRecyclerView topCommentsRecycler;
    @BindView(R.id.topPlaylistProgress)
    ProgressBar topPlaylistProgress;
    @BindView(R.id.bottomPlaylistProgress)
    ProgressBar bottomPlaylistProgress;
    @BindView(R.id.playlistTitleTxt)
    TextView playlistTitleTxt;
    @BindView(R.id.playlistCountTxt)
    TextView playlistCountTxt;
    @BindView(R.id.competitionLayout)
    ConstraintLayout competitionLayout;
    @BindView(R.id.competitionTxt)
    TextView competitionTxt;
    @BindView(R.id.dateLayout)
    ConstraintLayout dateLayout;
    @BindView(R.id.titleImg)
    ImageView titleImg;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.autoPlayLayout)
    ConstraintLayout autoPlayLayout;
    @BindView(R.id.autoplay_text)
    TextView autoplay_text;
    @BindView(R.id.autoplay_switch)
    SwitchCompat autoplay_switch;
    @BindView(R.id.infoScroller)
    CustomScrollView infoScroller;
    @BindView(R.id.recommendedTxt)
    TextView recommendedTxt;
    /**
     * This field is public and is null before onCreateView binds the views.
     */
    @BindView(R.id.playlistContainer)
    public ConstraintLayout playlistContainer;
    @BindView(R.id.playlistHeader)
    ConstraintLayout playlistHeader;
    @BindView(R.id.videoInfoRootView)
    ConstraintLayout videoInfoRootView;
    @BindView(R.id.liveReportScroller)
    CustomScrollView liveReportScroller;
    @BindView(R.id.reportsProgress)
    ProgressBar reportsProgress;
    @BindView(R.id.dynamicRecyclersLayout)
    LinearLayout dynamicRecyclersLayout;
    @BindView(R.id.dynamicHeadersLayout)
    LinearLayout dynamicHeadersLayout;
    @BindView(R.id.viewRefresher)
    Space viewRefresher;
    @BindView(R.id.liveReportsRecycler)
    RecyclerView liveReportsRecycler;
    @BindView(R.id.downloadLayout)
    public LinearLayout downloadLayout;
    @BindView(R.id.addLiveChatComment)
    LinearLayout addLiveChatComment;
    @BindView(R.id.addYourLiveCommentEditText)
    SocialAutoCompleteTextView addYourLiveCommentEditText;
    @BindView(R.id.sendLiveCommentBtn)
    ImageView sendLiveCommentBtn;
    @BindView(R.id.noChatMessagesAvailableTxt)
    TextView noChatMessagesAvailableTxt;
    @BindView(R.id.bookmarkLayout)
    LinearLayout bookmarkLayout;
    @BindView(R.id.pollRecycler)
    RecyclerView pollRecycler;
    @BindView(R.id.actionsLayout)
    LinearLayout actionsLayout;
    @BindView(R.id.dislikeLayout)
    LinearLayout dislikeLayout;
    @BindView(R.id.likeLayout)
    LinearLayout likeLayout;
    @BindView(R.id.shareLayout)
    LinearLayout shareLayout;
    @BindView(R.id.downloadRelativeLayout)
    public RelativeLayout downloadRelativeLayout;
    @BindView(R.id.topCommentsTxt)
    libs.TextView topCommentsTxt;
    @BindView(R.id.downloadStatusTxt)
    public TextView downloadStatusTxt;
    @BindView(R.id.castLayout)
    LinearLayout castLayout;
    @BindView(R.id.castContainer)
    LinearLayout castContainer;
    @BindView(R.id.castContainerExpanderImg)
    ImageView castContainerExpanderImg;
    @BindView(R.id.castHeaderExpanderLayout)
    ConstraintLayout castHeaderExpanderLayout;
    @BindView(R.id.castExpandableLayout)
    ConstraintLayout castExpandableLayout;
    @BindView(R.id.castQueueRecycler)
    RecyclerView castQueueRecycler;
    @BindView(R.id.currentCastingVideoTitleTxt)
    TextView currentCastingVideoTitleTxt;
    @BindView(R.id.castQueueSizeTxt)
    TextView castQueueSizeTxt;
    @BindView(R.id.repliesContainerDialog)
    FrameLayout repliesContainerDialog;
    @BindView(R.id.repliesContainerDialogParent)
    LinearLayout repliesContainerDialogParent;
    @BindView(R.id.userImageDarkTheme)
    CircleImageView userImageDarkTheme;
    @BindView(R.id.userImageWhiteTheme)
    CircleImageView userImageWhiteTheme;


    /**
     * This starts at 0 for each new instance and is not saved in the arguments Bundle.
     */
    private int cmdId = 0;

    private View fragment_videoInfoView;
    private ApiRequests apiRequests;

    //State Vars
    public boolean isCommentsSelected = false;
    /**
     * This is a plain field, not saved in the arguments Bundle, so it resets to false when the
     * fragment is recreated.
     */
    private boolean isUpdatingVideoInfoFromPlayer = false;
    public boolean hasLiveVideoCounts = false;
    public boolean hasLiveComments = false;

    //region Related
    private boolean isActionRequesting = false;
    private boolean isDownloadFetchingQualities = false;
    //endregion


    private boolean requestStatus = false;
    IHelper.VideoLikeAction videoLikeCallback;
    IHelper.VideoDislikeAction videoDislikeCallback;

    //region Chat and Report
    private ChatSignalR chatAndReportSignalR;
    public VideoSignalR videoSignalR;
    private int reportPage = 0;
    private boolean isReportLoading = false;
    private boolean isFromLoadMore = false;
    private ChatAdapter chatAdapter;
    private LiveReportAdapter liveReportAdapter;
    //endregion

    //region.Comments
    private Handler commentsHandler = new Handler();
    /**
     * The runnable is held in a final field so that the same instance can be passed to
     * removeCallbacks on commentsHandler. A new lambda would not match the posted one and could
     * not be cancelled.
     */
    private final Runnable checkForCommentsRunnable = () -> checkForComments();
    private ArrayList<CommentsModel> allTopComments = new ArrayList<>();
    private boolean isScrollToCommentsMessageShows = false;
    private boolean hasMentions = false;
    /**
     * Entries are keyed by String, so adding a mention under an existing key overwrites the
     * earlier MentionModel.
     */
    private HashMap<String, MentionModel> addedMentions = new HashMap<>();
    private boolean wasTopCommentUpdatedWhileKeyboardOpen = false;
    private Handler commentDateUpdateHandler = new Handler();
    /**
     * The runnable is kept in a field for the same reason as checkForCommentsRunnable: the exact
     * posted instance is needed to cancel updateCommentDates on commentDateUpdateHandler.
     */
    private final Runnable commentDateUpdateRunnable = () -> updateCommentDates();
    private CommentsAdapterDelegateListener commentsAdapterDelegateListener;
    //endregion

    private String filteringQuery = "";
    private boolean hasPlaylist;
    public boolean isQuizExpanded = false;

    //region. Globals
    public VideoModel videoData;
    /**
     * This field is static, so the list is shared by every VideoInfo instance and survives after
     * this fragment is gone. Clearing or refilling it affects all screens that read it.
     */
    public static ArrayList<MentionModel> commentMentions = new ArrayList<>();
    /**
     * This flag is static as well, so it reflects the last value written by any instance, not only
     * this one.
     */
    public static boolean hasQuiz;
    //endregion


    //region. Pop Menus
    private LinearLayout fullScreenBackground;
    private PopupMenu downloadPopup;
    private PopupMenu playlistPopupMenu;
    //endregion

    //region. Configuration elements
    private QuizContainerSection quizContainerSection;
    private SectionAdapter quizSectionAdapter;
    private QuizFragment quizFragment;
    PollAdapter pollAdapter;
    private EditText currentReplyEditText;
    private ArrayList<CommentsModel> commentsToAdd = new ArrayList<>();
    private boolean disableAddingComments;
    private int currentReplyCommentId = 0;
    private ArrayList<CommentsModel> commentsList = new ArrayList<>();
    private ArrayList<CommentsModel> topCommentsList = new ArrayList<>();
    /**
     * Entries are keyed by an Integer id, so a second comment with the same id replaces the
     * earlier entry.
     */
    private HashMap<Integer, CommentsModel> commentsHistory = new HashMap<>();
    private boolean disableNewCommentsIfUserReading;
    /**
     * This starts as true, so more comment pages are assumed until a load shows otherwise.
     */
    private boolean hasMoreComments = true;
    private HashMap<String, MentionModel> toProccessMentions = new HashMap<>();
    private boolean hasInitCommentMentions = false;
    private String commentModelJson = "{\"CanDelete\":false,\"UserAwards\":[{\"AwardLevelId\":0,\"Status\":0},{\"AwardLevelId\":0,\"Status\":0}],\"commentReplies\":[],\"Date\":\"Tani\",\"Disliked\":false,\"Dislikes\":{\"Count\":0,\"Enabled\":true,\"Show\":true},\"EntityId\":136690,\"Id\":43201,\"isLastHeaderItem\":false,\"Liked\":false,\"Likes\":{\"Count\":0,\"Enabled\":true,\"Show\":true},\"Message\":\"testing110101\",\"OwnerEntityId\":83724,\"RepliesCount\":0,\"User\":{\"Avatar\":\"https://cdn.example/api/storage/video/images/user/qy1q1k-square.jpg\",\"CanUpload\":false,\"CountryId\":73,\"FirstName\":\"Jane\",\"FullName\":\"Jane Doe\",\"Gender\":\"M\",\"Id\":114683,\"LastName\":\"Doe\",\"ProfileImageUrl\":\"https://cdn.example/api/storage/video/images/user/qy1q1k-square.jpg\",\"Role\":0,\"UnreadNotificationCount\":0,\"Username\":\"user@mail.example\"}}";
    private int myAddedReplyId = 0;

    private HashMap<String, String> seasonsIDwithEntityId = new HashMap<>();

    //endregion

    //region .Mediator
    private int nowPlayingPosition = 0;
    private int seasonPosition = 0;
    /**
     * This default of 1 is replaced in the constructor.
     */
    private int relatedGridNumber = 1;
    private CommentsModel myAddedComment = null;

    private CommentsController topCommentsController;
    private CommentsController commentsController;
    public boolean isDownloadStopped = false;
    ArrayAdapter<MentionModel> commentMentionsAdapter;
    private AdView mAdView;
    private boolean hasPausedSignalRComments = false;
    //endregion

    //region NEW COMMENT SECTION
    private boolean isBottomLoadMoreDisabled;
    private boolean isTopLoadMoreDisabled;

    /**
     * This starts as true, so the comments list counts as loading before the first request
     * finishes.
     */
    private boolean isCommentLoading = true;
    private int commentPage = 0;
    /**
     * The top page counter starts at -1 and the bottom counter at 1, so they begin on opposite
     * sides of the current position.
     */
    private int seasonTopPageCount = -1;
    private int seasonBottomPageCount = 1;
    //endregion

    public PlaylistAdapter playlistVideosAdapter;
    private DownloadsAdapter relatedDownloadsAdapter;

    /**
     * The grid column count is fixed once, at construction: 2 on a tablet in portrait, 1 in every
     * other case. A later change of orientation does not update it here.
     */
    public VideoInfo() {
        relatedGridNumber = Utils.isTablet() && !isLandscape() ? 2 : 1;
    }

    /**
     * Use this factory rather than the bare constructor. The video travels as JSON under the
     * "videoObject" key, and onCreateView reads back that same key. The arguments Bundle is kept
     * by the framework when the fragment is recreated, so the video can be parsed again after a
     * restore.
     */
    public static VideoInfo newInstance(VideoModel videoData) {
        Bundle args = new Bundle();
        // The JSON copy is built at this point. Changes the caller makes to its VideoModel
        // afterwards are not seen by this fragment.
        args.putString("videoObject", new Gson().toJson(videoData));

        VideoInfo fragment = new VideoInfo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would attach the view twice.
        fragment_videoInfoView = inflater.inflate(R.layout.fragment_video_info, container, false);
        // Views must be bound before viewCreated runs. Every @BindView field is null until this
        // call.
        ButterKnife.bind(this, fragment_videoInfoView);

        // Any exception from parsing or from viewCreated is only printed. The inflated view is
        // still returned, so the screen can appear partly filled and videoData may stay null.
        try {
            Gson gson = new Gson();
            // the video to show is passed as JSON by newInstance
            if (getArguments() != null && getArguments().containsKey("videoObject")) {
                videoData = gson.fromJson(getArguments().getString("videoObject"), VideoModel.class);
                // This runs only when the argument is present. A fragment made with the bare
                // constructor gets no video and no viewCreated call.
                viewCreated(videoData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment_videoInfoView;
    }
}
