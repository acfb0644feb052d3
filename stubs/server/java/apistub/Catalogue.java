// Stand-in for the app's backend, which can't be had: the read-only catalogue of the API stand-in
// (videos, live streams, shows, seasons, channels, categories, home and settings data, the quiz),
// loaded from the JSON files in stubs/server/data/apistub/ on the class path.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The catalogue the stand-in serves. Entity ids share one space (videos 1xx, shows 2xx,
 * channels 3xx, categories 4xx), as the app's Like and Subscribe calls take any entity id.
 */
final class Catalogue {

    static final class Video {
        int id, entityId, channelId, showId, seasonId, categoryId, order, durationSeconds, likes, dislikes;
        long views;
        String slug, title, description, publishDate, tags, alertMessage;
        /** null for a video on demand, else "live", "upcoming" or "playback". */
        String live;
        boolean monetized, hasLiveChat, allowOnlineReporting, permanentLive, slowTv;
        Integer quizId;
        List<Integer> qualities = new ArrayList<>();
        /** Seconds at which a monetized video asks for an ad. */
        List<Integer> adCuePoints = new ArrayList<>();
        List<Caption> captions = new ArrayList<>();
        Poll poll;
    }

    static final class Caption {
        int id;
        String label, language;
        List<Cue> cues = new ArrayList<>();
    }

    static final class Cue {
        int start, end;
        List<String> lines;
    }

    static final class Poll {
        int id, status;
        String title, question, headerMessage;
        boolean displayResults, triggerVoting;
        List<Option> options = new ArrayList<>();
    }

    static final class Option {
        int id, votes;
        String text;
    }

    static final class Show {
        int id, entityId, channelId, categoryId, trailerVideoId;
        String slug, title, shortDescription, description, tags;
        List<Season> seasons = new ArrayList<>();
    }

    static final class Season {
        int id;
        String name;
    }

    static final class Channel {
        int id, entityId, subscribers;
        String slug, title, description;
    }

    static final class Category {
        int id, entityId;
        String slug, title, description;
        boolean major;
    }

    static final class HomeSection {
        int id, perPage = 18;
        String title, cardType, source;
    }

    static final class SortOption {
        int id;
        String title;
    }

    static final class Quiz {
        int id, videoId, status, registrationDuration;
        String title, publishDate;
        boolean enableMobile;
        List<JsonObject> prizes = new ArrayList<>();
        List<JsonObject> questions = new ArrayList<>();
    }

    private static final class VideosFile { List<Video> videos; }

    private static final class CatalogueFile { List<Show> shows; List<Channel> channels; List<Category> categories; }

    private static final class HomeFile {
        String shareHost;
        List<Integer> hero;
        List<HomeSection> sections, liveSections;
        List<SortOption> sortOptions;
        int legalVideoId, gdprVideoId;
    }

    private static final class QuizFile { List<Quiz> quizzes; }

    final List<Video> videos;
    final List<Show> shows;
    final List<Channel> channels;
    final List<Category> categories;
    final List<Quiz> quizzes;
    final List<HomeSection> homeSections, liveSections;
    final List<SortOption> sortOptions;
    final List<Integer> hero;
    final String shareHost;
    final int legalVideoId, gdprVideoId;
    /** home.json as it is, for the parts served nearly unchanged (configs, settings, legal ...). */
    final JsonObject home;
    final JsonObject localizations, languages;

    Catalogue() {
        VideosFile v = read("videos.json", VideosFile.class);
        CatalogueFile c = read("catalogue.json", CatalogueFile.class);
        HomeFile h = read("home.json", HomeFile.class);
        videos = v.videos;
        shows = c.shows;
        channels = c.channels;
        categories = c.categories;
        quizzes = read("quiz.json", QuizFile.class).quizzes;
        homeSections = h.sections;
        liveSections = h.liveSections;
        sortOptions = h.sortOptions;
        hero = h.hero;
        shareHost = h.shareHost;
        legalVideoId = h.legalVideoId;
        gdprVideoId = h.gdprVideoId;
        home = read("home.json", JsonObject.class);
        localizations = read("localizations.json", JsonObject.class);
        localizations.remove("_about");
        languages = read("languages.json", JsonObject.class);
        languages.remove("_about");
    }

    static <T> T read(String name, Class<T> type) {
        try (InputStream in = Catalogue.class.getResourceAsStream("/apistub/" + name)) {
            if (in == null) throw new IllegalStateException("missing data file /apistub/" + name);
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /* Look-ups: by id or entity id (the app sends either for a video), null when unknown. */

    Video video(int idOrEntityId) {
        // All entity ids are checked before any plain id, so a number that is one video's entity
        // id and another video's id finds the first video.
        for (Video v : videos) if (v.entityId == idOrEntityId) return v;
        for (Video v : videos) if (v.id == idOrEntityId) return v;
        return null;
    }

    Show show(int entityId) {
        return shows.stream().filter(s -> s.entityId == entityId || s.id == entityId).findFirst().orElse(null);
    }

    Channel channel(int entityId) {
        return channels.stream().filter(c -> c.entityId == entityId || c.id == entityId).findFirst().orElse(null);
    }

    Category category(int entityId) {
        return categories.stream().filter(c -> c.entityId == entityId || c.id == entityId).findFirst().orElse(null);
    }

    Quiz quiz(Integer id) {
        return id == null ? null : quizzes.stream().filter(q -> q.id == id).findFirst().orElse(null);
    }

    Show showOfSeason(int seasonId) {
        for (Show s : shows) for (Season season : s.seasons) if (season.id == seasonId) return s;
        return null;
    }

    Poll pollById(int pollId) {
        return videos.stream().map(v -> v.poll).filter(p -> p != null && p.id == pollId).findFirst().orElse(null);
    }

    /** Videos on demand, that is everything but live and upcoming streams. */
    Stream<Video> vod() {
        return videos.stream().filter(v -> v.live == null || v.live.equals("playback"));
    }

    List<Video> episodes(int seasonId) {
        return videos.stream().filter(v -> v.seasonId == seasonId)
                .sorted(Comparator.comparingInt(v -> v.order)).collect(Collectors.toList());
    }

    List<Video> liveVideos(String state) {
        return videos.stream().filter(v -> state.equals(v.live)).collect(Collectors.toList());
    }

    static boolean matches(String text, String query) {
        // A blank or empty query matches every non-null text, because contains of an empty string
        // is true.
        return text != null && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT).trim());
    }

    String channelTitle(int entityId) {
        Channel c = channel(entityId);
        return c == null ? "" : c.title;
    }

    String showTitle(int entityId) {
        Show s = show(entityId);
        return s == null ? null : s.title;
    }

    String categoryTitle(int entityId) {
        Category c = category(entityId);
        return c == null ? "" : c.title;
    }
}
