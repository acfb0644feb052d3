/*
 * Wires a CountDownSection view holder to its layout. The constructor looks up four display views
 * and the arrow image by id and casts each to its expected type. It then attaches debounced click
 * listeners to the arrow and to its container, and both call the holder's collapse handler. The
 * two clickable views are kept in fields so that unbind can later detach their listeners.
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

public class CountDownSection$ViewHolder_ViewBinding implements Unbinder {
  private CountDownSection.ViewHolder target;

  private View hideQuizArrowImgView;

  private View hideQuizContainerView;

  public CountDownSection$ViewHolder_ViewBinding(final CountDownSection.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.counterTxt = Utils.findRequiredViewAsType(source, R.id.counterTxt, "field 'counterTxt'", TextView.class);
    target.gameStartedTxt = Utils.findRequiredViewAsType(source, R.id.gameStartedTxt, "field 'gameStartedTxt'", TextView.class);
    target.playersTxt = Utils.findRequiredViewAsType(source, R.id.playersTxt, "field 'playersTxt'", TextView.class);
    // The arrow is both a holder field and a click target, so it is looked up once as a plain
    // View, then cast for the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg' and method 'hideQuizArrowImgClickListener'");
    target.hideQuizArrowImg = Utils.castView(view, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg'", ImageView.class);
    hideQuizArrowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowImgClickListener();
      }
    });
    // The container is only a click target and not a holder field, so it stays an untyped View
    // with no cast.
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
    CountDownSection.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.counterTxt = null;
    target.gameStartedTxt = null;
    target.playersTxt = null;
    target.hideQuizArrowImg = null;

    // Removing the listeners means the views no longer hold a reference to the holder after
    // unbinding.
    hideQuizArrowImgView.setOnClickListener(null);
    hideQuizArrowImgView = null;
    hideQuizContainerView.setOnClickListener(null);
    hideQuizContainerView = null;
  }
}
