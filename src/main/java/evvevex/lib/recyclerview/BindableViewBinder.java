package evvevex.lib.recyclerview;

/**
 * ViewBinder.
 */
public interface BindableViewBinder<Data> {

    /**
     * Data will be set in the view.
     *
     * @param holder view holder
     * @param item item data
     */
    void bind(BindableViewHolder holder, Data item);

    /**
     * Called when recycled.
     *
     * @param holder view holder
     */
    void onRecycled(BindableViewHolder holder);

    /**
     * Called when the item is started.
     *
     * @param holder view holder
     * @param item item data
     */
    void onStart(Bindable holder, Data item);

    /**
     * Called when the item is stopped.
     *
     * @param holder view holder
     * @param item item data
     */
    void onStop(Bindable holder, Data item);
}
