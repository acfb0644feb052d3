/*
 * Binds VideoInfo's views from fragment_video_info into the fragment's fields and sets twenty-four
 * click listeners that forward taps to its handler methods. Several handlers serve more than one
 * view: expandQuizFromToolbar runs from quizHeader, titleLayout and titleDescription;
 * expandPollClickListener from showPollArrowImg and showPollText; playlistContainerClicked from
 * showPlaylistImg and playingSerieLayout; downloadedImgClicked from downloadedImg and downloadImg.
 * The constructor does every lookup at once, and unbind nulls the fields and removes the
 * listeners; the fragment can use the fields only between the two. Views that RightPanelFragment
 * moves stay the same objects, so the fields bound here keep pointing at them in either place.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import libs.CustomScrollView;
import libs.FixedWebView;

import mall.tv.R;

/**
 * ButterKnife binding for VideoInfo. It keeps each clicked view so unbind can detach its
 * listener.
 */
public class VideoInfo_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind call throws.
   */
  private VideoInfo target;

  /**
   * Each *Click field keeps the view a listener was set on, so unbind can remove it. For
   * showPollText, titleDescription, playlistSerieLayout, playingSerieLayout, downloadImg and
   * commentCountBox the fragment has no field, so these are the only references to those views.
   */
  private View addCommentBtnClick;

  private View cancelBtnClick;

  private View newCommentArrivedLayoutClick;

  /**
   * showPollArrowImg and showPollText each hold their own expandPollClickListener listener, so
   * each needs its own field to remove it.
   */
  private View showPollArrowImgClick;

  /**
   * quizHeader, titleLayout and titleDescription all lead to expandQuizFromToolbar, each through
   * its own listener.
   */
  private View quizHeaderClick;

  private View relatedSelectedViewClick;

  private View commentsSelectedViewClick;

  private View subscribeBtnClick;

  /**
   * downloadedImg and downloadImg share the downloadedImgClicked handler but are separate views
   * with separate listeners.
   */
  private View downloadedImgClick;

  private View channelLayoutClick;

  /**
   * showPlaylistImg and playingSerieLayout both call playlistContainerClicked.
   */
  private View showPlaylistImgClick;

  private View titleLayoutClick;

  private View downloadLayoutClick;

  private View bookmarkLayoutClick;

  private View dislikeLayoutClick;

  private View likeLayoutClick;

  private View shareLayoutClick;

  private View castContainerExpanderImgClick;

  private View showPollTextClick;

  private View titleDescriptionClick;

  private View playlistSerieLayoutClick;

  private View playingSerieLayoutClick;

  private View downloadImgClick;

  private View commentCountBoxClick;

  /**
   * Every lookup is required: if a view id is missing from fragment_video_info, construction
   * throws instead of leaving a null field. titleLayout carries two click handlers, which run in
   * the order they are declared in the fragment.
   */
  public VideoInfo_ViewBinding(final VideoInfo target, View source) {
    // Kept only so unbind can reach the fragment. The listeners capture the final parameter, not
    // this field.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class, with the
    // quoted description in the message, so no field is ever left null by a failed lookup.
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.infoContainer, "field 'infoContainer'", ConstraintLayout.class);
    // viewDetector is bound as a plain View, so no type is checked. The same holds for
    // relatedCommentsLineSeperator, relatedSelectedView and commentsSelectedView.
    target.viewDetector = Utils.findRequiredView(source, R.id.viewDetector, "field 'viewDetector'");
    target.commentOwnerImg = Utils.findRequiredViewAsType(source, R.id.commentOwnerImg, "field 'commentOwnerImg'", SimpleDraweeView.class);
    target.videoInfoSwitcherLayout = Utils.findRequiredViewAsType(source, R.id.videoInfoSwitcherLayout, "field 'videoInfoSwitcherLayout'", ConstraintLayout.class);
    // videoInfoHeaders is one of the views RightPanelFragment moves in landscape. The field stays
    // valid there because the same object moves.
    target.videoInfoHeaders = Utils.findRequiredViewAsType(source, R.id.videoInfoHeaders, "field 'videoInfoHeaders'", ConstraintLayout.class);
    target.commentsLayout = Utils.findRequiredViewAsType(source, R.id.commentsLayout, "field 'commentsLayout'", LinearLayout.class);
    // commentsRecycler and topCommentsRecycler are checked as EpoxyRecyclerView.
    // relatedVideosRecycler, playlistRecycler and the other lists are checked only as
    // RecyclerView.
    target.commentsRecycler = Utils.findRequiredViewAsType(source, R.id.commentsRecycler, "field 'commentsRecycler'", EpoxyRecyclerView.class);
    target.commentsProgress = Utils.findRequiredViewAsType(source, R.id.commentsProgress, "field 'commentsProgress'", ProgressBar.class);
    // commentEditText and addYourLiveCommentEditText are SocialAutoCompleteTextView; neither gets
    // a listener here.
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", SocialAutoCompleteTextView.class);
    target.charLimitTxt = Utils.findRequiredViewAsType(source, R.id.charLimitTxt, "field 'charLimitTxt'", TextView.class);
    // One lookup serves both the field and the listener. findRequiredView gets the view, castView
    // checks that it is a Button, and the untyped reference goes to addCommentBtnClick.
    view = Utils.findRequiredView(source, R.id.addCommentBtn, "field 'addCommentBtn' and method 'addCommentBtnClicked'");
    target.addCommentBtn = Utils.castView(view, R.id.addCommentBtn, "field 'addCommentBtn'", Button.class);
    addCommentBtnClick = view;
    // The debouncing listener ignores a tap that arrives before the last debounced tap's reset has
    // run on the main thread. Its flag is shared by every such listener, so a quick tap across two
    // bound views runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCommentBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'cancelBtnClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    cancelBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBtnClicked();
      }
    });
    // libs.TextView is written in full because android.widget.TextView is imported under the same
    // simple name. The cast uses the class named, so these ids must hold a libs.TextView.
    target.scrollToCommentsTxt = Utils.findRequiredViewAsType(source, R.id.scrollToCommentsTxt, "field 'scrollToCommentsTxt'", libs.TextView.class);
    target.scrollToCommentsLayout = Utils.findRequiredViewAsType(source, R.id.scrollToCommentsLayout, "field 'scrollToCommentsLayout'", ConstraintLayout.class);
    // newCommentArrivedLayout is cast to ConstraintLayout before its listener is set, so a type
    // mismatch throws before any listener goes on it.
    view = Utils.findRequiredView(source, R.id.newCommentArrivedLayout, "field 'newCommentArrivedLayout' and method 'onNewCommentArrivedClicked'");
    target.newCommentArrivedLayout = Utils.castView(view, R.id.newCommentArrivedLayout, "field 'newCommentArrivedLayout'", ConstraintLayout.class);
    newCommentArrivedLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler here that receives the clicked view p0; the others take no
        // arguments.
        target.onNewCommentArrivedClicked(p0);
      }
    });
    target.linjaView = Utils.findRequiredViewAsType(source, R.id.linjaView, "field 'linjaView'", LinearLayout.class);
    target.pollContainer = Utils.findRequiredViewAsType(source, R.id.pollContainer, "field 'pollContainer'", ConstraintLayout.class);
    target.pollTitleTxt = Utils.findRequiredViewAsType(source, R.id.pollTitleTxt, "field 'pollTitleTxt'", libs.TextView.class);
    target.pollHeaderText = Utils.findRequiredViewAsType(source, R.id.pollHeaderText, "field 'pollHeaderText'", libs.TextView.class);
    target.pollStateText = Utils.findRequiredViewAsType(source, R.id.pollStateText, "field 'pollStateText'", libs.TextView.class);
    // pollLayoutContainer moves to the right panel only when there is no quiz.
    target.pollLayoutContainer = Utils.findRequiredViewAsType(source, R.id.pollLayoutContainer, "field 'pollLayoutContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.showPollArrowImg, "field 'showPollArrowImg' and method 'expandPollClickListener'");
    target.showPollArrowImg = Utils.castView(view, R.id.showPollArrowImg, "field 'showPollArrowImg'", ImageView.class);
    showPollArrowImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandPollClickListener();
      }
    });
    target.pollDynamicLayout = Utils.findRequiredViewAsType(source, R.id.pollDynamicLayout, "field 'pollDynamicLayout'", LinearLayout.class);
    target.commentLayout2 = Utils.findRequiredViewAsType(source, R.id.commentLayout2, "field 'commentLayout2'", ConstraintLayout.class);
    target.quizNameTxt = Utils.findRequiredViewAsType(source, R.id.quizNameTxt, "field 'quizNameTxt'", libs.TextView.class);
    target.view2Line = Utils.findRequiredViewAsType(source, R.id.view2Line, "field 'view2Line'", LinearLayout.class);
    // quizHeader is one of three views that lead to expandQuizFromToolbar. A tap on any one of
    // them calls it once.
    view = Utils.findRequiredView(source, R.id.quizHeader, "field 'quizHeader' and method 'expandQuizFromToolbar'");
    target.quizHeader = Utils.castView(view, R.id.quizHeader, "field 'quizHeader'", ConstraintLayout.class);
    quizHeaderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandQuizFromToolbar();
      }
    });
    target.joinQuizConstraint = Utils.findRequiredViewAsType(source, R.id.joinQuizConstraint, "field 'joinQuizConstraint'", CardView.class);
    // dynamicQuizContainer moves to the right panel when VideoInfo.hasQuiz is set.
    // dynamicQuizContainerParent is bound separately and is not among the views RightPanelFragment
    // moves.
    target.dynamicQuizContainer = Utils.findRequiredViewAsType(source, R.id.dynamicQuizContainer, "field 'dynamicQuizContainer'", RecyclerView.class);
    target.dynamicQuizContainerParent = Utils.findRequiredViewAsType(source, R.id.dynamicQuizContainerParent, "field 'dynamicQuizContainerParent'", LinearLayout.class);
    target.showQuizArrowImg = Utils.findRequiredViewAsType(source, R.id.showQuizArrowImg, "field 'showQuizArrowImg'", ImageView.class);
    target.pollImg = Utils.findRequiredViewAsType(source, R.id.pollImg, "field 'pollImg'", CircleImageView.class);
    target.quizLiveIndicatorImg = Utils.findRequiredViewAsType(source, R.id.quizLiveIndicatorImg, "field 'quizLiveIndicatorImg'", ImageView.class);
    target.extraDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.extraDescriptionLayout, "field 'extraDescriptionLayout'", ConstraintLayout.class);
    // The cast targets libs.FixedWebView, so construction fails if the layout holds a plain
    // WebView under this id.
    target.extraDescriptionWebView = Utils.findRequiredViewAsType(source, R.id.extraDescriptionWebView, "field 'extraDescriptionWebView'", FixedWebView.class);
    target.extraDescriptionArrowImg = Utils.findRequiredViewAsType(source, R.id.extraDescriptionArrowImg, "field 'extraDescriptionArrowImg'", ImageView.class);
    target.extraDescriptionTitleTxt = Utils.findRequiredViewAsType(source, R.id.extraDescriptionTitleTxt, "field 'extraDescriptionTitleTxt'", TextView.class);
    target.winnerBottomLayout = Utils.findRequiredViewAsType(source, R.id.winnerBottomLayout, "field 'winnerBottomLayout'", ConstraintLayout.class);
    target.winnerBottomTxt = Utils.findRequiredViewAsType(source, R.id.winnerBottomTxt, "field 'winnerBottomTxt'", libs.TextView.class);
    target.channelNameTxt = Utils.findRequiredViewAsType(source, R.id.channelNameTxt, "field 'channelNameTxt'", TextView.class);
    target.channelInfoTxt = Utils.findRequiredViewAsType(source, R.id.channelInfoTxt, "field 'channelInfoTxt'", TextView.class);
    target.channelCardView = Utils.findRequiredViewAsType(source, R.id.channelCardView, "field 'channelCardView'", CardView.class);
    target.channelLayoutBanner = Utils.findRequiredViewAsType(source, R.id.channelLayoutBanner, "field 'channelLayoutBanner'", LinearLayout.class);
    // The field names differ from the ids: goToCommentsLeftArrow is R.id.leftArrow and
    // goToCommentsRightArrow is R.id.rightArrow. Renaming in the layout must keep those ids.
    target.goToCommentsLeftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'goToCommentsLeftArrow'", ImageView.class);
    target.goToCommentsRightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'goToCommentsRightArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relatedSelectedView, "field 'relatedSelectedView' and method 'onRelatedSelect'");
    // Stored untyped, since the field is a plain View and needs no cast.
    target.relatedSelectedView = view;
    relatedSelectedViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelatedSelect();
      }
    });
    target.commentsTxt = Utils.findRequiredViewAsType(source, R.id.commentsTxt, "field 'commentsTxt'", TextView.class);
    target.commentsCountTxt = Utils.findRequiredViewAsType(source, R.id.commentsCountTxt, "field 'commentsCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentsSelectedView, "field 'commentsSelectedView' and method 'onCommentsSelect'");
    target.commentsSelectedView = view;
    commentsSelectedViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentsSelect();
      }
    });
    // relatedCommentsLineSeperator is also a plain View with no type check and no listener.
    target.relatedCommentsLineSeperator = Utils.findRequiredView(source, R.id.relatedCommentsLineSeperator, "field 'relatedCommentsLineSeperator'");
    target.relatedVideosRecycler = Utils.findRequiredViewAsType(source, R.id.relatedVideosRecycler, "field 'relatedVideosRecycler'", RecyclerView.class);
    target.videoDateTxt = Utils.findRequiredViewAsType(source, R.id.videoDateTxt, "field 'videoDateTxt'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
    target.selectSeasonImg = Utils.findRequiredViewAsType(source, R.id.selectSeasonImg, "field 'selectSeasonImg'", ImageView.class);
    target.videoTitleTxt = Utils.findRequiredViewAsType(source, R.id.videoTitleTxt, "field 'videoTitleTxt'", TextView.class);
    target.channelImg = Utils.findRequiredViewAsType(source, R.id.channelImg, "field 'channelImg'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.subscribeBtn, "field 'subscribeBtn' and method 'subscribeBtnClicked'");
    target.subscribeBtn = Utils.castView(view, R.id.subscribeBtn, "field 'subscribeBtn'", Button.class);
    subscribeBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeBtnClicked();
      }
    });
    target.liveIndicatorImg = Utils.findRequiredViewAsType(source, R.id.liveIndicatorImg, "field 'liveIndicatorImg'", ImageView.class);
    target.viewsEye = Utils.findRequiredViewAsType(source, R.id.viewsEye, "field 'viewsEye'", ImageView.class);
    target.viewsTxt = Utils.findRequiredViewAsType(source, R.id.viewsTxt, "field 'viewsTxt'", TextView.class);
    target.videoLikeImg = Utils.findRequiredViewAsType(source, R.id.videoLikeImg, "field 'videoLikeImg'", ImageView.class);
    target.videoLikeCountTxt = Utils.findRequiredViewAsType(source, R.id.videoLikeCountTxt, "field 'videoLikeCountTxt'", TextView.class);
    target.videoDislikeImg = Utils.findRequiredViewAsType(source, R.id.videoDislikeImg, "field 'videoDislikeImg'", ImageView.class);
    target.videoDislikeCountTxt = Utils.findRequiredViewAsType(source, R.id.videoDislikeCountTxt, "field 'videoDislikeCountTxt'", TextView.class);
    target.videoShareImg = Utils.findRequiredViewAsType(source, R.id.videoShareImg, "field 'videoShareImg'", ImageView.class);
    target.videoShareTxt = Utils.findRequiredViewAsType(source, R.id.videoShareTxt, "field 'videoShareTxt'", TextView.class);
    target.downloadImage = Utils.findRequiredViewAsType(source, R.id.downloadImage, "field 'downloadImage'", ImageView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.downloadProgress, "field 'downloadProgress'", ProgressBar.class);
    // downloadedImg has both a field and a listener. downloadImg, further down, has only the
    // listener, and both call downloadedImgClicked.
    view = Utils.findRequiredView(source, R.id.downloadedImg, "field 'downloadedImg' and method 'downloadedImgClicked'");
    target.downloadedImg = Utils.castView(view, R.id.downloadedImg, "field 'downloadedImg'", ImageView.class);
    downloadedImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadedImgClicked();
      }
    });
    target.videoBookmarkImg = Utils.findRequiredViewAsType(source, R.id.videoBookmarkImg, "field 'videoBookmarkImg'", ImageView.class);
    target.videoBookmarkTxt = Utils.findRequiredViewAsType(source, R.id.videoBookmarkTxt, "field 'videoBookmarkTxt'", TextView.class);
    // liveChatLayout is found under R.id.liveChat, the same id RightPanelFragment looks up. In
    // landscape this view moves to the panel, and its liveChatRecycler loses nested scrolling
    // until it comes back.
    target.liveChatLayout = Utils.findRequiredViewAsType(source, R.id.liveChat, "field 'liveChatLayout'", ConstraintLayout.class);
    // liveReportsLayout moves with the no-quiz branch, and its liveReportsRecycler has nested
    // scrolling turned off while it is in the panel.
    target.liveReportsLayout = Utils.findRequiredViewAsType(source, R.id.liveReportsLayout, "field 'liveReportsLayout'", ConstraintLayout.class);
    target.liveViewsTxt = Utils.findRequiredViewAsType(source, R.id.liveViewsTxt, "field 'liveViewsTxt'", TextView.class);
    target.liveChatTxt = Utils.findRequiredViewAsType(source, R.id.liveChatTxt, "field 'liveChatTxt'", TextView.class);
    target.tabletContainer = Utils.findRequiredViewAsType(source, R.id.tabletContainer, "field 'tabletContainer'", LinearLayout.class);
    target.playlistRecycler = Utils.findRequiredViewAsType(source, R.id.playlistRecycler, "field 'playlistRecycler'", RecyclerView.class);
    target.playerinfoContainer = Utils.findRequiredViewAsType(source, R.id.playerinfoContainer, "field 'playerinfoContainer'", LinearLayout.class);
    target.liveChatHeader = Utils.findRequiredViewAsType(source, R.id.liveChatHeader, "field 'liveChatHeader'", LinearLayout.class);
    // This is the same object RightPanelFragment finds inside R.id.liveChat, so a nested scrolling
    // change made there shows in this field too.
    target.liveChatRecycler = Utils.findRequiredViewAsType(source, R.id.liveChatRecycler, "field 'liveChatRecycler'", RecyclerView.class);
    target.showHideArrow = Utils.findRequiredViewAsType(source, R.id.showHideArrow, "field 'showHideArrow'", ImageView.class);
    target.liveReportHeader = Utils.findRequiredViewAsType(source, R.id.liveReportHeader, "field 'liveReportHeader'", ConstraintLayout.class);
    target.liveReportTitle = Utils.findRequiredViewAsType(source, R.id.liveReportTitle, "field 'liveReportTitle'", TextView.class);
    target.showHideLiveReports = Utils.findRequiredViewAsType(source, R.id.showHideLiveReports, "field 'showHideLiveReports'", ImageView.class);
    // channelLayout gets both a field and channelLayoutClicked. channelCardView and
    // channelLayoutBanner above get fields only.
    view = Utils.findRequiredView(source, R.id.channelLayout, "field 'channelLayout' and method 'channelLayoutClicked'");
    target.channelLayout = Utils.castView(view, R.id.channelLayout, "field 'channelLayout'", ConstraintLayout.class);
    channelLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.channelLayoutClicked();
      }
    });
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.descriptionLayout, "field 'descriptionLayout'", LinearLayout.class);
    target.commentsSelectorLayout = Utils.findRequiredViewAsType(source, R.id.commentsSelectorLayout, "field 'commentsSelectorLayout'", LinearLayout.class);
    target.relatedSelectorLayout = Utils.findRequiredViewAsType(source, R.id.relatedSelectorLayout, "field 'relatedSelectorLayout'", LinearLayout.class);
    // relatedLayoutContainer is the last view moved to the right panel when there is no quiz.
    target.relatedLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relatedLayoutContainer, "field 'relatedLayoutContainer'", LinearLayout.class);
    // showPlaylistImg and playingSerieLayout both call playlistContainerClicked.
    view = Utils.findRequiredView(source, R.id.showPlaylistImg, "field 'showPlaylistImg' and method 'playlistContainerClicked'");
    target.showPlaylistImg = Utils.castView(view, R.id.showPlaylistImg, "field 'showPlaylistImg'", ImageView.class);
    showPlaylistImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playlistContainerClicked();
      }
    });
    target.relatedDynamicLayout = Utils.findRequiredViewAsType(source, R.id.relatedDynamicLayout, "field 'relatedDynamicLayout'", LinearLayout.class);
    target.innerCommentsContainer = Utils.findRequiredViewAsType(source, R.id.innerCommentsContainer, "field 'innerCommentsContainer'", LinearLayout.class);
    target.topCommentsRecycler = Utils.findRequiredViewAsType(source, R.id.topCommentsRecycler, "field 'topCommentsRecycler'", EpoxyRecyclerView.class);
    target.topPlaylistProgress = Utils.findRequiredViewAsType(source, R.id.topPlaylistProgress, "field 'topPlaylistProgress'", ProgressBar.class);
    target.bottomPlaylistProgress = Utils.findRequiredViewAsType(source, R.id.bottomPlaylistProgress, "field 'bottomPlaylistProgress'", ProgressBar.class);
    target.playlistTitleTxt = Utils.findRequiredViewAsType(source, R.id.playlistTitleTxt, "field 'playlistTitleTxt'", TextView.class);
    target.playlistCountTxt = Utils.findRequiredViewAsType(source, R.id.playlistCountTxt, "field 'playlistCountTxt'", TextView.class);
    target.competitionLayout = Utils.findRequiredViewAsType(source, R.id.competitionLayout, "field 'competitionLayout'", ConstraintLayout.class);
    target.competitionTxt = Utils.findRequiredViewAsType(source, R.id.competitionTxt, "field 'competitionTxt'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'dateLayout'", ConstraintLayout.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.titleImg, "field 'titleImg'", ImageView.class);
    // The description names the field and both handlers that are bound to titleLayout.
    view = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout', method 'expandQuizFromToolbar', and method 'titleLayoutClicked'");
    target.titleLayout = Utils.castView(view, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    titleLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // On one tap, expandQuizFromToolbar runs before titleLayoutClicked. If the first throws,
        // the second is skipped.
        target.expandQuizFromToolbar();
        target.titleLayoutClicked();
      }
    });
    target.autoPlayLayout = Utils.findRequiredViewAsType(source, R.id.autoPlayLayout, "field 'autoPlayLayout'", ConstraintLayout.class);
    target.autoplay_text = Utils.findRequiredViewAsType(source, R.id.autoplay_text, "field 'autoplay_text'", TextView.class);
    // autoplay_switch is bound as a field only; no change listener is set on it here.
    target.autoplay_switch = Utils.findRequiredViewAsType(source, R.id.autoplay_switch, "field 'autoplay_switch'", SwitchCompat.class);
    target.infoScroller = Utils.findRequiredViewAsType(source, R.id.infoScroller, "field 'infoScroller'", CustomScrollView.class);
    target.recommendedTxt = Utils.findRequiredViewAsType(source, R.id.recommendedTxt, "field 'recommendedTxt'", TextView.class);
    // playlistContainer moves to the right panel, after the live views, when there is no quiz.
    target.playlistContainer = Utils.findRequiredViewAsType(source, R.id.playlistContainer, "field 'playlistContainer'", ConstraintLayout.class);
    target.playlistHeader = Utils.findRequiredViewAsType(source, R.id.playlistHeader, "field 'playlistHeader'", ConstraintLayout.class);
    target.videoInfoRootView = Utils.findRequiredViewAsType(source, R.id.videoInfoRootView, "field 'videoInfoRootView'", ConstraintLayout.class);
    target.liveReportScroller = Utils.findRequiredViewAsType(source, R.id.liveReportScroller, "field 'liveReportScroller'", CustomScrollView.class);
    target.reportsProgress = Utils.findRequiredViewAsType(source, R.id.reportsProgress, "field 'reportsProgress'", ProgressBar.class);
    target.dynamicRecyclersLayout = Utils.findRequiredViewAsType(source, R.id.dynamicRecyclersLayout, "field 'dynamicRecyclersLayout'", LinearLayout.class);
    target.dynamicHeadersLayout = Utils.findRequiredViewAsType(source, R.id.dynamicHeadersLayout, "field 'dynamicHeadersLayout'", LinearLayout.class);
    target.viewRefresher = Utils.findRequiredViewAsType(source, R.id.viewRefresher, "field 'viewRefresher'", Space.class);
    target.liveReportsRecycler = Utils.findRequiredViewAsType(source, R.id.liveReportsRecycler, "field 'liveReportsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.downloadLayout, "field 'downloadLayout' and method 'downloadLayoutClicked'");
    target.downloadLayout = Utils.castView(view, R.id.downloadLayout, "field 'downloadLayout'", LinearLayout.class);
    downloadLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadLayoutClicked();
      }
    });
    // addLiveChatComment, addYourLiveCommentEditText and sendLiveCommentBtn get fields but no
    // listener here.
    target.addLiveChatComment = Utils.findRequiredViewAsType(source, R.id.addLiveChatComment, "field 'addLiveChatComment'", LinearLayout.class);
    target.addYourLiveCommentEditText = Utils.findRequiredViewAsType(source, R.id.addYourLiveCommentEditText, "field 'addYourLiveCommentEditText'", SocialAutoCompleteTextView.class);
    target.sendLiveCommentBtn = Utils.findRequiredViewAsType(source, R.id.sendLiveCommentBtn, "field 'sendLiveCommentBtn'", ImageView.class);
    target.noChatMessagesAvailableTxt = Utils.findRequiredViewAsType(source, R.id.noChatMessagesAvailableTxt, "field 'noChatMessagesAvailableTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bookmarkLayout, "field 'bookmarkLayout' and method 'bookmarkLayoutClicked'");
    target.bookmarkLayout = Utils.castView(view, R.id.bookmarkLayout, "field 'bookmarkLayout'", LinearLayout.class);
    bookmarkLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookmarkLayoutClicked();
      }
    });
    target.pollRecycler = Utils.findRequiredViewAsType(source, R.id.pollRecycler, "field 'pollRecycler'", RecyclerView.class);
    target.actionsLayout = Utils.findRequiredViewAsType(source, R.id.actionsLayout, "field 'actionsLayout'", LinearLayout.class);
    // dislikeLayout, likeLayout and shareLayout each forward to their own handler. videoLikeImg,
    // videoLikeCountTxt and the similar views have fields but no listener here.
    view = Utils.findRequiredView(source, R.id.dislikeLayout, "field 'dislikeLayout' and method 'dislikeLayoutClicked'");
    target.dislikeLayout = Utils.castView(view, R.id.dislikeLayout, "field 'dislikeLayout'", LinearLayout.class);
    dislikeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dislikeLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.likeLayout, "field 'likeLayout' and method 'likeLayoutClicked'");
    target.likeLayout = Utils.castView(view, R.id.likeLayout, "field 'likeLayout'", LinearLayout.class);
    likeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLayout, "field 'shareLayout' and method 'shareLayoutClicked'");
    target.shareLayout = Utils.castView(view, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    shareLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClicked();
      }
    });
    target.downloadRelativeLayout = Utils.findRequiredViewAsType(source, R.id.downloadRelativeLayout, "field 'downloadRelativeLayout'", RelativeLayout.class);
    target.topCommentsTxt = Utils.findRequiredViewAsType(source, R.id.topCommentsTxt, "field 'topCommentsTxt'", libs.TextView.class);
    target.downloadStatusTxt = Utils.findRequiredViewAsType(source, R.id.downloadStatusTxt, "field 'downloadStatusTxt'", TextView.class);
    target.castLayout = Utils.findRequiredViewAsType(source, R.id.castLayout, "field 'castLayout'", LinearLayout.class);
    // castContainer is the first view moved to the right panel. Moving a view keeps its listeners,
    // so castContainerExpanderImg's listener is not affected by the move.
    target.castContainer = Utils.findRequiredViewAsType(source, R.id.castContainer, "field 'castContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.castContainerExpanderImg, "field 'castContainerExpanderImg' and method 'onCastQueueExpanderClick'");
    target.castContainerExpanderImg = Utils.castView(view, R.id.castContainerExpanderImg, "field 'castContainerExpanderImg'", ImageView.class);
    castContainerExpanderImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCastQueueExpanderClick();
      }
    });
    target.castHeaderExpanderLayout = Utils.findRequiredViewAsType(source, R.id.castHeaderExpanderLayout, "field 'castHeaderExpanderLayout'", ConstraintLayout.class);
    target.castExpandableLayout = Utils.findRequiredViewAsType(source, R.id.castExpandableLayout, "field 'castExpandableLayout'", ConstraintLayout.class);
    target.castQueueRecycler = Utils.findRequiredViewAsType(source, R.id.castQueueRecycler, "field 'castQueueRecycler'", RecyclerView.class);
    target.currentCastingVideoTitleTxt = Utils.findRequiredViewAsType(source, R.id.currentCastingVideoTitleTxt, "field 'currentCastingVideoTitleTxt'", TextView.class);
    target.castQueueSizeTxt = Utils.findRequiredViewAsType(source, R.id.castQueueSizeTxt, "field 'castQueueSizeTxt'", TextView.class);
    // repliesContainerDialog moves to the right panel with the quiz. repliesContainerDialogParent
    // is bound separately and is not moved.
    target.repliesContainerDialog = Utils.findRequiredViewAsType(source, R.id.repliesContainerDialog, "field 'repliesContainerDialog'", FrameLayout.class);
    target.repliesContainerDialogParent = Utils.findRequiredViewAsType(source, R.id.repliesContainerDialogParent, "field 'repliesContainerDialogParent'", LinearLayout.class);
    // Both theme images are always looked up, so the layout must hold both ids whatever theme is
    // in use.
    target.userImageDarkTheme = Utils.findRequiredViewAsType(source, R.id.userImageDarkTheme, "field 'userImageDarkTheme'", CircleImageView.class);
    target.userImageWhiteTheme = Utils.findRequiredViewAsType(source, R.id.userImageWhiteTheme, "field 'userImageWhiteTheme'", CircleImageView.class);
    // From here on the views get only a listener and no fragment field, so the *Click fields are
    // the only references to them in this class.
    view = Utils.findRequiredView(source, R.id.showPollText, "method 'expandPollClickListener'");
    showPollTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandPollClickListener();
      }
    });
    // titleDescription is the third view that leads to expandQuizFromToolbar.
    view = Utils.findRequiredView(source, R.id.titleDescription, "method 'expandQuizFromToolbar'");
    titleDescriptionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandQuizFromToolbar();
      }
    });
    // playlistSerieLayout calls playlistSerieLayoutClicked, a different handler from the
    // playlistContainerClicked that playingSerieLayout uses below.
    view = Utils.findRequiredView(source, R.id.playlistSerieLayout, "method 'playlistSerieLayoutClicked'");
    playlistSerieLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playlistSerieLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playingSerieLayout, "method 'playlistContainerClicked'");
    playingSerieLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playlistContainerClicked();
      }
    });
    // downloadImg shares downloadedImgClicked with downloadedImg.
    view = Utils.findRequiredView(source, R.id.downloadImg, "method 'downloadedImgClicked'");
    downloadImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadedImgClicked();
      }
    });
    // This is the last listener set. A missing id here throws after all the earlier listeners are
    // already on their views.
    view = Utils.findRequiredView(source, R.id.commentCountBox, "method 'onCommentCountClick'");
    commentCountBoxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentCountClick();
      }
    });
  }

  /**
   * Clears fields and listeners so the fragment does not keep references to a destroyed view
   * hierarchy.
   */
  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any work, so a second call throws at once
    // instead of running again.
    VideoInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are dropped. Views moved into RightPanelFragment stay in that
    // panel's hierarchy.
    target.infoContainer = null;
    target.viewDetector = null;
    target.commentOwnerImg = null;
    target.videoInfoSwitcherLayout = null;
    target.videoInfoHeaders = null;
    target.commentsLayout = null;
    target.commentsRecycler = null;
    target.commentsProgress = null;
    target.commentEditText = null;
    target.charLimitTxt = null;
    target.addCommentBtn = null;
    target.cancelBtn = null;
    target.scrollToCommentsTxt = null;
    target.scrollToCommentsLayout = null;
    target.newCommentArrivedLayout = null;
    target.linjaView = null;
    target.pollContainer = null;
    target.pollTitleTxt = null;
    target.pollHeaderText = null;
    target.pollStateText = null;
    target.pollLayoutContainer = null;
    target.showPollArrowImg = null;
    target.pollDynamicLayout = null;
    target.commentLayout2 = null;
    target.quizNameTxt = null;
    target.view2Line = null;
    target.quizHeader = null;
    target.joinQuizConstraint = null;
    target.dynamicQuizContainer = null;
    target.dynamicQuizContainerParent = null;
    target.showQuizArrowImg = null;
    target.pollImg = null;
    target.quizLiveIndicatorImg = null;
    target.extraDescriptionLayout = null;
    target.extraDescriptionWebView = null;
    target.extraDescriptionArrowImg = null;
    target.extraDescriptionTitleTxt = null;
    target.winnerBottomLayout = null;
    target.winnerBottomTxt = null;
    target.channelNameTxt = null;
    target.channelInfoTxt = null;
    target.channelCardView = null;
    target.channelLayoutBanner = null;
    target.goToCommentsLeftArrow = null;
    target.goToCommentsRightArrow = null;
    // relatedSelectedView and commentsSelectedView are nulled here; their listeners are removed
    // below through the matching *Click fields.
    target.relatedSelectedView = null;
    target.commentsTxt = null;
    target.commentsCountTxt = null;
    target.commentsSelectedView = null;
    target.relatedCommentsLineSeperator = null;
    target.relatedVideosRecycler = null;
    target.videoDateTxt = null;
    target.descText = null;
    target.selectSeasonImg = null;
    target.videoTitleTxt = null;
    target.channelImg = null;
    target.subscribeBtn = null;
    target.liveIndicatorImg = null;
    target.viewsEye = null;
    target.viewsTxt = null;
    target.videoLikeImg = null;
    target.videoLikeCountTxt = null;
    target.videoDislikeImg = null;
    target.videoDislikeCountTxt = null;
    target.videoShareImg = null;
    target.videoShareTxt = null;
    target.downloadImage = null;
    target.downloadProgress = null;
    target.downloadedImg = null;
    target.videoBookmarkImg = null;
    target.videoBookmarkTxt = null;
    // liveChatLayout and liveReportsLayout lose only their fields here. The nested scrolling state
    // RightPanelFragment set on their recyclers is left as it is.
    target.liveChatLayout = null;
    target.liveReportsLayout = null;
    target.liveViewsTxt = null;
    target.liveChatTxt = null;
    target.tabletContainer = null;
    target.playlistRecycler = null;
    target.playerinfoContainer = null;
    target.liveChatHeader = null;
    target.liveChatRecycler = null;
    target.showHideArrow = null;
    target.liveReportHeader = null;
    target.liveReportTitle = null;
    target.showHideLiveReports = null;
    target.channelLayout = null;
    target.descriptionLayout = null;
    target.commentsSelectorLayout = null;
    target.relatedSelectorLayout = null;
    target.relatedLayoutContainer = null;
    target.showPlaylistImg = null;
    target.relatedDynamicLayout = null;
    target.innerCommentsContainer = null;
    target.topCommentsRecycler = null;
    target.topPlaylistProgress = null;
    target.bottomPlaylistProgress = null;
    target.playlistTitleTxt = null;
    target.playlistCountTxt = null;
    target.competitionLayout = null;
    target.competitionTxt = null;
    target.dateLayout = null;
    target.titleImg = null;
    target.titleLayout = null;
    target.autoPlayLayout = null;
    target.autoplay_text = null;
    target.autoplay_switch = null;
    target.infoScroller = null;
    target.recommendedTxt = null;
    target.playlistContainer = null;
    target.playlistHeader = null;
    target.videoInfoRootView = null;
    target.liveReportScroller = null;
    target.reportsProgress = null;
    target.dynamicRecyclersLayout = null;
    target.dynamicHeadersLayout = null;
    target.viewRefresher = null;
    target.liveReportsRecycler = null;
    target.downloadLayout = null;
    target.addLiveChatComment = null;
    target.addYourLiveCommentEditText = null;
    target.sendLiveCommentBtn = null;
    target.noChatMessagesAvailableTxt = null;
    target.bookmarkLayout = null;
    target.pollRecycler = null;
    target.actionsLayout = null;
    target.dislikeLayout = null;
    target.likeLayout = null;
    target.shareLayout = null;
    target.downloadRelativeLayout = null;
    target.topCommentsTxt = null;
    target.downloadStatusTxt = null;
    target.castLayout = null;
    target.castContainer = null;
    target.castContainerExpanderImg = null;
    target.castHeaderExpanderLayout = null;
    target.castExpandableLayout = null;
    target.castQueueRecycler = null;
    target.currentCastingVideoTitleTxt = null;
    target.castQueueSizeTxt = null;
    target.repliesContainerDialog = null;
    target.repliesContainerDialogParent = null;
    target.userImageDarkTheme = null;
    target.userImageWhiteTheme = null;

    // No *Click field can be null here. The constructor set all twenty-four or threw, and a throw
    // leaves no binding object to unbind.
    addCommentBtnClick.setOnClickListener(null);
    addCommentBtnClick = null;
    cancelBtnClick.setOnClickListener(null);
    cancelBtnClick = null;
    newCommentArrivedLayoutClick.setOnClickListener(null);
    newCommentArrivedLayoutClick = null;
    showPollArrowImgClick.setOnClickListener(null);
    showPollArrowImgClick = null;
    quizHeaderClick.setOnClickListener(null);
    quizHeaderClick = null;
    relatedSelectedViewClick.setOnClickListener(null);
    relatedSelectedViewClick = null;
    commentsSelectedViewClick.setOnClickListener(null);
    commentsSelectedViewClick = null;
    subscribeBtnClick.setOnClickListener(null);
    subscribeBtnClick = null;
    downloadedImgClick.setOnClickListener(null);
    downloadedImgClick = null;
    channelLayoutClick.setOnClickListener(null);
    channelLayoutClick = null;
    showPlaylistImgClick.setOnClickListener(null);
    showPlaylistImgClick = null;
    // One call removes the single listener that runs both expandQuizFromToolbar and
    // titleLayoutClicked.
    titleLayoutClick.setOnClickListener(null);
    titleLayoutClick = null;
    downloadLayoutClick.setOnClickListener(null);
    downloadLayoutClick = null;
    bookmarkLayoutClick.setOnClickListener(null);
    bookmarkLayoutClick = null;
    dislikeLayoutClick.setOnClickListener(null);
    dislikeLayoutClick = null;
    likeLayoutClick.setOnClickListener(null);
    likeLayoutClick = null;
    shareLayoutClick.setOnClickListener(null);
    shareLayoutClick = null;
    castContainerExpanderImgClick.setOnClickListener(null);
    castContainerExpanderImgClick = null;
    // These six views have no fragment field, so this is the only place their listeners are
    // removed.
    showPollTextClick.setOnClickListener(null);
    showPollTextClick = null;
    titleDescriptionClick.setOnClickListener(null);
    titleDescriptionClick = null;
    playlistSerieLayoutClick.setOnClickListener(null);
    playlistSerieLayoutClick = null;
    playingSerieLayoutClick.setOnClickListener(null);
    playingSerieLayoutClick = null;
    downloadImgClick.setOnClickListener(null);
    downloadImgClick = null;
    commentCountBoxClick.setOnClickListener(null);
    commentCountBoxClick = null;
  }
}
