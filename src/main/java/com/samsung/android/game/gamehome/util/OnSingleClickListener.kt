package com.samsung.android.game.gamehome.util

import android.view.View

/**
 * Sets a click listener that passes each click through DebouncedClickListener before calling
 * onSingleClick with the view.
 */
fun View.setOnSingleClickListener(onSingleClick: (view: View) -> Unit) {
    setOnClickListener(DebouncedClickListener {
        onSingleClick(it)
    })
}
