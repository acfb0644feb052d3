/*
 * Describes one prize entry read from JSON; QuizModel holds a list of these.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrizeModel {

    /**
     * Typed as String, so Gson stores a numeric DisplayOrder as its text form.
     */
    @SerializedName("DisplayOrder")
    @Expose
    public String displayOrder;

    @SerializedName("ImageUrl")
    @Expose
    public String imageUrl;

    @SerializedName("Title")
    @Expose
    public String title;

    @SerializedName("RedirectUrl")
    @Expose
    public String redirectUrl;

}
