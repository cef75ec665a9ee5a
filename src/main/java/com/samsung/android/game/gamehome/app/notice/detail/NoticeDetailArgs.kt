/*
 * Rebuilds the notice detail screen's four values from a navigation Bundle, reading the keys the
 * detail action writes.
 */
package com.samsung.android.game.gamehome.app.notice.detail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * NoticeDetailFragment's arguments, as NoticeFragmentDirections puts them.
 */
data class NoticeDetailArgs(
    val title: String,
    val date: String,
    val content: String,
    val isTextContent: Boolean,
) : NavArgs {
    companion object {
        /**
         * An absent string key yields an empty string and an absent isTextContent yields false.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoticeDetailArgs = NoticeDetailArgs(
            bundle.getString("title").orEmpty(),
            bundle.getString("date").orEmpty(),
            bundle.getString("content").orEmpty(),
            bundle.getBoolean("isTextContent"),
        )
    }
}
