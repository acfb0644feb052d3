/*
 * Gathers the callback contracts that let one object report an event to another without knowing
 * its class: a view, adapter or helper keeps a reference typed by one of these interfaces and
 * calls it, and the owner implements it. Nested interfaces are implicitly static, so each is named
 * as IHelper.X and needs no IHelper instance. Several share exact method signatures
 * (onItemChanged, onItemAdded, onItemClick, onMoreClick, onBadgeClick, onSignalRConnected), so a
 * class that implements two of them serves both with a single method. Server results arrive as a
 * success flag, the payload and a message.
 */
package helpers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import helpers.enums.AccountLandingEnum;
import helpers.enums.QuizConnectionStateEnum;
import models.AwardModel;
import models.MentionModel;
import models.QuizWatchModel;
import models.VideoModel;
import models.account.UserProfileModel;
import models.homepage.EntityModel;

/**
 * Holds only nested callback interfaces between screens, sections, adapters and helpers; it has
 * no state or methods of its own, so any class can implement several of these contracts.
 */
public class IHelper {

    /**
     * Hands a banner's AdView to its screen once its ad has loaded; the screen pauses, resumes
     * and destroys it.
     */
    public interface AdvertisementDelegate {
        void onAdLoaded(AdView adView);
    }

    /**
     * Gets every award of one owner together with that owner's id; CommentsAdapterDelegate
     * declares the same method, so a comments screen implementing both answers both with one body.
     */
    public interface BadgeDelegate {
        void onBadgeClick(ArrayList<AwardModel> awards, int ownerId);
    }

    /**
     * Each dialog button callback receives the Dialog itself, so the implementer can act on that
     * dialog, such as dismissing it; being single-method interfaces, each can be given as a
     * lambda.
     */
    public interface BrilalorDialogNegativeDelegate {
        void onNegativeButtonClicked(Dialog dialog);
    }

    public interface BrilalorDialogPositiveDelegate {
        void onPositiveButtonClicked(Dialog dialog);
    }

    /**
     * The quality arrives as a String; turning it into anything else is left to the implementer.
     */
    public interface BrilalorListDialogDelegate {
        void onItemDownloadSelected(String quality);
    }

    /**
     * The premium offer's dismiss and subscribe actions have separate single-method interfaces, so
     * each can be supplied on its own.
     */
    public interface BrilalorPremiumDismissClicked {
        void onBrilalorPremiumDismissClicked();
    }

    public interface BrilalorPremiumSubscribeClicked {
        void onBrilalorPremiumSubscribeClicked();
    }

    /**
     * The video page's view of the cast queue: the playing item changed, or the queue grew.
     */
    public interface CastInfoQueueDelegate {
        /**
         * onItemChanged carries the new current item, while onItemAdded carries only the queue's
         * new size, not the added item.
         */
        void onItemChanged(VideoModel videoModel);

        void onItemAdded(int queueCount);
    }

    /**
     * The player's view of the cast queue rows: a row was tapped, or its more button.
     */
    public interface CastPlayerDelegate {
        /**
         * Both get only the row position; the implementer looks up the queue item at that index
         * itself.
         */
        void onItemClick(int position);

        void onMoreClick(int position);
    }

    /**
     * Everything the cast queue adapter reports to the queue helper.
     */
    public interface CastQueueAdapterDelegate {
        /**
         * Its four methods match the signatures in CastInfoQueueDelegate and CastPlayerDelegate,
         * so a class implementing all three has one method serving each matching pair.
         */
        void onItemChanged(VideoModel currentItem);

        void onItemAdded(int queueCount);

        void onMoreClick(int position);

        void onItemClick(int position);
    }

    /**
     * Both calls carry no session object; an implementer needing session details reads them
     * itself.
     */
    public interface CastSessionDelegate {
        void onCastConnected();

        void onCastDisconnected();
    }

    /**
     * What the comment rows ask of the screen that lists them.
     */
    public interface CommentsAdapterDelegate {
        void updateCommentsCountView();

        void onBadgeClick(ArrayList<AwardModel> awards, int ownerId);

        /**
         * Hands over the reply field together with the id of the comment it belongs to;
         * notifyReplyAdded later gets that same kind of comment id.
         */
        void onEditTextChanged(EditText editText, int commentId);

        void notifyReplyAdded(int commentId);
    }

    public interface DownloadDeletedDelegate {
        void onDownloadDeleted();
    }

    /**
     * Download progress of the running download service.
     */
    public interface DownloadServiceDelegate {
        void onDownloadProgressChanged(float progress);
    }

