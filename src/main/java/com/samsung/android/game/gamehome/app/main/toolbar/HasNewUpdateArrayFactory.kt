/*
 * Creates a new all-null array with one slot per source flow on each call.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import kotlinx.coroutines.flow.Flow

class HasNewUpdateArrayFactory(
    private val sources: Array<Flow<Boolean>>
) : () -> Array<Boolean?> {

    override fun invoke(): Array<Boolean?> {
        return arrayOfNulls<Boolean>(sources.size)
    }
}
