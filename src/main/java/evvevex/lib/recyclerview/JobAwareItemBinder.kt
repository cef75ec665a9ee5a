package evvevex.lib.recyclerview

import androidx.annotation.CallSuper

/**
 * A [SimpleClickItemBinder] that clears the jobs kept for a view holder when it is rebound or recycled.
 *
 * @param Data Data class bound to items.
 */
abstract class JobAwareItemBinder<Data : ItemData> : SimpleClickItemBinder<Data>() {

    // ViewHolder 와 연관된 Job 목록들.
    @JvmField
    val jobs = mutableMapOf<Int, Any>()

    @CallSuper
    final override fun onRecycled(viewHolder: ItemViewHolder) {
        super.onRecycled(viewHolder)

        cancelJob(viewHolder)
        onRecycle(viewHolder)
    }

    override fun unbind(viewHolder: ItemViewHolder, data: Data) {
        bindClickListener(viewHolder, data)
    }

    @CallSuper
    final override fun bindClickListener(viewHolder: ItemViewHolder, data: ItemData) {
        super.bindClickListener(viewHolder, data)

        cancelJob(viewHolder)
        bindWithJob(viewHolder, data)
    }

    /**
     * [ItemViewHolder] 에 종속적인 [Job] 을 통해 [data] 바인딩 작업을 수행한다.
     * [JobAwareItemBinder] 를 사용하면 [ItemViewHolder] 와 연관된 모든 [Job] 의 관리를 유지할 수 있다.
     */
    abstract fun bindWithJob(viewHolder: ItemViewHolder, data: ItemData)

    /**
     * [ItemViewHolder] 가 item 이 없는 pool 로 옮겨졌을 때 호출된다.
     * [JobAwareItemBinder] 를 통한 [Job] 관리 작업이 자동으로 수행된다.
     * 따라서, [Job] 과 관련된 특별한 작업을 별도로 재정의할 필요는 없다.
     */
    open fun onRecycle(viewHolder: ItemViewHolder) {
    }

    private fun cancelJob(viewHolder: ItemViewHolder) {
        // Removing a key that is absent does nothing, so this is safe to call on holders that were
        // never bound.
        jobs.remove(jobKey(viewHolder))
    }

    private fun jobKey(viewHolder: ItemViewHolder): Int {
        // Entries are keyed by hashCode, so holders with equal hash codes share one entry.
        return viewHolder.hashCode()
    }
}
