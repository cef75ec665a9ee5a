/*
 * Binds the start_fragment layout's root and its progress bar. bind treats the root itself as the
 * layout field, so layout and getRoot refer to the same ConstraintLayout. Only the progress bar is
 * searched for by ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
public final class StartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is taken from the root rather than found by an ID search.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final SeslProgressBar progressBar;

  private StartFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull SeslProgressBar progressBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.progressBar = progressBar;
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
  public static StartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off and done by hand below so bind always receives the layout root.
    View root = inflater.inflate(R.layout.start_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here, not the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The only lookup, so the ID reported after this block can only be the progress bar's.
      id = R.id.progress_bar;
      SeslProgressBar progressBar = (SeslProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout.
      return new StartFragmentBinding((ConstraintLayout) rootView, layout, progressBar);
    }
    // Builds the failure message from the progress bar ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
