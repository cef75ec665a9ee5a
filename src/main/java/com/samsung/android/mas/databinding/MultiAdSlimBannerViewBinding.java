/*
 * Gives typed access to the title and slim banner view of the multi_ad_slim_banner_view layout.
 * Unlike the other inflate methods here, the layout is inflated straight into a required parent,
 * and that parent becomes the binding's root. bind then finds both children by ID and throws a
 * NullPointerException naming the first one missing.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.BannerAdMediaSlimView;

import androidx.viewbinding.ViewBinding;

public final class MultiAdSlimBannerViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container was bound, not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerAdMediaSlimView bannerView;

  @NonNull
  public final TextView title;

  private MultiAdSlimBannerViewBinding(@NonNull View rootView,
      @NonNull TextView title, @NonNull BannerAdMediaSlimView bannerView) {
    this.rootView = rootView;
    this.title = title;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiAdSlimBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null-check annotations are not enforced at runtime, so a null parent is rejected here with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's content to parent; the returned view is not
    // used.
    inflater.inflate(R.layout.multi_ad_slim_banner_view, parent);
    // Binding the parent means getRoot returns the caller's container, and the children are
    // searched within it.
    return bind(parent);
  }

  @NonNull
  public static MultiAdSlimBannerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.multi_ad_slim_banner_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.multi_ad_slim_banner_view;
      BannerAdMediaSlimView bannerView = (BannerAdMediaSlimView) ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View type is accepted as the root.
      return new MultiAdSlimBannerViewBinding(rootView, title, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
