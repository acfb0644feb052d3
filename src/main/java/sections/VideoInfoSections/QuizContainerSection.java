/*
 * Shows one RecyclerView section item that hosts a QuizFragment and takes in poll and comments
 * layouts created elsewhere. Creating the ViewHolder through getItemViewHolder swaps the fragment
 * into the quiz frame and moves the stored layouts into the parentComment container. updateViews
 * replaces the stored layouts and appends them if a holder already exists. getCommentsView and
 * getPollView detach those layouts again so another owner can take them, and
 * refreshQuizFrameLayout needs a holder to exist first.
 */
package sections.VideoInfoSections;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fragments.MainActivityFragments.QuizFragment;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import libs.StatelessSection;

import mall.tv.R;

public class QuizContainerSection extends StatelessSection {
    private QuizFragment quizFragment;
    private FragmentManager fragmentManager;
    private LinearLayout pollView;
    private LinearLayout commentsView;
    private ViewHolder viewHolder;

    public QuizContainerSection(@Nullable LinearLayout commentsView, @Nullable LinearLayout pollView, QuizFragment quizFragment, FragmentManager fragmentManager) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.quiz_container_section)
                .build(), 1);
        this.commentsView = commentsView;
        this.pollView = pollView;
        this.quizFragment = quizFragment;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Resets the frame's height to wrap its content. viewHolder is used without a null check, so
     * calling this before getItemViewHolder throws NullPointerException.
     */
    public void refreshQuizFrameLayout() {
        FrameLayout frameLayout = this.viewHolder.itemView.findViewById(R.id.quizFrameLayout);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        frameLayout.setLayoutParams(layoutParams);
    }

    public void updateViews(@Nullable LinearLayout pollView, @Nullable LinearLayout commentsView) {

        this.pollView = pollView;

        this.commentsView = commentsView;

        // Without a holder the layouts are only stored, and the ViewHolder constructor adds them
        // later. This path does not detach them first, so they must have no parent when passed
        // here.
        if(viewHolder != null) {
            if (pollView != null) {
                viewHolder.parentComment.addView(pollView);
            }
            if (commentsView != null) {
                viewHolder.parentComment.addView(commentsView);
            }
            viewHolder.parentComment.invalidate();
        }

    }

    @Override
    public ViewHolder getItemViewHolder(View view) {
        // The latest holder is kept, so the other methods act on the most recently created item
        // view.
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Nullable
    public LinearLayout getCommentsView() {
        // The layout is found by id inside the item view and detached from its parent so the
        // caller can attach it elsewhere. The result is null when there is no holder or no view
        // with that id.
        if(viewHolder == null) return null;
        LinearLayout commentsView = viewHolder.itemView.findViewById(R.id.commentsLayout);
        if(commentsView != null && commentsView.getParent() != null) {
            ((ViewGroup)commentsView.getParent()).removeView(commentsView);
        }
        return commentsView;
    }

    @Nullable
    public LinearLayout getPollView() {
        if(viewHolder == null) return null;
        LinearLayout pollView = viewHolder.itemView.findViewById(R.id.pollLayoutContainer);
        if(pollView != null && pollView.getParent() != null) {
            ((ViewGroup)pollView.getParent()).removeView(pollView);
        }
        return pollView;
    }

    /**
     * The holder is an inner class, so it reads the outer section's fragment, manager and stored
     * layouts.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quizFrameLayout)
        FrameLayout quizFrameLayout;
        @BindView(R.id.parentComment)
        LinearLayout parentComment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // ButterKnife.bind runs first because addView needs parentComment to be set.
            addQuizFragment();
            addView(pollView);
            addView(commentsView);
        }

        private void addQuizFragment() {
                // commitAllowingStateLoss commits even after state is saved. If the first attempt
                // throws IllegalStateException, the same replace is tried once more, and a second
                // failure propagates.
                try {
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.quizFrameLayout, quizFragment, QuizFragment.class.getSimpleName())
                            .commitAllowingStateLoss();
                } catch (IllegalStateException ex) {
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.quizFrameLayout, quizFragment, QuizFragment.class.getSimpleName())
                            .commitAllowingStateLoss();
                }
        }

        private void addView(LinearLayout view) {
            if (view != null) {
                // A view can have only one parent, so it is removed from its previous container
                // before being added.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                parentComment.addView(view);
                parentComment.invalidate();
            }
        }
    }
}
