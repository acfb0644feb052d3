/*
 * Gson-mapped offer; enabled is primitive and reads false when missing, and the four texts and
 * endpoint stay null when absent.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Offer to switch to another language's service: the dialog's texts and the API endpoint to switch
 * to.
 */
public class RedirectLanguageModel {

    @SerializedName("Enabled")
    @Expose
    public boolean enabled;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("Positive")
    @Expose
    public String positive;
    @SerializedName("Negative")
    @Expose
    public String negative;
    /**
     * Used as given; nothing here checks its form.
     */
    @SerializedName("Endpoint")
    @Expose
    public String endpoint;
}
