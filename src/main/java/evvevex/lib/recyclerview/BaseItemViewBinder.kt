/*
 * Gives binders empty lifecycle hooks; only onRecycled can be overridden, since onStart and onStop
 * are final no-ops.
 */
package evvevex.lib.recyclerview

abstract class BaseItemViewBinder<Data> : BindableViewBinder<Data> {

    /*************************
     * Lifecycle
     ************************/
    override fun onRecycled(viewHolder: BindableViewHolder) {

    }

    final override fun onStart(viewHolder: Bindable, data: Data) {

    }

    final override fun onStop(viewHolder: Bindable, data: Data) {

    }
}
