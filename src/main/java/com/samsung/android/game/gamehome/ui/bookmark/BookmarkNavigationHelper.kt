/*
 * Opens the bookmark list with the app's main screen beneath it in the back stack.
 * startBookmarkListWithParent builds a TaskStackBuilder from the app's launch intent followed by a
 * BookmarkActivity intent, then sends it as a PendingIntent. If no PendingIntent is produced, it
 * starts only the launch intent. The launch intent comes from the package manager, falling back to
 * a main-screen deep link.
 */
package com.samsung.android.game.gamehome.ui.bookmark

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.samsung.android.game.gamehome.app.bookmark.BookmarkActivity
import com.samsung.android.game.gamehome.util.DeepLinkUtil

object BookmarkNavigationHelper {
    const val REQUEST_CODE_BOOKMARK_SAVE = 1075

    fun isGameLauncherStartedFromShare(currentActivity: Activity): Boolean {
        // True when the activity is the first activity in its task.
        return currentActivity.isTaskRoot
    }

    fun startBookmarkListWithParent(currentActivity: Activity) {
        val bookmarkListPendingIntentWithParent =
            createBookmarkListActivityIntentWithParent(currentActivity)
        if (bookmarkListPendingIntentWithParent != null) {
            bookmarkListPendingIntentWithParent.send()
        } else {
            currentActivity.startActivity(
                createGameLauncherLaunchIntent(
                    currentActivity
                )
            )
        }
    }

    private fun createBookmarkListActivityIntentWithParent(context: Context): PendingIntent? {
        val mainIntent = createGameLauncherLaunchIntent(context)
        val bookMarkListIntent = createBookmarkListActivityIntent(context)

        val stackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(mainIntent)
            .addNextIntent(bookMarkListIntent)
        // Request code 0 with FLAG_UPDATE_CURRENT makes each call refresh any matching
        // PendingIntent instead of keeping its old extras.
        return stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createGameLauncherLaunchIntent(context: Context): Intent {
        // The deep link is used when the package manager returns no launch intent for this
        // package.
        val mainIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: DeepLinkUtil.getDeepLinkIntent(DeepLinkUtil.Path.Main)
        return mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    private fun createBookmarkListActivityIntent(context: Context): Intent {
        // CLEAR_TOP reuses an existing BookmarkActivity in the task and finishes the activities
        // above it.
        return Intent(context, BookmarkActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
