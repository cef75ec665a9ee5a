/*
 * Hosts the contact selector: onCreate sets the layout that holds the navigation host and attaches
 * the Koin view model to this activity, and each onResume asks the view model to load contacts
 * again.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector

import android.os.Bundle
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import org.koin.androidx.viewmodel.ext.android.viewModel

class GotchaSelectorActivity : GotchaBaseActivity() {

    private val viewModel: GotchaSelectorViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(GamelabLayouts.gotcha_selector_activity)
        viewModel.attach(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadContacts()
    }

    /**
     * Tries the navigation graph first, then the default up handling, then back, and always
     * reports the event as handled.
     */
    override fun onNavigateUp(): Boolean {
        if (androidx.navigation.Navigation.findNavController(this, GamelabIds.nav_host_fragment).navigateUp().not() &&
            super.onNavigateUp().not()
        ) {
            onBackPressed()
        }
        return true
    }
}
