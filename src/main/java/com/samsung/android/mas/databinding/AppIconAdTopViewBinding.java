/*
 * Binds the app_icon_ad_top_view layout, a LinearLayout root around one RecyclerView, and gives
 * typed access to both. inflate defers to bind, which throws NullPointerException naming the id
 * when the RecyclerView is not found below the root.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class AppIconAdTopViewBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  private AppIconAdTopViewBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppIconAdTopViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_icon_ad_top_view, parent, false);
    // Inflating with false makes inflate return the layout's own root rather than parent, and that
    // root is the view bind must receive. Attaching here keeps that, and needs parent to be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppIconAdTopViewBinding bind(View rootView) {
    int id = R.id.appIconAdTop_recyclerView;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AppIconAdTopViewBinding((LinearLayout) rootView, recyclerView);
  }
}
