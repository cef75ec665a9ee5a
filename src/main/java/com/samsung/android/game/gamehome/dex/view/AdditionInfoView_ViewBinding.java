/*
 * Loads the dex_additional_info_max_width dimension into AdditionInfoView.mMaxWidth. Both other
 * constructors delegate to the Context one. unbind has nothing to clear because no views or
 * listeners are held.
 */
package com.samsung.android.game.gamehome.dex.view;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.samsung.android.game.gamehome.R;

public class AdditionInfoView_ViewBinding implements Unbinder {
  @UiThread
  public AdditionInfoView_ViewBinding(AdditionInfoView target) {
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public AdditionInfoView_ViewBinding(AdditionInfoView target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public AdditionInfoView_ViewBinding(AdditionInfoView target, Context context) {
    // getDimension returns pixels already scaled for the display density.
    target.mMaxWidth = context.getResources().getDimension(R.dimen.dex_additional_info_max_width);
  }

  @Override
  @CallSuper
  public void unbind() { }
}
