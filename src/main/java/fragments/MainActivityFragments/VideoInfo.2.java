package fragments.MainActivityFragments;

import activity.MainActivity;
import adapters.PollAdapter;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import downloader.DownloadTracker;

import epoxy.CommentsController;
import helpers.Consts;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.signalR.ChatSignalR;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import libs.CustomScrollView;
import libs.GlideApp;

import mall.tv.R;
import models.MentionModel;
import models.PollModel;
import models.VideoModel;
import models.comments.CommentsModel;

public class VideoInfo extends Fragment implements ApiInterface.VideoInfoDelegate, ApiInterface.DownloadDelegate,
        IHelper.BadgeDelegate, ApiInterface.LiveStreamVideoDelegate, ApiInterface.HubCommentsDelegate, DownloadTracker.Listener,
        IHelper.DownloadServiceDelegate, IHelper.CastSessionDelegate {
    @BindView(R.id.channelCardView)
    CardView channelCardView;
    @BindView(R.id.commentEditText)
    SocialAutoCompleteTextView commentEditText;
    @BindView(R.id.sendLiveCommentBtn)
    ImageView sendLiveCommentBtn;
    @BindView(R.id.addYourLiveCommentEditText)
    SocialAutoCompleteTextView addYourLiveCommentEditText;
    @BindView(R.id.charLimitTxt)
    TextView charLimitTxt;
    @BindView(R.id.relatedVideosRecycler)
    RecyclerView relatedVideosRecycler;
    @BindView(R.id.playlistRecycler)
    RecyclerView playlistRecycler;
    @BindView(R.id.competitionLayout)
    ConstraintLayout competitionLayout;
    @BindView(R.id.actionsLayout)
    LinearLayout actionsLayout;
    @BindView(R.id.dateLayout)
    ConstraintLayout dateLayout;
    @BindView(R.id.descriptionLayout)
    LinearLayout descriptionLayout;
    @BindView(R.id.liveChat)
    ConstraintLayout liveChatLayout;
    @BindView(R.id.liveChatHeader)
    LinearLayout liveChatHeader;
    @BindView(R.id.liveReportHeader)
    ConstraintLayout liveReportHeader;
    @BindView(R.id.liveReportsLayout)
    ConstraintLayout liveReportsLayout;
    @BindView(R.id.liveViewsTxt)
    TextView liveViewsTxt;
    @BindView(R.id.liveIndicatorImg)
    ImageView liveIndicatorImg;
    @BindView(R.id.linjaView)
    LinearLayout linjaView;
    @BindView(R.id.channelLayout)
    ConstraintLayout channelLayout;
    @BindView(R.id.channelLayoutBanner)
    LinearLayout channelLayoutBanner;
    @BindView(R.id.extraDescriptionLayout)
    ConstraintLayout extraDescriptionLayout;
    @BindView(R.id.infoScroller)
    CustomScrollView infoScroller;
    @BindView(R.id.videoInfoSwitcherLayout)
    ConstraintLayout videoInfoSwitcherLayout;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.playlistContainer)
    public ConstraintLayout playlistContainer;
    @BindView(R.id.pollContainer)
    ConstraintLayout pollContainer;
    @BindView(R.id.quizLiveIndicatorImg)
    ImageView quizLiveIndicatorImg;
    @BindView(R.id.castLayout)
    LinearLayout castLayout;
    @BindView(R.id.repliesContainerDialogParent)
    LinearLayout repliesContainerDialogParent;
    @BindView(R.id.joinQuizConstraint)
    CardView joinQuizConstraint;
    @BindView(R.id.showPollArrowImg)
    ImageView showPollArrowImg;
    @BindView(R.id.pollStateText)
    libs.TextView pollStateText;
    @BindView(R.id.pollTitleTxt)
    libs.TextView pollTitleTxt;
    @BindView(R.id.pollImg)
    CircleImageView pollImg;
    @BindView(R.id.pollRecycler)
    RecyclerView pollRecycler;
    @BindView(R.id.pollHeaderText)
    libs.TextView pollHeaderText;
    @BindView(R.id.relatedLayoutContainer)
    LinearLayout relatedLayoutContainer;
    @BindView(R.id.pollLayoutContainer)
    LinearLayout pollLayoutContainer;
    @BindView(R.id.pollDynamicLayout)
    LinearLayout pollDynamicLayout;
    @BindView(R.id.relatedDynamicLayout)
    LinearLayout relatedDynamicLayout;
    @BindView(R.id.dynamicRecyclersLayout)
    LinearLayout dynamicRecyclersLayout;
    @BindView(R.id.dynamicHeadersLayout)
    LinearLayout dynamicHeadersLayout;
    @BindView(R.id.dynamicQuizContainer)
    RecyclerView dynamicQuizContainer;
    @BindView(R.id.dynamicQuizContainerParent)
    LinearLayout dynamicQuizContainerParent;
    @BindView(R.id.relatedCommentsLineSeperator)
    View relatedCommentsLineSeperator;
    @BindView(R.id.quizHeader)
    ConstraintLayout quizHeader;
    PollAdapter pollAdapter;
    public static boolean hasQuiz;
    public boolean isQuizExpanded = false;
    private boolean hasMentions = false;
    private HashMap<String, MentionModel> addedMentions = new HashMap<>();
    private boolean wasTopCommentUpdatedWhileKeyboardOpen;
    private int commentPage, nowPlayingPosition, relatedGridNumber;
    private View fragment_videoInfoView;
    public VideoModel videoData;
    private ChatSignalR chatAndReportSignalR;
    private ApiRequests apiRequests;
    private ArrayList<CommentsModel> topCommentsList;
    private CommentsController topCommentsController;
    private LinearLayout fullScreenBackground;

    private AdView mAdView;

    // Prepares the info view for the landscape side panel and returns its root view
    public View prepareVideoInfoForLandscape() {
        if (getContext() == null) return null;

        // A visible quiz header means a quiz is active; it is expanded before the panel is
        // returned so the side panel opens with the quiz showing.
        if (quizHeader.getVisibility() == View.VISIBLE) {
            expandQuizFromToolbar();
        }

        // When the quiz is expanded, the video metadata views were hidden for portrait; landscape
        // shows them again, and the extra description appears only if there is one.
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
                // -1 means no item is now playing, so the list falls back to the top. Any
                // exception from scrolling is ignored so preparing the panel never fails on it.
                playlistRecycler.scrollToPosition(nowPlayingPosition != -1 ? nowPlayingPosition : 0);
            } catch (Exception e) {
            }
        }

        // Returns the fragment's own root view, which the caller places into the landscape panel;
        // null only when the fragment has no context.
        return fragment_videoInfoView;
    }

    /**
     * Moves views that were reparented into the landscape right panel back into this fragment's
     * portrait containers. Each view is detached from its current parent first, because a view
     * that still has a parent cannot be added to another ViewGroup.
     */
    public void transferLandscapeViewsToPortrait(View fragmentView) {
        if (getContext() == null || fragmentView == null) {
            return;
        }

        ConstraintLayout rootView = fragmentView.findViewById(R.id.rightPanelRootView);

        if (rootView == null) return;

        LinearLayout castContainer = rootView.findViewById(R.id.castContainer);

        // The parent check skips views that were already moved back, so calling this twice does
        // not detach and re-add the same view.
        if (castContainer != null && castContainer.getParent() != null) {
            ((ViewGroup) castContainer.getParent()).removeView(castContainer);

            // The cast strip keeps whatever visibility it had in the panel.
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

        // With a quiz, only the quiz list and replies dialog are moved back; polls, chat, reports,
        // playlist and related belong to the non-quiz layout.
        if (hasQuiz) {
            RecyclerView quizRecycler = rootView.findViewById(R.id.dynamicQuizContainer);

            if (quizRecycler != null && quizRecycler.getParent() != null) {
                ((ViewGroup) quizRecycler.getParent()).removeView(quizRecycler);

                dynamicQuizContainerParent.addView(quizRecycler);

                dynamicQuizContainerParent.invalidate();

                // While the quiz list is shown in portrait, the info scroller is hidden so the
                // quiz takes its place.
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
                // Nested scrolling is turned back on and the layout params reset to match the
                // parent, replacing the params the panel used so the list fills its portrait slot.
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

                // In portrait the playlist uses a grid with relatedGridNumber columns instead of
                // the single-column list used in landscape.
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

                // Clears margins the related list carried in the landscape panel.
                Utils.setMargins(getContext(), recyclerRelated, 0, 0, 0, 0);

                relatedLayout.setVisibility(View.VISIBLE);

                relatedDynamicLayout.addView(relatedLayout);

                relatedDynamicLayout.invalidate();
            }
        }

        // An expanded quiz hides the related list and all video metadata; otherwise the tab
        // switcher is shown and the related tab is selected.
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
     * Entry point once video data arrives. Returns early without a context, data or a root view,
     * since the views below depend on them. The order matters: views and listeners are set up
     * before the quiz starts, because starting the quiz may open the landscape panel and hide the
     * loader.
     */
    public void viewCreated(VideoModel data) {
        if (getContext() == null || data == null || fragment_videoInfoView == null) return;

        videoData = data;

        initLocalizationsAndViews();

        initFontSettings();

        fullScreenBackground = fragment_videoInfoView.findViewById(R.id.fullScreenBackground);

        // The special full-screen background applies only when the video was opened from related
        // and not while paired.
        if (Consts.isFromRelated && !Consts.isPaired) {
            changeFullScreenBackground(true);
        }

        // Outside the main app flavour, AdMob is switched on globally.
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
            if (getContext() != null && Consts.homepageModel != null && Consts.homepageModel.settings != null && Consts.homepageModel.settings.showVideoInfoBanner) {

                // Premium users never get the banner. The ad id from the homepage config takes
                // precedence over the default id.
                if (!Consts.homepageModel.isPremium) {
                    String adId = Consts.googleAdMobInfo;

                    adId = Consts.homepageModel.configs.banner1AndroidV1 != null ? Consts.homepageModel.configs.banner1AndroidV1 : adId;

                    Utils.createBannerAd(getContext(), channelLayoutBanner, AdSize.SMART_BANNER,
                            adId,
                            "Video player page",
                            mAdView -> {
                                // The banner loads asynchronously; if the quiz was expanded in the
                                // meantime, the banner is hidden so it doesn't show over the quiz.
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

        // Resets the poll selection shared through the adapter's static field, so a new video does
        // not start with a previous choice.
        PollAdapter.userSelectedPosition = -1;
    }

    /**
     * Landscape handling applies only on tablets; phones in landscape take the portrait path.
     */
    private boolean isLandscape() {
        return Consts.isTablet && Consts.isLandscape;
    }

    private void initQuiz() {
        if (videoData != null && videoData.hasQuiz != null && videoData.hasQuiz && videoData.quiz != null) {
            // Statuses 1 to 3 show the blinking live indicator. Any status except 5 shows the quiz
            // header and opens the quiz.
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

            // Without a quiz, the landscape panel is filled right away. Otherwise the quiz flow
            // fills it later.
            if (isLandscape() && getActivity() instanceof MainActivity) {

                ((MainActivity) getActivity()).showLandscapePanel(prepareVideoInfoForLandscape());
            }
            // hasQuiz is static, so clearing it here also resets the flag left by a previously
            // opened video.
            hasQuiz = false;

            quizHeader.setVisibility(View.GONE);

            if (getActivity() != null)
                ((MainActivity) getActivity()).mallLoader(false);
        }
    }

    private void initCommentEditTextEnterListener() {
        // Forces a single-line DONE action so the keyboard's done key submits the comment, only
        // while the fragment is attached.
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

    private void initKeyboardListener() {
        commentEditText.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // This runs on every layout pass and tracks the keyboard state shared through Consts.
            Consts.isKeyboardOpen = Utils.isKeyboardShown(commentEditText.getRootView());

            // Apply top comment updates that were postponed while the keyboard was open
            if (!Consts.isKeyboardOpen && wasTopCommentUpdatedWhileKeyboardOpen) {
                // The flag is cleared before posting, so the deferred update is applied only once.
                wasTopCommentUpdatedWhileKeyboardOpen = false;

                onUI(() -> {
                    if (topCommentsController != null) {
                        topCommentsController.setItemComments(topCommentsList);
                    }
                });
            }

        });
    }

    @OnClick({R.id.showPollText, R.id.showPollArrowImg})
    void expandPollClickListener() {
        // Arrow rotation follows the state: 270 when expanded, 90 when collapsed.
        if (pollContainer.getVisibility() == View.GONE) {
            showPollArrowImg.setRotation(270);
            expand(pollContainer);
        } else {
            collapse(pollContainer);
            showPollArrowImg.setRotation(90);
        }
    }

    public void setupPoll(final PollModel model, boolean isTablet) {
        if (model == null) {
            return;
        }

        try {
            // The avatar and the adapter-backed options are set up only on tablets. The adapter
            // takes videoData.pollModel, not the model argument.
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
                        // Opens the mention suggestions when the last character typed is '@'. On
                        // empty text charAt throws, and the catch ignores it.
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

                    addedMentions.clear();

                    chatAndReportSignalR.sendMsg(message, 0, videoData.entityId);

                    addYourLiveCommentEditText.setText("");
                }

                Utils.hideKeyboard(getActivity());
            } else {
                if (getActivity() instanceof MainActivity) {
                    Utils.hideKeyboard(getActivity());

                    Toast.makeText(getContext(), Utils.localizations.appLoginRequired, Toast.LENGTH_SHORT).show();

                    // Login opens after a 500 ms delay, letting the keyboard close and the toast
                    // appear. The Timer runs off the main thread, so the call is posted back to
                    // the UI.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                onUI(() -> ((MainActivity) getActivity()).onLoginBtnClick());
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Returns the view to its defaults before showing another video: hides optional sections,
     * clears comment lists and paging, and selects the related tab.
     */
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
        // Comment loading is marked as in progress while report loading is not.
        isCommentLoading = true;
        isReportLoading = false;

        topCommentsList.clear();

        // An open description is collapsed and its arrow set back to 90 degrees.
        if (descriptionLayout.getVisibility() == View.VISIBLE) {
            collapse(descriptionLayout);

            titleImg.setRotation(90);
        }

        onRelatedSelect();
    }

}
