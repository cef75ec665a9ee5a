/*
 * Abstract binder whose onRecycled, onStart and onStop are final no-ops, so subclasses supply only
 * bind and cannot override these hooks.
 */
package evvevex.lib.recyclerview;

/**
 * Empty ViewBinder.
 */
public abstract class EmptyViewBinder<Data> implements BindableViewBinder<Data> {

    /* -----------------------------------------------------------------------------------------
     * final
     */

    @Override
    public final void onRecycled(BindableViewHolder holder) {
    }

    @Override
    public final void onStart(Bindable holder, Object item) {
    }

    @Override
    public final void onStop(Bindable holder, Object item) {
    }
}
