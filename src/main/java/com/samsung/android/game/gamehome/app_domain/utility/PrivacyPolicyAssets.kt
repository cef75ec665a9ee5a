/*
 * Builds asset paths and file URLs for the bundled terms and privacy policy HTML pages. The folder
 * comes from the country type and the file name from the current locale. getTermsPath and
 * getPrivacyPolicyPath follow the same steps: choose a folder, use hasLocalizedFile to check that
 * the folder contains the locale's html file, fall back to en_us if it does not, and lowercase the
 * whole path. getPolicyUrls turns the three paths into asset URLs and packs them into a
 * UrlCollection together with fixed "200625" strings.
 */
package com.samsung.android.game.gamehome.app_domain.utility

import android.content.Context
import android.content.res.AssetManager
import com.samsung.android.game.gamehome.app_domain.data.UrlCollection
import com.samsung.android.game.gamehome.utility.country.CountryInfoProvider
import java.io.IOException
import java.io.InputStream
import java.util.Locale

class PrivacyPolicyAssets(private val context: Context) {

    fun hasLocalizedFile(path: String, locale: String): Boolean {
        // The file name must match exactly; the !! throws if the asset list comes back null.
        return getAssetManager().list(path)!!.contains(locale + HTML_EXTENSION)
    }

    fun getAssetManager(): AssetManager = context.assets

    fun getKrInitPrivacyPolicyPath(): String {
        // Locale.KOREA prints as ko_KR, so the path is pp/KR/init/ko_KR.html, which is lowercased
        // to pp/kr/init/ko_kr.html.
        val path = "pp/KR/init/${Locale.KOREA}$HTML_EXTENSION"
        return path.lowercase(Locale.getDefault())
    }

    fun getPrivacyPolicyPath(): String {
        val builder = StringBuilder("pp/")
        val countryCode = getPrivacyPolicyCountryCode()
        // The NONE country type uses the US folder.
        if (countryCode == "NONE") {
            builder.append(US_PATH)
        } else {
            builder.append(countryCode)
        }
        builder.append("/")
        val localeName = getLocaleName()
        // Falls back to English when there is no file for the current locale
        if (hasLocalizedFile(builder.toString().lowercase(Locale.getDefault()), localeName)) {
            builder.append(localeName)
        } else {
            builder.append("en_us")
        }
        // Folder and file names are lowercased too, so assets are found only under lowercase
        // names.
        return builder.append(HTML_EXTENSION).toString().lowercase(Locale.getDefault())
    }

    @Throws(IOException::class)
    fun openTerms(): InputStream = getAssetManager().open(getTermsPath())

    fun getTermsPath(): String {
        val builder = StringBuilder("$TNC_PATH/")
        // Only the US terms type gets its own folder, and every other value uses GLB.
        if (getTermsCountryCode() == "US") {
            builder.append(US_PATH)
        } else {
            builder.append("GLB")
        }
        builder.append("/")
        val localeName = getLocaleName()
        // Falls back to English when there is no file for the current locale
        if (hasLocalizedFile(builder.toString().lowercase(Locale.getDefault()), localeName)) {
            builder.append(localeName)
        } else {
            builder.append("en_us")
        }
        return builder.append(HTML_EXTENSION).toString().lowercase(Locale.getDefault())
    }

    fun getPolicyUrls(): UrlCollection {
        val termsUrl = toAssetUrl(getTermsPath())
        val privacyPolicyUrl = toAssetUrl(getPrivacyPolicyPath())
        val krInitPrivacyPolicyUrl = toAssetUrl(getKrInitPrivacyPolicyPath())
        return UrlCollection(
            termsUrl,
            "200625",
            getTermsCountryCode(),
            privacyPolicyUrl,
            "200625",
            getPrivacyPolicyCountryCode(),
            krInitPrivacyPolicyUrl
        )
    }

    fun getLocale(): Locale = Locale.getDefault()

    fun getLocaleName(): String {
        val locale = getLocale()
        // For a locale with a script, toString adds it, as in zh_CN_#Hans.
        val localeName = locale.toString().lowercase(Locale.getDefault())
        if (isChinese(locale)) {
            // Keeps only language and country, e.g. zh_cn, or the language alone without a country
            return (if (locale.country.isEmpty()) locale.language else locale.language + "_" + locale.country)
                .lowercase(Locale.getDefault())
        }
        return localeName
    }

    fun getPrivacyPolicyCountryCode(): String =
        CountryInfoProvider.getPpType(context)

    fun getTermsCountryCode(): String =
        CountryInfoProvider.getTncType(context)

    /**
     * Only the language is compared, so zh_TW and zh_HK also count as Chinese.
     */
    fun isChinese(locale: Locale): Boolean =
        locale.language == Locale.CHINESE.language

    fun toAssetUrl(path: String) = "file:///android_asset/$path"

    companion object {

        private const val TNC_PATH = "tnc"

        private const val HTML_EXTENSION = ".html"

        private const val US_PATH = "US"
    }
}
