/*
 * Turns incoming deep-link URIs into intents that open the app's screens, and reads route details
 * back from such URIs and intents. toIntent accepts only the "gamelauncher" scheme and chooses a
 * destination from the URI path. Every route except externalweb marks its intent with an
 * internal_deeplink extra, and some routes add a "target" name that findPath later maps back to a
 * GmpDeepLinkUtil.Path entry. Any exception while building an intent is logged and becomes null,
 * so callers must treat null as "no route". getGmpUrl repeats the "gmp" match to pull out its url
 * parameter without building an intent.
 */
package app.deeplink

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsActivity
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity
import logging.Logger
import app.util8.UriUtils

object DeepLinkRouter {
    /**
     * Built once, when the object is first used, from a fixed URI; its flags clear the task it
     * starts in and keep it out of recents.
     */
    val COUPON_REDEEM_INTENT: Intent =
        Intent.parseUri("samsungapps://CouponRedeem", 0)
            .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    /**
     * Returns null for a foreign scheme, an unknown path, a route missing its required url
     * parameter, or any thrown exception; only the last two outcomes that reach the else branch or
     * the catch are logged.
     */
    fun toIntent(context: Context, uri: Uri): Intent? = try {
        when (uri.scheme) {
            "gamelauncher" -> {
                val path = uri.path?.drop(1)
                // Without an id the list screens are opened instead of a single item.
                val id = uri.getQueryParameter("id") ?: ""
                // An empty "id=" query value is treated the same as a missing id, because both end
                // up as an empty string.
                when (path) {
                    "main" ->
                        Intent()
                            .putExtra("internal_deeplink", true)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .setComponent(
                                ComponentName(
                                    context.packageName,
                                    "com.samsung.android.game.gamehome.app.MainActivity"
                                )
                            )
                    "payment" ->
                        Intent().apply {
                            putExtra("internal_deeplink", true)
                            setComponent(
                                ComponentName(
                                    context.packageName,
                                    "com.samsung.android.game.gamehome.app.MainActivity"
                                )
                            )
                            // findPath reads this "target" value to recover the Payment route from
                            // the intent.
                            putExtra("target", "Payment")
                            // Carries the whole original URI, query included, so the receiving
                            // screen can read parameters that are not copied into extras.
                            data = uri
                        }
                    "coupons" -> {
                        // Example: "coupons" with no id opens PromotionsActivity with target
                        // Coupons, while "coupons?id=7" opens GmpWebActivity with id "7" and the
                        // same target.
                        if (id.isEmpty())
                            Intent().apply {
                                putExtra("internal_deeplink", true)
                                putExtra("target", "Coupons")
                                setClass(context, PromotionsActivity::class.java)
                            }
                        else {
                            Intent().apply {
                                putExtra("internal_deeplink", true)
                                putExtra("id", id)
                                putExtra("target", "Coupons")
                                setClass(context, GmpWebActivity::class.java)
                            }
                        }
                    }
                    "gmp" -> {
                        // If the url parameter is missing, let is skipped and the whole result is
                        // null; this case is not logged.
                        uri.getQueryParameter("url")?.let { url ->
                            Intent().apply {
                                putExtra("internal_deeplink", true)
                                putExtra("url", url)
                                putExtra("target", "WebView")
                                setClass(context, GmpWebActivity::class.java)
                            }
                        }
                    }
                    "promotions" -> {
                        // Unlike coupons, the id-less promotions intent has no "target" extra, so
                        // findPath returns null for it.
                        if (id.isEmpty())
                            Intent().apply {
                                putExtra("internal_deeplink", true)
                                setClass(context, PromotionsActivity::class.java)
                            }
                        else {
                            Intent().apply {
                                putExtra("internal_deeplink", true)
                                putExtra("id", id)
                                putExtra("target", "Promotions")
                                setClass(context, GmpWebActivity::class.java)
                            }
                        }
                    }
                    "externalweb" -> {
                        // Only this route builds its intent through UriUtils and adds no
                        // internal_deeplink extra; a missing url parameter makes the result null.
                        uri.getQueryParameter("url")?.let { url ->
                            UriUtils.createViewIntent(context, Uri.parse(url))
                        }
                    }
                    "setting" -> {
                        Intent()
                            .apply {
                                putExtra("internal_deeplink", true)
                                setComponent(
                                    ComponentName(
                                        context.packageName,
                                        "com.samsung.android.game.gamehome.app.setting.SettingsActivity"
                                    )
                                )
                                // actionType 6 is added only when id is exactly "specialoffer";
                                // any other id, or none, opens the settings screen without it.
                                uri.getQueryParameter("id")?.let {
                                    if (it == "specialoffer") putExtra("actionType", 6)
                                }
                            }
                    }
                    else -> {
                        Logger.error("Path is not matched")
                        null
                    }
                }
            }
            else -> null
        }
    } catch (e: Exception) {
        // Exceptions from any branch, such as from building the intents, end here, so toIntent
        // itself never throws an Exception subclass.
        Logger.error("Exception : ${e.message}")
        null
    }

    /**
     * Returns null unless the scheme is gamelauncher and the path after the leading slash is
     * exactly "gmp"; it is also null when the url parameter is absent.
     */
    fun getGmpUrl(uri: Uri) =
        if (uri.scheme == "gamelauncher" && uri.path?.drop(1) == "gmp") {
            uri.getQueryParameter("url")
        }
        else null

    /**
     * The match is exact and case-sensitive against the enum entry names; a missing "target" extra
     * or an unknown value gives null.
     */
    fun findPath(intent: Intent) =
        intent.getStringExtra("target")
            ?.let { value ->
                GmpDeepLinkUtil.Path.entries.find {
                    it.name == value
                }
            }
}
