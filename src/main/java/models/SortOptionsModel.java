/*
 * Gson-mapped option; sortId is boxed, so it is null when the server omits it.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sort order a section offers: its title and the id sent back when it is chosen.
 */
public class SortOptionsModel {

    @SerializedName("SortId")
    @Expose
    public Integer sortId;
    @SerializedName("SortTitle")
    @Expose
    public String sortTitle;
}
