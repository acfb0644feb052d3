// Stand-in for microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent (the old ASP.NET
// SignalR Java client, not served): the Android HTTP stack, which the in-process hubs do not use.
package microsoft.aspnet.signalr.client.http.android;

public class AndroidPlatformComponent {
}
