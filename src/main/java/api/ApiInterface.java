/*
 * Declares the callback contracts that the rest of the program implements to receive operation
 * results and UI events. The outer class holds no fields or methods of its own, only nested
 * interfaces. Most result callbacks share one shape: a boolean success flag, then a model object,
 * then a String that carries an operation name or a message. A few callbacks add paging offsets,
 * list positions or toggle states. Some interfaces carry pure UI events such as clicks, playback
 * commands or volume changes, and these have no success flag.
 */
package api;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import models.ActionResponseModel;
import models.AdModel;
import models.AllCommentsModel;
import models.AuthModel;
import models.BadgeItemModel;
import models.CategoryModel;
import models.ChannelDetailsModel;
import models.CommentResponseModel;
import models.DeepLinkModel;
import models.GDPRSettingsModel;
import models.HomepageModel;
import models.HubActionModel;
import models.LanguagesModel;
import models.LegalModel;
import models.LiveCommentModel;
import models.LiveReportModel;
import models.Localizations;
import models.LoginTVQRModel;
import models.MentionModel;
import models.PersonalDataModel;
import models.PlaylistLoadMoreModel;
import models.PollResponseMode;
import models.QualityModel;
import models.RegisterResponseModel;
import models.ResponseModel;
import models.SearchModel;
import models.SerieDetailsModel;
import models.SubmitPollModel;
import models.SubtitleModel;
import models.UpdateModel;
import models.VideoModel;
import models.XeeloAndLegalModel;
import models.account.UserProfileModel;
import models.comments.CommentsModel;
import models.homepage.EntityModel;
import models.homepage.SectionModel;

/**
 * Acts as a namespace: callers write ApiInterface.VideoDelegate and so on. Implementing one nested
 * interface does not oblige a class to implement any other.
 */
public class ApiInterface {

    /**
     * Both methods take the same four parameters. A single implementer can therefore tell a plain
     * video result from a saved-video result by which method is called, not by inspecting the
     * model.
     */
    public interface VideoDelegate {
        void onVideoCompleted(boolean success, VideoModel videoModel, String responseMessage, boolean isPlayed);

        void onVideoSavedCompleted(boolean success, VideoModel videoModel, String responseMessage, boolean isPlayed);
    }

    public interface LocalizationDelegate {
        void onLocalizationCompleted(boolean success, Localizations localizations, String message);
    }

    public interface ProfileDelegate {
        void onProfileSaveCompleted(boolean success, ActionResponseModel actionResponseModel, String operation);

        void onImageUpdateCompleted(boolean success, ActionResponseModel actionResponseModel, String operation);
    }

    /**
     * None of these interfaces declares default methods. An implementer of this five-method
     * interface must therefore supply every callback, even if it only starts one kind of request.
     */
    public interface UserDelegate {

        void onLocalizationCompleted(boolean success, Localizations localizations, String operation);

        void onLoginCompleted(boolean success, AuthModel loginResponseModel, String operation);

        void onProfileCompleted(boolean success, UserProfileModel userModel, String operation);

        void onNotificationDeleteCompleted(boolean success, ResponseModel responseModel, String operation);

        void onLogoutCompleted(boolean success, AuthModel responseModel, String operation);
    }

    /**
     * The like, dislike, subscribe and bookmark callbacks each end with a boolean named for the
     * toggled state. The comment callbacks instead add paging or removal details.
     */
    public interface VideoInfoDelegate {
        void onLikeCompleted(boolean success, ActionResponseModel actionResponseModel, String operation, boolean isPlayed);

        void onDislikeCompleted(boolean success, ActionResponseModel actionResponseModel, String operation, boolean isPlayed);

        void onSubscribeCompleted(boolean success, ActionResponseModel actionResponseModel, String operation, boolean isSubscribed);

        void onBookmarkCompleted(boolean success, ActionResponseModel actionResponseModel, String operation, boolean isBookmarked);

        /**
         * nextSkip also appears on the channel, reply, comments-update and playlist callbacks.
         * This gives every paged result the same single-int cursor shape.
         */
        void onCommentsCompleted(boolean success, AllCommentsModel commentsModel, String operation, int nextSkip);

        void onCommentAdded(boolean success, CommentResponseModel responseModel, String operation);

        /**
         * Both the comment id and an int position are delivered. The receiver can act on the list
         * row directly as well as on the identified comment.
         */
        void onCommentDeleted(boolean success, CommentResponseModel responseModel, String operation, String commentId, int position);
    }

    public interface CommentsUpdateDelegate {
        void onCommentsForUpdateCompleted(boolean success, AllCommentsModel commentsModel, String operation, int nextSkip);
    }

