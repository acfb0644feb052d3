/*
 * Fills the six view fields of a PollAdapter.ViewHolder from one inflated poll option row, and
 * clears them again in unbind. Clicks are wired in the adapter, not here. unbind may run once, and
 * a second call throws.
 */
package adapters;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import libs.TextView;

import mall.tv.R;

public class PollAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as cleared.
   */
  private PollAdapter.ViewHolder target;

  @UiThread
  public PollAdapter$ViewHolder_ViewBinding(PollAdapter.ViewHolder target, View source) {
    this.target = target;

    target.pollCardView = Utils.findRequiredViewAsType(source, R.id.pollCardView, "field 'pollCardView'", CardView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    // Kept as a plain View, so no cast or type check is needed.
    target.percentageBackground = Utils.findRequiredView(source, R.id.percentageBackground, "field 'percentageBackground'");
    // TextView here is libs.TextView, so the row's layout must use that class for these ids.
    target.voteOptionTxt = Utils.findRequiredViewAsType(source, R.id.voteOptionTxt, "field 'voteOptionTxt'", TextView.class);
    target.votesCounterTxt = Utils.findRequiredViewAsType(source, R.id.votesCounterTxt, "field 'votesCounterTxt'", TextView.class);
    target.radioOption = Utils.findRequiredViewAsType(source, R.id.radioOption, "field 'radioOption'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollAdapter.ViewHolder target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pollCardView = null;
    target.container = null;
    target.percentageBackground = null;
    target.voteOptionTxt = null;
    target.votesCounterTxt = null;
    target.radioOption = null;
  }
}
