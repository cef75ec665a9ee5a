/*
 * Callback interface that reports a click on an item by its group position.
 */
package com.raltarex.cabinet.recyclerview.listeners;

public interface OnContinuesAdapterActionListener {
    void onItemClick(int groupPosition);
}
