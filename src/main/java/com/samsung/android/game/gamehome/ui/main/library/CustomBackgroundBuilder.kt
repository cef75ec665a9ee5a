/*
 * Collects the pieces a LibraryBackgroundFragment needs through chained setters, then build()
 * creates the fragment and wires it to the palette controller, the toolbar menu item and the view
 * model's live data. The setters must run before build(), because setRootView fills libraryLayout
 * and toolbar, and build() throws if the palette controller, activity or library layout is
 * missing. Background changes come back through the listener and the disable callback into
 * updateColors. That method flips the root view's selected state, refreshes the titles and forces
 * a toolbar redraw. It is called only while the palette is not dark.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gamelab.background.ui.LibraryBackgroundFragment
import com.samsung.android.game.gamehome.ui.main.home.MainViewModel
import com.samsung.android.game.gamehome.utility.extension.observeOnce

class CustomBackgroundBuilder {

    private var paletteController: LibraryPaletteController? = null

    private var mainViewModel: MainViewModel? = null

    private var rootView: View? = null
    private var libraryLayout: ConstraintLayout? = null

    private var toolbar: Toolbar? = null

    private var updateTitles: (() -> Unit)? = null

    private var activity: FragmentActivity? = null
    private var isLibraryEmpty: Boolean = false

    internal fun setPalette(paletteController: LibraryPaletteController?): CustomBackgroundBuilder {
        this.paletteController = paletteController
        return this
    }

    fun setViewModel(mainViewModel: MainViewModel): CustomBackgroundBuilder {
        this.mainViewModel = mainViewModel
        return this
    }

    fun setRootView(rootView: View?): CustomBackgroundBuilder {
        this.rootView = rootView
        // Both views are looked up inside the given root, so a null root leaves them null and then
        // fails the toolbar check below.
        libraryLayout = rootView?.findViewById(R.id.library_layout)
        toolbar = rootView?.findViewById(R.id.tool_bar)

        // This fails here rather than in build(), since the toolbar supplies both the custom
        // background menu item and the forced refresh.
        if (toolbar == null) throw IllegalStateException("can't find R.id.tool_bar")
        return this
    }

    fun setActivity(activity: FragmentActivity?): CustomBackgroundBuilder {
        this.activity = activity
        return this
    }

    fun setUpdateTitles(updateTitlesColor: () -> Unit): CustomBackgroundBuilder {
        this.updateTitles = updateTitlesColor
        return this
    }

    fun setLibraryEmpty(isLibraryEmpty: Boolean): CustomBackgroundBuilder {
        this.isLibraryEmpty = isLibraryEmpty
        return this
    }

    // toggles the selected state twice to force the toolbar to refresh
    private fun toolbarSelectedForceUpdate() {
        toolbar?.apply {
            val isSelected = isSelected
            setSelected(!isSelected)
            setSelected(isSelected)
        }
    }

    private fun updateColors(isSelected: Boolean) {
        rootView?.apply {
            // This returns early when the root already has the requested state, so titles and
            // toolbar are refreshed only on a real change. For example, a selected root and
            // isSelected true does nothing.
            if (isSelected && this.isSelected || !isSelected && !this.isSelected) {
                return@apply
            }

            this.run { this.isSelected = isSelected }
            updateTitles?.invoke()
            toolbarSelectedForceUpdate()
        }
    }

    fun build(): LibraryBackgroundFragment {
        // The local copies let the callbacks below capture non-null values, and a missing one
        // throws before any wiring happens.
        val paletteController = paletteController
            ?: throw IllegalStateException("paletteController is not initialized")
        val activity = activity
            ?: throw IllegalStateException("activity is not initialized")
        val libraryLayout = libraryLayout
            ?: throw IllegalStateException("libraryLayout is not initialized")

        // The menu item is null if the toolbar menu has no custom_background_menu entry, and
        // updateAfterDisable is handed over as a callback.
        val fragment = LibraryBackgroundFragment.getFragment(
            activity,
            libraryLayout,
            toolbar?.menu?.findItem(R.id.custom_background_menu),
            ::updateAfterDisable
        )

        fragment.setBackgroundListener(object : LibraryBackgroundFragment.CustomBackgroundListener {
            override fun imageUpdated(isDeleted: Boolean) {
                // With a dark palette the colours are left alone. Otherwise a new image selects
                // the root and a deletion deselects it.
                if (!paletteController.isDarkPaletteColor()) {
                    updateColors(!isDeleted)
                }
            }
        })

        paletteController.setRootSelectedInterceptor(object :
            LibraryPaletteController.RootSelectedInterceptor {
            override fun setSelect(isSelected: Boolean): Boolean {
                // The requested state is ignored, and the answer depends only on whether a
                // background is applied to the layout and the fragment is enabled.
                return (fragment.isBackgroundApplied(libraryLayout) && fragment.isEnabled())
            }
        })

        fragment.setLibraryEmpty(isLibraryEmpty)

        // The observers use the fragment as lifecycle owner, and a null view model skips all three
        // subscriptions.
        mainViewModel?.observeLibraryColor(fragment, Observer { color ->
            fragment.invalidatePaletteColor(color)
        })

        val bottomSheetNewState = mainViewModel?.bottomSheetNewState
        // The expanded flag is true only for STATE_EXPANDED, so any other state, such as
        // collapsed, counts as not expanded.
        bottomSheetNewState?.observeOnce(fragment, Observer { newState ->
            fragment.setLibraryExpanded(newState == BottomSheetBehavior.STATE_EXPANDED)
        })

        mainViewModel?.bottomSheetSlideOffset?.observe(fragment, object : Observer<Float> {
            override fun onChanged(offset: Float) {
                fragment.updateSlideLibrary(offset)
            }
        })

        return fragment
    }

    private fun updateAfterDisable() {
        // Unlike imageUpdated, this refreshes the toolbar even with a dark palette. With a light
        // palette the root is deselected first.
        paletteController?.apply {
            if (!isDarkPaletteColor())
                updateColors(false)

            toolbarSelectedForceUpdate()
        }
    }
}
