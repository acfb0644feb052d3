/*
 * Runs sign-in with an email and password or with Facebook, then carries a successful login
 * through a premium check and a profile fetch before reporting completion. loginBtnClicked
 * validates the fields and calls login(). login() registers this dialog through setUserDelegate
 * and asks ApiRequests for a token. On a successful onLoginCompleted the dialog stores the auth
 * data and calls checkIsPremium, which reports back to onCheckForPremiumCompleted. That method
 * sets Consts.isUserPremium and fetches the profile; its callback stores the details, notifies the
 * delegate and dismisses. onRegisterCompleted logs in with fresh credentials, mallLoader shows or
 * hides a loading overlay during the chain, and onDismiss resets loaders and tells the delegate.
 */
package activity.dialogs;

import activity.MainActivity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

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

import helpers.Consts;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.abstracts.ALoginRegisterDialog;
import helpers.signalR.SignalRAnalytics;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import mall.tv.R;

import models.AuthModel;

public class LoginDialog extends ALoginRegisterDialog
{
    @BindView(R.id.emailEditText) EditText emailEditText;
    @BindView(R.id.passwordEditText) EditText passwordEditText;
    @BindView(R.id.login_app_with_fb) CardView login_app_with_fb;
    @BindView(R.id.login_with_fb_button) LoginButton login_with_fb_button;
    @BindView(R.id.showHidePassword) ImageView showHidePassword;
    @BindView(R.id.loadingLayout) ConstraintLayout loadingLayout;
    /**
     * Tracks which transformation the password field currently uses; toggled only by
     * showHidePasswordClickListener.
     */
    private boolean isPasswordVisible = false;
    /**
     * Null when the empty constructor is used; onDismiss checks for null before calling it.
     */
    private IHelper.LoginRegisterCompletedDelegate loginRegisterCompletedDelegate;
    /**
     * Set only after a successful login, and checked before onLoginOrRegisterCompleted is called.
     */
    private boolean isLoginRegisterCompleted;

    public LoginDialog()
    {
    }

