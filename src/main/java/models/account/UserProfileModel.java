/*
 * Gson target for a user profile response. The top-level object maps the profile, a notification
 * summary, an unread count, three section objects and the downloaded videos. Each nested class is
 * a non-static inner class matching one JSON sub-object, and callers read its public fields
 * directly. SubscribedChannels, SubscribedShows and WatchLater share the same keys but declare
 * some of them with different Java types, so the same key can yield a typed value in one class and
 * a generic Gson structure in another.
 */
package models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.ProfileModel;
import models.homepage.EntityModel;
import models.homepage.SectionModel;

public class UserProfileModel {
    @SerializedName("Profile")
    @Expose
    public ProfileModel profile;

    @SerializedName("Notifications")
    @Expose
    public Notifications notifications;

    /**
     * This is a separate key from Notifications.unreadNotifications; each is filled from its own
     * place in the JSON, and nothing keeps the two in step.
     */
    @SerializedName("UnreadNotifications")
    @Expose
    public Integer unreadNotifications;

    @SerializedName("SubscribedChannels")
    @Expose
    public SubscribedChannels subscribedChannels;

    @SerializedName("SubscribedShows")
    @Expose
    public SubscribedShows subscribedShows;

    @SerializedName("WatchLater")
    @Expose
    public WatchLater watchLater;

    @SerializedName("DownloadedVideos")
    @Expose
    public SectionModel downloadedVideos;


    public class SubscribedChannels{

        @SerializedName("Id")
        @Expose
        public Integer id;

        /**
         * Here Sections binds to SectionModel, while the same key is Object in the other two
         * section classes.
         */
        @SerializedName("Sections")
        @Expose
        public SectionModel sections;

        @SerializedName("SectionTitle")
        @Expose
        public String sectionTitle;

        @SerializedName("CardType")
        @Expose
        public String cardType;

        @SerializedName("EntitiesPerPage")
        @Expose
        public Integer entitiesPerPage;

        @SerializedName("TotalEntities")
        @Expose
        public Integer totalEntities;

        @SerializedName("IsSortable")
        @Expose
        public Boolean isSortable;

        @SerializedName("IsChangableSection")
        @Expose
        public Boolean isChangableSection;

        @SerializedName("HasSectionPage")
        @Expose
        public Boolean hasSectionPage;

        @SerializedName("ErrorMessage")
        @Expose
        public String errorMessage;

        /**
         * Declared as Object, so Gson fills it with whatever generic structure the JSON holds
         * (maps, lists, strings, numbers or booleans), and readers must check its type and cast
         * it.
         */
        @SerializedName("SortOptions")
        @Expose
        public Object sortOptions;

        /**
         * Starts as an empty list, so an instance created through its constructor has a usable
         * list before any data is assigned.
         */
        @SerializedName("Entities")
        @Expose
        public ArrayList<EntityModel> entities = new ArrayList<>();

    }

    public class SubscribedShows{

        @SerializedName("Id")
        @Expose
        public Integer id;

        @SerializedName("Sections")
        @Expose
        public Object sections;

        /**
         * Typed Object here, although SubscribedChannels and WatchLater read the same key as
         * String.
         */
        @SerializedName("SectionTitle")
        @Expose
        public Object sectionTitle;

        @SerializedName("CardType")
        @Expose
        public String cardType;

        @SerializedName("EntitiesPerPage")
        @Expose
        public Integer entitiesPerPage;

        @SerializedName("TotalEntities")
        @Expose
        public Integer totalEntities;

        @SerializedName("IsSortable")
        @Expose
        public Boolean isSortable;

        @SerializedName("IsChangableSection")
        @Expose
        public Boolean isChangableSection;

        @SerializedName("HasSectionPage")
        @Expose
        public Boolean hasSectionPage;

        @SerializedName("ErrorMessage")
        @Expose
        public String errorMessage;

        @SerializedName("SortOptions")
        @Expose
        public Object sortOptions;

        @SerializedName("Entities")
        @Expose
        public ArrayList<EntityModel> entities = new ArrayList<>();

    }

    public class WatchLater{

        @SerializedName("Id")
        @Expose
        public Integer id;

        @SerializedName("Sections")
        @Expose
        public Object sections;

        @SerializedName("SectionTitle")
        @Expose
        public String sectionTitle;

        @SerializedName("CardType")
        @Expose
        public String cardType;

        @SerializedName("EntitiesPerPage")
        @Expose
        public Integer entitiesPerPage;

        @SerializedName("TotalEntities")
        @Expose
        public Integer totalEntities;

        @SerializedName("IsSortable")
        @Expose
        public Boolean isSortable;

        @SerializedName("IsChangableSection")
        @Expose
        public Boolean isChangableSection;

        @SerializedName("HasSectionPage")
        @Expose
        public Boolean hasSectionPage;

        /**
         * Object here, unlike the String errorMessage in the other two section classes.
         */
        @SerializedName("ErrorMessage")
        @Expose
        public Object errorMessage;

        @SerializedName("SortOptions")
        @Expose
        public Object sortOptions;

        @SerializedName("Entities")
        @Expose
        public ArrayList<EntityModel> entities = new ArrayList<>();

    }


    public class Notifications {

        @SerializedName("UnreadNotifications")
        @Expose
        public Integer unreadNotifications;

        @SerializedName("NotificationCount")
        @Expose
        public Integer notificationCount;

        /**
         * Holds the notification items, each mapped by NotificationItemModel; notificationCount
         * and unreadNotifications are read from sibling keys and are not computed from this list.
         */
        @SerializedName("Notifications")
        @Expose
        public ArrayList<NotificationItemModel> notifications = new ArrayList<>();

    }


}
