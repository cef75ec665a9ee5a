/*
 * Binds paged RecentModel items to ContinuousPlayItemViewHolder rows. On bind, the holder gets its
 * item and a visibility listener. That listener's onActive goes through the companion's
 * notifyItemClick to onItemClick, which passes the item at the holder's current position to
 * actions. On recycle, the holder is released.
 */
package com.samsung.android.game.gamehome.app.continuousplay

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.game.gamehome.app_domain.model.RecentModel

/**
 * "最近连击游玩"列表的核心适配器。它继承自
 * PagingDataAdapter，专门用于处理和显示通过Jetpack Paging分页加载的数据。
 *
 * @param actions 处理用户交互的回调接口。
 * @param viewLifecycleOwner Fragment的View生命周期拥有者，传给ViewHolder，用于其内部按生命周期观察数据
 */
class ContinuousPlayAdapter(
    private val actions: ContinuousPlayFragment.ItemActions,
    private val viewLifecycleOwner: LifecycleOwner
) : PagingDataAdapter<RecentModel, ContinuousPlayItemViewHolder>(DIFF_CALLBACK) {

    /**
     * 创建RecyclerView的ViewHolder的地方。在需要一个新的ViewHolder来表示一个列表项时被调用。
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinuousPlayItemViewHolder {
        return ContinuousPlayItemViewHolder(parent, actions, viewLifecycleOwner)
    }

    /**
     * 将数据绑定到viewHolder上。当某个列表项滚动到屏幕上即将显示时会被调用。它不仅设置了数据的显示，还设置了一个重要的监听器。
     */
    override fun onBindViewHolder(holder: ContinuousPlayItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onViewRecycled(holder: ContinuousPlayItemViewHolder) {
        unbindItem(holder)
    }

    /**
     * 绑定当前位置的数据项，并为ViewHolder设置监听器
     */
    private fun bindItem(holder: ContinuousPlayItemViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, so that row gets no data
        // and no listener. The call also lets Paging fetch the pages near this position.
        getItem(position)?.let { item ->
            holder.bindItem(item)
            holder.setListener(  object : ContinuousPlayItemViewHolder.ItemVisibilityListener{
                override fun onInactive() {
                    //不处理
                }
                /**
                 * 将当前位置的数据项交给 actions 处理
                 */
                override fun onActive() {
                    notifyItemClick(this@ContinuousPlayAdapter, holder)
                }
            })
        }
    }

    private fun onItemClick(holder: ContinuousPlayItemViewHolder) {
        // The position is read when the holder becomes active, not saved at bind time. An item
        // that moved after binding therefore reports the index it holds now.
        val position = holder.absoluteAdapterPosition
        getItem(position)?.let {
            actions.onItemClick(it, position)
        }
    }

    /**
     * ViewHolder 被回收时释放其资源
     */
    private fun unbindItem(holder: ContinuousPlayItemViewHolder) {
        // The base adapter's recycling runs first, and then whatever the holder keeps is freed.
        super.onViewRecycled(holder)
        holder.release()
    }

    companion object {
        private fun notifyItemClick(adapter: ContinuousPlayAdapter, holder: ContinuousPlayItemViewHolder) {
            adapter.onItemClick(holder)
        }

        /**
         * 为PagingDataAdapter提供比较新旧列表项的规则，这里始终视为不同。
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecentModel>() {
            // Both checks return false, so DiffUtil treats every old and new item as different. A
            // new submission then rebinds all rows instead of keeping or moving them.
            override fun areItemsTheSame(oldItem: RecentModel, newItem: RecentModel) = false
            override fun areContentsTheSame(oldItem: RecentModel, newItem: RecentModel) = false
        }
    }
}
