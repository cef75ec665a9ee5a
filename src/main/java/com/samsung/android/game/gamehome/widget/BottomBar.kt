/*
 * A bottom navigation bar whose item titles can be changed at runtime. Its own accessibility
 * description follows the last retitled item, and it can swap in another menu.
 */
package com.samsung.android.game.gamehome.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.game.gamehome.R

class BottomBar(context: Context, attrs: AttributeSet) : BottomNavigationView(context, attrs) {

    private fun setContentDescription(itemId: Int) {
        val item = menu.findItem(itemId)
        if (item != null) {
            // Sets the whole bar's description, item title then the button text string, rather
            // than the item's; a missing item leaves it unchanged.
            setContentDescription("${item.title}, ${context.getString(R.string.button_text)}")
        }
    }

    fun setItemTitle(itemId: Int, @StringRes resId: Int) {
        menu.findItem(itemId).setTitle(resId)
        //pass description String to BottomBar.
        setContentDescription(itemId)
    }

    fun setupDeleteMenu(listener: OnNavigationItemSelectedListener) {
        // Clearing first makes the inflated menu replace the current items instead of appending to
        // them.
        menu.clear()
        inflateMenu(R.menu.menu_playtime_bottom)
        setOnNavigationItemSelectedListener(listener)
    }
}
