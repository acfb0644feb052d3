/*
 * One language option: id, name, API and token endpoints, and a selected flag set only from code.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageSwitchModel {

    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("ApiEndpoint")
    @Expose
    public String languageApiUrl;

    /**
     * Only filled from JSON; the constructor below leaves it null.
     */
    @SerializedName("TokenEndpoint")
    @Expose
    public String tokenEndpoint;
    /**
     * Has no JSON annotation; it tracks the chosen option on the client.
     */
    public boolean isSelected;

    /**
     * Builds an option with no token endpoint.
     */
    public LanguageSwitchModel(String langaguageId, String langaguageName, String languageApiUrl, boolean isSelected) {
        this.id = langaguageId;
        this.name = langaguageName;
        this.languageApiUrl = languageApiUrl;
        this.isSelected = isSelected;
    }

}
