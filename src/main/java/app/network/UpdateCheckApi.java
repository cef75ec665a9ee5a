/*
 * Declares one HTTP GET call to the stubUpdateCheck.as path, where each string argument becomes a
 * query parameter named by its annotation. The last argument receives a RetrofitResponse wrapping
 * a CheckUpdateResponse.
 */
package app.network;

import com.samsung.android.game.gamehome.network.galaxyapps.model.CheckUpdateResponse;

import app.async.SuspendCallback;
import app.net.annotation.HttpGet;
import app.net.annotation.QueryParam;
import app.net.client.RetrofitResponse;

/**
 * Endpoint for the update check of an app
 */
public interface UpdateCheckApi {

    /**
     * The annotation, not the Java parameter name, sets each key on the wire. For example,
     * systemID is sent as systemId, and the three prefixed parameters go out as extuk, pd and
     * oneUiVersion.
     */
    @HttpGet("/stub/stubUpdateCheck.as")
    Object checkUpdate(@QueryParam("appId") String appId,
                       @QueryParam("callerId") String callerId,
                       @QueryParam("versionCode") String versionCode,
                       @QueryParam("deviceId") String deviceId,
                       @QueryParam("mcc") String mcc,
                       @QueryParam("mnc") String mnc,
                       @QueryParam("csc") String csc,
                       @QueryParam("sdkVer") String sdkVer,
                       @QueryParam("systemId") String systemID,
                       @QueryParam("abiType") String abiType,
                       @QueryParam("extuk") String galaxyapps_hash,
                       @QueryParam("pd") String galaxyapps_pd,
                       @QueryParam("oneUiVersion") String galaxyapps_oneUiVer,
                       SuspendCallback<? super RetrofitResponse<CheckUpdateResponse>> continuation);
}
