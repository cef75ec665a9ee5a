/*
 * Gives typed access to the app icon ad layout, which inflate places directly inside a required
 * parent. The parent becomes the holder's root, and bind succeeds only when an ImageView with the
 * icon ID exists somewhere under it.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class AppIconAdViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconImageView;

  private AppIconAdViewBinding(@NonNull View rootView, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppIconAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because bind is called on the parent itself, not on a
    // separately returned view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mas_appicon_ad_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AppIconAdViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.icon_image_view;
      // If the view carrying this ID is not an ImageView, the cast throws ClassCastException
      // instead of reaching the missing-ID error.
      ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      return new AppIconAdViewBinding(rootView, iconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
