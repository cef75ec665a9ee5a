package evvevex.lib.recyclerview

import androidx.viewbinding.ViewBinding

/**
 * An item binder class protected from invalid item type errors by using generic type of typed classes.
 *
 * @param Data Class which can hold data and immutable properties of an item view.
 * @param Binding Subclass of [ViewBinding] holding the views of an item view.
 */
abstract class ViewBindingItemBinder<Data, Binding : ViewBinding> :
    ViewBinder<Data>,
    ItemTypeResolver {

    @Deprecated(
        "Not used.",
        replaceWith = ReplaceWith("bindingOf(viewHolder)"),
        level = DeprecationLevel.ERROR
    )
    /**
     * Views come from the Binding class, so no layout ID is used; the ERROR level makes calls fail
     * to compile.
     */
    final override fun getLayoutId(viewType: Int): Int = 0

    override fun bind(viewHolder: ItemViewHolder, data: Data) {
    }

    override fun bindWithPayloads(viewHolder: ItemViewHolder, data: Data) {
    }

    /**
     * Always 0, so all items of this binder share a single view type.
     */
    final override fun getViewType(data: Data, index: Int): Int = 0

    /**
     * ViewHolder 가 item 이 없는 pool 로 옮겨졌을 때 호출된다. ViewHolder 의 변수를 초기화할 수 있다.
     */
    override fun onRecycled(viewHolder: ItemViewHolder) {
    }

    @Suppress("UNCHECKED_CAST")
    final override fun getBindingClass(viewType: Int): Class<Binding> =
        GenericTypes.typeArguments(this)[1] as Class<Binding>

    fun getBinding(viewHolder: ItemViewHolder): Binding {
        // Throws ClassCastException for holders that are not ViewHolderImpl, and the cast to
        // Binding is unchecked.
        val binding = (viewHolder as ViewHolderImpl).viewBinding()
        @Suppress("UNCHECKED_CAST")
        return binding as Binding
    }
}
