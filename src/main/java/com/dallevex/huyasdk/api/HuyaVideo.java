/*
 * Requests a fresh anti-steal URL for a video from the huyaVideoUI servant, using the current uid
 * and the configured app id. The result goes to an optional caller callback. The anonymous
 * JceCallback turns an error, a missing response or an empty url into an IllegalStateException. On
 * success it delivers the new URL with a null error.
 */
package com.dallevex.huyasdk.api;

import android.text.TextUtils;

import com.dallevex.huyasdk.data.HYNSRequest;
import com.dallevex.huyasdk.jce.GetVideoTranscodeAntiStealUrlReq;
import com.dallevex.huyasdk.jce.GetVideoTranscodeAntiStealUrlRsp;
import com.dallevex.huyasdk.jce.UserId;

import hynb.network.JceCallback;
import hynb.network.RequestManager;
import hynb.config.AppConfig;
import hynb.util.UserIdHelper;
import hynb.log.HyLog;

public class HuyaVideo {

    public static final String TAG = "HuyaVideo";

    /**
     * 刷新视频链接鉴权 URL
     *
     * @param originUrl 原鉴权 URL
     * @param urlCallback 对外回调
     */
    public static void refreshTokenWithVideoUrl(String originUrl, UrlCallback urlCallback) {
        // The request is tied to the uid RequestManager holds at call time.
        UserId userId = UserIdHelper.toUserId(RequestManager.getInstance().getUid());

        GetVideoTranscodeAntiStealUrlReq getVideoTranscodeAntiStealUrlReq = new GetVideoTranscodeAntiStealUrlReq();
        getVideoTranscodeAntiStealUrlReq.tId = userId;
        getVideoTranscodeAntiStealUrlReq.url = originUrl;
        getVideoTranscodeAntiStealUrlReq.appId = AppConfig.getInstance().appInfo.appId;

        HyLog.INSTANCE.info(TAG, "refreshTokenWithVideoUrl: " + getVideoTranscodeAntiStealUrlReq);

        // The servant and function names select the remote method, and the request object is sent
        // as the JSON body.
        HYNSRequest request = new HYNSRequest.Builder()
                .sServantName("huyaVideoUI")
                .sFuncName("getVideoTranscodeAntiStealUrl")
                .jsonBodyObj(getVideoTranscodeAntiStealUrlReq)
                .build();

        RequestManager.getInstance().send(request, new JceCallback<GetVideoTranscodeAntiStealUrlRsp>() {
            @Override
            public void onError(int retValue, String errMsg, GetVideoTranscodeAntiStealUrlRsp respObj) {
                HyLog.INSTANCE.warn(TAG, "refreshTokenWithVideoUrl onError, retValue: %s, errMsg: %s, rsp: %s",
                        retValue, errMsg, respObj);
                // A null callback is allowed; the failure is then only logged.
                if (urlCallback != null) {
                    // The server's message is preferred when a response body came back with the
                    // error, otherwise the transport message is used. The original URL is passed
                    // back so the caller can fall back to it.
                    String finalErrMsg = respObj != null ? respObj.msg : errMsg;
                    urlCallback.onUrlCallback(originUrl, new IllegalStateException(finalErrMsg));
                }
            }

            @Override
            public void onResponse(GetVideoTranscodeAntiStealUrlRsp respObj) {
                HyLog.INSTANCE.info(TAG, "refreshTokenWithVideoUrl success: " + respObj);
                // A success with no body or an empty url still counts as failure, and here an
                // empty string, not the original URL, is passed back.
                if (respObj == null || TextUtils.isEmpty(respObj.url)) {
                    String errMsg = respObj == null ? "response is null" : "response url is empty";
                    if (urlCallback != null) {
                        urlCallback.onUrlCallback("", new IllegalStateException(errMsg));
                    }
                    return;
                }

                if (urlCallback != null) {
                    // The null error is what lets callers tell success from failure.
                    urlCallback.onUrlCallback(respObj.url, null);
                }
            }

            @Override
            public Class<GetVideoTranscodeAntiStealUrlRsp> getResponseClass() {
                // Gives the request layer the class that matches the callback's type parameter.
                return GetVideoTranscodeAntiStealUrlRsp.class;
            }
        });
    }
}
