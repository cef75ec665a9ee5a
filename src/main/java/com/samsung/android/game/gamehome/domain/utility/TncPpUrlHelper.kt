/*
 * Builds asset paths and file URLs for the bundled terms (TNC) and privacy policy (PP) HTML pages,
 * picking a region folder from the CountryUtil types and a file named after the current locale.
 * Every property is recomputed on each read from the default Locale and the context, so results
 * follow runtime locale changes. localUrlCollection gathers the three URLs with one fixed version
 * string and the two types.
 */
package com.samsung.android.game.gamehome.domain.utility

import android.content.Context
import android.content.res.AssetManager
import com.samsung.android.game.gamehome.domain.data.UrlCollection
import com.samsung.android.game.gamehome.utility.country.CountryUtil
import java.io.InputStream
import java.util.Locale

class TncPpUrlHelper(private val context: Context) {

    companion object {
        const val TNC_PATH_PREFIX = "tnc/"
        const val PP_PATH_PREFIX = "pp/"
        const val PATH_POSTFIX = ".html"
        const val DEFAULT_LOCALE_AS_STRING = "en_us"
        const val ASSET_PATH_PREFIX = "file:///android_asset/"
    }

    val locale: Locale
        get() = Locale.getDefault()

    val tncType: String
        get() = CountryUtil.getTncType(context)

    val ppType: String
        get() = CountryUtil.getPpType(context)

    val assetManager: AssetManager
        get() = context.assets

    val localUrlCollection: UrlCollection
        get() {
            // Bundled TNC and PP share the same resource version
            val version = 200625.toString()
            // The paths are relative to the assets folder, and toAssetPath prefixes them so each
            // becomes a file URL into the bundled assets.
            return UrlCollection(toAssetPath(localTncPath), version, tncType, toAssetPath(localPpPath), version, ppType, toAssetPath(localKoreaInitPpPath))
        }

    val localTncInputStream: InputStream
        get() = assetManager.open(localTncPath)

    private fun toAssetPath(path: String) : String {
        return ASSET_PATH_PREFIX + path
    }

    val localTncPath: String
        get() {
            val stringBuilder = StringBuilder(TNC_PATH_PREFIX)
            if ("US" == tncType) {
                stringBuilder.append("US")
            } else {
                stringBuilder.append("GLB")
            }
            stringBuilder.append("/")
            val localeAsString: String = localeAsString
            // Example: tncType "KR" with locale en_GB checks folder "tnc/glb/" for "en_gb.html",
            // and if that file is absent the result is "tnc/glb/en_us.html".
            if (existLocalAsset(stringBuilder.toString().lowercase(Locale.getDefault()), localeAsString)) {
                stringBuilder.append(localeAsString)
            } else {
                stringBuilder.append(DEFAULT_LOCALE_AS_STRING)
            }
            stringBuilder.append(PATH_POSTFIX)
            // The whole path is lowercased, so asset folder and file names must be lowercase to
            // match.
            return stringBuilder.toString().lowercase(Locale.getDefault())
        }

    val localPpPath: String
        get() {
            val stringBuilder = StringBuilder(PP_PATH_PREFIX)
            val type: String = ppType
            // A "NONE" type falls back to the US folder, and any other type is used directly as
            // the folder name.
            if ("NONE" == type) {
                stringBuilder.append("US")
            } else {
                stringBuilder.append(type)
            }
            stringBuilder.append("/")
            val localeAsString: String = localeAsString
            if (existLocalAsset(stringBuilder.toString().lowercase(Locale.getDefault()), localeAsString)) {
                stringBuilder.append(localeAsString)
            } else {
                stringBuilder.append(DEFAULT_LOCALE_AS_STRING)
            }
            stringBuilder.append(PATH_POSTFIX)
            return stringBuilder.toString().lowercase(Locale.getDefault())
        }

    val localKoreaInitPpPath: String
        get() {
            // Locale.KOREA renders as "ko_KR", giving "pp/kr/init/ko_kr.html".
            val localeAsStringKO = PP_PATH_PREFIX + "KR/init/" + Locale.KOREA + PATH_POSTFIX
            return localeAsStringKO.lowercase(Locale.getDefault())
        }

    val localeAsString: String
        get() {
            val locale = locale
            var localeAsString = locale.toString().lowercase(Locale.getDefault())
            // For Chinese the tag is rebuilt from language and country alone, so a locale carrying
            // a script, such as "zh_TW_#Hant", still maps to "zh_tw".
            if (isChinese(locale)) {
                localeAsString = (if (locale.country.isEmpty()) locale.language else locale.language + "_" + locale.country)
                    .lowercase(Locale.getDefault())
            }
            return localeAsString
        }

    private fun isChinese(locale: Locale): Boolean {
        return locale.language == Locale.CHINESE.language
    }

    fun existLocalAsset(path: String, locale: String): Boolean {
        // Only the names of direct children are compared, so the locale tag plus ".html" must
        // match a file name exactly.
        val list: Array<String> = assetManager.list(path)!!
        return list.contains(locale + PATH_POSTFIX)
    }
}
