/*
 * Runs deferred work for the add-apps fragment, chosen by kind: clearing pending focus state,
 * closing the screen after apps are added, or focusing the search view and raising the soft
 * keyboard. Kinds 1 and 2 are posted by AddAppsCallback and AddAppsClickListener, so they run in a
 * later message, when the fragment's view may already be gone.
 */
package app.library.addapps

import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment
import d4.g0_2
import d4.h0_2
import d4.u1_2
import g9.h_2
import app.logging.Forest
import app.consent3.u_2
import app.ui2.FragmentUtils

class AddAppsRunnable(
    val fragment: LibraryAddAppFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                fragment.pendingFocusRunnable = null
                fragment.pendingTimestamp = null
            }
            1 -> {
                // Any throwable from finishing is logged and swallowed, so the timestamp reset
                // below always runs.
                try {
                    FragmentUtils.finishActivityIfNeeded(fragment)
                } catch (e: Throwable) {
                    Forest.error(e)
                }
                // Resets the value that AddAppsCallback kind 1 set when the add succeeded.
                fragment.viewModel.addedTimestamp = -1L
            }
            else -> {
                // Search may have been closed or the view destroyed between posting and running;
                // this guard keeps the !! reads below from failing.
                if (fragment.binding != null && fragment.viewModel.searchActivated) {
                    val searchView = fragment.binding!!.searchView
                    // De-iconifying expands the search view so it can take focus and show its text
                    // field.
                    searchView.setIconified(false)
                    val searchView2 = fragment.binding!!.searchView
                    searchView2.requestFocus()
                    val activity = fragment.activity
                    if (activity != null) {
                        val window = activity.window
                        if (window != null) {
                            // Bring up the soft keyboard for the focused search view
                            val searchView3 = fragment.binding!!.searchView
                            val keyboardController = h_2(searchView3)
                            // SDK 35 and later selects u1_2; older releases select u_2.
                            val insetsController: u_2 = if (Build.VERSION.SDK_INT >= 35) {
                                u1_2(window, keyboardController)
                            } else {
                                u_2(window, keyboardController)
                            }
                            val keyboardImpl = (insetsController.c as h_2).b as h0_2
                            val controller = keyboardImpl.j?.windowInsetsController
                            if (controller != null) {
                                controller.show(WindowInsets.Type.ime())
                            }
                            val focusView = keyboardImpl.i
                            if (focusView != null) {
                                var target: View?
                                if (!focusView.isInEditMode && !focusView.onCheckIsTextEditor()) {
                                    target = focusView.rootView.findFocus()
                                } else {
                                    focusView.requestFocus()
                                    target = focusView
                                }
                                if (target == null) {
                                    // Falls back to the window's content view when nothing in the
                                    // root has focus.
                                    target = focusView.rootView.findViewById(android.R.id.content)
                                }
                                if (target != null && target.hasWindowFocus()) {
                                    target.post(g0_2(target, 0))
                                }
                            }
                            (insetsController.b as WindowInsetsController).show(0)
                        }
                    }
                }
            }
        }
    }
}
