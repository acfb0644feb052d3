// Stand-in for the servers of the old ASP.NET SignalR client (live chat, live report, the quiz game,
// video analytics, the TV link), which can't be had: one small in-process hub per hub name that the
// code creates. Each records what it is sent (received(hubName)); commentHub passes on a video's
// comment events that the API stand-in tells it (commentEvent); chatHub sends a chat message back
// to the video's room through "receive", OnlineReportingHub sends the online reports of the live
// videos of the content that the code checks (/apistub/videos.json), a page at a time, liveHub counts a live video's viewers through "count",
// notificationHub pairs with a TV by one of the pairing codes of the API stand-in's data, and gameHub
// plays the quizzes of the API stand-in's data (/apistub/quiz.json on the class path) and pushes
// their "watch" states as each quiz goes on. The caller is the user whose Authorization header a
// request carries: the one the app stored at log-in.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import activity.MallTVApplication;
import helpers.StorageUtil;
import models.account.UserProfileModel;

/**
 * Every hub answers inside the app's own process instead of on a remote SignalR server, with no
 * network transport between them. hub() makes one shared object per lower-cased hub name on first
 * use. Invokes are answered under that hub's lock on the caller's thread, while quiz timers run on
 * one daemon thread under the same lock. reset() drops all of this state, which a real server
 * would keep across client reconnects.
 */
