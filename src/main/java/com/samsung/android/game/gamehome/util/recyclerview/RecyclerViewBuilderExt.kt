/*
 * Adds the rounded-corner decoration and, when enableListDivider is true, the divider decoration
 * to a RecyclerView, then enables fill-bottom and returns the same view so calls can be chained.
 */
package com.samsung.android.game.gamehome.util.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.seslSetFillBottomEnabled
import evvevex.lib.recyclerview.ViewHolder
import java.util.function.BiFunction

fun RecyclerView.applySeslItemDecoration(
    enableListDivider: Boolean = true,
    subheaderChecker: ((ViewHolder, Any) -> Boolean)? = null
): RecyclerView {

    addItemDecoration(
        SeslRoundedCornerItemDecoration(
            context = context,
            subheaderChecker = subheaderChecker
        )
    )

    if (enableListDivider) {
        // The Kotlin checker is wrapped as a java.util.function.BiFunction for the divider; with
        // no checker, null is passed.
        addItemDecoration(
            SeslDividerItemDecoration(
                this,
                subheaderChecker?.let { transform -> BiFunction { holder, data -> transform(holder, data) } }
            )
        )
    }

    seslSetFillBottomEnabled(true)

    return this
}
