/*
 * Gives typed access to the badge, close icon, ad info view, remaining-time text and skip layout
 * of an HTML ad layout rooted in a ConstraintLayout. inflate creates the layout, optionally adds
 * it to a parent, then delegates to bind. bind resolves the five children by ID in order and only
 * then builds the instance. Any absent child stops construction with a NullPointerException naming
 * that ID.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoView;
import androidx.viewbinding.ViewBinding;

public final class HtmlAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AdInfoView adInfo;

  @NonNull
  public final TextView remainTimeText;

  @NonNull
  public final LinearLayout skipLayout;

  private HtmlAdViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull ImageView close, @NonNull AdInfoView adInfo, @NonNull TextView remainTimeText,
      @NonNull LinearLayout skipLayout) {
    this.rootView = rootView;
    this.badge = badge;
    this.close = close;
    this.adInfo = adInfo;
    this.remainTimeText = remainTimeText;
    this.skipLayout = skipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists here, so callers always choose a parent and whether
    // to attach; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.html_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlAdViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The lookup order (badge, close, info, remaining time, skip layout) decides which ID is
    // reported when several are missing: only the first absent one is named.
    missingId: {
      id = R.id.mas_html_ad_badge;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.mas_html_ad_close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mas_html_adInfo;
      AdInfoView adInfo = (AdInfoView) ViewBindings.findChildViewById(rootView, id);
      if (adInfo == null) {
        break missingId;
      }

      id = R.id.mas_html_remain_time_text;
      TextView remainTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainTimeText == null) {
        break missingId;
      }

      id = R.id.mas_html_skip_layout;
      LinearLayout skipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all five lookups, so binding a root of another type
      // that still holds all five children throws ClassCastException.
      return new HtmlAdViewBinding((ConstraintLayout) rootView, badge, close, adInfo,
          remainTimeText, skipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
