/*
 * Runs one HTTP request per instance on a background thread and hands a JSON object holding reqId
 * and res to a callback on the main thread. The single execute parameter becomes the query string
 * for GET or the UTF-8 body for POST. getResonse builds the URL, performs the call and wraps the
 * result or an error. doInBackground absorbs exceptions, and onPostExecute substitutes an empty
 * res when nothing came back.
 */
package com.samsung.android.game.gamehome.ui.instantplays.game;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

class RestUtil extends AsyncTask<String, Void, JSONObject> {
    private static final String Tag = "[DEBUG]" + "[InstantGameSdkBridge]";
    private String mReqId;
    private String mApiPath;
    private String mRestType;
    private boolean mIsDev;
    private AsyncTaskCallback mCallBack;
    /**
     * An AsyncTask can run only once, so each request needs a new instance; callback may be null
     * when no reply is wanted.
     */
    public RestUtil(AsyncTaskCallback callback, String reqId, String apiPath, String restType, boolean isDev) {
        mCallBack = callback;
        mReqId = reqId;
        mApiPath = apiPath;
        mRestType = restType;
        mIsDev = isDev;
    }
    private JSONObject getResonse(String... params) throws IOException, JSONException {
        URL url = null;
        int status = 0;

        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        JSONObject jsonObject = new JSONObject();

        try {
            // The dev flag changes only the base address; the api path is appended the same way in
            // both cases.
            String finalUrl = "https://gameapi.example/api/" + mApiPath;
            if (mIsDev) {
                finalUrl = "http://203.0.113.10:3000/api/" + mApiPath;
            }

            // Any method other than POST is treated as GET and takes params[0] as an already
            // encoded query string.
            if(!"POST".equals(mRestType)) {
                finalUrl = finalUrl + "?" + params[0];
            }
            url = new URL( finalUrl );

            // Firebase Performance wraps the connection so the request is recorded as a network
            // trace.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            if (!"POST".equals(mRestType)) {
                conn.setRequestMethod("GET");
                conn.setReadTimeout( 4500 );
                conn.setConnectTimeout(5000);
                conn.setRequestProperty("Content-Type", "application/json");
            } else {
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");

                byte[] outputInBytes = params[0].getBytes("UTF-8");
                os = conn.getOutputStream();
                os.write(outputInBytes);
                os.close();
            }

            // For status 400 or higher, HttpURLConnection throws from getInputStream, so the catch
            // branch reports the real status, such as resCode 404. status stays 0 if the
            // connection itself fails.
            status = conn.getResponseCode();
            is = conn.getInputStream();

            BufferedReader resultReader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            StringBuffer resultJson = new StringBuffer();
            String inputLine;
            while ((inputLine = resultReader.readLine()) != null) {
                resultJson.append(inputLine).append('\n');
            }
            resultReader.close();
            is.close();
            String jsonString = resultJson.toString();
            // The body must be a JSON object; an array or plain text fails here and goes to the
            // error branch.
            JSONObject tJsonObj = new JSONObject(jsonString);
            tJsonObj.put("resCode", status);
            // res is stored as text, such as {"items":[],"resCode":200}, which the bridge forwards
            // to the page unchanged.
            jsonObject.put("res", tJsonObj.toString());
            jsonObject.put("reqId", mReqId);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            jsonObject.put("reqId", mReqId);
            // The error res has the same shape as a success, with err and resCode keys, so the
            // page can parse both alike.
            jsonObject.put("res", "{\"err\":\"Error in InstantSdkBridge exceptions.\",\"resCode\":" + status + "}");
        } finally {
            if (os != null) {
                os.close();
            }
            if (is != null) {
                is.close();
            }
        }

        return jsonObject;
    }

    @Override
    public JSONObject doInBackground(String... params) {
        JSONObject res = null;
        try {
            res = getResonse(params);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // res is null only if getResonse itself threw, for example when a close in its finally
        // block fails.
        return res;
    }

    @Override
    protected void onPostExecute(JSONObject result){
        super.onPostExecute(result);
        if( mCallBack != null){
            if( result == null ){
                JSONObject resultObj;
                 try {
                    // A null result becomes {"res":{}} plus the reqId, so the page still gets a
                    // reply for that request.
                    resultObj = new JSONObject("{\"res\":{}}");
                    resultObj.put("reqId", mReqId);
                    mCallBack.onSuccess(resultObj);
                } catch (JSONException jsonException) {
                }
            }else{
                mCallBack.onSuccess(result);
            }
        }

    }
}
