package com.samsung.android.game.gamehome.ui.recyclerview;

import androidx.annotation.NonNull;

/**
 * Binds one kind of data to the rows of a list built by RecyclerViewBuilder: init reserves the
 * views a new row's bind looks up, bind fills a row, getViewType picks the row layout.
 */
public abstract class ViewBinder<Data> {

  public abstract void init(@NonNull ViewPreparer preparer);

  public abstract void bind(@NonNull ViewProvider provider, Data data, int position);

  /** One row layout unless a binder says otherwise. */
  public int getViewType(Data data, int position) {
    return 0;
  }

  /** A row leaves the list; nothing to undo unless a binder holds something for it. */
  public void unbind(@NonNull ViewProvider provider) {
  }

  /** Rounds a row's corners by its place in the list; rows stay square unless a binder says otherwise. */
  public void trySetSeslRoundedCorners(@NonNull SeslViewHolder holder, Data data, int position) {
  }
}
