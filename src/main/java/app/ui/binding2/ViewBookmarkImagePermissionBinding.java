/*
 * Binds a permission row layout: a ConstraintLayout root with a name, a description and an icon
 * inside a FrameLayout. inflate loads the layout and passes the root to bind, which finds all four
 * children by ID under the root in a fixed order and builds the holder only when each exists. The
 * first absent child ends binding with a NullPointerException naming its resource.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class ViewBookmarkImagePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView permissionDescription;

  /**
   * The icon is looked up from the root, not from permissionIconFrame, and the frame is bound as
   * its own separate field.
   */
  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final FrameLayout permissionIconFrame;

  @NonNull
  public final TextView permissionName;

  private ViewBookmarkImagePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView permissionDescription, @NonNull ImageView permissionIcon,
      @NonNull FrameLayout permissionIconFrame, @NonNull TextView permissionName) {
    this.rootView = rootView;
    this.permissionDescription = permissionDescription;
    this.permissionIcon = permissionIcon;
    this.permissionIconFrame = permissionIconFrame;
    this.permissionName = permissionName;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookmarkImagePermissionBinding bind(@NonNull View rootView) {
    int id;
    // Order is permission_description, permission_icon, permission_icon_frame, permission_name.
    // With description and icon present but no icon frame, id is R.id.permission_icon_frame when
    // the block exits, and permission_name is never searched.
    missingId: {
      id = R.id.permission_description;
      TextView permissionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionDescription == null) {
        break missingId;
      }

      id = R.id.permission_icon;
      ImageView permissionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_icon_frame;
      FrameLayout permissionIconFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionIconFrame == null) {
        break missingId;
      }

      id = R.id.permission_name;
      TextView permissionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionName == null) {
        break missingId;
      }

      // Values are passed in the constructor's parameter order; the two TextViews share a type, so
      // swapping description and name would still compile.
      return new ViewBookmarkImagePermissionBinding((ConstraintLayout) rootView,
          permissionDescription, permissionIcon, permissionIconFrame, permissionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBookmarkImagePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookmarkImagePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.view_bookmark_image_permission, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
