/*
 * Opens a tapped bookmark, choosing the action by its type: a web page goes to a browser intent,
 * an image to a gallery viewer intent, and an app to LaunchAppTask. Each private opener first
 * checks the item's own type flag and, on a mismatch, logs an error and returns. Intents are
 * started with FLAG_ACTIVITY_NEW_TASK, and every failure path (no resolving activity, no browser
 * intent, app not installed, or a failed launch) shows the same toast and logs an error.
 */
package com.samsung.android.game.gamehome.ui.bookmark

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.BrowserUtil
import com.samsung.android.game.gamehome.utility.GalleryUtil
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.resource.Resource

object BookmarkClickHelper {
    /**
     * anchorView supplies the context and is also handed to app launches.
     */
    fun openBookmark(anchorView: View, bookmarkItem: BookmarkItem) {
        val context = anchorView.context

        when (bookmarkItem.itemType) {
            BookmarkType.WEB_URL -> openBookmarkWebpage(context, bookmarkItem)
            BookmarkType.APP -> openBookmarkApp(anchorView, bookmarkItem)
            BookmarkType.IMAGE_URL -> openBookmarkImage(context, bookmarkItem)
        }
    }

    private fun openBookmarkImage(context: Context, bookmarkItem: BookmarkItem) {
        if (!bookmarkItem.isImageUrl) {
            GLog.e("Bookmark type is not Image : ${bookmarkItem.itemType}")
            return
        }

        // setFlags replaces any flags the viewer intent carried with NEW_TASK, which lets
        // startActivity run from a context that is not an Activity.
        val intent = Uri.parse(bookmarkItem.itemUrl)
            .let(GalleryUtil::makeViewerIntent)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Resolving first avoids the exception startActivity throws when no activity matches; a
        // toast is shown instead.
        if (IntentUtil.canResolve(context, intent)) {
            context.startActivity(intent)
        } else {
            showErrorToast(context)
            GLog.e("No valid Image Viewer intent : $intent")
        }
    }

    private fun openBookmarkWebpage(context: Context, bookmarkItem: BookmarkItem) {
        if (!bookmarkItem.isWebUrl) {
            GLog.e("Bookmark type is not Webpage : ${bookmarkItem.itemType}")
            return
        }

        // makeBrowserIntent may return null, and the elvis branch then shows the toast;
        // startActivity returns Unit, so a started intent never reaches run.
        BrowserUtil.makeBrowserIntent(context, Uri.parse(bookmarkItem.itemUrl))
            ?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ?.let(context::startActivity)
        ?: run {
            showErrorToast(context)
            GLog.e("No valid Browser intent")
        }
    }

    private fun openBookmarkApp(anchorView: View, bookmarkItem: BookmarkItem) {
        if (!bookmarkItem.isApp) {
            GLog.e("Bookmark type is not App : ${bookmarkItem.itemType}")
            return
        }

        val context = anchorView.context
        val appPackage = bookmarkItem.itemUrl
        // LaunchAppTask's result is observed once, and only an error Resource triggers the toast;
        // any other result is ignored.
        if (PackageUtil.isAppInstalled(context, appPackage)) {
            LaunchAppTask(
                LaunchAppTask.EventParams(appPackage, anchorView)
            ).observeResultOnce(Observer<Resource<Unit>> { resource ->
                if (resource.isError()) {
                    showErrorToast(context)
                    GLog.e("App launch error : $appPackage")
                }
            })
        } else {
            showErrorToast(context)
            GLog.e("App is not installed : $appPackage")
        }
    }

    /**
     * All failure paths share this one message.
     */
    private fun showErrorToast(context: Context) {
        ToastUtil.showToast(context, R.string.no_app_to_perform_action)
    }
}
