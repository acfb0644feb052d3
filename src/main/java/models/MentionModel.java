/*
 * A Gson-mapped user; equality and hashing use only userId, so names and avatars never count.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user that can be mentioned in a comment or the live chat. Two mentions are equal when they
 * name the same user.
 */
public class MentionModel {

    @SerializedName("UserId")
    @Expose
    public Integer userId;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("Avatar")
    @Expose
    public String avatar;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MentionModel that = (MentionModel) o;
        // Two mentions whose ids are both null are equal.
        return userId != null ? userId.equals(that.userId) : that.userId == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with the null case in equals.
        return userId != null ? userId : 0;
    }
}
