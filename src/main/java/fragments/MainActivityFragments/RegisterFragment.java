/*
 * Runs a sign-up screen with two flows, chosen by Consts.isMallTV. When it is set, one page is
 * validated and sent through ApiRequests.register. Otherwise the first page is validated and an
 * SSO token is requested, and onSSOTokenCompleted then swaps in the second page, whose button
 * posts the full field map through registerSSO. ApiRequests reports back through the delegate
 * callbacks, which toggle MainActivity.mallLoader; a successful registration requests a login
 * token, logs an analytics event and pops the fragment. A Facebook login path runs beside these,
 * and isFirstPage records which page is showing so the back button knows whether to leave or step
 * back.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.LoginStatusCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import fragments.SettingsActivityFragments.SettingsFragment;

import helpers.BirthdayPicker;
import helpers.Consts;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BothPlatformsAnalyticsEnum;

import java.util.Arrays;
import java.util.HashMap;

import mall.tv.R;

import models.ActionResponseModel;
import models.AuthModel;
import models.RegisterResponseModel;

/**
 * Implements both delegate interfaces so ApiRequests can call back into this fragment; the SSO
 * delegate is only attached just before an SSO request is sent.
 */
public class RegisterFragment extends Fragment implements ApiInterface.RegisterDelegate, ApiInterface.SSODelegate {


