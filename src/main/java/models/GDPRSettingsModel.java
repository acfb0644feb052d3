package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One privacy setting of the user. The settings come grouped by their kind (Consts.PERSONALISATION,
 * Consts.REMARKETING_COOKIES); posting a setting's id switches it.
 */
public class GDPRSettingsModel {

    @SerializedName("Id")
    @Expose
    public Integer id;
    @SerializedName("Enabled")
    @Expose
    public boolean enabled;
}
