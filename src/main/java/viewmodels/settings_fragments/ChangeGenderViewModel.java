/*
 * Holds the user's gender choice in a ChangeGenderModel. The choice starts from the locally stored
 * gender, falling back to the stored profile's gender, and the male, female and other handlers
 * replace it. changeGenderClickListener sends the choice's first letter to the server and, on
 * success, stores the returned value and shows a toast. Label getters return localized texts, or
 * "" when they are missing.
 */
package viewmodels.settings_fragments;

import activity.MainActivity;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import api.ApiRequests;

import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.GenderEnum;

import models.ChangeGenderModel;
import models.Localizations;
import models.account.UserProfileModel;

public class ChangeGenderViewModel extends BaseObservable {
    
    //region Variables
    private Context context;
    private Activity activity;
    private Localizations localizations;
    /**
     * Created eagerly, so getGenderModel is non-null even when initGender returns early.
     */
    private ChangeGenderModel changeGenderModel = new ChangeGenderModel();
    //endregion Variables
    
    //region Initializers
    public ChangeGenderViewModel(Context context, Activity activity, Localizations localizations) {
        this.context = context;
        this.activity = activity;
        this.localizations = localizations;
        loadGenderData();
    }

    private void loadGenderData(){
        // The gender is set before the relay callback is registered.
        initGender();
        // Registered on itself, so every change it hears is its own, and renotifying that would
        // recurse; only a change from another sender is passed on.
        addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender != ChangeGenderViewModel.this) {
                    notifyPropertyChanged(propertyId);
                }
            }
        });
    }
    
    private void initGender(){
        // Without a context nothing can be read, so the choice defaults to OTHER.
        if (null == context) {
            changeGenderModel.setSelectedGender(GenderEnum.OTHER);
            return;
        }

        UserProfileModel userDetails = new StorageUtil(context).loadUserDetails();
        // A non-empty stored gender takes precedence; the profile's gender is used only when it is
        // null or empty.
        String gender = new StorageUtil(context).loadGender();
        if (null == gender || gender.isEmpty()) {
            gender = userDetails != null && userDetails.profile != null && userDetails.profile.gender != null && userDetails.profile.gender.length() > 0  ? userDetails.profile.gender : "";
        }
        // Compares in lowercase, so "M" and "m" both give MALE; "" or any other value gives OTHER.
        switch (gender.toLowerCase()) {
            case "m":
                changeGenderModel.setSelectedGender(GenderEnum.MALE);
                break;
            case "f":
                changeGenderModel.setSelectedGender(GenderEnum.FEMALE);
                break;
            default:
                changeGenderModel.setSelectedGender(GenderEnum.OTHER);
        }
    }
    //endregion Initializers
    
    //region Getters / Setters
    public ChangeGenderModel getGenderModel() {
        return changeGenderModel;
    }

    /**
     * Reached only through the click listeners; it changes the model without notifying from here.
     */
    private void setSelectedGender(GenderEnum selectedGender) {
        changeGenderModel.setSelectedGender(selectedGender);
    }
    //endregion Getters / Setters

    //region setTexts
    public String getTitleText(){
        return null==localizations || null==localizations.appSex ? "" : localizations.appSex;
    }

    public String getMaleText(){
        return null==localizations || null==localizations.appMale ? "" : localizations.appMale;
    }

    public String getFemaleText(){
        return null==localizations || null==localizations.appFemale ? "" : localizations.appFemale;
    }

    public String getDoNotWantToSayText(){
        return null==localizations || null==localizations.appOther ? "" : localizations.appOther;
    }

    public String getSaveGenderText(){
        return null==localizations || null==localizations.appSave ? "" : localizations.appSave;
    }
    //endregion setTexts

    //region onClick Listeners
    public void maleClickListener(){
        setSelectedGender(GenderEnum.MALE);
    }

    public void femaleClickListener(){
        setSelectedGender(GenderEnum.FEMALE);
    }

    public void otherClickListener(){
        setSelectedGender(GenderEnum.OTHER);
    }

    public void changeGenderClickListener(){
        // Saving is a no-op unless there is a context and the activity is a MainActivity, because
        // the loader calls cast to it.
        if(null == context || null == activity || !(activity instanceof MainActivity)){
            return;
        }
        ((MainActivity) activity).mallLoader(true);
        // Only the first character of the selected gender's lowercased toString is sent; for
        // example, a value printing as MALE sends 'm'.
        new ApiRequests().changeGender(context, ChangeGenderViewModel.this.getGenderModel().getSelectedGender().toString().toLowerCase().charAt(0),
                (success, actionResponseModel, enumResult, message) -> {
            // The toast and local save need both the callback's success flag and a true success
            // field in the response. The loader is switched off in every case.
            if(success && null!=actionResponseModel && null!=actionResponseModel.success && actionResponseModel.success){
                Utils.toastMsgLong(activity, Utils.localizations.appGenderChangedSuccessfully);
                // Stores the string form of the gender the server returned, not the one selected
                // here.
                new StorageUtil(context).storeGender(enumResult.toString());
            }
            ((MainActivity)activity).mallLoader(false);
        });
    }
    //endregion onClick Listeners
}
