/*
 * Binds the fields of AddGameListAdapter.ViewHolder to views found by id in one row layout, and
 * sends debounced clicks on the app item container to the holder's setChecked. The constructor
 * looks up each required view and fails if one is missing or has the wrong type. unbind nulls
 * those fields and removes the click listener, and it may run only once per binding.
 */
package com.samsung.android.game.gamehome.addapps;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public final class AddGameListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddGameListAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener from the same view later.
   */
  private View appItemContainerView;

  @UiThread
  public AddGameListAdapter$ViewHolder_ViewBinding(final AddGameListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rlayout = Utils.findRequiredViewAsType(source, R.id.view_register_app_item_rlayout, "field 'rlayout'", LinearLayout.class);
    View view;
    // The container is looked up once and used for both the field and the click listener, which is
    // why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.app_item_container, "field 'appItemContainer' and method 'setChecked'");
    target.appItemContainer = Utils.castView(view, R.id.app_item_container, "field 'appItemContainer'", LinearLayout.class);
    appItemContainerView = view;
    // Through DebouncingOnClickListener, rapid repeated taps on the container reach setChecked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecked();
      }
    });
    target.appItemHeaderLayout = Utils.findRequiredViewAsType(source, R.id.view_app_item_header_layout, "field 'appItemHeaderLayout'", LinearLayout.class);
    target.appItemHeaderText = Utils.findRequiredViewAsType(source, R.id.view_app_item_header_text, "field 'appItemHeaderText'", TextView.class);
    target.appItemEmptyList = Utils.findRequiredView(source, R.id.view_app_item_emptylist, "field 'appItemEmptyList'");
    target.emptyItemIcon = Utils.findRequiredView(source, R.id.empty_item_icon, "field 'emptyItemIcon'");
    target.emptyItemText = Utils.findRequiredViewAsType(source, R.id.empty_item_text, "field 'emptyItemText'", TextView.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.rb_register_app, "field 'radioButton'", RadioButton.class);
    target.appItemLineDivider = Utils.findRequiredViewAsType(source, R.id.app_item_line_divider, "field 'appItemLineDivider'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddGameListAdapter.ViewHolder target = this.target;
    // The target is nulled just below, so a second unbind call fails here instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayout = null;
    target.appItemContainer = null;
    target.appItemHeaderLayout = null;
    target.appItemHeaderText = null;
    target.appItemEmptyList = null;
    target.emptyItemIcon = null;
    target.emptyItemText = null;
    target.appTitle = null;
    target.appIcon = null;
    target.radioButton = null;
    target.appItemLineDivider = null;

    // Removing the listener stops the container view from keeping the holder reachable through the
    // anonymous listener.
    appItemContainerView.setOnClickListener(null);
    appItemContainerView = null;
  }
}
