/*
 * Describes one home-page section as returned by the endpoint, with Gson filling the annotated
 * fields. It carries the section's title, card type, the entities it shows, paging counts, sort
 * options and nested section items.
 */
package models.homepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.SectionItemModel;
import models.SortOptionsModel;

public class SectionModel {

    @SerializedName("Id")
    @Expose
    public Integer id;
    @SerializedName("SectionTitle")
    @Expose
    public String sectionTitle;
    @SerializedName("CardType")
    @Expose
    public String cardType;
    @SerializedName("IsSortable")
    @Expose
    public Boolean isSortable;
    @SerializedName("SectionEntityType")
    @Expose
    public Integer sectionEntityType;
    @SerializedName("IsChangableSection")
    @Expose
    public Boolean isChangableSection;
    @SerializedName("HasSectionPage")
    @Expose
    public Boolean hasSectionPage;
    /**
     * These are the cards the section renders; AuthorsSection reads this list directly when it is
     * built from a SectionModel.
     */
    @SerializedName("Entities")
    @Expose
    public ArrayList<EntityModel> entities;
    @SerializedName("EntitiesPerPage")
    @Expose
    public Integer entitiesPerPage;
    @SerializedName("TotalEntities")
    @Expose
    public Integer totalEntities;
    @SerializedName("SortOptions")
    @Expose
    public ArrayList<SortOptionsModel> sortOptions;
    @SerializedName("Sections")
    @Expose
    public ArrayList<SectionItemModel> sections;
    @SerializedName("ErrorMessage")
    @Expose
    public String errorMessage;

    /**
     * Builds a section locally with only id, title, card type and entities; every other field
     * stays null.
     */
    public SectionModel(Integer id, String sectionTitle, String cardType, ArrayList<EntityModel> entities) {
        this.id = id;
        this.sectionTitle = sectionTitle;
        this.cardType = cardType;
        this.entities = entities;
    }

    public SectionModel() {
    }
}
