// Stand-in for microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport (the old ASP.NET
// SignalR Java client, not served): the transport the code asks for; the in-process hubs need none.
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

public class ServerSentEventsTransport {

    /**
     * Ignores the logger and sets up no transport.
     */
    public ServerSentEventsTransport(Logger logger) {
    }
}
