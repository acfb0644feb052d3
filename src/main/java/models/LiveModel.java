/*
 * Live page payload holding only a list of sections.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.homepage.SectionModel;

public class LiveModel {

    @SerializedName("Sections")
    @Expose
    public ArrayList<SectionModel> sections;
}
