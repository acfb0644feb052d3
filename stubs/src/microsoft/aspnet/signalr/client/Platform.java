// Stand-in for microsoft.aspnet.signalr.client.Platform (the old ASP.NET SignalR Java client, not
// served). The client chose its HTTP stack here; the stand-in's hubs run in-process and need none.
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;

public class Platform {

    /**
     * Ignores the component in this stub, unlike the client, which sends its HTTP requests through
     * it.
     */
    public static void loadPlatformComponent(AndroidPlatformComponent platformComponent) {
    }
}
