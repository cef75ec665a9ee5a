/*
 * Binds history list items to recycler rows, choosing both the layout and the bind path from the
 * item's type. Header items get a date label whose wording depends on whether the item is grouped
 * by day, week or month. Common, player and ladder rows first call resetPlayerLayout to hide the
 * description, load button and preview, then show only the parts they fill. A load button appears
 * when a ladder result has preview files, and a click passes the row's data index to the listener.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.history

import android.graphics.BitmapFactory
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.LadderHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder.GotchaLadderResultView
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.MultiItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

import org.joda.time.DateTime

class GotchaHistoryRecyclerBinder(val listener: HistoryRecyclerListener) :
    MultiItemViewBinder<GotchaHistoryListItem>() {

    /**
     * Used with Android's DateFormat for row timestamps. The other patterns below are used with
     * SimpleDateFormat in the default locale, for header labels only.
     */
    private val commonTimeFormat = "HH:mm MMM dd"
    private val dayShortTimeFormat = "dd MMMM"
    private val dayTimeFormat = "dd MMMM yyyy"
    /**
     * "ww" is the week-of-year number padded to two digits, so a date in week 5 gives "05". Week
     * numbering follows the default locale's rules.
     */
    private val weekShortTimeFormat = "ww"
    private val weekTimeFormat = "ww yyyy"
    private val monthShortTimeFormat = "MMMM"
    private val monthTimeFormat = "MMMM yyyy"

    interface HistoryRecyclerListener {
        /**
         * Receives the holder's dataIndex as it is when the load button is clicked.
         */
        fun onLoadClick(index: Int)
    }

    /**
     * The view type is the enum ordinal, so getLayoutResId must compare against ordinals as well.
     */
    override fun getViewType(data: GotchaHistoryListItem, index: Int): Int {
        return data.type.ordinal
    }

    override fun getLayoutResId(viewType: Int): Int {
        // The three header types share one layout, and every other type uses the item layout. That
        // item layout must contain the description, load and preview views, because
        // resetPlayerLayout looks them up.
        return if (viewType in listOf(
                ModelType.HEADER_BY_DAY.ordinal,
                ModelType.HEADER_BY_WEEK.ordinal,
                ModelType.HEADER_BY_MONTH.ordinal
            )
        ) {
            R.layout.gotcha_history_bottom_recycler_item_header
        } else {
            R.layout.gotcha_history_bottom_recycler_item
        }
    }

    private fun bindHeader(viewHolder: ViewHolder, data: GotchaHistoryListItem) {
        val textView = viewHolder.get<TextView>(R.id.gotcha_history_bottom_list_item_header)
        val time = data.getTime()
        // Both isToday and isThisYear are judged against the current time in the device's default
        // time zone.
        val isToday = DateUtils.isToday(time)
        val date = Date(time)
        val dateTime = DateTime(time)
        val isThisYear = dateTime.year == DateTime.now().year

        // The year is left out of the header for dates in the current year
        textView.text = when (data.type) {
            ModelType.HEADER_BY_DAY -> when {
                // The today check comes before the year check, so a day header for today shows the
                // "today" string rather than a date.
                isToday -> viewHolder.context.getString(R.string.today)
                isThisYear -> SimpleDateFormat(dayShortTimeFormat, Locale.getDefault())
                    .format(date)
                else -> SimpleDateFormat(dayTimeFormat, Locale.getDefault()).format(date)
            }
            // The week label is joined to the number with nothing in between, giving for example
            // label + "05 2020" for a past year. Any spacing must come from the string resource.
            ModelType.HEADER_BY_WEEK -> viewHolder.context.getString(R.string.week) + when {
                isThisYear -> SimpleDateFormat(weekShortTimeFormat, Locale.getDefault())
                    .format(date)
                else -> SimpleDateFormat(weekTimeFormat, Locale.getDefault()).format(date)
            }
            else -> when {
                isThisYear -> SimpleDateFormat(monthShortTimeFormat, Locale.getDefault())
                    .format(date)
                else -> SimpleDateFormat(monthTimeFormat, Locale.getDefault()).format(date)
            }
        }
    }

    private fun bindCommon(viewHolder: ViewHolder, data: GotchaHistoryListItem) {
        // Holders are reused, so without this reset a load button or preview from an earlier
        // ladder row could still show on this row.
        resetPlayerLayout(viewHolder)

        val titleTextView =
            viewHolder.get<TextView>(R.id.gotcha_history_bottom_list_item_title)
        titleTextView.text = data.getCommonTitle()

        val formattedTime = DateFormat.format(commonTimeFormat, data.getTime())
        val gameInfo = data.getCommonGameInfo()

        val colorHighlight =
            viewHolder.context.getColor(R.color.gotcha_selected)

        // With game info "X", the text is "X 14:05 Mar 03" with "X" coloured. With blank info,
        // only the time is shown.
        val formattedDate = when (!gameInfo.isBlank()) {
            true -> GotchaHelper.highlightedSpannableText(
                "$gameInfo $formattedTime", gameInfo, colorHighlight
            )
            false -> formattedTime
        }

        val descriptionTextView =
            viewHolder.get<TextView>(R.id.gotcha_history_bottom_list_item_description)
        descriptionTextView.visibility = View.VISIBLE
        descriptionTextView.text = formattedDate
        // Ladder items bound through this path show no preview list, but they still get a load
        // button when preview files exist.
        if (data.isLadder()) {
            val image = LadderHelper.getLadderResultPreview(
                viewHolder.context, data.gotchaHistoryData.ladderGameId
            )
            if (!image.isEmpty()) {
                showLoad(viewHolder)
            }
        }
    }

    private fun showLoad(viewHolder: ViewHolder) {
        val loadTextView =
            viewHolder.get<View>(R.id.gotcha_history_bottom_list_item_load)
        loadTextView.visibility = View.VISIBLE
        // The lambda reads dataIndex at click time, so it reports the holder's current position,
        // not the one it had at bind time.
        loadTextView.setOnClickListener {
            listener.onLoadClick(viewHolder.dataIndex)
        }
    }

    private fun bindLadder(viewHolder: ViewHolder, data: GotchaHistoryListItem) {
        resetPlayerLayout(viewHolder)

        val formattedTime = DateFormat.format(commonTimeFormat, data.getTime())
        val descriptionTextView =
            viewHolder.get<TextView>(R.id.gotcha_history_bottom_list_item_description)
        descriptionTextView.visibility = View.VISIBLE
        descriptionTextView.text = formattedTime

        val titleTextView =
            viewHolder.get<TextView>(R.id.gotcha_history_bottom_list_item_title)
        titleTextView.text = data.getCommonTitle()

        val previewView =
            viewHolder.get<RecyclerView>(R.id.gotcha_history_bottom_list_item_preview)
        previewView.visibility = View.VISIBLE
        val image = LadderHelper.getLadderResultPreview(
            viewHolder.context, data.gotchaHistoryData.ladderGameId
        )

        // The nested list is rebuilt on every bind from the preview files. Each preview row
        // decodes its file into a bitmap for the result view.
        RecyclerViewBuilder(previewView)
            .addViewBinder(object : ItemViewBinder<File>(R.layout.gotcha_history_ladder_preview_item) {
                override fun bind(viewHolder: ViewHolder, data: File) {
                    val view = viewHolder.get<GotchaLadderResultView>(R.id.gotcha_history_ladder_preview_item_image)

                    val bitmap = BitmapFactory.decodeFile(data.path)
                    view.setBitmap(bitmap)
                }
            })
            .setHorizontalLinearLayout(false)
            .build(image)

        // The load button is shown only when there is at least one preview file, even though the
        // preview list is made visible either way.
        if (!image.isEmpty()) {
            showLoad(viewHolder)
        }
    }

    /**
     * Hides every optional part of an item row, and each bind path then makes visible only what it
     * uses. Header rows are never reset.
     */
    private fun resetPlayerLayout(viewHolder: ViewHolder) {
        var playerDescription = viewHolder.get<TextView>(R.id.gotcha_history_bottom_list_item_description)
        playerDescription.visibility = View.GONE
        val imageView = viewHolder.get<TextView>(R.id.gotcha_history_bottom_list_item_load)
        imageView.visibility = View.GONE
        var preview = viewHolder.get<View>(R.id.gotcha_history_bottom_list_item_preview)
        preview.visibility = View.GONE
    }

    /**
     * Player rows fill only the title, so the description, load button and preview stay hidden.
     */
    private fun bindPlayer(viewHolder: ViewHolder, data: GotchaHistoryListItem) {
        resetPlayerLayout(viewHolder)
        val title = viewHolder.get<TextView>(R.id.gotcha_history_bottom_list_item_title)
        title.text = data.getPlayerTitle()
    }

    /**
     * COMMON, PLAYER and LADDER have their own binders, and every remaining type is treated as a
     * header.
     */
    override fun bind(viewHolder: ViewHolder, data: GotchaHistoryListItem) {
        when (data.type) {
            ModelType.COMMON -> bindCommon(viewHolder, data)
            ModelType.PLAYER -> bindPlayer(viewHolder, data)
            ModelType.LADDER -> bindLadder(viewHolder, data)
            else -> bindHeader(viewHolder, data)
        }
    }
}
