/*
 * Binds the vendor list header search bar: a FrameLayout root whose one required child is an
 * appcompat SearchView. inflate expands tcf_vendor_list_main_header_search, adds it to the parent
 * only when asked, and binds it.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class VendorListHeaderSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchView searchView;

  private VendorListHeaderSearchBinding(@NonNull FrameLayout rootView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorListHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tcf_vendor_list_main_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorListHeaderSearchBinding bind(@NonNull View rootView) {
    int id = R.id.search_vendor;
    // The cast targets the appcompat SearchView, so the view with this id must be that class or a
    // subclass, or a ClassCastException follows.
    SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
    if (searchView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast to FrameLayout runs only after the search view has been found.
    return new VendorListHeaderSearchBinding((FrameLayout) rootView, searchView);
  }
}
