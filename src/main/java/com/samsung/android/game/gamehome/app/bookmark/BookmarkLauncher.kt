/*
 * Opens a bookmark according to its type: it launches an installed app by package name, shows an
 * image in a viewer, or opens a web page in a browser. Each path checks that an app can handle the
 * request before starting an activity. On failure it logs the reason and shows the same "no app"
 * toast.
 */
package com.samsung.android.game.gamehome.app.bookmark

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.GalleryIntents
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.SettingsIntents
import com.samsung.android.game.gamehome.utility.ToastHelper
import com.samsung.android.game.gamehome.utility.UrlUtils

object BookmarkLauncher {

    fun openBookmark(
        anchorView: View,
        bookmarkItem: BookmarkItem,
    ) {
        val context = anchorView.context
        // Only app launches use the view itself, for the launch animation; the other two types
        // need just its context.
        when (bookmarkItem.itemType) {
            BookmarkType.APP -> launchApp(anchorView, bookmarkItem)
            BookmarkType.IMAGE_URL -> openImage(context, bookmarkItem)
            BookmarkType.WEB_URL -> openWebpage(context, bookmarkItem)
        }
    }

    /**
     * For app bookmarks, itemUrl holds a package name. Three checks run in order (installed,
     * launch intent exists, intent resolves), and the first one that fails logs and shows the
     * toast.
     */
    fun launchApp(anchorView: View, bookmarkItem: BookmarkItem) {
        val context = anchorView.context
        val packageName = bookmarkItem.itemUrl
        // The launch intent is fetched before the install check, but it is used only after all
        // checks pass; a null result is handled below.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)

        if (!PackageUtils.isPackageInstalled(context, packageName)) {
            AppLogger.info("App is not installed : $packageName")
            showNoAppToast(context)
            return
        }

        if (launchIntent == null) {
            AppLogger.info("Can not found LaunchIntent of $packageName")
            showNoAppToast(context)
            return
        }

        if (!SettingsIntents.canResolve(context, launchIntent)) {
            AppLogger.info("Can not resolve LaunchIntent of $packageName")
            showNoAppToast(context)
            return
        }

        AppLogger.verbose("launch $packageName")
        // The app window scales up from a zero-sized rectangle at the centre of the anchor view;
        // for a view 200 by 100 pixels, it grows from point (100, 50) relative to the view.
        context.startActivity(
            launchIntent,
            ActivityOptions.makeScaleUpAnimation(
                anchorView,
                anchorView.width / 2,
                anchorView.height / 2,
                0,
                0
            ).toBundle()
        )
    }

    /**
     * Returns quietly without a toast when the item is not an image URL, so a type mismatch only
     * leaves a log entry.
     */
    fun openImage(context: Context, bookmarkItem: BookmarkItem) {
        if (!bookmarkItem.isImageUrl) {
            AppLogger.info("Bookmark type is not Image : ${bookmarkItem.itemType}")
            return
        }
        val uri = bookmarkItem.itemUrl.toUri()

        // Plain assignment replaces any flags the gallery intent already had. NEW_TASK lets
        // startActivity run from a context that is not an Activity.
        val intent = GalleryIntents.getViewImageIntent(uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // The activity starts only when SettingsIntents.canResolve returns true; otherwise the
        // user sees the toast.
        if (SettingsIntents.canResolve(context, intent)) {
            context.startActivity(intent)
        } else {
            showNoAppToast(context)
            AppLogger.info("No valid Image Viewer intent : $intent")
        }
    }

    fun openWebpage(context: Context, bookmarkItem: BookmarkItem) {
        if (!bookmarkItem.isWebUrl) {
            AppLogger.info("Bookmark type is not Webpage : ${bookmarkItem.itemType}")
            return
        }
        val uri = bookmarkItem.itemUrl.toUri()

        // The safe call leaves browserIntent null when no intent could be created, and that null
        // selects the toast branch below.
        val browserIntent = UrlUtils.createViewIntent(context, uri)?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        if (browserIntent != null) {
            context.startActivity(browserIntent)
        } else {
            showNoAppToast(context)
            AppLogger.info("No valid Browser intent")
        }
    }

    /**
     * This is the shared failure message for all three open paths.
     */
    fun showNoAppToast(context: Context) {
        ToastHelper.showToast(
            context = context,
            resId = R.string.no_app_to_perform_action
        )
    }
}
