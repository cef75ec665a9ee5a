/*
 * Fragment base that drops startActivity calls while its own FastClickChecker reports a fast
 * click, so quick repeated taps launch nothing; each instance keeps separate checker state.
 */
package com.samsung.android.game.gamehome.fragment

import android.content.Intent

import androidx.fragment.app.Fragment

import com.samsung.android.game.gamehome.utility.FastClickChecker

open class BaseFragment : Fragment() {
    private val fastClickChecker: FastClickChecker = FastClickChecker()

    // Ignores launches triggered by rapid repeated taps
    override fun startActivity(intent: Intent) {
        if (fastClickChecker.isFastClickDetected()) {
            return
        }

        super.startActivity(intent)
    }
}
