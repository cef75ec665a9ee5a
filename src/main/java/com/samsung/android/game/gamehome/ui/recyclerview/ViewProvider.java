/*
 * Gives binding code typed access to an item's views by resource id, its root view, its view type,
 * and payloads by index.
 */
package com.samsung.android.game.gamehome.ui.recyclerview;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public interface ViewProvider {

  @NonNull
  <T extends View> T get(@IdRes int viewResId);

  <T> T getPayload(@IntRange(from = 0) int index);

  int getPayloadCount();

  @NonNull
  <T extends View> T getRoot();

  int getViewType();

  boolean hasPayload();

}
