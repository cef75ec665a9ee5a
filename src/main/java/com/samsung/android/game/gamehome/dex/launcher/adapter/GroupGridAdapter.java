/*
 * Binds expandable groups of game items to a RecyclerView. Each group's type picks its header
 * layout, its children's view types, their icon alpha and how their mouse input is handled, and
 * view types are ordinals of the Type enum. Each bound child gets a MouseEventListener: right
 * clicks open a popup menu, and left clicks go to handleItemClick, which passes the item and a
 * support code to the ILeftEventListener. Left long-presses start a drag in LAUNCH_IN_DEX groups.
 * In NON_LAUNCH_IN_DEX groups they go to the INonDragItemController, which also receives those
 * items' touches.
 */
package com.samsung.android.game.gamehome.dex.launcher.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableListPosition;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.raltarex.launcher.controller.ILeftEventListener;
import com.samsung.android.game.gamehome.dex.launcher.controller.INonDragItemController;
import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;
import com.samsung.android.game.gamehome.dex.launcher.view.GridItemView;
import com.samsung.android.game.gamehome.dex.launcher.view.LauncherGroupChildVH;
import com.raltarex.launcher.view.LauncherGroupHeaderVH;
import com.samsung.android.game.gamehome.dex.popup.MouseEventListener;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.home.GameItem;

import java.util.List;

public class GroupGridAdapter extends MultiTypeExpandableRecyclerViewAdapter<LauncherGroupHeaderVH, LauncherGroupChildVH> {
	private static final String TAG = GroupGridAdapter.class.getSimpleName();

	/**
	 * Returned by getChildViewType for an out-of-range child index; it matches no Type ordinal.
	 */
	private static final int INVALID_TYPE = -1;
	private static final float NON_LAUNCH_IN_DEX_ALPHA = 0.5f;
	private static final float LAUNCH_IN_DEX_ALPHA = 1f;
	/**
	 * Used to read the touch slop and passed to each holder's setModel.
	 */
	private final Context applicationContext;

	/**
	 * Receives touches and long-presses of NON_LAUNCH_IN_DEX items. It is read at event time
	 * through getProhibitListener, so setting it after binding still takes effect.
	 */
	private INonDragItemController touchListener;

	/**
	 * The ordinals serve as view-type ints (HEADER_LAUNCH_DEX 0 through ITEM_NON_LAUNCH_DEX 4), so
	 * reordering the constants changes every view-type number.
	 */
	public enum Type {
		HEADER_LAUNCH_DEX,
		ITEM_LAUNCH_DEX,
		ADD_BUTTON_LAUNCH_DEX,
		HEADER_NON_LAUNCH_DEX,
		ITEM_NON_LAUNCH_DEX

	}

	private ILeftEventListener mEventListener;

	/**
	 * Scaled touch slop in pixels from ViewConfiguration, handed to each MouseEventListener.
	 */
	private int clickThreshold;

	public GroupGridAdapter(List<? extends ExpandableGroup> groups, Context applicationContext) {
		super(groups);
		this.applicationContext = applicationContext;
		this.clickThreshold = ViewConfiguration.get(applicationContext).getScaledTouchSlop();
	}

