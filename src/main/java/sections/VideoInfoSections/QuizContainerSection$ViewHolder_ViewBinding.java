/*
 * Binds a QuizContainerSection.ViewHolder's quiz frame and comment container by id from the item
 * view, failing if either is missing, and unbind later nulls both fields.
 */
package sections.VideoInfoSections;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class QuizContainerSection$ViewHolder_ViewBinding implements Unbinder {
  private QuizContainerSection.ViewHolder target;

  public QuizContainerSection$ViewHolder_ViewBinding(QuizContainerSection.ViewHolder target,
      View source) {
    this.target = target;

    target.quizFrameLayout = Utils.findRequiredViewAsType(source, R.id.quizFrameLayout, "field 'quizFrameLayout'", FrameLayout.class);
    target.parentComment = Utils.findRequiredViewAsType(source, R.id.parentComment, "field 'parentComment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuizContainerSection.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call finds it null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quizFrameLayout = null;
    target.parentComment = null;
  }
}
