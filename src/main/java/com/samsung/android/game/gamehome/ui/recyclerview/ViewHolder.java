/*
 * Serves both sides of a binder. As ViewPreparer it caches views by id during init, and as
 * ViewProvider it hands them out during bind. The adapter sets the payloads and the previous view
 * type from outside through the package-private setters. Every lookup goes through a SparseArray,
 * so findViewById runs once per id for each row.
 */
package com.samsung.android.game.gamehome.ui.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a list built by RecyclerViewBuilder: the views its binder reserved, the payloads of a
 * partial rebind, and the row's rounded-corner flags.
 */
class ViewHolder extends RecyclerView.ViewHolder implements ViewPreparer, ViewProvider, SeslViewHolder {

  private final int viewType;
  private final SparseArray<View> views = new SparseArray<>();
  private final List<Object> payloads = new ArrayList<>();
  /**
   * Stays -1 until setPrevViewType records a type.
   */
  private int prevViewType = -1;
  private int roundedCorners = CORNERS_NONE;

  ViewHolder(@NonNull View itemView, int viewType) {
    super(itemView);
    this.viewType = viewType;
  }

  @Override
  public void reserve(int viewResId) {
    // An id that is not in the row is stored as null, and get searches for it again later.
    views.put(viewResId, itemView.findViewById(viewResId));
  }

  @Override
  public void reserve(int... viewResIds) {
    for (int id : viewResIds) {
      reserve(id);
    }
  }

  @Override
  public void reserveWith(int targetResId, int refResId) {
    // The reference view comes through get, so it need not be reserved first, and the target is
    // searched only below it. For example, reserveWith(title, header) finds the title inside the
    // header, not a view with the same id elsewhere in the row.
    views.put(targetResId, get(refResId).findViewById(targetResId));
  }

  @Override
  public void reserveWith(int targetId, int... refIds) {
    // Each id in refIds is searched inside the view found before it, starting at the row root, so
    // every step must exist in the row.
    View ref = itemView;
    for (int id : refIds) {
      ref = ref.findViewById(id);
    }
    views.put(targetId, ref.findViewById(targetId));
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T get(int viewResId) {
    View view = views.get(viewResId);
    // A cache miss, including an id cached as null, searches the whole row and caches what it
    // finds.
    if (view == null) {
      view = itemView.findViewById(viewResId);
      views.put(viewResId, view);
    }
    return (T) view;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getPayload(int index) {
    return (T) payloads.get(index);
  }

  @Override
  public int getPayloadCount() {
    return payloads.size();
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T getRoot() {
    return (T) itemView;
  }

  @Override
  public int getViewType() {
    return viewType;
  }

  @Override
  public boolean hasPayload() {
    return !payloads.isEmpty();
  }

  void setPayloads(List<Object> payloads) {
    // Cleared first, so payloads from an earlier bind do not linger. They are copied into the
    // holder's own list.
    this.payloads.clear();
    this.payloads.addAll(payloads);
  }

  void clearPayloads() {
    payloads.clear();
  }

  @Override
  public int getPrevViewType() {
    return prevViewType;
  }

  void setPrevViewType(int prevViewType) {
    this.prevViewType = prevViewType;
  }

  @Override
  public void setRoundedCorners(int roundedCorners) {
    this.roundedCorners = roundedCorners;
  }

  @Override
  public void setRoundedCornersAll() {
    roundedCorners = CORNERS_ALL;
  }

  @Override
  public void setRoundedCornersBottom() {
    roundedCorners = CORNERS_BOTTOM;
  }

  @Override
  public void setRoundedCornersTop() {
    roundedCorners = CORNERS_TOP;
  }

  @Override
  public void setSubHeaderCorners() {
    // Subheaders get the same top-corner flag as setRoundedCornersTop.
    roundedCorners = CORNERS_TOP;
  }

  void clearSeslRoundedCorners() {
    // Back to CORNERS_NONE, the value of a new holder.
    roundedCorners = CORNERS_NONE;
  }
}
