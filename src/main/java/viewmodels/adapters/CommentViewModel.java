/*
 * Binds one comment row and its replies to data-bound views: getters turn a CommentsModel into
 * display values, and click handlers update that model and send like, dislike, delete, reply and
 * replies-paging requests through ApiRequests. Some state is static and so shared by every
 * instance: the activity, the last focused reply field with its single text watcher, the mention
 * adapter, and the mentions picked for the next reply. Opening replies must run first, because it
 * creates the mention adapter that the reply fields and load-more paging then reuse. Sending a
 * reply swaps each picked @name for a user token.
 */
package viewmodels.adapters;

import activity.MainActivity;
import activity.dialogs.BrilalorDialog;
import activity.dialogs.RepliesDialog;

import adapters.MentAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentManager;

import api.ApiRequests;

import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import epoxy.RepliesController;

import fragments.MainActivityFragments.VideoInfo;

import helpers.Consts;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.abstracts.ARepliesDelegate;
import helpers.abstracts.AVideoInfoDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mall.tv.R;

import models.AllCommentsModel;
import models.CommentResponseModel;
import models.MentionModel;
import models.account.UserProfileModel;
import models.comments.CommentsModel;

public class CommentViewModel extends BaseObservable {
    /**
     * The backing comment, which holds the expanded flag, the replies-paging page, the reply draft
     * and the like and dislike state.
     */
    private CommentsModel commentsModel;
    private Integer videoEntityId;
    /**
     * Static, so every instance uses the activity passed to the most recently constructed one.
     */
    private static Activity activity;
    private boolean isExpanded;
    private IHelper.CommentsAdapterDelegate commentsAdapterDelegate;
    /**
     * The reply field that most recently got the focus listener. addNewCommentClicked reads its
     * text, whichever row's button was pressed.
     */
    private static SocialAutoCompleteTextView currentEditText = null;
    /**
     * Mentions picked from the dropdown, keyed by firstName followed by lastName with no space.
     * addNewCommentClicked uses them to build user tokens and then empties the map. A second pick
     * with the same key replaces the first.
     */
    private static HashMap<String, MentionModel> toProccessMentions = new HashMap<>();
    /**
     * One watcher shared by all reply fields. It is created once and moved to whichever field was
     * registered last.
     */
    private static TextWatcher textWatcher = null;
    /**
     * Per instance, and set only after this row's replies have loaded once. It decides whether
     * mentions are appended to the shared adapter or the adapter is created anew.
     */
    private boolean hasInitedReplyMentions = false;
    private static ArrayAdapter<MentionModel> mentionAdapter = null;
    /**
     * The row position that deleteComment receives.
     */
    private int currentPosition = 0;
    /**
     * Its id is the target the replies fragment is added into.
     */
    private FrameLayout container;


    private FragmentManager fragmentManager;
    /**
     * Non-null once replies have been shown. Delete dismisses it, and a sent reply refreshes its
     * controller.
     */
    private RepliesDialog repliesDialog = null;

    public CommentViewModel(FrameLayout container, Integer videoEntityId, Activity activity, FragmentManager fragmentManager, CommentsModel commentsModel, int commentPosition, IHelper.CommentsAdapterDelegate commentsAdapterDelegate) {
        this.container = container;
        this.videoEntityId = videoEntityId;
        CommentViewModel.activity = activity;
        this.fragmentManager = fragmentManager;
        this.commentsModel = commentsModel;
        currentPosition = commentPosition;
        this.commentsAdapterDelegate = commentsAdapterDelegate;
        initFirstTimeData();
    }

