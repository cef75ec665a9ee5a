/*
 * Builds the navigation request from the notice list to its detail screen. The factory wraps the
 * four values in a private action that turns them into a Bundle under fixed keys.
 */
package com.samsung.android.game.gamehome.app.notice.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R

/**
 * Actions of NoticeFragment in nav_graph_notice. The arguments carry the names NoticeDetailArgs
 * reads.
 */
class NoticeFragmentDirections private constructor() {
    private data class ActionNoticeFragmentToNoticeDetailFragment(
        val title: String,
        val date: String,
        val content: String,
        val isTextContent: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_noticeFragment_to_noticeDetailFragment

        /**
         * Builds a new Bundle from the stored values on each read. Renaming a key here without the
         * same change in fromBundle leaves that detail field empty or false.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("title", title)
                putString("date", date)
                putString("content", content)
                putBoolean("isTextContent", isTextContent)
            }
    }

    companion object {
        fun actionNoticeFragmentToNoticeDetailFragment(
            title: String,
            date: String,
            content: String,
            isTextContent: Boolean,
        ): NavDirections = ActionNoticeFragmentToNoticeDetailFragment(title, date, content, isTextContent)
    }
}
