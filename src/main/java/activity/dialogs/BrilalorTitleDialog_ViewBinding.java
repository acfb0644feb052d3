/*
 * Connects BrilalorTitleDialog's annotated view fields and click methods to the views of an
 * inflated layout. The constructor looks up each id in the source view. It stores typed views in
 * the dialog's fields and attaches a DebouncingOnClickListener that calls the matching dialog
 * method. Every view with a listener is also kept in its own Bound field, so unbind can detach it
 * after the dialog's fields are cleared. unbind nulls the five view fields, removes the five
 * listeners and may run only once.
 */
package activity.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

public class BrilalorTitleDialog_ViewBinding implements Unbinder
{

    /**
     * Non-null while bound; unbind sets it to null, and a second unbind then fails.
     */
    private BrilalorTitleDialog target;
    /**
     * Kept only so unbind can remove the click listeners; viewBackground and positiveCardView have
     * no dialog field of their own.
     */
    private View negativeCardViewBound;
    private View negativeTxtBound;
    private View positiveTxtBound;
    private View viewBackgroundBound;
    private View positiveCardViewBound;

    @UiThread
    public BrilalorTitleDialog_ViewBinding(BrilalorTitleDialog target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.negativeCardView, "field 'negativeCardView' and method 'negativeButtonClicked'");
        // castView throws if the view is not a CardView, so the layout type must match the field.
        target.negativeCardView = Utils.castView(view, R.id.negativeCardView, "field 'negativeCardView'", CardView.class);
        negativeCardViewBound = view;
        // The debouncing listener drops rapid repeat taps, so one tap fires the delegate once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.negativeButtonClicked();
            }
        });
        // These two views only fill fields and take no click, so a typed lookup is enough and no
        // Bound reference is kept.
        target.alertTitleTxt = Utils.findRequiredViewAsType(source, R.id.alertTitleTxt, "field 'alertTitleTxt'", TextView.class);
        target.alertDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.alertDescriptionTxt, "field 'alertDescriptionTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.negativeTxt, "field 'negativeTxt' and method 'negativeButtonClicked'");
        target.negativeTxt = Utils.castView(view, R.id.negativeTxt, "field 'negativeTxt'", TextView.class);
        negativeTxtBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.negativeButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.positiveTxt, "field 'positiveTxt' and method 'positiveButtonClicked'");
        target.positiveTxt = Utils.castView(view, R.id.positiveTxt, "field 'positiveTxt'", TextView.class);
        positiveTxtBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.positiveButtonClicked();
            }
        });
        // The background view has no field; it only routes taps to closeDialogClickListener.
        view = Utils.findRequiredView(source, R.id.viewBackground, "method 'closeDialogClickListener'");
        viewBackgroundBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.closeDialogClickListener();
            }
        });
        // positiveCardView and positiveTxt both call positiveButtonClicked, matching the id pair
        // in the dialog's @OnClick.
        view = Utils.findRequiredView(source, R.id.positiveCardView, "method 'positiveButtonClicked'");
        positiveCardViewBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.positiveButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A local copy keeps the dialog reachable so its fields can be cleared after this.target
        // is nulled.
        BrilalorTitleDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the dialog's references to the views once the layout is gone.
        target.negativeCardView = null;
        target.alertTitleTxt = null;
        target.alertDescriptionTxt = null;
        target.negativeTxt = null;
        target.positiveTxt = null;

        // Each listener is detached before its reference is dropped.
        negativeCardViewBound.setOnClickListener(null);
        negativeCardViewBound = null;
        negativeTxtBound.setOnClickListener(null);
        negativeTxtBound = null;
        positiveTxtBound.setOnClickListener(null);
        positiveTxtBound = null;
        viewBackgroundBound.setOnClickListener(null);
        viewBackgroundBound = null;
        positiveCardViewBound.setOnClickListener(null);
        positiveCardViewBound = null;
    }

}
