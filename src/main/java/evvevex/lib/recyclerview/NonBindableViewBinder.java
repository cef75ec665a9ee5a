/*
 * Extends DefaultViewBinder with a final bind that always throws ClassCastException, so no
 * subclass can bind data through it.
 */
package evvevex.lib.recyclerview;

/**
 * NonBindable {@link ViewBinder}.
 */
public abstract class NonBindableViewBinder<Data> extends DefaultViewBinder<Data> {

    /* -----------------------------------------------------------------------------------------
     * final
     */

    @Override
    public final void bind(BindableViewHolder holder, Object item) {
        throw new ClassCastException();
    }
}
