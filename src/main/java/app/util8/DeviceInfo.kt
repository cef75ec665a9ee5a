package app.util8

import android.content.Context
import android.os.Build
import android.os.SemSystemProperties
import androidx.preference.PreferenceManager
import com.samsung.android.game.gamehome.R

/**
 * sales_code 가 LDU, PAP, FOP 인지 체크한다.
 * @return true for sales_code LDU, PAP, FOP
 */
object DeviceInfo {

@JvmStatic
fun isSpecialSalesCode(): Boolean {
    val salesCode: String = SemSystemProperties.getSalesCode()
    // Exact, case-sensitive comparison against the three codes.
    return "PAP" == salesCode || "FOP" == salesCode || "LDU" == salesCode
}

@JvmStatic
fun getCountryCode2(): String {
    val countryCode: String = SemSystemProperties.getCountryCode()
    return countryCode
}

@JvmStatic
fun getCountryIso2(): String {
    val countryIso: String = SemSystemProperties.getCountryIso()
    return countryIso
}

@JvmStatic
fun getDeviceModel(): String {
    val des = Build.MODEL
    // The "OMAP_SS" model is returned unchanged; for any other model every "SAMSUNG-" is removed,
    // e.g. "SAMSUNG-SM-X" becomes "SM-X".
    return if ("OMAP_SS" == des) {
        des
    } else {
        des.replace("SAMSUNG-", "")
    }
}

/**
 * 테스트 서버 설정이 켜져 있으면 설정된 TEST CSC 값을, 아니면 단말의 sales code 를 반환한다.
 */
@JvmStatic
fun getTestAwareSalesCode(context: Context): String = with(context) {
    // The test CSC is returned even when it is empty, and the device sales code is then not read.
    return if (TestUtils.isTestServerEnabled(this)) {
        val testCsc: String = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.PREF_KEY_TEST_SERVER_CSC), "") ?: ""
        testCsc
    } else {
        val salesCode: String = SemSystemProperties.getSalesCode()
        salesCode
    }
}
}
