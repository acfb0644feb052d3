/*
 * Lets a user request a password reset email through an SSO service. When the view is created, and
 * Consts.isMallTV is not set, the dialog shows its loading overlay and requests an SSO token.
 * onSSOTokenCompleted records success in gotToken, stores the token as a bearer value and hides
 * the overlay. Only after that does the resend button submit the email: resetPasswordSSO validates
 * it, shows the overlay and sends the request, then onResetPasswordCompleted reports the result
 * and hides the overlay. Both request cycles share the loadingLayout overlay through mallLoader.
 */
package activity.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.Consts;
import helpers.StorageUtil;
import helpers.Utils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mall.tv.R;

import models.ActionResponseModel;
import models.AuthModel;
import models.RegisterResponseModel;

public class ForgotPasswordDialog extends DialogFragment implements ApiInterface.SSODelegate {

    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.loadingLayout)
    ConstraintLayout loadingLayout;

    /**
     * Set only by a successful token callback and never reset, so after a failed token request the
     * resend button does nothing for this dialog instance.
     */
    private boolean gotToken = false;

    public ForgotPasswordDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.forgot_password_dialog_layout, container, false);
        ButterKnife.bind(this, v);

        getSSOToken();

        initEnterListener();

        return v;
    }

    @OnClick({R.id.outsideView, R.id.closeImg})
    void closeImgClickListener() {
        if (getDialog() == null)
            return;

        getDialog().dismiss();
    }

    private void getSSOToken() {
        // With Consts.isMallTV set, no token is ever requested, and resendEmailBtnClicked checks
        // the same flag, so the reset flow stays off.
        if (Consts.isMallTV || getActivity() == null)
            return;

        mallLoader(true);

        new ApiRequests().setSSODelegate(this);
        new ApiRequests().getSSOToken(getContext(), "email", "pw");
    }

    private void initEnterListener() {
        emailEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            boolean handled = false;
            // Accepts the IME search or send action, or a hardware Enter key-down; the key-up of
            // the same Enter is not matched.
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                // With a valid address the listener only hides the keyboard and consumes the
                // event; no reset is sent from here. Otherwise it returns false, so the editor
                // handles the action itself.
                if (!emailEditText.getText().toString().isEmpty() && isValidEmail(emailEditText.getText().toString())) {
                    if (getActivity() == null)
                        return false;

                    Utils.hideSearchKeyboard(getActivity());
                    handled = true;
                }
            }
            return handled;
        });
    }

    private boolean isValidEmail(String email) {
        // The local part takes letters, digits and a set of symbols. The domain is either four
        // dot-separated numbers of 1 to 3 digits in brackets, with no range check (so 999 passes),
        // or dotted labels ending in one of at least two letters (so a one-letter final label
        // fails).
        String emailPattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Pattern pattern = Pattern.compile(emailPattern);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private void resetPasswordSSO(String email) {
        if (getContext() == null || getActivity() == null)
            return;

        if (email.isEmpty()) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appFillTheFields);
            return;
        } else if (!isValidEmail(email)) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appEmailIsNotValid);
            return;
        }

        mallLoader(true);

        new ApiRequests().setSSODelegate(this);
        new ApiRequests().resetPassword(getContext(), email);
    }

    @OnClick(R.id.resendEmailCardView)
    void resendEmailBtnClicked() {
        if (getActivity() == null || Consts.isMallTV || !gotToken)
            return;

        // The text is read before the field is cleared, and the field is cleared even when
        // validation rejects it.
        resetPasswordSSO(emailEditText.getText().toString());
        emailEditText.setText("");
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public void onSSOTokenCompleted(boolean success, AuthModel dataModel, String message) {
        // A null model stores no token, but the loader that getSSOToken showed is still hidden.
        if (getActivity() == null || getContext() == null)
            return;

        if (success && dataModel != null) {
            gotToken = true;
            new StorageUtil(getContext()).storeSSOToken("Bearer " + dataModel.user_accesToken);
        }

        mallLoader(false);
    }

    @Override
    public void onRegisterCompleted(boolean success, RegisterResponseModel registerResponseModel, String message) {

    }

    @Override
    public void onResetPasswordCompleted(boolean success, ActionResponseModel actionResponseModel, String message) {
        if (getActivity() == null || getContext() == null)
            return;

        // success is a Boolean, so the null check guards its unboxing; the reset counts only when
        // both flags are true.
        if (success && actionResponseModel != null && actionResponseModel.success != null && actionResponseModel.success) {
            Utils.hideKeyboard(getActivity());

            Utils.toastMsgShort(getContext(), Utils.localizations.appForgetMessageAfterReset);
        } else {
            // On failure the server's message is shown if it is not blank; otherwise the user sees
            // no toast.
            if (actionResponseModel != null && actionResponseModel.message != null && !actionResponseModel.message.trim().equals("")) {
                Toast.makeText(getContext(), actionResponseModel.message, Toast.LENGTH_SHORT).show();
            }
        }

        // Reached on both outcomes, ending the overlay that resetPasswordSSO showed.
        mallLoader(false);
    }

    public void mallLoader(boolean show) {
        try {
            if (show) {
                Utils.bringView2Front(loadingLayout);
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                // Hiding waits 500 ms on a Timer thread and then switches to the UI thread,
                // because views may be changed only there. A show call made within that window is
                // undone when the pending hide runs.
                Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new TimerTask() {
                                @Override
                                public void run() {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }, 500);
            }
        } catch (Exception e) {
            // The catch covers only the calling thread; an exception inside the delayed task is
            // thrown on the Timer thread, outside this block.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A full-screen transparent window lets outsideView cover the screen around the form.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                windowLayoutParams.gravity = Gravity.CENTER;

                windowLayoutParams.windowAnimations = R.style.BrilalorAlertDialogStyle;

                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(windowLayoutParams);
            }
        }
    }
}
