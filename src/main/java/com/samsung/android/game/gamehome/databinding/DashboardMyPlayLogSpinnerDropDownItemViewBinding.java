/*
 * Wraps a layout whose root is itself a BoldCheckedTextView, so there are no children to look up,
 * and getRoot and checkedTextView return the same object. inflate builds the view and hands it to
 * bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.widget.BoldCheckedTextView;

public final class DashboardMyPlayLogSpinnerDropDownItemViewBinding implements ViewBinding {
  private final BoldCheckedTextView rootView;

  public final BoldCheckedTextView checkedTextView;

  private DashboardMyPlayLogSpinnerDropDownItemViewBinding(BoldCheckedTextView rootView,
      BoldCheckedTextView checkedTextView) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
  }

  @Override
  public BoldCheckedTextView getRoot() {
    return rootView;
  }

  public static DashboardMyPlayLogSpinnerDropDownItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DashboardMyPlayLogSpinnerDropDownItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_my_play_log_spinner_drop_down_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DashboardMyPlayLogSpinnerDropDownItemViewBinding bind(View rootView) {
    // This check stands in for the child lookups that the other bindings use; a null root fails
    // here with the message "rootView" and never reaches the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root itself, so a root of any other type throws ClassCastException.
    BoldCheckedTextView checkedTextView = (BoldCheckedTextView) rootView;

    return new DashboardMyPlayLogSpinnerDropDownItemViewBinding((BoldCheckedTextView) rootView, checkedTextView);
  }
}
