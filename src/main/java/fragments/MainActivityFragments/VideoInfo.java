/*
 * Shows the details panel for one video below the player and keeps it in step with the server and
 * with live events. The panel covers metadata and counts, the like, dislike, bookmark, subscribe,
 * share and download actions, related videos, a season playlist, paged and live comments, live
 * chat, live reports, a poll, a quiz and a cast queue. newInstance stores the VideoModel in the
 * arguments as JSON, onCreateView binds the views and decodes it, and viewCreated runs a fixed
 * setup chain that ends in initView, which starts the live SignalR connections. Most requests go
 * through the shared apiRequests and answer through the delegate methods here, while hub events
 * arrive off the UI thread and are posted back through onUI or runOnUiThread. Live comments wait
 * in commentsToAdd until the repeating checkForComments moves them one at a time into
 * commentsList, and commentsHistory maps each known comment id to its model so deletes, replies
 * and likes can find it.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;
import activity.dialogs.BrilalorDialog;
import adapters.ChatAdapter;
import adapters.DownloadsAdapter;
import adapters.LiveReportAdapter;
import adapters.MentAdapter;
import adapters.PlaylistAdapter;
import adapters.PollAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.AdapterView;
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
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import downloader.DownloadTracker;
import downloader.OfflineHelper;

import epoxy.CommentsController;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.IHelper;
import helpers.LinearLayoutManagerWrapper;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BothPlatformsAnalyticsEnum;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.ChatSignalR;
import helpers.signalR.QuizSignalR;
import helpers.signalR.SignalRAnalytics;
import helpers.signalR.VideoSignalR;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import libs.CustomScrollView;
import libs.FixedWebView;
import libs.GlideApp;
import libs.SectionAdapter;

import mall.tv.R;
import models.ActionResponseModel;
import models.AllCommentsModel;
import models.AwardModel;
import models.CommentResponseModel;
import models.HubActionModel;
import models.LiveCommentModel;
import models.LiveReportModel;
import models.LiveStatusChangeModel;
import models.MentionModel;
import models.PollModel;
import models.SeasonModel;
import models.VideoModel;
import models.account.UserProfileModel;
import models.comments.CommentsModel;
import models.homepage.EntityModel;

import sections.VideoInfoSections.QuizContainerSection;

/**
 * This public class is responsible to show the currently chosen video.
 * Layout is fragment_video_info.xml
 */

public class VideoInfo extends Fragment implements ApiInterface.VideoInfoDelegate, ApiInterface.DownloadDelegate, IHelper.BadgeDelegate, ApiInterface.LiveStreamVideoDelegate, ApiInterface.HubCommentsDelegate, DownloadTracker.Listener, IHelper.DownloadServiceDelegate, IHelper.CastSessionDelegate {

    @BindView(R.id.infoContainer)
    ConstraintLayout infoContainer;
    /**
     * Used as a position marker rather than for content: the reading check in initLoadMoreComments
     * tests whether it is on screen, and onCommentsCompleted scrolls to its top plus 225 dp when
     * opening replies from an action.
     */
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
    /**
     * Remaining-characters counter for the live chat field, shown by the watcher in initOnClicks
     * once the message passes 44 characters.
     */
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
    /**
     * Bound to the view with id leftArrow under a different field name; it and the right arrow
     * blink together in showScroll2CommentsMessage.
     */
    @BindView(R.id.leftArrow)
    ImageView goToCommentsLeftArrow;
    @BindView(R.id.rightArrow)
    ImageView goToCommentsRightArrow;
    /**
     * Underline of the related tab; onRelatedSelect and onCommentsSelect swap its visibility with
     * commentsSelectedView so exactly one tab looks active.
     */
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
     * Public so the activity's download code can switch between the download, progress and
     * downloaded states from outside this fragment.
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
    // <editor-fold defaultstate="collapsed" desc="Bind Views">
    @BindView(R.id.infoScroller)
    CustomScrollView infoScroller;
    @BindView(R.id.recommendedTxt)
    TextView recommendedTxt;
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
    /**
     * An empty Space whose visibility refreshViewDOM toggles to force a new layout pass.
     */
    @BindView(R.id.viewRefresher)
    Space viewRefresher;
    @BindView(R.id.liveReportsRecycler)
    RecyclerView liveReportsRecycler;
    @BindView(R.id.downloadLayout)
    public LinearLayout downloadLayout;
    @BindView(R.id.addLiveChatComment)
    LinearLayout addLiveChatComment;
    /**
     * Live chat input; its mention adapter and selection listeners are installed by
     * initLivechatMentions when chat messages bring mention candidates.
     */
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
    /**
     * Frame handed as the first argument to both CommentsController instances, so the top and
     * regular comment lists share one host for their replies view.
     */
    @BindView(R.id.repliesContainerDialog)
    FrameLayout repliesContainerDialog;
    @BindView(R.id.repliesContainerDialogParent)
    LinearLayout repliesContainerDialogParent;
    @BindView(R.id.userImageDarkTheme)
    CircleImageView userImageDarkTheme;
    @BindView(R.id.userImageWhiteTheme)
    CircleImageView userImageWhiteTheme;


    private int cmdId = 0;

    /**
     * Root of the inflated layout; viewCreated returns early while it is null, and
     * prepareVideoInfoForLandscape hands it to the activity's side panel.
     */
    private View fragment_videoInfoView;
    /**
     * Created in viewCreated with this fragment as its comments and download delegate, so methods
     * that call it rely on viewCreated having run first.
     */
    private ApiRequests apiRequests;

    //State Vars
    public boolean isCommentsSelected = false;
    /**
     * Set only by updateVideoData; while true, initView stops before starting the network listener
     * and the SignalR connections, so a player-driven refresh redraws the views without
     * reconnecting.
     */
    private boolean isUpdatingVideoInfoFromPlayer = false;
    /**
     * Copied from entityCounts.views.show in initView; onResume passes it back to startLiveSignalR
     * when reconnecting.
     */
    public boolean hasLiveVideoCounts = false;
    /**
     * Copied from entityCounts.comments.show in initView; hasCommentsEnabled returns it, so it
     * decides whether the comments tab and input are offered at all.
     */
    public boolean hasLiveComments = false;

    //region Related
    private boolean isActionRequesting = false;
    /**
     * Set when startDownloaderService hands the video to the activity and cleared at the end of
     * every onDownloadsChanged call, so repeated taps cannot start a second download meanwhile.
     */
    private boolean isDownloadFetchingQualities = false;
    //endregion


    private boolean requestStatus = false;
    /**
     * Optional listener from setVideoLikeCallback; onLikeCompleted reports a server-confirmed like
     * or unlike to it.
     */
    IHelper.VideoLikeAction videoLikeCallback;
    IHelper.VideoDislikeAction videoDislikeCallback;

    //region Chat and Report
    private ChatSignalR chatAndReportSignalR;
    /**
     * Separate connection for live reports, started in setupLiveReports with the channel's entity
     * id and also used by getReportMessages for paging.
     */
    private ChatSignalR liveReportSignalR;
    /**
     * Hub for live viewer counts and comment events; startLiveSignalR creates it on a background
     * task and registers this fragment as its delegates.
     */
    public VideoSignalR videoSignalR;
    /**
     * Report page last requested; the scroll listener pre-increments it, so the first paging
     * request asks for page 1.
     */
    private int reportPage = 0;
    /**
     * True while a report page is pending; set by the scroll listener and cleared in
     * onLiveReportReceived.
     */
    private boolean isReportLoading = false;
    /**
     * Set by getReportMessages and read and cleared by onChatReceived, where it picks the
     * append-and-scroll path instead of the new-message path.
     */
    private boolean isFromLoadMore = false;
    private ChatAdapter chatAdapter;
    private LiveReportAdapter liveReportAdapter;
    //endregion

    //region.Comments
    private Handler commentsHandler = new Handler();
    /**
     * Kept in a final field so removeCallbacks in onPause can cancel the exact instance that
     * checkForComments posts.
     */
    private final Runnable checkForCommentsRunnable = () -> checkForComments();
    /**
     * Top comments from the previous hub update; initTopComments uses it to take those entries out
     * of the regular list before storing the new set.
     */
    private ArrayList<CommentsModel> allTopComments = new ArrayList<>();
    /**
     * Limits the scroll-to-comments hint to one showing per fragment, on top of the stored
     * two-time limit in the quiz state callback.
     */
    private boolean isScrollToCommentsMessageShows = false;
    /**
     * Set once initLivechatMentions installs a mention adapter; the send button only rewrites
     * mentions while it is true.
     */
    private boolean hasMentions = false;
    /**
     * Live chat mentions picked by the user, keyed by first name plus last name with no space,
     * matching the text that follows the typed @.
     */
    private HashMap<String, MentionModel> addedMentions = new HashMap<>();
    /**
     * Set when a top-comments update arrives while the keyboard is open; the global layout
     * listener applies the deferred list once the keyboard closes.
     */
    private boolean wasTopCommentUpdatedWhileKeyboardOpen = false;
    /**
     * Drives the repeating comment-date refresh of updateCommentDates; onPause removes its
     * callbacks.
     */
    private Handler commentDateUpdateHandler = new Handler();
    private final Runnable commentDateUpdateRunnable = () -> updateCommentDates();
    /**
     * Shared delegate for both comment controllers; it tracks the reply field being edited and the
     * id of the user's own new reply.
     */
    private CommentsAdapterDelegateListener commentsAdapterDelegateListener;
    //endregion

    private String filteringQuery = "";
    /**
     * Set by setupPlaylist; showQuiz(false) uses it to decide whether the playlist header and list
     * come back.
     */
    private boolean hasPlaylist;
    /**
     * True while the quiz view takes over the panel; it shortens the comment loop interval to 700
     * ms and hides the ad banner when the banner loads.
     */
    public boolean isQuizExpanded = false;

    //region. Globals
    public VideoModel videoData;
    /**
     * Static, so mention candidates are shared by every instance until onDestroy clears the list.
     */
    public static ArrayList<MentionModel> commentMentions = new ArrayList<>();
    /**
     * Static flag read across the panel code to choose quiz or non-quiz layouts; set in
     * openQuizFragment and cleared in initQuiz and onDestroy.
     */
    public static boolean hasQuiz;
    //endregion


    //region. Pop Menus
    private LinearLayout fullScreenBackground;
    /**
     * Pause, resume and cancel menu with item ids 0, 1 and 2; only one of pause and resume is
     * visible at a time.
     */
    private PopupMenu downloadPopup;
    /**
     * Season chooser; initView adds one item per season and the click listener resolves the title
     * through seasonsIDwithEntityId.
     */
    private PopupMenu playlistPopupMenu;
    //endregion

    //region. Configuration elements
    private QuizContainerSection quizContainerSection;
    private SectionAdapter quizSectionAdapter;
    /**
     * Non-null while a quiz is open; updateCommentDates stops rescheduling itself while it is set.
     */
    private QuizFragment quizFragment;
    PollAdapter pollAdapter;
    /**
     * Reply field currently being edited in a comment row, reported through
     * CommentsAdapterDelegateListener so focus can be cleared when new comments arrive.
     */
    private EditText currentReplyEditText;
    /**
     * Queue of hub comments not yet shown; new comments join at the end, the user's own comment
     * goes to the front, and checkForComments takes one from the front per tick.
     */
    private ArrayList<CommentsModel> commentsToAdd = new ArrayList<>();
    /**
     * True while a comments page request is running; checkForComments skips its work so the list
     * is not changed under the pagination merge.
     */
    private boolean disableAddingComments;
    /**
     * Id of the comment whose reply field is active; checkForComments keeps that comment when
     * trimming the list.
     */
    private int currentReplyCommentId = 0;
    /**
     * Regular comments in display order, fed to commentsController; hub comments go to the front
     * and pages are appended at the end.
     */
    private ArrayList<CommentsModel> commentsList = new ArrayList<>();
    /**
     * Current top comments, fed to topCommentsController.
     */
    private ArrayList<CommentsModel> topCommentsList = new ArrayList<>();
    /**
     * Maps a comment id to the model shown in either list, so hub events for replies, likes and
     * deletes can find their target and tell top from regular.
     */
    private HashMap<Integer, CommentsModel> commentsHistory = new HashMap<>();
    /**
     * Recomputed on each scroll; true when the comments tab is selected and none of the four
     * anchor views is on screen, which pauses insertion of live comments.
     */
    private boolean disableNewCommentsIfUserReading;
    /**
     * Set false when a page comes back empty, which ends paging in loadMoreComments.
     */
    private boolean hasMoreComments = true;
    /**
     * Mentions picked in the main comment field, keyed by first name plus last name; addComment
     * rewrites them and then clears the map.
     */
    private HashMap<String, MentionModel> toProccessMentions = new HashMap<>();
    /**
     * Becomes true when the first page with mentions installs the mention adapter; later pages
     * only add new candidates to it.
     */
    private boolean hasInitCommentMentions = false;
    private String commentModelJson = "{\"CanDelete\":false,\"UserAwards\":[{\"AwardLevelId\":0,\"Status\":0},{\"AwardLevelId\":0,\"Status\":0}],\"commentReplies\":[],\"Date\":\"Tani\",\"Disliked\":false,\"Dislikes\":{\"Count\":0,\"Enabled\":true,\"Show\":true},\"EntityId\":136690,\"Id\":43201,\"isLastHeaderItem\":false,\"Liked\":false,\"Likes\":{\"Count\":0,\"Enabled\":true,\"Show\":true},\"Message\":\"testing110101\",\"OwnerEntityId\":83724,\"RepliesCount\":0,\"User\":{\"Avatar\":\"https://cdn.example/api/storage/video/images/user/qy1q1k-square.jpg\",\"CanUpload\":false,\"CountryId\":73,\"FirstName\":\"Jane\",\"FullName\":\"Jane Doe\",\"Gender\":\"M\",\"Id\":114683,\"LastName\":\"Doe\",\"ProfileImageUrl\":\"https://cdn.example/api/storage/video/images/user/qy1q1k-square.jpg\",\"Role\":0,\"UnreadNotificationCount\":0,\"Username\":\"user@mail.example\"}}";
    /**
     * Id reported by notifyReplyAdded for the user's own reply; onHubNewReply marks the matching
     * hub reply as deletable and resets it to 0.
     */
    private int myAddedReplyId = 0;

