/*
 * Delays fragment navigation and activity launches until a lifecycle reaches STARTED, and drops
 * any request made while another is still pending. Each public entry point sets the shared flag,
 * then attaches a one-shot observer that wraps the action. If the lifecycle is already started,
 * AndroidX dispatches onStart to the new observer at once, so the action runs right away.
 * Otherwise it waits for the next start.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.navigation

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.log.logger.Logger

object NavigationUtils {

    /**
     * Shared by every call below: while one navigation is pending, any further request is dropped.
     * It is reset once the action has run, on stop, or when the action throws.
     */
    private var navigating = false

    /**
     * Here the owner only decides when launch runs. The launcher itself must already be registered
     * elsewhere.
     */
    fun <T> launchOnLifecycle(launcher: ActivityResultLauncher<T>, input: T, owner: LifecycleOwner) {
        if (!navigating) {
            navigating = true
            owner.lifecycle.addObserver(
                createObserver { launcher.launch(input) }
            )
        }
    }

    fun navigate(fragment: Fragment, id: Int, args: Bundle? = null, options: NavOptions? = null, extras: Navigator.Extras? = null) {
        if (!navigating) {
            navigating = true
            // Uses the fragment's view lifecycle, so this must be called while the fragment has a
            // view, because viewLifecycleOwner throws without one.
            fragment.viewLifecycleOwner.lifecycle.addObserver(
                createObserver { fragment.findNavController().navigate(id, args, options, extras) }
            )
        }
    }

    fun startActivityForResult(fragment: Fragment, intent: Intent, code: Int) {
        if (!navigating) {
            navigating = true
            fragment.viewLifecycleOwner.lifecycle.addObserver(
                createObserver { fragment.startActivityForResult(intent, code) }
            )
        }
    }

    fun startActivity(fragment: Fragment, intent: Intent) {
        if (!navigating) {
            navigating = true
            fragment.viewLifecycleOwner.lifecycle.addObserver(
                createObserver { fragment.startActivity(intent) }
            )
        }
    }

    /**
     * Only the message is logged, not the stack trace.
     */
    private fun logError(e: Exception) {
        Logger.e("NavController error: ${e.message}")
    }


    private fun createObserver(block: () -> Unit) : NavigationObserver {
        return NavigationObserver(block)
    }

    private class NavigationObserver(private val block: () -> Unit) : DefaultLifecycleObserver {

        /**
         * On success the observer detaches itself. If the block throws, the flag is cleared but
         * the observer stays attached, so the block runs again on the next start.
         */
        override fun onStart(owner: LifecycleOwner) {
            try {
                block()
                navigating = false
                owner.lifecycle.removeObserver(this)
            } catch (e: Exception) {
                navigating = false
                logError(e)
            }
        }

        /**
         * Because a successful onStart removes the observer, this is reached only after onStart
         * threw. It detaches the observer so no further retry happens.
         */
        override fun onStop(owner: LifecycleOwner) {
            navigating = false
            owner.lifecycle.removeObserver(this)
        }

    }

}
