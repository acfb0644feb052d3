/*
 * Connects a QuestionSection.ViewHolder to its row. The constructor finds the progress bar and the
 * question, counter, players and question-count texts by id, and stores them on the holder. It
 * binds clicks on the arrow and on its container to the holder's collapse method. unbind clears
 * those fields and listeners, and it may run once only.
 */
package sections.QuizSections;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.TextView;

import mall.tv.R;

public class QuestionSection$ViewHolder_ViewBinding implements Unbinder {
  private QuestionSection.ViewHolder target;

  private View hideQuizArrowImgView;

  /**
   * Has no holder field; it is kept only so unbind can remove its click listener.
   */
  private View hideQuizContainerView;

  public QuestionSection$ViewHolder_ViewBinding(final QuestionSection.ViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws IllegalStateException, and the quoted description
    // goes into the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.questionTxt = Utils.findRequiredViewAsType(source, R.id.questionTxt, "field 'questionTxt'", TextView.class);
    target.counterTxt = Utils.findRequiredViewAsType(source, R.id.counterTxt, "field 'counterTxt'", TextView.class);
    target.playersTxt = Utils.findRequiredViewAsType(source, R.id.playersTxt, "field 'playersTxt'", TextView.class);
    target.questionCountTxt = Utils.findRequiredViewAsType(source, R.id.questionCountTxt, "field 'questionCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg' and method 'hideQuizArrowImgClickListener'");
    target.hideQuizArrowImg = Utils.castView(view, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg'", ImageView.class);
    hideQuizArrowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowImgClickListener();
      }
    });
    // Bound to the same method as the arrow, so a tap anywhere on the container also collapses the
    // quiz.
    view = Utils.findRequiredView(source, R.id.hideQuizContainer, "method 'hideQuizArrowImgClickListener'");
    hideQuizContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowImgClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionSection.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.questionTxt = null;
    target.counterTxt = null;
    target.playersTxt = null;
    target.questionCountTxt = null;
    target.hideQuizArrowImg = null;

    // Clearing the listeners releases the anonymous classes that capture the holder.
    hideQuizArrowImgView.setOnClickListener(null);
    hideQuizArrowImgView = null;
    hideQuizContainerView.setOnClickListener(null);
    hideQuizContainerView = null;
  }
}
