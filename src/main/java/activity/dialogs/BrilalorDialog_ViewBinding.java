/*
 * Connects BrilalorDialog's fields and click handlers to the views of the inflated
 * custom_alert_dialog layout, and undoes that wiring in unbind. The constructor looks up each view
 * by id and casts the ones backed by fields. It then attaches a DebouncingOnClickListener that
 * forwards to the dialog's handler. Views that only take clicks are kept in private fields so that
 * unbind can detach their listeners. unbind may run only once per binding.
 */
package activity.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

/**
 * Binds BrilalorDialog. Both the text and its card call the same handler, so either can be tapped.
 */
public class BrilalorDialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private BrilalorDialog target;

  private View viewNegativeCard;

  private View viewNegativeTxt;

  private View viewPositiveTxt;

  private View viewBackground;

  private View viewPositiveCard;

  public BrilalorDialog_ViewBinding(final BrilalorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, when the id is absent from the
    // layout, so every view here must exist even if it is later hidden.
    view = Utils.findRequiredView(source, R.id.negativeCardView, "field 'negativeCardView' and method 'negativeButtonClicked'");
    // castView also checks the type, so a negativeCardView of another class in the layout fails
    // here rather than at first use.
    target.negativeCardView = Utils.castView(view, R.id.negativeCardView, "field 'negativeCardView'", CardView.class);
    viewNegativeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.negativeButtonClicked();
      }
    });
    target.alertTitleTxt = Utils.findRequiredViewAsType(source, R.id.alertTitleTxt, "field 'alertTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.negativeTxt, "field 'negativeTxt' and method 'negativeButtonClicked'");
    target.negativeTxt = Utils.castView(view, R.id.negativeTxt, "field 'negativeTxt'", TextView.class);
    viewNegativeTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.negativeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveTxt, "field 'positiveTxt' and method 'positiveButtonClicked'");
    target.positiveTxt = Utils.castView(view, R.id.positiveTxt, "field 'positiveTxt'", TextView.class);
    viewPositiveTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positiveButtonClicked();
      }
    });
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.viewBackground, "method 'closeDialogClickListener'");
    viewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialogClickListener();
      }
    });
    // positiveCardView has no field in the dialog, so this binding tracks it only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.positiveCardView, "method 'positiveButtonClicked'");
    viewPositiveCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positiveButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BrilalorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing everything twice.
    this.target = null;

    target.negativeCardView = null;
    target.alertTitleTxt = null;
    target.negativeTxt = null;
    target.positiveTxt = null;
    target.dialogContainer = null;

    // Removing the listeners drops each anonymous listener's captured reference to the dialog, so
    // these views no longer keep it reachable.
    viewNegativeCard.setOnClickListener(null);
    viewNegativeCard = null;
    viewNegativeTxt.setOnClickListener(null);
    viewNegativeTxt = null;
    viewPositiveTxt.setOnClickListener(null);
    viewPositiveTxt = null;
    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewPositiveCard.setOnClickListener(null);
    viewPositiveCard = null;
  }
}
