package com.samsung.android.game.gamehome.app.recyclerview.viewholder

import androidx.viewbinding.ViewBinding

/**
 * 단순 BindingViewHolder
 * 필요한 경우 사용할 수 있다.
 */
abstract class BindingViewHolder<B : ViewBinding>(val binding: B) : BindableViewHolder(binding.root)
