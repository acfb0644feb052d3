/*
 * Holds a comment author's name, profile image link and gender as Gson reads them from JSON,
 * exposed through Bindable getters so data-bound layouts can read them.
 */
package models.comments;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Author of a comment or reply.
 */
public class UserModel extends BaseObservable {

    @SerializedName("FullName")
    @Expose
    private String fullName;

    @SerializedName("ProfileImageUrl")
    @Expose
    private String profileImageUrl;

    @SerializedName("Gender")
    @Expose
    private String gender;

    /**
     * No setter here calls notifyPropertyChanged, so bound views show the values as they were
     * parsed.
     */
    @Bindable
    public String getFullName() {
        return fullName;
    }

    @Bindable
    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    @Bindable
    public String getGender() {
        return gender;
    }
}
