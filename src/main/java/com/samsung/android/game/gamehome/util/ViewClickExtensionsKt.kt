/*
 * Wraps the click callback in DebouncedClickListener and sets it as the view's click listener.
 */
package com.samsung.android.game.gamehome.util

import android.view.View

fun View.setOnSingleClickListener(onSingleClick: (View) -> Unit) {
    val listener = DebouncedClickListener { view -> onSingleClick(view) }
    setOnClickListener(listener)
}
