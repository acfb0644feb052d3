/*
 * Connects a VideoPlayer to the views of its inflated layout, wires its click handlers, and later
 * undoes both on request. The constructor looks up each required view under the given root by
 * resource id and stores it in a field of the VideoPlayer. For clickable views it also keeps a
 * private reference and installs a debouncing listener that forwards to a no-argument method on
 * the VideoPlayer. unbind may run at most once, after construction. It nulls the view fields it
 * set, detaches the listeners it installed and drops its own references, so the views and the
 * player no longer point at each other through this binding.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.FixedWebView;
import libs.PreviewTimeBar;
import libs.slidinguppanel.SlidingUpPanelLayout;

import mall.tv.R;

/**
 * Holds the bound player until unbind. The click-view fields exist so unbind can still reach the
 * views whose listeners it must remove, including the share view, which has no field on the
 * player.
 */
public class VideoPlayer_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the sign that bindings are
   * already cleared, so a second call throws instead of repeating the work.
   */
  private VideoPlayer target;

  /**
   * Kept apart from target.outsideFSView because unbind nulls the player's field first and still
   * needs this reference to clear the listener.
   */
  private View outsideFSClickView;

  /**
   * Same object as target.trailerPlay, held as a plain View so unbind can remove its listener
   * after the typed field is gone.
   */
  private View trailerPlayClickView;

  private View minmaxLayoutClickView;

  private View volumeControllerImgClickView;

  private View adResizeImgClickView;

  private View minimizeBtnClickView;

  private View adSecondsSkipTxtClickView;

  private View sensitiveContinueBtnClickView;

  private View moreImgControllsClickView;

  private View shareLayoutClickView;

  /**
   * Every lookup is required. If the layout under source lacks one of these ids, or a view has an
   * unexpected class, construction throws partway and returns no binding. Fields assigned on the
   * target before the failure stay assigned.
   */
  public VideoPlayer_ViewBinding(VideoPlayer target, View source) {
    this.target = target;

    // Scratch reference reused for each view that also gets a click listener. It lets one object
    // be stored on the player, kept here for unbind and given its listener.
    View view;
    // The description string only goes into the exception message when the id is missing or the
    // view is not an ImageView. It plays no part in a successful lookup.
    target.minmaxBtn = Utils.findRequiredViewAsType(source, R.id.minmaxBtn, "field 'minmaxBtn'", ImageView.class);
    target.loadingPanel = Utils.findRequiredViewAsType(source, R.id.loadingPanel, "field 'loadingPanel'", ProgressBar.class);
    target.playPauseLayout = Utils.findRequiredViewAsType(source, R.id.playPauseLayout, "field 'playPauseLayout'", RelativeLayout.class);
    target.seekLayout = Utils.findRequiredViewAsType(source, R.id.seekLayout, "field 'seekLayout'", ConstraintLayout.class);
    target.controllsContainer = Utils.findRequiredViewAsType(source, R.id.controllsContainer, "field 'controllsContainer'", ConstraintLayout.class);
    // This player field is filled from the exo_progress id, not an id matching its own name.
    // Renaming that id in the layout means changing it here too.
    target.previewTimeBar = Utils.findRequiredViewAsType(source, R.id.exo_progress, "field 'previewTimeBar'", PreviewTimeBar.class);
    target.slash = Utils.findRequiredViewAsType(source, R.id.slash, "field 'slash'", TextView.class);
    target.subtitleContainer = Utils.findRequiredViewAsType(source, R.id.subtitleContainer, "field 'subtitleContainer'", ConstraintLayout.class);
    target.thumbnailImageV = Utils.findRequiredViewAsType(source, R.id.thumbnailImageV, "field 'thumbnailImageV'", ImageView.class);
    target.previewFrameLayout = Utils.findRequiredViewAsType(source, R.id.previewFrameLayout, "field 'previewFrameLayout'", FrameLayout.class);
    target.subtitleTxt = Utils.findRequiredViewAsType(source, R.id.subtitleTxt, "field 'subtitleTxt'", TextView.class);
    target.settingsFullSCLayout = Utils.findRequiredViewAsType(source, R.id.settingsFullSCLayout, "field 'settingsFullSCLayout'", RelativeLayout.class);
    // Looked up without a cast because the player stores it as a plain View, so any view class in
    // the layout will bind.
    view = Utils.findRequiredView(source, R.id.outsideFSView, "field 'outsideFSView' and method 'setOutsideFSView'");
    target.outsideFSView = view;
    outsideFSClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls setOutsideFSView once. The listener captures the constructor's
    // target parameter, not this.target, so clearing the field in unbind does not stop it.
    // Removing the listener there is what ends these calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOutsideFSView();
      }
    });
    target.closetrailerBtn = Utils.findRequiredViewAsType(source, R.id.closetrailerBtn, "field 'closetrailerBtn'", ImageView.class);
    target.adControllersLayout = Utils.findRequiredViewAsType(source, R.id.adControllersLayout, "field 'adControllersLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.trailerPlay, "field 'trailerPlay' and method 'setTrailerPlay'");
    // castView reuses the view already found and only checks its class. The typed field and the
    // listener's view are therefore one object.
    target.trailerPlay = Utils.castView(view, R.id.trailerPlay, "field 'trailerPlay'", ImageView.class);
    trailerPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTrailerPlay();
      }
    });
    // Clicks on the whole minmax layout reach setMinmaxLayout. minmaxBtn, bound earlier, gets no
    // listener from this class.
    view = Utils.findRequiredView(source, R.id.minmaxLayout, "field 'minmaxLayout' and method 'setMinmaxLayout'");
    target.minmaxLayout = Utils.castView(view, R.id.minmaxLayout, "field 'minmaxLayout'", RelativeLayout.class);
    minmaxLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMinmaxLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.volumeControllerImg, "field 'volumeControllerImg' and method 'setVolumeControllerImg'");
    target.volumeControllerImg = Utils.castView(view, R.id.volumeControllerImg, "field 'volumeControllerImg'", ImageView.class);
    // Kept so unbind can detach the volume listener once target.volumeControllerImg has been
    // nulled.
    volumeControllerImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVolumeControllerImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.adResizeImg, "field 'adResizeImg' and method 'setAdResizeImg'");
    target.adResizeImg = Utils.castView(view, R.id.adResizeImg, "field 'adResizeImg'", ImageView.class);
    adResizeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAdResizeImg();
      }
    });
    target.visitPublisherLayout = Utils.findRequiredViewAsType(source, R.id.visitPublisherLayout, "field 'visitPublisherLayout'", LinearLayout.class);
    target.visitPublisherTxt = Utils.findRequiredViewAsType(source, R.id.visitPublisherTxt, "field 'visitPublisherTxt'", TextView.class);
    // exo_position and exo_duration keep the layout's id names as their field names, unlike
    // previewTimeBar.
    target.exo_position = Utils.findRequiredViewAsType(source, R.id.exo_position, "field 'exo_position'", TextView.class);
    target.slashTxt = Utils.findRequiredViewAsType(source, R.id.slashTxt, "field 'slashTxt'", TextView.class);
    target.exo_duration = Utils.findRequiredViewAsType(source, R.id.exo_duration, "field 'exo_duration'", TextView.class);
    target.livePosition = Utils.findRequiredViewAsType(source, R.id.livePosition, "field 'livePosition'", TextView.class);
    target.newLiveCardViewDesign = Utils.findRequiredViewAsType(source, R.id.newLiveCardViewDesign, "field 'newLiveCardViewDesign'", CardView.class);
    // Another field whose id differs from its name. The view with the sliding_layout id must be a
    // SlidingUpPanelLayout or construction throws.
    target.relatedFS_slider = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'relatedFS_slider'", SlidingUpPanelLayout.class);
    target.exoCustomLayout = Utils.findRequiredViewAsType(source, R.id.exoCustomLayout, "field 'exoCustomLayout'", ConstraintLayout.class);
    target.relatedRecyclerFS = Utils.findRequiredViewAsType(source, R.id.relatedRecyclerFS, "field 'relatedRecyclerFS'", RecyclerView.class);
    target.fullscreenSwipeLayout = Utils.findRequiredViewAsType(source, R.id.fullscreenSwipeLayout, "field 'fullscreenSwipeLayout'", ConstraintLayout.class);
    target.fullscreenDetailsLayout = Utils.findRequiredViewAsType(source, R.id.fullscreenDetailsLayout, "field 'fullscreenDetailsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.minimizeBtn, "field 'minimizeBtn' and method 'setMinimizeBtn'");
    target.minimizeBtn = Utils.castView(view, R.id.minimizeBtn, "field 'minimizeBtn'", ImageView.class);
    // Reference to the minimize view for unbind, parallel to the other click views.
    minimizeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMinimizeBtn();
      }
    });
    target.chatFSRecycler = Utils.findRequiredViewAsType(source, R.id.chatFSRecycler, "field 'chatFSRecycler'", RecyclerView.class);
    target.fullScreenChat = Utils.findRequiredViewAsType(source, R.id.fullScreenChat, "field 'fullScreenChat'", LinearLayout.class);
    // The skip text view is itself the click target and is routed to setAdSecondsSkipTxt.
    view = Utils.findRequiredView(source, R.id.adSecondsSkipTxt, "field 'adSecondsSkipTxt' and method 'setAdSecondsSkipTxt'");
    target.adSecondsSkipTxt = Utils.castView(view, R.id.adSecondsSkipTxt, "field 'adSecondsSkipTxt'", TextView.class);
    adSecondsSkipTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAdSecondsSkipTxt();
      }
    });
    target.videoThumbnailImg = Utils.findRequiredViewAsType(source, R.id.videoThumbnailImg, "field 'videoThumbnailImg'", ImageView.class);
    target.videoChannel = Utils.findRequiredViewAsType(source, R.id.videoChannel, "field 'videoChannel'", TextView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.videoName, "field 'videoName'", TextView.class);
    target.deviceNameTxt = Utils.findRequiredViewAsType(source, R.id.deviceNameTxt, "field 'deviceNameTxt'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", ConstraintLayout.class);
    target.sensitiveContent = Utils.findRequiredViewAsType(source, R.id.sensitiveContent, "field 'sensitiveContent'", ConstraintLayout.class);
    target.errorMsgTxt = Utils.findRequiredViewAsType(source, R.id.errorMsgTxt, "field 'errorMsgTxt'", TextView.class);
    target.sensitiveTitleTxt = Utils.findRequiredViewAsType(source, R.id.sensitiveTitleTxt, "field 'sensitiveTitleTxt'", TextView.class);
    target.sensitiveMessageTxt = Utils.findRequiredViewAsType(source, R.id.sensitiveMessageTxt, "field 'sensitiveMessageTxt'", TextView.class);
    target.streamTVImg = Utils.findRequiredViewAsType(source, R.id.streamTVImg, "field 'streamTVImg'", ImageView.class);
    // The handler has the same name as the field. The call below resolves to the method because of
    // the parentheses.
    view = Utils.findRequiredView(source, R.id.sensitiveContinueBtn, "field 'sensitiveContinueBtn' and method 'sensitiveContinueBtn'");
    target.sensitiveContinueBtn = Utils.castView(view, R.id.sensitiveContinueBtn, "field 'sensitiveContinueBtn'", TextView.class);
    sensitiveContinueBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sensitiveContinueBtn();
      }
    });
    target.seekForward = Utils.findRequiredViewAsType(source, R.id.seekForward, "field 'seekForward'", ImageView.class);
    target.seekBackward = Utils.findRequiredViewAsType(source, R.id.seekBackward, "field 'seekBackward'", ImageView.class);
    target.blurBackground = Utils.findRequiredViewAsType(source, R.id.blurBackground, "field 'blurBackground'", LinearLayout.class);
    // Bound as a plain View with no listener, unlike outsideFSView. This class installs no click
    // handling on it.
    target.outsideChatFSView = Utils.findRequiredView(source, R.id.outsideChatFSView, "field 'outsideChatFSView'");
    // exo_play and exo_pause must be ImageButtons. A layout that uses another class for either id
    // makes construction throw here.
    target.exo_play = Utils.findRequiredViewAsType(source, R.id.exo_play, "field 'exo_play'", ImageButton.class);
    target.exo_pause = Utils.findRequiredViewAsType(source, R.id.exo_pause, "field 'exo_pause'", ImageButton.class);
    target.preRollAdStatusTxt = Utils.findRequiredViewAsType(source, R.id.preRollAdStatusTxt, "field 'preRollAdStatusTxt'", TextView.class);
    target.videoLikeImg = Utils.findRequiredViewAsType(source, R.id.videoLikeImg, "field 'videoLikeImg'", ImageView.class);
    target.videoLikeCountTxt = Utils.findRequiredViewAsType(source, R.id.videoLikeCountTxt, "field 'videoLikeCountTxt'", TextView.class);
    target.videoDislikeImg = Utils.findRequiredViewAsType(source, R.id.videoDislikeImg, "field 'videoDislikeImg'", ImageView.class);
    target.videoDislikeCountTxt = Utils.findRequiredViewAsType(source, R.id.videoDislikeCountTxt, "field 'videoDislikeCountTxt'", TextView.class);
    target.videoShareTxt = Utils.findRequiredViewAsType(source, R.id.videoShareTxt, "field 'videoShareTxt'", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.likeLayout, "field 'likeLayout'", LinearLayout.class);
    target.dislikeLayout = Utils.findRequiredViewAsType(source, R.id.dislikeLayout, "field 'dislikeLayout'", LinearLayout.class);
    target.swipeRelatedListenerLayout = Utils.findRequiredViewAsType(source, R.id.swipeRelatedListenerLayout, "field 'swipeRelatedListenerLayout'", LinearLayout.class);
    target.leftSwiper = Utils.findRequiredViewAsType(source, R.id.leftSwiper, "field 'leftSwiper'", LinearLayout.class);
    target.rightSwiper = Utils.findRequiredViewAsType(source, R.id.rightSwiper, "field 'rightSwiper'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", ConstraintLayout.class);
    target.relatedTopLayout = Utils.findRequiredViewAsType(source, R.id.relatedTopLayout, "field 'relatedTopLayout'", ConstraintLayout.class);
    target.fullscreenDetailsLayoutRelated = Utils.findRequiredViewAsType(source, R.id.fullscreenDetailsLayoutRelated, "field 'fullscreenDetailsLayoutRelated'", LinearLayout.class);
    target.videoChannelRelated = Utils.findRequiredViewAsType(source, R.id.videoChannelRelated, "field 'videoChannelRelated'", TextView.class);
    target.videoNameRelated = Utils.findRequiredViewAsType(source, R.id.videoNameRelated, "field 'videoNameRelated'", TextView.class);
    target.imaAdPlayerContainer = Utils.findRequiredViewAsType(source, R.id.imaAdPlayerContainer, "field 'imaAdPlayerContainer'", RelativeLayout.class);
    // adsProofWebView must be a FixedWebView. A plain WebView under that id fails the cast check.
    target.adsProofWebView = Utils.findRequiredViewAsType(source, R.id.adsProofWebView, "field 'adsProofWebView'", FixedWebView.class);
    target.playerFullContainer = Utils.findRequiredViewAsType(source, R.id.playerFullContainer, "field 'playerFullContainer'", ConstraintLayout.class);
    target.adControllerContainer = Utils.findRequiredViewAsType(source, R.id.adControllerContainer, "field 'adControllerContainer'", ConstraintLayout.class);
    // The field and handler names differ here: clicks on moreImgControlls call setSettingsBtn.
    view = Utils.findRequiredView(source, R.id.moreImgControlls, "field 'moreImgControlls' and method 'setSettingsBtn'");
    target.moreImgControlls = Utils.castView(view, R.id.moreImgControlls, "field 'moreImgControlls'", ImageView.class);
    moreImgControllsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSettingsBtn();
      }
    });
    target.seekPositionTxt = Utils.findRequiredViewAsType(source, R.id.seekPositionTxt, "field 'seekPositionTxt'", TextView.class);
    target.videoPlayerCardView = Utils.findRequiredViewAsType(source, R.id.videoPlayerCardView, "field 'videoPlayerCardView'", CardView.class);
    target.adButtonsContainer = Utils.findRequiredViewAsType(source, R.id.adButtonsContainer, "field 'adButtonsContainer'", ConstraintLayout.class);
    // mMediaRouteButton comes from the media_route_button id and must be a MediaRouteButton.
    target.mMediaRouteButton = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'mMediaRouteButton'", MediaRouteButton.class);
    target.errorMsgImg = Utils.findRequiredViewAsType(source, R.id.errorMsgImg, "field 'errorMsgImg'", ImageView.class);
    // The share view is looked up only to attach its listener. The player gets no field for it, so
    // shareLayoutClickView is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.shareLayout, "method 'setShareBtn'");
    shareLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShareBtn();
      }
    });
  }

  /**
   * Reverses the constructor in three steps: it clears the player's view fields, detaches the
   * listeners through the private references, then drops those references.
   */
  @Override
  public void unbind() {
    // Copies the field into a local before clearing it, so the rest of the method can still reach
    // the player's fields.
    VideoPlayer target = this.target;
    // A second call fails here before touching any field or listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so if a later step throws, the binding still counts as
    // released and a retry hits the check above.
    this.target = null;

    // Each view field the constructor assigned is set back to null. Player code that reads these
    // fields afterwards sees null, not a stale view.
    target.minmaxBtn = null;
    target.loadingPanel = null;
    target.playPauseLayout = null;
    target.seekLayout = null;
    target.controllsContainer = null;
    target.previewTimeBar = null;
    target.slash = null;
    target.subtitleContainer = null;
    target.thumbnailImageV = null;
    target.previewFrameLayout = null;
    target.subtitleTxt = null;
    target.settingsFullSCLayout = null;
    target.outsideFSView = null;
    target.closetrailerBtn = null;
    target.adControllersLayout = null;
    target.trailerPlay = null;
    target.minmaxLayout = null;
    target.volumeControllerImg = null;
    target.adResizeImg = null;
    target.visitPublisherLayout = null;
    target.visitPublisherTxt = null;
    target.exo_position = null;
    target.slashTxt = null;
    target.exo_duration = null;
    target.livePosition = null;
    target.newLiveCardViewDesign = null;
    target.relatedFS_slider = null;
    target.exoCustomLayout = null;
    target.relatedRecyclerFS = null;
    target.fullscreenSwipeLayout = null;
    target.fullscreenDetailsLayout = null;
    target.minimizeBtn = null;
    target.chatFSRecycler = null;
    target.fullScreenChat = null;
    target.adSecondsSkipTxt = null;
    target.videoThumbnailImg = null;
    target.videoChannel = null;
    target.videoName = null;
    target.deviceNameTxt = null;
    target.adContainer = null;
    target.errorLayout = null;
    target.sensitiveContent = null;
    target.errorMsgTxt = null;
    target.sensitiveTitleTxt = null;
    target.sensitiveMessageTxt = null;
    target.streamTVImg = null;
    target.sensitiveContinueBtn = null;
    target.seekForward = null;
    target.seekBackward = null;
    target.blurBackground = null;
    target.outsideChatFSView = null;
    target.exo_play = null;
    target.exo_pause = null;
    target.preRollAdStatusTxt = null;
    target.videoLikeImg = null;
    target.videoLikeCountTxt = null;
    target.videoDislikeImg = null;
    target.videoDislikeCountTxt = null;
    target.videoShareTxt = null;
    target.likeLayout = null;
    target.dislikeLayout = null;
    target.swipeRelatedListenerLayout = null;
    target.leftSwiper = null;
    target.rightSwiper = null;
    target.topLayout = null;
    target.relatedTopLayout = null;
    target.fullscreenDetailsLayoutRelated = null;
    target.videoChannelRelated = null;
    target.videoNameRelated = null;
    target.imaAdPlayerContainer = null;
    target.adsProofWebView = null;
    target.playerFullContainer = null;
    target.adControllerContainer = null;
    target.moreImgControlls = null;
    target.seekPositionTxt = null;
    target.videoPlayerCardView = null;
    target.adButtonsContainer = null;
    target.mMediaRouteButton = null;
    target.errorMsgImg = null;

    // Listeners are removed through the private references because the player's fields are already
    // null at this point. Each listener holds the player, so leaving one on a view would keep the
    // player reachable from that view.
    outsideFSClickView.setOnClickListener(null);
    outsideFSClickView = null;
    trailerPlayClickView.setOnClickListener(null);
    trailerPlayClickView = null;
    minmaxLayoutClickView.setOnClickListener(null);
    minmaxLayoutClickView = null;
    volumeControllerImgClickView.setOnClickListener(null);
    volumeControllerImgClickView = null;
    adResizeImgClickView.setOnClickListener(null);
    adResizeImgClickView = null;
    minimizeBtnClickView.setOnClickListener(null);
    minimizeBtnClickView = null;
    adSecondsSkipTxtClickView.setOnClickListener(null);
    adSecondsSkipTxtClickView = null;
    sensitiveContinueBtnClickView.setOnClickListener(null);
    sensitiveContinueBtnClickView = null;
    moreImgControllsClickView.setOnClickListener(null);
    moreImgControllsClickView = null;
    // The share view has no player field, so this is the only place its listener is cleared.
    shareLayoutClickView.setOnClickListener(null);
    shareLayoutClickView = null;
  }
}
