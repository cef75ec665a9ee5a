/*
 * Gives typed access to the two required children of the app_icon_ad_top_wide_holder layout, whose
 * root is a LinearLayout. inflate builds the view tree, optionally adds it to a parent, then
 * passes it to bind. bind looks up each child by ID and either returns a populated binding or
 * throws naming the first ID it could not find.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AppIconAdView;

import androidx.viewbinding.ViewBinding;

public final class AppIconAdTopWideHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppIconAdView adView;

  @NonNull
  public final TextView textView;

  private AppIconAdTopWideHolderBinding(@NonNull LinearLayout rootView,
      @NonNull AppIconAdView adView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.adView = adView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppIconAdTopWideHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that parent only supplies layout params here; adding
    // happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.app_icon_ad_top_wide_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppIconAdTopWideHolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and the first failure breaks out with id still set; for
    // example, if the ad view is found but the text view is not, the message names
    // appIconAdTopItem_textView.
    missingId: {
      id = R.id.appIconAdTopItem_adView;
      AppIconAdView adView = (AppIconAdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.appIconAdTopItem_textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new AppIconAdTopWideHolderBinding((LinearLayout) rootView, adView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
