/*
 * Fills a description row of the detail list from a DetailDescriptionInfo and ties an arrow's
 * rotation to the text's expanded state. The text runs a 200 ms expand animation, and the listener
 * added in bindInfo turns the arrow whenever the text expands or collapses.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import at.blogc.android.views.ExpandableTextView
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.model.DetailDescriptionInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import app.ui.binding2.DetailDescriptionItemBinding

/**
 * Binds the expandable description text. Tapping the title layout toggles the content view.
 */
class DescriptionViewHolder(parent: ViewGroup, private val detailActions: DetailActions) :
    BindingViewHolder<DetailDescriptionItemBinding>(Factory.inflate(parent)) {

    private val itemBinding: DetailDescriptionItemBinding
        get() = binding as DetailDescriptionItemBinding

    companion object Factory {
        fun inflate(parent: ViewGroup): DetailDescriptionItemBinding {
            return DetailDescriptionItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
    }

    override fun bind(item: Any?) {
        // A null or non-DetailInfo item throws here.
        bindInfo(item as DetailInfo)
    }

    private fun bindInfo(info: DetailInfo) {
        // Any other DetailInfo kind leaves the views untouched.
        if (info !is DetailDescriptionInfo) return

        with(itemBinding) {
            descriptionContent.text = info.description
            // setOnClickListener replaces any earlier listener, so a tap always toggles the
            // content view of this binding.
            descriptionTitleLayout.setOnClickListener { descriptionContent.toggle() }
            descriptionContent.run {
                setAnimationDuration(200L)
                addOnExpandListener(
                    object : ExpandableTextView.SimpleOnExpandListener() {
                        override fun onExpand(expandableTextView: ExpandableTextView) {
                            // Expanding turns the arrow from 180 to 360 degrees, and collapsing
                            // runs the same path in reverse. The arrow therefore flips half a turn
                            // on each change.
                            ObjectAnimator.ofFloat(arrow, "rotation", 180f, 360f).start()
                        }

                        override fun onCollapse(expandableTextView: ExpandableTextView) {
                            ObjectAnimator.ofFloat(arrow, "rotation", 360f, 180f).start()
                        }
                    }
                )
            }
        }
    }
}