    public interface ChannelDelegate {
        void onChannelCompleted(boolean success, ChannelDetailsModel channelDetailsModel, String responseMessage, int nextSkip);
    }

    /**
     * This method has exactly the same signature as VideoInfoDelegate.onSubscribeCompleted. A
     * class implementing both interfaces satisfies the two with one method body.
     */
    public interface SubscribeDelegate {
        void onSubscribeCompleted(boolean success, ActionResponseModel actionResponseModel, String operation, boolean isSubscribed);
    }

    public interface CategoryDelegate {

        void onCategoryCompleted(boolean success, CategoryModel categoriesModel, String operation);
    }

    /**
     * This and DraggerDelegate have no parameters at all. They only signal that an action
     * happened.
     */
    public interface CastControllersDelegate {

        void onPauseClicked();

        void onPlayClicked();

    }

    public interface TopCommentsDelegate {

        void onTopCommentsCompleted(boolean success, AllCommentsModel commentsModel, String operation);
    }

    public interface RepliesDelegate {
        void onRepliesCompleted(boolean success, AllCommentsModel commentsModel, String responseMessage, int nextSkip);

        void onReplyAddCompleted(boolean success, CommentResponseModel responseModel, String operation);

        void onReplyDeleteCompleted(boolean success, CommentResponseModel responseModel, String operation, int position);

        void onReplyLikeCompleted(boolean success, CommentResponseModel responseModel, String operation, int position, boolean isAdded);
    }

    /**
     * The post-ad callback types its payload as Object. A receiver has to check or cast it before
     * reading any fields.
     */
    public interface AdsDelegate {
        void onVideoAdsCompleted(boolean success, AdModel adsModel, String operation);

        void onCompletedPostVideoAd(boolean success, Object adActionResponseModel, String operation);
    }

    public interface DraggerDelegate {

        void onMaxClicked();

        void onMinimize();

    }

    /**
     * These are settings-menu events: quality and caption choices come with the chosen value and
     * its list position, while cancel and play-speed carry nothing.
     */
    public interface SettingsDelegate {
        void onCancelClicked();

        void onQualityClicked(QualityModel qualityModel, int position);

        void onPlaySpeedClicked();

        void onCaptionsClicked(String subtitleLang, int position);
    }

    /**
     * Unlike most result callbacks here, this one has no success flag or message. The receiver
     * works only from the list it is given.
     */
    public interface SubtitleDelegate {
        void onSubtitleCompleted(ArrayList<SubtitleModel> subtitleLinks);
    }

    public interface TVPairDelegate {
        void onPairCompleted(boolean success, String message);

        void onSignalRConnected(boolean success);
    }

    /**
     * Each method takes a single int. For watch, play and pause it is named index; seek and stop
     * name theirs differently.
     */
    public interface TVListenerDelegate {
        void onWatch(int index);

        void onPlay(int index);

        void onPause(int index);

        void onSeek(int plascedTime);

        void onStop(int placeHolder);
    }

    public interface VolumeDelegate {
        void onVolumeChanged(int volume);

    }

    /**
     * The live status arrives as a raw Gson JsonObject rather than a model. Its fields are read by
     * the implementer.
     */
    public interface LiveStreamVideoDelegate {
        void onLiveVideoViewerReceived(String viewers);

        void onLiveStatusChanged(JsonObject status);
    }

    /**
     * Errors come through their own method with a message, not through a success flag. Comments
     * arrive together with a separate list of mentions.
     */
    public interface LiveChatDelegate {
        void onLiveCommentReceived(ArrayList<LiveCommentModel> comments, ArrayList<MentionModel> mentions);

        void onLiveChatError(String message);

        void onLiveReportReceived(ArrayList<LiveReportModel> reports);
    }

    /**
     * Removing a top-level comment reports only an int index. Removing a reply hands over the
     * reply model itself.
     */
    public interface HubCommentsDelegate {

        void onHubTopComments(ArrayList<CommentsModel> comments);

        void onHubNewComment(CommentsModel comment);

        void onHubNewReply(CommentsModel reply);

        void onHubCommentDeleted(int index);

        void onHubReplyDeleted(CommentsModel reply);

        void onHubActionReply(HubActionModel hubActionModel);

        void onHubActionComment(HubActionModel hubActionModel);

    }

    /**
     * The parameters match android's DialogInterface.OnClickListener.onClick, the dialog and the
     * chosen item index, under a different method name.
     */
    public interface ListAlertDialog {
        void onListAlertDialog(DialogInterface dialog, int which);
    }

    /**
     * Success delivers the downloaded video's model. Failure instead reports two flags, one for
     * whether the URL needs refreshing and one for whether downloading should stop.
     */
    public interface ServiceCallback {
        void onDownloadCompleted(boolean success, VideoModel videoModel);

