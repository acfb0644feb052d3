package fragments.MainActivityFragments;

import activity.MainActivity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.OnClick;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.framework.CastContext;
import helpers.CastPlayerHelper;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.CustomCastChooserDialogFragment;
import helpers.IHelper;
import helpers.OrientationManager;
import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.SignalRAnalytics;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import libs.PreviewTimeBar;

import mall.tv.R;

import models.AdModel;
import models.VideoModel;

public class VideoPlayer extends Fragment implements PreviewView.OnPreviewChangeListener, ApiInterface.SubtitleDelegate,
        ApiInterface.SettingsDelegate, ApiInterface.CastControllersDelegate, IHelper.CastPlayerDelegate,
        ApiInterface.AdsDelegate, ApiInterface.VideoDelegate, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    //region Members
    private Context context;

    @BindView(R.id.adResizeImg) ImageView adResizeImg;
    private PlayerView adPlayerView;
    private View v;
    @BindView(R.id.controllsContainer) ConstraintLayout controllsContainer;
    private VideoModel firstRelatedVideoData;
    private boolean shouldReinitInfoFragment;
    private boolean canSkip;
    private int currentPrerollAdIndex;
    private boolean isAddedtoQueueFromUser;
    private boolean isAutoplayAddedToQueue;

    private boolean isProofActionSent;
    public PlayerSettingsFragment playerSettingsFS;
    private boolean isSettingsFSOpen;
    private boolean isSettingsAllowed;

    private CastPlayerHelper castPlayerHelper;
    SimpleExoPlayer player;
    private SimpleExoPlayer adPlayer;
    private Player currentPlayer;
    private CastPlayer castPlayer;
    private boolean hasTrackEnded = false;
    private int currentCastPlayingIndex = 0;

    @BindView(R.id.videoName) TextView videoName;
    @BindView(R.id.videoNameRelated) TextView videoNameRelated;
    @BindView(R.id.videoChannel) TextView videoChannel;
    @BindView(R.id.videoChannelRelated) TextView videoChannelRelated;

    @BindView(R.id.seekBackward) ImageView seekBackward;
    @BindView(R.id.seekForward) ImageView seekForward;
    @BindView(R.id.trailerPlay) ImageView trailerPlay;
    @BindView(R.id.minmaxBtn) ImageView minmaxBtn;
    @BindView(R.id.outsideFSView) View outsideFSView;
    @BindView(R.id.visitPublisherTxt) TextView visitPublisherTxt;
    @BindView(R.id.preRollAdStatusTxt) TextView preRollAdStatusTxt;
    public VideoModel videoData;
    private AdModel adModel;

    private boolean isPlayerControllerShown;

    @BindView(R.id.exo_progress) PreviewTimeBar previewTimeBar;
    @BindView(R.id.exo_position) TextView exo_position;
    @BindView(R.id.exo_duration) TextView exo_duration;
    @BindView(R.id.livePosition) TextView livePosition;
    @BindView(R.id.slash) TextView slash;
    @BindView(R.id.slashTxt) TextView slashTxt;
    private PlayerView mPlayerView;
    @BindView(R.id.media_route_button) MediaRouteButton mMediaRouteButton;
    @BindView(R.id.volumeControllerImg) ImageView volumeControllerImg;
    @BindView(R.id.fullScreenChat) LinearLayout fullScreenChat;
    @BindView(R.id.newLiveCardViewDesign) CardView newLiveCardViewDesign;

    @BindView(R.id.settingsFullSCLayout) RelativeLayout settingsFullSCLayout;
    //endregion

    //region Ads
    private float savedVolume = 50;

    private CastContext mCastContext;

    //endregion

    @OnClick(R.id.minmaxBtn)
    void setMinmaxLayout(){
        // Fullscreen is blocked while casting. A toast explains this and nothing else changes.
        if(CastQueueHelper.isCasting){
            Toast.makeText(getContext(),Utils.localizations.appFullscreenDisabledInCast,Toast.LENGTH_SHORT).show();
            return;
        }
        // The icon shows the action the next tap will take, so it is set to the opposite state.
        // The analytics size code is 1 when leaving fullscreen and 3 when entering.
        if (isFullscreen()) {
            minmaxBtn.setImageResource(R.drawable.fullscreen65x65);

            if(getActivity() != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting && videoData != null){
                if(((MainActivity)getActivity()).signalRAnalytics != null)
                    ((MainActivity)getActivity()).signalRAnalytics.sendSizeChanged(videoData.entityId, getPlayingSeconds(), 1);
            }
            // This flag is cleared on every fullscreen exit, both here and from the ad resize
            // button.
            Consts.isFromRelated = false;
            if(getActivity() != null)
            ((MainActivity)getActivity()).showFullScreenBackground(false);
            closeFullscreenDialog();
        } else {
            minmaxBtn.setImageResource(R.drawable.fullscreen_exit65x65);

            if(getActivity() != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting && videoData != null){
                if(((MainActivity)getActivity()).signalRAnalytics != null)
                    ((MainActivity)getActivity()).signalRAnalytics.sendSizeChanged(videoData.entityId, getPlayingSeconds(), 3);
            }

            // In landscape the dialog rotation follows the sensor orientation: 270 for landscape,
            // 180 for reversed landscape. Any other landscape reading opens nothing. Portrait
            // always uses 270.
            if (Consts.isLandscape) {
                if(MainActivity.CURRENT_ORIENTATION == OrientationManager.ScreenOrientation.LANDSCAPE){
                    openFullscreenDialog(270);
                }else if(MainActivity.CURRENT_ORIENTATION == OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE) {
                    openFullscreenDialog(180);
                }
            } else{
                openFullscreenDialog(270);
            }
        }
    }

    @OnClick(R.id.shareBtn)
    void setShareBtn(){
        if(getActivity() != null && ((MainActivity)getActivity()).settingsFragIsOpen){
            ((MainActivity)getActivity()).outsideViewClick();
        }
        Utils.isSharingDialogOpening = true;
        // The start position is saved before the share dialog opens, so playback can resume from
        // the same point.
        updateStartPosition();
        Utils.shareLink(getContext(), videoData.shareUrl);
    }

    @OnClick(R.id.settingsBtn)
    void setSettingsBtn(){
        // Settings open only after the settings fragment has been added. The first tap adds it and
        // does not open anything.
        if(isSettingsAllowed){
            try {
                new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEO_SETTINGS_CLICKED, new HashMap<String, String>() {{
                    put("VideoName", videoData.title);
                    put("EntityId", videoData.entityId +"");
                }});
            }catch (Exception e){
                e.printStackTrace();
            }
            if(isFullscreen()){

                // The flag is set before the slide-in animation starts. The panel and the
                // outside-tap view become visible only when the animation ends.
                isSettingsFSOpen = true;
                //update
                try {
                    playerSettingsFS.updateSelectedCaptionText();
                }catch (Exception e){
                    e.printStackTrace();
                }
                Utils.enterFromRight(getContext(), settingsFullSCLayout, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Utils.setViewsVisibility("V", settingsFullSCLayout, outsideFSView);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else{
                if(getActivity() != null)
                ((MainActivity)getActivity()).openSettings();
            }
        }else{
            addSettingsFragment();
        }

    }

    @OnClick(R.id.minimizeBtn)
    void setMinimizeBtn(){
        if(getActivity() != null)
        ((MainActivity)getActivity()).minimizePlayer();
    }

    @OnClick(R.id.trailerPlay)
    void setTrailerPlay() {
        if (player != null && getContext() != null) {
            try {
                if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                    trailerPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_24x24));
                } else {
                    trailerPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_24x24));
                    player.setPlayWhenReady(true);
                    // The position is read from currentPlayer, which may be the cast player, while
                    // play/pause is sent to the local player.
                    long currentPosition = currentPlayer.getCurrentPosition();
                    // When resuming with less than 10 ms left, playback restarts from 0. Otherwise
                    // play would resume at the end and finish at once.
                    if (currentPlayer.getDuration() - currentPosition < 10) {
                        currentPlayer.seekTo(0);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @OnClick(R.id.adSecondsSkipTxt)
    void setAdSecondsSkipTxt(){
        // Skipping works only once canSkip is set. The skip is reported with the action code 's'
        // before any other follow-up.
        if(canSkip){
            continueVideo();

            // on Skip Ad event
            postVideoAdwithVolley(videoData.videoId, adModel.id, 's', adModel.c, adModel.a, adModel.v, adModel.token);

            setupBrilalorPremium();

            // The skip-tag proof request is sent at most once per fragment instance. An empty or
            // whitespace-only tag sends nothing.
            if(!isProofActionSent){
                isProofActionSent = true;
                if(adModel.skipTag != null && !adModel.skipTag.trim().equals(""))
                showAndLoadAdProofWebView(true, adModel.skipTag);
            }
            try {
                if(getContext() != null){
                    new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEOAD_SKIP_CLICKED, new HashMap<String, String>() {{
                        put("EntityId", String.valueOf(videoData.entityId));
                        if(adModel != null && adModel.id != null)
                        put("AdId", String.valueOf(adModel.id));
                    }});
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @OnClick(R.id.volumeControllerImg)
    void setVolumeControllerImg(){
        try{
            // Mute keeps the last non-zero volume, so unmute restores it. If the ad was never
            // muted, savedVolume keeps its initial value of 50.
            if(adPlayer.getVolume() > 0){
                savedVolume = adPlayer.getVolume();
                adPlayer.setVolume(0);
                volumeControllerImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_off_white_24dp));
            }else{
                adPlayer.setVolume(savedVolume);
                volumeControllerImg.setImageDrawable(getResources().getDrawable(R.drawable.cast_ic_expanded_controller_mute));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.adResizeImg)
    void setAdResizeImg(){
        if (isFullscreen()) {
            adResizeImg.setImageResource(R.drawable.fullscreen65x65);

            Consts.isFromRelated = false;
            if(getActivity() != null)
                ((MainActivity)getActivity()).showFullScreenBackground(false);
            closeFullscreenDialog();
        }else{
            adResizeImg.setImageResource(R.drawable.fullscreen_exit65x65);
            openFullscreenDialog(270);
        }
    }

    private void setupBrilalorPremium() {
        // Premium prompts are skipped on Mall TV. The frequency string must parse as an int, or
        // parseInt throws here.
        if(Consts.isMallTV) {
            return;
        }
        int premiumfreq = Integer.parseInt(Consts.brilalorPremiumFrequency);
        if(Consts.homepageModel != null && !Consts.homepageModel.isPremium && getContext() != null){
            if(getActivity() != null && ((MainActivity) getActivity()).brilalorPremium != null ) {
                ((MainActivity) getActivity()).brilalorPremium.requestBrilalorPremium(getContext(), premiumfreq, isFullscreen(), true, () -> {
                    if(this.currentPlayer != null)
                        this.currentPlayer.setPlayWhenReady(false); //will pause playback

                }, () -> {
                    if(getActivity() instanceof  MainActivity)
                    ((MainActivity)getActivity()).openPremiumWeb();
                }, () -> {
                    if(this.currentPlayer != null)
                        this.currentPlayer.setPlayWhenReady(true);
                });
            }
        }
    }

    private void initFonts(){
        Utils.setMultipleFontSettings7(videoName, videoNameRelated, videoChannel, videoChannelRelated);
        try{
            int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams params = fullScreenChat.getLayoutParams();
            // The fullscreen chat width is the screen height divided by 2.5. Example: a height of
            // 1080 gives a width of 432.
            double calculated = screenHeight / 2.5;
            params.width = (int) calculated;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initializeLocalizationsAndViews(){
        context = getContext();
        if(getActivity() != null)
        ((MainActivity)getActivity()).setSettingsDelegate(VideoPlayer.this);
        if(isFullscreen())
            openFullscreenDialog(270);

        visitPublisherTxt.setText(Utils.localizations.appVisitPublisher);
        if(videoData.preRollAds != null)
            preRollAdStatusTxt.setText(getPrerollStatus(videoData.preRollAds.size()));
    }

    private String getPrerollStatus(int totalAds){

        if(Utils.localizations != null && Utils.localizations.appPreRollAdsStatus != null && !Utils.localizations.appPreRollAdsStatus.isEmpty())
        return Utils.localizations.appPreRollAdsStatus.replace("{0}", currentPrerollAdIndex + 1 +"").replace("{1}", totalAds + "");
        else return "";
    }

    // OnReceive Video Ad playlist
    private void initializeAdPlayerViewVisibilityListener(){
        adPlayerView.setControllerVisibilityListener(visibility -> {
            if(getActivity() != null)
                ((MainActivity)getActivity()).refreshView();

            if(visibility == View.VISIBLE){
                adPlayerView.showController();
            }else{
                // Hiding the ad controller also hides the extra UI options.
                adPlayerView.hideController();
                showUIOptions(false);
            }
        });
    }

    private void initializeMPlayerViewVisibilityListener(){
        controllsContainer.setOnClickListener(view -> mPlayerView.hideController());
        mPlayerView.setControllerVisibilityListener(visibility -> {
            // While the slider is open, the controller is forced to stay visible whatever
            // visibility is reported.
            if(mPlayerView.getTag() != null && mPlayerView.getTag().equals("SliderOpen")){
                mPlayerView.showController();
                isPlayerControllerShown = true;
            }else{
                if(visibility == View.VISIBLE){
                    mPlayerView.showController();
                    isPlayerControllerShown = true;
                }else{
                    mPlayerView.hideController();
                    isPlayerControllerShown = false;
                    showUIOptions(false);
                }
            }

            if(getActivity() != null)
                ((MainActivity)getActivity()).refreshView();
        });
    }

    private void initCastHelper(){
        if(getActivity() == null || getContext() == null){
            return;
        }
        // Returns early without an activity or context, because CastContext needs the activity.
        mCastContext = CastContext.getSharedInstance(getActivity());
        mMediaRouteButton.setDialogFactory(new MediaRouteDialogFactory() {
            @Override
            public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
                return new CustomCastChooserDialogFragment();
            }
        });
        castPlayerHelper  = new CastPlayerHelper(getContext(), getActivity(), mMediaRouteButton, mCastContext, mPlayerView, new SessionAvailabilityListener() {
            @Override
            public void onCastSessionAvailable() {
                onCastSessionStarted();
            }

            @Override
            public void onCastSessionUnavailable() {
                onCastSessionStopped();
            }
        }, new Player.DefaultEventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object o, int reason) {
                super.onTimelineChanged(timeline, o, reason);
                // A timeline change caused by the user adding to the queue consumes the flag once
                // and changes nothing else.
                if(isAddedtoQueueFromUser){
                    isAddedtoQueueFromUser = false;
                    return;
                }
                if(getActivity() == null) return;
                // Acts only after the idle-state check has marked the track as ended while
                // casting. Other timeline changes, such as a seek or a reload, fall through
                // untouched.
                if(hasTrackEnded && CastQueueHelper.isCasting){
                    // Both flags are cleared before the related video is queued, so a repeated
                    // timeline event cannot add the same autoplay item twice.
                    if(isAutoplayAddedToQueue && shouldReinitInfoFragment){
                        isAutoplayAddedToQueue = false;
                        shouldReinitInfoFragment = false;
                        if(firstRelatedVideoData != null && firstRelatedVideoData.isAddedFromRelated){
                            CastQueueHelper.addVideoInQueue(firstRelatedVideoData);
                            updateSeekBarWithNewModel(firstRelatedVideoData);
                            ((MainActivity)getActivity()).reinitVideoInfo(firstRelatedVideoData);
                            CastQueueHelper.updateCurrentPlayingQueue(currentCastPlayingIndex);
                        }

                    }else{
                        // The shared queue pointer and the queue view are updated before the item
                        // is read, so the info fragment and the seek bar match the item now
                        // playing.
                        CastQueueHelper.currentPlayingInQueue = currentCastPlayingIndex;
                        CastQueueHelper.updateCurrentPlayingQueue(currentCastPlayingIndex);
                        // The lookup may return null if the index has run past the queue. In that
                        // case the UI keeps the previous video.
                        VideoModel data = CastQueueHelper.getItemInQueue(currentCastPlayingIndex);
                        if(getActivity() instanceof  MainActivity){
                            if(data != null){
                                updateSeekBarWithNewModel(data);
                                ((MainActivity)getActivity()).reinitVideoInfo(data);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                // Runs only while casting and when the cast player goes idle. The cast player has
                // no end-of-track event, so the local time bar's position is used to tell a
                // finished track from a stop.
                if (playbackState == Player.STATE_IDLE && CastQueueHelper.isCasting){
                    int progress = previewTimeBar.getProgress();
                    int duration = previewTimeBar.getMax();
                    long durationInSec = TimeUnit.MILLISECONDS.toSeconds(duration);
                    long progressInSec = TimeUnit.MILLISECONDS.toSeconds(progress);
                    // A track counts as ended when fewer than 34 seconds remain. Example: max
                    // 600000 ms and progress 570000 ms give 600 - 570 = 30 s, so the cast index
                    // advances. A zero duration or zero progress never counts as an end, so an
                    // idle state before playback starts is ignored.
                    if(durationInSec != -1 && duration!= 0 && progress != 0 && durationInSec - progressInSec < 34){
                        // Only this index moves the queue forward. onTimelineChanged reads it
                        // afterwards to pick the next item, so it must be updated before that
                        // callback runs.
                        currentCastPlayingIndex++;
                        hasTrackEnded = true;
                        // Clears the user-queue flag so the next timeline change is treated as an
                        // automatic advance and not swallowed.
                        isAddedtoQueueFromUser = false;
                    }else{
                        hasTrackEnded = false;
                    }
                }
            }
        });
        // The listeners above must be set before initializeCast, so events from a session that is
        // already running are not lost.
        castPlayer = castPlayerHelper.initializeCast();
    }

    private void updateSeekBarWithNewModel(VideoModel data) {
        if(hasSeekBar(data)){
            exo_position.setVisibility(View.VISIBLE);
            slashTxt.setVisibility(View.VISIBLE);
            slash.setVisibility(View.VISIBLE);
            livePosition.setVisibility(View.GONE);
            newLiveCardViewDesign.setVisibility(View.GONE);
            exo_duration.setVisibility(View.VISIBLE);
            previewTimeBar.setVisibility(View.VISIBLE);
            seekBackward.setVisibility(View.VISIBLE);
            seekForward.setVisibility(View.VISIBLE);
        }else {
            exo_position.setVisibility(View.GONE);
            slashTxt.setVisibility(View.GONE);
            slash.setVisibility(View.GONE);

            // The live layout hides the seek controls with INVISIBLE rather than GONE, so the
            // surrounding controls keep their positions.
            newLiveCardViewDesign.setVisibility(View.VISIBLE);
            livePosition.setVisibility(View.VISIBLE);
            livePosition.setText(Utils.localizations.appLive);

            exo_duration.setVisibility(View.INVISIBLE);
            previewTimeBar.setVisibility(View.INVISIBLE);
            seekBackward.setVisibility(View.INVISIBLE);
            seekForward.setVisibility(View.INVISIBLE);
        }
    }

    private boolean hasSeekBar(VideoModel data){
        // With no model the player falls back to the live layout.
        if(data == null) return false;

        if(!data.liveVideo){
            return true;
        }else if(videoData.liveDetails != null && videoData.liveDetails.permanentLive){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Cast listeners are cleared so the helper no longer calls back into this destroyed
        // fragment.
        if(castPlayerHelper != null){
            castPlayerHelper.clearCastPlayerListeners();
        }
        super.onDestroy();
    }
}
