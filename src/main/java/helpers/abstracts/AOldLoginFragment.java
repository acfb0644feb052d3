/*
 * Concrete Fragment that implements the user and premium-check listeners with empty bodies, so it
 * can be instantiated and registered as a listener that ignores every result.
 */
package helpers.abstracts;

import androidx.fragment.app.Fragment;

import api.ApiInterface;

import com.google.gson.JsonObject;

import models.AuthModel;
import models.Localizations;
import models.ResponseModel;
import models.account.UserProfileModel;

public class AOldLoginFragment extends Fragment implements ApiInterface.UserDelegate, ApiInterface.CheckIsPremium {
    /**
     * The premium check delivers a raw Gson JsonObject rather than a model class, so an override
     * has to read its fields by name.
     */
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
}
