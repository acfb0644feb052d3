/*
 * Connects a GameStartedSection view holder to its layout. Two text views and the collapse arrow
 * are found by id and cast to their expected types. Debounced click listeners on the arrow and on
 * its container both call the holder's collapse handler. Those two views are kept in fields so
 * that unbind can clear the holder's fields and remove the listeners.
 */
package sections.QuizSections;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.TextView;

import mall.tv.R;

public class GameStartedSection$ViewHolder_ViewBinding implements Unbinder {
  private GameStartedSection.ViewHolder target;

  private View hideQuizArrowImgView;

  private View hideQuizContainerView;

  public GameStartedSection$ViewHolder_ViewBinding(final GameStartedSection.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.playersTxt = Utils.findRequiredViewAsType(source, R.id.playersTxt, "field 'playersTxt'", TextView.class);
    target.messageTxt = Utils.findRequiredViewAsType(source, R.id.messageTxt, "field 'messageTxt'", TextView.class);
    // One lookup serves both the arrow field and its click listener; the View is cast only for the
    // field.
    view = Utils.findRequiredView(source, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg' and method 'hideQuizArrowImgClickListener'");
    target.hideQuizArrowImg = Utils.castView(view, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg'", ImageView.class);
    hideQuizArrowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowImgClickListener();
      }
    });
    // The container is bound only for its click, so it is not cast or stored on the holder.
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
    GameStartedSection.ViewHolder target = this.target;
    // A repeat call sees target already null and throws, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playersTxt = null;
    target.messageTxt = null;
    target.hideQuizArrowImg = null;

    // Detaching the listeners stops the views from calling back into a holder whose fields are now
    // null.
    hideQuizArrowImgView.setOnClickListener(null);
    hideQuizArrowImgView = null;
    hideQuizContainerView.setOnClickListener(null);
    hideQuizContainerView = null;
  }
}
