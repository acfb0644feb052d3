// Stand-in for microsoft.aspnet.signalr.client.Credentials (the old ASP.NET SignalR Java client, not
// served): adds the caller's headers to each request the connection makes.
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.Request;

public interface Credentials {
    void prepareRequest(Request request);
}
