/*
 * Loads images into ImageViews from three sources: installed apps' launcher or application icons,
 * Samsung icon-tray icons, and remote URLs. Every entry point first calls isActivityDestroyed and
 * goes on only when it returns true. findLauncherIcon turns a package into a ResourceModel for a
 * Glide request, and SVG URLs go to a background thread instead of Glide.
 */
package app.image

import com.samsung.android.view.semGetApplicationIconForIconTray
import activity.isFinishingOrDestroyed
import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.common.getApplicationInfoOrNull
import app.common.getPackageInfoOrNull
import app.logging.Forest
import app.mygames.action.DispatchRunnable
import com.bumptech.glide.i
import com.samsung.android.game.gamehome.utility.image.SquircleImageView
import loader.ResourceModel
import sa.h_2
import transformation.IconTransformation

object AppIconLoader {
    /**
     * Returns null when the package is not installed. Otherwise it prefers the icon resource of
     * the activity resolved from the package's launch intent. It falls back to the application
     * icon only when there is no launch intent, resolution finds nothing, or resolution throws; a
     * throw is logged and not rethrown. Either way the model also carries the package's last
     * update time and version code.
     */
    fun findLauncherIcon(imageView: ImageView, packageName: String): ResourceModel? {
        val context = imageView.context
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfoOrNull(packageName) ?: return null
        return run {
            val resolveInfo = runCatching {
                packageManager.getLaunchIntentForPackage(packageName)?.let { packageManager.resolveActivity(it, 128) }
            }.onFailure {
                Forest.error("Can not found LauncherActivity of $packageName / $it")
            }.getOrNull()
            resolveInfo?.run {
                ResourceModel(
                    activityInfo.iconResource,
                    activityInfo.packageName,
                    packageInfo.lastUpdateTime,
                    packageInfo.longVersionCode
                )
            }
        } ?: packageManager.getApplicationInfoOrNull(packageName)?.run {
            ResourceModel(
                icon,
                this.packageName,
                packageInfo.lastUpdateTime,
                packageInfo.longVersionCode
            )
        }
    }

    /**
     * Returns true when the context is an activity that is neither finishing nor destroyed, a
     * wrapper whose base context is such an activity, or an Application. Any other context gives
     * false.
     */
    fun isActivityDestroyed(imageView: ImageView): Boolean {
        val context = imageView.context
        // Activity must be tested before ContextWrapper because every Activity is also a
        // ContextWrapper.
        return when (context) {
            is Activity -> !context.isFinishingOrDestroyed()
            is ContextWrapper -> {
                if (context.baseContext is Activity)
                    !(context.baseContext as Activity).isFinishingOrDestroyed()
                else
                    context is Application
            }

            else -> false
        }
    }

    fun ImageView.loadAppIcon(packageName: String) {
        if (isActivityDestroyed(this)) {
            findLauncherIcon(this, packageName)?.let {
                val requestManager = com.bumptech.glide.b_2.e(this)
                i(requestManager.a, requestManager, Drawable::class.java, requestManager.b).H(it)
                    .v(Drawable::class.java, IconTransformation(), true).F(this)
            }
        }
    }

    fun loadImageUrl(imageView: ImageView, errorResId: Int, imageUrl: String) {
        if (!isActivityDestroyed(imageView)) {
            return
        }
        // The suffix test ignores case, so "Icon.SVG" also takes this path. A nonzero error image
        // is shown at once, while a new thread runs DispatchRunnable with the URL, the view and
        // the error resource.
        if (imageUrl.lowercase().endsWith(".svg")) {
            if (errorResId != 0) {
                imageView.setImageResource(errorResId)
            }
            Thread(DispatchRunnable(imageUrl, imageView, errorResId, 1)).start()
        } else {
            com.bumptech.glide.b_2.e(imageView).n(imageUrl).d(h_2.c).l(errorResId).F(imageView)
        }
    }

    fun loadGlideUrl(imageView: ImageView, glideUrl: String) {
        if (!isActivityDestroyed(imageView)) {
            return
        }
        val request = com.bumptech.glide.b_2.e(imageView).n(glideUrl)
        request.d(h_2.c)
        request.F(imageView)
    }

    /**
     * If the icon-tray lookup throws or yields null, this falls back to loadAppIcon, which repeats
     * the activity check.
     */
    fun SquircleImageView.loadSquircleAppIcon(packageName: String) {
        if (isActivityDestroyed(this)) {
            val drawable =
                runCatching { context.packageManager.semGetApplicationIconForIconTray(packageName, 0) }.getOrNull()
            if (drawable == null) {
                loadAppIcon(packageName)
            } else {
                setImageDrawable(drawable)
            }
        }
    }
}
