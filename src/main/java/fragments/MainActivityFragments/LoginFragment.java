/*
 * Drives the email/password and Facebook sign-in screen inside MainActivity and carries a
 * successful sign-in through to the account page. onCreateView binds the views and then sets up
 * connectivity, the header, localized texts, fonts and Facebook callbacks, in that order. Both
 * sign-in paths end in ApiRequests, which answers through onLoginCompleted. That method stores the
 * auth token and starts a premium check, whose answer arrives in onCheckForPremiumCompleted.
 * Global state is shared through static Consts flags, StorageUtil and the hosting MainActivity,
 * and every cast of getActivity() assumes MainActivity is the host.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.google.gson.JsonObject;

import fragments.SettingsActivityFragments.SettingsFragment;

import helpers.Consts;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.abstracts.AOldLoginFragment;
import helpers.enums.BothPlatformsAnalyticsEnum;
import helpers.signalR.QuizSignalR;
import helpers.signalR.SignalRAnalytics;

import java.util.Arrays;
import java.util.HashMap;

import mall.tv.R;

import models.AuthModel;

/**
 * Sign-in fragment whose view fields are filled by LoginFragment_ViewBinding when ButterKnife.bind
 * runs in onCreateView; it also receives login and premium-check results as the delegate of
 * ApiRequests.
 */
