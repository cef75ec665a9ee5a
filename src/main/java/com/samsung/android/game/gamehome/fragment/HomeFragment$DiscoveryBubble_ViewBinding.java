/*
 * Finds five views inside a source view by resource id and stores them in the fields of a
 * DiscoveryBubble. Later, unbind clears those fields. The constructor is marked to run on the UI
 * thread. Unbind works only once: it nulls the stored target, so a second call throws
 * IllegalStateException.
 */
package com.samsung.android.game.gamehome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class HomeFragment$DiscoveryBubble_ViewBinding<T extends HomeFragment.DiscoveryBubble> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment$DiscoveryBubble_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found in source, and the quoted text names the field in
    // that error; the AsType calls also cast the view to the given class.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.bubble_image, "field 'imageView'", ImageView.class);
    target.coverView = Utils.findRequiredView(source, R.id.bubble_cover, "field 'coverView'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.bubble_title, "field 'titleView'", TextView.class);
    target.subTitleView = Utils.findRequiredViewAsType(source, R.id.bubble_sub_title, "field 'subTitleView'", TextView.class);
    target.closeView = Utils.findRequiredView(source, R.id.bubble_close, "field 'closeView'");
  }

  /**
   * Subclasses that override this must call super, so that these five fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.coverView = null;
    target.titleView = null;
    target.subTitleView = null;
    target.closeView = null;

    this.target = null;
  }
}
