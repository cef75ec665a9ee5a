package com.samsung.android.game.gamehome.ui.search

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.view.View
import androidx.appcompat.widget.SearchView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.util.ViewUtil

/**
 * The search view's voice input: shown only when the voice input app is enabled; a tap hides the
 * keyboard and starts voice recognition, whose result comes back to the activity under
 * SearchUtil.REQUEST_GOOGLE_VOICE_INPUT.
 */
object SearchHelper {
    fun bindSearchView(searchView: SearchView, activity: Activity) {
        (activity.getSystemService(Context.SEARCH_SERVICE) as? SearchManager)
            ?.getSearchableInfo(activity.componentName)
            ?.let { searchView.setSearchableInfo(it) }

        searchView.findViewById<View>(R.id.search_voice_btn).apply {
            visibility = if (SearchUtil.isEnableVoiceSearch(activity)) View.VISIBLE else View.GONE
            setOnClickListener {
                ViewUtil.hideKeyboard(activity)
                SearchUtil.startVoiceSearch(activity)
                BigData.logEvent(LogData.Search.VoiceSearch)
            }
        }
    }
}
