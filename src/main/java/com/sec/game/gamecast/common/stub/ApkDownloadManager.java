/*
 * Downloads an APK over HTTP on a background thread while showing a progress notification, then
 * checks the file's signature and reports the result to a listener. Callers set the URL,
 * signature, listener and target path, then call run. AsyncTask then calls onPreExecute, which
 * posts the notification, and doInBackground, which streams the body to the file and publishes
 * byte counts. onProgressUpdate refreshes the notification at a limited rate, and onPostExecute
 * cancels it and reports success with the path, or failure when the path is null. Every step uses
 * the same notification id, 1002.
 */
package com.sec.game.gamecast.common.stub;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.logger.SLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class ApkDownloadManager extends AsyncTask<String, Integer, String> {
        private static String LOG_TAG = "ApkDownloadManager: ";
        private Context mContext;
        private String url;
        private String signature;
        private StubListener listener;
        private NotificationManager mNotifyManager;
        private Notification.Builder mBuilder;
        /**
         * Whole-second timestamps that onProgressUpdate compares with mInterval to limit how often
         * the notification is redrawn.
         */
        long mRecent, mNow;
        /**
         * The check uses a strict greater-than, so a gap of exactly one second is skipped. With
         * mRecent at 100, an update at 101 is dropped and an update at 102 is drawn.
         */
        static long mInterval = 1;
        private String apkDownloadPath;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setListener(StubListener listener) {
            this.listener = listener;
        }

        public void setAPKDownloadPath(String apkDownloadPath) {
            this.apkDownloadPath = apkDownloadPath;
        }

        /**
         * The setters must be called first, because the url field is passed as the only parameter.
         * An AsyncTask runs only once, so a second call throws IllegalStateException.
         */
        public void run() {
            this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }

        public ApkDownloadManager(Context context) {
            mContext = context;

            mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // One builder is kept and changed in place for every later notify call.
            mBuilder = new Notification.Builder(mContext);
        }

        @Override
        protected void onPreExecute() {
            SLog.d(LOG_TAG, "onPreExecute: ");
            super.onPreExecute();
            mBuilder.setContentTitle(mContext.getString(R.string.app_name))
                    .setContentText("")
                    .setSmallIcon(android.R.drawable.stat_sys_download);
            mBuilder.setProgress(100, 0, false);
            // An ongoing notification cannot be swiped away while the download runs. Setting
            // mRecent here makes the first progress update wait for the interval.
            mNotifyManager.notify(1002, mBuilder.setOngoing(true).build());
            mRecent = System.currentTimeMillis() / 1000;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            mNow = System.currentTimeMillis() / 1000;
            if (mNow - mRecent > mInterval) {
                SLog.d(LOG_TAG, "onProgressUpdate: ");
                // progress[0] is the byte count so far and progress[1] is the total. When the
                // total is -1, the maximum becomes 0 and the bar is indeterminate.
                mBuilder.setProgress(Math.max(progress[1], 0), progress[0], progress[1] <= 0);
                // sizes in MB, cut to at most four characters
                String currentMb = Float.toString((((float) progress[0] / (float) 1024) / (float) 1024));
                String wholeMb = Float.toString((((float) progress[1] / (float) 1024) / (float) 1024));
                String currentFileSize = String.format(mContext.getString(R.string.MIDS_GH_BODY_PS_MB), currentMb.substring(0, Math.min(4, currentMb.length())));
                String wholeFileSize = String.format(mContext.getString(R.string.MIDS_GH_BODY_PS_MB), wholeMb.substring(0, Math.min(4, wholeMb.length())));
                // When the total is unknown, only the current size is shown.
                mBuilder.setContentText(progress[1] > 0 ? currentFileSize + " / " + wholeFileSize : currentFileSize);
                mNotifyManager.notify(1002, mBuilder.setOngoing(true).build());
                mRecent = mNow;
            }
        }

        @Override
        protected String doInBackground(String... urls) {
            File file = null;

            InputStream input = null;

            OutputStream output = null;

            HttpURLConnection conn = null;

            try {
                // Only the first argument is used, which is the url that run passed in.
                String url = urls[0];
                URL u = new URL(url);
                StubHelper.log(url);

                conn = (HttpURLConnection) u.openConnection();
                conn.setInstanceFollowRedirects(true);

                for (String key : conn.getRequestProperties().keySet()) {
                    StubHelper.log(key + ": " + conn.getRequestProperties().get(key).get(0));
                }
                StubHelper.log("\n");

                // Reading the header fields sends the request. The null key holds the HTTP status
                // line, so only its first value is logged.
                for (String key : conn.getHeaderFields().keySet()) {
                    if (null == key) {
                        StubHelper.log(conn.getHeaderFields().get(key).get(0));
                    } else {
                        for (String value : conn.getHeaderFields().get(key)) {
                            StubHelper.log(key + ": " + value);
                        }
                    }
                }
                StubHelper.log("\n");

                // Any status other than 200 is thrown and caught below, so the method returns null
                // and onPostExecute reports failure.
                if (HttpURLConnection.HTTP_OK != conn.getResponseCode()) {
                    throw new IOException("status code " + conn.getResponseCode() + " != " + HttpURLConnection.HTTP_OK);
                }

                file = new File(apkDownloadPath);
                if (file != null) {
                    SLog.i(LOG_TAG, "doInBackground: " + file.getPath());
                    // The file is also marked for deletion when the VM exits.
                    file.deleteOnExit();

                    // This is -1 when the server sends no Content-Length, and the progress is
                    // then shown as indeterminate.
                    int fileLength = conn.getContentLength();
                    input = new BufferedInputStream(conn.getInputStream());
                    output = new FileOutputStream(file);

                    byte[] data = new byte[1024];
                    int total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Progress is published after every read of up to 1024 bytes.
                        // onProgressUpdate does the throttling.
                        publishProgress(total, fileLength);
                        output.write(data, 0, count);
                    }

                    output.flush();

                    // close streams
                    output.close();
                    input.close();
                    conn.disconnect();

                    // The path is returned only when the signature check passes. Otherwise the
                    // notification is cancelled, the file is deleted, and execution falls through
                    // to return null.
                    if (StubHelper.validateApkSignature(mContext, file.getAbsolutePath(), signature)) {
                        StubHelper.log(file.getAbsolutePath());
                        return file.getAbsolutePath();
                    } else {
                        StubHelper.log("Validation failed !!");
                        SLog.d(LOG_TAG, "doInBackground: Validation failed !!");
                        // cancel noti.
                        cancelNotification();
                        if (file != null) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure deletes the partial file and closes the streams and connection that were opened.
                StubHelper.log(e);
                if (file != null) {
                    file.delete();
                }

                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                if (conn != null) {
                    conn.disconnect();
                }
            }

            // A null result tells onPostExecute that the download failed.
            return null;
        }

        @Override
        protected void onPostExecute(String apkFilePath) {
            // Both branches cancel the notification. The listener must have been set before run is
            // called.
            if(apkFilePath == null){
                SLog.d(LOG_TAG, "onPostExecute: apkFilePath == null !");
                cancelNotification();
                listener.onDownloadApkFail();
            } else {
                cancelNotification();
                listener.onDownloadApkSuccess(apkFilePath);
            }
        }

        private void cancelNotification() {
            if (mNotifyManager != null) {
                mNotifyManager.cancel(1002);
            }
        }
    }
