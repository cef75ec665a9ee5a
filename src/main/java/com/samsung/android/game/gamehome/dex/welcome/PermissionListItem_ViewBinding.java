/*
 * Fills PermissionListItem's title, description and icon fields from its child views and nulls
 * them again on unbind. The one-argument constructor searches the item itself, so the item must be
 * a View that contains these child ids.
 */
package com.samsung.android.game.gamehome.dex.welcome;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class PermissionListItem_ViewBinding implements Unbinder {
  private PermissionListItem target;

  @UiThread
  public PermissionListItem_ViewBinding(PermissionListItem target) {
    this(target, target);
  }

  @UiThread
  public PermissionListItem_ViewBinding(PermissionListItem target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.permission_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.permission_description, "field 'mDescription'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.permission_image_view, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionListItem target = this.target;
    // Clearing target first makes a repeated unbind call throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDescription = null;
    target.mIcon = null;
  }
}
