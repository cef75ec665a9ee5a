/*
 * Builds request header values for the given Context from device, package, telephony and
 * preference utilities. Properties with an initializer (tz, dm, av, an, mc, cs, ui) are captured
 * once at construction, while getter-backed ones (ov, dl, mn, gd, at) are read again on every
 * access, so the locale, the stored preferences and the virtual-SIM check can change between
 * calls.
 */
package com.samsung.android.game.gamehome.network

import android.content.Context

import com.samsung.android.game.gamehome.utility.CscUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.PreferenceUtil
import com.samsung.android.game.gamehome.utility.TelephonyUtil
import com.samsung.android.game.gamehome.utility.TestUtil
import com.samsung.android.game.gamehome.utility.UniqueIdUtil

import java.util.TimeZone

class RequestHeaderTestImpl(val context: Context) : RequestHeader {
    override val tz: String = TimeZone.getDefault().id
    override val dm: String = CscUtil.getDeviceModel(context)

    override val ov: String
        get() = if (TestUtil.isVirtualSimEnabled(context)) {
            TestUtil.getOsVersion(context)
        } else {
            osVersion
        }

    override val av: String = PackageUtil.getVersionName(context, "com.samsung.android.game.gamehome")

    override val an: String = "com.samsung.android.game.gamehome"

    override val dl: String
        get() = DeviceUtil.getLocale()

    override val mn: String
        get() = if (mnValue.isEmpty()) {
            "NONE"
        } else {
            mnValue
        }

    override val mc: String = TelephonyUtil.getMcc(context, true)

    override val cs: String = CscUtil.getSalesCode(context)

    override var ui: String = UniqueIdUtil.getId(context)
    override val gd: String
        get() = PreferenceUtil.getString(context, "pref_key_samsung_account_guid", "")
    override val at: String
        get() = PreferenceUtil.getString(
            context,
            "pref_key_samsung_account_encrypted_access_token",
            ""
        )
    override val headerInfo: String
        get() = "TZ : $tz / DM : $dm / OV : $ov / AV : $av / AN : $an / DL : $dl / MN : $mn / MC : $mc / CS : $cs / UI : $ui"

    /**
     * osVersion and mnValue are initialized last, but only getters read them, so both are set
     * before any read that happens after construction.
     */
    private val osVersion = PlatformUtil.getSdkVer()
    private val mnValue = TelephonyUtil.getMncViaSim(context)
}
