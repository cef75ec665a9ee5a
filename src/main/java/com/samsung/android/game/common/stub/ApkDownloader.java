/*
 * Downloads an APK over HTTP into a temporary file on the AsyncTask thread pool, reports throttled
 * progress, and checks the file's signature before handing its path to the listener. The URL,
 * signature and listener setters must be called before run(), because doInBackground and the
 * UI-thread callbacks read those fields. doInBackground returns the absolute path on success, or
 * null on any I/O error, cancellation or failed validation. onPostExecute turns that result into a
 * success or failure call on the listener, and any partial or rejected file is deleted.
 */
package com.samsung.android.game.common.stub;


import android.content.Context;
import android.os.AsyncTask;

import com.samsung.android.game.common.utility.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloader extends AsyncTask<String, Integer, String> {

    private StubListener mListener;
    private Context mContext;
    private String mApkFilePrefix;
    private String mApkFileSuffix;
    private File mApkDownloadDir;
    private String mSignature;
    private String mUrl;

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    /**
     * Set by the worker thread when it sees cancellation, so the final check skips signature
     * validation and deletes the partial file.
     */
    private boolean mIsCancelled;

    public ApkDownloader(Context context, String apkFilePrefix, String apkFileSuffix, File apkDownloadDir) {
        this.mContext = context;
        this.mApkFilePrefix = apkFilePrefix;
        this.mApkFileSuffix = apkFileSuffix;
        this.mApkDownloadDir = apkDownloadDir;
        mIsCancelled = false;
    }

    /**
     * mUrl is passed as the only task parameter, so setUrl must come first; the thread-pool
     * executor lets this task run alongside other AsyncTasks.
     */
    public void run() {
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrl);
    }

    @Override
    public String doInBackground(String... urls) {

        InputStream in = null;
        OutputStream out = null;
        File outputFile = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(urls[0]);
            LogUtil.d("doInBackground() requestUrl : " + urls[0]);

            connection = (HttpURLConnection) url.openConnection();

            connection.setInstanceFollowRedirects(true);
            for (String headerKey : connection.getRequestProperties().keySet()) {
                // request headers are not logged
            }
            LogUtil.d("\n");
            LogUtil.d("\n");

            // A non-200 response throws into the catch before any file is created, so there is
            // nothing to delete and null is returned.
            if (HttpURLConnection.HTTP_OK != connection.getResponseCode())
                throw new IOException("status code " + connection.getResponseCode() + " != " + HttpURLConnection.HTTP_OK);
            // The file name is the prefix, a random part and the suffix, inside the download
            // directory; StubHelper.removeDownloadedApks finds these files by the same prefix.
            outputFile = File.createTempFile(mApkFilePrefix, mApkFileSuffix, mApkDownloadDir);
            if (outputFile != null && outputFile.exists()) {
                outputFile.deleteOnExit();

                int contentLength = connection.getContentLength();

                in = new BufferedInputStream(connection.getInputStream());
                out = new FileOutputStream(outputFile);

                // For example, contentLength 5,000,000 gives a filter of 50,000 bytes; an unknown
                // length of -1 gives 0, so only the one-second gate throttles updates.
                int progressFilter = contentLength / 100;
                int count = 0;
                int counter = 0;
                int lastUpdatedCounter = 0;
                long lastUpdatedTime = System.currentTimeMillis();
                long currentTime;

                byte data[] = new byte[1024];
                while ((count = in.read(data)) != -1) {
                    counter += count;

                    // publish progress only after more than 1% of the content and more than a second
                    if (counter - lastUpdatedCounter > progressFilter) {
                        currentTime = System.currentTimeMillis();
                        if ((currentTime - lastUpdatedTime) > 1000) {
                            // Values are sent as (total, received), which matches onProgressUpdate
                            // reading values[0] as total and values[1] as received.
                            publishProgress(contentLength, counter);
                            lastUpdatedCounter = counter;
                            lastUpdatedTime = currentTime;
                        }
                    }
                    out.write(data, 0, count);
                    // Cancellation is checked only after each chunk of up to 1024 bytes is
                    // written; the partial file is kept until the final check removes it.
                    if (isCancelled()) {
                        mIsCancelled = true;
                        break;
                    }
                }
                out.flush();

                connection.disconnect();
            }
        } catch (IOException e) {
            LogUtil.e("doInBackground() Exception.");
            // Removing the file here makes the existence check below fail, so an I/O error always
            // ends in null.
            if (outputFile != null) {
                boolean bDelete = outputFile.delete();
                LogUtil.d("delete the apk:" + bDelete);
            }
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.e("in stream Close Exception.");
                }

            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.e("out stream Close Exception.");
                }

            if (connection != null)
                connection.disconnect();
        }

        // A file is returned only if it exists, the download was not cancelled, and the signature
        // check passes; in every other case it is deleted.
        if (outputFile != null && outputFile.exists()) {
            if (!mIsCancelled
                    && StubUtil.validateApkSignature(this.mContext, outputFile.getAbsolutePath(), this.mSignature)) {
                LogUtil.d("APK AbsolutePath : " + outputFile.getAbsolutePath());
                return outputFile.getAbsolutePath();
            }

            LogUtil.i("Validation failed !! Malformed or wrong APK");
            boolean result = outputFile.delete();
            LogUtil.d("apkFile.delete " + result);
        }

        return null;
    }

    @Override
    public void onPostExecute(String result) {
        if (result == null)
            this.mListener.onDownloadApkFail();
        else
            this.mListener.onDownloadApkSuccess(result);
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        this.mListener.onDownloadProgress(values[0], values[1]);
    }

    public void setListener(StubListener listener) {
        this.mListener = listener;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
