// Stand-in for the app's backend, which can't be had: the endpoints of api/ApiFunctions, each
// computed from the catalogue, the store and what the request sent, in the JSON shapes of the
// app's Gson models (models/**). Comment changes are told to the SignalR stand-in's commentHub, as
// the backend pushes them to the video's viewers.
package apistub;

import apistub.ApiServer.Failure;
import apistub.ApiServer.Req;
import apistub.ApiServer.Res;
import apistub.Catalogue.Category;
import apistub.Catalogue.Channel;
import apistub.Catalogue.HomeSection;
import apistub.Catalogue.Poll;
import apistub.Catalogue.Season;
import apistub.Catalogue.Show;
import apistub.Catalogue.Video;
import apistub.Store.Comment;
import apistub.Store.Notification;
import apistub.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import microsoft.aspnet.signalr.client.hubs.InProcessHubs;

/** Endpoint logic and the JSON of each model. */
final class Api {

    /** Page size of shows, seasons, channels, categories and live rows (the app assumes 18). */
    static final int PAGE = 18;
    /** Search answers pages this small so that the few videos of the data still fill more than one. */
    static final int COMMENTS_PAGE = 10, NOTIFICATIONS_PAGE = 10, SEARCH_PAGE = 2;
    static final int VIDEO = 8, SHOW = 7, CHANNEL = 2, CATEGORY = 1, TRAILER = 12;

    private final Catalogue cat;
    private final Store store;
    private final String base;
    private final Random random = new Random();

    Api(Catalogue cat, Store store, String base) {
        this.cat = cat;
        this.store = store;
        this.base = base;
    }

    void register(ApiServer s) {
        s.route("POST", "token", this::token);
        s.route("GET", "ApplicationVersion/*", this::update);
        s.route("GET", "Localizations", r -> cat.localizations);
        s.route("GET", "Language", this::languages);
        s.route("GET", "home", this::home);
        s.route("GET", "section", this::section);
        s.route("GET", "Live", this::live);
        s.route("GET", "Live/Live/*", r -> liveRow("live", r.arg(0), r.user));
        s.route("GET", "Live/Playback/*", r -> liveRow("playback", r.arg(0), r.user));
        s.route("GET", "Live/Section/*/*", this::liveSection);
        s.route("GET", "Video", this::video);
        s.route("GET", "SeasonPlaylist", this::seasonPlaylist);
        s.route("GET", "Series", this::series);
        s.route("GET", "Serie", this::serie);
        s.route("GET", "Season", this::season);
        s.route("GET", "Channel", this::channel);
        s.route("GET", "Category", this::category);
        s.route("GET", "Search/autocomplete/*", this::autocomplete);
        s.route("GET", "Search/*", this::search);
        s.route("GET", "Search/Videos/*", this::searchVideos);
        s.route("POST", "View", this::view);
        s.route("POST", "Like", r -> rate(r, true, true));
        s.route("DELETE", "Like", r -> rate(r, true, false));
        s.route("POST", "Dislike", r -> rate(r, false, true));
        s.route("DELETE", "Dislike", r -> rate(r, false, false));
        s.route("POST", "Subscribe", r -> subscribe(r, true));
        s.route("DELETE", "Subscribe", r -> subscribe(r, false));
        s.route("POST", "Bookmark", r -> bookmark(r, true));
        s.route("DELETE", "Bookmark", r -> bookmark(r, false));
        s.route("GET", "Comments", this::comments);
        s.route("GET", "TopComments", this::topComments);
        s.route("GET", "Replies", this::replies);
        s.route("POST", "Comment", r -> addComment(r, false));
        s.route("POST", "Reply", r -> addComment(r, true));
        s.route("DELETE", "Comment", r -> deleteComment(r, "CommentId"));
        s.route("DELETE", "Reply", r -> deleteComment(r, "ReplyId"));
        s.route("POST", "Register", this::register);
        s.route("POST", "api/LlogariaApi", this::registerSso);
        s.route("POST", "api/LlogariaApi/ResetPassword", this::resetPassword);
        s.route("GET", "Profile", r -> profile(r.requireUser()));
        s.route("POST", "Profile", this::saveProfile);
        s.route("POST", "Profile/ChangePassword", this::changePassword);
        s.route("POST", "Profile/Gender", this::changeGender);
        s.route("POST", "Profile/UploadImage", this::uploadImage);
        s.route("GET", "Profile/Legal", r -> legal());
        s.route("GET", "Profile/GDPR", this::gdpr);
        s.route("POST", "Profile/GDPR/*", this::toggleGdpr);
        s.route("GET", "Profile/Xeelo", r -> arr(objects(cat.home.getAsJsonArray("xeelo"))
                .map(x -> o("Id", x.get("id"), "Title", x.get("title"), "Description", x.get("description")))));
        s.route("POST", "Profile/Xeelo", this::privacyRequest);
        s.route("GET", "Profile/PersonalData", this::personalData);
        s.route("GET", "Profile/LegalVideo", r -> videoRef(cat.legalVideoId));
        s.route("GET", "Profile/GDPRVideo", r -> videoRef(cat.gdprVideoId));
        s.route("GET", "Notifications/*", r -> notifications(r.requireUser(), r.arg(0)));
        s.route("DELETE", "Notification", this::deleteNotifications);
        s.route("GET", "Notification/Clicked/*", this::notificationClicked);
        s.route("POST", "EnableNotifications", this::enableNotifications);
        s.route("POST", "MapDevice", this::mapDevice);
        s.route("POST", "Logout", this::logout);
        // Nobody has bought premium from the stand-in.
        s.route("GET", "IsPremium", r -> o("IsPremium", false));
        s.route("GET", "Awards", r -> arr(store.badges.stream().map(this::badge)));
        s.route("GET", "Poll", this::poll);
        s.route("POST", "Poll/SubmitPollAnswer", this::submitPoll);
        s.route("POST", "DeepLink", this::deepLink);
        s.route("POST", "Report", this::report);
        s.route("POST", "Download", this::download);
        s.route("PUT", "Download", this::downloadDone);
        s.route("DELETE", "Download", this::deleteDownload);
        s.route("POST", "Login/Code", this::newPairingCode);
        s.route("GET", "Login/Code/*", r -> pairing(pairingOf(r.args.get(0))));
        s.route("POST", "Login/Code/Enter", this::enterPairingCode);
        s.route("GET", "Rkl", this::ad);
        s.route("POST", "Rkl", this::adEvent);
        s.route("GET", "captions/*/*", this::captions);
        s.route("GET", "media/*/*", this::media);
        s.route("GET", "media/*/*/*", this::segment);
        s.route("GET", "api/media/*/*", this::media);
        s.route("GET", "img/*", r -> Res.of("image/png", Media.png(r.args.get(0))));
        s.route("GET", "avatars/*", this::avatar);
    }

    /* ---------------------------------------------------------------- JSON helpers */

    /** A JSON object of key/value pairs; values go through Gson (JsonElements stay as they are). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], ApiServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static Stream<JsonObject> objects(JsonArray a) {
        return java.util.stream.StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 0) return List.of();
        int from = (int) Math.min((long) page * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static Failure notFound(String what, Object id) {
        return new Failure(404, what + " " + id + " was not found.");
    }

    private static String required(Req r, String field) {
        String v = r.field(field);
        if (v == null || v.trim().isEmpty()) throw new Failure(400, Api.o("Message", "The " + field + " field is required.",
                "Success", false, "Response", "The " + field + " field is required."));
        return v.trim();
    }

    private static JsonObject ok(String message, Object result) {
        return o("Success", true, "Message", message, "Result", result, "Response", message);
    }

    private String img(String kind, int id) {
        return base + "img/" + kind + "-" + id + ".png";
    }

    private String share(String kind, String slug) {
        return cat.shareHost + "/" + kind + "/" + slug;
    }

    private static String date(String iso) {
        return LocalDateTime.parse(iso).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH));
    }

    private static String iso(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC).withNano(0).toString();
    }

    /** "just now", "5 minutes ago", "2 days ago": the relative dates the app shows as they are. */
    static String ago(long millis) {
        long min = Math.max(0, (System.currentTimeMillis() - millis) / 60_000);
        if (min < 1) return "just now";
        long[] steps = {60, 24, 30, 12, Long.MAX_VALUE};
        String[] names = {"minute", "hour", "day", "month", "year"};
        long n = min;
        for (int i = 0; i < steps.length; i++) {
            if (n < steps[i]) return n + " " + names[i] + (n == 1 ? "" : "s") + " ago";
            n /= steps[i];
        }
        return "long ago";
    }

    private static String duration(Video v) {
        if ("live".equals(v.live) || "upcoming".equals(v.live)) return "00:00";
        return String.format("%02d:%02d", v.durationSeconds / 60, v.durationSeconds % 60);
    }

