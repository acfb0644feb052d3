// Stand-in for microsoft.aspnet.signalr.client.hubs.HubConnection (the old ASP.NET SignalR Java
// client, not served): a connection that "connects" in-process. start() completes at once with the
// state Connected, and each hub proxy it creates talks to the in-process hub of that name (see
// InProcessHubs).
package microsoft.aspnet.signalr.client.hubs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

public class HubConnection {
    private final Logger logger;
    private final List<HubProxy> proxies = new ArrayList<>();
    private final List<Runnable> connectedCallbacks = new ArrayList<>();
    private StateChangedCallback stateChangedCallback;
    private Credentials credentials;
    private volatile ConnectionState state = ConnectionState.Disconnected;
    private String connectionId;

    /** Told of each move from one state to another. */
    public interface StateChangedCallback {
        void stateChanged(ConnectionState oldState, ConnectionState newState);
    }

    public HubConnection(String url) {
        this(url, "", true, (message, level) -> {
        });
    }

    /**
     * Ignores the url, query string and useDefaultUrl flag in this stub, unlike the client, which
     * builds the server address it connects to from them.
     */
    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        this.logger = logger;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public void connected(Runnable callback) {
        connectedCallbacks.add(callback);
    }

    public void stateChanged(StateChangedCallback callback) {
        stateChangedCallback = callback;
    }

    public Logger getLogger() {
        return logger;
    }

    public ConnectionState getState() {
        return state;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public HubProxy createHubProxy(String hubName) {
        HubProxy proxy = new HubProxy(this, InProcessHubs.hub(hubName));
        proxies.add(proxy);
        return proxy;
    }

    /** Connects at once: Connecting, then Connected, then the connected callbacks. */
    public SignalRFuture<Void> start(ServerSentEventsTransport transport) {
        // Ignores the transport in this stub, unlike the client, which sends the connection's
        // traffic through it.
        SignalRFuture<Void> future = new SignalRFuture<>();
        if (state == ConnectionState.Connected) {
            future.setResult(null);
            return future;
        }
        changeState(ConnectionState.Connecting);
        // A random UUID in this stub, where the client takes the connection id from the server's
        // negotiate reply.
        connectionId = UUID.randomUUID().toString();
        changeState(ConnectionState.Connected);
        for (Runnable callback : new ArrayList<>(connectedCallbacks)) callback.run();
        future.setResult(null);
        return future;
    }

    /** Leaves every hub and ends up Disconnected. */
    public void stop() {
        if (state == ConnectionState.Disconnected) return;
        for (HubProxy proxy : proxies) proxy.leave();
        changeState(ConnectionState.Disconnected);
    }

    public void disconnect() {
        stop();
    }

    /** The headers the credentials give, read again for each request as the client did. */
    Map<String, String> requestHeaders() {
        Request request = new Request();
        if (credentials != null) credentials.prepareRequest(request);
        return request.getHeaders();
    }

    private void changeState(ConnectionState newState) {
        ConnectionState oldState = state;
        state = newState;
        if (stateChangedCallback != null) stateChangedCallback.stateChanged(oldState, newState);
    }
}
