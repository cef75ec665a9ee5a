/*
 * Runs a callback once after layout, checks RTL from the resource configuration, and registers
 * lifecycle observers on the view's context.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun View.waitForLayout(f: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener first makes f run once, on the next global layout only.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            f()
        }
    })
}

fun View.isRtl(): Boolean {
    return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Throws ClassCastException when the context is not a LifecycleOwner.
 */
fun View.addLifecycleObserver(observer: LifecycleObserver) {
    (context as LifecycleOwner).lifecycle.addObserver(observer)
}
