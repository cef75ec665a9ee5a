/*
 * Wraps the ad info layout in a typed holder whose root is the caller's own parent view. inflate
 * adds the layout's views straight into that parent and then hands the parent to bind. bind must
 * find one ImageView among the parent's descendants before it builds a holder.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class AdInfoLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView adInfoView;

  private AdInfoLayoutBinding(@NonNull View rootView, @NonNull ImageView adInfoView) {
    this.rootView = rootView;
    this.adInfoView = adInfoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the new views to the parent, and the parent doubles as the
    // root, so without a parent there is nothing to bind; the check fails fast and names the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mas_ad_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AdInfoLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.ad_info_view;
      // The search covers only views below rootView, never rootView itself, so the ImageView has
      // to be a descendant of the parent.
      ImageView adInfoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adInfoView == null) {
        break missingId;
      }

      return new AdInfoLayoutBinding(rootView, adInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
