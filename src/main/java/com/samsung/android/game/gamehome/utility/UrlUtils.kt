package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.net.toUri

object UrlUtils {

    private val SUPPORTED_SCHEMES = listOf(
        "http://",
        "https://"
    )
    private val DEFAULT_SCHEME = SUPPORTED_SCHEMES.first()

    /**
     * Return the default browser package of the device. This is the package of application
     * which handles the default browser action for [DEFAULT_SCHEME].
     *
     * @param context Context to use
     * @return _Package_ of default browser application
     */
    fun getDefaultBrowserPackage(context: Context): String? {
        val intentDefaultBrowser = Intent(Intent.ACTION_VIEW, DEFAULT_SCHEME.toUri())
        val packageManager = context.packageManager

        // Null when no activity handles the intent as a default match.
        return packageManager.resolveActivity(
            intentDefaultBrowser,
            PackageManager.MATCH_DEFAULT_ONLY
        )?.activityInfo?.packageName
    }

    private fun Uri.addSchemeIfMissing(): Uri {
        var containsScheme = false
        val uriString = toString()
        SUPPORTED_SCHEMES.forEach {
            if (uriString.startsWith(it, ignoreCase = true) || (scheme != null && uriString.startsWith("$scheme://"))) {
                containsScheme = true
            }
        }
        return if (containsScheme) {
            this
        } else {
            val stringUrl = "$DEFAULT_SCHEME$uriString"
            stringUrl.toUri()
        }
    }
    fun normalizeUrl(uriString: String): String {
        val uri = uriString.toUri().addSchemeIfMissing()
        return uri.toString()
    }

    /**
     * Provide a [View][Intent.ACTION_VIEW] intent for the given [Uri].
     *
     * If no scheme is included in `item`, _http://_ will be added. If item can not be resolved
     * on the device, `null` will be returned.
     *
     * @param context to resolve the intent
     * @param item [Uri] to resolve an activity (ACTION_VIEW) for.
     *
     * @return An intent which can be executed on the device or `null` if intent can not be resolved.
     */
    fun createViewIntent(context: Context, item: Uri): Intent? {
        // Adds the scheme first, so resolution runs on the same URI the returned intent carries.
        val target = item.addSchemeIfMissing()
        val intent = Intent(Intent.ACTION_VIEW, target)

        // Ensure that an application exists which can complete this intent
        if (PackageUtils.canResolveIntent(context, intent)) {
            return intent
        }

        // can not resolve
        return null
    }


}
