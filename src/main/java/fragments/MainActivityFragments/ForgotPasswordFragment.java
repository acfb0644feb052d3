/*
 * Shows a password-reset screen that takes an email address and asks the backend to send a reset
 * mail. On creation it binds its views and, unless Consts.isMallTV is set, requests an SSO token
 * and shows the activity loader until onSSOTokenCompleted answers; a successful answer sets
 * gotToken, which unlocks the resend button. A click validates the typed address, shows the loader
 * and calls ApiRequests.resetPassword with this fragment as the delegate. onResetPasswordCompleted
 * then either logs analytics and swaps in ForgotPasswordSuccessfullyFragment or toasts the server
 * message, and it hides the loader in both cases. The host must be a MainActivity, since the
 * fragment casts its activity to one.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.Consts;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mall.tv.R;

import models.ActionResponseModel;
import models.AuthModel;
import models.RegisterResponseModel;

public class ForgotPasswordFragment extends Fragment implements ApiInterface.SSODelegate {
    @BindView(R.id.alexaWebView)
    LinearLayout alexaWebView;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.emailHeaderTxt)
    TextView emailHeaderTxt;
    @BindView(R.id.typeYourEmailInfo)
    TextView typeYourEmailInfo;
    @BindView(R.id.forgotPasswordQuestionTxt)
    TextView forgotPasswordQuestionTxt;
    @BindView(R.id.forgotPasswordInfoTxt)
    TextView forgotPasswordInfoTxt;
    @BindView(R.id.resendEmailTxt)
    TextView resendEmailTxt;

    /**
     * Created in onCreateView before initViews runs, because the token request there needs it; the
     * same instance serves both the token and the reset calls.
     */
    private ApiRequests apiRequests;
    /**
     * Address sent by the last accepted reset request, kept so the success callback can report it
     * in analytics.
     */
    private String typedEmail = "";
    /**
     * Set only by a successful token response; until then resendEmailBtnClicked ignores clicks.
     */
    private boolean gotToken = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        // Binding must come before the init methods, which all read the bound fields.
        ButterKnife.bind(this, view);

        apiRequests = new ApiRequests();

        initViews();
        initLocalizations();
        initFontSettings();


        return view;
    }

    private void getSSOToken(){
        // Registering this fragment as delegate before the request routes the answer to
        // onSSOTokenCompleted.
        apiRequests.setSSODelegate(this);
        apiRequests.getSSOToken(getContext(), "email", "pw");
    }

    private void initViews() {
        if (getActivity() == null) {
            return;
        }
        Utils.callAlexa(getActivity(), alexaWebView);

        ((MainActivity) getActivity()).selectBottomNavItem(R.id.navigation_account);

        // When Consts.isMallTV is set no token is fetched, so gotToken stays false and the resend
        // button stays inert; otherwise the loader shown here is hidden by onSSOTokenCompleted.
        if (!Consts.isMallTV){
            getSSOToken();
            ((MainActivity) getActivity()).mallLoader(true);
        }
    }

    private void initLocalizations() {
        Utils.setLocalizationText(titleTxt, Utils.localizations.appForgottenPassword, null);
        Utils.setLocalizationText(resendEmailTxt, Utils.localizations.appResendPassword, null);
        Utils.setLocalizationText(emailHeaderTxt, Utils.localizations.appEmail, null);
        Utils.setLocalizationText(typeYourEmailInfo, Utils.localizations.appTypeYourEmailInfo, null);
        Utils.setLocalizationText(forgotPasswordQuestionTxt, Utils.localizations.appForgotPasswordQuestionTxt, null);
        Utils.setLocalizationText(forgotPasswordInfoTxt, Utils.localizations.appForgotPasswordInfoTxt, null);
    }

    private void initFontSettings() {
        if (getContext() == null) {
            return;
        }

        Utils.setMultipleFontSettings7(titleTxt, forgotPasswordQuestionTxt, forgotPasswordInfoTxt, emailEditText, resendEmailTxt);
        Utils.setMultipleFontSettings5(typeYourEmailInfo, emailHeaderTxt);
    }

    @OnClick({R.id.backBtnLayout, R.id.backImg})
    public void backBtnClicked() {
        if (getActivity() == null) {
            return;
        }

        ((MainActivity) (getActivity())).closeFragmentsAndRedirectToLogin();
    }

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    @OnClick(R.id.resendEmailCardView)
    void resendEmailBtnClicked() {
        // Clicks do nothing until a token has arrived, and never when Consts.isMallTV is set,
        // since no token is requested then.
        if (getActivity() == null || Consts.isMallTV || !gotToken) {
            return;
        }

        resetPasswordSSO(emailEditText.getText().toString());
        // The field is cleared right after the call, whether resetPasswordSSO sent the request or
        // stopped at validation.
        emailEditText.setText("");
        Utils.hideKeyboard(getActivity());
    }

    private void resetPasswordSSO(String typedEmail) {
        if (getContext() == null) {
            return;
        }

        // Empty input and malformed input get separate localized toasts, and in either case
        // nothing is sent and the loader is not shown.
        if (typedEmail.isEmpty()) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appFillTheFields);
            return;
        } else if (!isValidEmail(typedEmail)) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appEmailIsNotValid);
            return;
        }

        if (getActivity() != null){
            ((MainActivity)getActivity()).mallLoader(true);
        }

        apiRequests.setSSODelegate(this);
        apiRequests.resetPassword(getContext(), typedEmail);
        this.typedEmail = typedEmail;
    }

    @Override
    public void onSSOTokenCompleted(boolean success, AuthModel mAuthModel, String errorMessage) {
        // A null model stores no token, but the loader started in initViews is still hidden.
        if (getActivity() == null || getContext() == null){ return; }

        // Only a successful response that carries a model stores the token, saved with a Bearer
        // prefix, so a token abc is stored as Bearer abc.
        if (success && mAuthModel != null){
            gotToken = true;
            StorageUtil storageUtil = new StorageUtil(getContext());
            storageUtil.storeSSOToken("Bearer " + mAuthModel.user_accesToken);
        }
        ((MainActivity)getActivity()).mallLoader(false);
    }

    @Override
    public void onRegisterCompleted(boolean success, RegisterResponseModel registerResponseModel, String message) {

    }

    @Override
    public void onResetPasswordCompleted(boolean success, ActionResponseModel resetPasswordModel, String errorMessage) {
        if (getActivity() == null || getContext() == null){ return; }
        // success on the model is a nullable Boolean, checked for null before it is unboxed;
        // reaching the success screen needs both the callback flag and the model's own flag.
        if (success && resetPasswordModel != null && resetPasswordModel.success != null && resetPasswordModel.success){
            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.RESET_PASSWORD_CLICKED, new HashMap<String, String>(){{
                put("Location", "Login");
                put("UserEmail", typedEmail);
            }});
            ((MainActivity)getActivity()).changeFragment(new ForgotPasswordSuccessfullyFragment(), ForgotPasswordSuccessfullyFragment.class.getSimpleName());
        }else if (resetPasswordModel != null && resetPasswordModel.message != null && !resetPasswordModel.message.trim().equals("")){
            // Only a non-blank server message is toasted; a failure without one leaves the screen
            // silent apart from hiding the loader.
            Toast.makeText(getContext(), resetPasswordModel.message, Toast.LENGTH_SHORT).show();
        }
        ((MainActivity)getActivity()).mallLoader(false);
    }
}