	@Override
	public LauncherGroupHeaderVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
		View view;
		// viewType must be a valid Type ordinal. Only HEADER_LAUNCH_DEX gets the launch header
		// layout; any other header type gets the non-launch layout.
		if (Type.HEADER_LAUNCH_DEX == Type.values()[viewType]) {
			Log.d(TAG, "onCreateGroupViewHolder: Type.HEADER_LAUNCH_DEX ");
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_item_grid_header, parent, false);
		} else {
			Log.d(TAG, "onCreateGroupViewHolder: Type.HEADER_NON_LAUNCH_DEX ");
			view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.dex_item_grid_header_non_launch, parent, false);
		}
		return new LauncherGroupHeaderVH(view);
	}

	/**
	 * viewType is only logged: every child type, the add button included, uses the same grid item
	 * layout.
	 */
	@Override
	public LauncherGroupChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
		Log.d(TAG, "onCreateChildViewHolder: viewType " + viewType);
		GridItemView gridItemView = (GridItemView) LayoutInflater.from(parent.getContext())
				.inflate(R.layout.dex_item_grid, parent, false);
		return new LauncherGroupChildVH(gridItemView);
	}

	private void handleItemClick(DexGameItemWrapper dexGameItemWrapper) {
		if (mEventListener != null) {
			// 0 when the game supports DeX mode, otherwise 1
			int supportRes = dexGameItemWrapper.getGameItem().isSupportDexMode() ? 0 : 1;
			mEventListener.onClick(dexGameItemWrapper, supportRes);
		}
	}

	@Override
	public void onBindChildViewHolder(final LauncherGroupChildVH holder, int flatPosition, ExpandableGroup group, int childIndex) {
		Log.d(TAG, "onBindChildViewHolder: groupType: " + group.getGroupType() + "; index: " + childIndex);
		final DexGameItemWrapper model = (DexGameItemWrapper) group.getItems().get(childIndex);
		holder.setModel(model, applicationContext);
		final GridItemView itemView = (GridItemView) holder.itemView;

		// A new MouseEventListener is built on each bind and captures this holder and model, so
		// its events refer to the item bound now.
		final MouseEventListener mouseEventListener = new MouseEventListener(clickThreshold);

		mouseEventListener.setClickListener(new MouseEventListener.IButtonClickListener() {
			@Override
			public void onButtonClick(MouseEventListener.ButtonType buttonType, View view, MotionEvent event) {
				Log.i(TAG, "onButtonClick: buttonType -> " + buttonType);
				if (mEventListener != null && buttonType == MouseEventListener.ButtonType.BUTTON_RIGHT) {
					// The position is read at click time, so it reflects any moves made after
					// binding.
					int adapterPosition = holder.getAdapterPosition();
					mEventListener.showPopupMenu(view, event, model.getGameItem(), adapterPosition);
				} else if (buttonType == MouseEventListener.ButtonType.BUTTON_LEFT) {
					handleItemClick(model);
				}
			}
		});
		// Groups of any other type get neither an alpha nor a touch listener here, only the click
		// listener below.
		if (BaseRowModel.ItemType.LAUNCH_IN_DEX == group.getGroupType()) {
			Log.d(TAG, "onBindChildViewHolder: dex");
			itemView.getImageView().setAlpha(LAUNCH_IN_DEX_ALPHA);

			mouseEventListener.setLongClickListener(new MouseEventListener.IButtonLongClickListener() {
				@Override
				public boolean onButtonLongClick(MouseEventListener.ButtonType buttonType, View view) {
					Log.i(TAG, "onButtonLongClick");
					boolean handled = false;
					if (mEventListener != null && buttonType == MouseEventListener.ButtonType.BUTTON_LEFT) {
						// Only launch-group items start a drag, and only on the left button.
						// Returning false leaves the long press unhandled.
						mEventListener.startDrag(holder);
						handled = true;
					}
					return handled;
				}
			});

			itemView.setOnTouchListener(mouseEventListener);

		} else if (BaseRowModel.ItemType.NON_LAUNCH_IN_DEX == group.getGroupType()) {
			Log.d(TAG, "onBindChildViewHolder: not dex");
			itemView.getImageView().setAlpha(NON_LAUNCH_IN_DEX_ALPHA);

			mouseEventListener.setLongClickListener(new MouseEventListener.IButtonLongClickListener() {
				@Override
				public boolean onButtonLongClick(MouseEventListener.ButtonType buttonType, View view) {
					Log.i(TAG, "onButtonLongClick");

					boolean handled = false;
					// Looked up on each event rather than captured, so the current controller is
					// the one used.
					INonDragItemController listener = getProhibitListener();
					if (listener != null && buttonType == MouseEventListener.ButtonType.BUTTON_LEFT) {
						listener.onLongClick(view);
						handled = true;
					}
					return handled;
				}
			});

			// Every touch on a non-launch item is also forwarded to the controller, if one is set.
			mouseEventListener.setTouchEventCallback(new MouseEventListener.ITouchEventCallback() {
				@Override
				public void onTouch(View v, MotionEvent event) {
					INonDragItemController listener = getProhibitListener();
					if (listener != null) {
						listener.onTouch(v, event);
					}
				}
			});


			itemView.setOnTouchListener(mouseEventListener);

		}

		// Plain view clicks take the same path as a left mouse click, for items of every group
		// type.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "onClick: " + holder.getAdapterPosition());
				handleItemClick(model);
			}
		});
	}

	@Override
	public void onBindGroupViewHolder(LauncherGroupHeaderVH holder, int flatPosition, ExpandableGroup group) {
	}

	public void setOnEventListener(ILeftEventListener eventListener) {
		this.mEventListener = eventListener;
	}

	/**
	 * Turns a flat adapter position, which counts headers, into a group and child index.
	 * GridItemMoveController uses it to find model indices.
	 */
	public ExpandableListPosition getUnflattenedPosition(int fromPosition) {
		return this.expandableList.getUnflattenedPosition(fromPosition);
	}

	@Override
	public boolean isGroup(int viewType) {
		// Only the two header ordinals count as groups. isChild covers the other three, so each
		// Type is exactly one of the two.
		return Type.HEADER_LAUNCH_DEX.ordinal() == viewType
				|| Type.HEADER_NON_LAUNCH_DEX.ordinal() == viewType;
	}

	@Override
	public boolean isChild(int viewType) {
		return Type.ITEM_LAUNCH_DEX.ordinal() == viewType ||
				Type.ITEM_NON_LAUNCH_DEX.ordinal() == viewType ||
				Type.ADD_BUTTON_LAUNCH_DEX.ordinal() == viewType;
	}

	/**
	 * Header types come from the group's ItemType; any other ItemType falls back to the base
	 * class's type.
	 */
	@Override
	public int getGroupViewType(int position, ExpandableGroup group) {
		int type;

		BaseRowModel.ItemType modelItemType = group.getGroupType();
		switch (modelItemType) {
			case LAUNCH_IN_DEX:
				type = Type.HEADER_LAUNCH_DEX.ordinal();
				break;
			case NON_LAUNCH_IN_DEX:
				type = Type.HEADER_NON_LAUNCH_DEX.ordinal();
				break;
			default:
				type = super.getGroupViewType(position, group);
				break;
		}
		return type;
	}

	@Override
	public int getChildViewType(int position, ExpandableGroup group, int flatChildIndex) {
		int type;
		BaseRowModel.ItemType modelItemType = group.getGroupType();
		switch (modelItemType) {
			case LAUNCH_IN_DEX:

				// Example: in a launch group of four items, index 4 is rejected. The log carries
				// an exception only to record a stack trace, and INVALID_TYPE is returned.
				if (flatChildIndex < 0 || flatChildIndex >= group.getItemCount()) {
					Log.e(TAG, "getChildViewType: invalid childIndex -> " + flatChildIndex, new IllegalAccessException());
					type = INVALID_TYPE;
				} else {
					DexGameItemWrapper model = (DexGameItemWrapper) group.getItems().get(flatChildIndex);
					GameItem gameItem = model.getGameItem();
					// item type 3 marks the add button
					type = (gameItem.getItemType() == 3) ? Type.ADD_BUTTON_LAUNCH_DEX.ordinal()
							: Type.ITEM_LAUNCH_DEX.ordinal();
				}

				break;
			case NON_LAUNCH_IN_DEX:
				// Non-launch items have no add-button case, so their index is not checked.
				type = Type.ITEM_NON_LAUNCH_DEX.ordinal();
				break;
			default:
				type = super.getChildViewType(position, group, flatChildIndex);
				break;
		}
		return type;
	}

	/**
	 * Returns the same object stored in touchListener.
	 */
	public INonDragItemController getProhibitListener() {
		return touchListener;
	}

	public void setProhibitListener(INonDragItemController touchListener) {
		this.touchListener = touchListener;
	}
}
