/*
 * Screen that hosts the Gotcha settings under a toolbar.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.settings

import android.os.Bundle
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity

class GotchaSettingsActivity : GotchaBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gotcha_settings_activity_layout)
        initToolbar(R.id.gotcha_settings_toolbar)

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.gotcha_settings,  GotchaPreferenceFragment())
                .commit()
        }
    }
}
