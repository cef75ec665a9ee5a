/*
 * Holder base built on the sub-header item binding; subclasses still implement bind, and the
 * companion inflate creates that binding from the parent's context.
 */
package com.samsung.android.game.gamehome.app.recyclerview.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.samsung.android.game.gamehome.databinding.CommonListSubHeaderItemViewBinding

/**
 * ConstraintViewHolder
 * CommonListSubHeaderItemViewBinding 을 사용하는 ViewHolder.
 * 필요한 경우 사용할 수 있다.
 */
abstract class ConstraintViewHolder(val binding: CommonListSubHeaderItemViewBinding) :
  BindableViewHolder(binding.root) {

  companion object {
    /**
     * RecyclerView adds item views itself, so inflate must not attach the view to parent here.
     */
    fun inflate(parent: ViewGroup): CommonListSubHeaderItemViewBinding {
      return CommonListSubHeaderItemViewBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
    }
  }
}
