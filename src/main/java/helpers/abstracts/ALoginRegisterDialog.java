/*
 * DialogFragment that answers the user, premium-check, registration-state and single-sign-on
 * callbacks with empty bodies. Unlike most of its siblings it is not abstract, so it can be
 * created directly, and every result it then receives is dropped.
 */
package helpers.abstracts;

import androidx.fragment.app.DialogFragment;

import api.ApiInterface;

import com.google.gson.JsonObject;

import helpers.IHelper;

import models.ActionResponseModel;
import models.AuthModel;
import models.Localizations;
import models.RegisterResponseModel;
import models.ResponseModel;
import models.account.UserProfileModel;

/**
 * Being concrete, it must define every abstract method of the four interfaces, so the compiler
 * rejects it if any listener method is left undefined.
 */
public class ALoginRegisterDialog extends DialogFragment implements ApiInterface.UserDelegate, ApiInterface.CheckIsPremium, IHelper.RegisterStateDelegate, ApiInterface.SSODelegate {

    @Override
    public void onCheckForPremiumCompleted(boolean isSuccess, JsonObject responseObject, String errorMessage) {

    }

    @Override
    public void onLocalizationCompleted(boolean isSuccess, Localizations data, String errorMessage) {

    }

    @Override
    public void onLoginCompleted(boolean isSuccess, AuthModel authModel, String message) {

    }

    @Override
    public void onLogoutCompleted(boolean isSuccess, AuthModel clickedItem, String errorMessage) {

    }

    @Override
    public void onNotificationDeleteCompleted(boolean isSuccess, ResponseModel data, String errorMessage) {

    }

    @Override
    public void onProfileCompleted(boolean isSuccess, UserProfileModel userProfileModel, String message) {

    }

    /**
     * There are two onRegisterCompleted overloads: this one passes the email and a message string,
     * and the later one passes a RegisterResponseModel. Java picks between them by argument types,
     * so a subclass handling registration may need to override both.
     */
    @Override
    public void onRegisterCompleted(boolean isSuccess, String email, String message) {

    }

    @Override
    public void onResetPasswordCompleted(boolean isSuccess, ActionResponseModel responseModel, String errorMessage) {

    }

    @Override
    public void onSSOTokenCompleted(boolean isSuccess, AuthModel authModel, String errorMessage) {

    }

    @Override
    public void onRegisterCompleted(boolean isSuccess, RegisterResponseModel data, String errorMessage) {

    }
}
