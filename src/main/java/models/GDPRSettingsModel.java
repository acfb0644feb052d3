/*
 * A Gson-mapped setting; id is boxed and may be null, while a missing Enabled reads as false.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One privacy setting of the user. Key names its kind (Consts.PERSONALISATION,
 * Consts.REMARKETING_COOKIES); posting the setting's id switches it.
 */
public class GDPRSettingsModel {

    @SerializedName("Id")
    @Expose
    public Integer id;
    @SerializedName("Key")
    @Expose
    public String key;
    @SerializedName("Enabled")
    @Expose
    public boolean enabled;
}
