/*
 * Tip popup that ties its lifetime to its anchor view's lifecycle owner. When it is shown, it
 * registers a PopupDismissObserver and a kind 0 ActionHandler as its state listener; on state 0
 * that handler removes the observer and clears both listeners. With no owner, it shows without
 * either.
 */
package app.common

import android.view.View

import androidx.lifecycle.findViewTreeLifecycleOwner

import logging.AppLog

import app.popup.ResourceHolder

import tipstate.TipStateCallback

class OwnerTipPopup : ResourceHolder {
    var listener: TipStateCallback? = null
    val anchor : View

    constructor(anchor: View, variant: Int): super(anchor, 1) {
        this.anchor = anchor
    }

    constructor(parentView: View): super(parentView, 0) {
        this.anchor = parentView
    }

    override fun showOnOwner() {
        val owner = this.anchor.findViewTreeLifecycleOwner()
        if (owner == null) {
            AppLog.warn("SemTipPopupExt: owner is null")
            super.showOnOwner()
            return
        }
        AppLog.debug("SemTipPopupExt: direction = -1, owner = $owner")
        val observer = PopupDismissObserver(this)
        owner.lifecycle.addObserver(observer)
        stateListener = ActionHandler(this, owner, observer, 0)
        super.showOnOwner()
    }
}
