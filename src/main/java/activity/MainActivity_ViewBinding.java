/*
 * Binds the views of the activity's layout to MainActivity fields, wires seventeen click handlers
 * to the activity's methods, and undoes both on request. The constructor looks up each view by
 * resource id under a root view and casts it to the field's declared type before storing it on the
 * target. For each clickable view it attaches a debouncing listener that calls a no-argument
 * method on the target. Clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners even where the activity has no field for them. The layout must be in
 * place before construction, and unbind may run only once per instance.
 */
package activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.DragSource;

import mall.tv.R;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Implements Unbinder so the owner can release every view reference and listener through one call;
 * the instance holds the activity until that call and none after it.
 */
public class MainActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity, or null once unbind has run; unbind treats the null as its marker that
     * the bindings were already cleared.
     */
    private MainActivity target;

    /**
     * Each View field from here down holds one view that got a click listener in the constructor,
     * so unbind can call setOnClickListener(null) on it. These are kept apart from the activity's
     * fields because unbind clears those first, and three clickable views have no activity field
     * at all.
     */
    private View outsideViewClick;

    private View dialogBackgroundFadeViewClick;

    private View savedMoreLayoutClick;

    private View cancelMoreLayoutClick;

    private View closeTrailerImgClick;

    private View playVidLayoutClick;

    private View addToQueueLayoutClick;

    private View dismissLayoutClick;

    private View outsideViewChromeCastClick;

    private View cancelDownloadTxtClick;

    private View closeBadgeImgClick;

    private View miniPlayerPlayClick;

    private View miniPlayerPauseClick;

    private View miniPlayerCloseClick;

    /**
     * This field and the next two refer to views the activity never stores; this binding is their
     * only holder and the only way to remove their listeners.
     */
    private View miniPlayerContainerLayoutClick;

    private View badgeOutsideViewClick;

    private View downloadRelativeLayoutClick;

    /**
     * Convenience constructor that binds against the window's decor view, so every lookup searches
     * the activity's whole view tree. The window must already contain the layout, since each
     * lookup is required and fails on the first id not found.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs the lookups in a fixed order, and each one throws if its id is missing under source or
     * the view has the wrong class. A failure therefore leaves the activity with only the fields
     * assigned before it, and no binding object is returned. The handlers capture the final target
     * parameter rather than this.target, so they keep calling the activity until unbind detaches
     * them.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused scratch variable for every view that gets a listener. It holds the untyped lookup
        // result so the same object can be cast for the activity field, stored for unbind and
        // given a listener.
        View view;
        // findRequiredViewAsType combines the lookup and the cast; the quoted string names the
        // field only for the error raised when the id is absent or the view is of another class.
        target.campaignLayout = Utils.findRequiredViewAsType(source, R.id.campaignLayout, "field 'campaignLayout'", ConstraintLayout.class);
        target.topImage = Utils.findRequiredViewAsType(source, R.id.topImage, "field 'topImage'", ImageView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.descriptionTxt, "field 'descriptionTxt'", TextView.class);
        target.cancelTxt = Utils.findRequiredViewAsType(source, R.id.cancelTxt, "field 'cancelTxt'", TextView.class);
        target.subscribeBtn = Utils.findRequiredViewAsType(source, R.id.subscribeBtn, "field 'subscribeBtn'", Button.class);
        target.settingsLayout = Utils.findRequiredViewAsType(source, R.id.settingsLayout, "field 'settingsLayout'", RelativeLayout.class);
        target.settingsContainer = Utils.findRequiredViewAsType(source, R.id.settingsContainer, "field 'settingsContainer'", FrameLayout.class);
        // The activity declares this field as a plain View, so the lookup result is assigned
        // without castView. The message names both the field and the method so a missing id
        // reports both.
        view = Utils.findRequiredView(source, R.id.outsideView, "field 'outsideView' and method 'onOutsideViewClick'");
        target.outsideView = view;
        // Stored before the listener is attached; unbind reads this field, not target.outsideView,
        // because the activity field is already null by then.
        outsideViewClick = view;
        // DebouncingOnClickListener calls doClick only while clicks are enabled. After a click it
        // disables them for every such listener until a message posted to the main thread
        // re-enables them, so a quick double tap across any two of these views runs only one
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOutsideViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialogBackgroundFadeView, "field 'dialogBackgroundFadeView' and method 'onDialogBackgroundFadeViewClick'");
        target.dialogBackgroundFadeView = view;
        dialogBackgroundFadeViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDialogBackgroundFadeViewClick();
            }
        });
        target.customSnackView = Utils.findRequiredViewAsType(source, R.id.customSnackView, "field 'customSnackView'", CardView.class);
        target.snackMessage = Utils.findRequiredViewAsType(source, R.id.snackMessage, "field 'snackMessage'", TextView.class);
        target.snackAction = Utils.findRequiredViewAsType(source, R.id.snackAction, "field 'snackAction'", TextView.class);
        // The message names onCancelLayoutClick, and the listener below calls it, so tapping this
        // layout runs the same handler as the cancel layout bound further down.
        view = Utils.findRequiredView(source, R.id.savedMoreLayout, "field 'savedMoreLayout' and method 'onCancelLayoutClick'");
        // castView checks the found view against ConstraintLayout and throws if it differs, so
        // changing this element's class in the layout requires the same change to the activity
        // field's declared type.
        target.savedMoreLayout = Utils.castView(view, R.id.savedMoreLayout, "field 'savedMoreLayout'", ConstraintLayout.class);
        savedMoreLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // doClick drops clickedView, so onCancelLayoutClick gets no hint whether
                // savedMoreLayout or cancelLayout was tapped.
                target.onCancelLayoutClick();
            }
        });
        // The popup rows from here are bound as plain fields, and this binding attaches no click
        // handlers to them.
        target.playItemTxt = Utils.findRequiredViewAsType(source, R.id.playItemTxt, "field 'playItemTxt'", TextView.class);
        target.deleteTxt = Utils.findRequiredViewAsType(source, R.id.deleteTxt, "field 'deleteTxt'", TextView.class);
        target.playOrShareImg = Utils.findRequiredViewAsType(source, R.id.playOrShareImg, "field 'playOrShareImg'", ImageView.class);
        target.deleteImage = Utils.findRequiredViewAsType(source, R.id.deleteImage, "field 'deleteImage'", ImageView.class);
        target.videoTitlePopupDialogTxt = Utils.findRequiredViewAsType(source, R.id.videoTitlePopupDialogTxt, "field 'videoTitlePopupDialogTxt'", TextView.class);
        target.deleteContainer = Utils.findRequiredViewAsType(source, R.id.deleteContainer, "field 'deleteContainer'", LinearLayout.class);
        target.playItemContainer = Utils.findRequiredViewAsType(source, R.id.playItemContainer, "field 'playItemContainer'", LinearLayout.class);
        // The resource id is cancelLayout while the activity field is cancelMoreLayout; renaming
        // either side breaks the link, and the error text uses the field name, not the id.
        view = Utils.findRequiredView(source, R.id.cancelLayout, "field 'cancelMoreLayout' and method 'onCancelLayoutClick'");
        target.cancelMoreLayout = Utils.castView(view, R.id.cancelLayout, "field 'cancelMoreLayout'", LinearLayout.class);
        cancelMoreLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelLayoutClick();
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", ConstraintLayout.class);
        target.trailerLayout = Utils.findRequiredViewAsType(source, R.id.trailerLayout, "field 'trailerLayout'", ConstraintLayout.class);
        // The typed pattern repeats from here: find the view, cast it for the field, remember it
        // in the click field, and attach a listener that calls one handler on the target.
        view = Utils.findRequiredView(source, R.id.closeTrailerImg, "field 'closeTrailerImg' and method 'onCloseTrailerImgClick'");
        target.closeTrailerImg = Utils.castView(view, R.id.closeTrailerImg, "field 'closeTrailerImg'", ImageView.class);
        closeTrailerImgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseTrailerImgClick();
            }
        });
        target.closeTxt = Utils.findRequiredViewAsType(source, R.id.closeTxt, "field 'closeTxt'", TextView.class);
        target.playTxt = Utils.findRequiredViewAsType(source, R.id.playTxt, "field 'playTxt'", TextView.class);
        // Field and id share the spelling AddtoqueTxt, so a rename must change the activity field,
        // the resource id and this line together.
        target.AddtoqueTxt = Utils.findRequiredViewAsType(source, R.id.AddtoqueTxt, "field 'AddtoqueTxt'", TextView.class);
        target.dismissTxt = Utils.findRequiredViewAsType(source, R.id.dismissTxt, "field 'dismissTxt'", TextView.class);
        target.linear_bottombar = Utils.findRequiredViewAsType(source, R.id.linear_bottombar, "field 'linear_bottombar'", ConstraintLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.queueOptionsLayout = Utils.findRequiredViewAsType(source, R.id.queueOptionsLayout, "field 'queueOptionsLayout'", ConstraintLayout.class);
        // Three queue-option rows follow, each with its own handler for play, add to queue and
        // dismiss; they are typed ConstraintLayout, ConstraintLayout and LinearLayout
        // respectively.
        view = Utils.findRequiredView(source, R.id.playVidLayout, "field 'playVidLayout' and method 'onPlayVidLayoutClick'");
        target.playVidLayout = Utils.castView(view, R.id.playVidLayout, "field 'playVidLayout'", ConstraintLayout.class);
        playVidLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayVidLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.addToQueueLayout, "field 'addToQueueLayout' and method 'onAddToQueueLayoutClick'");
        target.addToQueueLayout = Utils.castView(view, R.id.addToQueueLayout, "field 'addToQueueLayout'", ConstraintLayout.class);
        addToQueueLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddToQueueLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dismissLayout, "field 'dismissLayout' and method 'onDismissLayoutClick'");
        target.dismissLayout = Utils.castView(view, R.id.dismissLayout, "field 'dismissLayout'", LinearLayout.class);
        dismissLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDismissLayoutClick();
            }
        });
        target.streamTVLayout = Utils.findRequiredViewAsType(source, R.id.streamTVLayout, "field 'streamTVLayout'", ConstraintLayout.class);
        // The handler is onOutsideViewChomeCastClick, spelled as it appears here; the listener
        // compiles only if a method with exactly that name exists on MainActivity.
        view = Utils.findRequiredView(source, R.id.outsideViewChromeCast, "field 'outsideViewChromeCast' and method 'onOutsideViewChomeCastClick'");
        target.outsideViewChromeCast = view;
        outsideViewChromeCastClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOutsideViewChomeCastClick();
            }
        });
        target.playOnPhoneLayout = Utils.findRequiredViewAsType(source, R.id.playOnPhoneLayout, "field 'playOnPhoneLayout'", ConstraintLayout.class);
        target.playMobileTxt = Utils.findRequiredViewAsType(source, R.id.playMobileTxt, "field 'playMobileTxt'", TextView.class);
        target.playOnTVLayout = Utils.findRequiredViewAsType(source, R.id.playOnTVLayout, "field 'playOnTVLayout'", ConstraintLayout.class);
        target.addToQueueOnTvTxt = Utils.findRequiredViewAsType(source, R.id.addToQueueOnTvTxt, "field 'addToQueueOnTvTxt'", TextView.class);
        target.closeStreamDialogLayout = Utils.findRequiredViewAsType(source, R.id.closeStreamDialogLayout, "field 'closeStreamDialogLayout'", LinearLayout.class);
        target.closeStreamDialogTxt = Utils.findRequiredViewAsType(source, R.id.closeStreamDialogTxt, "field 'closeStreamDialogTxt'", TextView.class);
        target.premiumLayout = Utils.findRequiredViewAsType(source, R.id.premiumLayout, "field 'premiumLayout'", ConstraintLayout.class);
        target.premiumImg = Utils.findRequiredViewAsType(source, R.id.premiumImg, "field 'premiumImg'", ImageView.class);
        target.brilalorTitle = Utils.findRequiredViewAsType(source, R.id.brilalorTitle, "field 'brilalorTitle'", TextView.class);
        target.premiumDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.premiumDescriptionTxt, "field 'premiumDescriptionTxt'", TextView.class);
        // subscribePremiumBtn is declared as a TextView, so the cast passes for a TextView element
        // or any subclass of it, including Button.
        target.subscribePremiumBtn = Utils.findRequiredViewAsType(source, R.id.subscribePremiumBtn, "field 'subscribePremiumBtn'", TextView.class);
        target.premiumNotNowTxt = Utils.findRequiredViewAsType(source, R.id.premiumNotNowTxt, "field 'premiumNotNowTxt'", TextView.class);
        target.dl_videoImage = Utils.findRequiredViewAsType(source, R.id.dl_videoImage, "field 'dl_videoImage'", SimpleDraweeView.class);
        target.dl_durationTxt = Utils.findRequiredViewAsType(source, R.id.dl_durationTxt, "field 'dl_durationTxt'", TextView.class);
        target.dl_titleTxt = Utils.findRequiredViewAsType(source, R.id.dl_titleTxt, "field 'dl_titleTxt'", TextView.class);
        target.dl_videoDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.dl_videoDescriptionTxt, "field 'dl_videoDescriptionTxt'", TextView.class);
        // Field name and id differ here: the CardView with id downloadTopLayout is stored in
        // downloadDialogLayout.
        target.downloadDialogLayout = Utils.findRequiredViewAsType(source, R.id.downloadTopLayout, "field 'downloadDialogLayout'", CardView.class);
        target.downloadDialogProgress = Utils.findRequiredViewAsType(source, R.id.downloadDialogProgress, "field 'downloadDialogProgress'", ProgressBar.class);
        // The download dialog's cancel text has its own handler, onCancelDownloadClicked; the
        // surrounding downloadRelativeLayout gets a different handler at the end of the
        // constructor.
        view = Utils.findRequiredView(source, R.id.cancelDownloadTxt, "field 'cancelDownloadTxt' and method 'onCancelDownloadClicked'");
        target.cancelDownloadTxt = Utils.castView(view, R.id.cancelDownloadTxt, "field 'cancelDownloadTxt'", TextView.class);
        cancelDownloadTxtClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelDownloadClicked();
            }
        });
        target.downloadingDialogImg = Utils.findRequiredViewAsType(source, R.id.downloadingDialogImg, "field 'downloadingDialogImg'", ImageView.class);
        // noInternetXX is used as named; the lookup requires the view with that id to be a
        // ConstraintLayout.
        target.noInternetXX = Utils.findRequiredViewAsType(source, R.id.noInternetXX, "field 'noInternetXX'", ConstraintLayout.class);
        // This line and the ones below pair differently named ids and fields: retryContainer goes
        // to retryInternetContainer, retryTxt to retryBtn, and goToDownloadsTxt to
        // goToDownloadsBtn. Both Btn fields are TextViews.
        target.retryInternetContainer = Utils.findRequiredViewAsType(source, R.id.retryContainer, "field 'retryInternetContainer'", LinearLayout.class);
        target.goToDownloadsCardView = Utils.findRequiredViewAsType(source, R.id.goToDownloadsCardView, "field 'goToDownloadsCardView'", CardView.class);
        target.noConnectionTxt = Utils.findRequiredViewAsType(source, R.id.noConnectionTxt, "field 'noConnectionTxt'", TextView.class);
        target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retryTxt, "field 'retryBtn'", TextView.class);
        target.goToDownloadsBtn = Utils.findRequiredViewAsType(source, R.id.goToDownloadsTxt, "field 'goToDownloadsBtn'", TextView.class);
        target.noInternetHeaderImg = Utils.findRequiredViewAsType(source, R.id.noInternetHeaderImg, "field 'noInternetHeaderImg'", ImageView.class);
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", ConstraintLayout.class);
        target.webBackBtnLayout = Utils.findRequiredViewAsType(source, R.id.webBackBtnLayout, "field 'webBackBtnLayout'", LinearLayout.class);
        target.webViewTitleTxt = Utils.findRequiredViewAsType(source, R.id.webViewTitleTxt, "field 'webViewTitleTxt'", TextView.class);
        target.premiumWebView = Utils.findRequiredViewAsType(source, R.id.premiumWebView, "field 'premiumWebView'", WebView.class);
        target.backBtnWeb = Utils.findRequiredViewAsType(source, R.id.backBtnWeb, "field 'backBtnWeb'", ImageView.class);
        // inernetAlertLayout has the same spelling in field and id, so changing it on only one
        // side stops this line from compiling.
        target.inernetAlertLayout = Utils.findRequiredViewAsType(source, R.id.inernetAlertLayout, "field 'inernetAlertLayout'", ConstraintLayout.class);
        target.internetAlertTxt = Utils.findRequiredViewAsType(source, R.id.internetAlertTxt, "field 'internetAlertTxt'", TextView.class);
        target.badgeDetailsLayout = Utils.findRequiredViewAsType(source, R.id.badgeDetailsLayout, "field 'badgeDetailsLayout'", ConstraintLayout.class);
        target.badgeRecycler = Utils.findRequiredViewAsType(source, R.id.badgeRecycler, "field 'badgeRecycler'", RecyclerView.class);
        // onBadgeClose is bound twice, here and on badgeOutsideView below, so the same handler
        // runs for the close image and for the outside area.
        view = Utils.findRequiredView(source, R.id.closeBadgeImg, "field 'closeBadgeImg' and method 'onBadgeClose'");
        target.closeBadgeImg = Utils.castView(view, R.id.closeBadgeImg, "field 'closeBadgeImg'", ImageView.class);
        closeBadgeImgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBadgeClose();
            }
        });
        target.badgeIndicator = Utils.findRequiredViewAsType(source, R.id.badgeIndicator, "field 'badgeIndicator'", CircleIndicator2.class);
        // DragSource comes from the helpers package; the cast only checks that the view at
        // playerDraggable is an instance of it.
        target.playerDraggable = Utils.findRequiredViewAsType(source, R.id.playerDraggable, "field 'playerDraggable'", DragSource.class);
        target.offlinePlayerContainer = Utils.findRequiredViewAsType(source, R.id.offlinePlayerContainer, "field 'offlinePlayerContainer'", FrameLayout.class);
        target.miniPlayerTitle = Utils.findRequiredViewAsType(source, R.id.miniPlayerTitle, "field 'miniPlayerTitle'", TextView.class);
        // Play, pause and close on the mini player each get a separate handler; this binding only
        // routes clicks and changes no visibility.
        view = Utils.findRequiredView(source, R.id.miniPlayerPlay, "field 'miniPlayerPlay' and method 'onMiniPlayerPlayClick'");
        target.miniPlayerPlay = Utils.castView(view, R.id.miniPlayerPlay, "field 'miniPlayerPlay'", ImageView.class);
        miniPlayerPlayClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMiniPlayerPlayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.miniPlayerPause, "field 'miniPlayerPause' and method 'onMiniPlayerPauseClick'");
        target.miniPlayerPause = Utils.castView(view, R.id.miniPlayerPause, "field 'miniPlayerPause'", ImageView.class);
        miniPlayerPauseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMiniPlayerPauseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.miniPlayerClose, "field 'miniPlayerClose' and method 'onMiniPlayerCloseClick'");
        target.miniPlayerClose = Utils.castView(view, R.id.miniPlayerClose, "field 'miniPlayerClose'", ImageView.class);
        miniPlayerCloseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMiniPlayerCloseClick();
            }
        });
        target.videoInfoTabletSkeleton = Utils.findRequiredViewAsType(source, R.id.videoInfoTabletSkeleton, "field 'videoInfoTabletSkeleton'", ConstraintLayout.class);
        target.videoInfoSkeleton = Utils.findRequiredViewAsType(source, R.id.videoInfoSkeleton, "field 'videoInfoSkeleton'", ConstraintLayout.class);
        target.videoDragThumbnailImg = Utils.findRequiredViewAsType(source, R.id.videoDragThumbnailImg, "field 'videoDragThumbnailImg'", SimpleDraweeView.class);
        target.videoFragmentLoader = Utils.findRequiredViewAsType(source, R.id.videoFragmentLoader, "field 'videoFragmentLoader'", ProgressBar.class);
        target.dragContainer = Utils.findRequiredViewAsType(source, R.id.dragContainer, "field 'dragContainer'", ConstraintLayout.class);
        // miniPlayerSeek is bound without a listener; this binding attaches no seek handling.
        target.miniPlayerSeek = Utils.findRequiredViewAsType(source, R.id.miniPlayerSeek, "field 'miniPlayerSeek'", SeekBar.class);
        // findRequiredView without a type leaves miniplayShadow as a plain View, so only a missing
        // id can fail here, not a cast.
        target.miniplayShadow = Utils.findRequiredView(source, R.id.miniplayShadow, "field 'miniplayShadow'");
        target.searchFragmentBackground = Utils.findRequiredViewAsType(source, R.id.searchFragmentBackground, "field 'searchFragmentBackground'", LinearLayout.class);
        // From here the three clickable views have no activity field: the message names only the
        // method, and the view is held only in this binding's own field.
        view = Utils.findRequiredView(source, R.id.miniPlayerContainerLayout, "method 'onVideoTitleClick'");
        miniPlayerContainerLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onVideoTitleClick();
            }
        });
        // Second route to onBadgeClose; see closeBadgeImg above.
        view = Utils.findRequiredView(source, R.id.badgeOutsideView, "method 'onBadgeClose'");
        badgeOutsideViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBadgeClose();
            }
        });
        // Last lookup: if any earlier required view is missing, the constructor throws before
        // reaching this point, so this listener exists only on a fully bound activity.
        view = Utils.findRequiredView(source, R.id.downloadRelativeLayout, "method 'onDownloadProgressLayoutClick'");
        downloadRelativeLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDownloadProgressLayoutClick();
            }
        });
    }

    /**
     * Clears the target's bound fields and detaches every listener in one pass. A second call
     * throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled at once while the rest of the method still
        // reaches the activity.
        MainActivity target = this.target;
        // Guards against unbinding twice; without it the first field write below would fail with a
        // NullPointerException instead of this clearer message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so this object holds no reference to the activity once the
        // call returns.
        this.target = null;

        // Every field assigned in the constructor is reset here in constructor order, so the
        // activity keeps no view references after unbind. A field added to the constructor needs a
        // matching line in this list.
        target.campaignLayout = null;
        target.topImage = null;
        target.imgLogo = null;
        target.titleTxt = null;
        target.descriptionTxt = null;
        target.cancelTxt = null;
        target.subscribeBtn = null;
        target.settingsLayout = null;
        target.settingsContainer = null;
        target.outsideView = null;
        target.dialogBackgroundFadeView = null;
        target.customSnackView = null;
        target.snackMessage = null;
        target.snackAction = null;
        target.savedMoreLayout = null;
        target.playItemTxt = null;
        target.deleteTxt = null;
        target.playOrShareImg = null;
        target.deleteImage = null;
        target.videoTitlePopupDialogTxt = null;
        target.deleteContainer = null;
        target.playItemContainer = null;
        target.cancelMoreLayout = null;
        target.loadingLayout = null;
        target.trailerLayout = null;
        target.closeTrailerImg = null;
        target.closeTxt = null;
        target.playTxt = null;
        target.AddtoqueTxt = null;
        target.dismissTxt = null;
        target.linear_bottombar = null;
        target.container = null;
        target.queueOptionsLayout = null;
        target.playVidLayout = null;
        target.addToQueueLayout = null;
        target.dismissLayout = null;
        target.streamTVLayout = null;
        target.outsideViewChromeCast = null;
        target.playOnPhoneLayout = null;
        target.playMobileTxt = null;
        target.playOnTVLayout = null;
        target.addToQueueOnTvTxt = null;
        target.closeStreamDialogLayout = null;
        target.closeStreamDialogTxt = null;
        target.premiumLayout = null;
        target.premiumImg = null;
        target.brilalorTitle = null;
        target.premiumDescriptionTxt = null;
        target.subscribePremiumBtn = null;
        target.premiumNotNowTxt = null;
        target.dl_videoImage = null;
        target.dl_durationTxt = null;
        target.dl_titleTxt = null;
        target.dl_videoDescriptionTxt = null;
        target.downloadDialogLayout = null;
        target.downloadDialogProgress = null;
        target.cancelDownloadTxt = null;
        target.downloadingDialogImg = null;
        target.noInternetXX = null;
        target.retryInternetContainer = null;
        target.goToDownloadsCardView = null;
        target.noConnectionTxt = null;
        target.retryBtn = null;
        target.goToDownloadsBtn = null;
        target.noInternetHeaderImg = null;
        target.webViewLayout = null;
        target.webBackBtnLayout = null;
        target.webViewTitleTxt = null;
        target.premiumWebView = null;
        target.backBtnWeb = null;
        target.inernetAlertLayout = null;
        target.internetAlertTxt = null;
        target.badgeDetailsLayout = null;
        target.badgeRecycler = null;
        target.closeBadgeImg = null;
        target.badgeIndicator = null;
        target.playerDraggable = null;
        target.offlinePlayerContainer = null;
        target.miniPlayerTitle = null;
        target.miniPlayerPlay = null;
        target.miniPlayerPause = null;
        target.miniPlayerClose = null;
        target.videoInfoTabletSkeleton = null;
        target.videoInfoSkeleton = null;
        target.videoDragThumbnailImg = null;
        target.videoFragmentLoader = null;
        target.dragContainer = null;
        target.miniPlayerSeek = null;
        target.miniplayShadow = null;
        // The three click-only views have no activity field, so this list has nothing to clear for
        // them.
        target.searchFragmentBackground = null;

        // Listeners are removed after the activity fields are cleared; the click fields keep their
        // own references, so that order does not stop these calls from reaching the views.
        outsideViewClick.setOnClickListener(null);
        outsideViewClick = null;
        dialogBackgroundFadeViewClick.setOnClickListener(null);
        dialogBackgroundFadeViewClick = null;
        savedMoreLayoutClick.setOnClickListener(null);
        savedMoreLayoutClick = null;
        cancelMoreLayoutClick.setOnClickListener(null);
        cancelMoreLayoutClick = null;
        closeTrailerImgClick.setOnClickListener(null);
        closeTrailerImgClick = null;
        playVidLayoutClick.setOnClickListener(null);
        playVidLayoutClick = null;
        addToQueueLayoutClick.setOnClickListener(null);
        addToQueueLayoutClick = null;
        dismissLayoutClick.setOnClickListener(null);
        dismissLayoutClick = null;
        outsideViewChromeCastClick.setOnClickListener(null);
        outsideViewChromeCastClick = null;
        cancelDownloadTxtClick.setOnClickListener(null);
        cancelDownloadTxtClick = null;
        closeBadgeImgClick.setOnClickListener(null);
        closeBadgeImgClick = null;
        miniPlayerPlayClick.setOnClickListener(null);
        miniPlayerPlayClick = null;
        miniPlayerPauseClick.setOnClickListener(null);
        miniPlayerPauseClick = null;
        miniPlayerCloseClick.setOnClickListener(null);
        miniPlayerCloseClick = null;
        // This pair and the two below are the only hold on those views' listeners. Skipping them
        // would leave handlers that still call the activity after unbind.
        miniPlayerContainerLayoutClick.setOnClickListener(null);
        miniPlayerContainerLayoutClick = null;
        badgeOutsideViewClick.setOnClickListener(null);
        badgeOutsideViewClick = null;
        // After this the binding holds neither the activity nor any view, and no listener that
        // captured the activity remains attached.
        downloadRelativeLayoutClick.setOnClickListener(null);
        downloadRelativeLayoutClick = null;
    }
}
