/*
 * Finds the terms and conditions page in the app's assets from the country's terms type and the
 * current locale. It also exposes the AppOpsManager of the held context.
 */
package app.tnc

import android.app.AppOpsManager
import android.content.Context
import com.samsung.android.game.gamehome.utility.country.CountryInfoProvider
import java.io.IOException
import java.util.Locale

/**
 * Holds the app context for the use cases that read it and its AppOpsManager, and locates the
 * localized terms and conditions page in the app's assets.
 */
class TncAssets(val context: Context) {
    /**
     * Looked up again on each access; null when the service is not an AppOpsManager.
     */
    val appOpsManager: AppOpsManager?
        get() = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager

    @Throws(IOException::class)
    fun getTncPagePath(): String {
        val tncPath = StringBuilder("tnc/")
        val tncType = CountryInfoProvider.getTncType(context)
        tncPath.append(if (tncType == "US") "US" else "GLB")
        tncPath.append("/")

        val lang = currentLanguage()
        // For a non-US type and locale en_US, the folder tnc/glb/ is listed; if it holds
        // en_us.html the result is tnc/glb/en_us.html, and otherwise it is the English page in
        // that folder.
        val filesInDir = context.assets.list(tncPath.toString().lowercase(Locale.getDefault()))
        if ((lang + ".html") in filesInDir!!) {
            tncPath.append(lang)
        } else {
            tncPath.append("en_us") // default
        }
        tncPath.append(".html")

        return tncPath.toString().lowercase(Locale.getDefault())
    }

    companion object {
        @JvmStatic
        fun currentLanguage(): String {
            val locale = Locale.getDefault()
            var lang = locale.toString().lowercase(Locale.getDefault())
            // Chinese locales keep only language and country, so a script tag as in zh_CN_#Hans
            // reduces to zh_cn.
            if (locale.language == Locale.CHINESE.language) {
                lang = (if (locale.country.isEmpty()) locale.language else locale.language + "_" + locale.country)
                    .lowercase(Locale.getDefault())
            }
            return lang
        }
    }
}