    /**
     * Season menu title to a "showId;entityId" string. For example "12;345" makes the menu
     * listener open entity 345 of show 12.
     */
    private HashMap<String, String> seasonsIDwithEntityId = new HashMap<>();

    //endregion

    //region .Mediator
    private int nowPlayingPosition = 0;
    /**
     * Index of the shown season in videoData.allSeasons.Seasons; getPlaylistLoadMore returns
     * without a request when it is out of range.
     */
    private int seasonPosition = 0;
    /**
     * Column count for the playlist and related grids: 2 on a tablet in portrait for the playlist,
     * while setupRelated uses 2 on any tablet.
     */
    private int relatedGridNumber = 1;
    /**
     * Comment the server just created for this user, kept until the hub echoes it so
     * onHubNewComment can mark it deletable.
     */
    private CommentsModel myAddedComment = null;

    private CommentsController topCommentsController;
    private CommentsController commentsController;
    /**
     * Public flag set by the activity; onDownloadProgressChanged ignores progress while it is
     * true.
     */
    public boolean isDownloadStopped = false;
    ArrayAdapter<MentionModel> commentMentionsAdapter;
    /**
     * Banner ad handed back by the create callback and used by the pause, resume and destroy
     * helpers in the lifecycle methods.
     */
    private AdView mAdView;
    /**
     * Set in onPause so onResume knows to rebuild the hub connection.
     */
    private boolean hasPausedSignalRComments = false;
    //endregion

    //region NEW COMMENT SECTION
    private boolean isBottomLoadMoreDisabled;
    private boolean isTopLoadMoreDisabled;

    /**
     * Starts true so scrolling cannot request a comments page before the first one, which
     * getTopComments triggers, has answered.
     */
    private boolean isCommentLoading = true;
    /**
     * Next comments page to request; both getTopComments and loadMoreComments post-increment it,
     * so the first request asks for page 0.
     */
    private int commentPage = 0;
    /**
     * Next upward playlist page; it starts at -1 and counts down on each request, and a negative
     * number tells the API to page backwards.
     */
    private int seasonTopPageCount = -1;
    /**
     * Next downward playlist page; it starts at 1 and counts up on each request.
     */
    private int seasonBottomPageCount = 1;
    //endregion

    public PlaylistAdapter playlistVideosAdapter;
    private DownloadsAdapter relatedDownloadsAdapter;

    /**
     * Fragments need a public no-argument constructor; the grid width is fixed here from the
     * global tablet and orientation flags and recomputed in setupPlaylist and setupRelated.
     */
    public VideoInfo() {
        relatedGridNumber = Utils.isTablet() && !isLandscape() ? 2 : 1;
    }

