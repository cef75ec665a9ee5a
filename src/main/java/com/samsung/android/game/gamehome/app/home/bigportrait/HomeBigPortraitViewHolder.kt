/*
 * Section view holder for the big-portrait row. It binds the header through the shared bindHeader
 * and feeds a nested horizontal RecyclerView through a single BigPortraitAdapter. The custom
 * LinearLayoutManager overrides every generateLayoutParams path, so each child gets the same
 * computed width and a fixed number of cards fits across the row. bind only acts on GameListInfo
 * items.
 */
package com.samsung.android.game.gamehome.app.home.bigportrait

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.HomeListViewHolder
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.GameListInfo
import com.samsung.android.game.gamehome.app.home.model.HomeItem
import com.samsung.android.game.gamehome.databinding.HomeBigPortraitBinding
import com.samsung.android.game.gamehome.util.AccessibilityUtil

class HomeBigPortraitViewHolder(
    private val binding: HomeBigPortraitBinding,
    private val actions: HomeActions
) : HomeListViewHolder(binding) {

    /**
     * One adapter is made per holder and reused for every bind, so rebinding only submits new
     * items.
     */
    private val adapter =
        BigPortraitAdapter(actions)

    companion object {
        fun create(parent: ViewGroup, actions: HomeActions): HomeBigPortraitViewHolder {
            val binding = HomeBigPortraitBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HomeBigPortraitViewHolder(binding, actions)
        }
    }

    init {
        with (binding.rvBigPortrait) {
            // The RecyclerView is kept as rv so the anonymous layout manager below can read its
            // resources.
            val rv =this
            adapter = this@HomeBigPortraitViewHolder.adapter
            // Turning off nested scrolling stops the inner horizontal list from taking part in the
            // outer list's nested scrolling.
            isNestedScrollingEnabled = false

            layoutManager =
                object : LinearLayoutManager(
                    binding.rvBigPortrait.context,
                    RecyclerView.HORIZONTAL,
                    false
                ) {
                    // All three generateLayoutParams paths go through applyItemWidth, so a child
                    // gets the computed width no matter which path creates its params.
                    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                        val params = super.generateDefaultLayoutParams()
                        return applyItemWidth(params)
                    }
                    override fun generateLayoutParams( context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
                        val params = super.generateLayoutParams(context, attrs)
                        return applyItemWidth(params)
                    }
                    override fun generateLayoutParams(p: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
                        val params = super.generateLayoutParams(p)
                        return applyItemWidth(params)
                    }

                    private fun applyItemWidth(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
                        // Compute the real usable width
                        val availableWidth = width - paddingLeft - paddingRight
                        val margin = rv.context.resources.getDimensionPixelSize(R.dimen.main_card_item_margin)

                        // Apply item width
                        val columnCount = rv.context.resources.getInteger(R.integer.home_big_portrait_item_count)
                        // Integer division is used. With width 1000, padding 20 on each side, 2
                        // columns and a 16 px margin, each item is 960 / 2 - 16 = 464 px wide.
                        params.width = (availableWidth / columnCount) - margin

                        return params
                    }
                }
        }

        AccessibilityUtil.applyAccessibility(binding.root)
    }

    fun bind(info: HomeItem) {
        // For any other HomeItem type the method returns without touching the views, leaving
        // whatever was bound before.
        if (info !is GameListInfo) return
        with(binding.header) {
            bindHeader(info, actions)
        }
        adapter.submitItems(info.items)
    }

}
