/*
 * Extends the tip popup so it dismisses itself when the anchor view's lifecycle owner stops. show
 * looks up the owner from the anchor's view tree and falls back to a plain show if there is none.
 * showWithLifecycle registers a stop observer, then installs a wrapper state listener. The wrapper
 * forwards each state to the caller's listener, which the overridden setter stores. On state 0 it
 * detaches the observer and clears both listeners.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.widget.SemTipPopup

class SemTipPopupExt : SemTipPopup {
    private var popupListener: OnStateChangeListener? = null
    private val anchorView: View

    constructor(parentView: View) : super(parentView) {
        anchorView = parentView
    }

    constructor(parentView: View, semTipPopupStyle: Int) : super(parentView, semTipPopupStyle) {
        anchorView = parentView
    }

    override fun setOnStateChangeListener(stateListener: OnStateChangeListener?) {
        super.setOnStateChangeListener(stateListener)
        this.popupListener = stateListener
    }

    override fun show(direction: Int) {
        val lifecycleOwner = getLifecycleOwner(anchorView)
        if (lifecycleOwner == null) {
            AppLogger2.w("SemTipPopupExt: owner is null")
            super.show(direction)
            return
        }
        showWithLifecycle(direction, lifecycleOwner)
    }

    private fun getLifecycleOwner(view: View): LifecycleOwner? {
        return view.findViewTreeLifecycleOwner()
    }

    fun showWithLifecycle(direction: Int, lifecycleOwner: LifecycleOwner) {
        AppLogger2.d("SemTipPopupExt: direction = $direction, owner = $lifecycleOwner")
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                AppLogger2.d("SemTipPopupExt: isShowing = $isShowing")
                if (isShowing) {
                    // A failing dismiss is only logged, so it cannot throw out of the lifecycle
                    // callback.
                    kotlin.runCatching {
                        dismiss(false)
                    }.onFailure {
                        AppLogger2.e(it)
                    }
                }
            }
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // The wrapper is installed through super so popupListener keeps the caller's listener;
        // going through the override would store the wrapper there, and the wrapper would then
        // call itself.
        super.setOnStateChangeListener { state ->
            AppLogger2.d("SemTipPopupExt: state = $state ")
            popupListener?.onStateChanged(state)
            if (state == 0) {
                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                popupListener = null
                super.setOnStateChangeListener(null)
            }
        }

        super.show(direction)
    }
}
