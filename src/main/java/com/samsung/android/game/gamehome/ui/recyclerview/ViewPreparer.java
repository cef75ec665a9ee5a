/*
 * Accepts view resource ids to reserve, singly, in groups, or paired with reference ids, and
 * exposes a view type.
 */
package com.samsung.android.game.gamehome.ui.recyclerview;

import androidx.annotation.IdRes;

public interface ViewPreparer {

  void reserve(@IdRes int viewResId);

  void reserve(@IdRes int... viewResIds);

  void reserveWith(@IdRes int targetResId, @IdRes int refResId);

  void reserveWith(@IdRes int targetId, @IdRes int... refIds);

  int getViewType();

}
