package evvevex.lib.recyclerview;

/**
 * DiffCallback.
 */
public interface DiffCallback {

    /**
     * Same item or not.
     *
     * @param oldItem old item
     * @param newItem new item
     * @return same or not
     */
    boolean areItemsTheSame(Object oldItem, Object newItem);

    /**
     * Same contents or not.
     *
     * @param oldItem old item
     * @param newItem new item
     * @return same or not
     */
    boolean areContentsTheSame(Object oldItem, Object newItem);
}
