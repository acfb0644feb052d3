/*
 * Opens a SignalR hub connection on a background task, sends identification and user-agent headers
 * (plus an auth token) with requests, and asks the hub to "check" the given match once connected.
 * Incoming "receive" payloads are parsed with Gson into comment or report lists and passed to the
 * delegate, and hub "error" strings are forwarded too. Starting either feed first stops this
 * instance's previous connection. sendMsg and getReportMessages invoke methods on the static
 * proxies, so a matching start call must have created the proxy first.
 */
package helpers.signalR;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import api.ApiInterface;

import helpers.Consts;
import helpers.StorageUtil;
import helpers.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import models.LiveCommentModel;
import models.LiveReportModel;
import models.MentionModel;

/**
 * Wraps one SignalR hub connection per match feed, either the chat hub or the reporting hub. Each
 * instance keeps its own connection, so the chat and report feeds run side by side; the proxies
 * are static.
 */
public class ChatSignalR {

    /**
     * Current connection, null until the first start call and replaced by every later one;
     * stopChatSignalR relies on the null check.
     */
    public HubConnection mHubConnection;
    /**
     * Assigned by startLiveChatSignalR and shared by all instances; the connected callback and
     * sendMsg both use it.
     */
    public static HubProxy liveChatHub;
    /**
     * Assigned by startLiveReportsSignalR; getReportMessages needs it set.
     */
    public static HubProxy liveReportHub;
    /**
     * Static, so it holds whichever connection last refreshed it, from either feed.
     */
    public static boolean conntectionState = false;
    /**
     * Receives parsed comments, reports and error strings; set once in the constructor.
     */
    ApiInterface.LiveChatDelegate listener;

