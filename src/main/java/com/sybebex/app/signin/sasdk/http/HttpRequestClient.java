/*
 * Wraps the sign-in SDK's three HTTP calls (domain lookup, entry-point lookup and account-linking
 * status) behind one lazily created singleton. Each public request method builds a fresh Retrofit
 * instance through makeRetrofitInstance, which picks a base URL from UrlManager by a numeric
 * target and a JSON or XML converter, and whose OkHttp client trusts a key store filled from the
 * device's system CAs in the constructor. Results go back asynchronously through a per-request
 * listener interface. The domain and entry-point responses are also stored in MetaManager before
 * the listener is told of success.
 */
package com.sybebex.app.signin.sasdk.http;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.common.SDKLog;
import com.sybebex.app.signin.sasdk.common.Util;
import com.sybebex.app.signin.sasdk.response.CheckDomainResponseData;
import com.sybebex.app.signin.sasdk.response.CheckLinkingResponseData;
import com.sybebex.app.signin.sasdk.response.EntryPointResponseData;
import com.sybebex.app.signin.sasdk.response.ServerErrorResponseJSONData;
import com.sybebex.app.signin.sasdk.server.UrlManager;
import com.tickaroo.tikxml.TikXml;
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.internal.EverythingIsNonNull;

public class HttpRequestClient {
    private static final String TAG = "HttpRequestClient";
    /**
     * Filled once in the constructor and read by every makeHttpClient call; null only if creating
     * it failed, in which case clients fall back to OkHttp's default trust.
     */
    private KeyStore mTrustedKeyStore = null;
    private static final String RESPONSE_XML_TYPE = "XML";
    private static final String RESPONSE_JSON_TYPE = "JSON";

    /**
     * Copies only aliases starting with "system:" from the Android CA store, so entries under any
     * other prefix are left out of the trust store. Any exception is logged and construction still
     * completes.
     */
    private HttpRequestClient() {
        // Create keystore containing system CAs
        if (mTrustedKeyStore == null) {
            try {
                mTrustedKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                mTrustedKeyStore.load(null, null);
                // Load in system CAs
                KeyStore systemKeyStore = KeyStore.getInstance("AndroidCAStore");
                systemKeyStore.load(null, null);
                // Stuff them in our final store
                Enumeration<String> aliases = systemKeyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String certAlias = aliases.nextElement();
                    if (certAlias.startsWith("system:")) {
                        mTrustedKeyStore.setCertificateEntry(certAlias,
                                systemKeyStore.getCertificate(certAlias));
                    }
                }
            } catch (Exception e) {
                SDKLog.e(TAG, "Failed to create a keystore containing our trusted system CAs", e);
            }
        }
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which happens on the
     * first getInstance call, and the JVM runs that initialization once even across threads.
     */
    private static class InstanceHolder {
        private static final HttpRequestClient INSTANCE = new HttpRequestClient();

        /**
         * Throws so the holder itself is never instantiated; only its static field is used.
         */
        private InstanceHolder() throws IllegalAccessException {
            throw new IllegalAccessException(TAG + " InstanceHolder cannot be instantiated");
        }
    }

    public static HttpRequestClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private interface SDKCommonAPI {
        @GET("/v2/license/open/whoareyou")
        Call<CheckDomainResponseData> checkDomain();

        @GET("/accounts/ANDROIDSDK/getEntryPoint")
        Call<EntryPointResponseData> getEntryPointOfIdm(
                @Header("x-osp-appId") String clientId,
                @Header("Authorization") String authCert,
                @Query("countryCode") String countryCode
        );
    }

    private interface AccountLinkingAPI {
        @GET("/v2/profile/user/3rdparty/service/link/status")
        Call<CheckLinkingResponseData> checkAccountLinkingStatus(
                @Header("Content-Type") String contentType,
                @Header("Authorization") String accessToken,
                @Header("x-osp-appId") String appId,
                @Header("x-osp-userId") String userId,
                @Query("userID") String encryptionUserIdByAppKey,
                @Query("appID") String encryptionAppId
        );
    }
    /***************************************************************************************************************
     *                                                 REQUEST
     ***************************************************************************************************************/
    public interface CheckDomainResponseListener {
        void onRequestSuccess(CheckDomainResponseData response);
        void onRequestFail();
    }

