/*
 * Sends network requests and waits for their results, and downloads files, all through one shared
 * request queue that is created lazily and started once. Each call builds a request object and
 * adds it to the queue. It then reads the outcome with a get bounded by the caller's timeout and
 * returns a NetworkResult holding a success flag and a code. If a request has no server URL yet, a
 * base-URL lookup runs first and stores the value in preferences, and the URL is then read again.
 * Failures of every kind are mapped to numeric error codes in one place. A socket factory limits
 * SSL sockets to TLSv1.1 and TLSv1.2.
 */
package com.samsung.android.sdk.smp.common.network;

import retry.PagingConfig;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.f_2;
import com.android.volley.toolbox.k_2;
import com.samsung.android.sdk.smp.common.constants.Constants;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.FileIOUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.marketing.GetBaseUrlRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import volleycore.ConnectionCallback;
import volleycore.ContinuationHolder;
import volleycore.DashboardWorkManager;
import volleycore.MainViewModel;
import volleycore.NetworkResponse;
import volleycore.ParsedResponse;
import volleycore.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import volleysupport.DiskBasedCache;
import app.consent3.NavigationHelper;
import volleysupport.NetworkStack;

/**
 * Holds only static state, which is the shared queue, so every caller in the process uses the same
 * queue.
 */
public class NetworkManager {
    private static final String TAG = "NetworkManager";
    private static final String CN_SERVER_INDICATOR = "cn";

    /**
     * Set once by getRequestQueue and then reused; it is only touched inside that synchronized
     * method.
     */
    private static ContinuationHolder requestQueue;

    /**
     * Turns a base-URL response body into a result. An empty body, text that is not JSON, or JSON
     * without a "baseUrl" key (getString throws JSONException) all give code 1015. Otherwise the
     * value is saved through PrefManager and the result is 200.
     */
    private static NetworkResult onGetBaseUrlSuccess(Context ctx, String response) {
        if (TextUtils.isEmpty(response)) {
            return new NetworkResult(false, 1015);
        }

        try {
            JSONObject responseObj = new JSONObject(response);
            String baseUrl = responseObj.getString("baseUrl");
            PrefManager.getInstance(ctx).setBaseUrl(baseUrl);
            return new NetworkResult(true, HttpURLConnection.HTTP_OK);
        } catch (JSONException e) {
            SmpLog.e(TAG, "Fail to parse base url response. " + e.toString());
            return new NetworkResult(false, 1015);
        }
    }

    /**
     * Runs the base-URL request through request() itself, using the device country ISO code and a
     * fixed 60-second timeout. A failed fetch is logged and its own result is passed back
     * unchanged.
     */
    private static NetworkResult requestGetBaseUrl(Context ctx) {
        NetworkRequest networkRequest = new GetBaseUrlRequest(DeviceInfoUtil.getCountryIsoCode());
        NetworkResult result = request(ctx, networkRequest, 60);

        // The success branch returns the parsed outcome, so the return below is reached only on
        // failure.
        if (result.isSuccess())
            return onGetBaseUrlSuccess(ctx, result.getResponseMsg());
        else
            SmpLog.e(TAG, "Fail to get base url."
                          + " error code:" + result.getResponseCode()
                          + ", error msg:" + result.getResponseMsg());
        return result;
    }

    /**
     * Synchronized so two threads arriving together cannot each build and start their own queue.
     * The application context is used so the long-lived static queue does not keep an activity
     * alive.
     */
    private static synchronized ContinuationHolder getRequestQueue(Context ctx) {
        if (requestQueue == null) {
            Context appCtx = ctx.getApplicationContext();
            NetworkStack stack = new NetworkStack(new com.android.volley.toolbox.h_2(), 0);
            DiskBasedCache cache = new DiskBasedCache(appCtx.getApplicationContext(), 6);

            requestQueue = new ContinuationHolder(new f_2(cache), stack);
            // The queue is started once, right after it is built; later calls only add to it.
            requestQueue.start();
        }
        return requestQueue;
    }

