/*
 * Holds what is received for one video as Gson reads it: source and resolution URLs, metadata,
 * ratings, ads, subtitles, related entries, season data, a quiz and a poll. Some fields start with
 * defaults that Gson keeps when their key is missing, because the explicit no-arg constructor lets
 * field initializers run. A few fields carry no annotations and hold state set in code.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import models.homepage.EntityModel;

public class VideoModel {

    @Expose
    @SerializedName("Name")
    public String name;
    /**
     * Starts empty rather than null; an explicit JSON null still overwrites it.
     */
    @Expose
    @SerializedName("EntityIdEncoded")
    public String entityIdEncoded = "";
    @Expose
    @SerializedName("ShareUrl")
    public String shareUrl;
    @Expose
    @SerializedName("Bookmarked")
    public Boolean bookmarked;
    @Expose
    @SerializedName("EmbedUrl")
    public String embedUrl;
    @Expose
    @SerializedName("VideoSource")
    public String videoSource;
    @Expose
    @SerializedName("Rated")
    public Boolean rated;
    @Expose
    @SerializedName("Date")
    public String date;
    @Expose
    @SerializedName("Subtitles")
    public ArrayList<SubtitleListModel> subtitles;
    @Expose
    @SerializedName("Duration")
    public String duration;
    @Expose
    @SerializedName("Recipe")
    public vRecipeModel recipe;
    @Expose
    @SerializedName("FilmstripImage")
    public String filmstripImage;
    @Expose
    @SerializedName("EntityRating")
    public vEntityRatingModel entityRating;
    @Expose
    @SerializedName("Title")
    public String title;
    /**
     * Each QualityModel arrives with isSelected false, since Gson does not run that class's
     * constructor.
     */
    @Expose
    @SerializedName("Resolutions")
    public ArrayList<QualityModel> resolutions;
    @Expose
    @SerializedName("Related")
    public ArrayList<EntityModel> related = new ArrayList<>();
    @Expose
    @SerializedName("Disliked")
    public Boolean disliked;
    /**
     * Unlike related and the ad lists, this starts null, so a missing Categories key leaves null.
     */
    @Expose
    @SerializedName("Categories")
    public List<vCategoryModel> categories = null;
    @Expose
    @SerializedName("AdCuePoints")
    public ArrayList<Integer> adCuePoints = new ArrayList<>();
    /**
     * The Ads key is read into preRollAds; both ad lists start empty.
     */
    @Expose
    @SerializedName("Ads")
    public ArrayList<AdModel> preRollAds = new ArrayList<>();
    @Expose
    @SerializedName("Liked")
    public Boolean liked;
    @Expose
    @SerializedName("Description")
    public String description;
    @Expose
    @SerializedName("EntityCounts")
    public vEntityCountsModel entityCounts;
    @Expose
    @SerializedName("Prelive")
    public Boolean prelive;
    @Expose
    @SerializedName("AllSeasons")
    public AllSeasonsModel allSeasons;
    @Expose
    @SerializedName("SlowTV")
    public boolean isSlowTv = false;
    @Expose
    @SerializedName("WatchedSeconds")
    public int watchedSeconds;
    /**
     * Starts true, so AdMob stays enabled unless the JSON sends false.
     */
    @Expose
    @SerializedName("EnableGoogleAdMob")
    public Boolean enableGoogleAdMob = true;
    @Expose
    @SerializedName("VideoId")
    public Integer videoId;
    @Expose
    @SerializedName("JwToken")
    public String jwToken;
    /**
     * Object-typed; Gson fills such fields with a String, Double, list or map depending on the
     * JSON, so readers must check the runtime type. The same applies to
     * productPlacementDisplayTimes and allowedCountries.
     */
    @Expose
    @SerializedName("ProductPlacementFromSeconds")
    public Object productPlacementFromSeconds;
    @Expose
    @SerializedName("Quiz")
    public QuizModel quiz;
    /**
     * Defaults true, unlike the other primitive flags here, so a missing HasLiveChat still enables
     * it.
     */
    @Expose
    @SerializedName("HasLiveChat")
    public boolean hasLiveChat = true;
    @Expose
    @SerializedName("LiveVideo")
    public boolean liveVideo;
    @Expose
    @SerializedName("React")
    public Integer react;
    @Expose
    @SerializedName("ProductPlacement")
    public Boolean productPlacement;
    @Expose
    @SerializedName("AllowedCountries")
    public Object allowedCountries;
    /**
     * These three fields have no server key mapping and keep false, an empty string and 0 until
     * code sets them.
     */
    public boolean isAddedFromRelated = false;
    public String downloadVideoUrl = "";
    public int show_id = 0;
    @Expose
    @SerializedName("Status")
    public Integer status;
    @Expose
    @SerializedName("VideoExtra")
    public VideoExtraModel videoExtraModel;
    @Expose
    @SerializedName("PlaylistMode")
    public Boolean playlistMode;
    @Expose
    @SerializedName("PublishDate")
    public String publishDate;
    @Expose
    @SerializedName("EntityId")
    public Integer entityId;
    @Expose
    @SerializedName("PlaybackVideo")
    public Boolean playbackVideo;
    @Expose
    @SerializedName("HasQuiz")
    public Boolean hasQuiz;
    @Expose
    @SerializedName("ProductPlacementDisplayTimes")
    public Object productPlacementDisplayTimes;
    @Expose
    @SerializedName("Monetized")
    public Boolean monetized;
    @Expose
    @SerializedName("Content")
    public vContentModel content;
    @Expose
    @SerializedName("LiveDetails")
    public vLiveDetailsModel liveDetails;
    @Expose
    @SerializedName("ThumbnailUrl")
    public String thumbnailUrl;
    @Expose
    @SerializedName("Error")
    public VideoErrorModel error;
    /**
     * Primitive int, so a missing WatchedPercentage reads as 0, like watchedSeconds.
     */
    @Expose
    @SerializedName("WatchedPercentage")
    public int watchedPercentage;
    @Expose
    @SerializedName("Poll")
    public PollModel pollModel;

    public VideoModel() {

    }

    /**
     * Sets only title, source and thumbnail; every other field keeps its declared default.
     */
    public VideoModel(String title, String videoSource, String thumbnailUrl) {
        super();
        this.title = title;
        this.videoSource = videoSource;
        this.thumbnailUrl = thumbnailUrl;
    }
}