    public LoginDialog(IHelper.LoginRegisterCompletedDelegate loginRegisterCompletedDelegate)
    {
        this.loginRegisterCompletedDelegate = loginRegisterCompletedDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.login_dialog_layout, container, false);
        // Binding must come first, because initFacebookCallBack uses login_with_fb_button and
        // login_app_with_fb.
        ButterKnife.bind(this, view);
        initFacebookCallBack();
        return view;
    }

    /**
     * The close image and the area outside the card both dismiss the dialog.
     */
    @OnClick({R.id.closeImg, R.id.outsideView})
    void closeImgClickListener()
    {
        if (getDialog() == null)
            return;

        getDialog().dismiss();
    }

    @OnClick({R.id.registerButtonTxt, R.id.registerConstraintContainer})
    void registerClickListener()
    {
        if (getFragmentManager() == null)
            return;

        // Opens RegisterDialog on top and hands it this dialog; the login dialog itself stays
        // open.
        new RegisterDialog(this).show(getFragmentManager(), "X");
    }

    @OnClick(R.id.forgotPasswordTxt)
    void forgotPasswordClickListener()
    {
        // When the flag is set, the reset page opens in a browser; otherwise the in-app
        // ForgotPasswordDialog is shown.
        if (Consts.isMallTV)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoportal.example/ucet/zapomenute-heslo"));
            // NEW_TASK lets the browser run in its own task, separate from this activity's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent is first pinned to one browser package; if that package is missing, the
            // catch below clears it.
            intent.setPackage("com.android.chrome");
            if (getActivity() == null)
                return;

            try
            {
                getActivity().startActivity(intent);
            }
            catch (ActivityNotFoundException ex)
            {
                // Without a package, any app that handles the web link can open it; a second
                // failure is only printed.
                intent.setPackage(null);
                try
                {
                    getActivity().startActivity(intent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            if (getFragmentManager() == null)
                return;

            new ForgotPasswordDialog().show(getFragmentManager(), "Y");
        }
    }

    @OnClick(R.id.loginButtonCardView)
    void loginBtnClicked()
    {
        if (getActivity() == null)
            return;

        // Both fields are trimmed for the emptiness test, so a password of only spaces counts as
        // empty. A non-blank password is still sent as typed, spaces included.
        if (emailEditText.getText().toString().trim().equals("") || passwordEditText.getText().toString().trim().equals(""))
        {
            Toast.makeText(getContext(), Utils.localizations.appFillTheFields, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Utils.isValidEmail(emailEditText.getText().toString()))
        {
            Toast.makeText(getContext(), Utils.localizations.appEmailIsNotValid, Toast.LENGTH_SHORT).show();
            return;
        }

        mallLoader(true);
        Utils.hideKeyboard(getActivity());
        // The email is sent trimmed; the password is passed unchanged.
        login(emailEditText.getText().toString().trim(), passwordEditText.getText().toString());

    }

    @OnClick(R.id.showHidePassword)
    void showHidePasswordClickListener()
    {
        if (!isPasswordVisible)
        {
            // HideReturnsTransformationMethod shows the password as plain text; the else branch
            // masks it again.
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showHidePassword.setImageResource(R.drawable.new_eye_img_activated);
            isPasswordVisible = true;
        }
        else
        {
            showHidePassword.setImageResource(R.drawable.new_eye_img);
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isPasswordVisible = false;
        }

        Utils.resetSelection(emailEditText, passwordEditText);
    }

    /**
     * Public and static so code outside this dialog can reach it. Each initFacebookCallBack call
     * replaces it, so it holds the manager of the most recently created view.
     */
    public static CallbackManager callbackManager;

    private void initFacebookCallBack()
    {
        callbackManager = CallbackManager.Factory.create();
        // Only the email read permission is requested from Facebook.
        login_with_fb_button.setReadPermissions(Arrays.asList("email"));

        login_with_fb_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(final LoginResult loginResult)
            {
                // The token is read from the SDK's current access token, not from loginResult,
                // then exchanged through loginWithFacebook.
                AccessToken token = AccessToken.getCurrentAccessToken();
                new ApiRequests().setUserDelegate(LoginDialog.this);
                new ApiRequests().loginWithFacebook(getContext(), token.getToken());
            }

            @Override
            public void onCancel()
            {

            }

            @Override
            public void onError(FacebookException exception)
            {

            }
        });

        if (getContext() != null)
        {
            // Asks the Facebook SDK for an existing login status; if one is returned, the same API
            // login runs without any tap. Failure and error are ignored.
            LoginManager.getInstance().retrieveLoginStatus(getContext(), new LoginStatusCallback()
            {
                @Override
                public void onCompleted(AccessToken accessToken)
                {
                    new ApiRequests().setUserDelegate(LoginDialog.this);
                    new ApiRequests().loginWithFacebook(getContext(), accessToken.getToken());
                }

                @Override
                public void onFailure()
                {

                }

                @Override
                public void onError(Exception exception)
                {

                }
            });
        }

        // The visible card forwards its tap to the SDK LoginButton, which starts the Facebook flow
        // registered above.
        login_app_with_fb.setOnClickListener(view -> login_with_fb_button.performClick());
    }


    private void login(String email, String password)
    {
        if (getActivity() != null)
        {
            Utils.hideKeyboard(getActivity());
            mallLoader(true);
        }

        // Ends any Facebook SDK session before a password login, so the two login kinds do not
        // mix.
        LoginManager.getInstance().logOut();

        new ApiRequests().setUserDelegate(LoginDialog.this);
        new ApiRequests().getToken(getContext(), email, password);

    }


    @Override
    public void onLoginCompleted(boolean isSuccess, AuthModel authModel, String errorMessageFromApi)
    {
        if (getActivity() == null)
            return;

        Utils.hideKeyboard(getActivity());

        // On success the old token is cleared, then the new one is stored with a "Bearer " prefix.
        // For example, access token abc is stored as "Bearer abc".
        if (isSuccess)
        {
            // The quiz SignalR connection is stopped and the analytics one is started for this
            // activity under the new session.
            SignalRAnalytics.stopQuizSignalR();
            SignalRAnalytics.startSignalR(getActivity());
            isLoginRegisterCompleted = true;
            emailEditText.setText("");
            passwordEditText.setText("");
            new StorageUtil(getContext()).clearAuthToken();
            new StorageUtil(getContext()).storeAuthToken(authModel.user_fullName,authModel.user_SingleSignOn, "Bearer " + authModel.user_accesToken, authModel.identification, 0);
            new StorageUtil(getContext()).storeIsLoggedIn(true);
            // Passes this dialog as callback, so the chain continues in
            // onCheckForPremiumCompleted.
            new ApiRequests().checkIsPremium(getContext(), LoginDialog.this);
        }
        else
        {
            // Any failure shows the wrong email or password message; errorMessageFromApi is not
            // used.
            Toast.makeText(getContext(), Utils.localizations.appWrongEmailOrPassword, Toast.LENGTH_SHORT).show();
            mallLoader(false);
        }

        Log.i("LoginDialog+++", "onLoginCompleted");
    }

    @Override
    public void onCheckForPremiumCompleted(boolean isSuccess, JsonObject data, String errorMessageFromApi)
    {
        if (getActivity() == null || getContext() == null)
            return;

        if (isSuccess)
        {
            try
            {
                // A missing or non-boolean IsPremium value throws and falls back to the homepage
                // model's flag. If there is no homepage model, the user is treated as not premium.
                Consts.isUserPremium = data.get("IsPremium").getAsBoolean();
            }
            catch (Exception ex)
            {
                Consts.isUserPremium = Consts.homepageModel != null && Consts.homepageModel.isPremium;
            }
        }
        else
            Consts.isUserPremium = Consts.homepageModel != null && Consts.homepageModel.isPremium;

        // The profile is fetched whether or not the premium check succeeded.
        new ApiRequests().getProfile(getContext(), (isSuccess1, accountModel, errorMessageFromApi1) ->
        {
            if (getActivity() == null || getContext() == null)
                return;

            Utils.storeUserAgent(getContext());
            if (isSuccess1 && accountModel != null)
            {
                new StorageUtil(getContext()).storeUserDetails(accountModel);

            }

            // Completion is reported before the dismiss below, so the delegate sees
            // onLoginOrRegisterCompleted first and onLoginDialogDismiss second.
            if (isLoginRegisterCompleted)
                loginRegisterCompletedDelegate.onLoginOrRegisterCompleted();

            if (getDialog() != null)
                getDialog().dismiss();
        });

        // The hide is scheduled as soon as the profile request is sent, without waiting for its
        // callback.
        mallLoader(false);

        Log.i("LoginDialog+++", "onCheckForPremiumCompleted");
    }

    @Override
    public void onRegisterCompleted(boolean isSuccess, String email, String password)
    {
        if (getActivity() == null)
            return;

        // The loader is shown only when registration succeeded and the login follows.
        mallLoader(isSuccess);
        
        // After registration succeeds, login() signs in with the same credentials, so the normal
        // login chain follows.
        if (isSuccess)
            login(email, password);
    }

    /**
     * Showing is immediate; hiding runs 500 ms later on a new Timer. Exceptions in either branch
     * are only printed.
     */
    public void mallLoader(boolean show)
    {
        try
        {
            if (show)
            {
                Utils.bringView2Front(loadingLayout);
                loadingLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                // Hide the loader with a short delay
                new Timer().schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        // The Timer runs on its own thread, so the view change is posted to the UI
                        // thread. It is skipped when the fragment no longer has an activity.
                        if (getActivity() != null)
                        {
                            getActivity().runOnUiThread(new TimerTask()
                            {
                                @Override
                                public void run()
                                {
                                    loadingLayout.setVisibility(View.GONE);

                                }
                            });
                        }
                    }
                }, 500);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Same window setup as the other dialogs: full size, centred, app animation style and a
        // transparent background.
        if (getDialog() != null)
        {
            Window window = getDialog().getWindow();
            if (window != null)
            {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                wlp.windowAnimations = R.style.BrilalorAlertDialogStyle;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                window.setAttributes(wlp);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface)
    {
        // Hides both this dialog's loader and MainActivity's, so no overlay is left behind
        // whichever way the dialog closes.
        mallLoader(false);
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).mallLoader(false);

        if (loginRegisterCompletedDelegate != null)
            loginRegisterCompletedDelegate.onLoginDialogDismiss();
        super.onDismiss(dialogInterface);
    }
}
