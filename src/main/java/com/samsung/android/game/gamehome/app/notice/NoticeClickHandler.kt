/*
 * Handles a tap on a notice by opening it through openWithWebViewCheck, logging an
 * announcement-details event with its id, and then marking the matching loaded notice as read. The
 * class is itself a function of NoticeUiModel, so it can serve as the click callback.
 */
package com.samsung.android.game.gamehome.app.notice

import com.samsung.android.game.gamehome.app.notice.list.NoticeViewModel
import android.app.Activity
import app.analytics.events.AnnouncementEvents
import notice.NoticeUiModel
import app.bigdata.logger.ReportLogger

class NoticeClickHandler(
    private val activity: Activity,
    private val onNoticeOpen: (NoticeUiModel) -> Unit,
    private val reportLogger: ReportLogger,
    private val viewModel: NoticeViewModel,
) : (NoticeUiModel) -> Unit {

    override fun invoke(notice: NoticeUiModel) {
        openWithWebViewCheck(activity, notice, onNoticeOpen)

        val id: String = notice.id
        reportLogger.bigDataLogger.sendLog(AnnouncementEvents.announcementDetails, id, false)
        viewModel.apply {
            // An id not in the loaded list, or a notice already read, sends no update.
            notices.value.find { it.id == id }?.let {
                if (it.isReadState().not()) {
                    val copy = it.copy().apply {
                        setStateAsRead()
                    }
                    updateReadState(listOf(copy))
                }
            }
        }
    }
}
