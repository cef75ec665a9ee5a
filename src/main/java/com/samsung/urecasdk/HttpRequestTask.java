/*
 * Runs one HTTPS request off the main thread and reports the outcome to a ResultCallback.
 * doInBackground sends params[0] as a UTF-8 JSON body for POST, or as a query string otherwise. It
 * packs the status, body text and requestId into a JSONObject. Any exception on that path yields
 * response_code 400 with the exception text under "error". onPostExecute then calls onSuccess only
 * for code 200 and onFailure for everything else.
 */
package com.samsung.urecasdk;

import android.os.AsyncTask;

import androidx.annotation.CallSuper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestTask extends AsyncTask<String, Void, JSONObject> {

    public final ResultCallback callback;

    public final String requestId;
    public final String url;
    public final String method;

    public HttpRequestTask(ResultCallback callback, String reqId, String url, String method) {
        this.callback = callback;
        this.requestId = reqId;
        this.url = url;
        this.method = method;
    }

    @Override
    public JSONObject doInBackground(String... params) {
        HttpsURLConnection connection = null;
        try{
            String requestUrl;
            // Any method other than exactly "POST" is sent as GET, and params[0] must already be
            // an encoded query, e.g. "a=1&b=2" gives url?a=1&b=2.
            if (method.equals("POST")) {
                requestUrl = url;
            } else {
                requestUrl = url + "?" + params[0];
            }
            Util.debugLog("doInBackground - requestUrl : "+requestUrl);

            // setup -------------------------------------------------->
            URL obj = new URL(requestUrl);
            // The cast throws for a non-https URL; the catch reports that as 400. Firebase
            // Performance wraps the connection for network tracing.
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(obj.openConnection());
            OutputStream os = null;

            if (method.equals("POST")) {
                // POST request
                connection.setRequestMethod("POST");
                // POST gets 10 s connect and read timeouts, while the GET branch sets only a
                // connect timeout.
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);
                connection.setRequestProperty("Content-Type", "application/json");

                byte[] input = params[0].getBytes(StandardCharsets.UTF_8);
                os = connection.getOutputStream();
                os.write(input);
                os.close();
            } else {
                // GET request
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(10 * 1000);    // 10s
            }
            // <---------------------------------------------------------
            connection.connect();

            Util.debugLog(connection.toString());
            // For a 4xx or 5xx status, getInputStream below throws, so such responses are reported
            // through the catch as 400 with no body.
            Util.debugLog(String.valueOf(connection.getResponseCode()));
            Util.debugLog(String.valueOf(connection.getResponseMessage()));

            // InputStream을 가져옴
            BufferedReader resultReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuffer responseResult = new StringBuffer();

            String line;
            while ((line = resultReader.readLine()) != null) {
                responseResult.append(line);
            }
            resultReader.close();
            String responseStr = responseResult.toString();
            // Stored as a string, e.g. "200", which onPostExecute parses back with
            // Integer.valueOf.
            String responseCode = String.valueOf(connection.getResponseCode());

            JSONObject ret = new JSONObject();
            ret.put("response_code", responseCode);
            ret.put("res", responseStr);
            ret.put("request_id", this.requestId);

            return ret;
        }catch(Exception e) {
            e.printStackTrace();
            Util.debugLog(e.toString());

            JSONObject ret = null;
            try {
                ret = new JSONObject();
                // This is always the int 400, not the real status; getString in onPostExecute
                // coerces it to "400".
                ret.put("response_code", 400);
                ret.put("request_id", this.requestId);
                ret.put("error", e.toString());
            } catch (JSONException jsonException) {
                return null;
            }
            return ret;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    @CallSuper
    public void onPreExecute() {
        try {
            super.onPreExecute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @CallSuper
    public void onPostExecute(JSONObject resultStr) {
        try {
            super.onPostExecute(resultStr);

            if (this.callback != null) {
                int responseCode = Integer.valueOf(resultStr.getString("response_code"));
                if (responseCode == 200) {
                    this.callback.onSuccess("");
                } else {
                    // A non-200 result from the success path has no "error" key, so getString
                    // throws and the catch passes the exception text to onFailure.
                    this.callback.onFailure(resultStr.getString("error"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onFailure(e.toString());
        }
    }
}
