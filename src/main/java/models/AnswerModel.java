/*
 * An answer record read by Gson or built by hand; equals and hashCode use only id, so the text
 * never affects matching in lists or sets.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer of a quiz question. Two answers are equal when their ids are, so an answer built from
 * a saved id finds the full answer in a list.
 */
public class AnswerModel {

    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("Text")
    @Expose
    public String text;

    public AnswerModel(int id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals an AnswerModel.
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((AnswerModel) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
