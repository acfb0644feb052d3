package fragments.MainActivityFragments;

import activity.MainActivity;
import adapters.LiveReportAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.OnClick;

import downloader.DownloadTracker;
import helpers.Consts;
import helpers.IHelper;
import helpers.LinearLayoutManagerWrapper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.signalR.ChatSignalR;
import helpers.signalR.QuizSignalR;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import libs.CustomScrollView;
import libs.SectionAdapter;

import mall.tv.R;
import models.LiveReportModel;
import models.VideoModel;

import sections.VideoInfoSections.QuizContainerSection;

public class VideoInfo extends Fragment implements ApiInterface.VideoInfoDelegate,
  ApiInterface.DownloadDelegate,
  IHelper.BadgeDelegate,
  ApiInterface.LiveStreamVideoDelegate,
  ApiInterface.HubCommentsDelegate,
  DownloadTracker.Listener, IHelper.DownloadServiceDelegate, IHelper.CastSessionDelegate {
  private LiveReportAdapter liveReportAdapter;
  public static boolean hasQuiz = false;
  private EditText currentReplyEditText;
  private int currentReplyCommentId;
  private QuizFragment quizFragment;
  private SectionAdapter quizSectionAdapter;
  private QuizContainerSection quizContainerSection;
  private ChatSignalR chatAndReportSignalR;
  private boolean hasPlaylist;
  public VideoModel videoData;

  @ BindView(R.id.channelCardView)
  CardView channelCardView;
  @ BindView(R.id.channelLayoutBanner)
  LinearLayout channelLayoutBanner;
  @ BindView(R.id.commentsLayout)
  LinearLayout commentsLayout;
  @ BindView(R.id.dateLayout)
  ConstraintLayout dateLayout;
  @ BindView(R.id.descriptionLayout)
  LinearLayout descriptionLayout;
  @ BindView(R.id.extraDescriptionLayout)
  ConstraintLayout extraDescriptionLayout;
  @ BindView(R.id.infoScroller)
  CustomScrollView infoScroller;
  @ BindView(R.id.liveChatHeader)
  LinearLayout liveChatHeader;
  @ BindView(R.id.liveChat)
  ConstraintLayout liveChatLayout;
  @ BindView(R.id.liveReportHeader)
  ConstraintLayout liveReportHeader;
  @ BindView(R.id.liveReportTitle)
  TextView liveReportTitle;
  @ BindView(R.id.liveReportsLayout)
  ConstraintLayout liveReportsLayout;
  @ BindView(R.id.playlistContainer)
  public ConstraintLayout playlistContainer;
  @ BindView(R.id.playlistHeader)
  ConstraintLayout playlistHeader;
  @ BindView(R.id.pollDynamicLayout)
  LinearLayout pollDynamicLayout;
  @ BindView(R.id.pollLayoutContainer)
  LinearLayout pollLayoutContainer;
  @ BindView(R.id.quizHeader)
  ConstraintLayout quizHeader;
  @ BindView(R.id.relatedCommentsLineSeperator)
  View relatedCommentsLineSeperator;
  @ BindView(R.id.relatedLayoutContainer)
  LinearLayout relatedLayoutContainer;
  @ BindView(R.id.scrollToCommentsLayout)
  ConstraintLayout scrollToCommentsLayout;
  @ BindView(R.id.showHideLiveReports)
  ImageView showHideLiveReports;
  @ BindView(R.id.showPlaylistImg)
  public ImageView showPlaylistImg;
  @ BindView(R.id.titleImg)
  ImageView titleImg;
  @ BindView(R.id.titleLayout)
  LinearLayout titleLayout;
  @ BindView(R.id.videoInfoHeaders)
  ConstraintLayout videoInfoHeaders;
  @ BindView(R.id.videoInfoRootView)
  ConstraintLayout videoInfoRootView;
  @ BindView(R.id.videoInfoSwitcherLayout)
  ConstraintLayout videoInfoSwitcherLayout;

  public void closeQuizFragment() {
    try {
      if(quizFragment != null) {
        // The quiz connection is stopped before the child fragment is popped, so nothing delivers
        // updates to a fragment that is being removed.
        QuizSignalR.stopQuizSignalR();
        getChildFragmentManager()
          .popBackStack();
        quizFragment = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void reloadQuizFragment() {
    if (quizFragment != null) {
      // The quiz is reloaded only while its connection is open. The poll is refreshed either way.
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

  public void closeChatAndReportsSignalRConnection() {
    if (chatAndReportSignalR != null) {
      chatAndReportSignalR.stopChatSignalR();
    }
  }

  private int reportPage = 0;
  private boolean isReportLoading = false;

  public void onLiveReportReceived(ArrayList<LiveReportModel> data) {
    if (getActivity() != null)
      getActivity().runOnUiThread(() -> {
        if (data != null && liveReportAdapter != null) {
          liveReportAdapter.addAllReports(data);
          liveReportAdapter.notifyDataSetChanged();
          // Scrolls to the index equal to the item count, one past the last index, to land at the
          // end of the list after the append.
          liveReportsRecycler.smoothScrollToPosition(liveReportAdapter.getItemCount());
        }
      });
  }

  public boolean isQuizExpanded = false;

  @ BindView(R.id.viewRefresher)
  Space viewRefresher;
  @ BindView(R.id.liveReportsRecycler)
  RecyclerView liveReportsRecycler;

  void setupLiveReports() {
    if (hasLiveReports() && !hasErrorState()) {
      liveReportTitle.setText(Utils.localizations.appOnlineReport);

      liveReportAdapter = new LiveReportAdapter(getContext(), new ArrayList<>(), messageId -> {
      });

      liveReportScroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
          if (v.getChildAt(v.getChildCount() - 1) != null) {
            // Fires only when the scroll reaches the bottom of the last child and the user is
            // scrolling downward, so upward scrolls never request a page.
            if ((scrollY >= (v
              .getChildAt(v.getChildCount() - 1)
              .getMeasuredHeight() - v.getMeasuredHeight())) &&
              scrollY > oldScrollY) {
              // The flag keeps a new page from being requested while one is still pending. It is
              // set here and is not cleared anywhere in this class.
              if (isReportLoading == false) {
                // Pre-increment, so the first request asks for page 1. Page 0 is the state before
                // any load.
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

      // Any earlier connection is stopped before a new one is created, so there is never more than
      // one live-report socket per fragment.
      if (chatAndReportSignalR != null)
        chatAndReportSignalR.stopChatSignalR();

      chatAndReportSignalR = new ChatSignalR((MainActivity) getActivity());
      chatAndReportSignalR.startLiveReportsSignalR(getContext(), videoData.content.entityId);

      liveReportHeader.setOnClickListener(signalRview -> {
        if (liveReportsLayout.getVisibility() == View.GONE) {
          liveReportsLayout.setVisibility(View.VISIBLE);
          showHideLiveReports.setRotation(270);

          // The 200 ms delay lets the now-visible recycler lay out before it scrolls to the newest
          // report.
          Handler handler = new Handler();
          handler.postDelayed(() -> liveReportsRecycler.smoothScrollToPosition(liveReportAdapter.getItemCount()), 200);
        } else {
          liveReportsLayout.setVisibility(View.GONE);
          showHideLiveReports.setRotation(90);
        }
      });
    }
  }

  private static void expand(final View v) {
    // Measures the view at its parent's exact width with unbounded height, so targetHeight is the
    // full wrapped height even while the view is GONE or collapsed.
    v.measure(View.MeasureSpec.makeMeasureSpec(((View) v
        .getParent())
        .getWidth(), View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(
        0,
        View.MeasureSpec.UNSPECIFIED));
    final int targetHeight = v.getMeasuredHeight();

    // Height starts at 1 rather than 0 so the view still gets laid out and drawn on the first
    // frame before the animation grows it.
    v
      .getLayoutParams().height = 1;
    v.setVisibility(View.VISIBLE);
    Animation a = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the height switches to WRAP_CONTENT instead of the measured pixel
        // value, so later content changes can still resize the view.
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

    // Duration is one millisecond per density-independent pixel. For example, 300 px at density
    // 2.0 gives 150 ms, so taller views take longer to open.
    a.setDuration((int) (targetHeight / v
      .getContext()
      .getResources()
      .getDisplayMetrics().density));
    v.startAnimation(a);
  }

  private static void collapse(final View v) {
    // Reads the current measured height, so this only animates a view that has already been laid
    // out; a never-measured view starts at 0 and just disappears.
    final int initialHeight = v.getMeasuredHeight();

    Animation a = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At the end the view is set to GONE and its height is left at the last interpolated
        // value. The expand method resets the height before showing the view again.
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

    // Same timing rule as expand: one millisecond per dp of the starting height.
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

  @ BindView(R.id.actionsLayout)
  LinearLayout actionsLayout;
  @ BindView(R.id.leftArrow)
  ImageView goToCommentsLeftArrow;
  @ BindView(R.id.rightArrow)
  ImageView goToCommentsRightArrow;
  @ BindView(R.id.liveReportScroller)
  CustomScrollView liveReportScroller;
  @ BindView(R.id.scrollToCommentsTxt)
  libs.TextView scrollToCommentsTxt;
  @ BindView(R.id.innerCommentsContainer)
  LinearLayout innerCommentsContainer;
  @ BindView(R.id.dynamicQuizContainer)
  RecyclerView dynamicQuizContainer;
  @ BindView(R.id.tabletContainer)
  LinearLayout tabletContainer;
  @ BindView(R.id.winnerBottomTxt)
  libs.TextView winnerBottomTxt;
  @ BindView(R.id.winnerBottomLayout)
  ConstraintLayout winnerBottomLayout;
  private boolean isScrollToCommentsMessageShows = false;

  public void showScroll2CommentsMessage(String st) {
    if(getContext() == null)
      return;

    scrollToCommentsTxt.setText(st);
    scrollToCommentsLayout.setVisibility(View.VISIBLE);
    Animation animationBlink = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
    goToCommentsLeftArrow.startAnimation(animationBlink);
    goToCommentsRightArrow.startAnimation(animationBlink);

    // Hides the hint 3 seconds later. The activity is checked again because the fragment may have
    // been detached by then.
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

  @OnClick({
    R.id.quizHeader,
    R.id.titleLayout,
    R.id.titleDescription
  })
  void expandQuizFromToolbar() {
    if(this.getActivity() == null || this.getContext() == null)
      return;

    // When the quiz is not enabled for mobile, the share URL is opened in a browser instead.
    if (videoData.quiz.enableMobile) {
      // A closed connection means the quiz fragment has to be rebuilt through openQuizFragment,
      // and this method returns after that.
      if (QuizSignalR.CONNECTION_CLOSED) {
        boolean netConnected = Utils.isNetworkConnected(this.getActivity());

        if (netConnected) {
          // Any remaining quiz connection is stopped before a fresh one is opened.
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
      // Chrome is tried first. If it is not installed, the package restriction is cleared so any
      // app that handles the URL can open it.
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

  void openQuizFragment() {
    if(getChildFragmentManager() == null || this.getActivity() == null ||
      videoData == null || videoData.quiz == null)
      return;

    if (videoData.quiz.enableMobile) {
      if (this.getActivity() instanceof MainActivity) {
        ((MainActivity) this.getActivity()).mallLoader(true);
      }

      quizFragment = QuizFragment.newQuizFragment(videoData.quiz);
      // This flag is cleared before expandQuizFromToolbar runs below, so that call takes the
      // showQuiz path instead of reopening the quiz again.
      QuizSignalR.CONNECTION_CLOSED = false;

      quizSectionAdapter = new SectionAdapter();

      LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(getContext());
      dynamicQuizContainer.setLayoutManager(linearLayoutManagerWrapper);
      dynamicQuizContainer.setNestedScrollingEnabled(false);
      dynamicQuizContainer.setAdapter(quizSectionAdapter);

      LinearLayout commentsView = videoInfoRootView.findViewById(R.id.commentsLayout);

      // The comments and poll views are detached from their current parents so the quiz section
      // can re-host them. A view cannot have two parents.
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

          // The scroll-to-comments hint appears at most once per fragment, and only on the first
          // two quiz state changes ever stored on the device.
          Boolean shouldShow = !isScrollToCommentsMessageShows && quizScrollShownTimes < 2;
          if (shouldShow && !Utils.isViewVisibleInScreen(commentsLayout,
            infoScroller)) {

            isScrollToCommentsMessageShows = true;
            showScroll2CommentsMessage(Utils.localizations.appScrollToSeeCommentsTxt);

            // The stored count goes up only when the hint is actually shown.
            storageUtil.storeQuizScrollShownTimes(quizScrollShownTimes + 1);
          }
        }

        @Override
        public void onQuizFinished(boolean closeQuiz, String announceText) {
          if (!Consts.isLandscape) {
            winnerBottomTxt.setText(announceText == null ? "" : announceText);
            winnerBottomLayout.setVisibility(closeQuiz ? View.VISIBLE : View.GONE);
          }
        }
      });

      if (this.getActivity() instanceof MainActivity) {
        ((MainActivity) this.getActivity()).selectedFragment = quizFragment;
      }
      // On a tablet in landscape, the landscape panel is filled after a one-second timer.
      // Orientation is checked again when the timer fires.
      if(Consts.isTablet && Consts.isLandscape && this.getActivity() instanceof MainActivity)
        Utils.createTimer(this.getActivity(), 1000, new TimerTask() {
          @Override
          public void run() {
            if (VideoInfo.this.getActivity() instanceof MainActivity && isLandscape())
              ((MainActivity) VideoInfo.this.getActivity()).showLandscapePanel(prepareVideoInfoForLandscape());
          }
        });
    }

    // This runs even when the quiz is not enabled for mobile, so that case still falls through to
    // the browser path.
    expandQuizFromToolbar();
  }

  /**
   * Moves the comments and poll views between the quiz list and their normal containers. Calls
   * with true and false have to alternate, because addView fails if the view already has a parent.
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

      // The views are detached again each time the quiz opens, because closing it puts them back
      // into their normal containers.
      if (quizContainerSection != null && quizSectionAdapter != null) {
        LinearLayout pollView = videoInfoRootView.findViewById(R.id.pollLayoutContainer);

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

        // The section is updated only when the comments view was found, so a missing poll view
        // alone still lets the update happen with null.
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

      // Closing puts the views back into their original containers, reversing what the open step
      // did.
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

      // The playlist is restored only if the video has one, even though opening the quiz hid it
      // unconditionally.
      Utils.setViewsVisibility(hasPlaylist ? View.VISIBLE : View.GONE, new View[]{
        playlistContainer,
        playlistHeader
      });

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
}
