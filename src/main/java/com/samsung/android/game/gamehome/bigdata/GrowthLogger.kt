/*
 * Builds analytics event maps for item impressions and clicks and sends them through
 * FirebaseEventLogger under two event names. Impressions are deduplicated by a combined key held
 * in one shared set until flushImpression clears it, while clicks are sent every time. initialize
 * must run before any log call, because createLogMap reads the lateinit clientVersion.
 */
package com.samsung.android.game.gamehome.bigdata

import android.app.Application
import android.net.Uri
import android.os.Build
import com.samsung.android.game.gamehome.bigdata.util.FirebaseEventLogger
import com.samsung.android.game.gamehome.utility.CscUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.TimeUtil

object GrowthLogger {
    object Channel {
        const val Main = "main"
        const val Detail = "detail"
        const val List = "list"
        const val Library = "lib"
    }

    object Obj {
        const val Play = "run"
        const val DownloadButton = "dl"
        const val MarketingText = "mtxt"
        const val Stub = "stub"
        const val CommonBanner = "commonb"
        const val ImageBanner = "imgb"
        const val BigBanner = "bigb"
        const val IconBanner = "iconb"
        const val Ad = "ad"
        const val ListItem = "listitem"
        const val DynamicCardImageType = "dycard_img"
        const val DynamicCardThumnailType = "dycard_thumnail"
        const val DynamicCardListType = "dycard_list"
    }

    private const val KEY_IMPRESSION_EVENT = "Main_ItemImpression"
    private const val KEY_CLICK_EVENT = "Main_ItemClick"
    private lateinit var clientVersion: String
    /**
     * Combined keys of impressions already sent since the last flush, shared by every channel.
     */
    private val impressedItemSet = LinkedHashSet<String>()

    @JvmStatic
    fun initialize(application: Application) {
        val context = application.applicationContext
        clientVersion = PackageUtil.getVersionNameWithoutRevision(context, context.packageName)
    }

    /**
     * Example: channel "main", obj "dl", itemPos 3 and a null packageName give "main,dl,3,null".
     * slotNo, deepLink and listTitle are not part of the key, so impressions that differ only in
     * those count as duplicates.
     */
    private fun getCombinedKey(channel: String, obj: String, itemPos: Int, packageName :String? = "") : String{
        return "$channel,$obj,$itemPos,$packageName"
    }

    private fun containsCombinedKey(combinedKey: String) = impressedItemSet.contains(combinedKey)

    private fun addCombinedKey(combinedKey: String) {
        impressedItemSet.add(combinedKey)
    }

    @JvmStatic
    fun flushImpression() {
        impressedItemSet.clear()
    }

    @JvmStatic
    fun logImpressionEvent(channel: String, obj: String, slotNo: Int, itemPos: Int, packageName: String?, deepLink: String?, listTitle: String?) {
        val combinedKey = getCombinedKey(channel, obj, itemPos, packageName)
        if (containsCombinedKey(combinedKey)) return

        val logMap = createLogMap(channel, obj, slotNo, itemPos, packageName, deepLink, listTitle)
        FirebaseEventLogger.logEvent(KEY_IMPRESSION_EVENT, logMap)
        // The key is recorded only after logEvent returns, so if logging throws, the same
        // impression is tried again on the next call.
        addCombinedKey(combinedKey)
    }

    @JvmStatic
    fun logPlayEvent(channel: String, itemPos: Int, packageName: String?) {
        // Play clicks always use slot 1 and carry no deep link or list title.
        logClickEvent(channel, Obj.Play, 1, itemPos, packageName, null, null)
    }

    @JvmStatic
    fun logClickEvent(channel: String, obj: String, slotNo: Int, itemPos: Int, packageName: String?, deepLink: String?, listTitle: String?) {
        val logMap = createLogMap(channel, obj, slotNo, itemPos, packageName, deepLink, listTitle)
        FirebaseEventLogger.logEvent(KEY_CLICK_EVENT, logMap)
    }

    private fun createLogMap(channel: String, obj: String, slotNo: Int, itemPos: Int,packageName: String?, deepLink: String?, listTitle: String?): MutableMap<String, String> {
        // LinkedHashMap keeps the fields in the order they are inserted.
        val map = LinkedHashMap<String, String>()
        map["timestamp"] = TimeUtil.getUtc("yyyyMMddHHmmss")
        map["country"] = CscUtil.getCountryIsoCode()
        map["device"] = Build.MODEL
        // Throws UninitializedPropertyAccessException if initialize was never called.
        map["client_version"] = clientVersion

        map["channel"] = channel
        map["obj"] = obj
        map["slot_no"] = slotNo.toString()
        map["item_pos"] = itemPos.toString()

        packageName?.let {
            map["pkg_nm"] = it
        }

        listTitle?.let{
            map["list_title"] = it
        }
        deepLink?.let { deepLinkUrl ->
            val deepLinkData = deepLinkUrl.split("?")
            map["url"] = deepLinkData[0]

            val uri = Uri.parse(deepLinkUrl)
            uri.queryParameterNames.forEach { key ->
                map[key] = uri.getQueryParameter(key)!!
            }
        }

        return map
    }
}
