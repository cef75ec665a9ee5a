/*
 * Base binder that reads a holder's ViewBinding back out of BindableViewHolder.stateHolder, where
 * the adapter stores it when inflating through a ViewBinding class; its bind and lifecycle hooks
 * are empty defaults.
 */
package evvevex.lib.recyclerview

import androidx.viewbinding.ViewBinding

abstract class ItemViewBinder2<Data, Binding : ViewBinding> : BindableViewBinder<Data> {

    /**
     * The cast to Binding is unchecked, so a mismatched binding only fails where the result is
     * used; the receiver must be a BindableViewHolder.
     */
    fun Bindable.getBinding(): Binding {
        val bindableViewHolder = this as BindableViewHolder
        val binding = bindableViewHolder.stateHolder
        return binding as Binding
    }

    /*************************
     * Bind
     ************************/
    override fun bind(viewHolder: BindableViewHolder, data: Data) {

    }

    /*************************
     * Lifecycle
     ************************/
    override fun onStart(viewHolder: Bindable, data: Data) {

    }

    override fun onRecycled(viewHolder: BindableViewHolder) {

    }

    override fun onStop(viewHolder: Bindable, data: Data) {

    }

    companion object {
        /**
         * The binding of a holder built from a ViewBinding class.
         */
        @JvmStatic
        fun bindingOf(viewHolder: Bindable): ViewBinding = (viewHolder as BindableViewHolder).stateHolder
    }
}
