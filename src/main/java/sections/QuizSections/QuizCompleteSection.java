/*
 * Renders the single row shown once the quiz has ended, with the response message as its text. The
 * text is set once when the holder is built. Taps on the arrow or its container ask the delegate
 * to collapse the quiz.
 */
package sections.QuizSections;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.Consts;
import helpers.IHelper;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.QuizWatchModel;

public class QuizCompleteSection extends StatelessSection {
    private QuizWatchModel quizWatchModel;
    private IHelper.QuizCloseDelegate quizCloseDelegate;

    public QuizCompleteSection(QuizWatchModel quizWatchModel, IHelper.QuizCloseDelegate quizCloseDelegate) {
        super(SectionParameters.builder().itemResourceId(R.layout.quiz_complete_section_layout).build(), 1);
        this.quizWatchModel = quizWatchModel;
        this.quizCloseDelegate = quizCloseDelegate;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quizCompleteTxt) TextView quizCompleteTxt;
        @BindView(R.id.hideQuizArrowImg) ImageView hideQuizArrowImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initViews();
        }

        /**
         * Both the arrow and its container lead here, and collapsing is left to the delegate.
         */
        @OnClick({R.id.hideQuizArrowImg, R.id.hideQuizContainer}) void hideQuizArrowImgClickListener() {
            quizCloseDelegate.onCollapseQuizRequested();
        }

        private void initViews() {
            // A missing model, response or message returns before anything is set, so the text
            // keeps its layout default and the tablet rule below is skipped.
            if (quizWatchModel == null || quizWatchModel.response == null || quizWatchModel.response.message == null) return;

            // On tablets the arrow is removed from the layout with GONE.
            if (Consts.isTablet) hideQuizArrowImg.setVisibility(View.GONE);
            quizCompleteTxt.setText(quizWatchModel.response.message);
        }
    }
}
