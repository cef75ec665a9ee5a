/*
 * Callbacks reporting that an item slot was added, removed, or scrolled by a fractional progress.
 */
package app.support2;

public interface ItemChangeListener {
    void onAdded(int slot);
    void onRemoved(int slot);
    void onScrolled(int slot, float progress);
}
