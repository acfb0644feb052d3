/*
 * Shows a full-screen, frameless dialog that lists the replies to one comment, using a
 * RepliesController in an Epoxy recycler. onCreateView inflates the data-binding layout and binds
 * the recycler view. It then gives the layout the comment view model, localizations and font
 * settings, and hands the reply list to the controller. From onStart until onDestroy it keeps
 * Consts.isRepliesDialogOpen true for other code to read. As the reply-click delegate, it moves
 * focus back to the comment input.
 */
package activity.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brilalor.gjirafavideo.databinding.RepliesDialogLayoutBinding;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import epoxy.RepliesController;

import helpers.Consts;
import helpers.IHelper;
import helpers.LinearLayoutManagerWrapper;
import helpers.Utils;

import java.util.ArrayList;

import mall.tv.R;

import models.comments.CommentsModel;

import viewmodels.adapters.CommentViewModel;
import viewmodels.helpers.FontViewModel;

public class RepliesDialog extends DialogFragment implements IHelper.ReplyClickDelegate {
    private CommentViewModel commentViewModel;
    private ArrayList<CommentsModel> replies;
    private IHelper.CommentsAdapterDelegate delegate;
    public RepliesController repliesController;

    @BindView(R.id.repliesRecycler)
    EpoxyRecyclerView repliesRecycler;

    private RepliesDialogLayoutBinding dataBinding;
    private SocialAutoCompleteTextView commentEditText;

    /**
     * The framework re-creates fragments through this constructor, which leaves the comment,
     * replies and delegate null, so initReplies returns early and the list stays empty.
     */
    public RepliesDialog() {
    }

    public RepliesDialog(CommentViewModel commentViewModel, ArrayList<CommentsModel> replies, IHelper.CommentsAdapterDelegate delegate) {
        this.commentViewModel = commentViewModel;
        this.replies = replies;
        this.delegate = delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the frameless Holo Light theme
        // to apply.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.replies_dialog_layout, container, false);
        // Binds repliesRecycler from the inflated root; this must happen before initReplies, which
        // uses that field.
        ButterKnife.bind(this, dataBinding.getRoot());

        initDataBinding();
        initReplies();

        return dataBinding.getRoot();
    }

    private void initDataBinding() {
        dataBinding.setViewModel(commentViewModel);
        dataBinding.setLocalization(Utils.localizations);
        dataBinding.setFont(new FontViewModel());
        dataBinding.setRepliesDialog(this);
        // Kept so onReplyClicked can move focus to the input.
        commentEditText = dataBinding.commentEditText;
    }

    private void initReplies() {
        // Without a context, fragment manager or delegate the controller cannot be built, so no
        // list is shown.
        if (getContext() == null || getFragmentManager() == null || delegate == null)
            return;

        repliesController = new RepliesController(getFragmentManager(), delegate, this);
        repliesRecycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false));
        repliesRecycler.setNestedScrollingEnabled(false);
        repliesRecycler.setController(repliesController);
        // The controller is attached first, so the replies it receives are rendered into this
        // recycler.
        repliesController.setItemComments(replies);
        if (dataBinding != null)
            dataBinding.setController(repliesController);
    }

    @Override
    public void onDestroy() {
        Consts.isRepliesDialogOpen = false;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Consts.isRepliesDialogOpen = true;
    }

    @Override
    public void onReplyClicked() {
        if (commentEditText != null) {
            commentEditText.clearFocus();
            // Focus is cleared now and requested again 500 ms later on the calling thread's
            // looper, so the input takes focus afresh after a reply tap.
            new Handler().postDelayed(() -> commentEditText.requestFocus(), 500);
        }
    }
}
