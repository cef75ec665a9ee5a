/*
 * Adapts a list of data objects to RecyclerView rows. It asks a BinderRegistry which binder
 * handles each object, which view type the row gets, and whether that type is built from a layout
 * id or from a ViewBinding class found by reflection. getItemViewType must run for a type before
 * onCreateViewHolder, because that call records the layout id or binding class in the registry.
 * submitList swaps the contents and then either refreshes everything or computes a DiffUtil result
 * through DiffTask and dispatches per-item updates. Binding, payloads and recycling go through the
 * holder, which carries the current data and binder between calls.
 */
package evvevex.lib.recyclerview;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import evvevex.lib.util.Preconditions;

public abstract class BinderAdapter extends RecyclerView.Adapter implements ItemAdapter {

	public final ArrayList items = new ArrayList<>();
	public final BinderRegistry binders;
	public final androidx.lifecycle.n lifecycle;
	@Nullable
	public DiffListener diffListener;
	@Nullable
	public DiffTask pendingDiff;
	public boolean animateEnabled = false;

	public BinderAdapter(@NonNull BinderRegistry binders, @NonNull androidx.lifecycle.n lifecycle) {
		this.binders = binders;
		this.lifecycle = lifecycle;
	}

	@Override
	public int indexOf(@NonNull Object data) {
		Preconditions.checkNotNull("data", data);
		return items.indexOf(data);
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public void submitList(@NonNull List dataList) {
		Preconditions.checkNotNull("dataList", dataList);
		// Both checks and the binder lookup in the next call run before items is touched.
		Preconditions.checkNotContains("null", dataList, null);
		binders.registerAllFor(dataList);
		// Afterwards pendingDiff holds either this submission's diff or null.
		cancelPendingDiff();
		// A diff is built only when there is a listener to compare items and an old list to
		// compare against. The first submission, or one into an empty adapter, falls through to
		// notifyDataSetChanged.
		if (diffListener != null && !items.isEmpty()) {
			// Both lists are copied before items is cleared, so the diff still sees the old
			// contents after the swap below.
			ArrayList oldItems = new ArrayList(items);
			ArrayList newItems = new ArrayList(dataList);
			pendingDiff = new DiffTask(this, diffListener, oldItems, newItems);
		}
		items.clear();
		items.addAll(dataList);
		// onItemsChanged runs after the new contents are in place but before RecyclerView is told
		// about them.
		onItemsChanged();
		DiffTask pending = pendingDiff;
		if (pending == null) {
			notifyDataSetChanged();
		}
		else {
			// dispatchUpdates computes the diff on the calling thread rather than in the
			// background. pendingDiff stays set until the next submitList cancels it.
			pending.dispatchUpdates();
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The subclass's getItemType result is passed as the position argument. As a side effect,
		// the registry records the layout id or binding class for the returned view type.
		return binders.getItemType(getItem(position), getItemType(position));
	}

	@Nullable
	@Override
	public Object getItemAt(int index) {
		// Valid indexes run from 0 to size minus 1. With three items, index 3 fails the range
		// check; an empty list fails the state check first.
		Preconditions.checkState("data", !items.isEmpty());
		Preconditions.checkRange("index", index, 0, items.size() - 1);
		return items.get(index);
	}

	public final void cancelPendingDiff() {
		AsyncTask pending = pendingDiff;
		if (pending == null) {
			return;
		}
		if (!pendingDiff.isCancelled()) {
			pendingDiff.cancel(true);
		}
		pendingDiff = null;
	}

	@Override
	public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
		unbindItem((ViewHolderImpl) holder);
	}

	public abstract void onItemsChanged();

	public abstract int getItemType(int position);

	@NonNull
	public final Object getItem(int position) {
		// The subclass's getItemType maps the adapter position to the index used in items.
		return items.get(getItemType(position));
	}

	@NonNull
	public List getItems() {
		// Callers get a read-only view backed by items, so it reflects later submissions rather
		// than being a snapshot.
		return Collections.unmodifiableList(items);
	}

	@NonNull
	public androidx.lifecycle.n getLifecycle() {
		return lifecycle;
	}

	@NonNull
	@Override
	public ViewHolderImpl onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View itemView = null;
		ViewBinding binding = null;
		// Zero means no layout was recorded for this view type, which is also what
		// SparseIntArray.get returns for an unknown key. Such types take the ViewBinding branch.
		int layoutId = binders.getLayoutId(viewType);
		if (layoutId != 0) {
			// Makes sure the layout id resolves to an existing resource.
			try {
				// getResourceName throws Resources.NotFoundException for such an id, and the
				// exception goes to Preconditions.handleException instead of reaching inflate.
				parent.getResources().getResourceName(layoutId);
			} catch (Resources.NotFoundException ex) {
				Preconditions.handleException(ex);
			}

			itemView = inflater.inflate(layoutId, parent, false);

			return new ViewHolderImpl(itemView, this);
		}
		else {
			try {
				Method inflateMethod = findInflateMethod(viewType);
				// The inflate method is static, so it is invoked with a null receiver.
				// attachToParent is false because RecyclerView attaches item views itself.
				binding = (ViewBinding) inflateMethod.invoke(null, inflater, parent, false);
				itemView = binding.getRoot();
			} catch (Exception ex) {
				Preconditions.handleException(ex);
			}

			ViewHolderImpl viewHolder = new ViewHolderImpl(itemView, this);
			// Only this branch stores a binding; layout-inflated holders get no setBinding call.
			viewHolder.setBinding(binding);
			return viewHolder;
		}
	}

