package evvevex.lib.recyclerview;

/**
 * ViewBinder.
 */
interface BindableViewBinder<Data> {

    /**
     * Data will be set in the view.
     *
     * @param holder view holder
     * @param item item data
     */
    void bind(BindableViewHolder holder, Object item);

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
    void onStart(Bindable holder, Object item);

    /**
     * Called when the item is stopped.
     *
     * @param holder view holder
     * @param item item data
     */
    void onStop(Bindable holder, Object item);
}
