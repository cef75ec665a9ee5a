/*
 * Backs a RecyclerView with a list of arbitrary data objects, using the ViewBindHelper to pick a
 * ViewBinderImpl for each item, which then supplies its view type, layout and binding.
 * RecyclerView calls getItemViewType, then onCreateViewHolder, onBindViewHolder and
 * onViewRecycled. getItemViewType must run for a view type before a holder of that type is
 * created, because that call records the layout id that onCreateViewHolder inflates. The public
 * edit methods check their arguments through AssertionHelper, change dataList, then send the
 * matching fine-grained notify call. setDataList either refreshes everything or, when a DataDiffer
 * is set, diffs the old and new lists with DiffUtil and dispatches the resulting changes.
 */
package evvevex.lib.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import evvevex.lib.util.AssertionHelper;

class ViewAdapterImpl extends RecyclerView.Adapter<ViewHolderImpl>
        implements ViewAdapter {

    /**
     * Named index and count constants used by the bounds checks below.
     */
    private static final int ZERO = 0;
    private static final int ONE = 1;
    private static final int TWO = 2;

    /**
     * Supplies the binder for each data object and the layout id for each adapter view type.
     */
    private final ViewBindHelper viewBindHelper;
    /**
     * Holds the items in adapter order; it is exposed only as an unmodifiable view, so every
     * change goes through the methods below, which also notify RecyclerView.
     */
    private final ArrayList<Object> dataList;
    /**
     * Read at bind and recycle time, so changing it affects only holders bound or recycled
     * afterwards.
     */
    private boolean viewAppearingEventEnabled;
    /**
     * Null until a non-null differ is set; while it is null, setDataList always refreshes the
     * whole list.
     */
    private DataDiffer dataDiffer;
    /**
     * Diff task from the latest setDataList call, kept until the next call cancels it and clears
     * the field.
     */
    private DataDiffTask dataDiffTask;

    ViewAdapterImpl(ViewBindHelper viewBindHelper) {
        dataList = new ArrayList<>();
        viewAppearingEventEnabled = false;

        this.viewBindHelper = viewBindHelper;
    }

    void setViewAppearingEventEnabled(boolean viewAppearingEventEnabled) {
        this.viewAppearingEventEnabled = viewAppearingEventEnabled;
    }

    /**
     * A null argument is ignored, so a differ that is already installed cannot be removed through
     * this method.
     */
    void setDataDiffer(DataDiffer dataDiffer) {
        if (dataDiffer == null)
            return;

        this.dataDiffer = dataDiffer;
    }

    /**
     * A read-only view backed by dataList, so it shows later edits rather than a snapshot.
     */
    List<Object> getDataList() {
        return Collections.unmodifiableList(dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the binder chosen for the data at this position, and the
        // getViewType call also stores the layout id for that type for onCreateViewHolder to read.
        return viewBindHelper.getViewType(getDataInternal(position), correctPosition(position));
    }

    /**
     * Unchecked cast, so a wrong T at the call site fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    private <T> T getDataInternal(int position) {
        return (T) dataList.get(correctPosition(position));
    }

    @Override
    public ViewHolderImpl onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reads the layout recorded by getItemViewType; the sparse array yields 0 for a view type
        // that was never recorded.
        int layoutId = viewBindHelper.getLayoutResId(viewType);

        // Looking up the resource name throws NotFoundException for an id with no resource, such
        // as that 0, so the problem is reported through AssertionHelper before inflation.
        try {
            parent.getResources().getResourceName(layoutId);
        } catch (Resources.NotFoundException e) {
            AssertionHelper.fail(e);
        }

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the view itself; parent is still used to
        // build the layout params.
        View view = inflater.inflate(layoutId, parent, false);
        ViewHolderImpl viewHolder = new ViewHolderImpl(view, this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderImpl holder, int position) {
        // The binder is chosen on every bind from the data's runtime class, not once per holder.
        Object data = getDataInternal(position);
        ViewBinderImpl viewBinderImpl = viewBindHelper.getViewBinderImpl(data);

        // Data and binder are stored on the holder before bind so that the binder, the appearing
        // callbacks and onViewRecycled can read them back.
        holder.setData(data);
        holder.setViewBinderImpl(viewBinderImpl);

        viewBinderImpl.bind(holder, data);

        // The listener is attached once per holder and detached in onViewRecycled; it keeps the
        // binder from the bind that attached it but reads the holder's current data on each
        // callback.
        if (viewAppearingEventEnabled && !holder.isViewAppearingEventEnabled()) {
            holder.enableViewAppearingEvent(new ViewHolderImpl.OnViewAppearingEventListener() {
                @Override
                public void onViewAppeared() {
                    viewBinderImpl.onViewAppeared(holder, holder.getData());
                }

                @Override
                public void onViewDisappeared() {
                    viewBinderImpl.onViewDisappeared(holder, holder.getData());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull ViewHolderImpl viewHolderImpl,
            int position,
            @NonNull List<Object> payloads) {
        // Only the first payload is used, and an empty list becomes a null payload for a full
        // bind; for example updateData(2, p) arrives here with payloads [p].
        Object payload = payloads.isEmpty() ? null : payloads.get(ZERO);
        viewHolderImpl.setPayload(payload);

        onBindViewHolder(viewHolderImpl, position);

        // Cleared after binding so that a later full bind of this holder does not see a stale
        // payload.
        viewHolderImpl.clearPayload();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolderImpl holder) {
        // Detaching here lets the next bind attach a fresh listener that holds that bind's binder.
        if (viewAppearingEventEnabled && holder.isViewAppearingEventEnabled()) {
            holder.disableViewAppearingEvent();
        }

        // Relies on onBindViewHolder having stored the binder on this holder; clearing it
        // afterwards drops the reference while the holder waits in the pool.
        holder.getViewBinderImpl().unbind(holder);
        holder.clearViewBinderImpl();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void setDataList(@NonNull List<?> dataList) {
        // Null entries are rejected before assertBindableData, which calls getClass on each item.
        AssertionHelper.nonNull("dataList", dataList);
        AssertionHelper.notContains("null", dataList, null);
        viewBindHelper.assertBindableData(dataList);

        // Cancelling always leaves dataDiffTask null, so the check before notifying sees only a
        // task created by this call.
        cancelDataDiffTask();

        // Diffing needs an old list and rows that are the data one to one (not infinite scroll),
        // so otherwise a plain full refresh is used. Both lists are copied before dataList is
        // cleared below; otherwise the old snapshot would be lost.
        if (dataDiffer != null && !this.dataList.isEmpty() && getItemCount() == this.dataList.size()) {
            List<Object> oldDataList = new ArrayList<>(this.dataList);
            List<Object> newDataList = new ArrayList<>(dataList);
            dataDiffTask = new DataDiffTask(this, dataDiffer, oldDataList, newDataList);
        }

        // The caller's items are copied in, so later changes to the caller's list do not reach the
        // adapter.
        this.dataList.clear();
        this.dataList.addAll(dataList);

        // Hook for subclasses, called once dataList holds the new items and before RecyclerView is
        // notified.
        onPreNotifyDataSetChanged();
        if (dataDiffTask == null) {
            notifyDataSetChanged();
        } else {
            // The diff runs now on the calling thread against the two copies, because dataList
            // already holds the new items; old [A, B, C] and new [A, C, D] dispatch a removal for
            // B and an insertion for D instead of a full refresh.
            dataDiffTask.dispatchUpdatesTo();
        }
    }

    protected void onPreNotifyDataSetChanged() {
    }

    /**
     * Leaves dataDiffTask null in every case, which setDataList relies on when it chooses between
     * diffing and a full refresh.
     */
    private void cancelDataDiffTask() {
        if (dataDiffTask == null)
            return;

        if (!dataDiffTask.isCancelled()) {
            dataDiffTask.cancel(true);
        }
        dataDiffTask = null;
    }

    @Override
    public void clearData() {
        // Goes through setDataList, so when a differ is set and items are present, the removals
        // are dispatched from a diff rather than a full refresh.
        setDataList(Collections.emptyList());
    }

    @Override
    public boolean hasData() {
        return !dataList.isEmpty();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData(int index) {
        AssertionHelper.exist("data", !dataList.isEmpty());
        AssertionHelper.interior("index", index, ZERO, dataList.size() - ONE);
        return (T) dataList.get(index);
    }

    @Override
    public int getDataCount() {
        return getItemCount();
    }

    @Override
    public int getDataIndex(@NonNull Object data) {
        AssertionHelper.nonNull("data", data);
        // Matches by equals and returns the first match, or -1 when there is none.
        return dataList.indexOf(data);
    }

    @Override
    public void insertData(@NonNull Object data) {
        // Appends by inserting at the current size, an index that assertInsertableIndex accepts.
        insertData(dataList.size(), data);
    }

    @Override
    public void insertData(@NonNull Object[] dataArray) {
        insertData(dataList.size(), dataArray);
    }

    @Override
    public void insertData(@NonNull List<?> dataList) {
        insertData(this.dataList.size(), dataList);
    }

    @Override
    public void insertData(int index, @NonNull Object data) {
        assertInsertableIndex(index);
        AssertionHelper.nonNull("data", data);
        viewBindHelper.assertBindableData(data);

        dataList.add(index, data);
        notifyItemInserted(index);
    }

    @Override
    public void insertData(int index, @NonNull Object[] dataArray) {
        assertInsertableIndex(index);
        AssertionHelper.nonNull("dataArray", dataArray);
        AssertionHelper.notContains("null", dataArray, null);
        viewBindHelper.assertBindableData(dataArray);

        dataList.addAll(index, Arrays.asList(dataArray));
        notifyItemRangeInserted(index, dataArray.length);
    }

    @Override
    public void insertData(int index, @NonNull List<?> dataList) {
        assertInsertableIndex(index);
        AssertionHelper.nonNull("dataList", dataList);
        AssertionHelper.notContains("null", dataList, null);
        viewBindHelper.assertBindableData(dataList);

        this.dataList.addAll(index, dataList);
        notifyItemRangeInserted(index, dataList.size());
    }

    /**
     * An empty list accepts only index 0; otherwise any index from 0 to size passes, where size
     * means append, so with three items indices 0 to 3 are accepted.
     */
    private void assertInsertableIndex(int index) {
        if (dataList.isEmpty()) {
            AssertionHelper.equalTo("index", index, ZERO);
        } else {
            AssertionHelper.interior("index", index, ZERO, dataList.size());
        }
    }

    @Override
    public void removeData(@NonNull Object data) {
        AssertionHelper.exist("data", !dataList.isEmpty());
        AssertionHelper.nonNull("data", data);

        // Only the first item equal to data is removed.
        int index = dataList.indexOf(data);
        AssertionHelper.exist(data.toString(), index != -1);

        dataList.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public void removeData(@NonNull Object[] dataArray) {
        AssertionHelper.exist("data", !dataList.isEmpty());
        AssertionHelper.nonNull("dataArray", dataArray);
        AssertionHelper.notContains("null", dataArray, null);

        removeDataInternal(Arrays.asList(dataArray));
    }

    @Override
    public void removeData(@NonNull List<?> dataList) {
        AssertionHelper.exist("data", !this.dataList.isEmpty());
        AssertionHelper.nonNull("dataList", dataList);
        AssertionHelper.notContains("null", dataList, null);

        removeDataInternal(dataList);
    }

    private void removeDataInternal(@NonNull List<?> dataList) {
        // The HashSet drops duplicates, so an item listed twice is removed once, at its first
        // match in dataList.
        Set<Object> data = new HashSet<>(dataList);

        List<Integer> indexList = new ArrayList<>();
        for (Object item : data) {
            int index = this.dataList.indexOf(item);
            AssertionHelper.exist(item.toString(), index != -1);
            indexList.add(index);
        }
        // Removing from the highest index down keeps the lower indices valid; with indices [1, 4],
        // removing 1 first would shift the item at 4 down to 3.
        Collections.sort(indexList, Collections.reverseOrder());

        for (int i = ZERO, count = indexList.size(); i < count; i++) {
            int index = indexList.get(i);
            this.dataList.remove(index);
            // Each removal gets its own notification, sent in the same descending order.
            notifyItemRemoved(index);
        }
    }

    @Override
    public void removeData(int index) {
        removeData(index, ONE);
    }

    @Override
    public void removeData(int index, int dataCount) {
        AssertionHelper.exist("data", !dataList.isEmpty());
        AssertionHelper.greaterThanOrEqualTo("dataCount", dataCount, ONE);

        int bound = dataList.size() - ONE;
        // The whole range from index to index + dataCount - 1 must lie between 0 and size - 1.
        AssertionHelper.interior("index", index, index + dataCount - ONE, ZERO, bound);

        // Removing at the same index over and over works because later items shift down; index 2
        // with dataCount 3 removes the items first at 2, 3 and 4.
        for (int i = ZERO; i < dataCount; i++) {
            dataList.remove(index);
        }
        notifyItemRangeRemoved(index, dataCount);
    }

    @Override
    public void changeData(int index, @NonNull Object data) {
        AssertionHelper.exist("data", !dataList.isEmpty());
        AssertionHelper.interior("index", index, ZERO, dataList.size() - ONE);
        AssertionHelper.nonNull("data", data);

        dataList.set(index, data);
        // No payload is passed, so the holder gets a full bind with the new data.
        notifyItemChanged(index);
    }

    @Override
    public void changeData(int index, @NonNull Object[] dataArray) {
        AssertionHelper.exist("data", !dataList.isEmpty());
        AssertionHelper.nonNull("dataArray", dataArray);
        AssertionHelper.notContains("null", dataArray, null);

        int bound = dataList.size() - ONE;
        int length = dataArray.length;
        // The replaced range from index to index + length - 1 must fit inside the current list,
        // which never grows here.
        AssertionHelper.interior("index", index, index + length - ONE, ZERO, bound);

        for (int i = ZERO; i < length; i++) {
            dataList.set(index + i, dataArray[i]);
        }
        notifyItemRangeChanged(index, length);
    }

    @Override
    public void changeData(int index, @NonNull List<?> dataList) {
        AssertionHelper.exist("data", !this.dataList.isEmpty());
        AssertionHelper.nonNull("dataList", dataList);
        AssertionHelper.notContains("null", dataList, null);

        int bound = this.dataList.size() - ONE;
        int dataCount = dataList.size();
        AssertionHelper.interior("index", index, index + dataCount - ONE, ZERO, bound);

        for (int i = ZERO; i < dataCount; i++) {
            this.dataList.set(index + i, dataList.get(i));
        }
        notifyItemRangeChanged(index, dataCount);
    }

    @Override
    public void updateData(int index, @NonNull Object payload) {
        updateData(index, ONE, payload);
    }

    @Override
    public void updateData(int index, int dataCount, @NonNull Object payload) {
        AssertionHelper.exist("data", !dataList.isEmpty());
        AssertionHelper.greaterThanOrEqualTo("dataCount", dataCount, ONE);
        AssertionHelper.nonNull("payload", payload);

        int bound = dataList.size() - ONE;
        AssertionHelper.interior("index", index, index + dataCount - ONE, ZERO, bound);

        // dataList is left unchanged; the payload reaches the holder through the payload overload
        // of onBindViewHolder, for a partial rebind.
        notifyItemRangeChanged(index, dataCount, payload);
    }

    @Override
    public void moveData(int fromIndex, int toIndex) {
        // A move needs at least two items and two different indices.
        AssertionHelper.greaterThanOrEqualTo("dataCount", dataList.size(), TWO);
        AssertionHelper.notSame("index", fromIndex, toIndex);

        int bound = dataList.size() - ONE;
        AssertionHelper.interior("fromIndex", fromIndex, ZERO, bound);
        AssertionHelper.interior("toIndex", toIndex, ZERO, bound);

        // toIndex is applied to the list after the removal, which leaves the item at toIndex as
        // notifyItemMoved reports it; moving 0 to 2 in [A, B, C, D] gives [B, C, A, D].
        dataList.add(toIndex, dataList.remove(fromIndex));
        notifyItemMoved(fromIndex, toIndex);
    }

    /**
     * Maps a RecyclerView position to a dataList index and returns it unchanged here; positions
     * reach dataList only through this method, and it is non-final and package-private, so a
     * subclass can remap them.
     */
    int correctPosition(int position) {
        return position;
    }

    /**
     * Holds one DiffUtil comparison of two fixed snapshots and, as a static nested class, reaches
     * the adapter only through its own field. dispatchUpdatesTo() diffs on the calling thread;
     * when the task is executed as an AsyncTask, doInBackground computes the diff and
     * onPostExecute dispatches it.
     */
    private static class DataDiffTask extends AsyncTask<Void, Void, DiffUtil.DiffResult> {

        private ViewAdapterImpl viewAdapter;
        private DataDiffer dataDiffer;
        private List<Object> oldDataList;
        private List<Object> newDataList;

        private DataDiffTask(
                ViewAdapterImpl viewAdapter,
                DataDiffer dataDiffer,
                List<Object> oldDataList,
                List<Object> newDataList) {
            this.viewAdapter = viewAdapter;
            this.dataDiffer = dataDiffer;
            // Read-only views over the copies made in setDataList, so the diff sees both lists as
            // they were at that call.
            this.oldDataList = Collections.unmodifiableList(oldDataList);
            this.newDataList = Collections.unmodifiableList(newDataList);
        }

        void dispatchUpdatesTo() {
            DiffUtil.DiffResult result = calculateDiff();
            dispatchUpdatesTo(result, viewAdapter);
        }

        @Override
        protected DiffUtil.DiffResult doInBackground(Void... voids) {
            return calculateDiff();
        }

        @Override
        protected void onPostExecute(DiffUtil.DiffResult result) {
            dispatchUpdatesTo(result, viewAdapter);
        }

        private void dispatchUpdatesTo(DiffUtil.DiffResult result, ViewAdapterImpl viewAdapter) {
            result.dispatchUpdatesTo(viewAdapter);
        }

        private DiffUtil.DiffResult calculateDiff() {
            // DiffUtil asks areContentsTheSame only for pairs that areItemsTheSame accepted, and
            // both questions are passed to the DataDiffer.
            return DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldDataList.size();
                }

                @Override
                public int getNewListSize() {
                    return newDataList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    Object oldItem = oldDataList.get(oldItemPosition);
                    Object newItem = newDataList.get(newItemPosition);

                    return dataDiffer.areDataTheSame(oldItem, newItem);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Object oldItem = oldDataList.get(oldItemPosition);
                    Object newItem = newDataList.get(newItemPosition);

                    return dataDiffer.areDataContentsTheSame(oldItem, newItem);
                }
            });
        }
    }
}
