/*
 * Uploads one file as a multipart POST to Profile/UploadImage through a Retrofit client from
 * ApiHelper, and reports progress, result or error to a FileUploaderCallback. uploadFiles stores
 * the callback and file length first, because the progress runnables read both. PRRequestBody then
 * streams the file in 2048-byte chunks and posts a ProgressUpdater to the main thread before each
 * chunk. The call is enqueued, so results arrive asynchronously.
 */
package helpers;

import android.os.Handler;
import android.os.Looper;

import api.ApiHelper;

import com.facebook.FacebookSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import models.ActionResponseModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class FileUploader {

    private UploadInterface uploadInterface;
    public FileUploaderCallback fileUploaderCallback;

    public int uploadIndex = -1;
    private long totalFileLength = 0;
    private long totalFileUploaded = 0;

    public FileUploader() {
        // The client is built with the Facebook SDK's application context, so the SDK must be
        // initialized before an uploader is created.
        uploadInterface = ApiHelper.getClient(FacebookSdk.getApplicationContext()).create(UploadInterface.class);
    }

    public void uploadFiles(File file , FileUploaderCallback fileUploaderCallback) {
        this.fileUploaderCallback = fileUploaderCallback;
        totalFileLength = file.length();
        uploadSingleFile(file);
    }

    private void uploadSingleFile(File file){
        FileUploader.PRRequestBody requestFile = new PRRequestBody(file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Call<ActionResponseModel> call = uploadInterface.fileUpload(body);
        call.enqueue(new Callback<ActionResponseModel>() {
            @Override
            public void onResponse(Call<ActionResponseModel> call, Response<ActionResponseModel> response) {
                // An HTTP error response reaches onFinish with null rather than onError; onError
                // only receives failures where no response was obtained.
                if(response.isSuccessful()) fileUploaderCallback.onFinish(response.body());
                else fileUploaderCallback.onFinish(null);
            }

            @Override
            public void onFailure(Call<ActionResponseModel> call, Throwable t) {
                fileUploaderCallback.onError(t.getMessage());
            }
        });
    }

    public class PRRequestBody extends RequestBody {
        private File mFile;

        private static final int DEFAULT_BUFFER_SIZE = 2048;

        public PRRequestBody(final File file) {
            mFile = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("image/*");
        }

        @Override
        public long contentLength() throws IOException {
            // Reporting the real length lets OkHttp send a fixed Content-Length.
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long fileLength = mFile.length();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            FileInputStream in = new FileInputStream(mFile);
            long uploaded = 0;

            try {
                int read;
                Handler handler = new Handler(Looper.getMainLooper());
                // For a 5000-byte file the reads are 2048, 2048 and 904 bytes, and the posts carry
                // 0, 2048 and 4096 uploaded, that is 0%, 40% and 81%. An empty file posts nothing.
                while ((read = in.read(buffer)) != -1) {
                    handler.post(new ProgressUpdater(uploaded, fileLength));
                    uploaded += read;
                    sink.write(buffer, 0, read);
                }
            } finally {
                // The stream is closed even if writing to the sink fails.
                in.close();
            }
        }
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;
        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Multiplying as long before the cast avoids int overflow on large files. The reported
            // index is uploadIndex + 1, which is 0 unless the caller changes uploadIndex.
            int percentage = (int) (mUploaded * 100 / mTotal);
            int totalPercentage = (int) ( (totalFileUploaded + mUploaded) * 100 / totalFileLength);
            fileUploaderCallback.onProgressUpdate(percentage, totalPercentage , uploadIndex + 1);
        }
    }

    public interface FileUploaderCallback {
        void onProgressUpdate(int percentage, int totalPercentage , int index);

        void onFinish(ActionResponseModel model);

        void onError(String errorMessage);
    }

    private interface UploadInterface {

        @Multipart
        @POST("Profile/UploadImage")
        Call<ActionResponseModel> fileUpload(@Part MultipartBody.Part file);
    }
}
