/*
 * Gives typed access to a FrameLayout root holding one ProgressBar; inflate builds the layout, and
 * bind checks that the progress_bar child exists before creating the object.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class InstantGamesLoadViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  private InstantGamesLoadViewBinding(@NonNull FrameLayout rootLayout,
      @NonNull ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InstantGamesLoadViewBinding bind(@NonNull View rootLayout) {
    // With only one child there is no labeled block: a null lookup throws at once with a
    // NullPointerException naming progress_bar's resource.
    int id = R.id.progress_bar;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootLayout, id);
    if (progressBar == null) {
      String missingId = rootLayout.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new InstantGamesLoadViewBinding((FrameLayout) rootLayout, progressBar);
  }

  @NonNull
  public static InstantGamesLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantGamesLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. A true attachToParent adds the root afterwards
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.instant_games_load_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
