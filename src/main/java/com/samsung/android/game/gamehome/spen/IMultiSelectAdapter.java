package com.samsung.android.game.gamehome.spen;

/**
 * Interface required to be implemented by any RecyclerView.Adapter being used with the
 * MultiSelectRecyclerView.
 */
public interface IMultiSelectAdapter {
    int getItemCount();

    /**
     * Marks or unmarks one item; called once per affected item when a stylus stroke ends.
     */
    void setSelected(int index, boolean selected);
}
