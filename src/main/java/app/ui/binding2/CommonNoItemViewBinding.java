/*
 * Binds the empty-state layout and its two text views. inflate builds the tree and passes the root
 * to bind, which looks up the subtext view and then the main text view. It builds the binding only
 * when both exist. The first missing id ends the search and is named in a NullPointerException.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class CommonNoItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView emptyItemSubtext;

  @NonNull
  public final TextView emptyItemText;

  private CommonNoItemViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView emptyItemSubtext, @NonNull TextView emptyItemText) {
    this.rootLayout = rootLayout;
    this.emptyItemSubtext = emptyItemSubtext;
    this.emptyItemText = emptyItemText;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonNoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params during inflation; the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.common_no_item_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNoItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, so if both views are missing, empty_item_subtext is the one
    // named, because the block is left at the first null.
    missingId: {
      id = R.id.empty_item_subtext;
      TextView emptyItemSubtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyItemSubtext == null) {
        break missingId;
      }

      id = R.id.empty_item_text;
      TextView emptyItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyItemText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CommonNoItemViewBinding((ConstraintLayout) rootView, emptyItemSubtext,
          emptyItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
