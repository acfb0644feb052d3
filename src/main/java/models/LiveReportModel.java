/*
 * Gson keeps all three fields as strings; the date is not parsed here, so a caller must parse it
 * itself.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One live report entry. InsertDate reads as yyyy-MM-dd'T'HH:mm:ss.SSS; the message is HTML.
 */
public class LiveReportModel {

    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("InsertDate")
    @Expose
    public String insertDate;
    @SerializedName("InsertSource")
    @Expose
    public String insertSource;
}
