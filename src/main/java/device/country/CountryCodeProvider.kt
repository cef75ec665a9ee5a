package device.country

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

class CountryCodeProvider(private val context: Context) {
    fun getCountryCode(): String {
        // Yields an empty string when the service is missing or reports null. That lets the single
        // blank check below handle both cases.
        var code = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso ?: ""
        // Falls back to the device locale when the network reports no country.
        if (code.isBlank()) {
            // This can still be empty when the default locale has no country.
            code = Locale.getDefault().country
        }
        return code
    }
}
