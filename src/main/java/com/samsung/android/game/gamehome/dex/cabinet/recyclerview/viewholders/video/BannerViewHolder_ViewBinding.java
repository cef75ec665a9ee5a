/*
 * Binds a banner view holder to its layout. The constructor finds the banner container under the
 * source view, stores it in the holder's mLayout and sends its clicks to the holder's onClick
 * through a debouncing listener. unbind undoes all of this once.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
  private BannerViewHolder target;

  private View layoutView;

  @UiThread
  public BannerViewHolder_ViewBinding(final BannerViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the container id is absent, so mLayout is never left null after
    // construction.
    view = Utils.findRequiredView(source, R.id.cabinet_banner_container, "field 'mLayout' and method 'onClick'");
    target.mLayout = view;
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;

    // Clearing the listener drops the anonymous listener's hold on the holder.
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
