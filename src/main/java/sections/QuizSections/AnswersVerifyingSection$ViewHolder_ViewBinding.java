/*
 * Connects the quiz answer verifying holder to its layout. The constructor looks up the container,
 * the header and answer text views, the four answer cards and the arrow image by id and stores
 * them in the holder. It sends clicks on both the arrow image and the hide container to the
 * holder's single collapse method through debouncing listeners. unbind reverses this once, nulling
 * every field and detaching both listeners.
 */
package sections.QuizSections;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.TextView;

import mall.tv.R;

public class AnswersVerifyingSection$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  private AnswersVerifyingSection.ViewHolder target;

  /**
   * References kept only so unbind can detach the listeners on the arrow image and on the hide
   * container.
   */
  private View hideQuizArrowImgView;

  private View hideQuizContainerView;

  public AnswersVerifyingSection$ViewHolder_ViewBinding(AnswersVerifyingSection.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.answersContainer = Utils.findRequiredViewAsType(source, R.id.answersContainer, "field 'answersContainer'", ConstraintLayout.class);
    target.playersTxt = Utils.findRequiredViewAsType(source, R.id.playersTxt, "field 'playersTxt'", TextView.class);
    target.questionCountTxt = Utils.findRequiredViewAsType(source, R.id.questionCountTxt, "field 'questionCountTxt'", TextView.class);
    target.questionAnswersVerifyingTxt = Utils.findRequiredViewAsType(source, R.id.questionAnswersVerifyingTxt, "field 'questionAnswersVerifyingTxt'", TextView.class);
    target.firstAnswerTxt = Utils.findRequiredViewAsType(source, R.id.firstAnswerTxt, "field 'firstAnswerTxt'", TextView.class);
    target.secondAnswerTxt = Utils.findRequiredViewAsType(source, R.id.secondAnswerTxt, "field 'secondAnswerTxt'", TextView.class);
    target.thirdAnswerTxt = Utils.findRequiredViewAsType(source, R.id.thirdAnswerTxt, "field 'thirdAnswerTxt'", TextView.class);
    target.fourthAnswerTxt = Utils.findRequiredViewAsType(source, R.id.fourthAnswerTxt, "field 'fourthAnswerTxt'", TextView.class);
    target.firstAnswer = Utils.findRequiredViewAsType(source, R.id.firstAnswer, "field 'firstAnswer'", CardView.class);
    target.secondAnswer = Utils.findRequiredViewAsType(source, R.id.secondAnswer, "field 'secondAnswer'", CardView.class);
    target.thirdAnswer = Utils.findRequiredViewAsType(source, R.id.thirdAnswer, "field 'thirdAnswer'", CardView.class);
    target.fourthAnswer = Utils.findRequiredViewAsType(source, R.id.fourthAnswer, "field 'fourthAnswer'", CardView.class);
    // The arrow image is both a field and a click source, so it is found once and then cast; if
    // the id is missing, the error message names both uses.
    view = Utils.findRequiredView(source, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg' and method 'hideQuizArrowImgClickListener'");
    target.hideQuizArrowImg = Utils.castView(view, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg'", ImageView.class);
    hideQuizArrowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowImgClickListener();
      }
    });
    // The hide container has no holder field; it only forwards its clicks to the same collapse
    // method as the arrow.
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
    AnswersVerifyingSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answersContainer = null;
    target.playersTxt = null;
    target.questionCountTxt = null;
    target.questionAnswersVerifyingTxt = null;
    target.firstAnswerTxt = null;
    target.secondAnswerTxt = null;
    target.thirdAnswerTxt = null;
    target.fourthAnswerTxt = null;
    target.firstAnswer = null;
    target.secondAnswer = null;
    target.thirdAnswer = null;
    target.fourthAnswer = null;
    target.hideQuizArrowImg = null;

    // Detaching the listeners keeps the views from calling into the holder after its fields have
    // been cleared.
    hideQuizArrowImgView.setOnClickListener(null);
    hideQuizArrowImgView = null;
    hideQuizContainerView.setOnClickListener(null);
    hideQuizContainerView = null;
  }
}
