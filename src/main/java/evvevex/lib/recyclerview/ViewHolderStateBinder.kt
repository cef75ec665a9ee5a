package evvevex.lib.recyclerview

import androidx.viewbinding.ViewBinding

/***********************************************************
 * 0개 이상의 상태를 갖는 뷰바인더
 * 뷰홀더별 코루틴 작업을 관리하는 뷰바인더 (ItemViewBinder.kt 와 같은 클래스)
 **********************************************************/
abstract class ViewHolderStateBinder<Data, Binding : ViewBinding> : ItemViewBinder2<Data, Binding>() {

    /**
     * One scope per view holder, keyed by hashCode; scopeOf creates it lazily and cancelJobs drops
     * it.
     */
    val scopes = mutableMapOf<Int, ViewHolderScope>()

    abstract fun bindData(viewHolder: Bindable, data: Data)

    final override fun onRecycled(viewHolder: BindableViewHolder) {

        // cancel viewHolder's jobs
        cancelJobs(viewHolder)

        onViewRecycled(viewHolder)
    }

    /**
     * Cancelling first keeps jobs started for the previous item from updating the reused views.
     */
    final override fun bind(viewHolder: BindableViewHolder, data: Data) {
        cancelJobs(viewHolder)

        // bind data
        bindData(viewHolder, data)
    }

    /**
     * Removing the entry makes the next scopeOf call start a fresh scope.
     */
    fun cancelJobs(viewHolder: Bindable) {
        scopes.remove(viewHolder.hashCode())?.run {
            jobs.forEach {
                it.cancel()
            }
            jobs.clear()
        }
    }

    fun Bindable.scopeOf(): ViewHolderScope {
        return scopes.getOrPut(hashCode()) {
            ViewHolderScope(this)
        }
    }

    // 재활용 시 하위 클래스에서 추가로 정리할 작업
    open fun onViewRecycled(viewHolder: Bindable) {

    }
}