public final class InProcessHubs {
    private static final Gson GSON = new Gson();
    private static final ScheduledExecutorService THREAD = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "signalr-hubs");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, Hub> HUBS = new HashMap<>();

    /** Multiplies every quiz duration; below 1 the quizzes run faster. */
    public static volatile double timeScale = 1;

    private InProcessHubs() {
    }

    /** What the hub was sent, one "method [args]" line per invoke, oldest first. */
    public static List<String> received(String hubName) {
        // A real server keeps no such log for the client to read; this copy lets a caller read it
        // while later invokes keep adding to the synchronized list.
        return new ArrayList<>(hub(hubName).received);
    }

    /** Forgets every hub: rooms, counts, pairings and quiz games. */
    public static synchronized void reset() {
        for (Hub hub : HUBS.values()) hub.close();
        HUBS.clear();
    }

    static synchronized Hub hub(String hubName) {
        return HUBS.computeIfAbsent(hubName.toLowerCase(Locale.ROOT), name -> {
            switch (name) {
                case "chathub":
                    return new ChatHub();
                case "livehub":
                    return new LiveHub();
                case "onlinereportinghub":
                    return new ReportHub();
                case "notificationhub":
                    return new TvHub();
                case "gamehub":
                    return new GameHub();
                case "commenthub":
                    return new CommentHub();
                default:
                    // An unknown hub name still gets a hub that records calls and never answers,
                    // whereas a real ASP.NET SignalR server fails an invoke on a hub it cannot
                    // resolve.
                    return new Hub();
            }
        });
    }

    /**
     * A comment event of a video ("comment", "reply", "deletecomment", "deletereply",
     * "actioncomment", "actionreply"), told by the API stand-in as the backend does when comments
     * change: every connection that checked that video on commentHub hears it. It returns once the
     * event is handed to the handlers, so the push comes before the answer to the request that
     * made the change.
     */
    public static void commentEvent(int videoEntityId, String event, JsonElement payload) {
        ((CommentHub) hub("commentHub")).tell(videoEntityId, event, payload);
        CountDownLatch handed = new CountDownLatch(1);
        post(handed::countDown);
        try {
            handed.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void post(Runnable task) {
        THREAD.execute(task);
    }

    private static ScheduledFuture<?> later(double seconds, Runnable task) {
        // Server timings cannot be scaled like this; here, for example, a 30 second step with
        // timeScale 0.1 fires after 3000 ms.
        return THREAD.schedule(task, (long) (seconds * timeScale * 1000), TimeUnit.MILLISECONDS);
    }

    private static JsonElement json(Object value) {
        return GSON.toJsonTree(value);
    }

    private static JsonObject readData(String name) {
        // The data comes from class-path resources rather than from a backend. A missing or
        // unreadable file gives null, so the reports come back empty, every pairing code is wrong,
        // and no quiz game is found.
        try (InputStream in = InProcessHubs.class.getResourceAsStream("/apistub/" + name)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The caller of a request: its token, and, when that is the token of the user logged in to the
     * app (not the anonymous one), that user's name and avatar as the app stored them.
     */
    static final class Caller {
        final String token;
        final boolean isUser;
        final String name;
        final String avatar;

        Caller(HubProxy proxy) {
            token = proxy.headers().get("Authorization");
            StorageUtil storage = new StorageUtil(MallTVApplication.getAppContext());
            // The caller counts as a user only when its Authorization header equals the token the
            // app itself stored at log-in. Any other token, even one a server would accept, is
            // treated as a guest here, with no name or avatar.
            isUser = token != null && !token.isEmpty() && storage.isLoggedIn() && token.equals(storage.loadAuthToken());
            UserProfileModel user = isUser ? storage.loadUserDetails() : null;
            name = user != null && user.profile != null ? user.profile.fullName : null;
            avatar = user != null && user.profile != null ? user.profile.userAvatar : null;
        }
    }

    /** A hub that records what it is sent; the others answer as well. */
    static class Hub {
        final List<String> received = Collections.synchronizedList(new ArrayList<>());

        final void invoke(HubProxy caller, String method, Object[] args) {
            received.add(method + " " + GSON.toJson(args));
            synchronized (this) {
                answer(caller, method, args);
            }
        }

        void answer(HubProxy caller, String method, Object[] args) {
        }

        void leave(HubProxy caller) {
        }

        void close() {
        }

        static int intArg(Object[] args, int index) {
            return index < args.length && args[index] instanceof Number ? ((Number) args[index]).intValue() : 0;
        }
    }

    /** Live chat: a message sent to a video comes back to everyone in that video's room. */
    static final class ChatHub extends Hub {
        private final Map<Integer, List<JsonObject>> rooms = new HashMap<>();
        private final Map<HubProxy, Integer> members = new HashMap<>();

        @Override
        void answer(HubProxy caller, String method, Object[] args) {
            switch (method.toLowerCase(Locale.ROOT)) {
                case "check": {
                    int room = intArg(args, 0);
                    members.put(caller, room);
                    List<JsonObject> history = rooms.get(room);
                    if (history != null && !history.isEmpty()) caller.raise("receive", messages(history));
                    break;
                }
                case "send": {
                    // The code sends (text, 0, the video's entity id): the third argument names the room.
                    Caller user = new Caller(caller);
                    if (!user.isUser) throw new IllegalStateException("Unauthorized");
                    int room = intArg(args, 2);
                    JsonObject message = new JsonObject();
                    message.addProperty("UserFullName", user.name);
                    message.addProperty("UserAvatar", user.avatar);
                    message.addProperty("Text", String.valueOf(args[0]));
                    rooms.computeIfAbsent(room, r -> new ArrayList<>()).add(message);
                    JsonObject payload = messages(Collections.singletonList(message));
                    for (Map.Entry<HubProxy, Integer> member : members.entrySet()) {
                        if (member.getValue() == room && member.getKey().isConnected()) member.getKey().raise("receive", payload);
                    }
                    break;
                }
            }
        }

        @Override
        void leave(HubProxy caller) {
            synchronized (this) {
                members.remove(caller);
            }
        }

        private static JsonObject messages(List<JsonObject> list) {
            JsonObject payload = new JsonObject();
            payload.add("Messages", json(list));
            return payload;
        }
    }

    /**
     * Online reports: "check" with a content's entity id sends the first page of the reports of the
     * content's live videos, oldest first; "Messages" with that id and a page sends that page.
     */
    static final class ReportHub extends Hub {
        private static final int PAGE = 10;

        @Override
        void answer(HubProxy caller, String method, Object[] args) {
            String name = method.toLowerCase(Locale.ROOT);
            if (!name.equals("check") && !name.equals("messages")) return;
            List<JsonObject> reports = reports(intArg(args, 0));
            int page = name.equals("check") ? 0 : intArg(args, 1);
            JsonArray sent = new JsonArray();
            for (int i = page * PAGE; i >= 0 && i < Math.min(reports.size(), (page + 1) * PAGE); i++) sent.add(reports.get(i));
            caller.raise("receive", sent);
        }

        private static List<JsonObject> reports(int contentId) {
            List<JsonObject> reports = new ArrayList<>();
            JsonObject data = readData("videos.json");
            if (data == null) return reports;
            for (JsonElement video : data.getAsJsonArray("videos")) {
                JsonObject v = video.getAsJsonObject();
                if (!v.has("onlineReports") || v.get("channelId").getAsInt() != contentId) continue;
                for (JsonElement report : v.getAsJsonArray("onlineReports")) {
                    JsonObject r = report.getAsJsonObject(), sent = new JsonObject();
                    sent.add("Message", r.get("message"));
                    sent.add("InsertDate", r.get("insertDate"));
                    sent.add("InsertSource", r.get("image"));
                    reports.add(sent);
                }
            }
            reports.sort((a, b) -> a.get("InsertDate").getAsString().compareTo(b.get("InsertDate").getAsString()));
            return reports;
        }
    }

    /** Comments: "check" with a video's entity id joins that video's room, which hears its comment events. */
    static final class CommentHub extends Hub {
        private final Map<HubProxy, Integer> rooms = new HashMap<>();

        @Override
        void answer(HubProxy caller, String method, Object[] args) {
            if (method.equalsIgnoreCase("check")) rooms.put(caller, intArg(args, 0));
        }

        @Override
        void leave(HubProxy caller) {
            synchronized (this) {
                rooms.remove(caller);
            }
        }

        synchronized void tell(int video, String event, JsonElement payload) {
            for (Map.Entry<HubProxy, Integer> member : rooms.entrySet()) {
                if (member.getValue() == video && member.getKey().isConnected()) member.getKey().raise(event, payload);
            }
        }
    }

    /** Live viewers: each connection that checks a live video counts as one viewer of it. */
    static final class LiveHub extends Hub {
        private final Map<HubProxy, String> viewers = new HashMap<>();

        @Override
        void answer(HubProxy caller, String method, Object[] args) {
            if (method.equalsIgnoreCase("check") && args.length > 0) {
                viewers.put(caller, String.valueOf(args[0]));
                tell(String.valueOf(args[0]));
            }
        }

        @Override
        void leave(HubProxy caller) {
            synchronized (this) {
                String video = viewers.remove(caller);
                if (video != null) tell(video);
            }
        }

        private void tell(String video) {
            long count = viewers.values().stream().filter(video::equals).count();
            for (Map.Entry<HubProxy, String> viewer : viewers.entrySet()) {
                if (viewer.getValue().equals(video)) viewer.getKey().raise("count", new JsonPrimitive(count));
            }
        }
    }

    /** The TV link: a pairing code that a TV shows pairs the app with that TV. */
    static final class TvHub extends Hub {

        @Override
        void answer(HubProxy caller, String method, Object[] args) {
            // No TV is contacted here: the code is only looked up in users.json, and the "pair"
            // answer goes to the calling connection alone.
            if (!method.equalsIgnoreCase("pairApp")) return;
            // The code sends (the code typed, the phone's model).
            String code = args.length > 0 ? String.valueOf(args[0]).trim() : "";
            String tv = null;
            JsonObject data = readData("users.json");
            if (data != null && data.has("pairingCodes")) {
                for (JsonElement pairing : data.getAsJsonArray("pairingCodes")) {
                    if (pairing.getAsJsonObject().get("code").getAsString().equals(code)) {
                        tv = pairing.getAsJsonObject().get("tvModel").getAsString();
                    }
                }
            }
            Caller user = new Caller(caller);
            JsonObject pair = new JsonObject();
            pair.addProperty("Error", tv == null);
            if (tv == null) {
                pair.addProperty("Message", "Analytics.AppToTv.WrongCode");
            } else {
                pair.addProperty("DeviceName", tv);
                pair.addProperty("AppUserName", user.name);
                pair.addProperty("Identification", caller.headers().get("Identification"));
                pair.addProperty("Authorization", user.token);
            }
            caller.raise("pair", pair);
        }
    }

    /**
     * The quiz game. A quiz opens for registration at its first check and runs from then on:
     * registration (its registrationDuration), the start countdown, then for each question its
     * countdown, the question, the answers (the question's seconds), the verifying, the result and
     * the leaderboard, and at last the quiz's completion, its leaderboard and the finish. Registered
     * players get every state with their own answer and points; others watching get "register"
     * (and, as guests, "login") while it is open and "started" once it runs.
     */
    static final class GameHub extends Hub {
        private static final int POINTS_PER_CORRECT_ANSWER = 10;
        private final Map<Integer, Game> games = new HashMap<>();

        @Override
        void answer(HubProxy caller, String method, Object[] args) {
            Caller user = new Caller(caller);
            switch (method.toLowerCase(Locale.ROOT)) {
                case "check": {
                    Game game = game(intArg(args, 0));
                    if (game == null) return;
                    game.watchers.put(caller, user);
                    game.sendState(caller);
                    // A guest is told to log in, as when it registers; the app lets the join
                    // section it already shows answer this first "login".
                    if (!user.isUser && game.state.equals("register")) caller.raise("watch", game.watch("login", new JsonObject()));
                    break;
                }
                case "register": {
                    Game game = game(intArg(args, 0));
                    if (game == null) return;
                    game.watchers.put(caller, user);
                    game.register(caller, user);
                    break;
                }
                case "answer":
                    for (Game game : games.values()) game.answer(user, intArg(args, 0), intArg(args, 1));
                    break;
            }
        }

        @Override
        void leave(HubProxy caller) {
            synchronized (this) {
                for (Game game : games.values()) game.watchers.remove(caller);
            }
        }

        @Override
        synchronized void close() {
            for (Game game : games.values()) {
                if (game.next != null) game.next.cancel(false);
            }
        }

        private Game game(int quizId) {
            Game game = games.get(quizId);
            if (game != null) return game;
            JsonObject data = readData("quiz.json");
            if (data == null) return null;
            for (JsonElement quiz : data.getAsJsonArray("quizzes")) {
                if (quiz.getAsJsonObject().get("id").getAsInt() == quizId) {
                    game = new Game(quiz.getAsJsonObject());
                    games.put(quizId, game);
                    return game;
                }
            }
            return null;
        }

        /** One registered player: the points of each answered question. */
        private static final class Player {
            final Caller user;
            final Map<Integer, Integer> answers = new HashMap<>();
            final Map<Integer, Integer> points = new HashMap<>();

            Player(Caller user) {
                this.user = user;
            }

            int total() {
                return points.values().stream().mapToInt(Integer::intValue).sum();
            }
        }

        private final class Game {
            final JsonObject quiz;
            final JsonArray questions;
            final Map<HubProxy, Caller> watchers = new LinkedHashMap<>();
            final Map<String, Player> players = new LinkedHashMap<>();
            String state = "register";
            int question = -1;
            long endsAt;
            ScheduledFuture<?> next;

            Game(JsonObject quiz) {
                this.quiz = quiz;
                this.questions = quiz.getAsJsonArray("questions");
                // The quiz clock starts when this process first checks or registers for the quiz,
                // not at a time a server sets. Every later state follows from that moment through
                // chained timers, which close() cancels only at the pending step.
                step("register", quiz.get("registrationDuration").getAsInt(), () -> step("starting", 5, () -> questionStarting(0)));
            }

            private void questionStarting(int index) {
                question = index;
                step("questionstarting", 3, () -> step("question", 3,
                        () -> step("questionanswers", questionJson().get("seconds").getAsInt(),
                                () -> step("questionanswersverifying", 2, () -> {
                                    score();
                                    step("questioncomplete", 3, () -> step("questionleaderboard", 4, () -> {
                                        if (question + 1 < questions.size()) questionStarting(question + 1);
                                        else step("quizcomplete", 3, () -> step("leaderboard", 4, () -> step("quizfinished", 0, null)));
                                    }));
                                }))));
            }

            /** Enters a state for the given seconds, tells everyone watching and then runs then. */
            private void step(String newState, int seconds, Runnable then) {
                state = newState;
                endsAt = System.currentTimeMillis() + (long) (seconds * timeScale * 1000);
                for (HubProxy watcher : watchers.keySet()) sendState(watcher);
                if (then != null) {
                    next = later(seconds, () -> {
                        synchronized (GameHub.this) {
                            then.run();
                        }
                    });
                }
            }

            void register(HubProxy caller, Caller user) {
                if (!user.isUser) {
                    caller.raise("watch", watch("login", new JsonObject()));
                    return;
                }
                if (!state.equals("register") || players.containsKey(user.token)) {
                    sendState(caller);
                    return;
                }
                JsonObject joined = new JsonObject();
                joined.add("PlayersJoined", json(playerCards()));
                players.put(user.token, new Player(user));
                sendState(caller, joined);
                JsonObject join = new JsonObject();
                join.addProperty("Name", user.name);
                join.addProperty("Avatar", user.avatar);
                join.addProperty("PlayerCount", players.size());
                for (HubProxy watcher : watchers.keySet()) {
                    if (watcher != caller) watcher.raise("watch", watch("playerjoin", join));
                }
            }

            void answer(Caller user, int questionId, int answerId) {
                Player player = players.get(user.token);
                if (player == null || !state.equals("questionanswers") || questionJson().get("id").getAsInt() != questionId) return;
                player.answers.put(questionId, answerId);
            }

            /** Gives each player the points of the current question once its answers close. */
            private void score() {
                JsonObject current = questionJson();
                int questionId = current.get("id").getAsInt();
                for (Player player : players.values()) {
                    Integer chosen = player.answers.get(questionId);
                    boolean correct = false;
                    for (JsonElement answer : current.getAsJsonArray("answers")) {
                        JsonObject a = answer.getAsJsonObject();
                        if (chosen != null && a.get("id").getAsInt() == chosen && a.get("correct").getAsBoolean()) correct = true;
                    }
                    player.points.put(questionId, correct ? POINTS_PER_CORRECT_ANSWER : 0);
                }
            }

            void sendState(HubProxy caller) {
                sendState(caller, new JsonObject());
            }

            /** The current state as this caller sees it. */
            private void sendState(HubProxy caller, JsonObject response) {
                Caller user = watchers.get(caller);
                Player player = user != null ? players.get(user.token) : null;
                String shown = state;
                if (player == null && !state.equals("register")) {
                    shown = state.equals("quizcomplete") || state.equals("leaderboard") || state.equals("quizfinished") ? "quizcomplete" : "started";
                } else if (player != null && state.equals("register")) {
                    shown = "registered";
                }
                response.addProperty("PlayerCount", players.size());
                int left = (int) Math.max(0, Math.round((endsAt - System.currentTimeMillis()) / (1000 * timeScale)));
                switch (shown) {
                    case "register":
                    case "registered":
                        response.addProperty("Message", quiz.get("title").getAsString());
                        response.addProperty("TopLeftMessage", "Starts in");
                        response.addProperty("Countdown", left);
                        break;
                    case "starting":
                    case "questionstarting":
                        response.addProperty("TopLeftMessage", shown.equals("starting") ? "The quiz starts in" : "Next question in");
                        response.addProperty("Countdown", left);
                        break;
                    case "started":
                        response.addProperty("Message", "The quiz has started");
                        break;
                    case "quizcomplete":
                        response.addProperty("Message", "The quiz is over");
                        break;
                    case "question":
                    case "questionanswers":
                    case "questionanswersverifying":
                    case "questioncomplete":
                    case "questionleaderboard":
                        addQuestion(response, player, shown, left);
                        if (shown.equals("questionleaderboard")) addLeaderboard(response, player, false);
                        break;
                    case "leaderboard":
                    case "quizfinished":
                        addLeaderboard(response, player, shown.equals("quizfinished"));
                        break;
                }
                caller.raise("watch", watch(shown, response));
            }

            private void addQuestion(JsonObject response, Player player, String shown, int left) {
                JsonObject current = questionJson();
                int questionId = current.get("id").getAsInt();
                response.addProperty("QuestionId", questionId);
                response.addProperty("Question", current.get("text").getAsString());
                response.addProperty("QuestionNumber", question + 1);
                response.addProperty("QuestionCount", questions.size());
                response.addProperty("QuestionMessage", "Question");
                response.addProperty("Duration", left);
                if (shown.equals("question")) return;
                JsonArray answers = new JsonArray();
                for (JsonElement answer : current.getAsJsonArray("answers")) {
                    JsonObject a = answer.getAsJsonObject();
                    JsonObject sent = new JsonObject();
                    sent.addProperty("Id", a.get("id").getAsInt());
                    sent.addProperty("Text", a.get("text").getAsString());
                    if (shown.equals("questioncomplete")) sent.addProperty("Correct", a.get("correct").getAsBoolean());
                    answers.add(sent);
                }
                response.add("Answers", answers);
                Integer chosen = player.answers.get(questionId);
                response.addProperty("AnswerSelected", chosen != null ? chosen : 0);
                if (shown.equals("questionanswersverifying")) response.addProperty("Message", "Checking the answers");
                if (shown.equals("questioncomplete")) response.addProperty("Points", player.points.getOrDefault(questionId, 0));
            }

            /** The players by points, the caller's own row highlighted, and the caller's result. */
            private void addLeaderboard(JsonObject response, Player player, boolean finished) {
                List<Player> ranked = new ArrayList<>(players.values());
                ranked.sort((a, b) -> b.total() - a.total());
                int best = ranked.isEmpty() ? 0 : ranked.get(0).total();
                JsonArray rows = new JsonArray();
                for (Player p : ranked) {
                    JsonObject row = card(p);
                    row.addProperty("Points", p.total());
                    row.addProperty("Highlight", p == player);
                    rows.add(row);
                }
                response.add("Leaderboard", rows);
                response.addProperty("PointsText", "points");
                response.addProperty("Message", finished ? "Final results" : "Leaderboard");
                JsonObject own = card(player);
                own.addProperty("Points", player.total());
                own.addProperty("Message", "You have " + player.total() + " points");
                if (finished) {
                    boolean winner = best > 0 && player.total() == best;
                    own.addProperty("Winner", winner);
                    own.addProperty("TopMessage", winner ? "You won!" : "Thanks for playing");
                }
                response.add("User", own);
            }

            private List<JsonObject> playerCards() {
                List<JsonObject> cards = new ArrayList<>();
                for (Player p : players.values()) cards.add(card(p));
                return cards;
            }

            private JsonObject card(Player p) {
                JsonObject card = new JsonObject();
                card.addProperty("Name", p.user.name);
                card.addProperty("Avatar", p.user.avatar);
                return card;
            }

            private JsonObject questionJson() {
                return questions.get(Math.max(question, 0)).getAsJsonObject();
            }

            private JsonObject watch(String shownState, JsonObject response) {
                JsonObject watch = new JsonObject();
                watch.addProperty("Id", quiz.get("id").getAsInt());
                watch.addProperty("State", shownState);
                watch.add("Response", response);
                return watch;
            }
        }
    }
}
