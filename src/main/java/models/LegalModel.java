/*
 * Legal page with an id, a title and a list of sections of type XeeloAndLegalModel.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LegalModel {

    @SerializedName("Id")
    @Expose
    public Integer id;

    @SerializedName("Title")
    @Expose
    public String title;

    /**
     * Null when the key is missing.
     */
    @SerializedName("Sections")
    @Expose
    public ArrayList<XeeloAndLegalModel> sections;
}
