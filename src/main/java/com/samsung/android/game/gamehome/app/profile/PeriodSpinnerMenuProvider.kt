/*
 * Puts a period spinner into the host activity's toolbar as an always-shown action view and hides
 * the fragment's own spinner in its place. Once the menu is created, the inflated spinner is
 * handed to suspendBlock in the fragment's view lifecycle scope. The caller fills and wires the
 * spinner there, and the coroutine is cancelled together with the view.
 */
package com.samsung.android.game.gamehome.app.profile

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.annotation.StringRes
import androidx.core.view.MenuProvider
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.R
import kotlinx.coroutines.launch

class PeriodSpinnerMenuProvider(
    @StringRes private val titleRes: Int,
    private val container: ViewGroup,
    private val spinner: Spinner,
    private val fragment: Fragment,
    private val suspendBlock: suspend (Spinner) -> Unit
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The toolbar is passed only to supply layout params (attachToRoot is false); the menu
        // item attaches the view as its action view.
        val spinnerView = fragment.layoutInflater.inflate(
            R.layout.profile_floating_period_spinner,
            container,
            false
        )
        // The spinner's popup must not be clipped by the toolbar
        spinnerView.doOnAttach {
            (it.parent as? ViewGroup)?.apply {
                clipChildren = false
                clipToPadding = false
            }
        }

        val menuItem = menu.add(
            Menu.NONE,
            R.id.floating_period_spinner_container,
            Menu.NONE,
            titleRes
        ).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            actionView = spinnerView
        }

        val floatingSpinner = spinnerView.findViewById<Spinner>(R.id.floating_period_spinner)
        spinner.visibility = View.GONE

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            suspendBlock(floatingSpinner)
        }
    }

    /**
     * Nothing is handled here; returning false lets other menu handlers see the selection.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}
