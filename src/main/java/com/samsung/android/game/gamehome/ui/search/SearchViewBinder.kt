package com.samsung.android.game.gamehome.ui.search

import android.content.Context
import androidx.appcompat.widget.SearchView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ToastUtil

/**
 * Binds the search screen's SearchView to its view model: a submitted query of 2 to 255 characters is
 * submitted (a shorter one only warns), a longer typed text is cut back to 255 characters with a
 * warning, and every other text change goes to onQueryChanged.
 */
object SearchViewBinder {
    private const val MIN_QUERY_LENGTH = 2
    private const val MAX_QUERY_LENGTH = 255

    fun bind(searchView: SearchView, context: Context, viewModel: SearchViewModel, onQueryChanged: (String) -> Unit) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.length < MIN_QUERY_LENGTH) {
                    ToastUtil.showToast(context, context.getString(R.string.search_enter_warning_at_least_characters, MIN_QUERY_LENGTH))
                } else {
                    viewModel.submit(query)
                }
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.length > MAX_QUERY_LENGTH) {
                    ToastUtil.showToast(context, context.getString(R.string.search_enter_warning_more_characters, MAX_QUERY_LENGTH))
                    // A surrogate pair is not split: the cut falls before it.
                    val end = if (Character.isSurrogatePair(newText[MAX_QUERY_LENGTH - 1], newText[MAX_QUERY_LENGTH])) {
                        MAX_QUERY_LENGTH - 1
                    } else {
                        MAX_QUERY_LENGTH
                    }
                    searchView.setQuery(newText.substring(0, end), false)
                } else {
                    onQueryChanged(newText)
                }
                return true
            }
        })
    }
}
