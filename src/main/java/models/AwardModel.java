/*
 * Award entry with an id, a level id, a status and a gender that is set only from code.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AwardModel {

    @Expose
    @SerializedName("Id")
    public Integer id;

    @Expose
    @SerializedName("AwardLevelId")
    public Integer awardLevelId;

    @Expose
    @SerializedName("Status")
    public int awardStatus;

    public String gender;

    /**
     * Leaves id and gender null.
     */
    public AwardModel(Integer awardLevelId, int awardStatus) {
        this.awardLevelId = awardLevelId;
        this.awardStatus = awardStatus;
    }

    /**
     * The gender argument is stored in the gender field by this constructor.
     */
    public AwardModel(Integer id, int awardStatus, String gender) {
        // awardLevelId stays null on this path, so the two constructors fill different ids.
        this.id = id;
        this.awardStatus = awardStatus;
        this.gender = gender;
    }
}