public class LoginFragment extends AOldLoginFragment {
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.backBtnLayout)
    LinearLayout backBtnLayout;
    @BindView(R.id.backImg)
    ImageView backBtnImg;
    @BindView(R.id.alexaWebView)
    LinearLayout alexaWebView;
    @BindView(R.id.reset_register_layout)
    LinearLayout reset_register_layout;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.loginButtonTxt)
    TextView loginButtonTxt;
    @BindView(R.id.loginWithFbTxt)
    TextView loginWithFbTxt;
    @BindView(R.id.login_app_with_fb)
    CardView login_app_with_fb;
    @BindView(R.id.login_with_fb_button)
    LoginButton login_with_fb_button;
    @BindView(R.id.noAccountTxt)
    TextView noAccountTxt;
    @BindView(R.id.registerTxt)
    TextView registerTxt;
    @BindView(R.id.orTxt)
    TextView orTxt;
    @BindView(R.id.forgotPasswordTxt)
    TextView forgotPasswordTxt;
    @BindView(R.id.showHidePassword)
    ImageView showHidePassword;
    @BindView(R.id.headerNoInternet)
    ConstraintLayout headerNoInternet;
    @BindView(R.id.titleBar)
    ConstraintLayout titleBar;
    @BindView(R.id.searchContainer)
    CardView searchContainer;
    @BindView(R.id.mallTvImg)
    ImageView mallTvImg;

    /**
     * Created in initFacebookCallBack, so it stays null until the view has been created;
     * onActivityResult checks for that.
     */
    public CallbackManager callbackManager;
    /**
     * Created lazily in initDefaultViews and reused by the Facebook callbacks and by login(); it
     * stays null if the host is not MainActivity.
     */
    ApiRequests apiRequests;
    /**
     * Tracks the show/hide toggle state; it starts false to match the masked password field.
     */
    boolean isPasswordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored logged-in flag sends the user straight to the account screen before any view is
        // inflated.
        StorageUtil storageUtil = new StorageUtil(getContext());
        if (storageUtil.isLoggedIn() && getActivity() != null) {
            ((MainActivity) getActivity()).redirect2Account();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come first, because every init method below reads the @BindView fields and
        // they are null until ButterKnife.bind fills them.
        View view = inflater.inflate(R.layout.activity_login, container, false);
        ButterKnife.bind(this, view);
        initDefaultViews();
        initLocalizations();
        initFontSettings();
        initFacebookCallBack();
        return view;
    }

    private void initDefaultViews() {
        // All setup, including creating apiRequests and the Enter-key listener, only happens when
        // hosted by MainActivity.
        if (getActivity() instanceof MainActivity) {
            if (Utils.isNetworkConnected(getActivity())) {
                headerNoInternet.setVisibility(View.GONE);
                titleBar.setVisibility(View.VISIBLE);
            } else {
                // Offline mode swaps the normal title bar for a compact header whose search box
                // still opens search through the activity.
                Utils.initHeaderIcon(mallTvImg, getContext());
                headerNoInternet.setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.GONE);
                searchContainer.setOnClickListener(v -> {
                    if (getActivity() == null) return;
                    ((MainActivity) getActivity()).openSearch();
                });
            }

            // A failure while wiring the retry button is printed and ignored, so the rest of the
            // setup still runs.
            try {
                ((MainActivity) getActivity()).initNoInternetRetryButton(getActivity(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Utils.setViewsVisibility(View.VISIBLE, backBtnLayout);

            if (getActivity() != null) {
                if (!Utils.isNetworkConnected(getActivity())) {
                    // Publishes connectivity globally through Consts.isOnline and tells the
                    // activity to show or hide its no-internet view to match.
                    Consts.isOnline = false;
                    ((MainActivity) getActivity()).showNoInternetView(true);
                } else {
                    Consts.isOnline = true;
                    ((MainActivity) getActivity()).showNoInternetView(false);
                }
            }

            if (apiRequests == null) {
                apiRequests = new ApiRequests();
            }

            // Re-registered on every view creation, so results of user requests made by
            // apiRequests come back to this fragment instance.
            apiRequests.setUserDelegate(this);
            if (getActivity() != null) {
                ((MainActivity) getActivity()).selectBottomNavItem(R.id.navigation_account);
                ((MainActivity) getActivity()).resetIsRedirected();
                Utils.callAlexa(getActivity(), alexaWebView);
            }

            if (getActivity() != null) {
                ((MainActivity) getActivity()).isRequesting = false;
                ((MainActivity) getActivity()).mallLoader(false);
            }

            passwordEditText.setOnEditorActionListener((v, actionId, event) -> {
                // The keyboard Done action, or a hardware Enter key-down, runs the same validation
                // and login path as tapping the login button.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null
                                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // the user is done typing.
                    loginBtnClicked();
                    return true; // consume.
                }
                return false; // pass on to other listeners.
            });
            // The bottom margin of the reset/register row is 85 on tablets and 20 otherwise, for
            // example 85 on a tablet and 20 on a phone.
            Utils.setMargins(getContext(), reset_register_layout, 0, 0, 0, (getContext() != null && Utils.isTablet()) ? 85 : 20);
        }
    }

    private void initLocalizations() {
        Utils.setLocalizationText(loginButtonTxt, Utils.localizations.appLogin, null);
        Utils.setLocalizationText(loginWithFbTxt, Utils.localizations.appLoginWithFacebook, null);
        Utils.setLocalizationText(registerTxt, Utils.localizations.appRegister, null);
        Utils.setLocalizationText(orTxt, Utils.localizations.appOr, null);
        Utils.setLocalizationText(titleTxt, Utils.localizations.appLogin, null);
        Utils.setLocalizationText(noAccountTxt, Utils.localizations.appNoAccount, null);
        Utils.setLocalizationText(forgotPasswordTxt, Utils.localizations.appForgotPasswordQuestionTxt, null);
        Utils.setLocalizationTextHint(emailEditText, Utils.localizations.appEmail, null);
        Utils.setLocalizationTextHint(passwordEditText, Utils.localizations.appPassword, null);
    }

    private void initFontSettings() {
        Utils.setMultipleFontSettings7(titleTxt, loginButtonTxt, loginWithFbTxt);
        Utils.setMultipleFontSettings5(registerTxt, orTxt, noAccountTxt, forgotPasswordTxt, emailEditText, passwordEditText);
    }

    /**
     * The visible login_app_with_fb card forwards its clicks to the Facebook LoginButton, and the
     * SDK result comes back through callbackManager once onActivityResult forwards it.
     */
    private void initFacebookCallBack() {
        callbackManager = CallbackManager.Factory.create();
        // Asks Facebook for the email read permission only.
        login_with_fb_button.setReadPermissions(Arrays.asList("email"));

        login_with_fb_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // On Facebook success the current access token string is sent to the backend,
                // which then reports through onLoginCompleted like the password path.
                apiRequests.loginWithFacebook(getContext(), accessToken.getToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        // Asks the Facebook SDK for an existing login; if one is found, its token is sent to the
        // backend at once, so the user is signed in without tapping anything.
        if (getContext() != null)
            LoginManager.getInstance().retrieveLoginStatus(getContext(), new LoginStatusCallback() {
                @Override
                public void onCompleted(AccessToken accessToken) {
                    apiRequests.loginWithFacebook(getContext(), accessToken.getToken());
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onError(Exception e) {
                }
            });
        login_app_with_fb.setOnClickListener(v -> {
            login_with_fb_button.performClick();
            // Records the Facebook button tap with a Location of Login.
            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BothPlatformsAnalyticsEnum.LOGIN_WITH_FACEBOOK_CLICKED, new HashMap<String, String>() {
                {
                    put("Location", "Login");
                }
            });
        });
    }

    /**
     * Hides the keyboard and shows the activity loader, which stays up until onLoginCompleted
     * hides it on failure.
     */
    private void login(String email, String password) {
        if (getActivity() != null) {
            Utils.hideKeyboard(getActivity());
            ((MainActivity) getActivity()).mallLoader(true);
        }
        // Logs out of the Facebook SDK before the password request, so no Facebook session is left
        // alongside the email login.
        disconnectFromFacebook();
        apiRequests.setUserDelegate(this);
        // The request result arrives asynchronously in onLoginCompleted, which is why the delegate
        // is set again just before it.
        apiRequests.getToken(getContext(), email, password);
        new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BothPlatformsAnalyticsEnum.LOGIN_CLICKED, new HashMap<String, String>() {
            {
                put("Location", "Login");
                // The analytics event carries the entered email along with the location.
                put("UserEmail", email);
            }
        });
    }

    /**
     * Static, so other screens can end the Facebook SDK session without a fragment instance.
     */
    public static void disconnectFromFacebook() {
        LoginManager.getInstance().logOut();
    }

    @OnClick({R.id.backBtnLayout, R.id.backImg})
    void backBtnClicked() {
        if (getActivity() == null) return;
        Utils.hideKeyboard(getActivity());
        ((MainActivity) getActivity()).redirect2Home();
    }

    @OnClick(R.id.loginButtonCardView)
    void loginBtnClicked() {
        // Blank checks use trimmed text, so an entry such as "   " counts as empty. The email is
        // also sent trimmed, but the password is passed exactly as typed.
        if (emailEditText.getText().toString().trim().equals("") ||
                passwordEditText.getText().toString().trim().equals("")) {
            Toast.makeText(getContext(), Utils.localizations.appFillTheFields, Toast.LENGTH_SHORT).show();
        } else {
            if (!Utils.isValidEmail(emailEditText.getText().toString().trim())) {
                Toast.makeText(getContext(), Utils.localizations.appEmailIsNotValid, Toast.LENGTH_SHORT).show();
                return;
            }

            login(emailEditText.getText().toString().trim(),
                    passwordEditText.getText().toString());

        }
    }

    @OnClick(R.id.settingsImg)
    void settingsBtnClicked() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addFragment(new SettingsFragment(), SettingsFragment.class.getSimpleName());
        }
    }

    @OnClick(R.id.showHidePassword)
    void showHidePasswordClickListener() {

        // Swaps the transformation between plain and masked text and updates the eye icon,
        // flipping isPasswordVisible each time.
        if (!isPasswordVisible) {
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showHidePassword.setImageResource(R.drawable.new_eye_img_activated);
            isPasswordVisible = true;
        } else {
            showHidePassword.setImageResource(R.drawable.new_eye_img);
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isPasswordVisible = false;
        }

        Utils.resetSelection(emailEditText, passwordEditText);
    }

    @OnClick(R.id.registerTxt)
    void registerTxtClicked() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).changeFragment(
                    new RegisterFragment(), RegisterFragment.class.getSimpleName());
        }
    }

    @OnClick(R.id.forgotPasswordTxt)
    void forgotPasswordClickListener() {
        // When Consts.isMallTV is set, password reset happens on a web page rather than in the
        // app. The app first tries a fixed browser package, and if that is not installed it clears
        // the package so any handler of the link can open it.
        if (Consts.isMallTV) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mall.tv/ucet/zapomenute-heslo"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.chrome");
            if (getActivity() == null) return;
            try {
                getActivity().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // Chrome browser presumably not installed so allow user to choose instead
                intent.setPackage(null);
                try {
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).changeFragment(
                        new ForgotPasswordFragment(), ForgotPasswordFragment.class.getSimpleName());
            }
        }
    }

    @Override
    public void onLoginCompleted(boolean isSuccessful, AuthModel authModel, String message) {
        if (getActivity() == null) return;
        Utils.hideKeyboard(getActivity());

        if (isSuccessful) {

            // Restarts the SignalR analytics connection now that a user is signed in.
            SignalRAnalytics.stopQuizSignalR();
            SignalRAnalytics.startSignalR(getActivity());

            emailEditText.setText("");
            passwordEditText.setText("");

            StorageUtil storageUtil = new StorageUtil(getContext());
            // Old credentials are cleared before the new ones are stored; the access token is
            // saved with a "Bearer " prefix, ready for use as an authorization header value.
            storageUtil.clearAuthToken();
            storageUtil.storeAuthToken(authModel.user_fullName, authModel.user_SingleSignOn,
                    "Bearer " + authModel.user_accesToken, authModel.identification, 0);
            storageUtil.storeIsLoggedIn(true);
            // A fresh local ApiRequests, not the field, runs the premium check; its result arrives
            // in onCheckForPremiumCompleted.
            ApiRequests apiRequests = new ApiRequests();

            apiRequests.checkIsPremium(getContext(), this);
        } else {
            // On failure only a toast is shown and the loader is hidden; the entered fields are
            // kept.
            Toast.makeText(getContext(), Utils.localizations.appWrongEmailOrPassword, Toast.LENGTH_SHORT).show();
            ((MainActivity) getActivity()).mallLoader(false);
        }
    }

    @Override
    public void onCheckForPremiumCompleted(boolean isSuccessful, JsonObject response, String message) {
        if (getActivity() == null) return;
        // Premium status comes from the IsPremium field of the response. If the request fails or
        // the field cannot be read as a boolean, it falls back to the homepage model's flag, and
        // to false when no homepage model is loaded.
        if (isSuccessful) {
            try {
                Consts.isUserPremium = response.get("IsPremium").getAsBoolean();
            } catch (Exception ex) {
                Consts.isUserPremium = Consts.homepageModel != null && Consts.homepageModel.isPremium;
            }
        } else {
            Consts.isUserPremium = Consts.homepageModel != null && Consts.homepageModel.isPremium;
        }

        ((MainActivity) getActivity()).clearBackStacks();
        ((MainActivity) getActivity()).redirect2Account();
        Consts.HasTriggeredLogIn = true;

        // An open quiz connection gets its quiz screen reloaded, so the quiz reflects the newly
        // signed-in user.
        if (QuizSignalR.isQuizConnectionOpen) {
            ((MainActivity) getActivity()).reloadQuizFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
