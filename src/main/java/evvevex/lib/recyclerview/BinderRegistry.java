/*
 * Maps data classes to item binders and records, per view type, how rows of that type are built:
 * either a layout id or a ViewBinding class. findBinder resolves a data object by exact class
 * first, then by asking each binder whether it can bind the class, and caches the answer.
 * getItemType fills the layout and binding tables that the adapter reads when it creates view
 * holders.
 */
package evvevex.lib.recyclerview;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import evvevex.lib.util.Preconditions;

public class BinderRegistry {

	public final HashMap<Class, evvevex.lib.recyclerview.ItemBinderBase> binders = new HashMap<>();
	public final SparseIntArray layoutIds = new SparseIntArray();
	public final HashMap<Integer, Class> typeClasses = new HashMap<>();
	/**
	 * Remembers the binder chosen for each concrete data class, including matches made by canBind.
	 * registerBinder clears it.
	 */
	public final HashMap<Class, evvevex.lib.recyclerview.ItemBinderBase> binderCache = new HashMap<>();

	public void requireBinder(@NonNull Object data) {
		Preconditions.checkState(String.format("ViewBinder<%s>", data.getClass().getName()), findBinder(data) != null);
	}

	public void registerAllFor(@NonNull List dataList) {
		for (Object data : dataList) {
			requireBinder(data);
		}
	}

	public int getLayoutId(int itemViewType) {
		return layoutIds.get(itemViewType);
	}

	public evvevex.lib.recyclerview.ItemBinderBase findBinder(@NonNull Object data) {
		Class dataClass = data.getClass();
		if (binderCache.containsKey(dataClass)) {
			return binderCache.get(dataClass);
		}

		if (binders.containsKey(dataClass)) {
			ItemBinderBase itemBinderBase = binders.get(dataClass);
			binderCache.put(dataClass, itemBinderBase);
			return itemBinderBase;
		}

		Collection<evvevex.lib.recyclerview.ItemBinderBase> values = binders.values();
		for (evvevex.lib.recyclerview.ItemBinderBase binder : values) {
			// The canBind scan walks a HashMap, so when several binders accept the same class, the
			// winner does not follow registration order.
			if (binder.canBind(dataClass)) {
				binderCache.put(dataClass, binder);
				return binder;
			}
		}

		// Misses are not cached, so an unmatched class is scanned again on every lookup.
		return null;
	}

	public Class getClassByType(int viewType) {
		return typeClasses.get(viewType);
	}

	public int getItemType(@NonNull Object data, int position) {
		evvevex.lib.recyclerview.ItemBinderBase binder = findBinder(data);
		// The binder is used without a null check, so this relies on a binder having been found
		// for data.
		int itemType = binder.getViewType(data, position);
		if (binder.usesViewBinding()) {
			Class typeClass = binder.getBindingClass(itemType);
			// Both tables are keyed only by view type, so two binders returning the same type
			// overwrite each other's entry and the last call wins.
			typeClasses.put(itemType, typeClass);
		}
		else {
			int layoutId = binder.getLayoutId(itemType);
			layoutIds.put(itemType, layoutId);
		}
		return itemType;
	}

	public boolean hasBinders() {
		return !binders.isEmpty();
	}

	public boolean hasBinder(@NonNull evvevex.lib.recyclerview.ItemBinderBase binder) {
		return binders.containsKey(binder.getDataClass());
	}

	public void registerBinder(@NonNull evvevex.lib.recyclerview.ItemBinderBase binder) {
		Class dataClass = binder.getDataClass();
		binders.put(dataClass, binder);
		// Clearing the cache lets the new binder take over classes that were earlier matched by
		// canBind or by a replaced binder.
		binderCache.clear();
	}
}
