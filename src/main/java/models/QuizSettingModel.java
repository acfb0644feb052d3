/*
 * Settings object read from the Setting key of QuizModel, holding flags, a duration and audit
 * fields.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizSettingModel {

    @Expose
    @SerializedName("ShowPublishDate")
    public boolean showPublishDate;
    /**
     * Primitive int, so a missing RegistrationDuration reads as 0.
     */
    @Expose
    @SerializedName("RegistrationDuration")
    public int registrationDuration;
    /**
     * InsertDate and Id keep capitalized Java names, unlike the other fields, so code must refer
     * to them by these exact names.
     */
    @Expose
    @SerializedName("InsertDate")
    public String InsertDate;
    @Expose
    @SerializedName("Id")
    public int Id;
    @Expose
    @SerializedName("InsertedBy")
    public int insertedBy;
    @Expose
    @SerializedName("UpdateDate")
    public String updateDate;
    @Expose
    @SerializedName("Deleted")
    public boolean deleted;
    @Expose
    @SerializedName("UpdatedBy")
    public int updatedBy;
}
