// Stand-in for microsoft.aspnet.signalr.client.LogLevel (the old ASP.NET SignalR Java client, not served).
package microsoft.aspnet.signalr.client;

public enum LogLevel {
    Critical,
    Information,
    Verbose
}
