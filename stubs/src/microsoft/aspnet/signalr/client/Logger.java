// Stand-in for microsoft.aspnet.signalr.client.Logger (the old ASP.NET SignalR Java client, not served).
package microsoft.aspnet.signalr.client;

public interface Logger {
    void log(String message, LogLevel level);
}
