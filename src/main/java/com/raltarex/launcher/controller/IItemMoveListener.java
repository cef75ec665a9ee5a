/*
 * Callback reporting that an item moved between two positions.
 */
package com.raltarex.launcher.controller;

public interface IItemMoveListener {
	void onItemMove(int fromPosition, int toPosition);
}
