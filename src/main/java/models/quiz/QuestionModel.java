/*
 * Gson-mapped quiz question keeping its id and text in private fields.
 */
package models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionModel {

    @SerializedName("Id")
    @Expose
    private Integer questionId;
    @SerializedName("Text")
    @Expose
    private String questionText;

}
