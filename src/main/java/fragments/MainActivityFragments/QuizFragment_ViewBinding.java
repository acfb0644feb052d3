/*
 * Connects QuizFragment's fields and header click to the views under a given root. The constructor
 * looks up each required view, failing if an id is absent, and routes quizHeader clicks to
 * onQuizHeaderClicked. unbind undoes all of this once.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.TextView;

import mall.tv.R;

public class QuizFragment_ViewBinding implements Unbinder {
  private QuizFragment target;

  private View quizHeader;

  public QuizFragment_ViewBinding(QuizFragment target, View source) {
    this.target = target;

    target.quizRecycler = Utils.findRequiredViewAsType(source, R.id.quizRecycler, "field 'quizRecycler'", RecyclerView.class);
    target.connectingTxt = Utils.findRequiredViewAsType(source, R.id.connectingTxt, "field 'connectingTxt'", TextView.class);
    target.showQuizArrowImg = Utils.findRequiredViewAsType(source, R.id.showQuizArrowImg, "field 'showQuizArrowImg'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.quizHeader, "method 'onQuizHeaderClicked'");
    quizHeader = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuizHeaderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QuizFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quizRecycler = null;
    target.connectingTxt = null;
    target.showQuizArrowImg = null;

    quizHeader.setOnClickListener(null);
    quizHeader = null;
  }
}
