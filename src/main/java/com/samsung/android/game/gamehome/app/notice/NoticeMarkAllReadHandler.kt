/*
 * Marks every loaded notice as read when the action fires, sending read-flagged copies to the view
 * model in one update.
 */
package com.samsung.android.game.gamehome.app.notice

import com.samsung.android.game.gamehome.app.notice.list.NoticeViewModel
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import listener.ActionListener

class NoticeMarkAllReadHandler(
    private val viewModel: NoticeViewModel,
) : ActionListener {

    override fun onAction() {
        val list: List<Notice> = viewModel.notices.value
        // With no notices loaded, nothing is sent.
        if (list.isEmpty()) {
            return
        }
        val copyList = list.map {
            it.copy().apply {
                setStateAsRead()
            }
        }
        viewModel.updateReadState(copyList)
    }
}
