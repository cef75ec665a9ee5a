package com.samsung.android.game.gamehome.ui.recyclerview;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up a RecyclerView with its row layouts (one a view type), its binder and layout manager,
 * and hands back the list's ViewAdapter.
 */
public class RecyclerViewBuilder<Data> {

  private final Context context;
  private final SparseIntArray itemLayoutResArray = new SparseIntArray();
  private RecyclerView recyclerView;
  private ViewBinder<Data> viewBinder;
  private RecyclerView.LayoutManager layoutManager;
  private RecyclerView.ItemDecoration itemDecoration;

  public RecyclerViewBuilder(@NonNull Context context) {
    this.context = context;
  }

  public RecyclerViewBuilder<Data> setRecyclerView(@NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    return this;
  }

  public RecyclerViewBuilder<Data> setItemViewLayoutRes(int layoutRes) {
    return setItemViewLayoutRes(layoutRes, 0);
  }

  public RecyclerViewBuilder<Data> setItemViewLayoutRes(int layoutRes, int viewType) {
    itemLayoutResArray.put(viewType, layoutRes);
    return this;
  }

  /** The binder fixes the list's data type. */
  @SuppressWarnings("unchecked")
  public <D> RecyclerViewBuilder<D> setViewBinder(@NonNull ViewBinder<D> viewBinder) {
    RecyclerViewBuilder<D> builder = (RecyclerViewBuilder<D>) this;
    builder.viewBinder = viewBinder;
    return builder;
  }

  /**
   * Samsung list styling (setting/SettingRVManager): the adapter always lets the binder round each
   * row's corners (trySetSeslRoundedCorners), so there is nothing more to switch on.
   */
  public RecyclerViewBuilder<Data> setSeslEnabled(boolean seslEnabled) {
    return this;
  }

  public RecyclerViewBuilder<Data> setLayoutManager(@NonNull RecyclerView.LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    return this;
  }

  public RecyclerViewBuilder<Data> setVerticalLinearLayout() {
    return setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
  }

  public RecyclerViewBuilder<Data> addItemDecoration(@NonNull RecyclerView.ItemDecoration itemDecoration) {
    this.itemDecoration = itemDecoration;
    return this;
  }

  public ViewAdapter<Data> build() {
    if (layoutManager != null) {
      recyclerView.setLayoutManager(layoutManager);
    } else if (recyclerView.getLayoutManager() == null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
    if (itemDecoration != null) {
      recyclerView.addItemDecoration(itemDecoration);
    }
    RecyclerViewAdapter<Data> adapter = new RecyclerViewAdapter<>(recyclerView, itemLayoutResArray, viewBinder);
    recyclerView.setAdapter(adapter);
    return adapter;
  }
}