    private static String shortCount(long n) {
        return n >= 1_000_000 ? String.format(Locale.ENGLISH, "%.1fM", n / 1e6)
                : n >= 1000 ? String.format(Locale.ENGLISH, "%.1fK", n / 1e3) : String.valueOf(n);
    }

    /* ---------------------------------------------------------------- counts */

    private long views(Video v) {
        return v.views + store.views(v.entityId);
    }

    private int likes(Video v) {
        return v.likes + store.countUsers(v.entityId, u -> u.likes);
    }

    private int dislikes(Video v) {
        return v.dislikes + store.countUsers(v.entityId, u -> u.dislikes);
    }

    /** Subscribers of a channel or show: the data's count plus the users subscribed here. */
    private int subscribers(int entityId) {
        Channel c = cat.channel(entityId);
        return (c == null ? 0 : c.subscribers) + store.countUsers(entityId, u -> u.subscriptions);
    }

    private static boolean has(User u, Function<User, java.util.Set<Integer>> set, int id) {
        return u != null && set.apply(u).contains(id);
    }

    private static JsonObject count(long n) {
        return o("Count", n, "StrCount", shortCount(n), "Show", true);
    }

    /* ---------------------------------------------------------------- entities (models/homepage/EntityModel) */

    JsonObject entity(Video v, User u) {
        Show s = cat.show(v.showId);
        boolean live = "live".equals(v.live), upcoming = "upcoming".equals(v.live);
        return o("Id", v.id, "EntityId", v.entityId, "Title", v.title, "ThumbnailUrl", img("video", v.id),
                "Thumbnail", img("video", v.id), "HeroV2Thumbnail", img("hero-video", v.id), "HeroTabletThumbnail", img("hero-video", v.id),
                "SerieName", s != null ? s.title : cat.channelTitle(v.channelId), "SerieId", s == null ? 0 : s.entityId,
                "SerieImageUrl", s == null ? null : img("show", s.id), "PublishDate", date(v.publishDate),
                "Views", String.valueOf(views(v)), "Duration", duration(v), "Category", cat.categoryTitle(v.categoryId),
                "Tags", v.tags, "ShareUrl", share("video", v.slug), "Badge", live ? "Live" : upcoming ? "Soon" : null,
                "Prelive", upcoming, "Live", live, "Order", v.order, "Subscribed", has(u, x -> x.subscriptions, v.channelId),
                "WatchedSeconds", 0, "WatchedPercentage", 0, "TrailerId", 0, "Logo", img("channel", v.channelId));
    }

    JsonObject entity(Show s, User u) {
        Video trailer = s.trailerVideoId == 0 ? null : cat.video(s.trailerVideoId);
        long views = cat.videos.stream().filter(v -> v.showId == s.entityId).mapToLong(this::views).sum();
        return o("Id", s.id, "EntityId", s.entityId, "Title", s.title, "ThumbnailUrl", img("show", s.id), "Thumbnail", img("show", s.id),
                "HeroV2Thumbnail", img("hero-show", s.id), "HeroTabletThumbnail", img("hero-show", s.id), "Logo", img("show-logo", s.id),
                "SerieImageUrl", img("show", s.id), "SerieName", s.title, "SerieId", s.entityId, "ShareUrl", share("show", s.slug),
                "Category", cat.categoryTitle(s.categoryId), "Tags", s.tags, "Views", String.valueOf(views),
                "Subscribed", has(u, x -> x.subscriptions, s.entityId), "TrailerId", trailer == null ? 0 : trailer.entityId);
    }

    JsonObject entity(Channel c, User u) {
        return o("Id", c.id, "EntityId", c.entityId, "Title", c.title, "SerieName", c.title, "ThumbnailUrl", img("channel", c.entityId),
                "Thumbnail", img("channel", c.entityId), "Logo", img("channel", c.entityId), "ShareUrl", share("channel", c.slug),
                "Views", String.valueOf(subscribers(c.entityId)), "Subscribed", has(u, x -> x.subscriptions, c.entityId));
    }

    private List<JsonObject> videoEntities(Stream<Video> videos, User u) {
        return videos.map(v -> entity(v, u)).collect(Collectors.toList());
    }

    /** Sort types of the app's sort pickers: 1 oldest, 2 most viewed, 4 A to Z, else (3) newest. */
    private Stream<Video> sorted(Stream<Video> videos, int sortType) {
        Comparator<Video> newest = Comparator.comparing((Video v) -> v.publishDate).reversed();
        return videos.sorted(switch (sortType) {
            case 1 -> Comparator.comparing((Video v) -> v.publishDate);
            case 2 -> Comparator.comparingLong((Video v) -> views(v)).reversed();
            case 4 -> Comparator.comparing((Video v) -> v.title.toLowerCase(Locale.ROOT));
            default -> newest;
        });
    }

    /** A models/homepage/SectionModel: one page of the entities, with the totals. */
    static JsonObject section(int id, String title, String cardType, List<JsonObject> all, int page, int perPage, boolean hasPage) {
        int type = cardType.equalsIgnoreCase("isSerie") ? SHOW : cardType.equalsIgnoreCase("isChannel") ? CHANNEL : VIDEO;
        return o("Id", id, "SectionTitle", title, "CardType", cardType, "SectionEntityType", type, "Entities", page(all, page, perPage),
                "EntitiesPerPage", perPage, "TotalEntities", all.size(), "HasSectionPage", hasPage, "IsSortable", false,
                "IsChangableSection", false, "SortOptions", List.of(), "Sections", List.of(), "ErrorMessage", null);
    }

    private JsonObject sortable(JsonObject section) {
        section.addProperty("IsSortable", true);
        section.add("SortOptions", arr(cat.sortOptions.stream().map(s -> o("SortId", s.id, "SortTitle", s.title))));
        return section;
    }

    /** The entities a home or live section lists, computed from its source rule. */
    private List<JsonObject> sourceEntities(String source, User u) {
        if (source.startsWith("category:")) {
            int id = Integer.parseInt(source.substring(9));
            return videoEntities(sorted(cat.vod().filter(v -> v.categoryId == id), 3), u);
        }
        return switch (source) {
            case "latest" -> videoEntities(sorted(cat.vod(), 3), u);
            case "popular" -> videoEntities(sorted(cat.vod(), 2), u);
            case "shows" -> cat.shows.stream().map(s -> entity(s, u)).collect(Collectors.toList());
            case "channels" -> cat.channels.stream().map(c -> entity(c, u)).collect(Collectors.toList());
            case "live", "upcoming", "playback" -> videoEntities(cat.liveVideos(source).stream(), u);
            default -> List.of();
        };
    }

    /* ---------------------------------------------------------------- log-in */

