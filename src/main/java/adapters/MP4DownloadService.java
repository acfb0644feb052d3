/*
 * Downloads a video's MP4 into the app's private files and reports progress through a
 * notification, local broadcasts and a static callback. onStartCommand dispatches on the action. A
 * start intent reads a VideoModel as JSON from the "videoDlObject" extra, posts notification 1 and
 * runs initDownload on a background task that holds the class lock. A stop intent clears
 * isRunning, so a running copy loop closes and deletes its partial file. downloadCallback must be
 * set before a start arrives. A finished download leaves entityId.mp4 with entityId.txt, holding
 * the JSON, beside it.
 */
package adapters;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import api.ApiFunctions;
import api.ApiInterface;

import com.google.gson.Gson;

import helpers.Consts;
import helpers.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import mall.tv.R;

import models.DownloadModel;
import models.VideoModel;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MP4DownloadService extends IntentService {
   /**
    * Raw JSON of the video being downloaded; it is written next to the MP4 as its .txt file.
    */
   public static String videoDlString = "";
   public static VideoModel videoDlModel;
   public static ApiInterface.ServiceCallback downloadCallback;
   /**
    * Cleared by a stop intent and checked by the copy loop on the worker thread before each chunk
    * is written.
    */
   boolean isRunning = true;
   private NotificationManager notificationManager;
   private NotificationCompat.Builder notificationBuilder;

   public MP4DownloadService() {
      super("Download Service");
   }

   @Override
   protected void onHandleIntent(Intent intent) {
      Log.i("MP4DownloadService", "Received Start Foreground Intent ");
      String dlString = intent.getExtras().getString("videoDlObject");
      VideoModel dlModel = new Gson().fromJson(dlString, VideoModel.class);
      if (notificationManager == null) notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      notificationBuilder = new NotificationCompat.Builder(this)
              .setSmallIcon(R.drawable.ic_download)
              .setContentText(dlModel.title)
              .setAutoCancel(true);
      // The channel is created only on SDK levels above O, but setChannelId is applied on every
      // level.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
         NotificationChannel notificationChannel = new NotificationChannel("X", "X", NotificationManager.IMPORTANCE_HIGH);
         notificationChannel.enableLights(true);
         notificationChannel.setLightColor((Consts.isMallTV) ? Color.RED : Color.BLUE);
         notificationChannel.enableVibration(false);
         notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
         notificationChannel.setSound(null, null);
         notificationManager.createNotificationChannel(notificationChannel);
      }
      notificationBuilder.setChannelId("X");
      // Every notification from this service uses id 1, so progress and completion updates replace
      // this one.
      notificationManager.notify(1, notificationBuilder.build());
      // The work runs off the calling thread, because onHandleIntent is called directly from
      // onStartCommand.
      // Downloads run one at a time, so the shared fields belong to the running download.
      Utils.createAsyncTask(() -> {
         synchronized (MP4DownloadService.class) {
            videoDlString = dlString;
            videoDlModel = dlModel;
            initDownload();
         }
      });
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      // A sticky restart delivers a null intent, which ends here without starting anything.
      if (intent == null || intent.getAction() == null) return START_NOT_STICKY;
      if (intent.getAction().equals(Consts.DOWNLOAD_ACTION_START)) {
         isRunning = true;
         onHandleIntent(intent);
      } else if (intent.getAction().equals(Consts.DOWNLOAD_ACTION_STOP)) {
         isRunning = false;
         Log.i("MP4DownloadService", "Received Stop Foreground Intent");
         // The worker task is not interrupted; it stops at its next chunk, when it sees isRunning
         // false.
         stopService(intent);
         stopForeground(true);
         stopSelf();
      }
      // Any action other than start or stop falls through to START_STICKY.
      return START_STICKY;
   }

   private void initDownload() {
      String[] urlHost = videoDlModel.downloadVideoUrl.split("api/");
      urlHost[1] = "api/" + urlHost[1];
      OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
         Request.Builder builder = chain.request().newBuilder();
         // Adds a Connection: close header to each request; the method and body are copied
         // unchanged.
         builder.addHeader("Connection", "close");
         builder.method(chain.request().method(), chain.request().body());
         return chain.proceed(builder.build());
      }).retryOnConnectionFailure(true).build();
      Retrofit retrofit = new Retrofit.Builder().baseUrl(urlHost[0]).client(httpClient).build();
      ApiFunctions retrofitService = retrofit.create(ApiFunctions.class);
      Call<ResponseBody> respBody = retrofitService.downloadFile(urlHost[1]);
      try {
         Response<ResponseBody> resp = respBody.execute();
         // contentLength is -1 when the size is unknown, which passes any free-space check. A null
         // body throws, and the catch below turns that into the failure callbacks.
         if (isMemorySizeAvailableAndroid(resp.body().contentLength())) downloadFile(resp.body());
         else {
            // A failure always calls onDownloadCompleted(false, null) first and then
            // onDownloadFailed(false, true), both for lack of space and for any exception.
            downloadCallback.onDownloadCompleted(false, null);
            downloadCallback.onDownloadFailed(false, true);
         }
      } catch (Exception e) {
         downloadCallback.onDownloadCompleted(false, null);
         downloadCallback.onDownloadFailed(false, true);
      }
   }

   private void downloadFile(ResponseBody body) throws Exception {
      int lastNotifiedTime = 1;
      int count;
      byte data[] = new byte[4096];
      long total = 0;
      long fileSize = body.contentLength();
      // For example, 52,428,800 bytes gives 50.0 MB.
      double fileSizeInMb = fileSize / Math.pow(1024, 2);

      InputStream is = new BufferedInputStream(body.byteStream(), 8192);
      String finalFileName = videoDlModel.entityId + ".mp4";
      OutputStream out = openFileOutput(finalFileName, Context.MODE_PRIVATE);
      long startTime = System.currentTimeMillis();
      while ((count = is.read(data)) != -1) {
         total += count;
         // Rounded to whole megabytes, so 1.6 MB becomes 2.
         double currentFileSize = Math.round(total / Math.pow(1024, 2));
         // For example, 26,214,400 of 52,428,800 bytes gives 50 percent.
         int percentage = (int) ((total * 100) / fileSize);
         long currentTime = System.currentTimeMillis() - startTime;
         DownloadModel model = new DownloadModel();
         model.setTotalFileSize((int) (fileSizeInMb));
         // Progress goes out at most about once per second: the first update comes after 1000 ms,
         // and each update raises the threshold by another 1000 ms.
         if (currentTime > (1000 * lastNotifiedTime)) {
            model.setCurrentFileSize((int) currentFileSize);
            model.setProgress(percentage);
            sendNotification(model);
            lastNotifiedTime++;
         }
         // On stop, the output is closed and the partial file deleted. No .txt is written and no
         // callback is made.
         if (isRunning) out.write(data, 0, count);
         else {
            out.flush();
            out.close();
            try {
               for (File f : getFilesDir().listFiles()) {
                  if (f.getName().equals(finalFileName)) {
                     f.delete();
                     return;
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
      }
      // Only a stream read to its end gets the .txt file and the completion report.
      if (isRunning) {
         out.flush();
         out.close();
         is.close();
         writeModelToFile();
      }
   }

   void writeModelToFile() {
      try {
         // Written only after the MP4 has been closed.
         OutputStream outputStream = openFileOutput(videoDlModel.entityId + ".txt", Context.MODE_PRIVATE);
         outputStream.write(videoDlString.getBytes());
         outputStream.flush();
         outputStream.close();
         onDownloadComplete();
      } catch (Exception e) {
         // If writing fails, the error is printed and onDownloadComplete never runs, so no
         // callback fires.
         e.printStackTrace();
      }
   }

   private void sendNotification(DownloadModel downloadModel) {
      sendIntent(downloadModel);
      notificationBuilder.setProgress(100, downloadModel.getProgress(), false);
      // The localized prefix is followed by the sizes in megabytes, for example "(12/50) MB".
      notificationBuilder.setContentText(String.format(Utils.localizations.appDownloading + " (%d/%d) MB", downloadModel.getCurrentFileSize(), downloadModel.getTotalFileSize()));
      notificationManager.notify(1, notificationBuilder.build());
   }

   private void sendIntent(DownloadModel downloadModel) {
      // The broadcast stays inside the app and carries the DownloadModel under the "download"
      // extra.
      Intent intent = new Intent("message_progress");
      intent.putExtra("download", downloadModel);
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
   }

   private void onDownloadComplete() {
      DownloadModel downloadModel = new DownloadModel();
      downloadModel.setProgress(100);
      sendIntent(downloadModel);
      // The notification is cancelled and posted again under the same id. setProgress(0, 0, false)
      // removes the progress bar.
      notificationManager.cancel(1);
      notificationBuilder.setProgress(0, 0, false);
      notificationBuilder.setContentText(Utils.localizations.appDownloaded);
      notificationManager.notify(1, notificationBuilder.build());
      // The success callback receives the model of the finished video.
      downloadCallback.onDownloadCompleted(true, videoDlModel);
   }

   @Override
   public void onTaskRemoved(Intent rootIntent) {
      // Only the notification is cancelled here; the download itself is not stopped.
      try {
         notificationManager.cancel(1);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * True only when free space on the data partition exceeds memoryRequired. Any error returns
    * false. For example, 1,000,000 free blocks of 4096 bytes gives 4,096,000,000 bytes.
    */
   private static boolean isMemorySizeAvailableAndroid(long memoryRequired) {
      boolean memorySizeAvailable = false;
      try {
         File path = Environment.getDataDirectory();
         StatFs stat = new StatFs(path.getPath());
         long blockSize = stat.getBlockSize();
         long availableBlocks = stat.getAvailableBlocks();
         if (availableBlocks * blockSize > memoryRequired) memorySizeAvailable = true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return memorySizeAvailable;
   }
}