    /**
     * Requests the domain info with JSON parsing. The outer catch covers failures while building
     * the client or enqueuing, such as the checked TLS and key-store exceptions from
     * makeRetrofitInstance; failures during the call arrive in onFailure. Each path ends in one
     * listener call.
     */
    public void checkDomain(final Context context, final CheckDomainResponseListener listener) {
        SDKLog.i(TAG, "Request CheckDomain");
        try {
            // 101: check domain request
            final Retrofit retrofit = makeRetrofitInstance(101, RESPONSE_JSON_TYPE);
            final SDKCommonAPI api = retrofit.create(SDKCommonAPI.class);
            api.checkDomain().enqueue(new Callback<CheckDomainResponseData>() {
                @EverythingIsNonNull
                @Override
                public void onResponse(Call<CheckDomainResponseData> call, Response<CheckDomainResponseData> response) {
                    showResponseDataLog(response.code(), response.message());
                    // Success needs exactly 200 and a parsed body; any other code, including
                    // another 2xx, is logged and reported as a failure.
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        // Stored before the listener runs, so a listener reading MetaManager
                        // already sees the new data.
                        MetaManager.getInstance().setCheckDomainResponseData(context, response.body());
                        SDKLog.d(TAG, response.body().toString());
                        listener.onRequestSuccess(response.body());
                    } else {
                        // Logged only; the listener gets no details about the error.
                        showErrorResponseWithJSONResult(retrofit, response.errorBody());
                        listener.onRequestFail();
                    }
                }

                @EverythingIsNonNull
                @Override
                public void onFailure(Call<CheckDomainResponseData> call, Throwable t) {
                    SDKLog.e(TAG, "checkDomain request Failure", t);
                    listener.onRequestFail();
                }
            });
        } catch (Exception e) {
            SDKLog.e(TAG, "Exception occurred during checkDomain", e);
            listener.onRequestFail();
        }
    }

    public interface EntryPointResponseListener {
        void onRequestSuccess(EntryPointResponseData response);
        void onRequestFail();
    }

    /**
     * Sends the client id as a header and, Base64-encoded with a "Basic " prefix, as the
     * Authorization value, together with the device country code from Util. On a 200 response with
     * a body, the result is stored in MetaManager without a context and then passed to the
     * listener.
     */
    public void getEntryPointOfIdm(final Context context, final EntryPointResponseListener listener) {
        SDKLog.i(TAG, "Request getEntryPointOfIdm");
        final String testClientId = "YOUR_CLIENT_ID";
        // NO_WRAP keeps the encoded value on one line, since a line break would end the header
        // value.
        final String authorizationCert = Base64.encodeToString(testClientId.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        try {
            final Retrofit retrofit = makeRetrofitInstance(102, RESPONSE_JSON_TYPE);
            final SDKCommonAPI api = retrofit.create(SDKCommonAPI.class);
            api.getEntryPointOfIdm(testClientId, "Basic " + authorizationCert, Util.getCountryCode(context)).enqueue(new Callback<EntryPointResponseData>() {
                @EverythingIsNonNull
                @Override
                public void onResponse(Call<EntryPointResponseData> call, Response<EntryPointResponseData> response) {
                    showResponseDataLog(response.code(), response.message());
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        MetaManager.getInstance().setEntryPointResponseData(response.body());
                        SDKLog.d(TAG, response.body().toString());
                        listener.onRequestSuccess(response.body());
                    } else {
                        showErrorResponseWithJSONResult(retrofit, response.errorBody());
                        listener.onRequestFail();
                    }
                }

                @EverythingIsNonNull
                @Override
                public void onFailure(Call<EntryPointResponseData> call, Throwable t) {
                    SDKLog.e(TAG, "getEntryPointOfIdm request Failure", t);
                    listener.onRequestFail();
                }
            });
        } catch (Exception e) {
            SDKLog.e(TAG, "Exception occurred during getEntryPointOfIdm", e);
            listener.onRequestFail();
        }
    }

    /**
     * Unlike the other listeners, success carries no data and failure carries the server's error
     * code, or an empty string when no code could be read.
     */
    public interface CheckLinkingResponseListener {
        void onRequestSuccess();
        void onRequestFail(String errorCode);
    }

    /**
     * Reads the token and ids from the bundle, where any missing key becomes an empty string, so
     * "Bearer " is sent alone when there is no token. A null bundle throws inside the try and is
     * reported as onRequestFail("").
     */
    public void checkAccountLinkingStatus(final CheckLinkingResponseListener listener, Bundle params) {
        SDKLog.i(TAG, "Request checkAccountLinkingStatus");
        try {
            String contentType = "application/x-www-form-urlencoded";
            String accessToken = "Bearer " + params.getString("access_token", "");
            String appId =  params.getString("client_id", "");
            String userId = params.getString("user_id", "");
            String partnerClientId =  params.getString("partner_client_id", "");
            // XML format selects the TikXml converter, so the success body is parsed as XML rather
            // than JSON.
            final Retrofit retrofit = makeRetrofitInstance(109, RESPONSE_XML_TYPE);
            final AccountLinkingAPI api = retrofit.create(AccountLinkingAPI.class);
            // userId is passed twice: once as the x-osp-userId header and once as the userID query
            // parameter.
            api.checkAccountLinkingStatus(contentType, accessToken, appId, userId, userId, partnerClientId).enqueue(new Callback<CheckLinkingResponseData>() {
                @EverythingIsNonNull
                @Override
                public void onResponse(Call<CheckLinkingResponseData> call, Response<CheckLinkingResponseData> response) {
                    showResponseDataLog(response.code(), response.message());
                    String errorCode = "";
                    CheckLinkingResponseData parsedXmlResult = null;
                    // Retrofit sets errorBody only for non-2xx responses, so on a 2xx response
                    // this parse is skipped and parsedXmlResult stays null.
                    if(response.errorBody() != null) {
                        try {
                            parsedXmlResult = parseErrorResponseWithXMLResult(response.errorBody());
                            // The HTTP reason phrase is logged in the message slot, with code and
                            // message from the parsed XML as the other two fields.
                            showErrorResponse(response.message(), parsedXmlResult.getErrorCode(), parsedXmlResult.getErrorMessage());
                        } catch (IOException e) {
                            SDKLog.e(TAG, "IOException occurred during parseErrorResponseWithXMLResult");
                            listener.onRequestFail("");
                            // Return so the listener is not called a second time by the branch
                            // below.
                            return;
                        }
                    }

                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        listener.onRequestSuccess();
                    } else {
                        // Example: a 201 response has no error body, so parsedXmlResult is null
                        // and the listener receives the empty errorCode.
                        listener.onRequestFail(parsedXmlResult != null ? parsedXmlResult.getErrorCode() : errorCode);
                    }
                }

                @EverythingIsNonNull
                @Override
                public void onFailure(Call<CheckLinkingResponseData> call, Throwable t) {
                    SDKLog.e(TAG, "checkAccountLinkingStatus request Failure", t);
                    listener.onRequestFail("");
                }
            });
        } catch (Exception e) {
            SDKLog.e(TAG, "Exception occurred during checkAccountLinkingStatus", e);
            listener.onRequestFail("");
        }
    }

    /***************************************************************************************************************
     *                                                 HTTP CLIENT
     ***************************************************************************************************************/
    private Retrofit makeRetrofitInstance(int target, String responseFormat) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        Retrofit retrofit = null;

        String endpoint;
        if (target == 101) {
            endpoint = UrlManager.OspVer20.Auth2.getBaseUrlForRequestDomain();
        } else {
            endpoint = UrlManager.OspVer20.Auth2.getBaseUrlForAPI(target);
        }
        switch (responseFormat) {
            case RESPONSE_XML_TYPE: // Account Linking module
                // Setting exceptionOnUnreadXml to false lets XML elements that the response
                // classes do not map be skipped instead of failing the parse.
                TikXml xmlConverter = new TikXml.Builder().exceptionOnUnreadXml(false).build();
                retrofit = new Retrofit.Builder()
                        .baseUrl(endpoint)
                        .client(makeHttpClient().build())
                        .addConverterFactory(TikXmlConverterFactory.create(xmlConverter))
                        .build();
                break;
            // Default falls through into the JSON case, so any format other than "XML" is parsed
            // as JSON.
            default:
            case RESPONSE_JSON_TYPE:
                // Lenient mode lets Gson accept JSON that strict parsing would reject, such as
                // unquoted names.
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();
                retrofit = new Retrofit.Builder()
                        .baseUrl(endpoint)
                        .client(makeHttpClient().build())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                break;
        }

        return retrofit;
    }

    /**
     * Returns a builder rather than a client so callers call build themselves. It can throw if the
     * TLSv1.2 context cannot be created, or if the trust manager factory cannot be set up from the
     * key store.
     */
    private OkHttpClient.Builder makeHttpClient() throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines with sizes, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);

        // Proxy Setting
        SDKLog.d(TAG, "set http client no proxy");
        // Connects directly and ignores any system-configured proxy.
        builder.proxy(Proxy.NO_PROXY);

        // Security
        final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        // When the constructor failed to build the store, the default SSL setup of OkHttp stays in
        // effect.
        if (mTrustedKeyStore != null) {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(mTrustedKeyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            // OkHttp's sslSocketFactory overload needs the X509TrustManager as well as the
            // factory; the first manager from the default algorithm is cast to that type.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagerFactory.getTrustManagers()[0]);
            SDKLog.i(TAG, "Security=[true]");
        } else {
            SDKLog.i(TAG, "Security=[false]");
        }

        return builder;
    }

    /***************************************************************************************************************
     *                                                RESPONSE
     ***************************************************************************************************************/
    private void showResponseDataLog(int code, String message) {
        SDKLog.i(TAG, "==================== RESPONSE ====================");
        SDKLog.i(TAG, "ResponseCode = [" + code + "]");
        SDKLog.i(TAG, "ResponseMessage = [" + message + "]");
        SDKLog.i(TAG, "==================================================");
    }

    /**
     * Parses the error body with the same Retrofit's Gson converter, so the JSON error shape must
     * match ServerErrorResponseJSONData. A null body or a read failure only logs; nothing is
     * rethrown.
     */
    private void showErrorResponseWithJSONResult(Retrofit retrofit, ResponseBody responseBody) {
        if (responseBody != null) {
            Converter<ResponseBody, ServerErrorResponseJSONData> errorConverter =
                    retrofit.responseBodyConverter(ServerErrorResponseJSONData.class, new Annotation[0]);
            try {
                ServerErrorResponseJSONData error = errorConverter.convert(responseBody);
                if(error != null){
                    // Arguments map the error's message, code and description onto the log's
                    // Error, Code and Descrption lines in that order.
                    showErrorResponse(error.getErrorMessage(), error.getErrorCode(), error.getErrorDescription());
                }
            } catch (IOException e) {
                SDKLog.e(TAG, "IOException occurred during showErrorResponseWithJSONResult");
            }
        }
    }

    /**
     * Reads the error body stream directly with a new TikXml that has the same unread-XML setting
     * as the converter. IOException goes to the caller, which reports failure with an empty code.
     */
    private CheckLinkingResponseData parseErrorResponseWithXMLResult(ResponseBody responseBody) throws IOException {
        CheckLinkingResponseData responseWithXmlResult;
        TikXml XMLconverter = new TikXml.Builder().exceptionOnUnreadXml(false).build();
        BufferedSource bufferedSource = responseBody.source();
        responseWithXmlResult = XMLconverter.read(bufferedSource, CheckLinkingResponseData.class);

        return responseWithXmlResult;
    }

    /**
     * Logging only; the three values are printed as given, including "null" for missing ones.
     */
    private void showErrorResponse(String message, String code, String description) {
        SDKLog.i(TAG, "===================== ERROR ======================");
        SDKLog.i(TAG, "Error = [" + message + "]");
        SDKLog.i(TAG, "Code = [" + code + "]");
        SDKLog.i(TAG, "Descrption = [" + description + "]");
        SDKLog.i(TAG, "==================================================");
    }
}