    private Object token(Req r) {
        String grant = r.field("grant_type");
        if (grant == null) throw oauth("invalid_request", "The grant_type field is required.");
        User user;
        boolean exists = false;
        switch (grant) {
            case "password" -> {
                String name = r.field("username"), password = r.field("password");
                if (name == null || name.isBlank() || password == null || password.isEmpty())
                    throw oauth("invalid_request", "The user name and the password are required.");
                user = store.user(name);
                if (user == null || !user.password.equals(password)) throw oauth("invalid_grant", "The user name or password is incorrect.");
                exists = true;
            }
            case "facebook" -> {
                String fb = r.field("accesstoken");
                user = store.users.values().stream().filter(u -> fb != null && fb.equals(u.facebookToken)).findFirst().orElse(null);
                if (user == null) throw oauth("invalid_grant", "The Facebook access token is not valid.");
                exists = true;
            }
            case "client_credentials" -> {
                // Anonymous sign-in; when client_id is a known email (the register dialog's check) exists is true.
                String id = r.field("client_id");
                if (id == null || id.isBlank()) throw oauth("invalid_client", "The client_id field is required.");
                user = null;
                exists = store.user(id) != null;
            }
            default -> throw oauth("unsupported_grant_type", "The grant type " + grant + " is not supported.");
        }
        String token = store.issueToken(user);
        if (user != null && r.field("device_token") != null && !r.field("device_token").isEmpty()) user.notificationTokens.add(r.field("device_token"));
        JsonObject body = o("access_token", token, "token_type", "bearer", "expires_in", 1209599, "exists", exists);
        if (user == null) return new Res(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8), Map.of());
        return new Res(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8), Map.of(
                "FullName", user.fullName(), "identification", String.valueOf(user.id),
                "Set-Cookie", ".SingleSignOn=" + token + "; path=/; HttpOnly"));
    }

    private static Failure oauth(String error, String description) {
        return new Failure(400, o("error", error, "error_description", description, "Message", description));
    }

    private Object logout(Req r) {
        String pushToken = r.field("NotificationToken");
        if (r.user != null && pushToken != null) r.user.notificationTokens.remove(pushToken);
        store.revoke(r.authorization);
        return o("access_token", null, "token_type", "bearer", "expires_in", 0, "exists", false);
    }

    private Object register(Req r) {
        String first = required(r, "FirstName"), last = required(r, "LastName"), email = required(r, "Email"), password = required(r, "Password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Failure(400, o("Success", false, "Message", "The email is not valid.", "Response", "The email is not valid."));
        if (password.length() < 6) throw new Failure(400, o("Success", false, "Message", "The password must have at least 6 characters.", "Response", "The password must have at least 6 characters."));
        if (store.user(email) != null) return o("Success", false, "Message", "This email is already registered.", "Response", "This email is already registered.");
        User u = store.addUser(email, password, first, last, null, null);
        return ok("Registered", o("Email", u.email, "Id", u.id));
    }

    private Object registerSso(Req r) {
        String name = required(r, "Name"), last = required(r, "LastName"), email = required(r, "Email"), password = required(r, "Password");
        if (!password.equals(r.field("ConfirmPassword"))) throw new Failure(400, "The passwords do not match.");
        if (password.length() < 6) throw new Failure(400, "The password must have at least 6 characters.");
        if (r.field("Terms") == null || r.intField("Terms") != 1) throw new Failure(400, "The terms must be accepted.");
        if (store.user(email) != null) throw new Failure(409, "This email is already registered.");
        String gender = r.field("Gjinia");
        store.addUser(email, password, name, last, gender == null || gender.isBlank() ? null : gender.trim().substring(0, 1).toUpperCase(Locale.ROOT), r.field("Ditelindja"));
        return o("Success", true, "Message", "Registered " + email);
    }

    private Object resetPassword(Req r) {
        String email = required(r, "Email");
        if (store.user(email) == null) throw new Failure(404, "No account uses " + email + ".");
        return ok("We sent a link to reset the password to " + email + ".", null);
    }

    /* ---------------------------------------------------------------- start, home, sections, live */

    private Object update(Req r) {
        JsonObject u = cat.home.getAsJsonObject("update");
        if (r.arg(0) != u.get("platform").getAsInt()) throw notFound("Platform", r.args.get(0));
        return o("Title", u.get("title"), "Message", u.get("message"), "UpdateButtonText", u.get("update"), "NotNowButtonText", u.get("notNow"),
                "LaterButtonText", u.get("later"), "OnlineVersion", u.get("onlineVersion"), "ForceUpdateAllDevices", u.get("forceUpdate"),
                "AdditionalDays", u.get("additionalDays"));
    }

    private Object home(Req r) {
        User u = r.user;
        JsonArray hero = new JsonArray(), mapping = new JsonArray();
        for (int id : cat.hero) {
            Show s = cat.show(id);
            Video v = s == null ? cat.video(id) : null;
            if (s != null) {
                hero.add(entity(s, u));
                cat.vod().filter(x -> x.showId == s.entityId).max(Comparator.comparing(x -> x.publishDate)).ifPresent(latest ->
                        mapping.add(o("VideoId", latest.id, "VideoEntityId", latest.entityId, "VideoTitle", latest.title, "SerieEntiyId", s.entityId)));
            } else if (v != null) hero.add(entity(v, u));
        }
        JsonArray sections = new JsonArray(), titles = new JsonArray();
        for (HomeSection hs : cat.homeSections) {
            sections.add(section(hs.id, hs.title, hs.cardType, sourceEntities(hs.source, u), 0, hs.perPage, true));
            titles.add(o("SectionTitle", hs.title, "SectionId", hs.id, "SectionImage", null));
        }
        JsonObject b = cat.home.getAsJsonObject("banner"), c = cat.home.getAsJsonObject("campaign");
        int bannerId = b.get("entityId").getAsInt();
        JsonArray lang = cat.languages.getAsJsonArray("Options");
        return o("Hero", o("Entities", hero, "HeroBannerVideoMapping", mapping), "Sections", sections, "SectionTitles", titles,
                "Configs", cat.home.get("configs"), "Settings", cat.home.get("settings"),
                "Campaign", o("CampaignId", c.get("id"), "Title", c.get("title"), "Description", c.get("description"),
                        "PositiveButtonText", c.get("positive"), "NegativeButtonText", c.get("negative"),
                        "CampaignUrl", cat.shareHost + c.get("path").getAsString(), "CoverImage", img("campaign", c.get("id").getAsInt()),
                        "LogoImage", img("campaign-logo", c.get("id").getAsInt()), "DaysCampaignIgnore", c.get("daysIgnore"),
                        "CampaignTimesPerDevice", c.get("timesPerDevice")),
                "MobileBanner", o("EntityId", bannerId, "EntityType", b.get("entityType"), "IsBannerActive", b.get("active"),
                        "BannerTabletImage", img("banner-tablet", bannerId), "BannerMobileImage", img("banner", bannerId)),
                "Language", lang.size() > 0 ? lang.get(0) : null,
                "Categories", arr(cat.categories.stream().map(x -> o("Id", x.id, "EntityId", x.entityId, "Title", x.title,
                        "IsMajor", x.major, "Image", img("category", x.id)))),
                "NotificationsCount", u == null ? 0 : store.notificationsOf(u).stream().filter(n -> !n.seen).count(),
                "IsPremium", false);
    }

    /**
     * The language choice, the called API's own language first (the app marks the first as the
     * current one); a language without an API of its own gets one here, under base + its id.
     */
    private JsonObject languages(Req r) {
        JsonObject l = cat.languages.deepCopy();
        List<JsonObject> options = objects(l.getAsJsonArray("Options")).collect(Collectors.toList());
        for (JsonObject option : options)
            if (option.get("ApiEndpoint").getAsString().isEmpty()) option.addProperty("ApiEndpoint", base + option.get("Id").getAsString());
        options.sort(Comparator.comparing(option -> !option.get("Id").getAsString().equalsIgnoreCase(r.language)));
        l.add("Options", arr(options.stream()));
        return l;
    }

    private Object section(Req r) {
        int id = r.q("sectionId", -1), page = r.q("page", 0);
        HomeSection hs = Stream.concat(cat.homeSections.stream(), cat.liveSections.stream())
                .filter(s -> s.id == id).findFirst().orElseThrow(() -> notFound("Section", id));
        return section(hs.id, hs.title, hs.cardType, sourceEntities(hs.source, r.user), page, hs.perPage, true);
    }

    private Object live(Req r) {
        int page = r.q("page", 0);
        return arr(cat.liveSections.stream().map(s -> section(s.id, s.title, s.cardType, sourceEntities(s.source, r.user), page, PAGE, true)));
    }

    private Object liveRow(String state, int page, User u) {
        return arr(page(videoEntities(cat.liveVideos(state).stream(), u), page, PAGE).stream());
    }

    private Object liveSection(Req r) {
        int id = r.arg(0);
        HomeSection s = cat.liveSections.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> notFound("Live section", id));
        return arr(page(sourceEntities(s.source, r.user), r.arg(1), PAGE).stream());
    }

    /* ---------------------------------------------------------------- shows, seasons, channels, categories */

    private Object series(Req r) {
        int categoryId = r.q("categoryId", 0), page = r.q("page", 0);
        Category c = categoryId == 0 ? null : cat.category(categoryId);
        if (categoryId != 0 && c == null) throw notFound("Category", categoryId);
        List<JsonObject> shows = cat.shows.stream().filter(s -> c == null || s.categoryId == c.entityId)
                .map(s -> entity(s, r.user)).collect(Collectors.toList());
        JsonObject section = section(categoryId, c == null ? "Shows" : c.title, "isSerie", shows, page, PAGE, false);
        JsonArray tabs = arr(Stream.of(o("SectionTitle", "All", "SectionId", 0, "SectionImage", null)));
        cat.categories.stream().filter(x -> cat.shows.stream().anyMatch(s -> s.categoryId == x.entityId))
                .forEach(x -> tabs.add(o("SectionTitle", x.title, "SectionId", x.entityId, "SectionImage", img("category", x.id))));
        section.add("Sections", tabs);
        return section;
    }

    private JsonObject seasonSection(Show s, Season season, int sortType, int page, User u) {
        JsonObject section = sortable(section(season.id, season.name, "isVideo",
                videoEntities(sorted(cat.episodes(season.id).stream(), sortType), u), page, PAGE, false));
        section.addProperty("IsChangableSection", s.seasons.size() > 1);
        section.add("Sections", arr(s.seasons.stream().map(x -> o("SectionTitle", x.name, "SectionId", x.id, "SectionImage", null))));
        return section;
    }

    private Object serie(Req r) {
        int id = r.q("serieEntityId", -1);
        Show s = cat.show(id);
        if (s == null) throw notFound("Show", id);
        Video trailer = s.trailerVideoId == 0 ? null : cat.video(s.trailerVideoId);
        Channel ch = cat.channel(s.channelId);
        long views = cat.videos.stream().filter(v -> v.showId == s.entityId).mapToLong(this::views).sum();
        return o("SerieId", s.id, "EntityId", s.entityId, "Title", s.title, "Name", s.title, "Description", s.description,
                "ShortDescription", s.shortDescription, "AboutUsDescription", ch == null ? null : ch.description, "Tags", s.tags,
                "SerieImage", img("show", s.id), "SerieHero", img("hero-show", s.id), "SerieAppImage", img("show-app", s.id),
                "Url", share("show", s.slug), "HasTrailer", trailer != null, "TrailerEntityId", trailer == null ? null : trailer.entityId,
                "TrailerUrl", trailer == null ? null : share("video", trailer.slug),
                "Counts", o("Subscribed", has(r.user, x -> x.subscriptions, s.entityId), "Subscribers", count(subscribers(s.entityId)),
                        "Views", count(views)),
                "Sections", s.seasons.isEmpty() ? List.of() : List.of(seasonSection(s, s.seasons.get(0), r.q("sortType", 3), r.q("page", 0), r.user)));
    }

    private Object season(Req r) {
        int id = r.q("seasonId", -1);
        Show s = cat.showOfSeason(id);
        if (s == null) throw notFound("Season", id);
        Season season = s.seasons.stream().filter(x -> x.id == id).findFirst().orElseThrow();
        return seasonSection(s, season, r.q("sortType", 3), r.q("page", 0), r.user);
    }

    private Object seasonPlaylist(Req r) {
        int videoId = r.q("videoEntityId", -1), seasonId = r.q("seasonId", -1), direction = r.q("direction", 1);
        List<Video> list;
        String name;
        if (seasonId == 0) {
            list = r.requireUser().bookmarks.stream().map(cat::video).filter(Objects::nonNull).toList();
            name = null;
        } else {
            Show s = cat.showOfSeason(seasonId);
            if (s == null) throw notFound("Season", seasonId);
            list = cat.episodes(seasonId);
            name = s.seasons.stream().filter(x -> x.id == seasonId).findFirst().orElseThrow().name;
        }
        int at = 0;
        for (int i = 0; i < list.size(); i++) if (list.get(i).entityId == videoId) at = i;
        // direction counts pages from the playing video's page: 1 the next one, -1 the one before.
        List<Video> items = page(list, at / PAGE + direction, PAGE);
        return o("Season", o("Id", seasonId, "Name", name, "Title", name, "Selected", true, "TotalVideos", list.size(),
                "SeasonImage", null, "Videos", videoEntities(items.stream(), r.user)));
    }

    private Object channel(Req r) {
        int id = r.q("channelEntityId", -1);
        Channel c = cat.channel(id);
        if (c == null) throw notFound("Channel", id);
        int page = r.q("page", 0);
        List<JsonObject> shows = cat.shows.stream().filter(s -> s.channelId == c.entityId).map(s -> entity(s, r.user)).collect(Collectors.toList());
        List<JsonObject> videos = videoEntities(sorted(cat.vod().filter(v -> v.channelId == c.entityId), r.q("sortType", 3)), r.user);
        return o("Id", c.id, "EntityId", c.entityId, "Title", c.title, "Name", c.title, "Description", c.description,
                "Cover", img("channel-cover", c.entityId), "Logo", img("channel", c.entityId), "Hero", img("channel-hero", c.entityId),
                "Counts", o("Subscribed", has(r.user, x -> x.subscriptions, c.entityId), "Subscribers", count(subscribers(c.entityId))),
                "Series", section(c.entityId, "Shows", "isSerie", shows, 0, PAGE, false),
                "Videos", sortable(section(c.entityId, "Videos", "isVideo", videos, page, PAGE, false)));
    }

    private Object category(Req r) {
        int id = r.q("categoryEntityId", -1);
        Category c = cat.category(id);
        if (c == null) throw notFound("Category", id);
        List<JsonObject> videos = videoEntities(sorted(cat.vod().filter(v -> v.categoryId == c.entityId), r.q("sortType", 3)), r.user);
        List<JsonObject> shows = cat.shows.stream().filter(s -> s.categoryId == c.entityId).map(s -> entity(s, r.user)).collect(Collectors.toList());
        List<JsonObject> channels = cat.channels.stream().filter(ch -> cat.videos.stream().anyMatch(v -> v.channelId == ch.entityId && v.categoryId == c.entityId))
                .map(ch -> entity(ch, r.user)).collect(Collectors.toList());
        return o("Id", c.id, "EntityId", c.entityId, "Title", c.title, "Url", share("category", c.slug), "CoverUrl", img("category", c.id),
                "IsMajor", c.major, "Description", c.description,
                "Videos", sortable(section(c.entityId, "Videos", "isVideo", videos, r.q("page", 0), PAGE, false)),
                "Series", section(c.entityId, "Shows", "isSerie", shows, 0, PAGE, false),
                "Channels", section(c.entityId, "Authors", "isChannel", channels, 0, PAGE, false),
                "SeriesCount", String.valueOf(shows.size()), "VideosCount", String.valueOf(videos.size()));
    }

    /* ---------------------------------------------------------------- search */

    private String query(Req r) {
        String q = r.args.get(0).trim();
        if (q.isEmpty()) throw new Failure(400, "The query is empty.");
        return q;
    }

    private Object autocomplete(Req r) {
        String q = query(r);
        List<JsonObject> found = Stream.of(
                videoEntities(sorted(cat.videos.stream().filter(v -> Catalogue.matches(v.title, q)), 2), r.user).stream(),
                cat.shows.stream().filter(s -> Catalogue.matches(s.title, q)).map(s -> entity(s, r.user)),
                cat.channels.stream().filter(c -> Catalogue.matches(c.title, q)).map(c -> entity(c, r.user)))
                .flatMap(x -> x).limit(8).collect(Collectors.toList());
        return o("Query", q, "Title", q, "Entities", found);
    }

    private Object search(Req r) {
        String q = query(r);
        int page = r.q("page", 0);
        List<JsonObject> videos = videoEntities(sorted(cat.videos.stream().filter(v -> Catalogue.matches(v.title, q)), 3), r.user);
        List<JsonObject> shows = cat.shows.stream().filter(s -> Catalogue.matches(s.title, q)).map(s -> entity(s, r.user)).collect(Collectors.toList());
        List<JsonObject> channels = cat.channels.stream().filter(c -> Catalogue.matches(c.title, q)).map(c -> entity(c, r.user)).collect(Collectors.toList());
        return o("Query", q, "Title", q, "VideosSection", sortable(section(1, "Videos", "isVideo", videos, page, SEARCH_PAGE, videos.size() > SEARCH_PAGE)),
                "SeriesSection", section(2, "Shows", "isSerie", shows, page, SEARCH_PAGE, false),
                "ChannelsSection", section(3, "Authors", "isChannel", channels, page, SEARCH_PAGE, false));
    }

    private Object searchVideos(Req r) {
        String q = query(r);
        List<JsonObject> videos = videoEntities(sorted(cat.videos.stream().filter(v -> Catalogue.matches(v.title, q)), r.q("sortType", 3)), r.user);
        JsonObject section = sortable(section(1, "Videos", "isVideo", videos, r.q("page", 0), SEARCH_PAGE, false));
        return o("Query", q, "Title", q, "VideosSection", section, "Videos", section.get("Entities"));
    }

    /* ---------------------------------------------------------------- video (models/VideoModel) */

    private Object video(Req r) {
        int id = r.q("videoEntityId", -1), serieId = r.q("serieEntityId", 0);
        Video v = cat.video(id);
        if (v == null) throw notFound("Video", id);
        User u = r.user;
        Show show = cat.show(v.showId != 0 ? v.showId : serieId);
        JsonObject allSeasons = null;
        if ("true".equalsIgnoreCase(r.field("playAll")) && u != null && !u.bookmarks.isEmpty()) {
            List<Video> saved = u.bookmarks.stream().map(cat::video).filter(Objects::nonNull).toList();
            allSeasons = o("SerieTitle", null, "PlayingVideoId", v.id, "Seasons", List.of(o("Id", 0, "Name", null, "Title", null,
                    "Selected", true, "TotalVideos", saved.size(), "SeasonImage", null, "Videos", videoEntities(saved.stream(), u))));
        } else if (show != null && v.showId == show.entityId) {
            allSeasons = o("SerieTitle", show.title, "PlayingVideoId", v.id, "Seasons", arr(show.seasons.stream().map(s -> {
                List<Video> eps = cat.episodes(s.id);
                return o("Id", s.id, "Name", s.name, "Title", s.name, "Selected", s.id == v.seasonId, "TotalVideos", eps.size(),
                        "SeasonImage", img("season", s.id), "Videos", videoEntities(page(eps, 0, PAGE).stream(), u));
            })));
        }
        List<Video> related = Stream.concat(cat.vod().filter(x -> x.categoryId == v.categoryId), cat.vod())
                .filter(x -> x != v).distinct().limit(6).toList();
        Channel ch = cat.channel(v.channelId);
        boolean live = "live".equals(v.live), upcoming = "upcoming".equals(v.live), playback = "playback".equals(v.live);
        return o("VideoId", v.id, "EntityId", v.entityId, "EntityIdEncoded", Integer.toString(v.entityId, 36), "Title", v.title,
                "Name", v.title, "Description", v.description, "ShareUrl", share("video", v.slug), "EmbedUrl", share("embed", v.slug),
                "VideoSource", upcoming ? null : base + "media/" + v.id + "/index", "ThumbnailUrl", img("video", v.id),
                "FilmstripImage", "", "Date", date(v.publishDate), "PublishDate", date(v.publishDate), "Duration", duration(v),
                "Subtitles", arr(v.captions.stream().map(c -> o("Id", c.id, "Label", c.label, "Language", c.language,
                        "Url", base + "captions/" + v.id + "/" + c.language + ".json"))),
                "Resolutions", arr(v.qualities.stream().map(q -> o("ResolutionName", q, "ResolutionUrl", base + "media/" + v.id + "/" + q + ".m3u8"))),
                "Related", videoEntities(related.stream(), u),
                "Liked", has(u, x -> x.likes, v.entityId), "Disliked", has(u, x -> x.dislikes, v.entityId),
                "Rated", has(u, x -> x.likes, v.entityId) || has(u, x -> x.dislikes, v.entityId),
                "Bookmarked", u != null && u.bookmarks.contains(v.id),
                "Categories", cat.category(v.categoryId) == null ? List.of() : List.of(o("Id", cat.category(v.categoryId).id,
                        "EntityId", v.categoryId, "Title", cat.categoryTitle(v.categoryId))),
                "AdCuePoints", v.adCuePoints, "Ads", List.of(),
                "EntityCounts", o("Likes", count(likes(v)), "Dislikes", count(dislikes(v)), "Comments", count(store.commentCount(v.entityId)),
                        "Views", count(views(v)), "Displays", count(views(v)), "Subscribed", has(u, x -> x.subscriptions, v.channelId)),
                "Prelive", upcoming, "LiveVideo", live || upcoming, "PlaybackVideo", playback, "SlowTV", v.slowTv,
                "HasLiveChat", v.hasLiveChat, "LiveDetails", v.live == null ? null : o("AllowChat", v.hasLiveChat,
                        "AllowOnlineReporting", v.allowOnlineReporting, "PermanentLive", v.permanentLive, "Playback", playback),
                "AllSeasons", allSeasons, "PlaylistMode", allSeasons != null, "WatchedSeconds", 0, "WatchedPercentage", 0,
                "EnableGoogleAdMob", false, "JwToken", "", "Monetized", v.monetized, "Status", 1, "React", 0, "ProductPlacement", false,
                "Content", ch == null ? null : o("EntityId", ch.entityId, "Title", ch.title, "Subscribed", has(u, x -> x.subscriptions, ch.entityId),
                        "Tags", ch.description, "Thumbnail", img("channel", ch.entityId)),
                "VideoExtra", o("NextVideoSeconds", 10, "ExtraDescription", ""),
                "Error", o("State", false, "Message", v.alertMessage == null ? "" : v.alertMessage, "Alert", v.alertMessage != null,
                        "AlertMessage", v.alertMessage == null ? "" : cat.localizations.get("App.Continue").getAsString()),
                "HasQuiz", v.quizId != null, "Quiz", quiz(cat.quiz(v.quizId)),
                "Poll", v.poll == null ? null : poll(v, v.poll, u));
    }

    private JsonObject quiz(Catalogue.Quiz q) {
        if (q == null) return null;
        JsonObject first = q.questions.isEmpty() ? null : q.questions.get(0);
        return o("Id", q.id, "VideoId", q.videoId, "Title", q.title, "Status", q.status, "PlayerCount", 0, "QuestionCount", q.questions.size(),
                "PublishDate", q.publishDate, "StatusDate", q.publishDate, "EnableMobile", q.enableMobile,
                "Setting", o("Id", q.id, "ShowPublishDate", true, "RegistrationDuration", q.registrationDuration, "Deleted", false),
                "Question", first == null ? null : o("Id", first.get("id"), "Text", first.get("text")),
                "Prizes", arr(q.prizes.stream().map(p -> o("DisplayOrder", p.get("displayOrder"), "Title", p.get("title"),
                        "ImageUrl", img("prize", p.get("displayOrder").getAsInt()), "RedirectUrl", cat.shareHost + "/quiz"))));
    }

    private Object view(Req r) {
        int id = r.intField("EntityId");
        Video v = cat.video(id);
        if (v == null) throw notFound("Video", id);
        store.views.merge(v.entityId, 1L, Long::sum);
        return ok("View counted", o("Views", views(v)));
    }

    /* ---------------------------------------------------------------- likes, subscriptions, bookmarks */

    private Object rate(Req r, boolean like, boolean add) {
        User u = r.requireUser();
        int id = r.intField("EntityId");
        Comment c = store.comments.get(id);
        Video v = c == null ? cat.video(id) : null;
        if (c == null && v == null) throw notFound("Entity", id);
        String message = (add ? "" : "un") + (like ? "liked" : "disliked");
        if (c != null) {
            boolean liked = c.likes.contains(u.id), disliked = c.dislikes.contains(u.id);
            toggle(like ? c.likes : c.dislikes, like ? c.dislikes : c.likes, u.id, add);
            commentAction(c, true, liked, c.likes.contains(u.id));
            commentAction(c, false, disliked, c.dislikes.contains(u.id));
            return o("Success", true, "Message", message, "Result", comment(c, u));
        }
        toggle(like ? u.likes : u.dislikes, like ? u.dislikes : u.likes, v.entityId, add);
        return ok(message,
                o("EntityId", v.entityId, "Likes", o("Count", likes(v)), "Dislikes", o("Count", dislikes(v))));
    }

    /** Tells the video's comment room that a like or dislike of a comment or reply came or went. */
    private static void commentAction(Comment c, boolean isLike, boolean before, boolean now) {
        if (before == now) return;
        InProcessHubs.commentEvent(c.videoEntityId, c.parentId == 0 ? "actioncomment" : "actionreply", o("CommentId",
                c.parentId == 0 ? c.id : c.parentId, "ReplyId", c.parentId == 0 ? null : c.id, "IsLike", isLike, "Operator", now));
    }

    /** Adds the key to one set and takes it from the other (a like undoes a dislike), or removes it. */
    private static void toggle(java.util.Set<Integer> mine, java.util.Set<Integer> other, int key, boolean add) {
        if (add) {
            mine.add(key);
            other.remove(key);
        } else mine.remove(key);
    }

    private Object subscribe(Req r, boolean add) {
        User u = r.requireUser();
        int id = r.intField("EntityId");
        Show s = cat.show(id);
        Channel c = s == null ? cat.channel(id) : null;
        if (s == null && c == null) throw notFound("Show or channel", id);
        int key = s != null ? s.entityId : c.entityId;
        if (add) u.subscriptions.add(key);
        else u.subscriptions.remove(key);
        return ok(add ? "Subscribed" : "Unsubscribed", o("EntityId", key, "Subscribed", add,
                "Subscribers", subscribers(key)));
    }

    private Object bookmark(Req r, boolean add) {
        User u = r.requireUser();
        int id = r.intField("VideoId");
        Video v = cat.video(id);
        if (v == null) throw notFound("Video", id);
        if (add) u.bookmarks.add(v.id);
        else u.bookmarks.remove(v.id);
        return ok(add ? "Saved" : "Removed", o("VideoId", v.id, "Bookmarked", add));
    }

    /* ---------------------------------------------------------------- comments (models/comments/CommentsModel, AllCommentsModel) */

    private String avatar(User u) {
        return u.avatar != null ? u.avatar : img("avatar", u.id);
    }

    JsonObject comment(Comment c, User me) {
        User a = c.author;
        return o("Id", c.id, "EntityId", c.id, "OwnerEntityId", c.videoEntityId, "CommentId", c.parentId == 0 ? c.id : c.parentId,
                "User", o("Id", a.id, "FullName", a.fullName(), "Gender", a.gender, "ProfileImageUrl", avatar(a)),
                "Message", c.text, "Date", ago(c.time), "Likes", o("Count", c.likes.size()), "Dislikes", o("Count", c.dislikes.size()),
                "UserAwards", awards(a), "RepliesCount", store.repliesOf(c.id).size(), "CanDelete", me == a,
                "Liked", me != null && c.likes.contains(me.id), "Disliked", me != null && c.dislikes.contains(me.id));
    }

    /** The people one may mention under a video: everyone who commented there, but oneself. */
    private JsonArray mentions(int videoEntityId, User me) {
        return arr(store.comments.values().stream().filter(c -> c.videoEntityId == videoEntityId && c.author != me)
                .map(c -> c.author).distinct().map(a -> o("UserId", a.id, "FirstName", a.name, "LastName", a.surname, "Avatar", avatar(a))));
    }

    private JsonObject allComments(String key, List<Comment> list, int videoEntityId, User me) {
        return o("UserImage", me == null ? null : avatar(me), "UserFullName", me == null ? null : me.fullName(),
                key, arr(list.stream().map(c -> comment(c, me))), "Mentions", mentions(videoEntityId, me), "CanComment", me != null);
    }

    /** The comment a notification's action id points at (a reply's parent), first on page 0. */
    private List<Comment> withActionFirst(List<Comment> list, Req r, int page) {
        Comment action = store.comments.get(r.q("a", 0));
        if (action != null && action.parentId != 0 && r.field("commentId") == null) action = store.comments.get(action.parentId);
        if (action == null || !list.contains(action)) return page(list, page, COMMENTS_PAGE);
        List<Comment> rest = new ArrayList<>(list);
        rest.remove(action);
        List<Comment> out = new ArrayList<>(page(rest, page, COMMENTS_PAGE));
        if (page == 0) out.add(0, action);
        return out;
    }

    private Video commentedVideo(int entityId) {
        Video v = cat.video(entityId);
        if (v == null) throw notFound("Video", entityId);
        return v;
    }

    private Object comments(Req r) {
        Video v = commentedVideo(r.q("entityId", -1));
        return allComments("Comments", withActionFirst(store.commentsOf(v.entityId), r, r.q("page", 0)), v.entityId, r.user);
    }

    private Object topComments(Req r) {
        Video v = commentedVideo(r.q("entityId", -1));
        List<Comment> top = store.commentsOf(v.entityId).stream().filter(c -> !c.likes.isEmpty())
                .sorted(Comparator.comparingInt((Comment c) -> c.likes.size()).reversed()).limit(3).toList();
        return allComments("Comments", top, v.entityId, r.user);
    }

    private Object replies(Req r) {
        int id = r.q("commentId", -1);
        Comment parent = store.comments.get(id);
        if (parent == null) throw notFound("Comment", id);
        return allComments("Replies", withActionFirst(store.repliesOf(parent.id), r, r.q("page", 0)), parent.videoEntityId, r.user);
    }

    private Object addComment(Req r, boolean reply) {
        User u = r.requireUser();
        String text = required(r, "Content");
        int entityId = r.intField("EntityId");
        Comment parent = null;
        if (reply) {
            parent = store.comments.get(r.intField("CommentId"));
            if (parent == null) throw notFound("Comment", r.field("CommentId"));
        }
        Video v = parent != null ? cat.video(parent.videoEntityId) : commentedVideo(entityId);
        // Mentions arrive as "[(u:42)]"; they are shown as "@Name Surname" and the person is told.
        List<User> mentioned = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[\\(u:(\\d+)\\)]").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            User who = store.userById(Integer.parseInt(m.group(1)));
            if (who != null) mentioned.add(who);
            m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(who == null ? "" : "@" + who.fullName()));
        }
        m.appendTail(sb);
        Comment c = store.addComment(u, v.entityId, parent == null ? 0 : parent.id, sb.toString().trim(), System.currentTimeMillis());
        if (parent != null && parent.author != u)
            store.notify(parent.author, u.fullName() + " replied to your comment on " + v.title, VIDEO, v.entityId, c.id, c.time);
        for (User who : mentioned)
            if (who != u) store.notify(who, u.fullName() + " mentioned you on " + v.title, VIDEO, v.entityId, c.id, c.time);
        InProcessHubs.commentEvent(v.entityId, reply ? "reply" : "comment", comment(c, null));
        return o("Success", true, "Message", reply ? "Reply added" : "Comment added", "Result", comment(c, u));
    }

    private Object deleteComment(Req r, String idField) {
        User u = r.requireUser();
        int id = r.intField(idField);
        Comment c = store.comments.get(id);
        if (c == null) throw notFound("Comment", id);
        if (c.author != u) throw new Failure(403, "Only the author may delete a comment.");
        JsonObject gone = comment(c, u);
        store.deleteComment(c);
        InProcessHubs.commentEvent(c.videoEntityId, c.parentId == 0 ? "deletecomment" : "deletereply",
                c.parentId == 0 ? new JsonPrimitive(c.id) : comment(c, null));
        return o("Success", true, "Message", "Deleted", "Result", gone);
    }

    /* ---------------------------------------------------------------- profile (models/account/UserProfileModel) */

    private JsonArray awards(User u) {
        JsonArray a = new JsonArray();
        for (JsonObject b : store.badges) {
            int have = store.metric(u, b.get("metric").getAsString());
            if (have >= b.get("atLeast").getAsInt())
                a.add(o("Id", b.get("id"), "AwardLevelId", b.get("id"), "Status", have >= b.get("atLeast2").getAsInt() ? 1 : 0));
        }
        return a;
    }

    private JsonObject badge(JsonObject b) {
        int id = b.get("id").getAsInt();
        return o("Id", id, "Name", b.get("name"), "NameMale", b.get("nameMale"), "NameFemale", b.get("nameFemale"),
                "Description", b.get("description"), "FirstIcon", img("badge", id), "SecondIcon", img("badge-gold", id));
    }

    private static JsonObject group(int id, String title, String cardType, List<JsonObject> entities) {
        return o("Id", id, "SectionTitle", title, "CardType", cardType, "EntitiesPerPage", entities.size(), "TotalEntities", entities.size(),
                "IsSortable", false, "IsChangableSection", false, "HasSectionPage", false, "ErrorMessage", null, "SortOptions", null,
                "Sections", null, "Entities", entities);
    }

    private Object profile(User u) {
        List<JsonObject> channels = u.subscriptions.stream().map(cat::channel).filter(Objects::nonNull).map(c -> entity(c, u)).collect(Collectors.toList());
        List<JsonObject> shows = u.subscriptions.stream().map(cat::show).filter(Objects::nonNull).map(s -> entity(s, u)).collect(Collectors.toList());
        List<JsonObject> saved = videoEntities(u.bookmarks.stream().map(cat::video).filter(Objects::nonNull), u);
        List<JsonObject> downloads = videoEntities(u.downloads.keySet().stream().map(cat::video).filter(Objects::nonNull), u);
        JsonObject notes = notifications(u, 0);
        return o("Profile", o("FullName", u.fullName(), "Name", u.name, "Surname", u.surname, "Email", u.email, "Gender", u.gender,
                        "Birthday", u.birthday, "Newsletter", u.newsletter, "Notification", u.notification, "UserAvatar", avatar(u),
                        "UserAwards", awards(u), "OldPassword", null, "NewPassword", null),
                "Notifications", notes, "UnreadNotifications", notes.get("UnreadNotifications"),
                "SubscribedChannels", group(1, "Authors", "isChannel", channels), "SubscribedShows", group(2, "Shows", "isSerie", shows),
                "WatchLater", group(3, "Saved videos", "isVideo", saved),
                "DownloadedVideos", section(4, "Downloads", "isVideo", downloads, 0, Math.max(1, downloads.size()), false));
    }

    private Object saveProfile(Req r) {
        User u = r.requireUser();
        String name = required(r, "Name"), surname = required(r, "Surname"), email = required(r, "Email");
        User other = store.user(email);
        if (other != null && other != u) throw new Failure(400, "This email is already registered.");
        if (!email.equalsIgnoreCase(u.email)) {
            store.users.values().remove(u);
            store.users.put(email.toLowerCase(Locale.ROOT), u);
        }
        u.name = name;
        u.surname = surname;
        u.email = email;
        String birthday = r.field("Birthday");
        if (birthday != null && !birthday.isBlank()) u.birthday = birthday.trim();
        return ok("Profile saved", null);
    }

    private Object changePassword(Req r) {
        User u = r.requireUser();
        String old = required(r, "OldPassword"), fresh = required(r, "NewPassword");
        if (!u.password.equals(old)) throw new Failure(400, "The old password is not correct.");
        if (fresh.length() < 6) throw new Failure(400, "The new password must have at least 6 characters.");
        u.password = fresh;
        return ok("Password changed", null);
    }

    private Object changeGender(Req r) {
        User u = r.requireUser();
        String g = required(r, "Gender").toUpperCase(Locale.ROOT);
        if (!g.equals("M") && !g.equals("F") && !g.equals("O")) throw new Failure(400, "The gender must be M, F or O.");
        u.gender = g;
        return ok("Gender changed", g);
    }

    private Object uploadImage(Req r) {
        User u = r.requireUser();
        Map.Entry<String, byte[]> file = ApiServer.multipartFile(r, "file");
        if (file == null || file.getValue().length == 0) throw new Failure(400, "No image was sent.");
        String ext = file.getKey().contains(".") ? file.getKey().substring(file.getKey().lastIndexOf('.')) : ".jpg";
        String name = u.id + "-" + store.newId() + ext.toLowerCase(Locale.ROOT);
        store.uploads.put(name, file.getValue());
        u.avatar = base + "avatars/" + name;
        return ok(u.avatar, u.avatar);
    }

    private Object avatar(Req r) {
        byte[] bytes = store.uploads.get(r.args.get(0));
        if (bytes == null) throw notFound("Image", r.args.get(0));
        return Res.of(r.args.get(0).endsWith(".png") ? "image/png" : "image/jpeg", bytes);
    }

    private Object legal() {
        JsonObject l = cat.home.getAsJsonObject("legal");
        return o("Id", l.get("id"), "Title", l.get("title"), "Sections", arr(objects(l.getAsJsonArray("sections")).map(s -> o("Id", s.get("id"), "Title", s.get("title"), "Description", s.get("description")))));
    }

    private Object gdpr(Req r) {
        return o("Settings", arr(objects(cat.home.getAsJsonArray("gdpr")).map(g -> {
            int id = g.get("id").getAsInt();
            boolean on = r.user == null ? g.get("default").getAsBoolean() : r.user.gdpr.getOrDefault(id, g.get("default").getAsBoolean());
            return o("Id", id, "Key", g.get("key"), "Title", g.get("title"), "Description", g.get("description"), "Enabled", on);
        })));
    }

    private Object toggleGdpr(Req r) {
        User u = r.requireUser();
        int id = r.arg(0);
        JsonObject g = objects(cat.home.getAsJsonArray("gdpr"))
                .filter(x -> x.get("id").getAsInt() == id).findFirst().orElseThrow(() -> notFound("Setting", id));
        boolean on = !u.gdpr.getOrDefault(id, g.get("default").getAsBoolean());
        u.gdpr.put(id, on);
        return ok(g.get("title").getAsString() + (on ? " on" : " off"), o("Id", id, "Enabled", on));
    }

    private Object privacyRequest(Req r) {
        User u = r.requireUser();
        Map<String, Object> request = new java.util.LinkedHashMap<>();
        r.json().entrySet().forEach(e -> request.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
        if (request.isEmpty() || request.values().stream().anyMatch(v -> v == null || v.toString().isBlank()))
            throw new Failure(400, "Every field of the request is required.");
        request.put("user", u.email);
        store.privacyRequests.add(request);
        return ok("Your request was sent.", store.privacyRequests.size());
    }

    private Object personalData(Req r) {
        User u = r.requireUser();
        String text = "Name: " + u.fullName() + "\nEmail: " + u.email + "\nGender: " + Objects.toString(u.gender, "-")
                + "\nBirthday: " + Objects.toString(u.birthday, "-") + "\nComments: " + store.metric(u, "comments")
                + "\nLikes: " + u.likes.size() + "\nSubscriptions: " + u.subscriptions.size() + "\nSaved videos: " + u.bookmarks.size();
        return o("Id", u.id, "Title", "Your personal data", "DisplayOrder", 1, "Description", text);
    }

    private Object videoRef(int videoId) {
        Video v = cat.video(videoId);
        return o("VideoId", v.id, "EntityId", v.entityId, "Title", v.title, "ThumbnailUrl", img("video", v.id));
    }

    /* ---------------------------------------------------------------- notifications */

    private JsonObject notifications(User u, int page) {
        List<Notification> all = store.notificationsOf(u);
        return o("UnreadNotifications", all.stream().filter(n -> !n.seen).count(), "NotificationCount", all.size(),
                "Notifications", arr(page(all, page, NOTIFICATIONS_PAGE).stream().map(n -> o("Id", n.id, "ReceiverId", u.id,
                        "RedirectUrl", redirect(n), "NotificationType", n.actionEntityId != 0 ? 2 : 1, "Type", n.actionEntityId != 0 ? 2 : 1,
                        "ActionEntityId", n.actionEntityId, "EntityType", n.entityType, "EntityId", n.entityId, "Message", n.message,
                        "InsertDate", iso(n.time), "UpdateDate", iso(n.time), "EventDateTime", iso(n.time), "EventDateTimeString", ago(n.time),
                        "Seen", n.seen, "Allowed", true, "Deleted", false, "InsertedBy", 0, "UpdatedBy", 0, "ImageUrl", img("notification", n.entityId)))));
    }

    private String redirect(Notification n) {
        Video v = n.entityType == VIDEO ? cat.video(n.entityId) : null;
        Show s = n.entityType == SHOW ? cat.show(n.entityId) : null;
        Channel c = n.entityType == CHANNEL ? cat.channel(n.entityId) : null;
        return v != null ? share("video", v.slug) : s != null ? share("show", s.slug) : c != null ? share("channel", c.slug) : cat.shareHost;
    }

    private Object deleteNotifications(Req r) {
        List<Notification> all = store.notificationsOf(r.requireUser());
        int n = all.size();
        all.clear();
        return o("message", n + " notifications deleted", "success", true);
    }

    private Object notificationClicked(Req r) {
        int id = r.arg(0);
        Notification n = store.notificationsOf(r.requireUser()).stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> notFound("Notification", id));
        n.seen = true;
        return ok("Seen", id);
    }

    private Object enableNotifications(Req r) {
        boolean on = Boolean.parseBoolean(r.field("ShouldEnable"));
        String token = r.field("Token");
        if (r.user != null) {
            r.user.notification = on;
            if (token != null && !token.isEmpty()) {
                if (on) r.user.notificationTokens.add(token);
                else r.user.notificationTokens.remove(token);
            }
        }
        if (token != null) store.devices.put("push:" + token, on);
        return ok(on ? "Notifications on" : "Notifications off", on);
    }

    private Object mapDevice(Req r) {
        JsonObject body = r.json();
        if (body.size() == 0) throw new Failure(400, "The device is missing.");
        store.devices.put(body.toString(), r.user == null ? null : r.user.email);
        return ok("Device mapped", store.devices.size());
    }

    /* ---------------------------------------------------------------- polls */

    private JsonObject poll(Video v, Poll p, User u) {
        Integer mine = u == null ? null : u.pollVotes.get(p.id);
        List<JsonObject> options = new ArrayList<>();
        int total = 0, order = 1;
        for (Catalogue.Option op : p.options) {
            int votes = op.votes + (int) store.users.values().stream().filter(x -> Objects.equals(x.pollVotes.get(p.id), op.id)).count();
            total += votes;
            options.add(o("Id", op.id, "PollId", p.id, "Text", op.text, "Votes", votes, "DisplayOrder", order++));
        }
        // Status (the app's): 0 initial, 1 view, 2 closed, 3 ended, 4 open; once one has voted, voting is closed to them.
        int status = mine != null && (p.status == 1 || p.status == 4) ? 2 : p.status;
        return o("Id", p.id, "VideoId", v.id, "Title", p.title, "Question", p.question, "HeaderMessage", p.headerMessage, "Status", status,
                "DisplayResults", p.displayResults, "TriggerVoting", p.triggerVoting, "TotalVotes", total, "SelectedOptionId", mine,
                "Options", options, "StartDate", v.publishDate, "EndDate", null, "Avatar", img("channel", v.channelId),
                "BackgroundImage", img("poll", p.id));
    }

    private Object poll(Req r) {
        int id = r.q("videoId", -1);
        Video v = cat.video(id);
        if (v == null || v.poll == null) throw new Failure(404, o("Success", false, "Response", null, "Message", "No poll for video " + id + "."));
        return o("Success", true, "Response", poll(v, v.poll, r.user));
    }

    private Object submitPoll(Req r) {
        User u = r.requireUser();
        Poll p = cat.pollById(r.intField("pollId"));
        if (p == null) throw notFound("Poll", r.field("pollId"));
        int option = r.intField("optionId");
        if (p.options.stream().noneMatch(x -> x.id == option)) throw new Failure(400, "The poll has no option " + option + ".");
        if (p.status != 1) throw new Failure(400, "The poll is closed.");
        if (u.pollVotes.containsKey(p.id)) throw new Failure(409, "You have voted already.");
        u.pollVotes.put(p.id, option);
        Video v = cat.videos.stream().filter(x -> x.poll == p).findFirst().orElseThrow();
        return o("Success", true, "Response", poll(v, p, u));
    }

    /* ---------------------------------------------------------------- deep links, downloads, TV codes, ads */

    private Object deepLink(Req r) {
        String link = required(r, "Link");
        URI uri;
        try {
            uri = URI.create(link.trim());
        } catch (IllegalArgumentException e) {
            throw new Failure(400, "The link is not valid.");
        }
        String[] p = Objects.toString(uri.getPath(), "").replaceAll("^/+|/+$", "").split("/");
        Map<String, String> query = uri.getRawQuery() == null ? Map.of() : ApiServer.parseQuery(uri.getRawQuery());
        Integer time = query.containsKey("t") ? Integer.valueOf(query.get("t").replaceAll("\\D", "")) : null;
        String kind = p[0].toLowerCase(Locale.ROOT), slug = p.length > 1 ? p[1] : "";
        if (p.length == 1) {
            Integer pageType = switch (kind) {
                case "" -> 1;
                case "shows" -> 2;
                case "live" -> 3;
                case "account", "profile" -> 4;
                default -> null;
            };
            if (pageType != null) return link(pageType, 0, 0, 0, null);
        }
        Video v = cat.videos.stream().filter(x -> x.slug.equals(slug)).findFirst().orElse(null);
        Show s = cat.shows.stream().filter(x -> x.slug.equals(slug)).findFirst().orElse(null);
        Channel c = cat.channels.stream().filter(x -> x.slug.equals(slug)).findFirst().orElse(null);
        Category g = cat.categories.stream().filter(x -> x.slug.equals(slug)).findFirst().orElse(null);
        if ((kind.equals("video") || kind.equals("trailer")) && v != null)
            return link(0, kind.equals("trailer") ? TRAILER : VIDEO, v.entityId, v.showId, time);
        if ((kind.equals("show") || kind.equals("shows")) && s != null) return link(0, SHOW, s.entityId, 0, null);
        if (kind.equals("channel") && c != null) return link(0, CHANNEL, c.entityId, 0, null);
        if (kind.equals("category") && g != null) return link(0, CATEGORY, g.entityId, 0, null);
        throw new Failure(404, "The link " + link + " leads nowhere.");
    }

    private static JsonObject link(int pageType, int entityType, int entityId, int specific, Integer time) {
        return o("PageType", pageType, "EntityType", entityType, "EntityId", entityId, "SpecificEntityId", specific, "Time", time);
    }

    private Video downloadable(Req r) {
        int id = r.intField("VideoId");
        Video v = cat.video(id);
        if (v == null) throw notFound("Video", id);
        return v;
    }

    private Object download(Req r) {
        User u = r.requireUser();
        Video v = downloadable(r);
        if (v.live != null && !v.live.equals("playback")) throw new Failure(400, "A live stream can't be downloaded.");
        int quality = r.intField("Quality");
        if (!v.qualities.contains(quality)) throw new Failure(400, "The video has no quality " + quality + ".");
        u.downloads.put(v.id, "started");
        return o("DownloadUrl", base + "api/media/" + v.id + "/" + quality + ".mp4", "VideoId", String.valueOf(v.id),
                "Quality", String.valueOf(quality), "Title", v.title);
    }

    private Object downloadDone(Req r) {
        User u = r.requireUser();
        Video v = downloadable(r);
        u.downloads.put(v.id, "done");
        return ok("Download saved", v.id);
    }

    private Object deleteDownload(Req r) {
        User u = r.requireUser();
        Video v = downloadable(r);
        if (u.downloads.remove(v.id) == null) throw notFound("Download of video", v.id);
        return ok("Download deleted", v.id);
    }

    private Store.Pairing pairingOf(String code) {
        Store.Pairing p = code == null ? null : store.pairings.get(code.trim());
        if (p == null) throw notFound("Code", code);
        return p;
    }

    private static JsonObject pairing(Store.Pairing p) {
        return o("Code", p.code, "UserId", p.user == null ? 0 : p.user.id, "Token", p.token == null ? "" : p.token,
                "TvModel", p.tvModel, "Used", p.used);
    }

    /** A TV asks for a code to show; the phone then enters it (Login/Code/Enter). */
    private Object newPairingCode(Req r) {
        Store.Pairing p = new Store.Pairing();
        do p.code = String.valueOf(100000 + random.nextInt(900000)); while (store.pairings.containsKey(p.code));
        p.tvModel = Objects.toString(r.field("TvModel"), "TV");
        store.pairings.put(p.code, p);
        return pairing(p);
    }

    private Object enterPairingCode(Req r) {
        User u = r.requireUser();
        Store.Pairing p = pairingOf(required(r, "code"));
        if (p.used) throw new Failure(409, "The code was used already.");
        p.used = true;
        p.user = u;
        p.token = store.issueToken(u);
        return pairing(p);
    }

    private Object ad(Req r) {
        Video v = cat.video(r.q("videoId", -1));
        if (v == null || !v.monetized) return new Res(204, "application/json", null, Map.of());
        JsonObject ad = cat.home.getAsJsonObject("ad");
        int id = ad.get("id").getAsInt();
        return o("Id", id, "Title", ad.get("title"), "ClientName", ad.get("clientName"), "ClickLink", cat.shareHost + ad.get("path").getAsString(),
                "Token", Integer.toHexString(random.nextInt()), "HighUrl", base + "media/ads/" + id + "-720.m3u8",
                "LowUrl", base + "media/ads/" + id + "-360.m3u8", "Bumper", false, "Vast", false, "VastUrl", null,
                "SkipTime", ad.get("skipTime"), "SkipTag", "", "ActionTime", ad.get("actionTime"), "ActionTag", "", "ImpressionTag", "",
                "V", 0, "A", 0, "C", 0);
    }

    private Object adEvent(Req r) {
        String type = required(r, "Type");
        Map<String, Object> event = new java.util.LinkedHashMap<>();
        event.put("Type", type);
        event.put("VId", r.field("VId"));
        event.put("AId", r.field("AId"));
        store.adEvents.add(event);
        return ok("Recorded", store.adEvents.size());
    }

    private Object report(Req r) {
        Map<String, Object> report = new java.util.LinkedHashMap<>();
        report.put("ErrorMessage", required(r, "ErrorMessage"));
        report.put("user", r.user == null ? null : r.user.email);
        store.reports.add(report);
        return ok("Thank you for the report.", store.reports.size());
    }

    /* ---------------------------------------------------------------- media, captions */

    private Object captions(Req r) {
        Video v = cat.video(r.arg(0));
        String file = r.args.get(1), lang = file.replaceAll("\\.(json|vtt)$", "");
        Catalogue.Caption c = v == null ? null : v.captions.stream().filter(x -> x.language.equals(lang)).findFirst().orElse(null);
        if (c == null) throw notFound("Captions", file);
        if (file.endsWith(".vtt")) return Res.of("text/vtt; charset=utf-8", Media.vtt(c).getBytes(StandardCharsets.UTF_8));
        return arr(c.cues.stream().map(q -> o("StartTime", q.start * 1000, "EndTime", q.end * 1000, "Lines", q.lines)));
    }

    /**
     * media/{id}/index.m3u8, media/{id}/{quality}.m3u8, media/{id}/{quality}.mp4 and an ad's
     * media/ads/{id}-{quality}.m3u8 (the app plays ads as HLS): a 30 s playlist.
     */
    private Object media(Req r) {
        String file = r.args.get(1);
        if (r.args.get(0).equals("ads")) return Res.of("application/vnd.apple.mpegurl",
                Media.variant(Integer.parseInt(file.replaceAll("^\\d+-|\\.m3u8$", "")), 30, false).getBytes(StandardCharsets.UTF_8));
        Video v = cat.video(r.arg(0));
        if (v == null || "upcoming".equals(v.live)) throw notFound("Stream", r.args.get(0));
        String name = file.replaceAll("\\.\\w+$", "");
        if (file.equals("index.m3u8")) return Res.of("application/vnd.apple.mpegurl", Media.master(v.qualities).getBytes(StandardCharsets.UTF_8));
        int quality;
        try {
            quality = Integer.parseInt(name);
        } catch (NumberFormatException e) {
            throw notFound("Stream", file);
        }
        if (!v.qualities.contains(quality)) throw notFound("Quality", quality);
        if (file.endsWith(".m3u8")) return Res.of("application/vnd.apple.mpegurl",
                Media.variant(quality, v.durationSeconds, "live".equals(v.live)).getBytes(StandardCharsets.UTF_8));
        if (file.endsWith(".mp4")) return Res.of("video/mp4", Media.mp4(v.durationSeconds, quality));
        throw notFound("Stream", file);
    }

    private Object segment(Req r) {
        Video v = r.args.get(0).equals("ads") ? null : cat.video(r.arg(0));
        if ((v == null && !r.args.get(0).equals("ads")) || !r.args.get(2).endsWith(".ts")) throw notFound("Segment", String.join("/", r.args));
        long index;
        try {
            index = Long.parseLong(r.args.get(2).replace(".ts", ""));
        } catch (NumberFormatException e) {
            throw notFound("Segment", String.join("/", r.args));
        }
        return Res.of("video/mp2t", Media.segment(index));
    }
}
