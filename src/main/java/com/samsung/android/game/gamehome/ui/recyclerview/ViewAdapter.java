/*
 * Index-based contract for reading and editing the items shown by a list view: single and range
 * change, insert, remove and move, bulk replacement, lookups by index or value, access to the
 * connected view, and release of bound views. Boolean results report whether the edit was
 * accepted.
 */
package com.samsung.android.game.gamehome.ui.recyclerview;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.List;

public interface ViewAdapter<Data> {

  boolean changeData(
      @IntRange(from = 0) int index,
      @NonNull Data data,
      Object... payloads
  );

  boolean insertData(@IntRange(from = 0) int index, @NonNull Data data);

  boolean removeData(@IntRange(from = 0) int index);

  @SuppressWarnings("unused")
  boolean changeData(
      @IntRange(from = 0) int start,
      @NonNull List<Data> dataList,
      Object... payloads
  );

  @SuppressWarnings("unused")
  boolean removeData(@IntRange(from = 0) int start, @IntRange(from = 1) int count);

  @SuppressWarnings("UnusedReturnValue")
  boolean insertData(@IntRange(from = 0) int start, @NonNull List<Data> dataList);

  /**
   * In RecyclerViewAdapter this differs from changeData only in notifying the view at once rather
   * than posting the notification.
   */
  boolean changeDataImmediately(
      @IntRange(from = 0) int index,
      @NonNull Data data,
      Object... payloads
  );

  @NonNull
  <T extends View> T getConnectedView();

  Data getData(@IntRange(from = 0) int index);

  int getDataCount();

  int getDataIndex(@NonNull Data data);

  boolean moveData(@IntRange(from = 0) int oldIndex, @IntRange(from = 0) int newIndex);

  void release();

  void setDataList(@NonNull List<Data> dataList);

  /**
   * In RecyclerViewAdapter this inserts the list at index rather than replacing items from there.
   */
  @SuppressWarnings("UnusedReturnValue")
  boolean updateDataList(@IntRange(from = 0) int index, @NonNull List<Data> dataList);

}