    /**
     * The personal-data-protection video: the raw JSON the server answers with.
     */
    public interface GDPRVideoDelegate {
        /**
         * The payload is a JsonObject with no model class, so the implementer reads its fields by
         * name; TermsVideoDelegate has exactly the same shape.
         */
        void onGDPRCompleted(boolean isSuccess, JsonObject jsonObject, String message);
    }

    /**
     * The back button of a screen's header, bound from data-binding layouts.
     */
    public interface HeaderBackButtonDelegate {
        void onBackButtonPressed(View view);
    }

    public interface InternetConnectionDelegate {
        void onInternetStateChanged(boolean isConnected);
    }

    /**
     * The "more" of an account landing section.
     */
    public interface LandingDelegate {
        void onLandingMoreClicked(AccountLandingEnum landingType);
    }

    public interface LoginRegisterCompletedDelegate {
        /**
         * Two separate events: the log-in or registration finished, or the dialog was dismissed.
         */
        void onLoginOrRegisterCompleted();

        void onLoginDialogDismiss();
    }

    public interface MentionClickDelegate {
        void onMentionClick(MentionModel mentionModel);
    }

    /**
     * A section that ends up with nothing to show asks its screen to remove its title and
     * content.
     */
    public interface NoItemsDelegate {
        void onRemoveSectionTitleAndContent(String title, String content);
    }

    public interface NotificationsDelegate {
        /**
         * Follows the same result triple as the other server callbacks: a success flag, the parsed
         * notifications model and a message.
         */
        void onNotificationsCompleted(boolean isSuccess, UserProfileModel.Notifications notifications, String message);
    }

    /**
     * What the player reports to the mini player of the activity.
     */
    public interface PlayerStateDelegate {
        /**
         * Progress values are read against the last max given through onMiniSeekSetMax.
         */
        void onMiniSeekProgressChanged(int progress);

        void onMiniSeekSetMax(int max);

        void onNewVideoStarted(String title);

        void onPlayChange(boolean isPlaying);
    }

    public interface PlaylistItemClickDelegate {
        void onItemClicked(int position);
    }

    public interface QuizCloseDelegate {
        void onCollapseQuizRequested();

        /**
         * Same signature as onSignalRConnected in QuizStateDelegate, so one method in a class
         * implementing both serves both.
         */
        void onSignalRConnected();
    }

    public interface QuizNetworkDelegate {
        void onNetworkConenctionChange(QuizConnectionStateEnum quizConnectionState);
    }

    public interface QuizStateChangedDelegate {
        void onQuizStateChanged();

        void onQuizFinished(boolean closeQuiz, String announceText);
    }

    /**
     * What the quiz connection reports to the quiz screen.
     */
    public interface QuizStateDelegate {
        void onQuizConnectionChanged(QuizConnectionStateEnum quizConnectionState);

        void onRegisterCompleted();

        void onSendAnswerFailed();

        void onSignalRConnected();

        /**
         * The state comes as a plain String next to the quiz model, so the implementer compares it
         * with the state names itself.
         */
        void onStateChanged(String state, QuizWatchModel quizWatchModel);
    }

    public interface RegisterStateDelegate {
        void onRegisterCompleted(boolean isSuccess, String email, String password);
    }

    public interface ReplyClickDelegate {
        void onReplyClicked();
    }

    /**
     * A section's request started (true) or ended (false), for the screen's loader.
     */
    public interface RequestStateDelegate {
        void onRequestStarted(boolean isStarted);
    }

    public interface SearchOpenVideoFromHistoryDelegate {
        void onVideoClickedFromHistory(EntityModel entityModel);
    }

    public interface SearchRequestedDelegate {
        void onSearchRequested(String query, boolean shouldSaveRequest, boolean shouldPlace);
    }

    public interface ShowBrilalorPremium {
        void onShowBrilalorPremium();
    }

    /**
     * The sort picker of a show, channel or category page asks for the items in a new order.
     */
    public interface ShowSortSectionDelegate {
        /**
         * Every request carries the chosen sortId and a page number; only requestSeries also needs
         * a seasonId.
         */
        void requestCategory(int sortId, int page);

        void requestChannel(int sortId, int page);

        void requestSeries(int seasonId, int sortId, int page);
    }

    /**
     * The terms video: the raw JSON the server answers with.
     */
    public interface TermsVideoDelegate {
        void onTermsCompleted(boolean isSuccess, JsonObject jsonObject, String message);
    }

    public interface VideoDislikeAction {
        void onVideoDisliked(boolean isDisliked);
    }

    public interface VideoLikeAction {
        void onVideoLiked(boolean isLiked);
    }
}
