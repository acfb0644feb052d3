/*
 * Connects PairTVDialog's annotated fields to views in the inflated layout, and sends clicks on
 * four of those views to the dialog's handler methods. The constructor looks up each id in source
 * and fails if a required view is missing or has the wrong type. It keeps the four clickable views
 * so that unbind can remove their listeners later. unbind clears the target's view fields and
 * these listeners, and a second call throws IllegalStateException.
 */
package activity.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

import me.philio.pinentry.PinEntryView;

public class PairTVDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private PairTVDialog target;

  /**
   * These view references are kept only so that unbind can remove the click listeners.
   */
  private View backBtnLayoutView;

  private View pairBtnView;

  private View unPairBtnView;

  private View getTVCodeView;

  public PairTVDialog_ViewBinding(PairTVDialog target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    View view;
    // Each clickable view is looked up once and used both as the typed field and as the click
    // source; the description names the field and the handler method.
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "field 'backBtnLayout' and method 'onBackLayoutClicked'");
    target.backBtnLayout = Utils.castView(view, R.id.backBtnLayout, "field 'backBtnLayout'", LinearLayout.class);
    backBtnLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackLayoutClicked();
      }
    });
    target.enterTvCodeTxt = Utils.findRequiredViewAsType(source, R.id.enterTvCodeTxt, "field 'enterTvCodeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pairBtn, "field 'pairBtn' and method 'onPairClicked'");
    target.pairBtn = Utils.castView(view, R.id.pairBtn, "field 'pairBtn'", Button.class);
    pairBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debouncing matters most here, because each onPairClicked call adds a pairing listener
        // and starts a connection.
        target.onPairClicked();
      }
    });
    target.howToConnectInfoTxt = Utils.findRequiredViewAsType(source, R.id.howToConnectInfoTxt, "field 'howToConnectInfoTxt'", TextView.class);
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'pinView'", PinEntryView.class);
    view = Utils.findRequiredView(source, R.id.unPairBtn, "field 'unPairBtn' and method 'disconnect'");
    target.unPairBtn = Utils.castView(view, R.id.unPairBtn, "field 'unPairBtn'", Button.class);
    unPairBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disconnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.getTVCode, "field 'getTVCode' and method 'getTVCodeClicked'");
    target.getTVCode = Utils.castView(view, R.id.getTVCode, "field 'getTVCode'", LinearLayout.class);
    getTVCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getTVCodeClicked();
      }
    });
    target.connectedLayout = Utils.findRequiredViewAsType(source, R.id.connectedLayout, "field 'connectedLayout'", ConstraintLayout.class);
    target.connectedDeviceNameTXT = Utils.findRequiredViewAsType(source, R.id.connectedDeviceNameTXT, "field 'connectedDeviceNameTXT'", TextView.class);
    target.pincodeLayout = Utils.findRequiredViewAsType(source, R.id.pincodeLayout, "field 'pincodeLayout'", ConstraintLayout.class);
    target.howToPairContainer = Utils.findRequiredViewAsType(source, R.id.howToPairContainer, "field 'howToPairContainer'", ConstraintLayout.class);
    target.firstStep = Utils.findRequiredViewAsType(source, R.id.firstStep, "field 'firstStep'", TextView.class);
    target.secondStep = Utils.findRequiredViewAsType(source, R.id.secondStep, "field 'secondStep'", TextView.class);
    target.thirdStep = Utils.findRequiredViewAsType(source, R.id.thirdStep, "field 'thirdStep'", TextView.class);
    target.fourthStep = Utils.findRequiredViewAsType(source, R.id.fourthStep, "field 'fourthStep'", TextView.class);
    // The step lines are bound as plain View, since the dialog only changes their visibility.
    target.firstStepLine = Utils.findRequiredView(source, R.id.firstStepLine, "field 'firstStepLine'");
    target.secondStepLine = Utils.findRequiredView(source, R.id.secondStepLine, "field 'secondStepLine'");
    target.thirdStepLine = Utils.findRequiredView(source, R.id.thirdStepLine, "field 'thirdStepLine'");
    target.fourthStepLine = Utils.findRequiredView(source, R.id.fourthStepLine, "field 'fourthStepLine'");
  }

  @Override
  public void unbind() {
    PairTVDialog target = this.target;
    // Makes unbind a one-time call; a second call fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the dialog from holding references to views of a destroyed layout.
    target.titleTxt = null;
    target.backBtnLayout = null;
    target.enterTvCodeTxt = null;
    target.pairBtn = null;
    target.howToConnectInfoTxt = null;
    target.pinView = null;
    target.unPairBtn = null;
    target.getTVCode = null;
    target.connectedLayout = null;
    target.connectedDeviceNameTXT = null;
    target.pincodeLayout = null;
    target.howToPairContainer = null;
    target.firstStep = null;
    target.secondStep = null;
    target.thirdStep = null;
    target.fourthStep = null;
    target.firstStepLine = null;
    target.secondStepLine = null;
    target.thirdStepLine = null;
    target.fourthStepLine = null;

    // The listeners are removed from the kept views so a late click can no longer reach the
    // unbound dialog.
    backBtnLayoutView.setOnClickListener(null);
    backBtnLayoutView = null;
    pairBtnView.setOnClickListener(null);
    pairBtnView = null;
    unPairBtnView.setOnClickListener(null);
    unPairBtnView = null;
    getTVCodeView.setOnClickListener(null);
    getTVCodeView = null;
  }
}
