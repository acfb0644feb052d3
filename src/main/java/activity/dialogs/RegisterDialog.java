/*
 * Shows a full-screen sign-up dialog that registers a user by one of two paths, chosen by
 * Consts.isMallTV. When the flag is set, one form's name, surname, email and password are checked
 * and sent through ApiRequests.register, and the reply arrives in an onRegisterCompleted callback.
 * Otherwise areFieldsValid checks the first form and an SSO token is requested.
 * onSSOTokenCompleted then stores the token and swaps to a second form (birth date, gender,
 * Shteti, Qyteti, terms), which registerSSO submits. Facebook login can also close the dialog, and
 * MainActivity.mallLoader is toggled around each request.
 */
package activity.dialogs;

import activity.MainActivity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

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

import helpers.BirthdayPicker;
import helpers.Consts;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import mall.tv.R;

import models.ActionResponseModel;
import models.AuthModel;
import models.RegisterResponseModel;

public class RegisterDialog extends DialogFragment implements ApiInterface.RegisterDelegate, ApiInterface.SSODelegate {

    /**
     * Card whose click is passed on to the Facebook LoginButton below (see initFacebookCallBack).
     */
    @BindView(R.id.register_login_app_with_fb)
    CardView login_app_with_fb;
    @BindView(R.id.login_with_fb_button)
    LoginButton login_with_fb_button;
    /**
     * Public and static, so it is reachable without an instance; each initFacebookCallBack call
     * replaces it, so it holds the manager of the most recently created dialog's view.
     */
    public static CallbackManager callbackManager;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.surnameEditText)
    EditText surnameEditText;
    @BindView(R.id.nameEditText)
    EditText nameEditText;
    @BindView(R.id.showHidePassword)
    ImageView showHidePassword;
    @BindView(R.id.loadingLayout)
    ConstraintLayout loadingLayout;
    @BindView(R.id.registerTxt)
    TextView registerTxt;
    @BindView(R.id.closeTwoImg)
    ImageView closeTwoImg;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.dateOfBirthEditText)
    EditText dateOfBirthEditText;
    /**
     * Supplies the "Shteti" value of the register map; the second step needs it to be non-empty
     * after trimming.
     */
    @BindView(R.id.shtetiEditText)
    EditText shtetiEditText;
    /**
     * Supplies the "Qyteti" value of the register map; the second step needs it to be non-empty
     * after trimming.
     */
    @BindView(R.id.qytetiEditText)
    EditText qytetiEditText;
    @BindView(R.id.termsCheckBox)
    CheckBox termsCheckBox;
    @BindView(R.id.register2Txt)
    TextView register2Txt;

    @BindView(R.id.femaleRadio)
    RadioButton femaleRadio;
    @BindView(R.id.maleRadio)
    RadioButton maleRadio;
    /**
     * First-step form; tapping its background hides the keyboard, and it is hidden once an SSO
     * token is stored.
     */
    @BindView(R.id.registerContainer)
    ConstraintLayout registerContainer;
    /**
     * Second-step form, made visible by onSSOTokenCompleted and hidden again by onBackClick.
     */
    @BindView(R.id.registerPart2Layout)
    ConstraintLayout registerPart2Layout;

    /**
     * Starts false to match the masked password field, and flips on each eye-icon click.
     */
    private boolean isPasswordVisible = false;
    /**
     * Stays null when the no-argument constructor is used, yet both success callbacks call it.
     */
    private IHelper.RegisterStateDelegate registerStateDelegate;

    /**
     * The delegate passed here receives the email and password after a successful registration.
     */
    public RegisterDialog(IHelper.RegisterStateDelegate registerStateDelegate) {
        this.registerStateDelegate = registerStateDelegate;
    }

    /**
     * Android recreates fragments through this constructor, so a recreated dialog has no
     * registerStateDelegate.
     */
    public RegisterDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built; onStart then stretches the
        // window to fill the screen.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_dialog_layout, container, false);
        // Binding must come before any access to the annotated fields below.
        ButterKnife.bind(this, view);

        // On the non-flag path the first button only advances to the second form, so its label
        // becomes the localized continue text.
        if (!Consts.isMallTV) {
            this.registerTxt.setText(Utils.localizations.appContinue);
        }
        this.maleRadio.setText(Utils.localizations.appMale);
        this.femaleRadio.setText(Utils.localizations.appFemale);
        // Runs after binding because it configures login_with_fb_button and login_app_with_fb.
        initFacebookCallBack();

        return view;
    }

    @OnClick({R.id.closeImg, R.id.outsideView})
    void closeImgClickListener() {
        // There is no dialog when the fragment is not shown as one, so closing is skipped.
        if (getDialog() == null)
            return;

        getDialog().dismiss();
    }

    @OnClick(R.id.registerContainer)
    void onLayoutClick() {
        // The keyboard helpers are called only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            Utils.hideKeyboard(getActivity());
            Utils.hideSearchKeyboard(getActivity());
        }
    }

    @OnClick({R.id.dateOfBirthEditText, R.id.dobContainer})
    void onDoBClick() {
        // The picker's callback writes the chosen birthday string straight into the field; the
        // picker is shown only when the host is MainActivity.
        BirthdayPicker picker = new BirthdayPicker(this.getActivity(),
                birthday -> dateOfBirthEditText.setText(birthday));

        if (this.getActivity() instanceof MainActivity) {
            picker.show(this.getActivity().getSupportFragmentManager(), BirthdayPicker.class.getSimpleName());
        }
    }

    @OnClick(R.id.showHidePassword)
    void showHidePasswordClicked() {
        // Switches between plain and masked text and swaps the eye icon to match the new state.
        if (!isPasswordVisible) {
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showHidePassword.setImageResource(R.drawable.new_eye_img_activated);
            isPasswordVisible = true;
        } else {
            showHidePassword.setImageResource(R.drawable.new_eye_img);
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isPasswordVisible = false;
        }

        Utils.resetSelection(this.nameEditText, this.surnameEditText, this.emailEditText, this.passwordEditText);
    }

    @OnClick(R.id.registerCardView)
    void registerClickListener() {
        if (getActivity() == null)
            return;

        Utils.hideKeyboard(getActivity());
        if (!Consts.isMallTV)
            ((MainActivity)getActivity()).mallLoader(true);

        // On the non-Mall path the loader is shown before validation and hidden below for every
        // code except 0. The Mall path shows it only once validateInfoAndRegister passes.
        if(Consts.isMallTV){
            validateInfoAndRegister();
        }
        else {
            // Codes: 0 all good, 1 a field empty, 2 password shorter than 6 after trimming, 3
            // email rejected; e.g. filled fields with password "abc12" give 2 and the
            // short-password toast.
            int isOk = areFieldsValid();
            if(isOk == 0){
                // The trimmed email and password are sent as username and password.
                getSSOToken(emailEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
            }
            else if(isOk == 2){
                Utils.toastMsgShort(this.getContext(), Utils.localizations.appPasswordMust6chars);
            } else if(isOk == 3){
                Utils.toastMsgShort(this.getContext(), Utils.localizations.appEmailIsNotValid);
            } else{
                Utils.toastMsgShort(this.getContext(), Utils.localizations.appFillTheFields);
            }

            if(isOk != 0){
                ((MainActivity)getActivity()).mallLoader(false);
            }
        }
    }

    @OnClick(R.id.register2CardView)
    void onRegisterTwoClick(){
        // Loader display and the network call both happen inside registerSSO.
        if(validateSecondPart()){
            registerSSO();
        }
    }

    @OnClick(R.id.backImg)
    void onBackClick(){
        // Returns to the first step without touching the entered values or storage.
        this.registerPart2Layout.setVisibility(View.GONE);
        this.registerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Checks in order birth date, terms, gender, Shteti, Qyteti, and stops at the first failure;
     * an unchecked terms box returns false without any toast.
     */
    private boolean validateSecondPart(){
        if(this.dateOfBirthEditText.getText().toString().trim().isEmpty()){
            Toast.makeText(this.getContext(), Utils.localizations.appFillTheFields, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(!termsCheckBox.isChecked())
            return false;

        if(this.getCheckedGender().equals("")){
            Toast.makeText(this.getContext(), Utils.localizations.appFillTheFields, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(this.shtetiEditText.getText().toString().trim().isEmpty()){
            Toast.makeText(this.getContext(), Utils.localizations.appFillTheFields, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(this.qytetiEditText.getText().toString().trim().isEmpty()){
            Toast.makeText(this.getContext(), Utils.localizations.appFillTheFields, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Returns the radio's displayed label, which onCreateView sets from Utils.localizations, so
     * the "Gjinia" value depends on the active localization; "" means no choice was made.
     */
    private String getCheckedGender(){
        if(this.maleRadio.isChecked())
            return this.maleRadio.getText().toString();
        else if(this.femaleRadio.isChecked())
            return this.femaleRadio.getText().toString();
        else
            return "";
    }

    private void initFacebookCallBack() {
        // A fresh manager per view creation; the login button's callback is registered against it.
        callbackManager = CallbackManager.Factory.create();

        // Only the "email" read permission is requested.
        login_with_fb_button.setReadPermissions(Arrays.asList("email"));
        login_with_fb_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // On success the dialog is dismissed first, then the SDK's current access token is
                // sent to the app's Facebook login.
                if(getDialog() != null)
                    getDialog().dismiss();
                AccessToken token = AccessToken.getCurrentAccessToken();
                new ApiRequests().loginWithFacebook(getContext(), token.getToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });

        if(getContext() != null) {
            // Checks for an existing Facebook login as soon as the view is built; if one is found,
            // the dialog closes and logs in just like a button login.
            LoginManager.getInstance().retrieveLoginStatus(getContext(), new LoginStatusCallback() {
                @Override
                public void onCompleted(AccessToken login_fb_token) {
                    if(getDialog() != null)
                        getDialog().dismiss();
                    new ApiRequests().loginWithFacebook(getContext(), login_fb_token.getToken());
                }

                @Override
                public void onFailure() {
                    // no access
                }

                @Override
                public void onError(Exception exception) {

                }
            });
        }

        // The visible card forwards its click to the LoginButton.
        login_app_with_fb.setOnClickListener(view -> login_with_fb_button.performClick());
    }

    /**
     * Fields are checked for presence on their raw text, but the password length is counted after
     * trimming, so "  12345 " counts as 5 and returns 2.
     */
    private int areFieldsValid(){
        if(Utils.isStringNotNull(this.nameEditText.getText().toString())
                && Utils.isStringNotNull(this.surnameEditText.getText().toString())
                && Utils.isStringNotNull(this.emailEditText.getText().toString())
                && Utils.isStringNotNull(this.passwordEditText.getText().toString())){

            if(this.passwordEditText.getText().toString().trim().length() < 6) {
                Toast.makeText(this.getContext(), Utils.localizations.appPasswordMust6chars, Toast.LENGTH_SHORT).show();
                return 2;
            } else if(!Utils.isValidEmail(emailEditText.getText().toString())){
                return 3;
            }

            return 0;
        } else{
            return 1;
        }

    }

    private void getSSOToken(String username, String password){
        // Runs only on the non-flag path and only while attached to a context and activity.
        if(Consts.isMallTV || this.getContext() == null || getActivity() == null)
            return;

        ((MainActivity)getActivity()).mallLoader(true);
        // The delegate is set before the request starts, so the answer reaches
        // onSSOTokenCompleted.
        new ApiRequests().setSSODelegate(this);
        new ApiRequests().getSSOToken(this.getContext(), username, password);
    }

    private void registerSSO(){
        // Runs only on the non-flag path and only while attached to a context and activity.
        if(getActivity() == null || getContext() == null || Consts.isMallTV)
            return;

        ((MainActivity)getActivity()).mallLoader(true);
        new ApiRequests().setSSODelegate(this);
        new ApiRequests().registerSSO(this.getContext(), this.generateRegisterMap());
    }

    /**
     * Builds the second-step payload from trimmed field text. The single password is sent as both
     * "Password" and "ConfirmPassword". "Terms" is the integer 1 or 0, and it is 1 here because
     * validateSecondPart requires the box to be checked.
     */
    private HashMap<String, Object> generateRegisterMap(){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Name", nameEditText.getText().toString().trim());
        hashMap.put("LastName",surnameEditText.getText().toString().trim());
        hashMap.put("Email",emailEditText.getText().toString().trim());
        hashMap.put("Password",passwordEditText.getText().toString().trim());
        hashMap.put("ConfirmPassword",passwordEditText.getText().toString().trim());
        hashMap.put("Gjinia", this.getCheckedGender());
        hashMap.put("Ditelindja",dateOfBirthEditText.getText().toString().trim());
        hashMap.put("Shteti",shtetiEditText.getText().toString().trim());
        hashMap.put("Qyteti",qytetiEditText.getText().toString().trim());
        hashMap.put("Terms", (termsCheckBox.isChecked()) ? 1 : 0);
        return hashMap;
    }

    /**
     * Checks trimmed emptiness in order: name, surname, email (plus format) and password,
     * returning at the first failure with a toast. Values are stored untrimmed, and this path has
     * no minimum password length. The loader is shown only after every check passes, so the early
     * returns need not hide it.
     */
    private void validateInfoAndRegister() {
        if(getActivity() == null)
            return;

        HashMap<String, String> hashMap = new HashMap<>();

        if (nameEditText.getText().toString().trim().equals("")) {
            Utils.toastMsgShort(this.getContext(), Utils.localizations.appFillTheFields);
            return;
        } else {
            hashMap.put("FirstName", nameEditText.getText().toString());
        }

        if (surnameEditText.getText().toString().trim().equals("")) {
            Utils.toastMsgShort(this.getContext(), Utils.localizations.appFillTheFields);
            return;
        } else {
            hashMap.put("LastName", surnameEditText.getText().toString());
        }

        if (emailEditText.getText().toString().trim().equals("")) {
            Utils.toastMsgShort(this.getContext(), Utils.localizations.appFillTheFields);
            return;
        } else if (!Utils.isValidEmail(emailEditText.getText().toString())) {
            Utils.toastMsgShort(this.getContext(), Utils.localizations.appEmailIsNotValid);
            return;
        } else {
            hashMap.put("Email", emailEditText.getText().toString());
        }

        if (passwordEditText.getText().toString().trim().equals("")) {
            Utils.toastMsgShort(this.getContext(), Utils.localizations.appFillTheFields);
            return;
        } else {
            hashMap.put("Password", passwordEditText.getText().toString());
        }

        ((MainActivity)getActivity()).mallLoader(true);
        // The delegate is set before the request so the result comes back through
        // onRegisterCompleted.
        new ApiRequests().setRegisterDelegate(this);
        new ApiRequests().register(this.getContext(), hashMap);
    }

    /*
        OnCompletion Handler
     */

    @Override
    public void onSSOTokenCompleted(boolean isSuccessful, AuthModel authModel, String error) {
        // Exits without touching the loader once the fragment has no activity.
        if(getActivity() == null)
            return;

        if(isSuccessful && authModel != null && getContext() != null) {
            // An existing account for this email is reported with the invalid-email message, and
            // the user stays on the first step.
            if(authModel.exists) {
                Toast.makeText(this.getContext(), Utils.localizations.appEmailIsNotValid, Toast.LENGTH_SHORT).show();
            } else {
                StorageUtil storageUtil = new StorageUtil(this.getContext());
                // The token is stored with a "Bearer " prefix, then the second form replaces the
                // first.
                storageUtil.storeSSOToken("Bearer " + authModel.user_accesToken);
                this.registerContainer.setVisibility(View.GONE);
                this.registerPart2Layout.setVisibility(View.VISIBLE);
            }
        }

        ((MainActivity)getActivity()).mallLoader(false);
    }

    @Override
    public void onRegisterCompleted(boolean isSuccessful, ActionResponseModel actionResponseModel, String error) {
        // Does nothing unless the fragment is attached, visible and has both activity and context.
        if (isAdded() && isVisible() && getActivity() != null && getContext() != null) {
            // The success flag is a nullable Boolean, so it must be non-null and true; e.g. a null
            // success falls to the error branch.
            if (isSuccessful && actionResponseModel.success != null && actionResponseModel.success) {
                Utils.hideKeyboard(getActivity());
                ((MainActivity)getActivity()).mallLoader(true);
                // The untrimmed email and password are handed to the delegate so the caller can
                // sign in.
                this.registerStateDelegate.onRegisterCompleted(true, this.emailEditText.getText().toString(), this.passwordEditText.getText().toString());
                this.getDialog().dismiss();
            } else if (actionResponseModel != null && actionResponseModel.response != null && actionResponseModel.response.length() > 0) {
                // Server text is shown only when non-empty; otherwise the failure passes silently.
                Toast.makeText(this.getContext(), actionResponseModel.response, Toast.LENGTH_LONG).show();
            }

            ((MainActivity)getActivity()).mallLoader(false);
        }
    }

    /**
     * This dialog takes no action on password-reset results.
     */
    @Override
    public void onResetPasswordCompleted(boolean isSuccessful, ActionResponseModel actionResponseModel, String error) {

    }

    @Override
    public void onRegisterCompleted(boolean isSuccessful, RegisterResponseModel registerResponseModel, String error) {
        if(getActivity() == null)
            return;

        // Success also needs a live dialog, because it is dismissed right after the delegate call.
        if(isSuccessful && registerResponseModel.success && getDialog() != null){
            ((MainActivity)getActivity()).mallLoader(true);
            this.registerStateDelegate.onRegisterCompleted(true, this.emailEditText.getText().toString(), this.passwordEditText.getText().toString());
            getDialog().dismiss();
        } else if(this.getContext() != null && Utils.isLocalizationNotNullAndEmpty(Utils.localizations.appSomethingWentWrong)){
            ((MainActivity)getActivity()).mallLoader(false);
            Utils.toastMsgShort(this.getContext(), Utils.localizations.appSomethingWentWrong);
        }
    }

    /*
    Loader
     */
    public void mallLoader(boolean visible){
        // Controls the dialog's own loading overlay, apart from MainActivity.mallLoader. Showing
        // is immediate and raises the overlay above its siblings. Hiding waits 500 ms on a Timer
        // thread and then posts to the UI thread, because views may only be changed there.
        try {
            if(visible){
                Utils.bringView2Front(loadingLayout);
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                // Each hide creates its own Timer; e.g. a hide at 0 ms followed by a show at 200
                // ms still leaves the overlay hidden at 500 ms.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new TimerTask() {
                                @Override
                                public void run() {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                            });
                    }
                }, 500);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null)
            return;

        // The window exists only after the dialog is shown, which is why sizing is done in
        // onStart.
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full-screen size, centered, with a transparent background, so the layout's
            // outsideView fills the area around the form and closes the dialog when tapped.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.windowAnimations = R.style.FastBrilalorAlertDialogStyle;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
        }
    }
}
