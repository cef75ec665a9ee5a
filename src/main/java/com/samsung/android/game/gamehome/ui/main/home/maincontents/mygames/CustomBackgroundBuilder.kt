/*
 * Attaches a custom-background fragment to the view of the fragment in my_games_container on the
 * My Games screen. Call setActivity first, optionally call setMenuItem, then call build. If the
 * host is a LibraryFragment, build also reports background changes back to it.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames

import android.view.MenuItem

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gamelab.background.ui.LibraryBackgroundFragment
import com.samsung.android.game.gamehome.ui.main.library.LibraryFragment

class CustomBackgroundBuilder {
    private var activity: MyGamesActivity? = null
    private var menuItem: MenuItem? = null

    fun setActivity(activity: MyGamesActivity): CustomBackgroundBuilder {
        this.activity = activity
        return this
    }

    fun setMenuItem(menuItem: MenuItem?): CustomBackgroundBuilder {
        this.menuItem = menuItem
        return this
    }

    fun build(): LibraryBackgroundFragment {
        // Fails fast when setActivity was never called. menuItem may stay null and is passed
        // through as is.
        val activity = this.activity ?: throw IllegalStateException("activity is not initialized")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.my_games_container)
        val rootView = fragment?.view
        // A missing fragment or view also fails here, because null is not a ConstraintLayout.
        check(rootView is ConstraintLayout) { "Library root layout is not a ConstraintLayout" }
        val customBackgroundFragment =
            LibraryBackgroundFragment.getFragment(activity, rootView, menuItem) {}
        // Only a LibraryFragment host is told of changes. It receives true when an image was set
        // and false when it was deleted.
        if (fragment is LibraryFragment) {
            customBackgroundFragment.setBackgroundListener(object : LibraryBackgroundFragment.CustomBackgroundListener {
                override fun imageUpdated(isDeleted: Boolean) {
                    fragment.customBackgroundUpdated(!isDeleted)
                }
            })
        }
        // The bottom navigation height is passed in pixels, converted from the dimension resource.
        customBackgroundFragment.setBottomBarHeight(
            activity.resources.getDimensionPixelSize(R.dimen.basic_bottom_navigation_height)
        )
        return customBackgroundFragment
    }
}