    /**
     * Validates the inputs, works out the server URL, and picks a request type from the kind of
     * NetworkRequest and its gzip flag. It then queues the request with caching off and waits up
     * to timeoutSec for the response string. A null context or request, or a negative timeout,
     * returns 1008 without any network traffic. A timeout of zero passes this check.
     */
    public static NetworkResult request(Context ctx, NetworkRequest networkRequest, final int timeoutSec) {
        if (ctx == null || networkRequest == null || timeoutSec < 0) {
            SmpLog.e(TAG, "request fail. invalid params");
            return new NetworkResult(false, 1008);
        }

        // get server url
        String serverUrl = networkRequest.getServerUrl(ctx);
        // An empty URL means no base URL is known yet. After a successful lookup the URL is read
        // again so it can pick up the value just stored in preferences; a failed lookup ends the
        // call with the lookup's own result.
        if (TextUtils.isEmpty(serverUrl)) {
            NetworkResult baseurlResult = requestGetBaseUrl(ctx);
            if (baseurlResult.isSuccess()) {
                serverUrl = networkRequest.getServerUrl(ctx);
            } else {
                return baseurlResult;
            }
        }

        k_2<String> requestFuture = new k_2<>();
        requestFuture.a = false;

        try {
            ConnectionCallback<String> request;
            String body = networkRequest.getRequestBody();
            SmpLog.i(TAG, "request. uri : " + getUriForLog(ctx, serverUrl) + ", body:" + body);

            // Gzip JSON sends bytes compressed up front, plain JSON sends the body as a string,
            // and any other request is sent as UTF-8 text.
            if (networkRequest instanceof NetworkJSonRequest) {
                if (((NetworkJSonRequest) networkRequest).isGzipEnabled()) {
                    byte[] compressedBody = FileIOUtil.compress(body);
                    request = new GzipJsonUtf8VolleyRequest(networkRequest.getRequestMethod(),
                            serverUrl, compressedBody, requestFuture, requestFuture);
                } else {
                    request = new JsonUtf8VolleyRequest(networkRequest.getRequestMethod(),
                            serverUrl, body, requestFuture, requestFuture);
                }
            } else {
                request = new StringUtf8VolleyRequest(networkRequest.getRequestMethod(),
                        serverUrl, body, requestFuture, requestFuture);
            }

            request.setShouldCache(false);
            // The timeout in seconds is multiplied by SECMILLIS in long arithmetic and then
            // narrowed to int. For example, timeoutSec 30 gives 30 × SECMILLIS.
            request.setRetryPolicy(new PagingConfig((int) (Constants.SECMILLIS * (long) timeoutSec), 0));
            getRequestQueue(ctx).add(request);

            // The same timeoutSec also bounds this wait. If it runs out, a TimeoutException is
            // thrown and is mapped to 1003.
            String response = requestFuture.get(timeoutSec, TimeUnit.SECONDS);
            SmpLog.i(TAG, "request success. response : " + response);

            return new NetworkResult(true, HttpURLConnection.HTTP_OK, response);
        } catch (InternalException.InvalidDataException invalidDataException) {
            SmpLog.e(TAG, "request fail. invalid request body");
            return new NetworkResult(false, 1008);
        } catch (Exception e) {
            return handleVolleyException(e);
        }
    }

    /**
     * Shortens a URL for logging when it starts with the flavor domain. The domain is replaced by
     * a tag, "c" if the domain contains "cn" and "g" otherwise. For example, a URL made of the
     * domain followed by "/v1/x", with no "cn" in the domain, is logged as "/v1/x (g)". Any other
     * URL is logged in full.
     */
    private static String getUriForLog(Context context, String uri) {
        String baseUrl = NetworkRequest.getDomainByFlavor(context);
        if (!TextUtils.isEmpty(baseUrl) && uri.startsWith(baseUrl)) {
            String tag = baseUrl.contains(CN_SERVER_INDICATOR) ? "c" : "g";
            return uri.substring(baseUrl.length()) + " (" + tag + ")";
        } else {
            return uri;
        }
    }

