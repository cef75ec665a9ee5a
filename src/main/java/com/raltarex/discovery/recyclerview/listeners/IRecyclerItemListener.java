/*
 * Callback through which a row reports its clicked adapter position.
 */
package com.raltarex.discovery.recyclerview.listeners;

public interface IRecyclerItemListener {

    void onItemClick(int position);

}
