// Stand-in for microsoft.aspnet.signalr.client.ConnectionState (the old ASP.NET SignalR Java client,
// not served; see hubs/InProcessHubs.java for the stand-in as a whole).
package microsoft.aspnet.signalr.client;

public enum ConnectionState {
    Connecting,
    Connected,
    Reconnecting,
    Disconnected
}