    /**
     * Starts from e.toString(). If the cause is a VolleyError that carries a network response, the
     * status and body are logged, and a non-empty body, decoded as UTF-8, becomes the message
     * instead.
     */
    private static String getVolleyErrorMessage(Exception e) {
        String errMsg = e.toString();
        if (e.getCause() instanceof VolleyError) {
            VolleyError volleyError = (VolleyError) e.getCause();
            if (volleyError != null && volleyError.networkResponse != null) {
                String parsedBodyStr = "";
                NetworkResponse responseContent = volleyError.networkResponse;
                if (responseContent.data != null) {
                    parsedBodyStr = new String(responseContent.data, StandardCharsets.UTF_8);
                }
                SmpLog.e(TAG, "request fail. error - " + responseContent.statusCode + " " + parsedBodyStr);
                if (!TextUtils.isEmpty(parsedBodyStr)) {
                    errMsg = parsedBodyStr;
                }
            }
        }

        return errMsg;
    }

    /**
     * Maps an exception to an error code. The checks run in order: interruption gives 1014, and a
     * timeout gives 1003, whether it is a TimeoutException, a TimeoutError, or a TimeoutError
     * wrapped as the cause. An ExecutionException is then sorted by its cause. Anything else gives
     * 1100 with the exception message.
     */
    private static NetworkResult handleVolleyException(Exception e) {
        SmpLog.e(TAG, e.toString());
        if (e instanceof InterruptedException) {
            SmpLog.e(TAG, "request fail. interruption occurs");
            return new NetworkResult(false, 1014);
        } else if (e instanceof TimeoutException | e instanceof TimeoutError || e.getCause() instanceof TimeoutError) {
            SmpLog.e(TAG, "request fail. timeout");
            return new NetworkResult(false, 1003);
        } else if (e instanceof ExecutionException) {
            String errMsg = getVolleyErrorMessage(e);
            SmpLog.e(TAG, "request fail. " + errMsg);
            if (e.getCause() instanceof AuthFailureError) {
                return new NetworkResult(false, 1011);
            } else if (e.getCause() instanceof NoConnectionError) {
                return new NetworkResult(false, 1002);
            } else if (e.getCause() instanceof NetworkError) {
                return new NetworkResult(false, 1010);
            } else if (e.getCause() instanceof ParseError) {
                return new NetworkResult(false, 1015);
            } else if (e.getCause() instanceof ServerError) {
                // err code will be replaced with real err code from server
                ServerError serverError = (ServerError) e.getCause();
                NetworkResponse errResponse = serverError.networkResponse;
                // Unlike the other branches, this returns the server's own HTTP status code and
                // the response body text rather than a local code.
                return new NetworkResult(false, errResponse.statusCode, errMsg);
            } else if (e.getCause() instanceof CDNVolleyRequest.DiscFullError) {
                return new NetworkResult(false, 1004);
            } else {
                // Causes not matched above, including plain VolleyErrors such as a file write
                // failure, give 1100 with the error message.
                return new NetworkResult(false, 1100, errMsg);
            }
        } else {
            SmpLog.e(TAG, "request fail. unknown error - " + e.getMessage());
            return new NetworkResult(false, 1100, e.getMessage());
        }
    }

