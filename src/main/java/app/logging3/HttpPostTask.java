/*
 * Sends one HTTPS request off the main thread through AsyncTask and reports the outcome only
 * through debug logs. doInBackground builds the request from the constructor's URL and params[0],
 * reads the whole response, and packs the status code and body into a JSONObject. On failure it
 * packs a 400 code and the exception text instead. onPostExecute receives that object on the main
 * thread and logs success only when the code is 200. Each instance can run once, since AsyncTask
 * accepts a single execute call.
 */
package app.logging3;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import app.helper.AppHelper;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpPostTask extends AsyncTask<String, Void, JSONObject> {
    /**
     * Only checked for null in onPostExecute; a null callback skips the success and failure
     * logging there.
     */
    public final AppHelper callback;
    public final String url;
    /**
     * Final and set to POST, so doInBackground writes params[0] as the request body rather than
     * appending it to the URL.
     */
    public final String method = "POST";

    public HttpPostTask(AppHelper appHelper, String str) {
        this.callback = appHelper;
        this.url = str;
    }

    @Override
    public final JSONObject doInBackground(String[] params) {
        HttpsURLConnection connection = null;
        try {
            String requestMethod = this.method;
            String requestUrl = this.url;
            if (!requestMethod.equals("POST")) {
                requestUrl = requestUrl + "?" + params[0];
            }
            AppUtils.logDebug("doInBackground - requestUrl : " + requestUrl);
            // Wraps the connection for Firebase Performance network monitoring. The cast needs an
            // https URL; a plain http URL throws ClassCastException, which ends in the catch.
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(requestUrl).openConnection());
            if (requestMethod.equals("POST")) {
                connection.setRequestMethod("POST");
                // Connect and read timeouts are 10 seconds each; a timeout throws and becomes the
                // 400 error result.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/json");
                // Body bytes are UTF-8, while the Content-Type header names no charset.
                byte[] bytes = params[0].getBytes(StandardCharsets.UTF_8);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(bytes);
                outputStream.close();
            } else {
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(10000);
            }
            connection.connect();
            AppUtils.logDebug(String.valueOf(connection));
            AppUtils.logDebug(String.valueOf(connection.getResponseCode()));
            AppUtils.logDebug(String.valueOf(connection.getResponseMessage()));
            // HttpURLConnection's getInputStream throws for 4xx and 5xx statuses, so those replies
            // reach the catch and are reported as 400 rather than with their real code.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuffer stringBuffer = new StringBuffer();
            // Lines are joined without separators, so any newlines in the response body are
            // dropped.
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                stringBuffer.append(line);
            }
            bufferedReader.close();
            String response = stringBuffer.toString();
            // Stored as a string, for example "200"; onPostExecute parses it back with
            // Integer.valueOf.
            String responseCode = String.valueOf(connection.getResponseCode());
            JSONObject result = new JSONObject();
            result.put("response_code", responseCode);
            result.put("res", response);
            // In org.json, put with a null value removes the key, so request_id never appears in
            // the returned object.
            result.put("request_id", (Object) null);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logDebug(e.toString());
            try {
                JSONObject errorResult = new JSONObject();
                errorResult.put("response_code", 400);
                errorResult.put("request_id", (Object) null);
                errorResult.put("error", e.toString());
                return errorResult;
            } catch (JSONException unused) {
                return null;
            }
        } finally {
            // Runs on both paths, after the body has been read or the error object has been built.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public final void onPostExecute(JSONObject result) {
        try {
            super.onPostExecute(result);
            AppHelper appHelper = this.callback;
            if (appHelper != null) {
                Integer code = Integer.valueOf(result.getString("response_code"));
                if (code.intValue() == 200) {
                    AppUtils.logDebug("[CALLBACK] postCallback - on Success");
                } else {
                    String error = result.getString("error");
                    AppUtils.logDebug("[CALLBACK] postCallback - onFailure");
                    AppUtils.logDebug("[CALLBACK] reason : " + error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String reason = e.toString();
            AppHelper appHelper2 = this.callback;
            appHelper2.getClass();
            AppUtils.logDebug("[CALLBACK] postCallback - onFailure");
            AppUtils.logDebug("[CALLBACK] reason : " + reason);
        }
    }

    @Override
    public final void onPreExecute() {
        try {
            super.onPreExecute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
