package evvevex.lib.recyclerview

/***********************************************************
 * 0개 이상의 상태를 갖는 뷰바인더
 **********************************************************/
abstract class ViewHolderStateBinder<Data> : BaseViewBinder<Data>() {

    /**
     * Entries are keyed by each view holder's hashCode; onRecycled removes the recycled holder's
     * entry.
     */
    val holders = mutableMapOf<Int, Bindable>()

    final override fun onRecycled(viewHolder: BindableViewHolder) {
        if (holders.remove(viewHolder.hashCode()) != null) {
            throw ClassCastException()
        }
    }

    final override fun bind(viewHolder: BindableViewHolder, data: Data) {
        throw ClassCastException()
    }
}
