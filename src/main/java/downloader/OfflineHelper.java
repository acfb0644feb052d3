/*
 * Stores the saved videos as one Gson JSON array under a single key in private shared preferences.
 * Every public method reads and parses the whole list, changes it, and writes it back whole. The
 * methods are synchronized on the class, so in-process read-modify-write steps do not interleave.
 * Entries are found by entityId for lookups and by offline_url for removal.
 */
package downloader;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import activity.MallTVApplication;
import models.homepage.EntityModel;

/**
 * The list of saved videos: each finished download's entity, kept in the app's preferences in the
 * order the downloads finished. A video is in the list at most once.
 */
public class OfflineHelper {
    private static final String PREFERENCES = "offline_downloads";
    private static final String DOWNLOADS = "downloads";

    /**
     * Saves the entity as downloaded, marked saved offline, in place of an earlier entry of the same
     * video.
     */
    public static synchronized void addOfflineDownload(EntityModel entity) {
        // A null entity is ignored and the stored list is left unchanged.
        if (entity == null) return;
        ArrayList<EntityModel> downloads = getOfflineDownloads();
        // Only entries with a non-null entityId can match, so an entity without an id is never
        // replaced, only added.
        downloads.removeIf(saved -> saved.entityId != null && saved.entityId.equals(entity.entityId));
        entity.isSavedOffline = true;
        // Appended at the end, so re-saving a video moves it to the newest position.
        downloads.add(entity);
        store(downloads);
    }

    public static synchronized boolean existsDownloads(Integer entityId) {
        return getHlsById(entityId) != null;
    }

    /**
     * The address the video was downloaded from, which also names the download; null when the
     * video is not saved.
     */
    public static synchronized String getHlsById(Integer entityId) {
        // A null id never matches and returns null.
        if (entityId == null) return null;
        for (EntityModel saved : getOfflineDownloads()) {
            // Returns the first entry with that id.
            if (entityId.equals(saved.entityId)) return saved.offline_url;
        }
        return null;
    }

    /**
     * Forgets the saved video downloaded from the given address.
     */
    public static synchronized void removeOfflineDownload(String path) {
        if (path == null) return;
        ArrayList<EntityModel> downloads = getOfflineDownloads();
        // Writes only when something was removed, so an unknown address costs no write.
        if (downloads.removeIf(saved -> path.equals(saved.offline_url))) store(downloads);
    }

    /**
     * The saved videos, oldest first.
     */
    public static synchronized ArrayList<EntityModel> getOfflineDownloads() {
        String json = preferences().getString(DOWNLOADS, null);
        // A missing key, or JSON that parses to null, both give an empty list. Every call returns
        // a new mutable list, so callers may change it freely.
        ArrayList<EntityModel> downloads = json == null ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<EntityModel>>() {
        }.getType());
        return downloads != null ? downloads : new ArrayList<>();
    }

    private static void store(ArrayList<EntityModel> downloads) {
        // apply writes in the background, but later reads in this process see the new value at
        // once.
        preferences().edit().putString(DOWNLOADS, new Gson().toJson(downloads)).apply();
    }

    private static SharedPreferences preferences() {
        return MallTVApplication.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
