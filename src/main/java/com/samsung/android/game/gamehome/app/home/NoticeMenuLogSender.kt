/*
 * Coroutine body that sends one notice log for each Notices entry the more-items provider returns
 * for the application. Other entry types are ignored, and an empty list sends nothing.
 */
package com.samsung.android.game.gamehome.app.home

import android.app.Application
import com.samsung.android.game.gamehome.app.home.toolbar.HomeToolbarMoreType
import kotlinx.coroutines.CoroutineScope

internal class NoticeMenuLogSender(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = fragment.toolbarViewModel
        val application = model.getApplication<Application>()
        val moreItems = model.moreItemsProvider.get(application)
        for (moreItem in moreItems) {
            when (moreItem.type) {
                HomeToolbarMoreType.Notices -> fragment.homeLogger.logNotice()
                else -> {}
            }
        }
    }
}
