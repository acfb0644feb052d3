/*
 * Auth token reply from JSON, together with user profile fields that have no JSON key annotations.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthModel {

    @SerializedName("access_token")
    @Expose
    public String user_accesToken;

    @SerializedName("token_type")
    @Expose
    public String user_tokenType;

    @SerializedName("expires_in")
    @Expose
    public Integer user_expiresIn;

    public String user_fullName;

    public String user_initial;

    public int user_backgroundColor;

    public String identification;

    public String user_SingleSignOn;

    @SerializedName("exists")
    public boolean exists;

}
