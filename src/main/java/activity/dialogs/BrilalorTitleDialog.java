/*
 * Shows a frameless confirmation dialog with a title, a description and one or two buttons, filled
 * from the values given to the six-argument constructor. onCreateView inflates the layout and
 * binds views and click handlers through ButterKnife, then applies fonts and texts. Button taps
 * only hand the live Dialog to the positive or negative delegate, which decides what happens next.
 * A null negative delegate hides the negative button, and a tap on the background dismisses the
 * dialog. onStart stretches the window to its parent and clears its background so the layout draws
 * its own backdrop.
 */
package activity.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.IHelper;
import helpers.Utils;

import mall.tv.R;

public class BrilalorTitleDialog extends DialogFragment
{
    /**
     * These texts and the two delegates are set only by the six-argument constructor. An instance
     * made with the empty constructor keeps them all null, so neither button does anything and the
     * negative card is hidden.
     */
    private String alertTitle;
    private String alertDescription;
    private String positiveButtonText;
    private String negativeButtonText;

    @BindView(R.id.negativeCardView) CardView negativeCardView;
    @BindView(R.id.alertTitleTxt) TextView alertTitleTxt;
    @BindView(R.id.alertDescriptionTxt) TextView alertDescriptionTxt;
    @BindView(R.id.negativeTxt) TextView negativeTxt;
    @BindView(R.id.positiveTxt) TextView positiveTxt;
    private IHelper.BrilalorDialogPositiveDelegate BrilalorTitleDialogPositiveDelegate;
    private IHelper.BrilalorDialogNegativeDelegate BrilalorTitleDialogNegativeDelegate;

    public BrilalorTitleDialog()
    {
    }

    public BrilalorTitleDialog(String alertTitle, String alertDescription, String positiveButtonText, String negativeButtonText, IHelper.BrilalorDialogPositiveDelegate BrilalorTitleDialogPositiveDelegate, IHelper.BrilalorDialogNegativeDelegate BrilalorTitleDialogNegativeDelegate)
    {
        this.alertTitle = alertTitle;
        this.alertDescription = alertDescription;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.BrilalorTitleDialogPositiveDelegate = BrilalorTitleDialogPositiveDelegate;
        this.BrilalorTitleDialogNegativeDelegate = BrilalorTitleDialogNegativeDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the platform dialog frame, so only the inflated layout is drawn.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        // Lets the back key dismiss the dialog as well as the background tap.
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.custom_title_dialog, container, false);
        // Binding must run before the two init calls, because both use the bound TextViews and
        // CardView.
        ButterKnife.bind(this, view);
        initFontsSettings();
        initDefaultTexts();
        return view;
    }

    private void initFontsSettings()
    {
        // Title and description get one font setting; the two button labels share another.
        Utils.setMultipleFontSettings5(alertTitleTxt);
        Utils.setMultipleFontSettings5(alertDescriptionTxt);
        Utils.setMultipleFontSettings7(negativeTxt,positiveTxt);
    }


    private void initDefaultTexts()
    {
        // Without a context the texts are left as the layout defines them.
        if (getContext() == null)
            return;

        // INVISIBLE rather than GONE keeps the negative card's space, so the layout does not shift
        // when only one button is wanted.
        if (BrilalorTitleDialogNegativeDelegate == null)
            Utils.setViewsVisibility(View.INVISIBLE, new View[]{negativeCardView});
        else
            negativeTxt.setText(negativeButtonText);

        // A null or blank title (for example "  ") leaves the title view at its layout visibility;
        // only a non-blank title is shown and made VISIBLE.
        if (alertTitle != null && !alertTitle.trim().isEmpty())
        {
            alertTitleTxt.setText(alertTitle);
            alertTitleTxt.setVisibility(View.VISIBLE);
        }

        alertDescriptionTxt.setText(alertDescription);
        positiveTxt.setText(positiveButtonText);
    }

    @OnClick(R.id.viewBackground)
    void closeDialogClickListener()
    {
        if (getDialog()  == null)
            return;

        getDialog().dismiss();
    }


    /**
     * Both the card and its label are wired, so a tap on either runs the same handler; dismissing
     * is left to the delegate.
     */
    @OnClick({R.id.positiveCardView, R.id.positiveTxt})
    void positiveButtonClicked()
    {
        if (BrilalorTitleDialogPositiveDelegate == null || getDialog() == null)
            return;

        BrilalorTitleDialogPositiveDelegate.onPositiveButtonClicked(getDialog());
    }

    @OnClick({R.id.negativeCardView, R.id.negativeTxt})
    void negativeButtonClicked()
    {
        if (BrilalorTitleDialogNegativeDelegate == null || getDialog() == null)
            return;

        BrilalorTitleDialogNegativeDelegate.onNegativeButtonClicked(getDialog());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null)
        {
            Window window = getDialog().getWindow();
            if (window != null)
            {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                // The window animation comes from the app style, and clearing the background shows
                // the layout's own backdrop.
                wlp.windowAnimations = R.style.BrilalorAlertDialogStyle;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Changes to wlp take effect only once they are written back here.
                window.setAttributes(wlp);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface)
    {
        super.onDismiss(dialogInterface);
    }
}
