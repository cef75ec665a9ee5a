/*
 * Binds the error card of the main contents list for one of two cases chosen by isNoNetworkType.
 * No network shows its own description and a visible retry button; a server error shows a
 * different description and no retry. Each bind sets both the text and the retry state, so a
 * recycled holder never keeps the other case's view.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.view.View
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.NoNetworkItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class NoNetworkItemViewBinder : ItemViewBinder<NoNetworkItem>(R.layout.view_main_no_network) {

    var onRetryClick: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: NoNetworkItem) {
        updateDescriptionView(viewHolder, data.isNoNetworkType)
        updateRetryView(viewHolder, data.isNoNetworkType)
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)
    }

    private fun updateDescriptionView(viewHolder: ViewHolder, isNoNetworkType: Boolean) {
        val context = viewHolder.context
        viewHolder.get<TextView>(R.id.description).text = if (isNoNetworkType) {
            context.getString(R.string.main_contents_no_network_description)
        } else {
            context.getString(R.string.main_contents_server_error_description)
        }
    }

    private fun updateRetryView(viewHolder: ViewHolder, isNoNetworkType: Boolean) {
        if (isNoNetworkType) {
            viewHolder.get<View>(R.id.retry).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // onRetryClick is read on each click, so setting it after binding still works;
                    // the retry is logged even when it is null.
                    onRetryClick?.let { it() }
                    BigData.logEvent(LogData.Main.NetworkRetry)
                }
            }
        } else {
            viewHolder.get<View>(R.id.retry).apply {
                visibility = View.GONE
                // Clearing the listener stops a hidden retry view from still calling a callback
                // set during an earlier no-network bind.
                setOnClickListener(null)
            }
        }
    }
}
