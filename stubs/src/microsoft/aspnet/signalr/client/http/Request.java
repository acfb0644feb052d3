// Stand-in for microsoft.aspnet.signalr.client.http.Request (the old ASP.NET SignalR Java client, not
// served): the headers of a request to the hubs, as Credentials fill them.
package microsoft.aspnet.signalr.client.http;

import java.util.HashMap;
import java.util.Map;

public class Request {
    private final Map<String, String> headers = new HashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
