/*
 * Common base for instant-game list holders: it wraps a binding's root view and requires
 * subclasses to implement bind(info).
 */
package com.samsung.android.game.gamehome.app.bravefen

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class InstantGamesViewHolderBase(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(info: InstantGameInfo)
}
