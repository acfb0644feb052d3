// Stand-in for the app's backend, which can't be had: the mutable state of the API stand-in
// (users, sessions, comments, likes, subscriptions, bookmarks, views, notifications, poll votes,
// downloads, TV pairing codes), seeded from users.json and kept in memory while the server runs.
package apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** Everything the users change. All access is serialised by ApiServer. */
final class Store {

    static final class User {
        int id;
        String email, password, name, surname, gender, birthday, facebookToken, avatar;
        boolean newsletter = true, notification = true;
        Set<Integer> likes = new LinkedHashSet<>(), dislikes = new LinkedHashSet<>(), subscriptions = new LinkedHashSet<>();
        LinkedHashSet<Integer> bookmarks = new LinkedHashSet<>();
        /** Video id to download state: "started" or "done". */
        Map<Integer, String> downloads = new LinkedHashMap<>();
        Map<Integer, Integer> pollVotes = new HashMap<>();
        Map<Integer, Boolean> gdpr = new HashMap<>();
        Set<String> notificationTokens = new LinkedHashSet<>();

        String fullName() {
            return (name + " " + surname).trim();
        }
    }

    static final class Comment {
        int id, videoEntityId, parentId;
        User author;
        String text;
        long time;
        Set<Integer> likes = new LinkedHashSet<>(), dislikes = new LinkedHashSet<>();
    }

    static final class Notification {
        int id, entityType, entityId, actionEntityId;
        String message;
        long time;
        boolean seen;
    }

    static final class Pairing {
        String code, tvModel, token;
        User user;
        boolean used;
    }

    /** A token issued by POST token; user is null for an anonymous (client credentials) token. */
    record Session(User user) { }

    private static final class Seed {
        List<User> users;
        List<SeedComment> comments;
        List<SeedNotification> notifications;
        List<Pairing> pairingCodes;
        List<JsonObject> badges;
    }

    private static final class SeedComment {
        int videoEntityId, minutesAgo;
        String email, text;
        List<String> likedBy = new ArrayList<>();
        List<SeedComment> replies = new ArrayList<>();
    }

    private static final class SeedNotification {
        int entityType, entityId, minutesAgo;
        String email, message;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<User, List<Notification>> notifications = new HashMap<>();
    final Map<String, Pairing> pairings = new LinkedHashMap<>();
    final Map<Integer, Long> views = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> adEvents = new ArrayList<>();
    final List<Map<String, Object>> privacyRequests = new ArrayList<>();
    final Map<String, Object> devices = new LinkedHashMap<>();
    final List<JsonObject> badges;
    /** Comment ids follow the catalogue's entity ids, in the same id space. */
    private final AtomicInteger nextId = new AtomicInteger(1000);

    Store() {
        Seed seed = Catalogue.read("users.json", Seed.class);
        badges = seed.badges;
        for (User u : seed.users) users.put(key(u.email), u);
        long now = System.currentTimeMillis();
        for (SeedComment c : seed.comments) {
            Comment top = addComment(user(c.email), c.videoEntityId, 0, c.text, now - c.minutesAgo * 60_000L);
            for (String liker : c.likedBy) top.likes.add(user(liker).id);
            for (SeedComment r : c.replies) addComment(user(r.email), c.videoEntityId, top.id, r.text, now - r.minutesAgo * 60_000L);
        }
        for (SeedNotification n : seed.notifications) {
            notify(user(n.email), n.message, n.entityType, n.entityId, 0, now - n.minutesAgo * 60_000L);
        }
        for (Pairing p : seed.pairingCodes) pairings.put(p.code, p);
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    User user(String email) {
        return users.get(key(email));
    }

    User userById(int id) {
        return users.values().stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    User addUser(String email, String password, String name, String surname, String gender, String birthday) {
        User u = new User();
        u.id = users.values().stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.email = email.trim();
        u.password = password;
        u.name = name == null ? "" : name.trim();
        u.surname = surname == null ? "" : surname.trim();
        u.gender = gender;
        u.birthday = birthday;
        users.put(key(email), u);
        return u;
    }

    String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user));
        return token;
    }

    /** The user the Authorization header names ("Bearer <token>" or the bare token), or null. */
    User userOf(String authorization) {
        if (authorization == null) return null;
        String token = authorization.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        Session s = sessions.get(token);
        return s == null ? null : s.user();
    }

    void revoke(String authorization) {
        if (authorization != null) sessions.remove(authorization.replaceFirst("(?i)^bearer\\s+", "").trim());
    }

    int newId() {
        return nextId.incrementAndGet();
    }

    Comment addComment(User author, int videoEntityId, int parentId, String text, long time) {
        Comment c = new Comment();
        c.id = newId();
        c.author = author;
        c.videoEntityId = videoEntityId;
        c.parentId = parentId;
        c.text = text;
        c.time = time;
        comments.put(c.id, c);
        return c;
    }

    /** Top-level comments of a video, newest first. */
    List<Comment> commentsOf(int videoEntityId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (c.videoEntityId == videoEntityId && c.parentId == 0) list.add(0, c);
        return list;
    }

    /** Replies of a comment, oldest first. */
    List<Comment> repliesOf(int commentId) {
        return comments.values().stream().filter(c -> c.parentId == commentId).toList();
    }

    long commentCount(int videoEntityId) {
        return comments.values().stream().filter(c -> c.videoEntityId == videoEntityId).count();
    }

    void deleteComment(Comment c) {
        comments.remove(c.id);
        repliesOf(c.id).forEach(r -> comments.remove(r.id));
    }

    Notification notify(User to, String message, int entityType, int entityId, int actionEntityId, long time) {
        Notification n = new Notification();
        n.id = newId();
        n.message = message;
        n.entityType = entityType;
        n.entityId = entityId;
        n.actionEntityId = actionEntityId;
        n.time = time;
        notifications.computeIfAbsent(to, k -> new ArrayList<>()).add(0, n);
        return n;
    }

    List<Notification> notificationsOf(User u) {
        return notifications.computeIfAbsent(u, k -> new ArrayList<>());
    }

    /** How many users, besides the count in the data, hold the entity id in the chosen set. */
    int countUsers(int entityId, java.util.function.Function<User, Set<Integer>> set) {
        return (int) users.values().stream().filter(u -> set.apply(u).contains(entityId)).count();
    }

    long views(int videoEntityId) {
        return views.getOrDefault(videoEntityId, 0L);
    }

    /** A user's figure for a badge metric: comments written, likes given, subscriptions held. */
    int metric(User u, String metric) {
        return switch (metric) {
            case "comments" -> (int) comments.values().stream().filter(c -> c.author == u).count();
            case "likes" -> u.likes.size();
            case "subscriptions" -> u.subscriptions.size();
            default -> 0;
        };
    }
}
