package com.samsung.android.game.gamehome.ui.main.library.addapps

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SeslFastScrollerEventListener
import androidx.recyclerview.widget.SeslOnGoToTopClickListener
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.search.SearchUtil

/** Logs a drag of the app list's fast scroller. */
class AddAppsFastScrollerEventListener : SeslFastScrollerEventListener {
    override fun onPressed(scrollY: Float) = BigData.logEvent(LogData.AddGame.FastScroller)

    override fun onReleased(scrollY: Float) {}
}

/** Logs the go-to-top button; the list still scrolls to the top itself. */
object AddAppsGoToTopClickListener : SeslOnGoToTopClickListener {
    override fun onGoToTopClick(recyclerView: RecyclerView): Boolean {
        BigData.logEvent(LogData.AddGame.GoToTop)
        return false
    }
}

/** Logs the search field gaining focus. */
object AddAppsFocusChangeListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) BigData.logEvent(LogData.AddGame.Search)
    }
}

/**
 * Filters the apps by the typed text; text longer than [AddAppsFragment.MAX_QUERY_LENGTH] warns and filters by its
 * first characters.
 */
class AddAppsQueryTextListener(
    private val searchView: SearchView,
    private val fragment: AddAppsFragment
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        onQueryTextChange(query)
        searchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        var text = newText
        if (text.length > AddAppsFragment.MAX_QUERY_LENGTH) {
            fragment.checkAndShowTextLimitToast(searchView)
            text = text.substring(0, AddAppsFragment.MAX_QUERY_LENGTH)
        }
        fragment.viewModel.setQuery(text)
        return true
    }
}

/** Starts the voice input; its text comes back to [AddAppsActivity] as the query. */
class AddAppsVoiceSearchClickListener(
    private val searchManager: SearchManager,
    private val context: Context,
    private val activity: Activity,
    private val fragment: AddAppsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        BigData.logEvent(LogData.AddGame.VoiceSearch)
        fragment.searchView.clearFocus()
        SearchUtil.startVoiceSearch(activity)
    }
}
