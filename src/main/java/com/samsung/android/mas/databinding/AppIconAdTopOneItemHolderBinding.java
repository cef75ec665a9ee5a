/*
 * Wraps the app_icon_ad_top_one_item_holder layout, a LinearLayout root holding an AppIconAdView
 * and a title TextView, found under the same two ids the narrow holder uses. inflate builds the
 * views and passes them to bind. bind checks both children before calling the private constructor,
 * so an instance never has a null child field.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AppIconAdView;

public final class AppIconAdTopOneItemHolderBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final AppIconAdView appIconAdView;

  public final TextView titleText;

  private AppIconAdTopOneItemHolderBinding(LinearLayout rootView, AppIconAdView appIconAdView,
      TextView titleText) {
    this.rootView = rootView;
    this.appIconAdView = appIconAdView;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppIconAdTopOneItemHolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_icon_ad_top_one_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppIconAdTopOneItemHolderBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.appIconAdTopItem_adView;
      AppIconAdView appIconAdView = (AppIconAdView) ViewBindings.findChildViewById(rootView, id);
      if (appIconAdView == null) {
        break missingId;
      }

      id = R.id.appIconAdTopItem_textView;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that isn't a LinearLayout fails here with
      // ClassCastException even when both children were found.
      return new AppIconAdTopOneItemHolderBinding((LinearLayout) rootView, appIconAdView,
          titleText);
    }
    // This line is reached only through a break, and id still holds the last id tried, so if both
    // children are missing the ad view's id is the one reported, in the form
    // package:id/appIconAdTopItem_adView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
