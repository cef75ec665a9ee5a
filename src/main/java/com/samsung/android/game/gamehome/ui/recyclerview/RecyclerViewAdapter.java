/*
 * Backs a RecyclerView with a list of data items and hands view work to a ViewBinder. The binder
 * picks each item's view type, initialises each new holder inflated from the layout mapped to that
 * type, binds and unbinds data, and applies rounded corners. Mutation methods first check the
 * index, log an error and return false on bad input, then edit the list and notify the
 * RecyclerView of the exact range changed. Bound holders are tracked until they are recycled, so
 * release can unbind every one still held.
 */
package com.samsung.android.game.gamehome.ui.recyclerview;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.RangeUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class RecyclerViewAdapter<Data> extends RecyclerView.Adapter<ViewHolder> implements ViewAdapter<Data> {

  private final static String TAG = "RecyclerViewAdapter";

  private final RecyclerView mRecyclerView;

  /**
   * Maps each view type to a layout resource id; SparseIntArray.get returns 0 for a type with no
   * entry.
   */
  private final SparseIntArray mItemViewLayoutResArray;

  private final ViewBinder<Data> mViewBinder;

  private final List<Data> mDataList = new ArrayList<>();

  /**
   * Holds the holders that are currently bound; entries are removed from the middle when a holder
   * is recycled.
   */
  private final List<ViewHolder> mViewHolderList = new LinkedList<>();

  @Override
  public boolean changeData(
      @IntRange(from = 0) int index,
      @NonNull Data data,
      Object... payloads
  ) {
    int count = getItemCount();
    if (count == 0) {
      LogUtil.e("no data");
      return false;
    }
    // The index must lie in [0, count), as the logged message states. Insert methods use exterior
    // instead, which also accepts count so that an item can be appended.
    if (RangeUtil.exteriorWithR(0, count, index)) {
      LogUtil.e("invalid index: %d < %d or %d >= %d", index, 0, index, count);
      return false;
    }
    mDataList.set(index, data);

    // The list is updated at once, but the notification is posted to the RecyclerView's message
    // queue and runs after this call returns. changeDataImmediately notifies at once instead. An
    // empty payload array is passed as null, which asks for a full rebind; otherwise the whole
    // array is passed as one payload.
    mRecyclerView.post(() -> notifyItemChanged(index, payloads.length <= 0 ? null : payloads));

    return true;
  }

  @Override
  public boolean insertData(@IntRange(from = 0) int index, @NonNull Data data) {
    int count = getItemCount();
    // When the list is empty, the index is ignored and the item becomes position 0.
    if (count == 0) {
      mDataList.add(data);
      notifyItemInserted(0);
      return true;
    }
    if (RangeUtil.exterior(0, count, index)) {
      LogUtil.e("invalid index: %d < %d or %d > %d", index, 0, index, count);
      return false;
    }
    mDataList.add(index, data);
    notifyItemInserted(index);
    return true;
  }

  @Override
  public boolean removeData(@IntRange(from = 0) int index) {
    int count = getItemCount();
    if (count == 0) {
      LogUtil.e("no data");
      return false;
    }
    if (RangeUtil.exteriorWithR(0, count, index)) {
      LogUtil.e("invalid index: %d < %d or %d >= %d", index, 0, index, count);
      return false;
    }
    mDataList.remove(index);
    notifyItemRemoved(index);
    return true;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = ViewUtil.inflate(parent, mItemViewLayoutResArray.get(viewType));
    final ViewHolder holder = new ViewHolder(view, viewType);
    // init runs once for each holder, right after inflation and before any bind.
    mViewBinder.init(holder);
    return holder;
  }

  @Override
  public void onViewRecycled(@NonNull ViewHolder holder) {
    Log.d(TAG, "onViewRecycled: " + holder);
    super.onViewRecycled(holder);
    mViewBinder.unbind(holder);
    mViewHolderList.remove(holder);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    final Data data = mDataList.get(position);
    mViewBinder.bind(holder, data, position);
    // The same holder can be bound again at another position without being recycled, so this check
    // keeps it from being listed twice.
    if (!mViewHolderList.contains(holder)) {
      mViewHolderList.add(holder);
    }

    final int preIndex = position - 1;
    final int preViewType;
    // The first item has no predecessor; -1 marks that for the corner logic.
    if (position <= 0) {
      preViewType = -1;
    } else {
      preViewType = getItemViewType(preIndex);
    }

    // A reused holder may still carry the previous item's corners, so they are reset before the
    // binder sets new ones.
    holder.clearSeslRoundedCorners();
    holder.setPrevViewType(preViewType);
    mViewBinder.trySetSeslRoundedCorners(holder, data, position);
  }

  @Override
  public boolean changeData(
      @IntRange(from = 0) int index,
      @NonNull List<Data> dataList,
      Object... payloads
  ) {
    int count = getItemCount();
    if (count == 0) {
      LogUtil.e("no data");
      return false;
    }
    if (RangeUtil.exteriorWithR(0, count, index)) {
      LogUtil.e("invalid index: %d < %d or %d >= %d", index, 0, index, count);
      return false;
    }
    int changeCount = dataList.size();
    // Example: index 3 with 4 new items in a list of 6 gives 3 + 4 = 7 > 6, so the change is
    // rejected and nothing is written.
    if (index + changeCount > count) {
      LogUtil.e("invalid count: %d + %d > %d", index, changeCount, count);
      return false;
    }

    for (int i = 0; i < changeCount; i++) {
      mDataList.set(index + i, dataList.get(i));
    }
    // Unlike the single-item changeData, this range change notifies at once rather than posting.
    notifyItemRangeChanged(index, changeCount, payloads.length <= 0 ? null : payloads);
    return true;
  }

  @Override
  public boolean removeData(@IntRange(from = 0) int index, @IntRange(from = 1) int count) {
    int allCount = getItemCount();
    if (allCount == 0) {
      LogUtil.e("no data");
      return false;
    }
    if (RangeUtil.exteriorWithR(0, allCount, index)) {
      LogUtil.e("invalid index: %d < %d or %d >= %d", index, 0, index, allCount);
      return false;
    }
    if (index + count > allCount) {
      LogUtil.e("invalid count: %d + %d > %d", index, count, allCount);
      return false;
    }
    // Each removal shifts the following items down, so removing at the same index count times
    // deletes a contiguous run. For example, index 2 with count 3 removes the items originally at
    // 2, 3 and 4.
    for (int i = 0; i < count; i++) {
      mDataList.remove(index);
    }
    notifyItemRangeRemoved(index, count);
    return true;
  }

  @SuppressWarnings("UnusedReturnValue")
  @Override
  public boolean insertData(@IntRange(from = 0) int index, @NonNull List<Data> dataList) {
    int count = getItemCount();
    // When the list is empty, the index is ignored and the list is added starting at position 0.
    if (count == 0) {
      mDataList.addAll(dataList);
      notifyItemRangeInserted(0, dataList.size());
      return true;
    }
    if (RangeUtil.exterior(0, count, index)) {
      LogUtil.e("invalid index: %d < %d or %d > %d", index, 0, index, count);
      return false;
    }
    mDataList.addAll(index, dataList);
    notifyItemRangeInserted(index, dataList.size());
    return true;
  }

  @Override
  public void onBindViewHolder(
      @NonNull ViewHolder holder,
      int position,
      @NonNull List<Object> payloads
  ) {
    // The super call forwards to the two-argument onBindViewHolder, so the payloads are held on
    // the holder for the binder to read during that bind. They are cleared afterwards so that a
    // later full bind sees none.
    holder.setPayloads(payloads);
    super.onBindViewHolder(holder, position, payloads);
    holder.clearPayloads();
  }

  public RecyclerViewAdapter(
      @NonNull RecyclerView recyclerView,
      @NonNull SparseIntArray itemLayoutResArray,
      @NonNull ViewBinder<Data> viewBinder
  ) {
    this.mRecyclerView = recyclerView;
    this.mItemViewLayoutResArray = itemLayoutResArray;
    this.mViewBinder = viewBinder;
  }

  @Override
  public boolean changeDataImmediately(
      @IntRange(from = 0) int index,
      @NonNull Data data,
      Object... payloads
  ) {
    int count = getItemCount();
    if (count == 0) {
      LogUtil.e("no data");
      return false;
    }
    if (RangeUtil.exteriorWithR(0, count, index)) {
      LogUtil.e("invalid index: %d < %d or %d >= %d", index, 0, index, count);
      return false;
    }
    mDataList.set(index, data);
    notifyItemChanged(index, payloads.length <= 0 ? null : payloads);
    return true;
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T getConnectedView() {
    // The cast is unchecked. If the caller asks for a type the RecyclerView is not, a
    // ClassCastException is thrown at the call site.
    return (T) (mRecyclerView);
  }

  @Override
  public Data getData(@IntRange(from = 0) int index) {
    int count = mDataList.size();
    if (count == 0) {
      return null;
    }
    // The upper bound here is count - 1 and is inclusive, so this is the same [0, count) range
    // used elsewhere. An out-of-range index returns null instead of throwing.
    if (RangeUtil.exterior(0, count - 1, index)) {
      LogUtil.e("invalid index: %d < %d or %d > %d", index, 0, index, count - 1);
      return null;
    }
    return mDataList.get(index);
  }

  @Override
  public int getDataCount() {
    return mDataList.size();
  }

  @Override
  public int getDataIndex(@NonNull Data data) {
    // Matches with equals and returns the first match, or -1 if there is none.
    return mDataList.indexOf(data);
  }

  @Override
  public int getItemCount() {
    return mDataList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // onBindViewHolder also calls this for the preceding position, so the binder must accept any
    // valid position.
    return mViewBinder.getViewType(mDataList.get(position), position);
  }

  @Override
  public boolean moveData(
      @IntRange(from = 0) int oldIndex,
      @IntRange(from = 0) int newIndex
  ) {
    int count = getItemCount();
    if (count == 0) {
      LogUtil.e("no data");
      return false;
    }
    if (RangeUtil.exteriorWithR(0, count, oldIndex)) {
      LogUtil.e("invalid index: %d < %d or %d >= %d", oldIndex, 0, oldIndex, count);
      return false;
    }
    if (RangeUtil.exteriorWithR(0, count, newIndex)) {
      LogUtil.e("invalid index: %d < %d or %d >= %d", newIndex, 0, newIndex, count);
      return false;
    }
    // The item is removed first, then inserted at newIndex in the shortened list. Example:
    // [A,B,C,D] with a move from 1 to 3 gives [A,C,D] and then [A,C,D,B], which matches what
    // notifyItemMoved expects.
    Data data = mDataList.get(oldIndex);
    mDataList.remove(oldIndex);
    mDataList.add(newIndex, data);
    notifyItemMoved(oldIndex, newIndex);
    return true;
  }

  @Override
  public void release() {
    if (mViewHolderList.isEmpty()) {
      return;
    }
    // onViewRecycled removes each holder from mViewHolderList, so the loop iterates over a copy to
    // avoid a ConcurrentModificationException.
    LinkedList<ViewHolder> holderList = new LinkedList<>(mViewHolderList);
    for (ViewHolder holder : holderList) {
      onViewRecycled(holder);
    }
    mViewHolderList.clear();
  }

  @Override
  public void setDataList(@NonNull List<Data> dataList) {
    mDataList.clear();
    mDataList.addAll(dataList);
    // Replaces everything and forces a full rebind, with no per-item animations.
    notifyDataSetChanged();
  }

  @Override
  public boolean updateDataList(@IntRange(from = 0) int index, @NonNull List<Data> dataList) {
    int count = getItemCount();
    // Despite the name, the list is inserted at index and existing items are kept, followed by a
    // full data-set-changed notification.
    if (count == 0) {
      mDataList.addAll(dataList);
      notifyDataSetChanged();
      return true;
    }
    if (RangeUtil.exterior(0, count, index)) {
      LogUtil.e("invalid index: %d < %d or %d > %d", index, 0, index, count);
      return false;
    }
    mDataList.addAll(index, dataList);
    notifyDataSetChanged();
    return true;
  }
}
