/*
 * Gives an androidx Fragment empty bodies for the account-related callbacks shown, covering
 * request state, user results, section-title events and landing clicks. A concrete account screen
 * can then be passed wherever any of these listener types is expected and override only the events
 * it reacts to. Any callback it leaves alone is silently ignored.
 */
package helpers.abstracts;

import android.view.View;

import androidx.fragment.app.Fragment;

import api.ApiInterface;

import helpers.IHelper;
import helpers.enums.AccountLandingEnum;

import models.AuthModel;
import models.Localizations;
import models.ResponseModel;
import models.account.UserProfileModel;

/**
 * Declared abstract, so it is only ever instantiated as a subclass, and Fragment's lifecycle is
 * inherited unchanged.
 */
public abstract class AAccountFragment extends Fragment implements IHelper.RequestStateDelegate, ApiInterface.UserDelegate, ApiInterface.SectionTitleItemDelegateWithView, IHelper.NoItemsDelegate, IHelper.LandingDelegate {

    @Override
    public void onRemoveSectionTitleAndContent(String title, String content) {

    }

    @Override
    public void onProfileCompleted(boolean isSuccess, UserProfileModel userProfileModel, String message) {

    }

    @Override
    public void onSectionTitleClicked(View clickedView, int itemPosition) {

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
    public void onRequestStarted(boolean isStarted) {

    }

    @Override
    public void onNotificationDeleteCompleted(boolean isSuccess, ResponseModel data, String errorMessage) {

    }

    /**
     * landingType is one of the four AccountLandingEnum constants; the empty body drops it.
     */
    @Override
    public void onLandingMoreClicked(AccountLandingEnum landingType) {

    }
}
