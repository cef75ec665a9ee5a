/*
 * Binds the detail_screen_shot_item_view layout. inflate builds the view tree and passes it to
 * bind, which finds the single ImageView child and wraps it together with the ConstraintLayout
 * root.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;

/** View binding for the {@code detail_screen_shot_item_view} layout. */
public final class DetailScreenShotItemBinding implements ViewBinding {

  private final ConstraintLayout root;
  public final ImageView imageView;

  private DetailScreenShotItemBinding(ConstraintLayout root, ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  public final ConstraintLayout getRootView() {
    return root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static DetailScreenShotItemBinding bind(View view) {
    int id;
    id = R.id.image_view;
    // A null result means no view under the root carries image_view. The thrown message then names
    // the resource, for example ending in id/image_view.
    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (imageView == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DetailScreenShotItemBinding((ConstraintLayout) view, imageView);
  }

  public static DetailScreenShotItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailScreenShotItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching.
    // Attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.detail_screen_shot_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
