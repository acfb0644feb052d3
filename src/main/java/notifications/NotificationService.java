/*
 * Receives push messages through Firebase Cloud Messaging and turns each into a system
 * notification that opens SplashScreenActivity. onMessageReceived parses the JSON held under the
 * "notification" data key into a NotificationBasic, reports receipt to analytics, then builds the
 * notification, downloading its image first. A refreshed token is stored through StorageUtil.
 * Failures in parsing, analytics or the image download are caught and logged rather than thrown
 * out of onMessageReceived.
 */
package notifications;

import activity.MallTVApplication;
import activity.SplashScreenActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import helpers.Consts;
import helpers.FacebookAppEvents;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.enums.BothPlatformsAnalyticsEnum;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import mall.tv.R;

import models.NotificationBasic;

public class NotificationService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String refreshedToken) {
        Log.i("NotificationService: ", "Token refreshed");
        StorageUtil storage = new StorageUtil(this);
        storage.storeNotificationToken(refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("NotificationService: ", "X: " + remoteMessage);

        try {
            // If the "notification" key is missing, Gson returns null for the null string, so the
            // later field reads throw and the catch below logs and drops the message. The
            // analytics step swallows its own exception, so any throw reaching this catch comes
            // from parsing or createNotification.
            NotificationBasic notificationsModel = new Gson().fromJson(remoteMessage.getData().get("notification"), NotificationBasic.class);
            sendReceivedNotificationAnalytics(notificationsModel);
            createNotification(notificationsModel);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("NotificationService: ", "Y: " + e);
        }
    }

    /**
     * Sends an analytics report to firebase and FacebookAppEvents when a notification was received.
     *
     * @param notificationBasic - received notification
     */
    private void sendReceivedNotificationAnalytics(final NotificationBasic notificationBasic) {
        // Wrapped in its own try so that an analytics failure still lets onMessageReceived go on
        // to show the notification.
        try {
            // The double-brace HashMap is an anonymous subclass whose initializer captures the
            // final parameter; entityId and entityType are turned into strings with
            // String.valueOf.
            new SendFirebaseAnalytics(MallTVApplication.getAppContext()).sendDetailedAnalytics(BothPlatformsAnalyticsEnum.RECEIVED_NOTIFICATION, new HashMap<String, String>() {{
                put("title", notificationBasic.title);
                put("entityId", String.valueOf(notificationBasic.entityId));
                put("entityType", String.valueOf(notificationBasic.entityType));
            }});
            new FacebookAppEvents(MallTVApplication.getAppContext()).notificationEvent(notificationBasic.title,
                    String.valueOf(notificationBasic.entityId), String.valueOf(notificationBasic.entityType), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createNotification(final NotificationBasic messageBody) {

        // Stays null when the download or decode fails, and the notification is then shown without
        // a large icon or big picture.
        Bitmap icon = null;
        try {
            icon = getBitmapFromUrl(messageBody.image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The extras carry the entity id, entity type, notification id, title and action id to
        // SplashScreenActivity, which is launched when the notification is tapped.
        Intent notificationIntent = new Intent(MallTVApplication.getAppContext(), SplashScreenActivity.class);
        notificationIntent.putExtra("NOTIFICATION_ENTITY_ID", messageBody.entityId);
        notificationIntent.putExtra("NOTIFICATION_ENTITY_TYPE", messageBody.entityType);
        notificationIntent.putExtra("NOTIFICATION_NOTIFICATION_ID", messageBody.id);
        notificationIntent.putExtra("NOTIFICATION_TITLE", messageBody.title);
        notificationIntent.putExtra("NOTIFICATION_ACTION_ID", messageBody.actionEntityId);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each entity gets its own channel id; for example, entityId 42 gives channel "42".
        String channelId = messageBody.entityId + "";

        // Casting the millisecond clock to int keeps its low 32 bits, giving a fresh id per
        // notification. The same value is the PendingIntent request code, so two notifications do
        // not share one FLAG_ONE_SHOT intent or overwrite each other's extras.
        int notifyID = (int) System.currentTimeMillis();
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        PendingIntent pendingIntent = PendingIntent.getActivity(MallTVApplication.getAppContext(), notifyID, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MallTVApplication.getAppContext(), channelId);
        notificationBuilder.setSmallIcon(Consts.isMallTV ? R.mipmap.ic_launcher_mall_tv : R.mipmap.ic_launcher_video);
        if (icon != null) {
            notificationBuilder.setLargeIcon(icon);
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(icon));
        }
        // The accent colour follows the same Consts flag that picks the small icon.
        int color = MallTVApplication.getAppContext().getResources().getColor(Consts.isMallTV ? R.color.colorAccent : R.color.gjVideo);
        notificationBuilder.setContentTitle(messageBody.title);
        notificationBuilder.setContentText(messageBody.subtitle);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(sound);
        notificationBuilder.setColor(color);
        notificationBuilder.setChannelId(channelId);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) MallTVApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // From Oreo on, notifications are shown on a dedicated channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created before notify so the notification has a channel to post to.
            // On later calls with the same id, the system keeps the existing channel and its
            // user-chosen settings.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(color);
            notificationChannel.setVibrationPattern(new long[]{200, 500});
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notifyID, notificationBuilder.build());
    }

    /**
     * Downloads the image synchronously on the calling thread; Firebase delivers onMessageReceived
     * off the main thread, so the blocking call is permitted there. It returns null on any
     * exception, including a null or malformed URL, and BitmapFactory also returns null when the
     * stream is not a decodable image.
     */
    public Bitmap getBitmapFromUrl(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
