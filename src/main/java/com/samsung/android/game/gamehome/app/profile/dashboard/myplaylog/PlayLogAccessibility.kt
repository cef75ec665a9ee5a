/*
 * Builds the spoken description of a play-log comparison card and writes it into the container's
 * content description. Each description has a title, a line for the user and a line for others.
 * Both public methods first decide the user's text, using the no-data string when the value is
 * missing, and then call buildDescription for the shared format. The class holds no fields, so the
 * companion's single instance serves all callers.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.samsung.android.game.gamehome.R

class PlayLogAccessibility {

    fun describeSummary(
        container: View,
        title: TextView,
        youValue: TextView,
        othersValue: TextView,
        hasData: Boolean = true,
    ) {
        val context = container.context
        val emptyText = context.getString(R.string.dashboard_empty_text)
        val emptyFallback = context.getString(R.string.dashboard_no_data_text)
        // Missing data is detected either by the flag or by the visible text equalling the empty
        // placeholder string; the others value is never checked this way.
        val youDescription = if (hasData && youValue.text.toString() != emptyText) {
            youValue.text
        } else {
            emptyFallback
        }

        container.contentDescription = buildDescription(
            context = context,
            titleText = title.text,
            youText = youDescription,
            othersText = othersValue.text
        )
    }

    fun describeMostOpened(
        container: View,
        title: TextView,
        youCount: Int,
        othersCount: Int,
    ) {
        val context = container.context
        // A count of -1 marks no data; any other value, including 0, is formatted as a count.
        val youText = if (youCount == -1) {
            context.getString(R.string.dashboard_no_data_text)
        } else {
            context.getString(R.string.dashboard_games_you_opend_most_often_count_text, youCount)
        }
        val othersText = context.getString(
            R.string.dashboard_games_you_opend_most_often_count_text,
            othersCount
        )

        container.contentDescription = buildDescription(
            context = context,
            titleText = title.text,
            youText = youText,
            othersText = othersText
        )
    }

    private fun buildDescription(
        context: Context,
        titleText: CharSequence,
        youText: CharSequence,
        othersText: CharSequence,
    ): String {
        val you = context.getString(R.string.dashboard_you)
        val others = context.getString(R.string.dashboard_others)
        // The labels come from resources, and each part is on its own line, with a trailing space
        // before each line break.
        return "$titleText \n$you, $youText \n$others, $othersText"
    }

    companion object {
        val instance = PlayLogAccessibility()
    }
}
