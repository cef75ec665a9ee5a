/*
 * The caller sets the type, URL, listener and China flag, then calls run(). doInBackground reads
 * mIsChina on a pool thread, and onPostExecute reads mType and mListener on the main thread, so
 * the setters must come before run(). An AsyncTask executes only once, so each request needs a new
 * StubRequest.
 */
package com.sec.game.gamecast.common.stub;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.samsung.android.game.common.stub.StubData;
import com.sec.game.gamecast.common.logger.SLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One call of the store's stub API for StubHelper (update check or download URL): GETs the URL,
 * reads the XML answer into a StubData and tells the listener the outcome by its result code. In
 * China the request goes to the host that StubHelper.getChinaURL names. A failed call gives a
 * StubData without result code, which counts as a failure.
 */
class StubRequest extends AsyncTask<String, Void, StubData> {

    private final Context mContext;
    private int mType;
    private String mUrl;
    private StubListener mListener;
    private boolean mIsChina;

    StubRequest(Context context) {
        mContext = context;
    }

    void setType(int type) {
        mType = type;
    }

    void setUrl(String url) {
        mUrl = url;
    }

    void setListener(StubListener listener) {
        mListener = listener;
    }

    void setIsChina(boolean isChina) {
        mIsChina = isChina;
    }

    void run() {
        // The shared thread pool lets several requests run at once instead of queueing on
        // AsyncTask's serial executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrl);
    }

    @Override
    protected StubData doInBackground(String... urls) {
        StubData stubData = new StubData();
        String requestUrl = urls[0];
        if (mIsChina) {
            String vasUrl = StubHelper.getChinaURL(mContext);
            if (!vasUrl.isEmpty()) {
                Uri vas = Uri.parse(vasUrl);
                requestUrl = Uri.parse(requestUrl).buildUpon().scheme(vas.getScheme())
                        .encodedAuthority(vas.getEncodedAuthority()).build().toString();
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            connection.setInstanceFollowRedirects(true);
            // A non-200 status is handled like any network error: the IOException is caught below
            // and stubData stays empty.
            if (HttpURLConnection.HTTP_OK != connection.getResponseCode()) {
                throw new IOException("status code " + connection.getResponseCode());
            }
            StringBuilder response = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"))) {
                String line;
                // readLine strips line breaks, so the lines are joined without them before
                // parsing.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            }
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(response.toString()));
            String name = null;
            // Flattens the XML: text is stored under the name of the tag just opened, so nesting
            // is lost. END_TAG clears the name, which drops text that follows a closing tag.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getName();
                } else if (event == XmlPullParser.TEXT && name != null) {
                    stubData.put(name, parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // Failures are only logged. The task still returns whatever stubData holds, and
            // onPostExecute's result-code checks treat that as a failure.
            StubHelper.log(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return stubData;
    }

    @Override
    protected void onPostExecute(StubData stubData) {
        // Without a listener the result is dropped.
        if (mListener == null) {
            return;
        }
        // The checks run in this order, so only the first one that matches is reported. Any type
        // other than TYPE_UPDATE_CHECK is handled as a download-URL request.
        if (mType == StubHelper.TYPE_UPDATE_CHECK) {
            if (StubHelper.isUpdateAvailable(stubData)) {
                mListener.onUpdateAvailable(stubData);
            } else if (StubHelper.isUpdateNotNecessary(stubData)) {
                mListener.onUpdateNotNecessary(stubData);
            } else if (StubHelper.isNoMatchingApplication(stubData)) {
                mListener.onNoMatchingApplication(stubData);
            } else {
                mListener.onUpdateCheckFail(stubData);
            }
        } else if (StubHelper.isDownloadAvailable(stubData)) {
            mListener.onGetDownloadUrlSuccess(stubData);
        } else {
            mListener.onGetDownloadUrlFail(stubData);
        }
    }
}
