/*
 * Plain request holder for a user identity, a URL and an app id; the strings default to empty, the
 * identity defaults to null, and toString prints all three.
 */
package com.dallevex.huyasdk.jce;

import androidx.annotation.Nullable;

import text.StringBuilders;

public class GetVideoTranscodeAntiStealUrlReq {
    @Nullable
    public UserId tId = null;
    @Nullable
    public String url = "";
    @Nullable
    public String appId = "";

    @Override
    public String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("GetVideoTranscodeAntiStealUrlReq{tId=").append(this.tId).append(", url='")
                .append(this.url).append("', appId='"), this.appId, "'}");
    }
}
