/*
 * Plain response holder for a URL, a numeric code and a message, defaulting to empty strings and
 * zero; toString prints all three, quoting the two strings.
 */
package com.dallevex.huyasdk.jce;

import androidx.annotation.Nullable;

import text.StringBuilders;

public class GetVideoTranscodeAntiStealUrlRsp {
    @Nullable
    public String url = "";
    public int code = 0;
    @Nullable
    public String msg = "";

    @Override
    public String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("GetVideoTranscodeAntiStealUrlRsp{url='").append(this.url).append("', code=")
                .append(this.code).append(", msg='"), this.msg, "'}");
    }
}
