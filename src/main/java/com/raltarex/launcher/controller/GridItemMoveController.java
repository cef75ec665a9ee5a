/*
 * Applies a drag move inside the first group of a GroupGridAdapter. It shifts the dragged model to
 * its new index by adjacent swaps, tells the adapter the row moved, and records each changed index
 * in an UpdatePreferenceHelper, then commits them with apply(). A move that starts or ends outside
 * group 0 throws IllegalArgumentException before anything is committed.
 */
package com.raltarex.launcher.controller;

import com.samsung.android.game.gamehome.dex.launcher.controller.IItemMoveListener;

import android.util.Log;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableListPosition;
import com.samsung.android.game.gamehome.dex.launcher.adapter.GroupGridAdapter;
import com.raltarex.launcher.controller.helper.UpdatePreferenceHelper;
import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;
import com.samsung.android.game.gamehome.data.home.GameItem;

import java.util.Collections;
import java.util.List;

public class GridItemMoveController implements IItemMoveListener {
	private static final String TAG = GridItemMoveController.class.getSimpleName();

	private final GroupGridAdapter gridAdapter;
	private final UpdatePreferenceHelper updatePreferenceHelper;

	public GridItemMoveController(GroupGridAdapter gridAdapter, UpdatePreferenceHelper updatePreferenceHelper) {
		this.gridAdapter = gridAdapter;
		this.updatePreferenceHelper = updatePreferenceHelper;
	}

	@Override
	public void onItemMove(int viewFromPosition, int viewToPosition) {
		// Flat view positions count group headers, so they are converted to group and child
		// indices before the model list is touched.
		ExpandableListPosition unflattenedPositionFrom =
				gridAdapter.getUnflattenedPosition(viewFromPosition);
		ExpandableListPosition unflattenedPositionTo =
				gridAdapter.getUnflattenedPosition(viewToPosition);

		if (unflattenedPositionFrom.groupPos == 0 && unflattenedPositionTo.groupPos == 0) {
			int modelFromPosition = unflattenedPositionFrom.childPos;
			int modeltoPosition = unflattenedPositionTo.childPos;

			Log.d(TAG, "onItemMove: viewFromPosition:" + viewFromPosition
					+ "; viewToPosition: " + viewToPosition
					+ "AFTER");
			List<DexGameItemWrapper> models = ((ExpandableGroup) gridAdapter.getGroups().get(unflattenedPositionTo.groupPos))
					.getItems();
			// Adjacent swaps shift every item between the two indices by one place. Example: a
			// move from 1 to 3 swaps 1 with 2 and then 2 with 3, recording the items that now sit
			// at 1 and 2. The dragged item is recorded at 3 after the loop.
			if (modelFromPosition < modeltoPosition) {
				for (int i = modelFromPosition; i < modeltoPosition; i++) {
					Collections.swap(models, i, i + 1);
					updatePreference(models, i);
				}
			} else {
				for (int i = modelFromPosition; i > modeltoPosition; i--) {
					Collections.swap(models, i, i - 1);
					updatePreference(models, i);
				}
			}
			// The adapter is told using the flat positions, as the RecyclerView sees them.
			gridAdapter.notifyItemMoved(viewFromPosition, viewToPosition);
			updatePreference(models, modeltoPosition);
		} else {
			throw new IllegalArgumentException("not supported move");
		}
		if (updatePreferenceHelper != null) {
			updatePreferenceHelper.apply();
		}
	}

	/**
	 * Does nothing without a helper; otherwise stores the item's id against its new child index.
	 */
	private void updatePreference(List<DexGameItemWrapper> models, int newIndex) {
		if (updatePreferenceHelper != null) {
			GameItem gameItem = models.get(newIndex).getGameItem();
			Log.d(TAG, "itemChangePosition: " +
					gameItem.getPackageName() + " " + gameItem.getGameName() + ": " + newIndex);
			updatePreferenceHelper.itemChangePosition(gameItem.getId(), newIndex);
		}
	}
}
