/*
 * Base AppCompatActivity for a launch screen that receives login, logout, localization, profile
 * and notification-delete results. All of them are ignored until a subclass overrides them.
 */
package helpers.abstracts;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiInterface;

import models.AuthModel;
import models.Localizations;
import models.ResponseModel;
import models.account.UserProfileModel;

public abstract class SplashScreenExtension extends AppCompatActivity implements ApiInterface.UserDelegate, ApiInterface.LoginDelegate {

    /**
     * This untyped Object overload sits beside the AuthModel overload below, and a call reaches
     * whichever one its compile-time argument types select. A subclass that handles login may
     * therefore need to override both.
     */
    @Override
    public void onLoginCompleted(boolean isSuccess, Object o, String errorMessage) {

    }

    @Override
    public void onLoginCompleted(boolean isSuccess, AuthModel authModel, String message) {

    }

    @Override
    public void onLogoutCompleted(boolean isSuccess, AuthModel clickedItem, String errorMessage) {

    }

    @Override
    public void onLocalizationCompleted(boolean isSuccess, Localizations data, String errorMessage) {

    }

    @Override
    public void onProfileCompleted(boolean isSuccess, UserProfileModel userProfileModel, String message) {

    }

    @Override
    public void onNotificationDeleteCompleted(boolean isSuccess, ResponseModel data, String errorMessage) {

    }
}
