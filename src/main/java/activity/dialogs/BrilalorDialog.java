/*
 * Shows a confirm-style dialog with a title, a positive button and an optional negative button,
 * and hands each button tap to a delegate supplied by the caller. The five-argument constructor
 * stores the texts and delegates. onCreate picks a frameless style, onCreateView inflates and
 * binds the layout and then applies fonts and texts, and onStart stretches the window over the
 * screen with a transparent background. Whether the negative button shows depends only on whether
 * its delegate is null. Of the click handlers, only the background one dismisses the dialog; the
 * button handlers pass the Dialog on to the delegates.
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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;

import mall.tv.R;

public class BrilalorDialog extends DialogFragment {

    @BindView(R.id.negativeCardView)
    CardView negativeCardView;
    @BindView(R.id.alertTitleTxt)
    TextView alertTitleTxt;
    @BindView(R.id.negativeTxt)
    TextView negativeTxt;
    @BindView(R.id.positiveTxt)
    TextView positiveTxt;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;

    /**
     * Set only by the five-argument constructor. The empty constructor, which fragment restoration
     * also goes through, leaves both delegates and all three texts null.
     */
    private IHelper.BrilalorDialogPositiveDelegate brilalorDialogPositiveDelegate;
    private IHelper.BrilalorDialogNegativeDelegate brilalorDialogNegativeDelegate;

    private String alertTitle;
    private String negativeButtonText;
    private String positiveButtonText;

    public BrilalorDialog() {

    }

    public BrilalorDialog(String alertTitle, String positiveBtnTxt, String negativeBtnTxt,
                         IHelper.BrilalorDialogPositiveDelegate brilalorDialogPositiveDelegate,
                         IHelper.BrilalorDialogNegativeDelegate brilalorDialogNegativeDelegate) {
        this.alertTitle = alertTitle;
        this.positiveButtonText = positiveBtnTxt;
        this.negativeButtonText = negativeBtnTxt;
        this.brilalorDialogPositiveDelegate = brilalorDialogPositiveDelegate;
        this.brilalorDialogNegativeDelegate = brilalorDialogNegativeDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the platform dialog frame, so the inflated card and its background
        // view supply the whole look.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_alert_dialog, container, false);
        ButterKnife.bind(this, v);

        // The width is set before the view is attached, so the first layout already uses it; a
        // WIDTH of 1600 gives a card 800 wide.
        if (Consts.isTablet)
            dialogContainer.getLayoutParams().width = Consts.WIDTH / 2;

        initFontsSettings();

        initDefaultTexts();

        return v;
    }

    private void initFontsSettings() {
        Utils.setMultipleFontSettings5(alertTitleTxt);
        Utils.setMultipleFontSettings7(negativeTxt, positiveTxt);
    }

    private void initDefaultTexts() {
        // Without a context no text is set, and the negative button keeps the visibility it has in
        // the layout.
        if (getContext() == null)
            return;

        if (brilalorDialogNegativeDelegate == null) {
            //hide the negative button but keep its space in the layout
            Utils.setViewsVisibility(View.INVISIBLE, negativeCardView);
        } else {
            negativeTxt.setText(negativeButtonText);
        }

        // The title and positive text are set whether or not the positive delegate is null, so a
        // positive button with no delegate still shows but ignores taps.
        alertTitleTxt.setText(alertTitle);

        positiveTxt.setText(positiveButtonText);
    }

    @OnClick({R.id.viewBackground})
    void closeDialogClickListener() {
        if (getDialog() == null)
            return;

        getDialog().dismiss();
    }

    @OnClick({R.id.positiveTxt, R.id.positiveCardView})
    void positiveButtonClicked() {
        // The Dialog is passed so the delegate decides whether to dismiss it; this method leaves
        // it open.
        if (brilalorDialogPositiveDelegate != null && getDialog() != null)
            brilalorDialogPositiveDelegate.onPositiveButtonClicked(getDialog());
    }

    @OnClick({R.id.negativeTxt, R.id.negativeCardView})
    void negativeButtonClicked() {
        if (brilalorDialogNegativeDelegate != null && getDialog() != null)
            brilalorDialogNegativeDelegate.onNegativeButtonClicked(getDialog());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // A MATCH_PARENT window with a transparent background lets the layout's
                // viewBackground cover the screen and catch taps around the card.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                windowLayoutParams.gravity = Gravity.CENTER;

                windowLayoutParams.windowAnimations = R.style.BrilalorAlertDialogStyle;

                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(windowLayoutParams);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
