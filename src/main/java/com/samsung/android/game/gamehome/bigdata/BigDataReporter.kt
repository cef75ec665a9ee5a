package com.samsung.android.game.gamehome.bigdata

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.utility.CarrierInfo
import com.samsung.android.game.gamehome.utility.DeviceRegion
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.urecasdk.URecASDK
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONObject

class BigDataReporter(
    private val context: Context,
) {
    private val sdk = URecASDK()

    fun start(lifecycleOwner: LifecycleOwner, uID: String, imei: String) {
        // The SDK object is added as a lifecycle observer before it receives its settings, so it
        // already follows the owner's lifecycle when configured.
        lifecycleOwner.lifecycle.addObserver(sdk)
        val mcc = CarrierInfo.getMcc(context, true)
        val mnc = CarrierInfo.getMncFromSim(context)
        sdk.initialize2(
            "GamingHub",
            uID,
            imei,
            mcc,
            mnc,
            DeviceRegion.getSalesCode2(context),
            PackageUtils.getVersionName(context, "com.samsung.android.game.gamehome"),
            DeviceRegion.getRegionCode(context),
            SamsungPlatformUtils.getSdkIntString(),
            "",
            "",
            context,
            SamsungPlatformUtils.getSemPlatformOffset().toString()
        )
    }

    fun logEvent(vararg logData: Pair<String, Any>) {
        // Building a map first keeps one entry per key, the last value given, in the order keys
        // first appear; the entries form one JSON object, the array's one log, as the SDK reads
        // each element as one log object.
        val jsonArray = JSONArray().put(JSONObject(logData.toMap()))
        sdk.sendEventLog2("GamingHub", jsonArray.toString())
    }

    companion object
}