        void onDownloadFailed(boolean isNeedToRefreshUrl, boolean isStopDownloading);
    }

    /**
     * The parameter order matches android.text.TextWatcher.onTextChanged. Here count characters
     * starting at start replaced old text that was before characters long.
     */
    public interface onTextChanged {

        // callback which is invoked while the s text is changing
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Follows TextWatcher.beforeTextChanged: count characters from start are about to be replaced
     * by after new characters.
     */
    public interface beforeTextChanged {
        //callback which is invoked before the s text is changed
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface afterTextChanged {
        //callback which is invoked after the s text is changed
        void afterTextChanged(Editable s);
    }

    public interface SSODelegate {
        void onSSOTokenCompleted(boolean success, AuthModel loginModel, String operation);

        void onRegisterCompleted(boolean success, RegisterResponseModel registerResponseModel, String operation);

        void onResetPasswordCompleted(boolean success, ActionResponseModel actionResponseModel, String operation);
    }

    /**
     * HomeUpdateDelegate declares an identical onHomepageCompleted. A class implementing both
     * answers each with the same method.
     */
    public interface HomepageDelegate {

        void onHomepageCompleted(boolean success, HomepageModel homepageModel, String operation);
    }

    public interface HomeUpdateDelegate {
        void onHomepageCompleted(boolean success, HomepageModel homepageModel, String operation);
    }

    /**
     * The two title-click interfaces differ only in whether the clicked View is passed along with
     * the position.
     */
    public interface SectionTitleItemDelegate {
        void onSectionTitleClicked(int position);

    }

    public interface SectionTitleItemDelegateWithView {
        void onSectionTitleClicked(View v, int position);
    }

    public interface ShowItemDelegate {
        void onShowClicked(int position);
    }

    /**
     * Load-more callbacks here and for series and videos pair a number with the section slug to
     * identify which section to extend.
     */
    public interface ChannelItemDelegate {
        void onChannelClicked(String channelID, int position);

        void onChannelLoadMoreClicked(int page, String sectionSlug);
    }

    public interface SerieItemDelegate {
        void onSeriesClicked(String videoId, int position);

        void onSeriesLoadMoreClicked(int position, String sectionSlug);
    }

    public interface CategoryItemDelegate {
        void onCategoryClicked(int position, String categoryID);
    }

    /**
     * onVideoClicked is overloaded, one taking an id and position and one taking a whole
     * EntityModel. Implementers must provide both.
     */
    public interface VideoItemDelegate {
        void onVideoClicked(String videoId, int position);

        void onVideoClicked(EntityModel item);

        void onLoadMoreClicked(int page, String sectionSlug);

        void onAuthorClicked(int authorId);
    }

    public interface SectionLandingDelegate {
        void onSectionCompleted(boolean success, SectionModel videosModel, String operation);
    }

    /**
     * This and onLiveLoadMore deliver the same list type. The first is for a landing load, the
     * second for a follow-up page.
     */
    public interface LiveSectionLandingDelegate {
        void onLiveSectionLandingCompleted(boolean success, ArrayList<EntityModel> Items, String operation);
    }

    public interface onLiveLoadMore {
        void onLiveLoadMoreCompleted(boolean success, ArrayList<EntityModel> items, String operation);
    }

    public interface PersonalDataDelegate {
        void onPDCompleted(boolean success, PersonalDataModel personalDataModel, String operation);
    }

    public interface LegalDelegate {
        void onLegalCompleted(boolean success, LegalModel legalModel, String operation);
    }

    /**
     * Repeats UserDelegate.onProfileCompleted for callers that only need the profile result
     * without the other four user callbacks.
     */
    public interface ProfileDelegateX {
        void onProfileCompleted(boolean success, UserProfileModel userModel, String operation);
    }

    /**
     * Settings arrive grouped in a map from a String key to a list of models, not as one flat
     * list.
     */
    public interface GDPRGetSettingsDelegate {
        void onSettingsCompleted(boolean success, HashMap<String, ArrayList<GDPRSettingsModel>> gdprSettingsModels, String operation);
    }

    public interface GDPRPostSettingsDelegate {
        void onSettingsPOSTCompleted(boolean success, ActionResponseModel actionResponseModel, String operation);
    }

    public interface ChangePassDelegate {
        void onPasswordChangeCompleted(boolean success, ActionResponseModel actionResponseModel, String operation);
    }

    public interface XeeloDelegate {
        void onXeeloCompleted(boolean success, ArrayList<XeeloAndLegalModel> xeeloAndLegalModels, String operation);
    }

