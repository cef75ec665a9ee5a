package com.samsung.android.game.gamehome.app.setting

import androidx.fragment.app.FragmentManager
import popup.HybridConfirmResultListener
import viewutil.bindScrollableAppBar

/**
 * Sets up the observers and listeners of [SettingsPrefFragment].
 */
class SettingsPrefSetupTask(
    val fragment: SettingsPrefFragment
) : Runnable {
    /**
     * This must run after the view exists, because viewLifecycleOwner throws before onCreateView
     * and listView is read here.
     */
    override fun run() {
        fragment.observeIsGameIconHidden()
        fragment.checkChildrenAccountForSamsungAccount()
        fragment.checkChildrenAccountForAds()
        fragment.checkChildrenAccountForAutoPlayVideoPref()
        // Listener for the result of the hybrid confirm popup
        fragment.otherPreferenceBinder?.let { binder ->
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            (binder.fragmentManager as FragmentManager).setFragmentResultListener(
                "hybrid_confirm_turn_off",
                viewLifecycleOwner,
                HybridConfirmResultListener(binder)
            )
        }
        // Bind the list scrolling to the app bar of the parent fragment
        val gameGridAppBar = fragment.parentFragment.let {
            // Scroll binding is skipped when the parent isn't a SettingsFragment, its view is
            // gone, or the list doesn't exist yet.
            it as? SettingsFragment
        }?.binding?.appBar
        val gameListView = fragment.listView
        if (gameGridAppBar != null && gameListView != null) {
            gameGridAppBar.bindScrollableAppBar(gameListView)
        }
    }
}