    /**
     * Resets replies paging to page 1 each time a view model is built for the model. The opening
     * replies request fetches page 0, so the first load-more asks for page 1. Model property
     * changes are re-raised on this observable, so bindings on the view model refresh too.
     */
    private void initFirstTimeData() {
        setLoadMorePageCount(1);
        isExpanded = commentsModel.isExpanded();
        commentsModel.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyPropertyChanged(propertyId);
            }
        });
    }

    public CommentsModel getCommentsModel() {
        return commentsModel;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public IHelper.CommentsAdapterDelegate getCommentsAdapterDelegate() {
        return commentsAdapterDelegate;
    }

    /**
     * Uses one of two resource keys, chosen by the flag and resolved through Utils.getDrawable.
     * getDislikeImage below works the same way.
     */
    public Drawable getLikeImage(Context context, boolean isLiked) {
        int likeImageRes = isLiked ? 35 : 36;
        return context.getResources().getDrawable(Utils.getDrawable(context, likeImageRes));
    }

    public Drawable getDislikeImage(Context context, boolean isDisliked) {
        int dislikeImageRes = isDisliked ? 18 : 19;
        return context.getResources().getDrawable(Utils.getDrawable(context, dislikeImageRes));
    }

    public String getHeaderUserImage() {
        return (commentsModel != null && commentsModel.getUser() != null
                && commentsModel.getUser().getProfileImageUrl() != null) ? commentsModel.getUser().getProfileImageUrl() : "";
    }

    public String getHeaderUserName() {
        return (commentsModel != null && commentsModel.getUser() != null
                && commentsModel.getUser().getFullName() != null) ? commentsModel.getUser().getFullName() : "";
    }

    public Spanned getHeaderCommentText() {
        return Html.fromHtml((commentsModel != null && commentsModel.getMessage() != null) ? commentsModel.getMessage() : "");
    }

    /**
     * The localized template's "{0}" is replaced by the count. For example, 3 uses the plural text
     * and gives its "{0}" as "3", and 1 uses the singular text. A count of zero or less, or a
     * missing template, gives an empty string.
     */
    public String getHeaderViewRepliesText(int repliesCount, boolean showViewRepliesText) {
        if (repliesCount <= 0 || Utils.localizations.appShowRepliesPlural == null ||
                Utils.localizations.appShowRepliesSingular == null) {
            return "";
        }

        return repliesCount > 1
                ? Utils.localizations.appShowRepliesPlural.replace("{0}", String.valueOf(repliesCount))
                : Utils.localizations.appShowRepliesSingular.replace("{0}", String.valueOf(repliesCount));
    }

    /**
     * Reads the stored user details again on each call. Empty when no user, profile or avatar is
     * stored.
     */
    public String getOwnerUserAvatar(Context context) {
        UserProfileModel user = new StorageUtil(context).loadUserDetails();
        return (user != null && user.profile != null && user.profile.userAvatar != null) ? user.profile.userAvatar : "";
    }

    /**
     * Returns the draft that onTextChanged mirrored into the model, so a rebound row can show what
     * was typed.
     */
    public String getCurrentReplyInput() {
        return (commentsModel != null && commentsModel.getCurrentReply() != null) ? commentsModel.getCurrentReply() : "";
    }

    public boolean getIsLastHeaderItem() {
        return commentsModel != null && commentsModel.isLastHeaderItem();
    }

    public boolean getCanUserDeleteComment() {
        return commentsModel != null && commentsModel.getCanDelete() != null && commentsModel.getCanDelete();
    }

    public boolean shouldShowHeaderViewRepliesTxt(int repliesCount) {
        return commentsModel != null && repliesCount > 0;
    }

    /**
     * -1 stands for no comment or id, and is also what getReplies receives in that case.
     * getCommentEntityId uses the same fallback.
     */
    public int getCommentId() {
        return (commentsModel != null && commentsModel.getId() != null) ? commentsModel.getId() : -1;
    }

    public int getCommentEntityId() {
        return (commentsModel != null && commentsModel.getEntityId() != null) ? commentsModel.getEntityId() : -1;
    }

    public int getBadgesSize() {
        return (commentsModel != null && commentsModel.getCommentBadges() != null)
                ? commentsModel.getCommentBadges().size() : 0;
    }

    public int getLikeTextColor(Context context, boolean isLiked) {
        return Utils.getColor(context, isLiked ? 78 : 79);
    }

    /**
     * The highlighted color is used only when both the flag and the model's own disliked state are
     * true.
     */
    public int getDislikeTextColor(Context context, boolean isDisliked) {
        return Utils.getColor(context, (isDisliked && commentsModel.getDisliked()) ? 78 : 79);
    }


    /**
     * Falls back to page 1 without a model. The setter below writes to the model directly.
     */
    public int getLoadMorePageCount() {
        return commentsModel != null ? commentsModel.getLoadMorePage() : 1;
    }

    public void setLoadMorePageCount(int count) {
        commentsModel.setLoadMorePage(count);
    }


    /**
     * Keeps the local flag and the model's flag equal, so a new view model built for the same
     * model starts in the same state.
     */
    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
        commentsModel.setExpanded(isExpanded);
    }

    public static void setLocalization(Button btn, String key) {
        Utils.setLocalizationText(btn, key, null);
    }

    public static void setLocalizationHint(EditText edt, String key) {
        Utils.setLocalizationTextHint(edt, key, null);
    }

    /**
     * Does nothing until onViewRepliesClicked has created the shared adapter. Both the
     * item-selected and the item-click paths record the picked mention, so either way of choosing
     * fills the pending map.
     */
    private static void initReplyMentions(SocialAutoCompleteTextView editText) {
        if (mentionAdapter != null) {
            editText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    MentionModel dd = (MentionModel) editText.getMentionAdapter().getItem(i);
                    toProccessMentions.put(dd.firstName + dd.lastName, dd);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            editText.setOnItemClickListener((adapterView, view, i, l) -> {
                MentionModel dd = (MentionModel) editText.getMentionAdapter().getItem(i);
                toProccessMentions.put(dd.firstName + dd.lastName, dd);

            });

            editText.setMentionAdapter(mentionAdapter);
        }
    }

    /**
     * Static so that a binding can call it per reply field. It sets the Done action that
     * onEditorAction submits on, and it moves the shared watcher off the previous field first, so
     * only the latest field holds it.
     */
    public static void onEditTextFocusChangeListener(SocialAutoCompleteTextView editText, IHelper.CommentsAdapterDelegate commentsAdapterDelegate
            , int commentPosition) {
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        if (currentEditText != null && textWatcher != null) {
            currentEditText.removeTextChangedListener(textWatcher);
        }
        currentEditText = editText;
        if (textWatcher == null) {
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        if (currentEditText != null) {
                            String s = editable.toString();
                            // Opens the mention dropdown when the last typed character is '@'. On
                            // empty text, charAt(-1) throws, and the catch below absorbs it.
                            if (("" + s.charAt(s.length() - 1)).equals("@")) {
                                currentEditText.showDropDown();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        currentEditText.addTextChangedListener(textWatcher);
        initReplyMentions(editText);
        // While the field has focus, the window resizes for the keyboard, and it pans again on
        // blur. Only a MainActivity host is changed.
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (activity instanceof MainActivity) {
                activity.getWindow().setSoftInputMode(hasFocus ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }

            if (!(hasFocus)) return;

            // Only gaining focus tells the delegate which row is being edited.
            commentsAdapterDelegate.onEditTextChanged(editText, commentPosition);
        });
    }

    /**
     * Closes through the activity's back press instead of dismissing the fragment, with the shared
     * flag set first. The argument is only tested for null.
     */
    public void dismissReplyDialog(RepliesDialog repliesDialog) {
        if (repliesDialog != null) {
            if (activity instanceof MainActivity) {
                Consts.isRepliesDialogOpen = true;
                ((MainActivity) activity).onBackPressed();
            }
        }
    }

    /**
     * Swaps the load-more text for a spinner and requests the next replies page. A non-empty page
     * is appended to the model's replies and the controller is reset to the full list. The
     * progress bar is hidden whether or not the request succeeded.
     */
    public void loadMoreRepliesClicked(View loadMoreTxtView, Context context, RepliesController repliesController, ProgressBar loadMoreProgress) {
        loadMoreTxtView.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.VISIBLE);
        new ApiRequests().getReplies(context, getCommentId(), getLoadMorePageCount(), new ARepliesDelegate() {
            @Override
            public void onRepliesCompleted(boolean success, AllCommentsModel repliesModel, String errorMessage, int pageNumber) {
                if (success) {
                    if (repliesModel != null && repliesModel.replyDialogReplies != null
                            && repliesModel.replyDialogReplies.size() > 0) {
                        if (commentsModel.getCommentReplies() == null) {
                            commentsModel.setCommentReplies(new ArrayList<>());
                        }
                        // The page advances only when rows came back, so an empty page does not
                        // skip ahead.
                        setLoadMorePageCount(getLoadMorePageCount() + 1);
                        commentsModel.getCommentReplies().addAll(repliesModel.replyDialogReplies);


                        if (repliesController != null) {
                            repliesController.setItemComments(commentsModel.getCommentReplies());
                        }


                        // For example, with repliesCount 25, after 20 loaded replies the link
                        // stays visible, and at 25 it is hidden.
                        Utils.setViewsVisibility(commentsModel.getRepliesCount() <= commentsModel.getCommentReplies().size() ?
                                View.GONE : View.VISIBLE, loadMoreTxtView);
                    } else {
                        Utils.setViewsVisibility(View.GONE, loadMoreTxtView);
                    }

                    // New page mentions join the shared adapter only once this row has set up
                    // mentions.
                    if (hasInitedReplyMentions && mentionAdapter != null && repliesModel != null) {
                        if (repliesModel.mentions != null && repliesModel.mentions.size() > 0) {
                            mentionAdapter.addAll(repliesModel.mentions);
                        }
                    }
                }
                loadMoreProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * For example, 10 replies gives false and 11 gives true.
     */
    public boolean shouldShowLoadMore(boolean showLoadMore, int repliesSize) {
        return showLoadMore && repliesSize > 10;
    }



    /**
     * When collapsed, this shows the loader, asks for page 0 of the replies, and registers a
     * callback. The callback fills the replies, opens RepliesDialog in the container with a
     * back-stack entry, and rebuilds the mention suggestions. Calling it while expanded only
     * collapses.
     */
    public void onViewRepliesClicked(View view, boolean isExpanded, Context context, int commentId) {
        if (!isExpanded) {
            ((MainActivity) activity).mallLoader(true);
            new ApiRequests().getReplies(context, commentId, 0);
            new ApiRequests().setRepliesDelegate(new ARepliesDelegate() {
                @Override
                public void onRepliesCompleted(boolean success, AllCommentsModel repliesModel, String message, int pageNumber) {
                    if (success) {
                        // Without returned replies, an empty list is stored, so the dialog always
                        // gets a non-null list.
                        commentsModel.setCommentReplies((repliesModel != null && repliesModel.replyDialogReplies != null) ? repliesModel.replyDialogReplies : new ArrayList<>());
                        repliesDialog = new RepliesDialog(CommentViewModel.this
                                , commentsModel.getCommentReplies(), commentsAdapterDelegate);
                        try {
                            fragmentManager
                                    .beginTransaction()
                                    .add(container.getId(), repliesDialog, repliesDialog.getClass().getSimpleName())
                                    .addToBackStack(repliesDialog.getClass().getSimpleName())
                                    .commitAllowingStateLoss();
                        } catch (IllegalStateException e) {
                            fragmentManager
                                    .beginTransaction()
                                    .add(container.getId(), repliesDialog, repliesDialog.getClass().getSimpleName())
                                    .addToBackStack(repliesDialog.getClass().getSimpleName())
                                    .commitAllowingStateLoss();
                        }
                    } else {
                        Toast.makeText(context, Utils.localizations.appSomethingWentWrong, Toast.LENGTH_SHORT).show();
                    }

                    // When no model came back, the loader is hidden and the row stays collapsed.
                    if (repliesModel == null) {
                        ((MainActivity) activity).mallLoader(false);
                        return;
                    }

                    // Page 0 starts fresh, so suggestions left from another row's replies are
                    // cleared.
                    if (pageNumber == 0) {
                        if (mentionAdapter != null) {
                            mentionAdapter.clear();
                            mentionAdapter.notifyDataSetChanged();
                        }
                    }
                    // On the first page, also offer the mentions known from the main comments
                    if (pageNumber == 0) {
                        for (int i = 0; i < VideoInfo.commentMentions.size(); i++) {
                            MentionModel mentionModel = VideoInfo.commentMentions.get(i);
                            // Duplicates are skipped through MentionModel.equals; this and the
                            // later addAll dereference the mentions list of repliesModel without
                            // a null check.
                            if (!repliesModel.mentions.contains(mentionModel)) {
                                repliesModel.mentions.add(mentionModel);
                            }
                        }
                    }

                    // The first load on this instance replaces the shared adapter with a new
                    // MentAdapter and empties any pending picks. Later loads append to the
                    // existing adapter.
                    if (hasInitedReplyMentions) {
                        if (mentionAdapter != null) {
                            mentionAdapter.addAll(repliesModel.mentions);
                        }
                    } else {
                        hasInitedReplyMentions = true;
                        toProccessMentions.clear();
                        mentionAdapter = new MentAdapter(context);

                        mentionAdapter.addAll(repliesModel.mentions);
                        mentionAdapter.notifyDataSetChanged();
                    }


                    // Reached for a failed request too, as long as a model came back.
                    setIsExpanded(true);
                    ((MainActivity) activity).mallLoader(false);
                }
            });
        } else {
            setIsExpanded(false);
        }
    }

    /**
     * Drops mentions already in the video's comment mentions. While no adapter exists, the input
     * list itself is returned unfiltered.
     */
    private ArrayList<MentionModel> extractUniqueMentions(ArrayList<MentionModel> newMentionsList) {
        ArrayList<MentionModel> uniqueMentions = new ArrayList<>();
        if (mentionAdapter == null) return newMentionsList;
        for (MentionModel mentionModel : newMentionsList) {
            if (!VideoInfo.commentMentions.contains(mentionModel)) {
                uniqueMentions.add(mentionModel);
            }
        }
        return uniqueMentions;
    }

    /**
     * Stops at once unless the comment can be deleted, a context is given and the user is logged
     * in. After confirmation, the deletion is sent, and the count view is updated right away
     * without waiting for a result. Any open replies dialog is then closed.
     */
    public void onDeleteCommentClicked(View view, Context context, int commentId, IHelper.CommentsAdapterDelegate commentsAdapterDelegate) {
        if (!getCanUserDeleteComment()) return;
        if (context == null) return;
        if (!new StorageUtil(context).isLoggedIn()) {
            Utils.toastMsgShort(context, Utils.localizations.appLoginRequired);
            return;
        }

        new BrilalorDialog(Utils.localizations.appDoYouWantToDeleteComment, Utils.localizations.appYes, Utils.localizations.appNo
                , (dialog) -> {
            new ApiRequests().deleteComment(context, videoEntityId, commentId, currentPosition, "");
            commentsAdapterDelegate.updateCommentsCountView();
            dialog.dismiss();
            if (repliesDialog != null) {
                repliesDialog.dismiss();
            }
        }, Dialog::dismiss)
                .show(fragmentManager, BrilalorDialog.class.getSimpleName());
    }

    /**
     * Updates the model before sending the request. Liking also clears the dislike, so the two
     * states never both end up true. A guest is instead shown a login prompt whose action goes to
     * the login screen.
     */
    public void onLikeCommentClicked(Context context) {
        if (context == null) return;
        if (new StorageUtil(context).isLoggedIn()) {
            if (commentsModel.getLiked()) {
                commentsModel.setLiked(false);
                new ApiRequests().unlikeComment(context, commentsModel.getEntityId(),
                        new AVideoInfoDelegate() {
                        });
            } else {
                commentsModel.setDisliked(false);
                commentsModel.setLiked(true);
                new ApiRequests().likeComment(context, commentsModel.getEntityId(), new AVideoInfoDelegate() {
                });
            }
        } else {
            if (activity != null)
                ((MainActivity) activity).showInAppNotification(Utils.localizations.appLoginRequired, Utils.localizations.appLogin, 3, view -> {
                    ((MainActivity) activity).redirect2Login();
                });
        }
    }

    /**
     * Mirrors onLikeCommentClicked: disliking clears the like, and a guest gets the same login
     * prompt.
     */
    public void onDislikeCommentClicked(Context context) {
        if (context == null) return;
        if (new StorageUtil(context).isLoggedIn()) {
            if (commentsModel.getDisliked()) {
                commentsModel.setDisliked(false);
                new ApiRequests().undislikeVideo(context, commentsModel.getEntityId());
            } else {
                commentsModel.setLiked(false);
                commentsModel.setDisliked(true);
                new ApiRequests().dislikeVideo(context, commentsModel.getEntityId());
            }
        } else {
            if (activity != null)
                ((MainActivity) activity).showInAppNotification(Utils.localizations.appLoginRequired, Utils.localizations.appLogin, 3, view -> {
                    ((MainActivity) activity).redirect2Login();
                });
        }
    }


    /**
     * Sends the text of the shared last focused field. Blank text returns before the login check.
     * The sibling commentEditText next to the pressed view is cleared, and the keyboard is hidden.
     */
    public void addNewCommentClicked(View view, int commentEntityId, int commentId, Context context, String userId) {
        if (currentEditText == null || context == null || activity == null) return;

        String comment = currentEditText.getText().toString().trim();

        if (comment.trim().isEmpty()){
            return;
        } else {
            if (!new StorageUtil(context).isLoggedIn()) {
                Utils.toastMsgLong(context, Utils.localizations.appLoginRequired);
                return;
            }
        }

        ((SocialAutoCompleteTextView) ((ViewGroup) view.getParent()).findViewById(R.id.commentEditText)).setText("");
        Utils.hideKeyboard(activity);

        comment = comment.trim();

        // For example, with the pick "Ana"/"Lee" and userId 7, the text "@AnaLee hi" becomes
        // "[(u:7)] hi". Picks whose @name no longer appears in the text are dropped unused.
        if (hasInitedReplyMentions && (toProccessMentions.size() > 0)) {
            for (Map.Entry<String, MentionModel> entry : toProccessMentions.entrySet()) {
                String key = "@" + entry.getKey();
                MentionModel value = entry.getValue();
                if (comment.contains(key)) {
                    comment = comment.replace(key, "[(u:" + value.userId + ")]");
                }
            }
            toProccessMentions.clear();
        }
        new ApiRequests().addReply(context, commentEntityId, commentId, comment, new ARepliesDelegate() {
            @Override
            public void onReplyAddCompleted(boolean success, CommentResponseModel commentResponseModel, String message) {
                if (success) {
                    if (commentResponseModel.success) {
                        if (commentsAdapterDelegate != null) {
                            if (commentResponseModel.result != null && commentResponseModel.result.getId() != null) {
                                commentsAdapterDelegate.notifyReplyAdded(commentResponseModel.result.getId());
                            }
                        }

                        // Setting the controller's own list again makes it rebuild its rows.
                        if (repliesDialog != null && repliesDialog.repliesController != null) {

                            repliesDialog.repliesController.setItemComments(repliesDialog.repliesController.getItemComments());
                        }
                    } else {
                        if (commentResponseModel.message != null) {
                            Toast.makeText(context, commentResponseModel.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // The draft is cleared on every response, whether it succeeded or failed.
                commentsModel.setCurrentReply("");
            }
        });
    }

    /**
     * Clears the field, the stored draft and the keyboard. It returns early without an activity.
     */
    public void cancelCommentClicked(View view) {
        if (activity == null) return;

        ((SocialAutoCompleteTextView) ((ViewGroup) view.getParent()).findViewById(R.id.commentEditText)).setText("");

        commentsModel.setCurrentReply("");

        Utils.hideKeyboard(activity);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (commentsModel != null) {
            commentsModel.setCurrentReply(s.toString());
        }
    }

    /**
     * Done submits through the same path as the send button, and returning true consumes the
     * action. Any other action is left to the default handling.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event, View buttonView, int commentEntityId, int commentId, Context context, String userId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            addNewCommentClicked(buttonView, commentEntityId, commentId, context, userId);
            return true;
        }
        return false;
    }
}
