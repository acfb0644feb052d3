/*
 * Bindable flag for whether the password eye icon shows, which is false until it is set.
 */
package models;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ChangePassModel extends BaseObservable{

    private boolean showPasswordEye;

    @Bindable
    public boolean isShowPasswordEye() {

        return showPasswordEye;
    }

    public void setShowPasswordEye(boolean showPasswordEye) {
        this.showPasswordEye = showPasswordEye;
        // Tells data binding observers that the flag changed so that bound views refresh.
        notifyPropertyChanged(40);
    }

}
