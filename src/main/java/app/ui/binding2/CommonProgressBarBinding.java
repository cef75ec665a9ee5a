/*
 * Binds the common progress bar layout: a RelativeLayout root holding one SeslProgressBar. inflate
 * builds the view tree and hands it to bind, which finds the bar among the root's descendants and
 * throws a NullPointerException naming the ID if it is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class CommonProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeslProgressBar progressBar;

  private CommonProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull SeslProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated layout rather than
    // the parent; when attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.common_progress_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonProgressBarBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    // A break leaves id set to the ID that was not found, and control skips to the
    // message-building code after the block.
    missingId: {
      id = R.id.progress_bar;
      SeslProgressBar progressBar = (SeslProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CommonProgressBarBinding((RelativeLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
