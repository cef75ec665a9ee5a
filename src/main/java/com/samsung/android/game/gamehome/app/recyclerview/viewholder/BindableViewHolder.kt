/*
 * Base ViewHolder with one untyped bind(item) entry point that each subclass implements.
 */
package com.samsung.android.game.gamehome.app.recyclerview.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  abstract fun bind(item: Any?)
}