    @BindView(R.id.maleRadio)
    RadioButton maleRadio;
    @BindView(R.id.femaleRadio)
    RadioButton femaleRadio;
    @BindView(R.id.genderContainer)
    ConstraintLayout genderContainer;
    @BindView(R.id.termsCheckBox)
    CheckBox termsCheckBox;
    @BindView(R.id.termsTxt)
    TextView termsTxt;
    /**
     * Only one of firstPageLayout and secondPageLayout is shown at a time, switched by
     * onSSOTokenCompleted and backBtnClicked.
     */
    @BindView(R.id.firstPageLayout)
    ConstraintLayout firstPageLayout;
    @BindView(R.id.registerTxt)
    TextView registerTxt;
    @BindView(R.id.secondPageLayout)
    ConstraintLayout secondPageLayout;
    @BindView(R.id.backBtnLayout)
    LinearLayout backBtnLayout;
    @BindView(R.id.nameEditText)
    EditText nameEditText;
    @BindView(R.id.surnameEditText)
    EditText surnameEditText;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.showHidePassword)
    ImageView showHidePassword;
    @BindView(R.id.dateOfBirthEditText)
    EditText dateOfBirthEditText;
    @BindView(R.id.countryEditText)
    EditText countryEditText;
    @BindView(R.id.cityEditText)
    EditText cityEditText;
    @BindView(R.id.orTxt)
    TextView orTxt;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.registerWithFbTxt)
    TextView registerWithFbTxt;
    /**
     * The SDK login button holds the Facebook callback; the card below forwards its clicks here so
     * both run the same path.
     */
    @BindView(R.id.login_with_fb_button)
    LoginButton login_with_fb_button;
    @BindView(R.id.login_app_with_fb)
    CardView login_app_with_fb;
    @BindView(R.id.register2Txt)
    TextView register2Txt;
    @BindView(R.id.registerPage2CardView)
    CardView registerPage2CardView;


    /**
     * Created anew in each onCreateView, with this fragment set as its register delegate.
     */
    ApiRequests apiRequests;
    /**
     * Starts false, so the first tap on the eye icon reveals the password and the second masks it
     * again.
     */
    boolean isPasswordVisible = false;
    /**
     * Set to false only when an SSO token is issued for an email that does not exist yet, and
     * reset to true when the back button returns to the first page.
     */
    private boolean isFirstPage = true;
    /**
     * Created in initFacebookCallBack and fed by onActivityResult, which is how LoginButton learns
     * the outcome of the login screen.
     */
    public CallbackManager callbackManager;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public RegisterFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register, container, false);
        // Binding must come before initViewsAndLocalizations, which writes texts and hints into
        // the bound views.
        ButterKnife.bind(this, v);
        initViewsAndLocalizations();

        apiRequests = new ApiRequests();
        apiRequests.setRegisterDelegate(this);
        // apiRequests has to exist before this call, because the Facebook callbacks use it to send
        // the token.
        initFacebookCallBack();
        initFontSettings();

        return v;
    }

    @OnClick(R.id.dateOfBirthEditText)
    void onDoBClicked() {
        // The picker returns the chosen date as a string, which is written straight into the date
        // field.
        BirthdayPicker picker = new BirthdayPicker(getActivity(), date -> {
            dateOfBirthEditText.setText(date);
        });
        // The instanceof check also skips the picker when the fragment is detached, since
        // getActivity() is then null and fails the test.
        if (getActivity() instanceof MainActivity)
            picker.show(getActivity().getSupportFragmentManager(), BirthdayPicker.class.getSimpleName());
    }

    @OnClick(R.id.termsTxt)
    void onTermsClick() {
        // Opens the terms page only while the fragment is attached, as the web view needs an
        // activity.
        if(getActivity()!=null){
            String url = "https://portal.example/Top/Terms";
            Utils.openChromeWebView(getActivity(), url);
        }
    }

    /**
     * This handler and the six that follow only move focus to the tapped field.
     */
    @OnClick(R.id.nameEditText)
    void onNameClick(){
        nameEditText.requestFocus();
    }

    @OnClick(R.id.surnameEditText)
    void onSurnameClick(){
        surnameEditText.requestFocus();
    }

    @OnClick(R.id.emailEditText)
    void onEmaileClick(){
        emailEditText.requestFocus();
    }

    @OnClick(R.id.passwordEditText)
    void onPassClick(){
        passwordEditText.requestFocus();
    }

    @OnClick(R.id.dateOfBirthEditText)
    void onDoBClick(){
        dateOfBirthEditText.requestFocus();
    }

    @OnClick(R.id.countryEditText)
    void onCountryClick(){
        countryEditText.requestFocus();
    }

    @OnClick(R.id.cityEditText)
    void onCityClick(){
        cityEditText.requestFocus();
    }

    private void initFacebookCallBack() {
        callbackManager = CallbackManager.Factory.create();

        // Only the email permission is requested from Facebook.
        login_with_fb_button.setReadPermissions(Arrays.asList("email"));
        //adding callback to facebook button
        login_with_fb_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Reads the token the SDK stored as current once login succeeds, rather than
                // reading it from loginResult, and sends it to loginWithFacebook.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                apiRequests.loginWithFacebook(getContext(), accessToken.getToken());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        if (getContext() != null) {
            // If the SDK reports an existing Facebook login for this app, its token is sent to
            // loginWithFacebook at once, without a tap; failure and error are ignored.
            LoginManager.getInstance().retrieveLoginStatus(getContext(), new LoginStatusCallback() {
                @Override
                public void onCompleted(AccessToken accessToken) {
                    apiRequests.loginWithFacebook(getContext(), accessToken.getToken());
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onError(Exception exception) {

                }
            });
        }

        // Clicking the card triggers the SDK button, so the callback registered above handles the
        // result.
        login_app_with_fb.setOnClickListener(e -> {
            login_with_fb_button.performClick();
        });
    }

    private void initViewsAndLocalizations() {
        // The back button row is shown on this screen.
        Utils.setViewsVisibility(View.VISIBLE, backBtnLayout);

        Utils.setLocalizationText(registerWithFbTxt, Utils.localizations.appLoginWithFacebook, null);
        Utils.setLocalizationText(titleTxt, Utils.localizations.appRegister, null);
        Utils.setLocalizationText(orTxt, Utils.localizations.appOr, null);
        Utils.setLocalizationText(registerTxt, Utils.localizations.appRegister, null);
        Utils.setLocalizationTextHint(nameEditText, Utils.localizations.appName, null);
        Utils.setLocalizationTextHint(surnameEditText, Utils.localizations.appSurname, null);
        Utils.setLocalizationTextHint(emailEditText, Utils.localizations.appEmail, null);
        Utils.setLocalizationTextHint(passwordEditText, Utils.localizations.appPassword, null);
        maleRadio.setText(Utils.localizations.appMale);
        femaleRadio.setText(Utils.localizations.appFemale);
        // Outside isMallTV the first button moves to the second page, so its label becomes the
        // continue text and the second-page hints and button text are filled.
        if (!Consts.isMallTV) {
            registerTxt.setText(Utils.localizations.appContinue);
            Utils.setLocalizationTextHint(dateOfBirthEditText, Utils.localizations.appDateOfBirth, null);
            Utils.setLocalizationTextHint(countryEditText, Utils.localizations.appCountry, null);
            Utils.setLocalizationTextHint(cityEditText, Utils.localizations.appCity, null);
            register2Txt.setText(Utils.localizations.appRegister);
        }

        SpannableString acceptTermsString = new SpannableString(Utils.localizations.appAcceptTermsRegister);
        // The span covers the whole string, from 0 to its length, so the entire terms text is
        // underlined; the text itself opens the terms page on click.
        acceptTermsString.setSpan(new UnderlineSpan(), 0, acceptTermsString.length(), 0);
        termsTxt.setText(acceptTermsString);
    }

    private void initFontSettings() {
        // Two groups of views get two font settings: the title and buttons in one, the or-label
        // and the four first-page fields in the other.
        Utils.setMultipleFontSettings7(titleTxt, registerTxt, registerWithFbTxt);
        Utils.setMultipleFontSettings5(orTxt, emailEditText, surnameEditText, nameEditText, passwordEditText);
    }

    /**
     * @return 0: if everything validated
     * 1: if some fields are empty
     * 2: if password is less than 6char (appPasswordMust6chars)
     * 3: if email is not valid
     * 4: if first name is not valid
     * 5: if last name is not valid
     */
    private int validateFirstPartSSO(){
        //Firstly check if the fields are not empty
        if (!Utils.isStringNotNull(nameEditText.getText().toString().trim()))
            return 1;
        // The first failing check wins: an empty surname together with an invalid email returns 1,
        // not 3.
        if (!Utils.isStringNotNull(surnameEditText.getText().toString().trim()))
            return 1;
        if (!Utils.isStringNotNull(emailEditText.getText().toString().trim()))
            return 1;
        if (!Utils.isStringNotNull(passwordEditText.getText().toString().trim()))
            return 1;
        //Secondly check the length of the password
        if (passwordEditText.getText().toString().trim().length() < 6){
            // Length is taken after trimming, so " abc12 " counts as 5 characters and returns 2.
            Toast.makeText(getContext(), Utils.localizations.appPasswordMust6chars, Toast.LENGTH_SHORT).show();
            return 2;
        }
        //Thirdly check if e-mail is valid
        if (!Utils.isValidEmail(emailEditText.getText().toString().trim()))
            return 3;
        //Fourth check if first name and last name are valid
        if (!Utils.isValidText(nameEditText.getText().toString()))
            return 4;
        // Name checks use the untrimmed text, while the empty checks above use the trimmed text.
        if (!Utils.isValidText(surnameEditText.getText().toString()))
            return 5;

        // Zero means all four fields passed, and the caller then requests an SSO token.
        return 0;
    }

    /**
     * Checks run in the order date of birth, terms, gender, country and city, and the first
     * failure shows its toast and returns false; with terms unchecked and city empty, only the
     * terms message appears.
     */
    private boolean validateSecondPart(){
        //Firstly check if the fields are not empty
        if (dateOfBirthEditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(), Utils.localizations.appFillTheFields, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(!termsCheckBox.isChecked())
        {
            Toast.makeText(getContext(), Utils.localizations.appYouNeedToAcceptTermsRegister, Toast.LENGTH_SHORT).show();
            return false;
        }
        // An empty string means neither gender radio button is checked.
        if(getCheckedGender().equals(""))
        {
            Toast.makeText(getContext(), Utils.localizations.appFillTheFields, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(countryEditText.getText().toString().trim().equals(""))
        {
            Toast.makeText(getContext(), Utils.localizations.appFillTheFields, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(cityEditText.getText().toString().trim().equals(""))
        {
            Toast.makeText(getContext(), Utils.localizations.appFillTheFields, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void getSSOToken(String email, String password){
        // Returns without a request in the isMallTV flow or when the fragment is detached.
        if(Consts.isMallTV || getActivity() == null)
            return;

        if(getActivity() instanceof MainActivity)
            ((MainActivity)getActivity()).mallLoader(true);
        // The delegate is set before the request so that the reply reaches onSSOTokenCompleted,
        // which also hides the loader.
        apiRequests.setSSODelegate(this);
        apiRequests.getSSOToken(getContext(), email, password);
    }

    private void registerSSO(){
        // Shows the loader and attaches the SSO delegate before posting the map, so the reply
        // reaches this fragment.
        if(getActivity()!=null)
            ((MainActivity)getActivity()).mallLoader(true);
        apiRequests.setSSODelegate(this);
        apiRequests.registerSSO(getContext(), generateRegisterMap());
    }

    private HashMap<String,Object> generateRegisterMap(){
        // Every text value is trimmed, which matches the trimmed text that onSSOTokenCompleted
        // already wrote back into the first-page fields.
        HashMap<String,Object> tempMap = new HashMap<>();
        tempMap.put("Name", nameEditText.getText().toString().trim());
        tempMap.put("LastName", surnameEditText.getText().toString().trim());
        tempMap.put("Email", emailEditText.getText().toString().trim());
        tempMap.put("Password", passwordEditText.getText().toString().trim());
        // ConfirmPassword is taken from the same password field, so both values are always equal.
        tempMap.put("ConfirmPassword", passwordEditText.getText().toString().trim());
        // The gender value is the radio button's displayed label, as returned by getCheckedGender,
        // not a fixed code.
        tempMap.put("Gjinia", getCheckedGender());
        tempMap.put("Ditelindja", dateOfBirthEditText.getText().toString().trim());
        tempMap.put("Shteti", countryEditText.getText().toString().trim());
        tempMap.put("Qyteti", cityEditText.getText().toString().trim());
        // Terms is sent as 1 with no check here; onRegisterSSOClick only builds the map after
        // validateSecondPart has confirmed the checkbox is ticked.
        tempMap.put("Terms", 1);
        return tempMap;
    }

    private void validateInfoAndRegister(){
        // Fields are checked in order and the method returns at the first problem, so nothing is
        // sent until all four pass.
        HashMap<String, String> tempMap = new HashMap<>();

        if (nameEditText.getText().toString().trim().equals("")) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appFillTheFields);
            return;
        } else {
            // The empty test uses trimmed text, but the stored value is untrimmed, so " Ana " is
            // sent with its spaces.
            tempMap.put("FirstName", nameEditText.getText().toString());
        }

        if (surnameEditText.getText().toString().trim().equals("")) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appFillTheFields);
            return;
        } else {
            tempMap.put("LastName", surnameEditText.getText().toString());
        }

        if (emailEditText.getText().toString().trim().equals("")) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appFillTheFields);
            return;
        } else if (!Utils.isValidEmail(emailEditText.getText().toString().trim())) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appEmailIsNotValid);
            return;
        } else {
            tempMap.put("Email", emailEditText.getText().toString());
        }

        if (passwordEditText.getText().toString().trim().equals("")) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appFillTheFields);
            return;
        } else {
            tempMap.put("Password", passwordEditText.getText().toString());
        }
        // The loader turned on here is turned off again at the end of onRegisterCompleted.
        if(getActivity()!=null)
            ((MainActivity)getActivity()).mallLoader(true);
        apiRequests.register(getContext(), tempMap);
    }

    private String getCheckedGender()
    {
        // Male is tested first, and each branch returns the localized label set in
        // initViewsAndLocalizations.
        if (maleRadio.isChecked()) {
            return maleRadio.getText().toString();
        } else if (femaleRadio.isChecked()) {
            return femaleRadio.getText().toString();
        } else {
            return "";
        }
    }

    @OnClick(R.id.showHidePassword)
    void showHidePasswordClicked() {
        if (!isPasswordVisible) {
            // HideReturnsTransformationMethod shows the text in plain form, while
            // PasswordTransformationMethod below masks it again.
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showHidePassword.setImageResource(R.drawable.new_eye_img_activated);
            isPasswordVisible = true;
        } else {
            showHidePassword.setImageResource(R.drawable.new_eye_img);
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isPasswordVisible = false;
        }
        // Called after either switch, on all four first-page fields.
        Utils.resetSelection(nameEditText, surnameEditText, emailEditText, passwordEditText);
    }

    @OnClick(R.id.registerTxt)
    void registerBtnClicked(){
        if(getActivity()==null)
            return;
        // The keyboard is hidden before validation, so any toast is not hidden behind it.
        Utils.hideKeyboard(getActivity());
        if(Consts.isMallTV)
            validateInfoAndRegister();
        else {
            // In the SSO flow the numeric code from validateFirstPartSSO picks the toast; 0 goes
            // on to request a token with the trimmed email and password.
            int result = validateFirstPartSSO();
            if(result == 0)
                getSSOToken(emailEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
            else if(result == 1)
                Utils.toastMsgShort(getContext(), Utils.localizations.appFillTheFields);
            else if(result == 2)
                Utils.toastMsgShort(getContext(), Utils.localizations.appPasswordMust6chars);
            else if(result == 3)
                Utils.toastMsgShort(getContext(), Utils.localizations.appEmailIsNotValid);
            else if(result == 4)
                Utils.toastMsgShort(getContext(), Utils.localizations.appInvalidFirstName);
            else if(result == 5)
                Utils.toastMsgShort(getContext(), Utils.localizations.appInvalidLastName);
        }
    }

    @OnClick(R.id.register2Txt)
    void onRegisterSSOClick(){
        // Only a fully valid second page leads to registerSSO.
        if(validateSecondPart())
            registerSSO();
    }

    @OnClick({R.id.backBtn, R.id.backBtnImg})
    void backBtnClicked() {
        // In the isMallTV flow, or on the first page, the back button clears the back stacks and
        // goes to login.
        if (Consts.isMallTV) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).clearBackStacks();
                ((MainActivity) getActivity()).redirect2Login();
            }
        } else if(isFirstPage) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).clearBackStacks();
                ((MainActivity) getActivity()).redirect2Login();
            }
        }else {
            // On the second page the back button just shows the first page again, with its fields
            // as they were and no network call.
            isFirstPage = true;
            secondPageLayout.setVisibility(View.GONE);
            firstPageLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.settingsBtn)
    void settingsBtnClicked() {
        // Settings are opened only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addFragment(new SettingsFragment(), SettingsFragment.class.getSimpleName());
        }
    }

    @Override
    public void onRegisterCompleted(boolean status, ActionResponseModel model, String msg) {
        // Replies that arrive after the fragment is removed or hidden are ignored.
        if(isAdded() && isVisible()){
            // success is compared with null first because unboxing a null Boolean would throw.
            if (status && model.success != null && model.success) {
                if(getActivity()!=null) {

                    Utils.hideKeyboard(getActivity());

                    ((MainActivity) getActivity()).mallLoader(true);
                    // Logs in with the untrimmed email and password as they stand in the fields.
                    apiRequests.getToken(getContext(), emailEditText.getText().toString(), passwordEditText.getText().toString());
                    // Analytics
                    new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BothPlatformsAnalyticsEnum.REGISTER_CLICKED, new HashMap<String, String>() {{
                        // The map is an anonymous HashMap subclass filled in its initializer, so
                        // the email is read when the event is built.
                        put("Location", "Login");
                        put("UserEmail", emailEditText.getText().toString());
                    }});
                    // Pops this fragment once the token request and analytics event have been
                    // started.
                    getActivity().onBackPressed();
                }
            } else {
                // On failure a toast appears only when the server sent a non-empty message.
                if(model != null && model.message != null && model.message.length() > 0)
                    Toast.makeText(getContext(), model.message, Toast.LENGTH_LONG).show();
            }
            // Runs after both branches, hiding the loader while the fragment is still shown.
            if (getActivity() != null)
                ((MainActivity)getActivity()).mallLoader(false);
        }
    }

    /**
     * Needed by the delegate interface; a password reset is never started from this screen.
     */
    @Override
    public void onResetPasswordCompleted(boolean status, ActionResponseModel model, String msg) {

    }

    @Override
    public void onSSOTokenCompleted(boolean status, AuthModel model, String msg) {
        // Nothing changes unless the call succeeded and a model and context exist; the loader is
        // hidden at the end in every case.
        if(status){
            if(model!=null) {
                if(getContext()!=null) {
                    // An email that already exists shows a toast and keeps the user on the first
                    // page.
                    if (model.exists) {
                        Toast.makeText(getContext(), Utils.localizations.appEmailExists, Toast.LENGTH_SHORT).show();
                    }else {
                        // The token is stored with a "Bearer " prefix, so a token "abc" is saved
                        // as "Bearer abc".
                        String accessToken = "Bearer " + model.user_accesToken;
                        new StorageUtil(getContext()).storeSSOToken(accessToken);
                        // The fields are rewritten with their trimmed text, so later reads for the
                        // register map and the token request get no stray spaces.
                        emailEditText.setText(emailEditText.getText().toString().trim());
                        nameEditText.setText(nameEditText.getText().toString().trim());
                        surnameEditText.setText(surnameEditText.getText().toString().trim());
                        // isFirstPage changes together with the page swap, so the back button can
                        // step back to the first page.
                        isFirstPage = false;
                        firstPageLayout.setVisibility(View.GONE);
                        secondPageLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if(getActivity() instanceof MainActivity)
            ((MainActivity)getActivity()).mallLoader(false);
    }

    @Override
    public void onRegisterCompleted(boolean status, RegisterResponseModel model, String msg) {
        // On success this overload follows the same path as the other one: login token request,
        // analytics event and popping the fragment.
        if (status && model.success) {
            if(getActivity()!=null) {

                Utils.hideKeyboard(getActivity());

                ((MainActivity) getActivity()).mallLoader(true);
                apiRequests.getToken(getContext(), emailEditText.getText().toString(), passwordEditText.getText().toString());
                // Analytics
                new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BothPlatformsAnalyticsEnum.REGISTER_CLICKED, new HashMap<String, String>() {{
                    put("Location", "Login");
                    put("UserEmail", emailEditText.getText().toString());
                }});
                getActivity().onBackPressed();
            }
        }else {
            // On failure the generic message is shown only when the fragment has a context and the
            // localization passes Utils.isLocalizationNotNullAndEmpty.
            if (getContext() != null && Utils.isLocalizationNotNullAndEmpty(Utils.localizations.appSomethingWentWrong)) {
                Utils.toastMsgShort(getContext(), Utils.localizations.appSomethingWentWrong);
            }
        }

        // The loader is hidden after both branches whenever an activity is present.
        if (getActivity() != null)
            ((MainActivity)getActivity()).mallLoader(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result of the Facebook login screen to callbackManager, which then calls
        // the callback registered in initFacebookCallBack; before that method runs,
        // callbackManager is null and the forward is skipped.
        if(callbackManager!=null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
