/*
 * Binds the main_contents_fragment layout, a ConstraintLayout root holding a RecyclerView for
 * content and an included network error section. bind finds the list, then finds the error
 * container and wraps it with that section's own binding. It throws a NullPointerException for the
 * first id it cannot find.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class MainContentsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentsList;

  /**
   * A nested binding rather than a view; the container view found for it is not kept as a field.
   */
  @NonNull
  public final CommonNetworkErrorLayoutBinding networkErrorContainer;

  private MainContentsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentsList,
      @NonNull CommonNetworkErrorLayoutBinding networkErrorContainer) {
    this.rootView = rootView;
    this.contentsList = contentsList;
    this.networkErrorContainer = networkErrorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching happens below when requested, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.main_contents_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contents_list;
      RecyclerView contentsList = ViewBindings.findChildViewById(rootView, id);
      if (contentsList == null) {
        break missingId;
      }

      id = R.id.network_error_container;
      // Looked up as a plain View since only the nested bind needs its children; the list lookup
      // before it must succeed first.
      View networkErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorContainer == null) {
        break missingId;
      }
      CommonNetworkErrorLayoutBinding binding_networkErrorContainer = CommonNetworkErrorLayoutBinding.bind(networkErrorContainer);

      return new MainContentsFragmentBinding((ConstraintLayout) rootView, contentsList,
          binding_networkErrorContainer);
    }
    // id still holds whichever of the two lookups failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
