/*
 * Abstract binder whose bind(holder, item) always throws ClassCastException, so any subclass that
 * does not override it fails on binding.
 */
package evvevex.lib.recyclerview;

/**
 * Base ViewBinder.
 */
public abstract class BaseViewBinder<Data> extends BaseItemViewBinder<Data> {

    @Override
    public void bind(BindableViewHolder holder, Object item) {
        throw new ClassCastException();
    }
}
