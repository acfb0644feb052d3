/*
 * Holds a user profile read from or written to JSON: name and contact fields, preference flags, an
 * avatar, password fields and a list of AwardModel entries.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileModel {

    @Expose
    @SerializedName("FullName")
    public String fullName;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String or
     * null; the same holds for newPassword.
     */
    @Expose
    @SerializedName("OldPassword")
    public Object oldPassword;
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("Gender")
    public String gender;
    @Expose
    @SerializedName("Birthday")
    public String birthday;
    @Expose
    @SerializedName("Email")
    public String email;
    @Expose
    @SerializedName("Surname")
    public String surname;
    @Expose
    @SerializedName("NewPassword")
    public Object newPassword;
    /**
     * Boolean wrappers, so an absent key leaves null rather than false.
     */
    @Expose
    @SerializedName("Newsletter")
    public Boolean newsletter;
    @Expose
    @SerializedName("Notification")
    public Boolean notification;
    @SerializedName("UserAvatar")
    @Expose
    public String userAvatar;
    /**
     * The JSON key UserAwards is read into a field named badges.
     */
    @SerializedName("UserAwards")
    @Expose
    public ArrayList<AwardModel> badges;
}
