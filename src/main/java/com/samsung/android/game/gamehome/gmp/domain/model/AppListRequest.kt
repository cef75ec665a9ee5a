package com.samsung.android.game.gamehome.gmp.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The app list a GMP web page asks about (getAppInfo): the same JSON as app.bigdata.GmpAppInfoPackages
 * ("appsInfo", or "packages"), read into this package's GmpAppInfo.
 */
class AppListRequest {
    @SerializedName(value = "appsInfo", alternate = ["packages"])
    private var appList: List<GmpAppInfo>? = null

    fun getAppList(): List<GmpAppInfo> = appList ?: emptyList()
}
