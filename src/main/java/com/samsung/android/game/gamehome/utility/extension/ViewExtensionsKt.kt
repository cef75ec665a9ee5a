/*
 * Helpers for views: layout direction, running work once a view has a window and a lifecycle
 * owner, launching coroutines in that owner's lifecycleScope, and dimming views in safe mode.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.view.View
import androidx.annotation.DimenRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Uses the resources configuration, not the view's own resolved layout direction.
 */
inline val View.isRtl: Boolean
    get() = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

fun View.whenAttached(block: (LifecycleOwner) -> Unit) {
    if (isAttachedToWindow) {
        // If the view tree has no lifecycle owner, block is silently skipped.
        findViewTreeLifecycleOwner()?.let { block(it) }
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // The listener removes itself first, so block runs at most once per call even if
                // the view is attached again.
                this@whenAttached.removeOnAttachStateChangeListener(this)
                this@whenAttached.findViewTreeLifecycleOwner()?.let { block(it) }
            }
            override fun onViewDetachedFromWindow(view: View) {}
        })
    }
}

fun View.launchWhenAttached(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    whenAttached { lifecycleOwner ->
        lifecycleOwner.launchInLifecycle(context = context, start = start, block = block)
    }
}

fun LifecycleOwner.launchInLifecycle(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    // The coroutine is cancelled when the owner is destroyed, since lifecycleScope is used.
    lifecycleScope.launch(context, start, block)
}

fun View.disableInSafeMode() {
    if (context.packageManager.isSafeMode) {
        // Outside safe mode, the view's enabled state and alpha are left unchanged.
        isEnabled = false
        alpha = 0.4f
    }
}

fun View.getDimensionPixelSize(@DimenRes id: Int): Int {
    return context.getDimensionPixelSize(id)
}
