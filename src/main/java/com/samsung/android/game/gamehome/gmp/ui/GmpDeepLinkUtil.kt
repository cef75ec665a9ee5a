/*
 * Turns incoming links with the gamelauncher scheme into intents for the app's own screens, and
 * reads back the extras those intents carry. handleIntent passes the intent's data to handleUri.
 * handleUri checks the scheme, strips the leading slash from the path, and picks a screen by that
 * path and by whether an id query parameter is present. The receiving screens read the id, url and
 * target extras through the getters, where target maps back onto a Path name. Any exception while
 * building an intent is logged and yields null.
 */
package com.samsung.android.game.gamehome.gmp.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsActivity
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.IntentUtil

object GmpDeepLinkUtil {
    enum class Path {
        Promotions, Coupons, WebView
    }

    /**
     * Parsed once, when the object is first used, and the same Intent instance is returned to
     * every caller.
     */
    private val couponRedeemIntent: Intent = Intent.parseUri("samsungapps://CouponRedeem", 0)

    fun getCouponRedeemIntent(): Intent {
        return couponRedeemIntent
    }

    fun createInternalIntent(): Intent {
        return Intent().apply {
            // Every intent handleUri builds starts from this, so it carries the flag, except the
            // externalweb branch, which returns a different intent.
            putExtra("internal_deeplink", true)
        }
    }

    fun handleIntent(context: Context, intent: Intent): Intent? {
        return intent.data?.let { handleUri(context, it) }
    }

    fun handleUri(context: Context, uri: Uri): Intent? {
        try {
            if (uri.scheme != "gamelauncher") {
                return null
            }

            val path = getPathWithoutSlash(uri)
            val id = uri.getQueryParameter("id") ?: ""
            val verifyCoupon = if (id.isEmpty()) 1 else 2
            Logger.info("uri : $uri , host : ${uri.host} , path : $path , id : $id")

            val intent = createInternalIntent()

            when (path) {
                // Paths match only in lowercase, so a path of "Promotions" falls through to the
                // else branch and yields null.
                Path.Promotions.name.lowercase() -> {
                    if (verifyCoupon == 1) {
                        intent.setClass(context, PromotionsActivity::class.java)
                    } else {
                        intent.apply {
                            putExtra("id", id)
                            putExtra("target", Path.Promotions.name)
                            setClass(context, GmpWebActivity::class.java)
                        }
                    }
                }
                Path.Coupons.name.lowercase() -> {
                    if (verifyCoupon == 1) {
                        intent.apply {
                            putExtra("target", Path.Coupons.name)
                            setClass(context, PromotionsActivity::class.java)
                        }
                    } else {
                        intent.apply {
                            putExtra("id", id)
                            putExtra("target", Path.Coupons.name)
                            setClass(context, GmpWebActivity::class.java)
                        }
                    }
                }
                "gmp" -> {
                    // A gmp link without a url parameter yields null rather than an intent.
                    val url = uri.getQueryParameter("url") ?: return null
                    intent.apply {
                        putExtra("url", url)
                        putExtra("target", Path.WebView.name)
                        setClass(context, GmpWebActivity::class.java)
                    }
                }
                "setting" -> {
                    // The setting and externalweb branches return their own result directly, while
                    // the other matched branches fall through to the shared return below.
                    return createSettingsIntent(context, intent, uri)
                }
                "main" -> {
                    setMainActivity(context, intent)
                }
                "externalweb" -> {
                    val url = uri.getQueryParameter("url") ?: return null
                    return IntentUtil.createExternalWebIntent(context, Uri.parse(url))
                }
                else -> {
                    Logger.info("Path is not matched")
                    return null
                }
            }

            return intent
        } catch (e: Exception) {
            Logger.error("Exception : ${e.message}")
        }
        return null
    }

    fun getIdExtra(intent: Intent): String = intent.getStringExtra("id") ?: ""

    fun getUrlExtra(intent: Intent): String = intent.getStringExtra("url") ?: ""

    /**
     * The target must equal a Path name exactly, including case, such as "Coupons". A missing or
     * unknown target gives null.
     */
    fun getTargetPath(intent: Intent): Path? =
        intent.getStringExtra("target")
            ?.let { target -> Path.values().find { it.name == target } }

    /**
     * Turns a uri path of "/coupons" into "coupons", and returns null when the uri has no path.
     */
    fun getPathWithoutSlash(uri: Uri): String? = uri.path?.drop(1)

    fun getGmpUrl(uri: Uri): String? {
        if (uri.scheme != "gamelauncher") {
            return null
        }

        return when (getPathWithoutSlash(uri)) {
            "gmp" -> uri.getQueryParameter("url")
            else -> null
        }
    }

    fun setMainActivity(context: Context, intent: Intent) {
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.component = ComponentName(
            context.packageName,
            "com.samsung.android.game.gamehome.app.MainActivity"
        )
    }

    fun createSettingsIntent(context: Context, intent: Intent, uri: Uri): Intent {
        intent.component = ComponentName(
            context.packageName,
            "com.samsung.android.game.gamehome.app.setting.SettingsActivity"
        )

        // Without an id, the intent opens settings with no actionType. Only the id "specialoffer"
        // adds actionType 6.
        val id = uri.getQueryParameter("id") ?: return intent

        if (id == "specialoffer") {
            intent.putExtra("actionType", 6)
        }

        return intent
    }
}
