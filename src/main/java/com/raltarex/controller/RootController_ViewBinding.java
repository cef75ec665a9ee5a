/*
 * Binds a RootController to its layout in one pass: five view fields, three click handlers, one
 * touch handler and two dimension values read from resources. The clickable and touchable views
 * are kept in private fields so unbind can remove their listeners after it clears the view fields.
 * The target's views stay usable only between construction and unbind.
 */
package com.raltarex.controller;

import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltarex.discovery.view.RightRootView;
import com.raltarex.launcher.view.LeftRootView;
import com.raltarex.view.ResizeControl;
import com.samsung.android.game.gamehome.R;

public class RootController_ViewBinding<T extends RootController> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, which holds a reference to target.
   */
  private View viewSplitBack;

  private View viewSamsungApps;

  private View viewShowMenu;

  private View viewResizeIcon;

  @UiThread
  public RootController_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewLeft = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'viewLeft'", LeftRootView.class);
    target.viewRight = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'viewRight'", RightRootView.class);
    target.splitter = Utils.findRequiredViewAsType(source, R.id.splitter, "field 'splitter'", ResizeControl.class);
    target.viewRightBg = Utils.findRequiredView(source, R.id.right_view_bg, "field 'viewRightBg'");
    target.toolbarBadge = Utils.findRequiredViewAsType(source, R.id.tvToolbarBadge, "field 'toolbarBadge'", TextView.class);
    // The description names the handler method, so a missing id is reported against that method.
    view = Utils.findRequiredView(source, R.id.dex_resize_control_back_layout, "method 'onSplitClickListener'");
    viewSplitBack = view;
    // Butter Knife's debouncing listener ignores a repeated click until it re-enables itself, so
    // quick double taps call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSplitClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.samsung_galaxy_app, "method 'onSamsungGallaxyAppsClick'");
    viewSamsungApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSamsungGallaxyAppsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibShowMenu, "method 'onIbShowMenuClick'");
    viewShowMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbShowMenuClick(p0);
      }
    });
    // Resize icon gets a raw touch listener instead of a click listener, so the controller sees
    // every MotionEvent of a drag.
    view = Utils.findRequiredView(source, R.id.dex_resize_control_icon, "method 'onSplitTouchListener'");
    viewResizeIcon = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The target's return value decides whether the touch is consumed.
        return target.onSplitTouchListener(p0, p1);
      }
    });
    // Resource values are copied once here and are not reset in unbind.
    Resources res = source.getResources();
    // getDimensionPixelSize rounds to a whole pixel count, while the minimal panel width below
    // keeps the unrounded float.
    target.backButtonWidth = res.getDimensionPixelSize(R.dimen.dex_resize_control_width);
    target.MINIMAL_PANEL_WIDTH = res.getDimension(R.dimen.dex_grid_min_width);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLeft = null;
    target.viewRight = null;
    target.splitter = null;
    target.viewRightBg = null;
    target.toolbarBadge = null;

    // Removing each listener drops the anonymous class, and with it the captured target, before
    // the view references are released.
    viewSplitBack.setOnClickListener(null);
    viewSplitBack = null;
    viewSamsungApps.setOnClickListener(null);
    viewSamsungApps = null;
    viewShowMenu.setOnClickListener(null);
    viewShowMenu = null;
    viewResizeIcon.setOnTouchListener(null);
    viewResizeIcon = null;

    this.target = null;
  }
}
