/*
 * Holds typed references to the LinearLayout root and the two required children of the
 * app_icon_ad_top_narrow_holder layout: an AppIconAdView and a TextView. Callers either call
 * inflate, which inflates the layout and hands the result to bind, or call bind directly on a view
 * they already have. Only bind calls the private constructor, so each public child field of an
 * instance is non-null.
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

public final class AppIconAdTopNarrowHolderBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final AppIconAdView appIconAdView;

  public final TextView titleText;

  private AppIconAdTopNarrowHolderBinding(LinearLayout rootView, AppIconAdView appIconAdView,
      TextView titleText) {
    this.rootView = rootView;
    this.appIconAdView = appIconAdView;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppIconAdTopNarrowHolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // left to the next step, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.app_icon_ad_top_narrow_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppIconAdTopNarrowHolderBinding bind(View rootView) {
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

      return new AppIconAdTopNarrowHolderBinding((LinearLayout) rootView, appIconAdView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