    public interface XeeloPostDelegate {
        void onXeeloPOSTCompleted(boolean success, ActionResponseModel actionResponseModel, String operation);
    }

    public interface ANRError {

        void onANRErrorCompleted(boolean success, ActionResponseModel actionResponseModel, String ANRIsSent);
    }

    public interface RegisterDelegate {
        void onRegisterCompleted(boolean success, ActionResponseModel registerResponseModel, String message);
    }

    /**
     * The login payload is typed Object. The receiver must check its runtime type before use.
     */
    public interface LoginDelegate {
        void onLoginCompleted(boolean success, Object loginResponseModel, String message);
    }

    /**
     * Gender is a boxed Character, so by the language it may be null as well as a character value.
     */
    public interface ChangeGenderDeleagte {
        void onGenderChangeCompleted(boolean success, ActionResponseModel actionResponseModel, Character gender, String operation);
    }

    public interface RecyclerViewDelegate {
        void onItemClick(XeeloAndLegalModel xeeloAndLegalModel);
    }

    public interface DownloadUpdateDelegate {
        void onDownloadUpdateCompleted(boolean success, ActionResponseModel actionResponseModel, String operation);
    }

    public interface DownloadDeleteDelegate {
        void onDownloadDeleteCompleted(boolean success, ActionResponseModel actionResponseModel, String operation);
    }

    /**
     * The user data comes back as a raw Gson JsonObject rather than a parsed model.
     */
    public interface CheckIsPremium {
        void onCheckForPremiumCompleted(boolean success, JsonObject userModel, String operation);
    }

    /**
     * Download links arrive as a String-to-String map rather than a model list.
     */
    public interface DownloadDelegate {
        void onDownloadLinkCompleted(boolean success, HashMap<String, String> downloadModels, String operation);
    }

    public interface OnPlaybackLoadMore {

        void onPlaybackLoadMore(boolean success, ArrayList<EntityModel> responseList, String message);
    }

    public interface LanguageDelegate {
        void onLanguageCompleted(boolean success, LanguagesModel languagesModel, String message);
    }

    public interface AwardsDelegate {
        void onAwardsCompleted(boolean success, ArrayList<BadgeItemModel> userAwardModelList, String operation);
    }

    public interface GetPollDelegate {
        void onPollCompleted(boolean success, PollResponseMode pollResponseModel, String operation);
    }

    public interface SubmitPollDelegate {
        void onPollSubmitted(boolean success, SubmitPollModel submitPollModel, String operation);
    }

    public interface PlaylistDelegate {
        void onPlaylistItemsCompleted(boolean success, PlaylistLoadMoreModel responseList, String operation, int nextSkip);
    }

    /**
     * An int status code is passed next to the success flag, so outcomes can be told apart beyond
     * plain success or failure.
     */
    public interface LoginQRDelegate {
        void onLoginWithQRCompleted(boolean success, int statusCode, LoginTVQRModel loginTVQRModel, String Message);
    }

    public interface MapDeviceDelegate {
        void onMapDeviceCompleted(boolean success, ActionResponseModel actionResponseModel, String operation);
    }

    public interface DeepLinkDelegate {
        void onDeepLinkCompleted(boolean success, DeepLinkModel deepLinkModel, String operation);
    }

    /**
     * This callback follows the usual success, model, operation shape, under a method name that is
     * not prefixed with on.
     */
    public interface NotificationSwitcher {
        void notificationSwitcher(boolean success, ActionResponseModel actionResponseModel, String operation);
    }

    public interface onCampaignCompleted {
        void onCampaignCompleted(boolean success, HomepageModel homepageModel, String operation);
    }

    public interface onCheckForUpdates {
        void onCheckForUpdateCompleted(boolean success, UpdateModel updateModel, String message);
    }


    public interface LiveDelegate {
        void onLiveCompleted(boolean success, ArrayList<SectionModel> sectionModelArrayList, String operation);
    }

    /**
     * Separate methods for the first search result and for further pages let one screen handle
     * both with the same SearchModel type.
     */
    public interface SearchDelegate {
        void onSearchCompleted(boolean success, SearchModel searchModel, String operation);
        void onSearchMoreCompleted(boolean success, SearchModel searchModel, String operation);
    }

    /**
     * Shows and seasons both use SectionModel; show details use their own model. Only the last
     * callback names its string parameter message.
     */
    public interface ShowsDelegate {

        void onShowsCompleted(boolean success, SectionModel showsModel, String operation);

        void onSeasonCompleted(boolean success, SectionModel seasonsModel, String operation);

        void onShowDetailsCompleted(boolean success, SerieDetailsModel serieDetailsModel, String message);

    }
}
