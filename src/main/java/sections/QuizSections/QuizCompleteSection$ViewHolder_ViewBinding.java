/*
 * Connects a QuizCompleteSection.ViewHolder to its row. The constructor stores the completion text
 * and the arrow on the holder, and it binds clicks on the arrow and on its container to the
 * holder's collapse method. unbind clears them and may run once only.
 */
package sections.QuizSections;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.TextView;

import mall.tv.R;

public class QuizCompleteSection$ViewHolder_ViewBinding implements Unbinder {
  private QuizCompleteSection.ViewHolder target;

  private View hideQuizArrowImgView;

  private View hideQuizContainerView;

  public QuizCompleteSection$ViewHolder_ViewBinding(final QuizCompleteSection.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with the quoted description in the message, if the layout
    // lacks this id or the view is not that TextView type.
    target.quizCompleteTxt = Utils.findRequiredViewAsType(source, R.id.quizCompleteTxt, "field 'quizCompleteTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg' and method 'hideQuizArrowImgClickListener'");
    target.hideQuizArrowImg = Utils.castView(view, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg'", ImageView.class);
    hideQuizArrowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowImgClickListener();
      }
    });
    // The container is bound only for clicks, to the same method as the arrow.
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
    QuizCompleteSection.ViewHolder target = this.target;
    // Fails on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quizCompleteTxt = null;
    target.hideQuizArrowImg = null;

    // Removing the listeners lets the views drop the anonymous classes that capture the holder.
    hideQuizArrowImgView.setOnClickListener(null);
    hideQuizArrowImgView = null;
    hideQuizContainerView.setOnClickListener(null);
    hideQuizContainerView = null;
  }
}
