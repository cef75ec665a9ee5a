/*
 * Sets up a SearchView so subclasses get a search field that is expanded, shows a hint and starts
 * unfocused, and receives each typed or submitted query through updateQuery, capped at 50
 * characters. Typing past the cap shows a short toast and passes on the cut text; submitting cuts
 * the text without a toast and drops focus.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector

import android.widget.Toast
import androidx.appcompat.widget.SearchView
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity

abstract class GotchaBaseSearchActivity: GotchaBaseActivity() {
    fun initSearchView(searchView : SearchView) {
        with(searchView) {
            isIconified = false
            setIconifiedByDefault(false)

            queryHint = getString(R.string.search)
            clearFocus()

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                private val MAX_QUERY_LENGTH = 50

                override fun onQueryTextSubmit(query: String): Boolean {
                    updateQuery(query.take(MAX_QUERY_LENGTH))
                    clearFocus()
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    var newQuery = query
                    if (newQuery.length > MAX_QUERY_LENGTH) {
                        // Both the quantity and the format argument are 50, so the plural form and
                        // the number in the message match the cap.
                        val formattedString = resources.getQuantityString(R.plurals.common_cant_enter_more_than_pd_characters, MAX_QUERY_LENGTH, MAX_QUERY_LENGTH)
                        Toast.makeText(context, formattedString, Toast.LENGTH_SHORT).show()
                        // Only the value passed to updateQuery is cut; the field keeps its text,
                        // e.g. a 53-character entry still sends 50.
                        newQuery = newQuery.take(MAX_QUERY_LENGTH)
                    }
                    updateQuery(newQuery)
                    return true
                }
            })
        }
    }

    abstract fun updateQuery(query: String?)
}
