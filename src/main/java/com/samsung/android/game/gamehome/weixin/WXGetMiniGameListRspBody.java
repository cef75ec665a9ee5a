/*
 * Holds the parsed reply to the mini-game list request: a ret code and msg, the WXMiniGameInfo
 * entries and the paging fields. Any field missing from the reply keeps its Java default, null for
 * objects and 0 for ints.
 */
package com.samsung.android.game.gamehome.weixin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WXGetMiniGameListRspBody implements Serializable {

    @Expose
    @SerializedName("msg")
    public String msg;

    @Expose
    @SerializedName("ret")
    public int ret;

    @Expose
    @SerializedName("appInfoList")
    public List<WXMiniGameInfo> appInfoList;

    @Expose
    @SerializedName("hasNext")
    public int hasNext;

    @Expose
    @SerializedName("nextOffset")
    public int nextOffset;
}
