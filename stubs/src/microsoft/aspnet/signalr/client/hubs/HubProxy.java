// Stand-in for microsoft.aspnet.signalr.client.hubs.HubProxy (the old ASP.NET SignalR Java client,
// not served): invokes the in-process hub's methods and hands the hub's events to the handlers the
// code subscribes, each payload converted with Gson to the class the handler asks for. Events reach
// the handlers on the hubs' own thread, as they did on the client's. An event raised before any
// handler of its name is subscribed waits for the first one.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.SignalRFuture;

public class HubProxy {
    private static final Gson GSON = new Gson();

    private final HubConnection connection;
    private final InProcessHubs.Hub hub;
    private final Map<String, List<Subscription<?>>> subscriptions = new HashMap<>();
    private final Map<String, List<JsonElement>> waiting = new HashMap<>();

    /** A handler of an event with one argument. */
    public interface SubscriptionHandler1<E1> {
        void run(E1 p1);
    }

    HubProxy(HubConnection connection, InProcessHubs.Hub hub) {
        this.connection = connection;
        this.hub = hub;
    }

    /** Calls the hub's method; the future fails if the connection is not up or the hub refuses. */
    public SignalRFuture<Void> invoke(String method, Object... args) {
        SignalRFuture<Void> future = new SignalRFuture<>();
        if (connection.getState() != ConnectionState.Connected) {
            future.triggerError(new IllegalStateException("The connection is not active"));
            return future;
        }
        try {
            hub.invoke(this, method, args == null ? new Object[0] : args);
            // Completes as soon as the hub method returns, before invoke itself returns, unlike
            // the client, whose future completes later, when the server's reply arrives.
            future.setResult(null);
        } catch (RuntimeException e) {
            future.triggerError(e);
        }
        return future;
    }

    /**
     * Takes only one-argument handlers in this stub, while the client also subscribes handlers
     * with other argument counts.
     */
    public <E1> void on(String eventName, SubscriptionHandler1<E1> handler, Class<E1> type) {
        String key = eventName.toLowerCase(Locale.ROOT);
        List<JsonElement> held;
        synchronized (this) {
            subscriptions.computeIfAbsent(key, k -> new ArrayList<>()).add(new Subscription<>(handler, type));
            held = waiting.remove(key);
        }
        if (held != null) {
            for (JsonElement payload : held) deliver(key, payload);
        }
    }

    /** The caller's request headers, as its credentials give them now. */
    Map<String, String> headers() {
        return connection.requestHeaders();
    }

    boolean isConnected() {
        return connection.getState() == ConnectionState.Connected;
    }

    void leave() {
        hub.leave(this);
    }

    /** Raised by the hub: delivered later on the hubs' thread. */
    void raise(String eventName, JsonElement payload) {
        String key = eventName.toLowerCase(Locale.ROOT);
        synchronized (this) {
            if (!subscriptions.containsKey(key)) {
                waiting.computeIfAbsent(key, k -> new ArrayList<>()).add(payload);
                return;
            }
        }
        deliver(key, payload);
    }

    private void deliver(String key, JsonElement payload) {
        InProcessHubs.post(() -> {
            List<Subscription<?>> handlers;
            synchronized (this) {
                handlers = new ArrayList<>(subscriptions.get(key));
            }
            for (Subscription<?> subscription : handlers) subscription.handle(payload);
        });
    }

    /** A handler with the class its argument is read as; a payload of another shape skips it. */
    private static final class Subscription<E1> {
        private final SubscriptionHandler1<E1> handler;
        private final Class<E1> type;

        Subscription(SubscriptionHandler1<E1> handler, Class<E1> type) {
            this.handler = handler;
            this.type = type;
        }

        void handle(JsonElement payload) {
            E1 value;
            try {
                value = GSON.fromJson(payload, type);
            } catch (RuntimeException e) {
                return;
            }
            try {
                handler.run(value);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
