/*
 * Holds the chosen gender for data binding; it starts at OTHER, and each call to the setter
 * notifies bound views.
 */
package models;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import helpers.enums.GenderEnum;

public class ChangeGenderModel extends BaseObservable {
    private GenderEnum selectedGender = GenderEnum.OTHER;
    @Bindable
    public GenderEnum getSelectedGender() {
        return selectedGender;
    }
    public void setSelectedGender(GenderEnum selectedGender) {
        this.selectedGender = selectedGender;
        // Without this call, bound views would keep showing the old gender.
        notifyPropertyChanged(38);
    }
}
