package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.adapters;

/**
 * Interface to receive column count change notification
 */
public interface IColumnCountChangeListener {
    /**
     * Reports the column count in effect for an item view type, together with the proposed count.
     */
    void onColumnCountChanged(int columnCount, int itemViewType, int proposedColumnCount);
}
