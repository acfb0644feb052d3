/*
 * A plain mutable holder whose five fields are all set through one constructor; unlike the models
 * read from the server, it has no JSON annotations.
 */
package models;

/**
 * One entry of the player's captions list, built on the client from the video's subtitles (the
 * first entry turns subtitles off). The list is kept as JSON in the player settings.
 */
public class CaptionsModel {

    public int id;
    public String caption;
    /**
     * The class does nothing to keep a single entry selected.
     */
    public boolean isSelected;
    /**
     * The subtitle language, or "off" for the entry that turns subtitles off.
     */
    public String shortCaption;
    public String jsonUrl;

    public CaptionsModel(int id, String caption, boolean isSelected, String shortCaption, String jsonUrl) {
        this.id = id;
        this.caption = caption;
        this.isSelected = isSelected;
        this.shortCaption = shortCaption;
        this.jsonUrl = jsonUrl;
    }
}
