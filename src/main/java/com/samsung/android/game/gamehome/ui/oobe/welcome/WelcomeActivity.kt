/*
 * Runs the welcome screen shown at launch, with most decisions left to WelcomeViewModel. On create
 * it primes the view model, passes it the launch source, finishes the activity when the view
 * model's finish event fires, and clears fragments that were restored from saved state. It also
 * gives the view model a callback that shows the welcome UI. On every resume it asks the view
 * model to check the launch state. The callback chooses a full-screen fragment or a bottom sheet,
 * based on TelephonyUtil.isSupportedOperator.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.utility.TelephonyUtil
import com.samsung.android.game.gamehome.utility.lifecycle.LiveDataObserver
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WelcomeActivity: BaseActivity() {

    private val welcomeViewModel by lazy {
        getViewModel<WelcomeViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupFinishObserver()
        // Fragments present this early were restored from saved state. Dialogs are closed through
        // dismiss and the rest are removed, so the welcome UI is not stacked twice.
        dismissFragments()
        setupBackCallback()
    }

    private fun setupFinishObserver() {
        welcomeViewModel.prepareLaunch()
        welcomeViewModel.setRefererDetail(resolveLaunchSource())
        welcomeViewModel.finishEvent().observe(this, LiveDataObserver {
            finish()
        })
    }

    private fun dismissFragments() {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is DialogFragment) {
                fragment.dismiss()
            } else {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    private fun setupBackCallback() {
        welcomeViewModel.setStartupCallback { showStartupDialog() }
    }

    override fun onResume() {
        super.onResume()

        // isInternalCall is true exactly when the operator is not supported. showStartupDialog
        // uses the same check to choose the bottom sheet.
        welcomeViewModel.checkLaunchState(
            callback = this,
            isInternalCall = !TelephonyUtil.isSupportedOperator()
        )
    }

    private fun resolveLaunchSource(): String {
        return welcomeViewModel.getRefererDetail(intent.getStringExtra("launch_from"))
    }

    private fun showWelcomeFragment() {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, WelcomeFragment.newInstance())
            .commit()
    }

    private fun showStartupDialog() {
        if (TelephonyUtil.isSupportedOperator()) {
            showWelcomeFragment()
        } else {
            BottomSheetWelcomeFragment.newInstance().apply {
                show(supportFragmentManager, tag)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, finishAndRemoveTask also drops the task from the
        // recents list.
        finishAndRemoveTask()
    }


}
