/*
 * Keeps a live video page updated over SignalR and passes each event to a delegate. The live hub
 * supplies viewer counts and live status, and the comment hub supplies new, deleted and changed
 * comments and replies. startLiveViewersSignalR builds a connection whose query carries the
 * encoded entity id and joins one or both hubs. On connect it calls each hub's "check" before
 * registering that hub's handlers. The connection and proxies are static, so all instances share
 * them and a new start stops the previous connection. stopLiveVideoSignalR ends the connection and
 * blocks further retries.
 */
package helpers.signalR;

import android.content.Context;
import android.util.Log;

import api.ApiInterface;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import helpers.Consts;
import helpers.Utils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import models.HubActionModel;
import models.comments.CommentsModel;

public class VideoSignalR {
    /**
     * These are static, unlike the delegates, so the most recently started instance owns the
     * connection and proxies for every instance.
     */
    private static HubProxy commentHub;
    private static HubProxy liveVidHub;
    private static HubConnection mHubConnection;
    private ApiInterface.LiveStreamVideoDelegate liveStreamVideoDelegate;
    private ApiInterface.HubCommentsDelegate hubCommentsDelegate;
    private Context context;
    private String entityIdEncoded;
    private int videoEntityId;
    private boolean isLiveVideo;
    /**
     * Volatile so that the start task sees a stop made from another thread before it decides to
     * retry.
     */
    private volatile boolean stopped;

    public void addLiveStreamDelegate(ApiInterface.LiveStreamVideoDelegate liveStreamVideoDelegate) {
        this.liveStreamVideoDelegate = liveStreamVideoDelegate;
    }

    public void addHubCommentsDelegate(ApiInterface.HubCommentsDelegate hubCommentsDelegate) {
        this.hubCommentsDelegate = hubCommentsDelegate;
    }