	public final Method findInflateMethod(int viewType) throws NoSuchMethodException {
		final Class[] parameterTypes = new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class };
		Class<?> typeClass = binders.getClassByType(viewType);
		// Any static declared method taking (LayoutInflater, ViewGroup, boolean) is accepted,
		// whatever its name. findAny picks one if several match. If none matches,
		// NoSuchMethodException is thrown, and onCreateViewHolder passes it to handleException.
		return (Method) Arrays.stream(typeClass.getDeclaredMethods())
				.filter(it -> Modifier.isStatic(it.getModifiers()))
				.filter(it -> Arrays.equals(it.getParameterTypes(), parameterTypes))
				.findAny().orElseThrow(() -> new NoSuchMethodException("There is no inflate method."));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindItem((ViewHolderImpl) holder, position);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
		bindItemWithPayloads((ViewHolderImpl) holder, position, payloads);
	}

	public void bindItem(@NonNull final ViewHolderImpl holder, int position) {
		final Object data = getItem(position);
		final ItemBinderBase binder = binders.findBinder(data);
		// Data and binder are stored on the holder before bind, so the binder and the later
		// attach, detach and recycle callbacks can read them from the holder.
		holder.setData(data);
		holder.setBinder(binder);
		binder.bind(holder, data);
		// The attach listener is installed once per holder and reads holder.getData() when it
		// fires, so after rebinding it reports the current item. It keeps calling the binder
		// captured on first bind.
		if (animateEnabled && !holder.hasAttachListener()) {
			holder.setAttachListener(new ViewHolderImpl.AttachListener() {

				@Override
				public void onAttached() {
					binder.onViewAttached(holder, holder.getData());
				}

				@Override
				public void onDetached() {
					binder.onViewDetached(holder, holder.getData());
				}
			});
		}
	}

	public void bindItemWithPayloads(@NonNull ViewHolderImpl holder, int position, @NonNull List payloads) {
		// Only the first payload is passed on; an empty list means a full bind with no payload.
		holder.setPayload(payloads.isEmpty() ? null : payloads.get(0));
		bindItem(holder, position);
		// The payload is cleared after binding so that a later full bind does not see it.
		holder.clearPayload();
	}

	public void unbindItem(ViewHolderImpl holder) {
		// The listener is removed only while animation is enabled, matching the condition under
		// which bindItem adds it.
		if (animateEnabled && holder.hasAttachListener()) {
			holder.removeAttachListener();
		}
		// The binder is notified before reset, while the holder still carries its data and binder.
		holder.getBinder().onViewRecycled(holder);
		holder.reset();
	}

	public void setDiffListener(@NonNull DiffListener diffListener) {
		// Null is ignored, so once a listener is set this method cannot clear it.
		if (diffListener == null) {
			return;
		}
		this.diffListener = diffListener;
	}

	public void setAnimateEnabled(boolean enabled) {
		this.animateEnabled = enabled;
	}

	/**
	 * Computes a DiffUtil result between two list snapshots, using a DiffListener for the
	 * comparisons, and applies it to the adapter. It can run as an AsyncTask, with doInBackground
	 * computing and onPostExecute dispatching, or on the calling thread through dispatchUpdates.
	 */
	public static class DiffTask extends AsyncTask {

		public BinderAdapter callback;
		public DiffListener diffCallback;
		@NonNull
		public List oldItems;
		@NonNull
		public List newItems;

		public DiffTask(
				@NonNull BinderAdapter adapter,
				@NonNull DiffListener callback,
				@NonNull List oldItems,
				@NonNull List newItems
		) {
			this.callback = adapter;
			this.diffCallback = callback;
			this.oldItems = Collections.unmodifiableList(oldItems);
			this.newItems = Collections.unmodifiableList(newItems);
		}

		public final DiffUtil.DiffResult calculateDiff() {
			// Each callback turns its positions into elements of the snapshots and leaves the
			// comparison to the DiffListener.
			return DiffUtil.calculateDiff(new DiffUtil.Callback() {

				@Override
				public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
					Object oldItem = oldItems.get(oldItemPosition);
					Object newItem = newItems.get(newItemPosition);
					return diffCallback.areContentsTheSame(oldItem, newItem);
				}

				@Override
				public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
					Object oldItem = oldItems.get(oldItemPosition);
					Object newItem = newItems.get(newItemPosition);
					return diffCallback.areItemsTheSame(oldItem, newItem);
				}

				@Nullable
				@Override
				public Object getChangePayload(int oldItemPosition, int newItemPosition) {
					Object oldItem = oldItems.get(oldItemPosition);
					Object newItem = newItems.get(newItemPosition);
					return diffCallback.getChangePayload(oldItem, newItem);
				}

				@Override
				public int getNewListSize() {
					return newItems.size();
				}

				@Override
				public int getOldListSize() {
					return oldItems.size();
				}
			});
		}

		@Override
		public Object doInBackground(Object[] params) {
			// Runs on the AsyncTask worker thread; AsyncTask then hands the result to
			// onPostExecute on the main thread.
			return computeDiff((Void[]) params);
		}

		public DiffUtil.DiffResult computeDiff(Void[] params) {
			return calculateDiff();
		}

		public void dispatchUpdates() {
			dispatchTo(calculateDiff(), callback);
		}

		@Override
		public void onPostExecute(Object result) {
			dispatchResult((DiffUtil.DiffResult) result);
		}

		public void dispatchResult(DiffUtil.DiffResult result) {
			dispatchTo(result, callback);
		}

		public final void dispatchTo(DiffUtil.DiffResult result, BinderAdapter adapter) {
			result.dispatchUpdatesTo(adapter);
		}
	}
}