    /**
     * Downloads a URL into fileDestination/fileName with a GET request and waits up to timeoutSec.
     * The written file is not returned, only a success flag and code. Any empty string, a null
     * context or a negative timeout gives 1008.
     */
    public static NetworkResult downloadResource(Context ctx,
                                                 String downloadUrl,
                                                 String fileName,
                                                 String fileDestination,
                                                 int timeoutSec) {

        if (ctx == null || TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(fileName)
            || TextUtils.isEmpty(fileDestination) || timeoutSec < 0) {
            SmpLog.e(TAG, "download resource fail. invalid params");
            return new NetworkResult(false, 1008);
        }

        SmpLog.i(TAG, "resource download starts. " + downloadUrl);
        k_2<File> requestFuture = new k_2<>();
        requestFuture.a = false;
        ConnectionCallback request = new CDNVolleyRequest(downloadUrl, fileName, fileDestination,
                                                          requestFuture, requestFuture);
        request.setShouldCache(false);
        request.setRetryPolicy(new PagingConfig((int) (Constants.SECMILLIS * (long) timeoutSec), 0));

        // The request is added before the try block, so only failures that surface through the
        // wait reach handleVolleyException.
        getRequestQueue(ctx).add(request);

        try {
            requestFuture.get(timeoutSec, TimeUnit.SECONDS);
            SmpLog.i(TAG, "resource download success");
            return new NetworkResult(true, HttpURLConnection.HTTP_OK);
        } catch (Exception e) {
            return handleVolleyException(e);
        }
    }

    /**
     * A request whose parsed result is a file written from the raw response bytes. Parsing fails
     * with DiscFullError when storage is low and with a plain VolleyError when writing fails.
     */
    public static class CDNVolleyRequest extends ConnectionCallback<File> {
        protected final String TAG = CDNVolleyRequest.class.getSimpleName();

        private final ResponseListener<File> mListener;
        private final String mFileName;
        private final String mFileDest;

        public CDNVolleyRequest(String url, String fileName, String fileDest, ResponseListener<File> listener, MainViewModel error) {
            // method 0: GET
            super(0, url, error);
            mListener = listener;
            mFileName = fileName;
            mFileDest = fileDest;
        }

        @Override
        public void deliverResponse(File response) {
            // Passes the written file to the listener given at construction, which in
            // downloadResource is the same object that is then waited on.
            mListener.onResponse(response);
        }

        /**
         * Creates the destination directory if needed and returns null when it cannot, so the
         * caller can report "fail to make dirs". It then writes the bytes unchanged to mFileDest +
         * "/" + mFileName, replacing any existing file. The stream is closed in finally even when
         * the write throws.
         */
        private File generateZipFile(byte[] data) throws IOException  {
            FileOutputStream fos = null;
            File file = null;

            try {
                File f = new File(mFileDest);
                if (!(f.exists() || f.mkdirs())) {
                    SmpLog.d(TAG, "fail to make dirs");
                    return null;
                }

                file = new File(mFileDest + "/" + mFileName);
                SmpLog.d(TAG, "File : " + file.getAbsolutePath());

                fos = new FileOutputStream(file);
                fos.write(data, 0, data.length);
            } finally {
                if (fos != null) fos.close();
            }

            return file;
        }

        /**
         * Carries no data; handleVolleyException tells it apart only by type and reports it as
         * 1004.
         */
        public static class DiscFullError extends VolleyError {
        }

        /**
         * Free bytes on the data partition, found as available blocks times block size in long
         * arithmetic.
         */
        private long getAvailableStorage() {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            return availableBlocks * blockSize;
        }

        @Override
        public ParsedResponse<File> parseNetworkResponse(NetworkResponse response) {
            File parsedFile;
            byte[] data = response.data;
            int dataLength = data.length;

            long availableStorageBytes = getAvailableStorage();
            // Requires more than 2.5 times the payload size to be free. For example, a
            // 1,000,000-byte response needs over 2,500,000 free bytes; at exactly 2,500,000 the
            // download is refused.
            if (availableStorageBytes <= dataLength * 2.5) {
                return new ParsedResponse<>(new DiscFullError());
            }

            try {
                // An IOException becomes a VolleyError carrying its message, so the failure
                // reaches the waiting caller instead of being thrown here.
                parsedFile = generateZipFile(data);
            } catch (IOException e) {
                return new ParsedResponse<>(new VolleyError(e.getMessage()));
            }
            if (parsedFile == null) {
                return new ParsedResponse<>(new VolleyError("fail to make dirs"));
            }

            // The file is returned together with cache metadata parsed from the response headers.
            DashboardWorkManager cacheEntry = NavigationHelper.parseCacheHeaders(response);

            return new ParsedResponse<>(parsedFile, cacheEntry);
        }
    }

