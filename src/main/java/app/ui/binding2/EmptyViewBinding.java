/*
 * Binds the two text labels of the common_empty_view layout, emptyText and emptySubtext, to typed
 * fields. inflate produces the view tree and bind resolves both children or throws. The subtext is
 * searched first, so when both are missing the error names the subtext ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptySubtext;

  @NonNull
  public final TextView emptyText;

  /**
   * Private, so instances come only from bind after both children were found.
   */
  private EmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptySubtext,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptySubtext = emptySubtext;
    this.emptyText = emptyText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.common_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so the code after this block can name whichever view was
    // missing.
    missingId: {
      id = R.id.empty_item_subtext;
      TextView emptySubtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptySubtext == null) {
        break missingId;
      }

      id = R.id.empty_item_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new EmptyViewBinding((ConstraintLayout) rootView, emptySubtext, emptyText);
    }
    // getResourceName itself throws Resources.NotFoundException if the failing ID has no resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