    /**
     * Serialises the model with Gson into the arguments so it survives fragment recreation;
     * onCreateView decodes it under the same "videoObject" key.
     */
    public static VideoInfo newInstance(VideoModel videoData) {
        Bundle args = new Bundle();
        args.putString("videoObject", new Gson().toJson(videoData));

        VideoInfo fragment = new VideoInfo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before viewCreated runs, because every init step it calls touches
        // bound fields; any exception during decoding or setup is only printed.
        fragment_videoInfoView = inflater.inflate(R.layout.fragment_video_info, container, false);
        ButterKnife.bind(this, fragment_videoInfoView);

        try {
            Gson gson = new Gson();
            // the video to show is passed as JSON by newInstance
            if (getArguments() != null && getArguments().containsKey("videoObject")) {
                videoData = gson.fromJson(getArguments().getString("videoObject"), VideoModel.class);
                viewCreated(videoData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment_videoInfoView;
    }

    // Prepares the info view for the landscape side panel and returns its root view
    public View prepareVideoInfoForLandscape() {
        if (getContext() == null) return null;

        // A visible quiz header means the quiz is available but not yet expanded, so it is opened
        // before the panel is handed over.
        if (quizHeader.getVisibility() == View.VISIBLE) {
            expandQuizFromToolbar();
        }

        // showQuiz(true) in portrait hides these views; in the side panel they stay visible next
        // to the quiz.
        if (isQuizExpanded) {
            Utils.setViewsVisibility(View.VISIBLE, dateLayout, titleLayout, actionsLayout, channelCardView,
                    relatedCommentsLineSeperator, channelLayoutBanner);

            extraDescriptionLayout.setVisibility(hasExtraDescription() ? View.VISIBLE : View.GONE);
        }

        infoScroller.setVisibility(View.VISIBLE);

        showCommentsAndRelatedLandscape();

        if (!hasQuiz) {
            relatedVideosRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            playlistRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

            try {
                // The scroll is wrapped because the position may not exist in the adapter yet; an
                // unknown position of -1 falls back to the top.
                playlistRecycler.scrollToPosition(nowPlayingPosition != -1 ? nowPlayingPosition : 0);
            } catch (Exception e) {
            }
        }

        return fragment_videoInfoView;
    }

    /**
     * Moves views back from the activity's side panel, found under rightPanelRootView, into their
     * containers in this layout. Each view is first removed from its current parent, because
     * adding a view that still has a parent throws. The quiz branch returns the quiz recycler and
     * the replies frame; otherwise poll, chat, reports, playlist and related lists return.
     */
    public void transferLandscapeViewsToPortrait(View fragmentView) {
        if (getContext() == null || fragmentView == null) {
            return;
        }

        ConstraintLayout rootView = fragmentView.findViewById(R.id.rightPanelRootView);

        if (rootView == null) return;

        LinearLayout castContainer = rootView.findViewById(R.id.castContainer);

        if (castContainer != null && castContainer.getParent() != null) {
            ((ViewGroup) castContainer.getParent()).removeView(castContainer);

            // The host layout takes the cast container's visibility so an inactive cast queue
            // stays hidden after the move.
            castLayout.setVisibility(castContainer.getVisibility());

            castLayout.addView(castContainer);

            castLayout.invalidate();
        }

        ConstraintLayout headersLayout = rootView.findViewById(R.id.videoInfoHeaders);

        if (headersLayout != null && headersLayout.getParent() != null) {
            ((ViewGroup) headersLayout.getParent()).removeView(headersLayout);

            dynamicHeadersLayout.addView(headersLayout);

            dynamicHeadersLayout.invalidate();
        }

        if (hasQuiz) {
            RecyclerView quizRecycler = rootView.findViewById(R.id.dynamicQuizContainer);

            if (quizRecycler != null && quizRecycler.getParent() != null) {
                ((ViewGroup) quizRecycler.getParent()).removeView(quizRecycler);

                dynamicQuizContainerParent.addView(quizRecycler);

                dynamicQuizContainerParent.invalidate();

                // With the quiz list back in place it fills the screen, so the normal info
                // scroller is hidden.
                infoScroller.setVisibility(View.GONE);
            }

            FrameLayout repliesLayout = rootView.findViewById(R.id.repliesContainerDialog);

            if (repliesLayout != null && repliesLayout.getParent() != null) {
                ((ViewGroup) repliesLayout.getParent()).removeView(repliesLayout);

                repliesContainerDialogParent.addView(repliesLayout);

                repliesContainerDialogParent.invalidate();

            }

        } else {
            LinearLayout pollLayout = rootView.findViewById(R.id.pollLayoutContainer);

            if (pollLayout != null && pollLayout.getParent() != null) {
                ((ViewGroup) pollLayout.getParent()).removeView(pollLayout);

                pollDynamicLayout.addView(pollLayout);

                pollDynamicLayout.invalidate();
            }

            ConstraintLayout liveChatLayout = rootView.findViewById(R.id.liveChat);

            if (liveChatLayout != null && liveChatLayout.getParent() != null) {
                ((ViewGroup) liveChatLayout.getParent()).removeView(liveChatLayout);

                RecyclerView recyclerView = liveChatLayout.findViewById(R.id.liveChatRecycler);
                // In the side panel these lists had nested scrolling off; here they fill their own
                // container and scroll on their own.
                recyclerView.setNestedScrollingEnabled(true);

                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                liveChatLayout.setLayoutParams(layoutParams);

                dynamicRecyclersLayout.addView(liveChatLayout);
                dynamicRecyclersLayout.invalidate();
            }

            ConstraintLayout liveReportsLayout = rootView.findViewById(R.id.liveReportsLayout);

            if (liveReportsLayout != null && liveReportsLayout.getParent() != null) {
                ((ViewGroup) liveReportsLayout.getParent()).removeView(liveReportsLayout);

                RecyclerView recyclerView = liveReportsLayout.findViewById(R.id.liveReportsRecycler);
                recyclerView.setNestedScrollingEnabled(true);

                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                liveReportsLayout.setLayoutParams(layoutParams);

                dynamicRecyclersLayout.addView(liveReportsLayout);

                dynamicRecyclersLayout.invalidate();
            }

            ConstraintLayout playlistContainer = rootView.findViewById(R.id.playlistContainer);

            if (playlistContainer != null && playlistContainer.getParent() != null) {
                ((ViewGroup) playlistContainer.getParent()).removeView(playlistContainer);

                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);

                playlistContainer.setLayoutParams(layoutParams);

                // The playlist returns to the grid used in portrait, two columns on a tablet.
                playlistRecycler.setLayoutManager(new GridLayoutManager(getContext(), relatedGridNumber, RecyclerView.VERTICAL, false));

                try {
                    playlistRecycler.scrollToPosition(nowPlayingPosition != -1 ? nowPlayingPosition : 0);
                } catch (Exception e) {
                }

                dynamicRecyclersLayout.addView(playlistContainer);
                dynamicRecyclersLayout.invalidate();
            }

            LinearLayout relatedLayout = rootView.findViewById(R.id.relatedLayoutContainer);

            if (relatedLayout != null && relatedLayout.getParent() != null) {
                ((ViewGroup) relatedLayout.getParent()).removeView(relatedLayout);

                relatedVideosRecycler.setLayoutManager(new GridLayoutManager(getContext(), relatedGridNumber, RecyclerView.VERTICAL, false));

                RecyclerView recyclerRelated = relatedLayout.findViewById(R.id.relatedVideosRecycler);

                // Clears margins the side panel layout applied to the related list.
                Utils.setMargins(getContext(), recyclerRelated, 0, 0, 0, 0);

                relatedLayout.setVisibility(View.VISIBLE);

                relatedDynamicLayout.addView(relatedLayout);

                relatedDynamicLayout.invalidate();
            }
        }

        // An expanded quiz keeps the portrait info views hidden; otherwise the tab switcher
        // returns with the related tab selected.
        if (isQuizExpanded) {
            Utils.setViewsVisibility(View.GONE, relatedLayoutContainer, extraDescriptionLayout, videoInfoSwitcherLayout,
                    dateLayout,
                    titleLayout,
                    actionsLayout,
                    channelCardView,
                    relatedCommentsLineSeperator,
                    channelLayoutBanner);

        } else {
            Utils.setViewsVisibility("V", videoInfoSwitcherLayout);

            onRelatedSelect();
        }

    }

    /**
     * Fills the panel for a video. The order matters: apiRequests must exist before initView sends
     * requests, playlistPopupMenu must exist before initView adds seasons to it, and initQuiz runs
     * last because its landscape path reads views that earlier steps prepared. Called from
     * onCreateView and again for each new cast queue item.
     */
    public void viewCreated(VideoModel data) {
        if (getContext() == null || data == null || fragment_videoInfoView == null) return;

        videoData = data;

        initLocalizationsAndViews();

        initFontSettings();

        fullScreenBackground = fragment_videoInfoView.findViewById(R.id.fullScreenBackground);

        // Global flags from the activity: opening from the related list on an unpaired device
        // shows the full-screen background.
        if (Consts.isFromRelated && !Consts.isPaired) {
            changeFullScreenBackground(true);
        }

        // Non-MallTV builds turn on the global ad flag that the lifecycle ad helpers and
        // showQuiz(false) read.
        if (!Consts.isMallTV) {
            Consts.ENABLE_GOOGLE_ADMOB = true;
        }

        apiRequests = new ApiRequests();

        apiRequests.setVideoCommentsDelegate(this);

        apiRequests.setDownloadDelegate(this);

        updateChannelAndLikesContainerForTablet();

        initOnClicks();

        initPlaylistPopUpMenu();

        initView();

        setupLiveReports();

        setupLiveChats();

        initLoadMoreComments();

        initPlayListScroller();

        try {
            // The banner needs the homepage setting and a non-premium account; the ad unit id
            // comes from the homepage config when present, else the default in Consts.
            if (getContext() != null && Consts.homepageModel != null && Consts.homepageModel.settings != null && Consts.homepageModel.settings.showVideoInfoBanner) {

                if (!Consts.homepageModel.isPremium) {
                    String adId = Consts.googleAdMobInfo;

                    adId = Consts.homepageModel.configs.banner1AndroidV1 != null ? Consts.homepageModel.configs.banner1AndroidV1 : adId;

                    Utils.createBannerAd(getContext(), channelLayoutBanner, AdSize.SMART_BANNER,
                            adId,
                            "Video player page",
                            mAdView -> {
                                // Keeps the loaded AdView for pause, resume and destroy, and hides
                                // the banner at once if the quiz took over before the ad finished
                                // loading.
                                this.mAdView = mAdView;
                                if (isQuizExpanded) {
                                    channelLayoutBanner.setVisibility(View.GONE);
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initQuiz();

        initKeyboardListener();

        initCommentEditTextEnterListener();

        initDownloadPausePopup();

        // Clears the static poll selection left by a previous video.
        PollAdapter.userSelectedPosition = -1;
    }

    /**
     * True only on a tablet in landscape, both read from the global Consts flags.
     */
    private boolean isLandscape() {
        return Consts.isTablet && Consts.isLandscape;
    }

    /**
     * Quiz statuses 1, 2 and 3 show the blinking live marker, and any status other than 5 opens
     * the quiz fragment. Without a quiz, a landscape tablet shows the side panel at once and the
     * activity loader is hidden here, because no quiz load will hide it later.
     */
    private void initQuiz() {
        if (videoData != null && videoData.hasQuiz != null && videoData.hasQuiz && videoData.quiz != null) {
            if (videoData.quiz.status == 1
                    || videoData.quiz.status == 2
                    || videoData.quiz.status == 3) {
                if (getContext() != null)
                    quizLiveIndicatorImg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.live_green_blink));

                quizLiveIndicatorImg.setVisibility(View.VISIBLE);
            }

            Consts.canShowNoInternetDialog = true;

            if (videoData.quiz.status != 5) {
                quizHeader.setVisibility(View.VISIBLE);

                openQuizFragment();
            }
        } else {

            if (isLandscape() && getActivity() instanceof MainActivity) {

                ((MainActivity) getActivity()).showLandscapePanel(prepareVideoInfoForLandscape());
            }
            hasQuiz = false;

            quizHeader.setVisibility(View.GONE);

            if (getActivity() != null)
                ((MainActivity) getActivity()).mallLoader(false);
        }
    }

    /**
     * The keyboard's Done action posts the comment through the same path as the post button.
     */
    private void initCommentEditTextEnterListener() {
        commentEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        commentEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        commentEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && getActivity() != null && getContext() != null) {
                addCommentBtnClicked();

                return true;
            }

            return false;
        });
    }

    /**
     * The listener runs on every layout pass and recomputes the global keyboard flag, which
     * several comment methods read to postpone list changes while the user types.
     */
    private void initKeyboardListener() {
        commentEditText.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Consts.isKeyboardOpen = Utils.isKeyboardShown(commentEditText.getRootView());

            // Apply top comment updates that were postponed while the keyboard was open
            if (!Consts.isKeyboardOpen && wasTopCommentUpdatedWhileKeyboardOpen) {
                wasTopCommentUpdatedWhileKeyboardOpen = false;

                onUI(() -> {
                    if (topCommentsController != null) {
                        topCommentsController.setItemComments(topCommentsList);
                    }
                });
            }

        });
    }

    /**
     * Arrow at 270 degrees marks an expanded section and 90 degrees a collapsed one, the same
     * convention as the other expanders here.
     */
    @OnClick({R.id.showPollText, R.id.showPollArrowImg})
    void expandPollClickListener() {
        if (pollContainer.getVisibility() == View.GONE) {
            showPollArrowImg.setRotation(270);
            expand(pollContainer);
        } else {
            collapse(pollContainer);
            showPollArrowImg.setRotation(90);
        }
    }

    /**
     * Fills the poll header from the model; the avatar and the option list are set only when
     * isTablet is true, and the option list is built from videoData.pollModel. Errors are printed
     * and leave the poll partly filled.
     */
    public void setupPoll(final PollModel model, boolean isTablet) {
        if (model == null) {
            return;
        }

        try {
            if (getContext() != null && model.avatar != null && isTablet) {
                GlideApp.with(getContext())
                        .load(model.avatar)
                        .into(pollImg);
            }

            if (model.title != null) {
                pollHeaderText.setText(model.title);
            }

            if (model.question != null) {
                pollTitleTxt.setText(model.question);
            }

            if (model.headerMessage != null) {
                pollStateText.setText(model.headerMessage);
            }

            if (getContext() != null && isTablet) {
                pollAdapter = new PollAdapter(getContext(), videoData.pollModel);
                pollRecycler.setAdapter(pollAdapter);
                pollRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                pollRecycler.setNestedScrollingEnabled(false);
            }

            pollLayoutContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires the text watchers and the live chat send button. Both watchers open the mention
     * dropdown when the last character is @; on an empty field charAt(-1) throws and the catch
     * absorbs it.
     */
    private void initOnClicks() {
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (commentEditText != null) {
                        if (("" + s.toString().charAt(s.toString().length() - 1)).equals("@")) {
                            commentEditText.showDropDown();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        addYourLiveCommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String fullChat = s.toString();

                // Show the remaining characters once the message gets long
                if (s.length() > 44) {
                    charLimitTxt.setVisibility(View.VISIBLE);

                    // The live chat allows 200 characters; at 150 typed the counter reads 50, and
                    // it first appears at 45 typed, reading 155.
                    int charactersLeft = 200 - s.length();
                    charLimitTxt.setText(String.valueOf(charactersLeft));
                } else {
                    charLimitTxt.setVisibility(View.GONE);
                }

                try {
                    if (("" + fullChat.charAt(fullChat.length() - 1)).equals("@")) {
                        addYourLiveCommentEditText.showDropDown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sendLiveCommentBtn.setOnClickListener(v -> {
            if (getActivity() == null || getContext() == null) {
                return;
            }

            if (new StorageUtil(getContext()).isLoggedIn()) {
                String message = addYourLiveCommentEditText.getText().toString().trim();

                if (!message.trim().isEmpty()) {
                    // Replace @mentions with user id tags
                    if (hasMentions && addedMentions.size() > 0) {
                        for (Map.Entry<String, MentionModel> entry : addedMentions.entrySet()) {
                            String before = "@" + entry.getKey();

                            MentionModel mentionModel = entry.getValue();

                            if (message.contains(before)) {
                                String after = "[(u:" + mentionModel.userId + ")]";

                                message = message.replace(before, after);
                            }
                        }
                    }

                    // Picks are cleared after each sent message so an old pick cannot rewrite a
                    // later one.
                    addedMentions.clear();

                    chatAndReportSignalR.sendMsg(message, 0, videoData.entityId);

                    addYourLiveCommentEditText.setText("");
                }

                Utils.hideKeyboard(getActivity());
            } else {
                if (getActivity() instanceof MainActivity) {
                    Utils.hideKeyboard(getActivity());

                    Toast.makeText(getContext(), Utils.localizations.appLoginRequired, Toast.LENGTH_SHORT).show();

                    // The login redirect waits 500 ms so the toast is seen first; the TimerTask
                    // runs on a timer thread, so onUI posts the redirect to the UI thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                onUI(() -> ((MainActivity) getActivity()).redirect2Login());
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    private void resetViewsToDefaultValues() {
        Utils.setViewsVisibility("G",
                liveChatLayout,
                liveReportsLayout,
                winnerBottomLayout,

                topCommentsTxt,
                topCommentsRecycler,

                extraDescriptionLayout,
                joinQuizConstraint,
                competitionLayout,
                channelLayoutBanner,
                liveIndicatorImg,
                playlistContainer,
                playlistHeader,
                dynamicQuizContainer,
                liveReportHeader,
                liveChatHeader,
                videoInfoHeaders,
                tabletContainer);

        Utils.setViewsVisibility(View.VISIBLE,
                relatedLayoutContainer,
                videoInfoSwitcherLayout);

        Utils.setViewsVisibility("V",
                titleLayout,
                dateLayout,
                actionsLayout,
                channelLayout,
                linjaView,
                view2Line);

        liveIndicatorImg.clearAnimation();

        Utils.setViewsVisibility("G", liveIndicatorImg, liveViewsTxt, viewsEye);

        commentsList.clear();
        commentsToAdd.clear();

        commentPage = 0;
        reportPage = 0;
        isCommentLoading = true;
        isReportLoading = false;

        topCommentsList.clear();

        if (descriptionLayout.getVisibility() == View.VISIBLE) {
            collapse(descriptionLayout);

            titleImg.setRotation(90);
        }

        onRelatedSelect();
    }

  /**
   * Stops the quiz hub before popping the child back stack, and clears the field so the
   * comment-date refresh can reschedule itself again.
   */
  public void closeQuizFragment() {
    try {
      if(quizFragment != null) {
        QuizSignalR.stopQuizSignalR();
        getChildFragmentManager()
          .popBackStack();
        quizFragment = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reloads the quiz only while its hub connection is open, then redraws or hides the poll from
   * the current videoData.
   */
  public void reloadQuizFragment() {
    if (quizFragment != null) {
      if (QuizSignalR.isQuizConnectionOpen) {
        quizFragment.reloadQuizFragment();
      }
    }

    if (hasPoll()) {
      setupPoll(videoData.pollModel, true);
    }
    else{
      pollLayoutContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Stops both chat-style connections; either may be null if the matching feature was never set
   * up.
   */
  public void closeChatAndReportsSignalRConnection() {
    if (chatAndReportSignalR != null) {
      chatAndReportSignalR.stopChatSignalR();
    }
    if (liveReportSignalR != null) {
      liveReportSignalR.stopChatSignalR();
    }
  }

  /**
   * Called from the reports hub off the UI thread; clearing isReportLoading lets the next scroll
   * request another page, and the list then scrolls to its end.
   */
  public void onLiveReportReceived(ArrayList<LiveReportModel> data) {
    if (getActivity() != null)
      getActivity().runOnUiThread(() -> {
        isReportLoading = false;
        if (data != null && liveReportAdapter != null) {
          liveReportAdapter.addAllReports(data);
          liveReportAdapter.notifyDataSetChanged();
          liveReportsRecycler.smoothScrollToPosition(liveReportAdapter.getItemCount());
        }
      });
  }

  /**
   * Runs only for slow-TV videos with online reporting enabled and no error state. It builds the
   * adapter, pages older reports on scroll and opens a new reports connection, stopping any
   * previous one first so a second setup does not leave two open.
   */
  void setupLiveReports() {
    if (hasLiveReports() && !hasErrorState()) {
      liveReportTitle.setText(Utils.localizations.appOnlineReport);

      liveReportAdapter = new LiveReportAdapter(getContext(), new ArrayList<>(), messageId -> {
      });

      liveReportScroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
          if (v.getChildAt(v.getChildCount() - 1) != null) {
            // The bottom is reached when scrollY is at least the content height minus the viewport
            // height, while moving down; with content 2000 px and viewport 800 px a page is
            // requested once scrollY passes 1200.
            if ((scrollY >= (v
              .getChildAt(v.getChildCount() - 1)
              .getMeasuredHeight() - v.getMeasuredHeight())) &&
              scrollY > oldScrollY) {
              // The flag keeps a new page from being requested while one is still pending. It is
              // set here and is cleared when reports arrive.
              if (isReportLoading == false) {
                getReportMessages(++reportPage);
                isReportLoading = true;
              }
            }
          }
        }
      });

      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
      liveReportsRecycler.setAdapter(liveReportAdapter);
      liveReportsRecycler.setNestedScrollingEnabled(false);
      liveReportsRecycler.setLayoutManager(layoutManager);

      Utils.setViewsVisibility("V", new View[]{
        videoInfoHeaders,
        liveReportHeader
      });

      if (liveReportSignalR != null)
        liveReportSignalR.stopChatSignalR();

      liveReportSignalR = new ChatSignalR((MainActivity) getActivity());
      // Reports are keyed by the channel entity in videoData.content, while the live chat uses the
      // video's own entity id.
      liveReportSignalR.startLiveReportsSignalR(getContext(), videoData.content.entityId);

      liveReportHeader.setOnClickListener(signalRview -> {
        if (liveReportsLayout.getVisibility() == View.GONE) {
          liveReportsLayout.setVisibility(View.VISIBLE);
          showHideLiveReports.setRotation(270);

          Handler handler = new Handler();
          // The 200 ms delay lets the list become visible and lay out before scrolling to its end.
          handler.postDelayed(() -> liveReportsRecycler.smoothScrollToPosition(liveReportAdapter.getItemCount()), 200);
        } else {
          liveReportsLayout.setVisibility(View.GONE);
          showHideLiveReports.setRotation(90);
        }
      });
    }
  }

  /**
   * Measures the view at its parent's exact width with unbounded height to learn its natural
   * height, then grows it from 1 px to that height. At the end the height becomes WRAP_CONTENT so
   * later content changes still resize it. Duration is one millisecond per dp: 600 px at density 3
   * takes 200 ms.
   */
  private static void expand(final View v) {
    v.measure(View.MeasureSpec.makeMeasureSpec(((View) v
        .getParent())
        .getWidth(), View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(
        0,
        View.MeasureSpec.UNSPECIFIED));
    final int targetHeight = v.getMeasuredHeight();

    v
      .getLayoutParams().height = 1;
    v.setVisibility(View.VISIBLE);
    Animation a = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        v.getLayoutParams().height = interpolatedTime == 1
          ? ViewGroup.LayoutParams.WRAP_CONTENT
          : (int) (targetHeight * interpolatedTime);
        v.requestLayout();
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };

    a.setDuration((int) (targetHeight / v
      .getContext()
      .getResources()
      .getDisplayMetrics().density));
    v.startAnimation(a);
  }

  /**
   * Shrinks the view from its measured height toward zero and sets it GONE on the last frame;
   * expand resets the height to 1 px, so the shrunken height does not linger. Duration uses the
   * same one-millisecond-per-dp rule.
   */
  private static void collapse(final View v) {
    final int initialHeight = v.getMeasuredHeight();

    Animation a = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
          v.setVisibility(View.GONE);
        } else {
          v
            .getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
          v.requestLayout();
        }
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };

    a.setDuration((int) (initialHeight / v
      .getContext()
      .getResources()
      .getDisplayMetrics().density));
    v.startAnimation(a);
  }

  public void refreshViewDOM() {
    // toggling visibility forces the view hierarchy to lay out again
    if(viewRefresher == null)
      return;
    viewRefresher.setVisibility(View.GONE);
    viewRefresher.setVisibility(View.VISIBLE);
  }

  /**
   * Shows the hint with blinking arrows, then after 3 seconds stops the blink and fades the hint
   * out over 500 ms; the timer thread posts that work back to the UI thread.
   */
  public void showScroll2CommentsMessage(String st) {
    if(getContext() == null)
      return;

    scrollToCommentsTxt.setText(st);
    scrollToCommentsLayout.setVisibility(View.VISIBLE);
    Animation animationBlink = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
    goToCommentsLeftArrow.startAnimation(animationBlink);
    goToCommentsRightArrow.startAnimation(animationBlink);

    new Timer().schedule(new TimerTask() {
      @Override
      public void run() {
        if(getActivity() == null)
          return;

        getActivity().runOnUiThread(() -> {
          goToCommentsLeftArrow.clearAnimation();
          goToCommentsRightArrow.clearAnimation();
          Utils.fadeOutViewGONE(scrollToCommentsLayout, 500);
        });

      }
    }, 3000);
  }

  /**
   * With mobile quizzes enabled the quiz opens in-app: a closed connection is reopened when the
   * network is up, else a toast is shown. Otherwise the share URL opens in Chrome, falling back to
   * any handler when Chrome is missing.
   */
  @OnClick({
    R.id.quizHeader,
    R.id.titleLayout,
    R.id.titleDescription
  })
  void expandQuizFromToolbar() {
    if(this.getActivity() == null || this.getContext() == null || videoData == null || videoData.quiz == null)
      return;

    if (videoData.quiz.enableMobile) {
      if (QuizSignalR.CONNECTION_CLOSED) {
        boolean netConnected = Utils.isNetworkConnected(this.getActivity());

        if (netConnected) {
          QuizSignalR.stopQuizSignalR();
          openQuizFragment();
        } else {
          Toast.makeText(this.getContext(), Utils.localizations.appNoInternet, Toast.LENGTH_SHORT).show();
        }

        return;
      }

      quizHeader.setVisibility(View.GONE);
      showQuiz(true);
    } else {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoData.shareUrl));

      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setPackage("com.android.chrome");

      if(getActivity() == null)
        return;

      try {
        getActivity().startActivity(intent);
      } catch (ActivityNotFoundException ex) {
        intent.setPackage(null);
        try {
          getActivity().startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    }
  }

  /**
   * Creates the quiz fragment and a section adapter for dynamicQuizContainer. The comments and
   * poll views are detached from their parents first, because QuizContainerSection re-hosts them
   * inside the quiz list. Delegates collapse the quiz, refresh its frame and show the winner
   * banner, and the method ends by expanding the quiz.
   */
  void openQuizFragment() {
    if(getChildFragmentManager() == null || this.getActivity() == null ||
      videoData == null || videoData.quiz == null)
      return;

    if (videoData.quiz.enableMobile) {
      if (this.getActivity() instanceof MainActivity) {
        ((MainActivity) this.getActivity()).mallLoader(true);
      }

      quizFragment = QuizFragment.newQuizFragment(videoData.quiz);
      // Marked open before the fragment connects, so expandQuizFromToolbar does not treat the
      // fresh quiz as a closed connection.
      QuizSignalR.CONNECTION_CLOSED = false;

      quizSectionAdapter = new SectionAdapter();

      LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(getContext());
      dynamicQuizContainer.setLayoutManager(linearLayoutManagerWrapper);
      dynamicQuizContainer.setNestedScrollingEnabled(false);
      dynamicQuizContainer.setAdapter(quizSectionAdapter);

      LinearLayout commentsView = videoInfoRootView.findViewById(R.id.commentsLayout);

      if (commentsView != null && commentsView.getParent() != null)
        ((ViewGroup) commentsView.getParent()).removeView(commentsView);

      LinearLayout pollView = videoInfoRootView.findViewById(R.id.pollLayoutContainer);

      if (pollView != null && pollView.getParent() != null)
        ((ViewGroup) pollView.getParent()).removeView(pollView);

      quizContainerSection = new QuizContainerSection(commentsView, pollView, quizFragment, getChildFragmentManager());

      quizSectionAdapter.addSection(QuizContainerSection.class.getSimpleName(), quizContainerSection);
      quizSectionAdapter.notifyDataSetChanged();

      hasQuiz = true;

      quizFragment.addQuizCloseDelegate(new IHelper.QuizCloseDelegate() {
        @Override
        public void onCollapseQuizRequested() {
          showQuiz(false);
        }

        @Override
        public void onSignalRConnected() {

        }
      }, new IHelper.QuizStateChangedDelegate() {
        @Override
        public void onQuizStateChanged() {
          if(getContext() == null)
            return;

          // With the keyboard closed, a quiz state change drops focus from any reply field and
          // forgets which comment it belonged to.
          if (Consts.isKeyboardOpen == false) {
            if (currentReplyEditText != null) {
              currentReplyEditText.clearFocus();
              currentReplyCommentId = 0;
            }
          }

          if (quizContainerSection != null)
            quizContainerSection.refreshQuizFrameLayout();

          StorageUtil storageUtil = new StorageUtil(getContext());
          int quizScrollShownTimes = storageUtil.getQuizScrollShownTimes();

          // The hint is shown only while it has been stored fewer than two times, once per
          // fragment, and only when the comments are off screen; each showing raises the stored
          // count.
          Boolean shouldShow = !isScrollToCommentsMessageShows && quizScrollShownTimes < 2;
          if (shouldShow && !Utils.isViewVisibleInScreen(commentsLayout,
            infoScroller)) {

            isScrollToCommentsMessageShows = true;
            showScroll2CommentsMessage(Utils.localizations.appScrollToSeeCommentsTxt);

            storageUtil.storeQuizScrollShownTimes(quizScrollShownTimes + 1);
          }
        }

        @Override
        public void onQuizFinished(boolean closeQuiz, String announceText) {
          // The winner banner belongs to the portrait layout and is not touched in landscape.
          if (!Consts.isLandscape) {
            winnerBottomTxt.setText(announceText == null ? "" : announceText);
            winnerBottomLayout.setVisibility(closeQuiz ? View.VISIBLE : View.GONE);
          }
        }
      });

      if (this.getActivity() instanceof MainActivity) {
        ((MainActivity) this.getActivity()).selectedFragment = quizFragment;
      }
      // On a landscape tablet the side panel is filled one second later, after the quiz section
      // has been set up.
      if(Consts.isTablet && Consts.isLandscape && this.getActivity() instanceof MainActivity)
        Utils.createTimer(this.getActivity(), 1000, new TimerTask() {
          @Override
          public void run() {
            if (VideoInfo.this.getActivity() instanceof MainActivity && isLandscape())
              ((MainActivity) VideoInfo.this.getActivity()).showLandscapePanel(prepareVideoInfoForLandscape());
          }
        });
    }

    expandQuizFromToolbar();
  }

  /**
   * Switches between the quiz view and the normal info view. Showing the quiz hides the live
   * sections, description and playlist in portrait, moves the comments and poll views into the
   * quiz section and hides the info scroller. Hiding it returns those views to their usual
   * containers and restores the info views.
   */
  public void showQuiz(boolean show) {
    isQuizExpanded = show;

    if (show) {
      if (!isLandscape()) {
        if (hasLiveChat()) {
          Utils.setViewsVisibility(View.GONE, new View[]{
            liveChatLayout,
            liveChatHeader
          });
        }

        if (hasLiveReports()) {
          Utils.setViewsVisibility(View.GONE, new View[]{
            liveReportsLayout,
            liveReportHeader
          });
        }

        if (descriptionLayout.getVisibility() == View.VISIBLE) {
          collapse(descriptionLayout);
          titleImg.setRotation(90);
        }

        if (playlistContainer.getVisibility() == View.VISIBLE) {
          playlistHeader.setVisibility(View.GONE);
          playlistContainer.setVisibility(View.GONE);
          showPlaylistImg.setRotation(90);
        }

        if (hasCommentsEnabled()) {
          onCommentsSelect();
        } else {
          commentsLayout.setVisibility(View.GONE);
        }
      }

      if (quizContainerSection != null && quizSectionAdapter != null) {
        LinearLayout pollView = videoInfoRootView.findViewById(R.id.pollLayoutContainer);

        // The views may have been re-attached elsewhere by an earlier showQuiz(false), so they are
        // detached again before the section takes them back.
        if (pollView != null && pollView.getParent() != null) {
          ((ViewGroup) pollView.getParent()).removeView(pollView);
        }

        LinearLayout commentsView = videoInfoRootView.findViewById(R.id.commentsLayout);

        if (commentsView != null && commentsView.getParent() != null) {
          ((ViewGroup) commentsView.getParent()).removeView(commentsView);
        }

        if (isLandscape()) {
          Utils.setViewsVisibility(View.VISIBLE, new View[]{
            titleLayout,
            dateLayout,
            actionsLayout,
            relatedLayoutContainer,
            channelCardView
          });

          if (hasExtraDescription()) {
            extraDescriptionLayout.setVisibility(View.VISIBLE);
          }

          showCommentsAndRelatedLandscape();
        }

        if (commentsView != null) {

          quizContainerSection.updateViews(pollView, commentsView);

          quizSectionAdapter.notifyDataSetChanged();
        }
      }

      Utils.setViewsVisibility(View.VISIBLE, new View[]{
        dynamicQuizContainer
      });

      if (!isLandscape()) {
        Utils.setViewsVisibility(View.GONE, new View[]{
          relatedLayoutContainer,
          extraDescriptionLayout,
          videoInfoSwitcherLayout,
          dateLayout,
          titleLayout,
          actionsLayout,
          channelCardView,
          relatedCommentsLineSeperator,
          channelLayoutBanner,
          tabletContainer
        });
        Utils.setViewsVisibility(View.GONE, new View[]{
          infoScroller
        });
      }
    } else {
      if (hasLiveChat()) {
        Utils.setViewsVisibility(View.VISIBLE, new View[]{
          liveChatHeader
        });
      }

      if (hasLiveReports()) {
        Utils.setViewsVisibility(View.VISIBLE, new View[]{
          liveReportHeader
        });
      }

      // The section still holds the comments and poll views; they return to their portrait
      // containers before the quiz list is hidden.
      if (quizContainerSection != null) {
        LinearLayout commentsView = quizContainerSection.getCommentsView();

        if (commentsView != null) {
          innerCommentsContainer.addView(commentsView);
          innerCommentsContainer.invalidate();
        }

        LinearLayout pollView = quizContainerSection.getPollView();

        if (pollView != null) {
          pollDynamicLayout.addView(pollView);
          pollDynamicLayout.invalidate();
        }

        if (quizSectionAdapter != null)
          quizSectionAdapter.notifyDataSetChanged();
      }

      Utils.setViewsVisibility(View.GONE, new View[]{
        dynamicQuizContainer
      });

      Utils.setViewsVisibility(View.VISIBLE, new View[]{
        infoScroller,
        quizHeader,
        relatedLayoutContainer,
        videoInfoSwitcherLayout,
        dateLayout,
        titleLayout,
        actionsLayout,
        channelCardView,
        relatedCommentsLineSeperator
      });

      if (Utils.isTablet())
        tabletContainer.setVisibility(View.VISIBLE);

      if (hasExtraDescription()) {
        extraDescriptionLayout.setVisibility(View.VISIBLE);
      }

      // The playlist comes back only when setupPlaylist ran for this video.
      Utils.setViewsVisibility(hasPlaylist ? View.VISIBLE : View.GONE, new View[]{
        playlistContainer,
        playlistHeader
      });

      // The banner returns only when ads are enabled globally, since showQuiz(true) hid it.
      if (Consts.ENABLE_GOOGLE_ADMOB)
        Utils.setViewsVisibility(View.VISIBLE, new View[]{channelLayoutBanner});

      if (hasCommentsEnabled()) {
        onCommentsSelect();
      } else {
        onRelatedSelect();
      }

      winnerBottomLayout.setVisibility(View.GONE);

      if (getActivity() instanceof MainActivity)
        ((MainActivity) getActivity()).mallLoader(false);
    }
  }

    /**
     * Selects the related tab: swaps the tab underlines and the visible list, logs the click and
     * swaps the highlight colours of the two tab labels.
     */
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

    /**
     * In landscape both lists show at once: comments are selected, then related is re-shown and
     * the tab switcher hidden.
     */
    private void showCommentsAndRelatedLandscape(){
        onCommentsSelect();
        videoInfoSwitcherLayout.setVisibility(View.GONE);
        relatedLayoutContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of onRelatedSelect for the comments tab; analytics failures are ignored.
     */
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
     * Truncates the product; 20 dp at density 2.625 gives 52.5, returned as 52.
     */
    public int getPixelFromDP(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Called from the chat hub off the UI thread. After a history request the batch is appended
     * and the list scrolls to its end. Otherwise the messages go at the end and the list follows
     * them only when the last item was already visible, else the new-message bar appears; batches
     * of more than one message always scroll.
     */
    public void onChatReceived(ArrayList<LiveCommentModel> chatModels, ArrayList<MentionModel> mentionModels) {
        if (getActivity() == null || chatAdapter == null || chatModels == null) return;
        getActivity().runOnUiThread(() -> {
            if (noChatMessagesAvailableTxt.getVisibility() == View.VISIBLE) {
                noChatMessagesAvailableTxt.setVisibility(View.GONE);
            }

            if (isFromLoadMore) {
                chatAdapter.addAllComments(chatModels);
                chatAdapter.notifyDataSetChanged();
                new Handler().postDelayed(() -> liveChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount()), 200);
                isFromLoadMore = false;
            } else {
                chatAdapter.addAllComments(chatAdapter.getItemCount(), chatModels);
                chatAdapter.notifyDataSetChanged();

                if (chatAdapter.isLastItemVisible()) {
                    new Handler().postDelayed(() -> liveChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount()), 200);
                    newCommentArrivedLayout.setVisibility(View.GONE);
                } else {
                    newCommentArrivedLayout.setVisibility(View.VISIBLE);
                }
                if (chatModels.size() > 1) {
                    new Handler().postDelayed(() -> liveChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount()), 200);
                    newCommentArrivedLayout.setVisibility(View.GONE);
                }
            }
            // Runs inside the runOnUiThread block, because it touches the comment field directly.
            initLivechatMentions(mentionModels);
        });

    }

    /**
     * Both listeners record the pick because a suggestion may be chosen by touch or by keyboard
     * selection. The key is first name plus last name, the text typed after @, which the send
     * button later replaces.
     */
    private void initLivechatMentions(ArrayList<MentionModel> mentionModels) {
        if(mentionModels!=null && mentionModels.size()>0 && getContext() !=null) {
            addYourLiveCommentEditText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    MentionModel mention = (MentionModel) addYourLiveCommentEditText.getMentionAdapter().getItem(position);
                    addedMentions.put(mention.firstName + mention.lastName, mention);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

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
     * Sets isFromLoadMore so the batch takes the append path in onChatReceived; the spinner hides
     * after a fixed 555 ms whether or not the page has arrived.
     */
    void getReportMessages(int offset) {
        isFromLoadMore = true;
        reportsProgress.setVisibility(View.VISIBLE);
        liveReportSignalR.getReportMessages(videoData.content.entityId, offset);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> reportsProgress.setVisibility(View.GONE));
            }
        }, 555);
    }

    /**
     * Chat is offered only when the live details allow it.
     */
    private boolean hasLiveChat() {
        return videoData != null && videoData.liveDetails != null && videoData.liveDetails.allowChat;
    }

    private boolean hasLiveReports() {
        return videoData != null && videoData.isSlowTv && videoData.liveDetails != null && videoData.liveDetails.allowOnlineReporting;
    }

    /**
     * Builds the chat list, starts a chat connection, stopping any previous one, and wires the
     * collapsible header. The hint depends on the login state, the soft input mode switches to
     * resize while the field has focus, and the avatar goes into the view that matches the theme.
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

        chatAndReportSignalR = new ChatSignalR((MainActivity) getActivity());
        chatAndReportSignalR.startLiveChatSignalR(getContext(), videoData.entityId);

        Utils.setViewsVisibility("V", new View[]{liveChatHeader, videoInfoHeaders});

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

            addYourLiveCommentEditText.setOnFocusChangeListener((view, isFocusOn) -> {
                if (getActivity() instanceof MainActivity)
                    getActivity().getWindow().setSoftInputMode(
                            isFocusOn ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            });

            userImageDarkTheme.setVisibility(Utils.isDarkTheme(getContext()) ? View.VISIBLE : View.GONE);
            userImageWhiteTheme.setVisibility(Utils.isDarkTheme(getContext()) ? View.GONE : View.VISIBLE);

            // The avatar is loaded only for logged-in users with a stored avatar URL.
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
        toProccessMentions.clear();
        commentEditText.setText("");
        if (getActivity() != null)
            Utils.hideKeyboard(getActivity());
    }

    /**
     * Opening the list scrolls to the playing item, or to the top when its position is unknown.
     */
    @OnClick({R.id.showPlaylistImg, R.id.playingSerieLayout})
    void playlistContainerClicked() {
        if (playlistContainer.getVisibility() == View.VISIBLE) {
            playlistContainer.setVisibility(View.GONE);
            showPlaylistImg.setRotation(90);
        } else {
            playlistContainer.setVisibility(View.VISIBLE);
            showPlaylistImg.setRotation(270);

            if (playlistVideosAdapter != null)
                playlistRecycler.scrollToPosition(nowPlayingPosition != -1 ? nowPlayingPosition : 0);
        }
    }

    /**
     * Needs a non-zero channel entity id; the player is minimised and the activity marked
     * redirected before a show page (MallTV) or channel page is opened.
     */
    @OnClick(R.id.channelLayout)
    void channelLayoutClicked() {
        if (getActivity() == null || videoData == null || videoData.content == null
                || videoData.content.entityId == null || videoData.content.entityId == 0) return;
        ((MainActivity) getActivity()).minimizePlayer();
        ((MainActivity) getActivity()).isRedirected = true;

        if (videoData != null && videoData.content != null &&
                videoData.content.entityId != null) {
            if (Consts.isMallTV)
                Utils.openDetailsFragment(getActivity(), ShowDetailsFragment.class, videoData.content.entityId);
            else
                Utils.openDetailsFragment(getActivity(), ChannelDetailsFragment.class, videoData.content.entityId);
        }
    }

    /**
     * Lets other screens trigger a like through this fragment; the like starts at once and the
     * result reaches the callback from onLikeCompleted.
     */
    public void setVideoLikeCallback(IHelper.VideoLikeAction cb) {
        videoLikeCallback = cb;
        likeLayoutClicked();
    }

    /**
     * Redraws with a model from the player; the flag set here makes initView skip the network and
     * SignalR restart.
     */
    public void updateVideoData(VideoModel model) {
        videoData = model;
        isUpdatingVideoInfoFromPlayer = true;
        initView();
    }

    public void setVideoDislikeCallback(IHelper.VideoDislikeAction cb) {
        videoDislikeCallback = cb;
        dislikeLayoutClicked();
    }

    /**
     * Updates the UI and counts before the server answers, and onLikeCompleted reverts them on
     * failure. For example with not liked, 10 likes, disliked and 3 dislikes, a tap shows 11 likes
     * and 2 dislikes, sends an undislike and then a like. Logged-out users go to login.
     */
    @OnClick(R.id.likeLayout)
    void likeLayoutClicked() {
        if (isActionRequesting) return;

        boolean isLoggedIn = new StorageUtil(getContext()).isLoggedIn();
        if (isLoggedIn) {
            if (!requestStatus) {
                isActionRequesting = true;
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
     * Mirror of likeLayoutClicked: toggles the dislike, removes an existing like with an unlike
     * request, then sends dislike or undislike; onDislikeCompleted reverts on failure.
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

    /**
     * Hides the download icon and shows the progress ring and the percentage text.
     */
    private void showDownloadingProgress() {
        downloadImage.setVisibility(View.GONE);
        downloadRelativeLayout.setVisibility(View.VISIBLE);
        downloadStatusTxt.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the video to the activity's downloader with this fragment as both listeners;
     * isDownloadFetchingQualities blocks repeat calls until the first onDownloadsChanged.
     */
    private void startDownloaderService() {
        if (getActivity() instanceof MainActivity && !isDownloadFetchingQualities) {
            isDownloadStopped = false;
            isDownloadFetchingQualities = true;
            ((MainActivity) getActivity()).startDownloader(Utils.getEntityModelFromVideoModel(videoData), this, this);
        }
    }

    /**
     * True when the activity's current download has this video's entity id.
     */
    private boolean isThisVideoBeingDownloaded() {
        return getActivity() instanceof MainActivity &&
                ((MainActivity) getActivity()).currentDownloadingVideo != null &&
                ((MainActivity) getActivity()).currentDownloadingVideo.entityId.equals(videoData.entityId);
    }

    /**
     * Reacts to download state: completed saves the entity offline and clears the activity's
     * current download, downloading shows progress, 1337 removes the current download, and failed
     * ends it through downloadCompleted(true). Any state, listed or not, frees
     * isDownloadFetchingQualities.
     */
    @Override
    public void onDownloadsChanged(int state, EntityModel entity) {
        switch (state) {
            case Download.STATE_COMPLETED:
                OfflineHelper.addOfflineDownload(entity);

                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).downloadCompleted(isThisVideoBeingDownloaded());
                    ((MainActivity) getActivity()).currentDownloadingVideo = null;
                }
                break;
            case Download.STATE_DOWNLOADING:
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
            case Download.STATE_FAILED:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).downloadCompleted(true);
                }
                break;
        }
        isDownloadFetchingQualities = false;
    }


    /**
     * Ignores progress after a stop or for another video; "##.#" keeps one decimal, so 42.37 shows
     * as "42.4%".
     */
    @Override
    public void onDownloadProgressChanged(float progress) {
        try {
            if (isDownloadStopped) return;

            if (!isThisVideoBeingDownloaded()) return;

            downloadProgress.setProgress((int) progress);
            DecimalFormat df = new DecimalFormat("##.#");
            String formatted = df.format(progress);
            downloadStatusTxt.setText(formatted + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDownloadPausePopup() {
        if (getContext() == null) return;

        downloadPopup = new PopupMenu(getContext(), downloadLayout);
        downloadPopup.getMenu().add(0, 0, 0, Utils.localizations.appPause);
        downloadPopup.getMenu().add(0, 1, 1, Utils.localizations.appResume);
        downloadPopup.getMenu().getItem(1).setVisible(false);
        downloadPopup.getMenu().add(0, 2, 2, Utils.localizations.appCancel);

        downloadPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (getActivity() == null) return false;

                switch (item.getItemId()) {
                    case 0:
                        ((MainActivity) getActivity()).pauseDownloads();
                        // Pausing swaps pause for resume in the menu, and resuming swaps them
                        // back, so the menu always offers the opposite action.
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
                return false;
            }
        });
    }

    /**
     * Decides what a download tap does. An error state toasts its message. During a download, the
     * same video opens the pause menu and another video toasts the one-at-a-time notice. Premium
     * or MallTV users get the delete dialog for an existing download, a refusal for live, prelive
     * or zero-length videos, or a start, confirmed first on mobile data when the Wi-Fi-only
     * setting is on. Other logged-in users get the premium offer, and logged-out users get the
     * delete dialog or login.
     */
    @OnClick(R.id.downloadLayout)
    void downloadLayoutClicked() {
        if (getActivity() == null || getContext() == null) return;
        if (videoData != null && videoData.error != null && videoData.error.state) {
            Toast.makeText(getContext(), videoData.error.message, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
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
                if (Consts.isUserPremium || Consts.isMallTV) {
                    if(getActivity() != null && getContext() != null && videoData != null && videoData.entityId != null && OfflineHelper.existsDownloads(videoData.entityId))
                        downloadedImgClicked();
                    else if(getContext()!= null && videoData!=null && videoData.entityId !=null && (videoData.liveVideo || (videoData.prelive != null && videoData.prelive) || (videoData.duration != null && videoData.duration.equals("00:00")))) {
                        Utils.toastMsgLong(getContext(), Utils.localizations.appCantDownloadLiveVideos);
                    } else {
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

    /**
     * Requests the premium offer; the first callback sets the download description and pauses
     * playback, the second opens the premium web page and the third resumes playback.
     */
    private void checkBrilalorPremiumDownload() {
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

    /**
     * On tablets the channel card and action buttons sit side by side in tabletContainer with
     * weights 1.0 and 1.1, so the actions get slightly more width; both are detached from their
     * layout parents first.
     */
    private void updateChannelAndLikesContainerForTablet() {
        if (Utils.isTablet() && getContext() != null) {
            Utils.setViewsVisibility(View.VISIBLE, tabletContainer);
            if (actionsLayout.getParent() != null)
                ((ViewGroup) actionsLayout.getParent()).removeView(actionsLayout);

            if (channelCardView.getParent() != null)
                ((ViewGroup) channelCardView.getParent()).removeView(channelCardView);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
        Utils.isSharingDialogOpening = true;
        Utils.shareLink(getContext(), videoData.shareUrl);
    }

    /**
     * Hides the keyboard, posts non-blank text and clears the field; logged-out users are sent to
     * login after 559 ms, posted back to the UI thread.
     */
    @OnClick(R.id.addCommentBtn)
    void addCommentBtnClicked() {
        if (getActivity() == null) return;
        String commentTxt = commentEditText.getText().toString();
        Utils.hideKeyboard(getActivity());
        if (new StorageUtil(getContext()).isLoggedIn()) {
            if (!commentTxt.trim().equals("")) {
                addComment(commentTxt);
                commentEditText.setText("");
            }
        } else {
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

    /**
     * With an existing offline copy a confirm dialog removes the local download, asks the server
     * to delete it and resets the button at once, without waiting for the server's answer, which
     * only picks the toast. Without a copy it falls through to downloadLayoutClicked.
     */
    @OnClick({R.id.downloadedImg, R.id.downloadImg})
    void downloadedImgClicked() {
        if (getContext() == null) return;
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

    /**
     * Re-registers this fragment as delegate, then sends subscribe or unsubscribe depending on the
     * current flag; onSubscribeCompleted updates the button.
     */
    private void subscribe() {
        apiRequests.setVideoCommentsDelegate(this);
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

    /**
     * Bookmarks use videoId, while other actions use entityId; the result arrives in
     * onBookmarkCompleted.
     */
    public void bookmarkVideo() {
        if (videoData.bookmarked)
            apiRequests.unbookmarkVideo(getContext(), videoData.videoId);
        else
            apiRequests.bookmarkVideo(getContext(), videoData.videoId);
    }

    /**
     * Toggling visibility forces the line view to lay out again.
     */
    public void showHideLine() {
        try {
            linjaView.setVisibility(View.GONE);
            linjaView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private boolean hasErrorState() {
        return videoData.error != null && videoData.error.state;
    }

    private boolean hasPoll() {
        return videoData.pollModel != null;
    }



    /**
     * Fills every info view from videoData. It sets up the poll, autoplay switch, counts, like and
     * dislike icons, bookmark and subscribe state, download state, season menu, description, extra
     * description, channel and related list, then picks tabs for the orientation. Unless the
     * refresh came from the player, it ends by restarting the network listener and live SignalR,
     * scrolling to the top and hiding the loader.
     */
    void initView() {
        if(getContext() == null || videoData == null)return;
        ///////####################################################/////////////
        if (hasPoll()) {
            setupPoll(videoData.pollModel, true);
        }
        else
            pollLayoutContainer.setVisibility(View.GONE);
        ///////####################################################/////////////
        recommendedTxt.setText(Utils.localizations.appRelatedVideos);
        commentsAdapterDelegateListener = new CommentsAdapterDelegateListener();
        autoplay_switch.setChecked(new StorageUtil(getContext()).loadAutoPlayState());

        // The switch state is stored before analytics run, so the choice persists even if logging
        // fails.
        autoplay_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getContext() != null){
                new StorageUtil(getContext()).storeAutoPlayState(isChecked);
                new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.AUTOPLAY_CLICKED, new SendFirebaseAnalytics.FirebaseBundleCallback() {
                    @Override
                    public void onCreateBundle(Bundle parentBundle) {
                        parentBundle.putString("state",isChecked ? "on":"off");
                    }
                });
            }

        });

        if(hasErrorState()) {
            ///Error state, let's hide everything that isn't needed and not loaded
            Utils.setViewsVisibility("G", new View[]{
                    titleLayout,
                    dateLayout,
                    actionsLayout,
                    playlistContainer,
                    playlistHeader,
                    videoInfoHeaders,
                    channelLayout,
                    tabletContainer,
                    commentsLayout,
                    linjaView,
                    view2Line,
                    liveChatHeader,
                    liveReportHeader
            });
        }
        ////set video title
        videoTitleTxt.setText(videoData.title);
        ////set video date
        videoDateTxt.setText(videoData.date);
        ////set video views
        if (videoData.entityCounts.views.show) {
            viewsTxt.setText(videoData.entityCounts.views.strCount);
            Utils.setViewsVisibility("V", new View[]{
                    viewsTxt,
                    viewsEye
            });
        }
        channelNameTxt.setText("" + videoData.entityCounts.displays.count);

        //set the season model to solve the playlist selector and all of it's functionality
        if (videoData.playlistMode && videoData.allSeasons != null){
            setupPlaylist();
        }

        // A running cast session brings back the queue panel for this video.
        if (CastQueueHelper.isCasting) {
            castContainer.setVisibility(View.VISIBLE);
            // the video is casting or is connected, show queue
            setCastQueueAdapter();
        } else {
            castContainer.setVisibility(View.GONE);
        }

        if (videoData.liked) {
            videoLikeImg.setImageResource(getLikeImage(getContext(),true));
        } else {
            videoLikeImg.setImageResource(getLikeImage(getContext(),false));

        }
        ////set likes count
        videoLikeCountTxt.setText("" + videoData.entityCounts.likes.count);

        if (videoData.disliked) {
            videoDislikeImg.setImageResource(getDislikeImage(getContext(),true));
        } else {
            videoDislikeImg.setImageResource(getDislikeImage(getContext(),false));

        }
        ////set dislikes count
        videoDislikeCountTxt.setText("" + videoData.entityCounts.dislikes.count);


        ////bookmark state
        if (videoData.bookmarked) {
            videoBookmarkTxt.setText(Utils.localizations.appSaved);
        } else {
            videoBookmarkTxt.setText(Utils.localizations.appSave);
        }
        ////set subscribe and unsubscribe state
        if (videoData.content.subscribed) {
            subscribeBtn.setText(Utils.localizations.appSubscribed);
            subscribeBtn.setBackgroundResource(R.drawable.rounded_layout_orange);
            subscribeBtn.setTextColor(Color.parseColor("#cc0000"));
        } else {
            subscribeBtn.setText(Utils.localizations.appSubscribe);
            subscribeBtn.setBackgroundResource(R.drawable.button_nocolor_bg);
            subscribeBtn.setTextColor(Color.parseColor(Utils.isLightTheme(getContext()) ? "#000000" : "#FFFFFF"));
        }



        if (videoData.liveVideo) {
            // remove button from live
            downloadLayout.setVisibility(View.GONE);
        }

        // Skipped while the quality dialog is open. An offline copy shows the downloaded state;
        // the video currently downloading re-attaches this fragment as listener and shows
        // progress; any other video resets the button.
        if (getActivity() != null && getActivity() instanceof MainActivity && !((MainActivity) getActivity()).isDownloadQualitySelectDialogShown){
            EntityModel dm = ((MainActivity)getActivity()).currentDownloadingVideo;
            if (OfflineHelper.existsDownloads(videoData.entityId)){
                downloadImage.setVisibility(View.GONE);
                downloadedImg.setVisibility(View.VISIBLE);
                downloadStatusTxt.setText(Utils.localizations.appDownloaded);
            } else if (dm != null && dm.entityId.equals(videoData.entityId)){
                if (((MainActivity) getActivity()).isDownloading) {
                    ((MainActivity) getActivity()).hideTopDownloadView();
                    ((MainActivity) getActivity()).setDownloadListeners(this,this);
                    showDownloadingProgress();
                }
            } else if (!OfflineHelper.existsDownloads(videoData.entityId))resetDownloadState();
        }
        try {
            if (videoData.allSeasons != null){
                for (int i=0; i<videoData.allSeasons.Seasons.size(); i++){
                    SeasonModel sm = videoData.allSeasons.Seasons.get(i);
                    if (sm.title == null){
                        // Seasons without a title appear as the saved-videos entry; each menu
                        // entry maps to the show id and the first video of that season.
                        seasonsIDwithEntityId.put(Utils.localizations.appSavedVideos,videoData.show_id+";"+sm.videos.get(0).entityId);
                        playlistPopupMenu.getMenu().add(Utils.localizations.appSavedVideos);
                    } else {
                        seasonsIDwithEntityId.put(sm.title,videoData.show_id+";"+sm.videos.get(0).entityId);
                        playlistPopupMenu.getMenu().add(sm.title);
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();

        }
        ////set channel description
        try {
            String origString = videoData.description;
            // The last two characters are cut before HTML processing. A null or one-character
            // description throws here, and the catch hides the text and clears the layout margins.
            origString = origString.substring(0,origString.length() - 2);

            descText.setText(Utils.processHtmlString(origString));
            descText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            if (getContext() != null){
                descText.setVisibility(View.GONE);
                Utils.setMargins(getContext(), descriptionLayout, 0, 0, 0, 0);
            }
            descText.setText("");
        }
        ////set comments count
        if (videoData!=null&&videoData.entityCounts!=null&&
                videoData.entityCounts.comments != null &&
                videoData.entityCounts.comments.count != null &&
                Utils.localizations.appCommentsPlural != null &&
                Utils.localizations.appCommentsSingular != null){
            // Any count of 1 or less, 0 included, uses the singular text; "{0}" in the localized
            // string is replaced by the number.
            if(videoData.entityCounts.comments.count>1){
                commentsCountTxt.setText(Utils.localizations.appCommentsPlural.replace("{0}","" + videoData.entityCounts.comments.count));
            }else{
                commentsCountTxt.setText(Utils.localizations.appCommentsSingular.replace("{0}","" + videoData.entityCounts.comments.count));
            }


        }

        if(hasExtraDescription()){
            try{
                extraDescriptionWebView.getSettings().setJavaScriptEnabled(true);
                try{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        extraDescriptionWebView.getSettings().setMixedContentMode(
                                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                } catch (Exception e){
                    e.printStackTrace();
                }
                extraDescriptionTitleTxt.setText(Utils.localizations.appExtraDescriptionTitle);
                // Html.fromHtml decodes the stored text once, and the resulting plain text is
                // loaded into the web view as HTML, with JavaScript on and mixed content allowed
                // from Lollipop upward.
                Spanned spanned = Html.fromHtml(videoData.videoExtraModel.extraDescription);
                extraDescriptionWebView.loadData(spanned.toString(), "text/html", "UTF-8");

                extraDescriptionWebView.setVisibility(View.VISIBLE);
                extraDescriptionLayout.setVisibility(View.VISIBLE);
                extraDescriptionLayout.setOnClickListener(v-> {
                    if (extraDescriptionWebView.getVisibility() == View.GONE) {
                        extraDescriptionArrowImg.setRotation(270);
                        expand(extraDescriptionWebView);
                    } else {
                        collapse(extraDescriptionWebView);
                        extraDescriptionArrowImg.setRotation(90);
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }

        } else {
            extraDescriptionLayout.setVisibility(View.GONE);
        }
        ////set channel name
        channelNameTxt.setText(videoData.content.title);
        if(videoData.content == null || videoData.content.tags == null || videoData.content.tags.trim().isEmpty()){
            channelInfoTxt.setVisibility(View.GONE);
        }else{
            channelInfoTxt.setText(videoData.content.tags);
        }
        ////set channel image
        channelImg.setImageURI(Uri.parse(videoData.content.thumbnail));

        if(getContext() != null && new StorageUtil(getContext()).loadUserDetails() != null && new StorageUtil(getContext()).loadUserDetails().profile != null && new StorageUtil(getContext()).loadUserDetails().profile.userAvatar != null){
            commentOwnerImg.setImageURI(Uri.parse(new StorageUtil(getContext()).loadUserDetails().profile.userAvatar));
        }
        // Visibility 0 is View.VISIBLE.
        Utils.setViewsVisibility(0,new View[]{relatedLayoutContainer,videoInfoSwitcherLayout });
        setupRelated();
        onRelatedSelect();

        ///////####################################################/////////////
        ////now set the viewing of related or comments depending on orientation
        if (isLandscape()) {
            showCommentsAndRelatedLandscape();
        }
        infoContainer.setVisibility(View.VISIBLE);
        hasLiveVideoCounts = videoData.entityCounts.views.show;
        hasLiveComments = videoData.entityCounts.comments.show;
        // With comments on, the quiz list keeps 20 dp of bottom padding; without them it keeps 180
        // dp.
        if(hasLiveComments){
            commentsSelectorLayout.setVisibility(View.VISIBLE);
            dynamicQuizContainer.setPadding(0,0,0, getPixelFromDP(20));
        }else{
            commentsSelectorLayout.setVisibility(View.INVISIBLE);
            dynamicQuizContainer.setPadding(0,0,0, getPixelFromDP(180));
        }

        ////skip the live setup while the info is being updated from the player
        if (isUpdatingVideoInfoFromPlayer) return;


        if(getActivity()!=null)
            startNetworkListener(getActivity());
        // Any previous hub is stopped before startLiveSignalR creates a new one.
        if (videoSignalR != null)
            videoSignalR.stopLiveVideoSignalR();
        startLiveSignalR(hasLiveVideoCounts,hasLiveComments);

        if(getActivity()!=null) {
            infoScroller.smoothScrollTo(0,0);
            ((MainActivity) getActivity()).mallLoader(false);
        }
        ///////####################################################/////////////
    }

    private boolean hasExtraDescription(){
        return videoData != null && videoData.videoExtraModel != null && videoData.videoExtraModel.extraDescription != null && !videoData.videoExtraModel.extraDescription.isEmpty();
    }

    private void startNetworkListener(Activity activity){
        if(activity instanceof MainActivity)
            ((MainActivity)activity).registerLiveCommentsNetworkChangeReceiver();
    }

    private void stopNetworkListener(Activity activity){
        if(activity instanceof MainActivity)
            ((MainActivity)activity).unRegisterLiveCommentsNetworkChangeReceiver();
    }


    /**
     * Opens the hub on a background task, first requesting the top comments. With live viewers it
     * also listens for live stream events; with comments only it connects with the live flag
     * false. Then it hides comments or sets the soft input mode to follow focus in the comment
     * field.
     */
    public void startLiveSignalR(boolean liveViewers, boolean liveComments){
        if(liveViewers){
            Utils.createAsyncTask(() -> {
                getTopComments();
                videoSignalR = new VideoSignalR();
                videoSignalR.startLiveViewersSignalR(getContext(), videoData.entityIdEncoded, videoData.entityId,videoData.liveVideo);
                videoSignalR.addLiveStreamDelegate(this);
                videoSignalR.addHubCommentsDelegate(this);
            });
        }else if(liveComments){
            Utils.createAsyncTask(() -> {
                getTopComments();
                videoSignalR = new VideoSignalR();
                videoSignalR.startLiveViewersSignalR(getContext(), videoData.entityIdEncoded, videoData.entityId,false);
                videoSignalR.addHubCommentsDelegate(this);
            });
        }
        if(!hasCommentsEnabled()){
            commentsLayout.setVisibility(View.GONE);
        }else{
            commentEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if( getActivity() instanceof  MainActivity)
                    if(hasFocus)
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    else
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            });
        }
    }


    private boolean hasCommentsEnabled(){
        return hasLiveComments;
    }

    /**
     * Called from the hub with a viewer count; the UI work runs on the UI thread and shows "count
     * + live views" with the blinking marker.
     */
    @Override
    public void onLiveVideoViewerReceived(String message) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.live_red_blink);
        if( getActivity() instanceof MainActivity){
            getActivity().runOnUiThread(()-> {
                try {
                    liveViewsTxt.setText(message+ " " +
                            Utils.localizations.appLiveViews);
                    liveViewsTxt.setVisibility(View.VISIBLE);
                    liveIndicatorImg.startAnimation(anim);
                    liveIndicatorImg.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

    }

    /**
     * A successful status change reloads the player with the new source; otherwise the player is
     * released with the server's message when one is given.
     */
    @Override
    public void onLiveStatusChanged(JsonObject message) {
        try {
            LiveStatusChangeModel liveStatusChangeModel = new Gson().fromJson(message, LiveStatusChangeModel.class);

            if(liveStatusChangeModel == null)return;

            if(liveStatusChangeModel.success){
                if(getActivity() instanceof MainActivity)
                    ((MainActivity)getActivity()).reInitVideoPlayerWithNewVideoSource(liveStatusChangeModel.videoSource);
            }else{
                if(getActivity() instanceof MainActivity && liveStatusChangeModel.message != null)
                    ((MainActivity)getActivity()).releasePlayerOnError(liveStatusChangeModel.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reschedules itself before doing any work, so the loop continues even when a tick returns
     * early: every 700 ms with the quiz open, else 1500 ms. A tick does nothing while the user
     * reads older comments, a page is loading or the keyboard is open; otherwise it moves the
     * first queued comment to the top of the list and raises the count.
     */
    private void checkForComments() {
        commentsHandler.postDelayed(checkForCommentsRunnable,isQuizExpanded?700:1500);
        onUI( ()-> {
            if (disableNewCommentsIfUserReading || disableAddingComments || Consts.isKeyboardOpen) return;
            clearEditTextFocusOwnNewCommentsState();
            if (getActivity() == null) return;
            if (commentsToAdd != null && commentsToAdd.size() > 0) {
                CommentsModel cm = commentsToAdd.get(0);
                commentsToAdd.remove(0);
                // After 350 ms the list is capped: with more than 25 items the last one is
                // dropped, or the one before it when the last is being replied to, and its id
                // leaves commentsHistory too. With 26 items, one is removed.
                Utils.createTimer(getActivity(), 350, () -> {
                    if (commentsList.size() > 25) {
                        CommentsModel lcm = commentsList.get(commentsList.size() - 1);
                        int lastIndex = commentsList.size();
                        if (lcm.getId() == currentReplyCommentId) {
                            lcm = commentsList.get(commentsList.size() - 2);
                            lastIndex = commentsList.size();
                        }
                        commentsHistory.remove(lcm.getId());
                        commentsList.remove(lcm);
                        if(commentsController != null)
                            commentsController.setItemComments(commentsList);
                    }
                });
                if (videoData != null && videoData.entityCounts != null &&
                        videoData.entityCounts.comments != null &&
                        videoData.entityCounts.comments.count != null) {
                    videoData.entityCounts.comments.count++;
                }
                setCommentsCounts();

                commentsList.add(0,cm);
                commentsHistory.put(cm.getId(),cm);

                if(commentsController != null)
                    commentsController.setItemComments(commentsList);
                Utils.setViewsVisibility(0,new View[]{commentsRecycler});
            }
        });
    }

    // </editor-fold>

    public enum COMMENT_STATE {
        NONE,
        TOP,
        COMMENT
    }

    /**
     * Applies a top-comments update from the hub. An empty list hides the section; with the
     * keyboard open the controller update waits for the layout listener. Entries of the previous
     * top set leave the regular list, the new set is marked top and recorded in commentsHistory,
     * and the last one is flagged as the header's last item.
     */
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
        // The title is shown after 500 ms, once the controller has had time to render.
        Utils.createTimer(getActivity(), 500, () -> Utils.setViewsVisibility(comments.size() > 0 ? View.VISIBLE : View.GONE, topCommentsTxt));


    }

    /**
     * Two scroll sources page comments: the quiz list when it cannot scroll further down, and the
     * info scroller when it comes within 900 px of the comments list bottom. With the list bottom
     * at 3000 px, a page is requested once scrollY reaches 2100. Both recompute the reading flag
     * that pauses live inserts.
     */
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

    /**
     * Runs only with the comments tab selected and more pages left; isCommentLoading lets one page
     * request out at a time and onCommentsCompleted clears it.
     */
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

    /**
     * Seeing the first item asks for the next upward page and seeing the last asks for the next
     * downward page.
     */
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

    /**
     * Requests a season page and inserts its videos before the list for negative pages or after it
     * for positive ones. The page counters advance as soon as a request is sent, not when it
     * answers, so the first upward calls ask for -1, then -2. An empty page turns off that
     * direction.
     */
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


    /**
     * Same singular and plural rule as initView; missing localizations or counts are caught and
     * printed.
     */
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

    /**
     * With the keyboard closed, drops focus from the reply field and the main comment field before
     * a list change.
     */
    private void clearEditTextFocusOwnNewCommentsState() {
        if (Consts.isKeyboardOpen)
            return;
        if (currentReplyEditText != null) currentReplyEditText.clearFocus();
        commentEditText.clearFocus();
    }


    /**
     * Adds operation (+1 or -1) to the like or dislike count and clamps at zero; a count of 0 with
     * -1 stays 0.
     */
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

    // Reschedules itself every 10 seconds and refreshes the dates of the loaded comments
    private void updateCommentDates() {
        // Stops while a quiz fragment exists. Every call posts another run in 10 seconds and
        // copies changed dates from the first page into matching comments already in commentsList,
        // matched by the model's equals.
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

    /**
     * Posts only while attached to MainActivity; otherwise the runnable is dropped.
     */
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

    /**
     * Called from the hub. The user's own comment, matched by id with myAddedComment, jumps to the
     * front of the queue and becomes deletable; other comments join the end unless already queued.
     * Both paths start another date-refresh cycle.
     */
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

    /**
     * Looks up the id in commentsHistory and reports whether it is a top comment, a regular
     * comment or unknown.
     */
    private COMMENT_STATE getCommentTypeIfExists(int commentId) {
        if (commentsHistory.containsKey(commentId)) {
            CommentsModel commentItem = commentsHistory.get(commentId);
            if (commentItem != null && commentItem.isTopComment())
                return COMMENT_STATE.TOP;
            return COMMENT_STATE.COMMENT;
        } else
            return COMMENT_STATE.NONE;
    }

    /**
     * Removes the comment from whichever list holds it and from commentsHistory. The total count
     * drops even for ids this view never loaded.
     */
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

    /**
     * Marks the user's own reply deletable, finds the parent comment in its list, and adds the
     * reply and raises the reply count only if the reply is not already there. The controller of
     * the list that holds the parent is then refreshed.
     */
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

    /**
     * Removes the reply from its parent and lowers the reply count, never below zero. A parent
     * without loaded replies only has its count lowered.
     */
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

    /**
     * Applies a hub like or dislike change to a comment in place; the controllers are not
     * refreshed here.
     */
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

    /**
     * Finds the reply inside its parent by building a CommentsModel from replyId and relying on
     * equals, then adjusts its counts.
     */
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

            if (videoData.entityCounts != null && videoData.entityCounts.comments != null && videoData.entityCounts.comments.count != null
                    && videoData.entityCounts.comments.count == 0) {
                commentsRecycler.setVisibility(View.GONE);
            }

            // Pages are merged without duplicates: ids already in commentsHistory keep their
            // stored model, and items already in the list are skipped.
            for (CommentsModel item : allComments.comments) {
                if (!commentsHistory.containsKey(item.getId())) {
                    commentsHistory.put(item.getId(), item);
                }
                if (!commentsList.contains(item)) {
                    commentsList.add(item);
                }
            }
            if (mPage >= 1 && commentsController != null) {
                commentsController.setItemComments(commentsList);
            }

            // Page 0 creates the comments controller and its recycler setup; later pages only
            // refresh the existing controller.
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
                        infoScroller.scrollTo(0, viewDetector.getTop() + Utils.getPixelFromDP(getContext(), 225));
                    }
                    Consts.CURRENT_ACTION_ID = 0;
                }
            }

            // The first page carrying mentions installs the mention adapter; later pages add only
            // candidates not yet in commentMentions.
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

        }

        // Adding comments is re-enabled 1111 ms after any page >= 1 response. The TimerTask runs
        // on a timer thread, not the UI thread, and the Timer is never cancelled.
        if (mPage >= 1) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    disableAddingComments = false;
                }
            }, 1111);
        }

        if (allComments != null && allComments.comments != null) {
            // An empty page ends paging; a null model leaves the flag unchanged.
            hasMoreComments = allComments.comments.size() != 0;
        }

        isCommentLoading = false;
        Utils.setViewsVisibility(View.GONE, commentsProgress);
    }

    /**
     * Before the adapter exists the whole list is returned; afterwards only items not already in
     * commentMentions are.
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

    /**
     * Both listeners record the pick under first name plus last name, the text typed after @, so
     * addComment can rewrite it.
     */
    private void initCommentMentions() {
        commentEditText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                MentionModel selected = (MentionModel) commentEditText.getMentionAdapter()
                        .getItem(i);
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

    /**
     * Fills the static labels from the current localization set.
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

    private void initFontSettings() {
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
        // The title selects a "showId;entityId" entry from seasonsIDwithEntityId, for example
        // "12;345" gives seasonId 12 and entity 345, and the parsed ids open the playlist there.
        playlistPopupMenu.setOnMenuItemClickListener(menuItem -> {
            String[] seasonAndEntityId = seasonsIDwithEntityId.get(menuItem.getTitle()).split(";");
            int seasonId = Integer.parseInt(seasonAndEntityId[0]);
            int videoEntityId = Integer.parseInt(seasonAndEntityId[1]);
            if (getActivity() != null) {
                // No stored positions: the playlist takes the season that the answer marks as selected.
                ((MainActivity) getActivity()).openVideowithPlaylist(videoEntityId, seasonId, -1, -1, null);
            }
            return false;
        });
    }

    /**
     * Builds the season list. Positions come from the activity's static indexes; when either is -1
     * the selected season, or else the first, and the playing video are found and written back.
     * Null entries are dropped before the adapter is built, and the header shows the playing
     * video's order over the season total.
     */
    private void setupPlaylist() {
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
            // Null entries are removed in place, so the model's season list changes too.
            videoData.allSeasons.Seasons.get(seasonPosition).videos.removeAll(Collections.singleton(null));

            ArrayList<EntityModel> items = videoData.allSeasons.Seasons.get(seasonPosition).videos;
            playlistVideosAdapter = new PlaylistAdapter(getContext(),
                    getActivity(),
                    videoData.allSeasons.PlayingVideoId,
                    items, relatedGridNumber == 2,
                    nowPlayingPosition -> {
                        // A tap resets the load-more counters and opens the tapped video, either
                        // as a saved video or within the playlist.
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
            // The header number is the video's order field, not its list position; it is -1 when
            // the order is missing.
            videoIdx = items.get(playlistVideosAdapter.getCurrentVideoPlayingPosition()).order != null ? items.get(videoIdx).order : -1;
            videoMaxCount = videoData.allSeasons.Seasons.get(seasonPosition).totalVideos != null ? videoData.allSeasons.Seasons.get(seasonPosition).totalVideos : -1;

            // set season videos
            playlistRecycler.setAdapter(playlistVideosAdapter);
            playlistRecycler.setLayoutManager(new GridLayoutManager(getContext(), relatedGridNumber, RecyclerView.VERTICAL, false));
            playlistRecycler.setHasFixedSize(true);
        }
        hasPlaylist = true;

        // Display headers
        playlistCountTxt.setText(String.format(Locale.US, "%d/%d", videoIdx, videoMaxCount));
        playlistTitleTxt.setText(videoData.allSeasons.SerieTitle);
        showPlaylistImg.setRotation(90);
        Utils.setViewsVisibility(View.VISIBLE, playlistHeader, videoInfoHeaders);
    }

    @OnClick(R.id.castContainerExpanderImg)
    void onCastQueueExpanderClick() {

        if (castExpandableLayout.getVisibility() == View.VISIBLE) {
            collapse(castExpandableLayout);
            castContainerExpanderImg.setRotation(90);
        } else {
            expand(castExpandableLayout);
            castContainerExpanderImg.setRotation(270);
        }
    }

    /**
     * Marks casting globally and builds the queue from the current adapter's items, or from an
     * empty list when there is none.
     */
    @Override
    public void onCastConnected() {
        CastQueueHelper.isCasting = true;
        initCastQueueHelper(CastQueueHelper.getCastQueueAdapter() == null ?
                new ArrayList<>() : CastQueueHelper.getCastQueueAdapter().getItems());
        castContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCastDisconnected() {
        CastQueueHelper.stopCasting();
        castContainer.setVisibility(View.GONE);
    }

    /**
     * A queue item change redraws the whole panel for the new video through viewCreated.
     */
    private void initCastQueueHelper(ArrayList<VideoModel> items) {
        CastQueueHelper.initCastQueue(getActivity(), getContext(), items, new IHelper.CastInfoQueueDelegate() {
            @Override
            public void onItemChanged(VideoModel videoModel) {
                currentCastingVideoTitleTxt.setText(videoModel.title);
                castQueueSizeTxt.setText(CastQueueHelper.getCurrentPlayingAndSize());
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

    /**
     * Binds the shared queue adapter only when CastQueueHelper already has one.
     */
    private void setCastQueueAdapter() {
        if (CastQueueHelper.getCastQueueAdapter() != null) {
            currentCastingVideoTitleTxt.setText(videoData.title);
            castQueueSizeTxt.setText(CastQueueHelper.getCurrentPlayingAndSize());
            castQueueRecycler.setAdapter(CastQueueHelper.getCastQueueAdapter());
            castQueueRecycler.setNestedScrollingEnabled(true);
            castQueueRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false));

        }
    }

    /**
     * Back to the first page in both directions, so a newly opened video can page again.
     */
    public void resetPlaylistLoadMoreValues() {
        isTopLoadMoreDisabled = false;
        isBottomLoadMoreDisabled = false;
        seasonTopPageCount = -1;
        seasonBottomPageCount = 1;
    }

    /**
     * Builds the related grid, two columns on any tablet. A tap logs an inserted next track when
     * analytics are connected and nothing is casting, then opens the video; the more button opens
     * the activity's download options.
     */
    private void setupRelated() {
        relatedGridNumber = Utils.isTablet() ? 2 : 1;

        relatedDownloadsAdapter = new DownloadsAdapter(getContext(), videoData.related, true,
                relatedGridNumber == 2, true, new DownloadsAdapter.ItemClickListener() {
            @Override
            public void onMoreClick(int pos) {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).showSavedSettings("download", relatedDownloadsAdapter.getItem(pos),
                            relatedDownloadsAdapter.getItem(pos).shareUrl);
            }

            @Override
            public void onItemClick(EntityModel entityModel, int position) {
                if (getActivity() != null) {
                    if (((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting) {
                        if (videoData != null) {
                            ((MainActivity) getActivity()).signalRAnalytics.sendInsertTrack(videoData.entityId, "nextVideo");
                            if (((MainActivity) getActivity()).videoPlayerFragment != null)
                                VideoPlayer.isNextVideoInserted = true;
                        }
                    }

                    if (relatedDownloadsAdapter != null && entityModel != null)
                        ((MainActivity) getActivity()).openVideoNoThumbnail(new EntityModel(entityModel.entityId, ""),
                                entityModel.serieId, false);
                }
            }
        });

        relatedVideosRecycler.setAdapter(relatedDownloadsAdapter);
        relatedVideosRecycler.setLayoutManager(new GridLayoutManager(getContext(), relatedGridNumber, GridLayoutManager.VERTICAL, false));
        relatedVideosRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Ignored without an entity id; the answer arrives in onCommentsCompleted.
     */
    private void getComments(int pageNumber) {
        if (videoData != null && videoData.entityId != null)
            apiRequests.getComments(getContext(), videoData.entityId, pageNumber);
    }

    /**
     * Callbacks from comment rows: redraws the count text, opens badge details, and records the
     * active reply field and the user's own reply id.
     */
    private class CommentsAdapterDelegateListener implements IHelper.CommentsAdapterDelegate {

        @Override
        public void updateCommentsCountView() {

            try {
                if (videoData.entityCounts.comments.count > 1) {
                    commentsCountTxt.setText(Utils.localizations.appCommentsPlural
                            .replace("{0}", videoData.entityCounts.comments.count + ""));
                } else {
                    commentsCountTxt.setText(Utils.localizations.appCommentsSingular
                            .replace("{0}", videoData.entityCounts.comments.count + ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onBadgeClick(ArrayList<AwardModel> awardsList, int ownerId) {
            if (getActivity() != null && getContext() != null) {
                ((MainActivity) getActivity()).showBadgeDetails(awardsList, ownerId);
            }
        }

        @Override
        public void onEditTextChanged(EditText editText, int commentId) {
            currentReplyEditText = editText;
            currentReplyCommentId = commentId;
        }

        @Override
        public void notifyReplyAdded(int commentId) {
            myAddedReplyId = commentId;
        }

    }

    /**
     * Creates the top comments controller once, then requests the top comments. Whatever the
     * answer, it then requests the next regular page, which is how page 0 is first loaded.
     */
    private void getTopComments() {

        if (videoData != null && videoData.entityId != null) {

            if (topCommentsController == null) {
                if (commentsAdapterDelegateListener == null)
                    commentsAdapterDelegateListener = new CommentsAdapterDelegateListener();

                if (getActivity() != null && getChildFragmentManager() != null) {

                    if (repliesContainerDialog != null) {
                        if (videoData != null && videoData.entityId != null && commentsAdapterDelegateListener != null) {
                            topCommentsController = new CommentsController(repliesContainerDialog, true, videoData.entityId, getActivity(), getChildFragmentManager(), commentsAdapterDelegateListener);
                        }
                    }
                }
            }

            apiRequests.getTopComments(getContext(), videoData.entityId, (isSuccess, response, message) -> {

                if (isSuccess && response != null && topCommentsController != null) {
                    topCommentsRecycler.setController(topCommentsController);
                    topCommentsRecycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false));
                    topCommentsRecycler.setNestedScrollingEnabled(false);

                    initTopComments(response.comments);
                } else {
                    topCommentsTxt.setVisibility(View.GONE);
                    topCommentsRecycler.setVisibility(View.GONE);
                }

                getComments(commentPage++);

            });
        }
    }

    @OnClick(R.id.commentCountBox)
    void onCommentCountClick() {
        if (getActivity() instanceof MainActivity) {
            Utils.hideKeyboard(getActivity());
        }
    }

    /**
     * Keeps the created comment so onHubNewComment can recognise it. If the hub already queued it,
     * the queued copy is marked deletable now and the reference cleared.
     */
    @Override
    public void onCommentAdded(boolean isSuccess, CommentResponseModel response, String message) {
        if (isSuccess && response != null) {
            if (response.success) {
                if (response.result != null) {
                    myAddedComment = response.result;
                    if (commentsToAdd.contains(myAddedComment))
                        try {
                            commentsToAdd.get(commentsToAdd.indexOf(myAddedComment)).setCanDelete(true);
                            myAddedComment = null;
                        } catch (Exception e) {
                        }
                }
            } else {
                if (getContext() != null && response.message != null) {
                    Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * isLiked is the action that was sent. A server refusal shows its message and undoes the
     * optimistic change; a refused unlike, for example, restores liked and adds one back. A failed
     * request undoes the same way and sends the user to login. In every case the model is synced
     * to the activity and the next tap is allowed.
     */
    @Override
    public void onLikeCompleted(boolean isSuccess, ActionResponseModel actionResponseModel, String message, boolean isLiked) {
        if (isAdded() && isVisible()) {
            if (isSuccess) {
                if (actionResponseModel.success) {
                    try {
                        new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(isLiked ? BrilalorAnalyticsEnum.VIDEO_LIKE_CLICKED : BrilalorAnalyticsEnum.VIDEO_UNLIKE_CLICKED,
                                new HashMap<String, String>() {{
                                    put("VideoName", videoData.title);
                                    put("EntityId", videoData.entityId + "");
                                }});
                    } catch (Exception e) { e.printStackTrace(); }

                    if (videoLikeCallback != null) {
                        videoLikeCallback.onVideoLiked(isLiked);
                    }
                } else {
                    if (getContext() != null && actionResponseModel.message != null)
                        Toast.makeText(getContext(), actionResponseModel.message, Toast.LENGTH_SHORT).show();

                    if (!isLiked) {
                        videoLikeImg.setImageResource(getLikeImage(getContext(), true));
                        videoData.entityCounts.likes.count = videoData.entityCounts.likes.count + 1;
                        videoLikeCountTxt.setText(videoData.entityCounts.likes.count + "");
                        videoData.liked = true;
                    } else {
                        videoLikeImg.setImageResource(getLikeImage(getContext(), false));
                        videoData.entityCounts.likes.count = videoData.entityCounts.likes.count - 1;
                        videoLikeCountTxt.setText(videoData.entityCounts.likes.count + "");
                        videoData.liked = false;
                    }
                }
                requestStatus = false;
            } else {
                if (!isLiked) {
                    videoLikeImg.setImageResource(getLikeImage(getContext(), true));
                    videoData.entityCounts.likes.count = videoData.entityCounts.likes.count + 1;
                    videoLikeCountTxt.setText(videoData.entityCounts.likes.count + "");
                    videoData.liked = true;
                } else {
                    videoLikeImg.setImageResource(getLikeImage(getContext(), false));
                    videoData.entityCounts.likes.count = videoData.entityCounts.likes.count - 1;
                    videoLikeCountTxt.setText(videoData.entityCounts.likes.count + "");
                    videoData.liked = false;
                }
                if (getActivity() != null)
                    ((MainActivity) getActivity()).redirect2Login();
            }
            if (getActivity() != null)
                ((MainActivity) getActivity()).syncVideoData(videoData, false);
            isActionRequesting = false;
        }
    }

    public int getLikeImage(Context context, boolean liked) {
        return Utils.getDrawable(context ,liked? 35: 36);
    }

    public int getDislikeImage(Context context, boolean disliked) {
        return Utils.getDrawable(context, disliked? 18 : 19);
    }


    /**
     * Mirror of onLikeCompleted for the dislike state and count.
     */
    @Override
    public void onDislikeCompleted(boolean isSuccess, ActionResponseModel actionResponseModel, String message, boolean isDisliked) {
        if (isAdded() && isVisible()) {
            if (isSuccess) {
                if (actionResponseModel.success) {
                    try {
                        new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(
                                isDisliked ? BrilalorAnalyticsEnum.VIDEO_DISLIKE_CLICKED : BrilalorAnalyticsEnum.VIDEO_UNDISLIKE_CLICKED, new HashMap<String, String>() {
                                    {
                                        put("VideoName", videoData.title);
                                        put("EntityId", videoData.entityId + "");
                                    }
                                });
                    } catch (Exception e){ e.printStackTrace();}

                    if (videoDislikeCallback != null)
                        videoDislikeCallback.onVideoDisliked(isDisliked);

                } else {
                    if (getContext() != null && actionResponseModel.message != null) {
                        Toast.makeText(getContext(), actionResponseModel.message, Toast.LENGTH_SHORT).show();
                    }
                    if (!isDisliked) {
                        videoDislikeImg.setImageResource(getDislikeImage(getContext(),true));
                        videoData.entityCounts.dislikes.count = videoData.entityCounts.dislikes.count + 1;
                        videoDislikeCountTxt.setText(videoData.entityCounts.dislikes.count + "");
                        videoData.disliked = true;
                    } else {
                        videoDislikeImg.setImageResource(getDislikeImage(getContext(),false));
                        videoData.entityCounts.dislikes.count = videoData.entityCounts.dislikes.count - 1;
                        videoDislikeCountTxt.setText(videoData.entityCounts.dislikes.count + "");
                        videoData.disliked = false;
                    }
                }

                requestStatus = false;
            } else {
                if (!isDisliked) {
                    videoDislikeImg.setImageResource(getDislikeImage(getContext(),true));
                    videoData.entityCounts.dislikes.count = videoData.entityCounts.dislikes.count + 1;
                    videoDislikeCountTxt.setText(videoData.entityCounts.dislikes.count + "");
                    videoData.disliked = true;
                } else {
                    videoDislikeImg.setImageResource(getDislikeImage(getContext(),false));
                    videoData.entityCounts.dislikes.count = videoData.entityCounts.dislikes.count - 1;
                    videoDislikeCountTxt.setText(videoData.entityCounts.dislikes.count + "");
                    videoData.disliked = false;
                }
                if (getActivity() != null)
                    ((MainActivity) getActivity()).redirect2Login();
            }
            if (getActivity() != null)
                ((MainActivity) getActivity()).syncVideoData(videoData, false);
            isActionRequesting = false;
        }
    }

    /**
     * Acts only on a successful request with a success body: the label and flag follow the new
     * state, and a new bookmark shows a notification that links to the account page. A failed
     * request sends the user to login.
     */
    @Override
    public void onBookmarkCompleted(boolean isSuccess, ActionResponseModel actionResponseModel, String message, boolean isBookmarked) {
        if (isAdded() && isVisible()) {
            if (isSuccess) {
                if (getActivity() != null && actionResponseModel.success) {
                    if (isBookmarked) { //bookmarked
                        videoBookmarkTxt.setText(Utils.localizations.appSaved);
                        videoData.bookmarked = true;
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).bookmarkVideo(false);
                            ((MainActivity) getActivity()).showInAppNotification(Utils.localizations.appAddedToFavorites, Utils.localizations.appView, 3,
                                    view -> ((MainActivity) getActivity()).redirect2Account());
                        }
                    } else {  //unbookmarked
                        videoBookmarkTxt.setText(Utils.localizations.appSave);
                        if (getActivity() != null)
                            ((MainActivity) getActivity()).bookmarkVideo(false);
                        videoData.bookmarked = false;
                    }
                }

            } else {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).redirect2Login();
            }
        }
    }


    /**
     * Updates the subscribe button text, background and colour and the flag after a confirmed
     * change; a failed request sends the user to login.
     */
    @Override
    public void onSubscribeCompleted(boolean isSuccess, ActionResponseModel actionResponseModel, String message, boolean isSubscribed) {
        if (isAdded() && isVisible()) {
            if (isSuccess) {
                if (actionResponseModel.success) {
                    if (isSubscribed) { //subscribed

                        subscribeBtn.setText(Utils.localizations.appSubscribed);
                        videoData.content.subscribed = true;
                        subscribeBtn.setBackgroundResource(R.drawable.rounded_layout_orange);
                        subscribeBtn.setTextColor(Color.parseColor("#cc0000"));
                    } else { //unsubscribed

                        subscribeBtn.setText(Utils.localizations.appSubscribe);
                        videoData.content.subscribed = false;
                        subscribeBtn.setBackgroundResource(R.drawable.button_nocolor_bg);
                        subscribeBtn.setTextColor(Color.parseColor(Utils.isLightTheme(getContext()) ? "#000000" : "#FFFFFF"));
                    }
                }

            } else {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).redirect2Login();
            }
        }
    }

    @Override
    public void onDownloadLinkCompleted(boolean isSuccess, HashMap<String, String> multipleForDownload, String errorMessage) {
    }

    @Override
    public void onCommentDeleted(boolean isSuccess, CommentResponseModel response, String message, String notificationUserId, int commentId) {

    }


    /**
     * Shows the plain download button with its label and forces a relayout of the download area.
     */
    public void resetDownloadState() {
        downloadedImg.setVisibility(View.GONE);
        downloadRelativeLayout.setVisibility(View.GONE);
        downloadImage.setVisibility(View.VISIBLE);
        downloadStatusTxt.setVisibility(View.VISIBLE);
        downloadStatusTxt.setText(Utils.localizations.appDownload);
        downloadStatusTxt.invalidate();
        downloadStatusTxt.requestLayout();
        downloadLayout.invalidate();
        downloadLayout.requestLayout();
    }

    /**
     * Shows the downloaded icon and label and hides the download button and progress.
     */
    public void updateDownloadState() {

        Utils.setViewsVisibility(View.VISIBLE, downloadedImg, downloadStatusTxt);
        Utils.setViewsVisibility(View.GONE, downloadImage, downloadRelativeLayout);

        Utils.setLocalizationText(downloadStatusTxt, Utils.localizations.appDownloaded, null);

        downloadLayout.invalidate();
        downloadLayout.requestLayout();
    }

    /**
     * Stops the comment insert loop and the date refresh and marks the hub for a rebuild on
     * resume.
     */
    @Override
    public void onPause() {
        Utils.pauseAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);

        commentsHandler.removeCallbacks(checkForCommentsRunnable);

        commentDateUpdateHandler.removeCallbacks(commentDateUpdateRunnable);

        hasPausedSignalRComments = true;


        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Running the loop once restarts it, since each run schedules the next.
        checkForCommentsRunnable.run();

        // The hub is rebuilt only if one existed before the pause.
        if (videoSignalR != null && hasPausedSignalRComments) {
            videoSignalR.stopLiveVideoSignalR();
            startLiveSignalR(hasLiveVideoCounts, hasLiveComments);
            hasPausedSignalRComments = false;
        }

        Utils.resumeAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);
    }

    /**
     * Releases the ad, the hub, the chat and report connections and the network listener, clears
     * the static mention list and quiz flag, and restores the pan input mode.
     */
    @Override
    public void onDestroy() {
        Utils.destroyAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);
        if (videoSignalR != null) {
            videoSignalR.stopLiveVideoSignalR();
        }

        commentMentions.clear();

        hasMentions = false;

        hasQuiz = false;

        closeChatAndReportsSignalRConnection();

        if (getActivity() != null) {
            stopNetworkListener(getActivity());
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        }

        super.onDestroy();
    }

    @Override
    public void onBadgeClick(ArrayList<AwardModel> awards, int ownerId) {
        if (getActivity() != null && getContext() != null) {
            ((MainActivity) getActivity()).showBadgeDetails(awards, ownerId);
        }
    }
}