    /**
     * Sends its body as UTF-8 text.
     */
    public static class StringUtf8VolleyRequest extends com.android.volley.toolbox.l_2 {
        private static final String PROTOCOL_CHARSET = "utf-8";
        private final String mRequestBody;

        public StringUtf8VolleyRequest(int method,
                                    String url,
                                    String body,
                                    ResponseListener<String> listener,
                                    MainViewModel errorListener) {
            super(method, url, listener, errorListener);
            mRequestBody = body;
        }

        @Override
        public byte[] getBody() {
            try {
                // A null body gives a null payload; the encoding exception cannot normally happen
                // for utf-8 but still falls back to null.
                return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
            } catch (UnsupportedEncodingException uee) {
                return null;
            }
        }
    }

    public static class JsonUtf8VolleyRequest extends com.android.volley.toolbox.i {

        public JsonUtf8VolleyRequest(int method, String url, String jsonRequest,
                                     ResponseListener<String> listener,
                                     MainViewModel errorListener) {
            super(method, url, jsonRequest, listener, errorListener);

        }

        /**
         * Returns a new map holding only Content-Type, so a request of this type carries no other
         * custom headers.
         */
        @Override
        public Map<String, String> getHeaders() {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "application/json");
            return headers;
        }

        @Override
        public ParsedResponse<String> parseNetworkResponse(NetworkResponse response) {
            String parsed;
            try {
                // Decodes the body with the charset named in the response headers. If that charset
                // is unsupported, the platform default charset is used instead.
                parsed = new String(response.data, NavigationHelper.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                parsed = new String(response.data);
            }

            DashboardWorkManager cacheEntry = NavigationHelper.parseCacheHeaders(response);
            return new ParsedResponse<>(parsed, cacheEntry);
        }
    }

    /**
     * Sends a body that request() has already gzip-compressed. The bytes go out exactly as given,
     * labelled as UTF-8 JSON with gzip content encoding.
     */
    public static class GzipJsonUtf8VolleyRequest extends com.android.volley.toolbox.l_2 {
        private final byte[] mRequestBody;
        private final String PROTOCOL_CONTENT_TYPE = "application/json; charset=utf-8";

        @Override
        public String getBodyContentType() {
            return PROTOCOL_CONTENT_TYPE;
        }

        @Override
        public Map<String, String> getHeaders() {
            // Content-Encoding is the only custom header; the content type comes from
            // getBodyContentType instead.
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Encoding", "gzip");
            return headers;
        }

        public GzipJsonUtf8VolleyRequest(int method,
                                         String url,
                                         byte[] body,
                                         ResponseListener<String> listener,
                                         MainViewModel errorListener) {
            super(method, url, listener, errorListener);
            mRequestBody = body;
        }

        @Override
        public byte[] getBody() {
            return mRequestBody;
        }
    }

    /**
     * Wraps the platform default TLS socket factory. Every createSocket variant passes its socket
     * through enableTLSOnSocket, and the cipher-suite queries are forwarded unchanged.
     */
    public static class TLSSocketFactory extends SSLSocketFactory {

        private final SSLSocketFactory internalSSLSocketFactory;

        public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
            // Get SSLContext that provides SSL sockets
            SSLContext context = SSLContext.getInstance("TLS");
            // Initialize SSLContext with the system default key and trust managers
            context.init(null, null, null);
            // Get SSLSocketFactory from the SSLContext
            internalSSLSocketFactory = context.getSocketFactory();
        }

        /**
         * Only SSLSocket instances have their protocols changed; any other socket is returned as
         * it is.
         */
        private Socket enableTLSOnSocket(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket)socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
            }
            return socket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return internalSSLSocketFactory.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return internalSSLSocketFactory.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket() throws IOException {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket());
        }

        @Override
        public Socket createSocket(Socket source, String host, int port, boolean autoClose) throws IOException {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket(source, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port,
                                   InetAddress localAddress, int localPort) throws IOException {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort));
        }
    }
}