    public ChatSignalR(ApiInterface.LiveChatDelegate generalListener) {
        this.listener = generalListener;
    }
    public void startLiveChatSignalR(final Context context, final int matchID) {
        Utils.createAsyncWithPostExec(new Utils.SignalRInterface() {
            @Override
            public void doInBackground() {
                if (mHubConnection != null) {
                    mHubConnection.stop();
                }
                mHubConnection = new HubConnection(Consts.SignalRService);
                // Identification and user agent are read once per start, while login status and
                // token below are read each time the library prepares a request, so a later login
                // adds the Authorization header from then on.
                String identification = new StorageUtil(context).loadIdentification();
                String xUserAgent = new StorageUtil(context).loadUserAgent();
                Credentials credentials = request -> {
                    request.addHeader("Identification", identification);
                    request.addHeader("X-User-Agent", xUserAgent);
                    if (new StorageUtil(context).isLoggedIn()) {
                        request.addHeader("Authorization", new StorageUtil(context).loadAuthToken());

                    }
                };
                mHubConnection.setCredentials(credentials);

                // Registered before start so it covers the first connect; liveChatHub is assigned
                // before start is called, so the proxy exists when this runs.
                mHubConnection.connected(() -> {
                    // The check result and any error are ignored.
                    liveChatHub.invoke("check", matchID).done((a) -> {

                    }).onError(e -> {

                    });
                    try {
                        conntectionState = mHubConnection.getState().equals(ConnectionState.Connected);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Hub proxies have to be created before the connection is started.
                liveChatHub = mHubConnection.createHubProxy("chatHub");
                ServerSentEventsTransport transport = new ServerSentEventsTransport(mHubConnection.getLogger());
                SignalRFuture<Void> awaitConnection = mHubConnection.start(transport);

                try {
                    // Waits at most one second; a timeout or failure is only logged, and the
                    // handlers below are still registered.
                    awaitConnection.get(1000, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | InterruptedException | ExecutionException e) {
                    Log.e("SimpleSignalR", e.toString());
                }


                // Handles an object payload whose "Messages" array holds comments and whose
                // optional "Mentions" array holds mentions. If "Mentions" is missing, get returns
                // null and toString throws, so the inner catch still delivers the messages with a
                // null mention list.
                liveChatHub.on("receive", object -> {
                    try {
                        JsonArray array = (JsonArray) object.get("Messages");

                        ArrayList<LiveCommentModel> messages = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<LiveCommentModel>>() {
                        }.getType());
                        try {
                            JsonArray object2 = (JsonArray) object.get("Mentions");
                            ArrayList<MentionModel> mentionList = new Gson().fromJson(object2.toString(), new TypeToken<ArrayList<MentionModel>>() {
                            }.getType());

                            listener.onLiveCommentReceived(messages, mentionList);
                        } catch (Exception e) {
                            listener.onLiveCommentReceived(messages, null);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, JsonObject.class);

                // Handles a payload that is a bare array of comments, delivered with no mentions.
                liveChatHub.on("receive", object -> {
                    try {
                        ArrayList<LiveCommentModel> messages = new Gson().fromJson(object.toString(), new TypeToken<ArrayList<LiveCommentModel>>() {
                        }.getType());
                        listener.onLiveCommentReceived(messages, null);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, JsonArray.class);


                // Hub errors use the same callback as failed sends.
                liveChatHub.on("error", (errorString) -> {
                    listener.onLiveChatError(errorString);
                }, String.class);
            }

            @Override
            public void onPostExecute() {
                // If the one-second wait timed out, the state may not be Connected yet, leaving
                // the flag false until the connected callback refreshes it.
                try {
                    conntectionState = mHubConnection.getState().equals(ConnectionState.Connected);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Unlike the chat feed, the auth token is read once here and always sent, whether or not the
     * user is logged in.
     */
    public void startLiveReportsSignalR(final Context context, final int matchID) {
        Utils.createAsyncWithPostExec(new Utils.SignalRInterface() {
            @Override
            public void doInBackground() {
                if (mHubConnection != null) {
                    mHubConnection.stop();
                }
                mHubConnection = new HubConnection(Consts.SignalRService);
                String identification = new StorageUtil(context).loadIdentification();
                String xUserAgent = new StorageUtil(context).loadUserAgent();
                String authorization = new StorageUtil(context).loadAuthToken();
                Credentials credentials = request -> {
                    request.addHeader("Identification", identification);
                    request.addHeader("X-User-Agent", xUserAgent);
                    request.addHeader("Authorization", authorization);
                };
                mHubConnection.setCredentials(credentials);

                // Created before start, and before the connected callback that uses it.
                liveReportHub = mHubConnection.createHubProxy("OnlineReportingHub");
                mHubConnection.connected(() -> {
                    liveReportHub.invoke("check", matchID).done((a) -> {
                    }).onError(e -> {

                    });
                    try {
                        conntectionState = mHubConnection.getState().equals(ConnectionState.Connected);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                ServerSentEventsTransport transport = new ServerSentEventsTransport(mHubConnection.getLogger());
                SignalRFuture<Void> awaitConnection = mHubConnection.start(transport);

                try {
                    awaitConnection.get(1000, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | InterruptedException | ExecutionException e) {
                    Log.e("SimpleSignalR", e.toString());
                }


                // Only a bare array payload is handled; parsing runs without a try/catch, so a
                // malformed array is not caught here.
                liveReportHub.on("receive", object -> {
                    ArrayList<LiveReportModel> messages = new Gson().fromJson(object.toString(), new TypeToken<ArrayList<LiveReportModel>>() {
                    }.getType());
                    listener.onLiveReportReceived(messages);
                }, JsonArray.class);

            }

            @Override
            public void onPostExecute() {
                try {
                    conntectionState = mHubConnection.getState().equals(ConnectionState.Connected);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Asks the report hub for one page of messages; the reply and any error are ignored here, and
     * liveReportHub must already be set.
     */
    public void getReportMessages(int page, int pageSize) {
        liveReportHub.invoke("Messages", page, pageSize).done((a) -> {

        }).onError(e -> {

        });
    }


    /**
     * Does nothing if no connection was ever started. Stops only this instance's feed.
     */
    public void stopChatSignalR() {

        if (mHubConnection == null) {
            return;
        }
        // Disconnects before stopping the same connection object.
        mHubConnection.disconnect();
        mHubConnection.stop();

    }

    /**
     * A null message returns without sending; otherwise the text, match id and bar count go to the
     * hub "Send" method.
     */
    public void sendMsg(String msg, int matchID, int barsCount) {
        if (msg == null) {
            return;
        }
        liveChatHub.invoke("Send", msg, matchID, barsCount).done(a -> {

        }).onError(a -> {

            // On a failed send, the failure is passed to the listener.
            listener.onLiveChatError(a.toString());
        });

    }

}