    /**
     * The arguments are stored so reconnectSignalR can repeat this call with the same values, and
     * stopped is cleared so retries are allowed again.
     */
    public void startLiveViewersSignalR(Context context, String entityIdEncoded, int videoEntityId, boolean isLiveVideo) {
        this.context = context;
        this.entityIdEncoded = entityIdEncoded;
        this.videoEntityId = videoEntityId;
        this.isLiveVideo = isLiveVideo;
        this.stopped = false;

        Platform.loadPlatformComponent(new AndroidPlatformComponent());
        Utils.createAsyncTask(() -> {
            // Stops the previous shared connection, which may belong to another instance, before
            // replacing it.
            if (mHubConnection != null) {
                mHubConnection.stop();
            }
            // "token=" plus the encoded id is sent as the query string; the empty lambda is a
            // logger that drops every message.
            mHubConnection = new HubConnection(Consts.SignalRService, "token=" + entityIdEncoded, true, (message, level) -> {

            });
            mHubConnection.setCredentials(Utils.getDefaultCredentials(context));
            // The hub fields are read only once the connection reports connected, and by then the
            // proxies below have been created for this connection.
            mHubConnection.connected(() -> {
                // The live hub is checked, and its handlers set, only for live videos, so a proxy
                // left over from an earlier live start is ignored when this start is not live.
                if (isLiveVideo && liveVidHub != null) {
                    liveVidHub.invoke("check", entityIdEncoded, "");
                    setOnViewCountChange();
                }
                if (commentHub != null) {
                    // Comment handlers are registered only after "check" succeeds, so comment
                    // events that arrive before that, or after a failed check, are not handled.
                    commentHub.invoke("check", videoEntityId).done(aVoid -> addOnNewCommentInsertedListener());
                }
            });

            // Each start creates fresh proxies before start, so handlers registered on an earlier
            // connection are not carried over.
            if (isLiveVideo) {
                liveVidHub = mHubConnection.createHubProxy("liveHub");
            }
            commentHub = mHubConnection.createHubProxy("commentHub");
            ServerSentEventsTransport serverSentEventsTransport = new ServerSentEventsTransport(mHubConnection.getLogger());
            SignalRFuture<Void> signalRFuture = mHubConnection.start(serverSentEventsTransport);

            try {
                // On a 1-second timeout the whole start repeats, unless stopped, with a new
                // connection and no retry limit. Other failures are only logged.
                signalRFuture.get(1000, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | InterruptedException | ExecutionException e) {
                Log.e("VideoSignalR", e.toString());
                // Only a timeout leads to a retry; an interrupt or execution error leaves the
                // connection as it is.
                if (e instanceof TimeoutException && !stopped) {
                    reconnectSignalR();
                }
            }
        });
    }

    private void reconnectSignalR() {
        if (context != null && entityIdEncoded!=null) {
            startLiveViewersSignalR(context, entityIdEncoded, videoEntityId, isLiveVideo);
        }
    }

    public void stopLiveVideoSignalR() {
        // Set before stopping, so a start still waiting on its timeout does not retry after this
        // call.
        stopped = true;
        if (mHubConnection == null) return;
        mHubConnection.stop();
    }

    private void setOnViewCountChange() {

        if (liveVidHub == null) return;

        liveVidHub.on("count", object -> {
            if (liveStreamVideoDelegate == null) {
                return;
            }
            // The payload is handled as text: a null payload becomes the text "null", and an empty
            // text is dropped.
            String obj = String.valueOf(object);
            if (!obj.isEmpty()) {
                // Everything from the first dot onward is dropped, so "1520.0" is passed on as
                // "1520".
                if (obj.contains(".")) {
                    String viewsCount = obj.split("\\.")[0];
                    liveStreamVideoDelegate.onLiveVideoViewerReceived(viewsCount);
                } else {
                    liveStreamVideoDelegate.onLiveVideoViewerReceived(obj);
                }
            }
        }, Object.class);

        // The status object goes to the delegate unparsed; an exception thrown by the delegate is
        // printed and swallowed.
        liveVidHub.on("liveStatus", modelObject -> {
            if (liveStreamVideoDelegate == null) {
                return;
            }

            if (modelObject != null) {
                try {
                    liveStreamVideoDelegate.onLiveStatusChanged(modelObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, JsonObject.class);
    }

    /**
     * Each handler below is skipped when the delegate or payload is null, logs the event with the
     * connection id and turns the payload into a model; if parsing or the delegate fails, the
     * error is printed and the event is lost.
     */
    private void addOnNewCommentInsertedListener() {
        if (commentHub == null) return;

        commentHub.on("topcomments", modelObject -> {
            if (hubCommentsDelegate != null && modelObject != null) {
                Log.i("VideoSignalR+++", "ConnectionId: " + ((mHubConnection != null) ? mHubConnection.getConnectionId() : "") + ", topcomments" + modelObject.toString());
                try {
                    Gson g = new Gson();
                    // The TypeToken carries the list's element type, which the plain ArrayList
                    // class cannot, so Gson builds CommentsModel items.
                    ArrayList<CommentsModel> comments = g.fromJson(modelObject.toString(), new TypeToken<ArrayList<CommentsModel>>() {
                    }.getType());

                    hubCommentsDelegate.onHubTopComments(comments);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, JsonArray.class);

        commentHub.on("comment", modelObject -> {
            if (hubCommentsDelegate != null && modelObject != null) {
                Log.i("VideoSignalR+++", "ConnectionId: " + ((mHubConnection != null) ? mHubConnection.getConnectionId() : "") + ", comment" + modelObject.toString());
                try {
                    Gson g = new Gson();
                    CommentsModel commentsModel = g.fromJson(modelObject.toString(), CommentsModel.class);
                    hubCommentsDelegate.onHubNewComment(commentsModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, JsonObject.class);

        // Only the deleted comment's integer id is passed on, whereas a deleted reply is parsed
        // into a whole model.
        commentHub.on("deletecomment", modelObject -> {
            if (hubCommentsDelegate != null && modelObject != null) {
                Log.i("VideoSignalR+++", "ConnectionId: " + ((mHubConnection != null) ? mHubConnection.getConnectionId() : "") + ", deletecomment" + modelObject.toString());
                try {
                    hubCommentsDelegate.onHubCommentDeleted(modelObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, Integer.class);

        commentHub.on("reply", modelObject -> {
            if (hubCommentsDelegate != null && modelObject != null) {
                Log.i("VideoSignalR+++", "ConnectionId: " + ((mHubConnection != null) ? mHubConnection.getConnectionId() : "") + ", reply" + modelObject.toString());
                try {
                    Gson g = new Gson();
                    CommentsModel commentsModel = g.fromJson(modelObject.toString(), CommentsModel.class);
                    hubCommentsDelegate.onHubNewReply(commentsModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, JsonObject.class);

        commentHub.on("deletereply", modelObject -> {
            if (hubCommentsDelegate != null && modelObject != null) {
                Log.i("VideoSignalR+++", "ConnectionId: " + ((mHubConnection != null) ? mHubConnection.getConnectionId() : "") + ", deletereply" + modelObject.toString());
                try {
                    Gson g = new Gson();
                    CommentsModel replyModel = g.fromJson(modelObject.toString(), CommentsModel.class);
                    hubCommentsDelegate.onHubReplyDeleted(replyModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, JsonObject.class);

        commentHub.on("actioncomment", modelObject -> {
            if (hubCommentsDelegate != null && modelObject != null) {
                Log.i("VideoSignalR+++", "ConnectionId: " + ((mHubConnection != null) ? mHubConnection.getConnectionId() : "") + ", actioncomment" + modelObject.toString());
                try {
                    Gson g = new Gson();
                    // These two handlers give the JsonObject to Gson directly instead of first
                    // turning it into text.
                    HubActionModel actionModel = g.fromJson(modelObject, HubActionModel.class);
                    hubCommentsDelegate.onHubActionComment(actionModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, JsonObject.class);

        commentHub.on("actionreply", modelObject -> {
            if (hubCommentsDelegate != null && modelObject != null) {
                Log.i("VideoSignalR+++", "ConnectionId: " + ((mHubConnection != null) ? mHubConnection.getConnectionId() : "") + ", actionreply" + modelObject.toString());
                try {
                    Gson g = new Gson();
                    HubActionModel actionModel = g.fromJson(modelObject, HubActionModel.class);
                    hubCommentsDelegate.onHubActionReply(actionModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, JsonObject.class);

    }
}
