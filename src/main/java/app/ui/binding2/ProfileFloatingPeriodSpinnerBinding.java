/*
 * Binds a layout whose FrameLayout root holds a Spinner, exposing both the spinner and the root,
 * the latter as container. inflate creates and optionally attaches the hierarchy. bind then finds
 * the spinner by id and throws with its resource name if it is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class ProfileFloatingPeriodSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner floatingPeriodSpinner;

  @NonNull
  public final FrameLayout container;

  private ProfileFloatingPeriodSpinnerBinding(@NonNull FrameLayout rootView,
      @NonNull Spinner floatingPeriodSpinner, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.floatingPeriodSpinner = floatingPeriodSpinner;
    this.container = container;
  }

  @NonNull
  public final FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFloatingPeriodSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFloatingPeriodSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even with a parent. addView below attaches it on request and
    // needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.profile_floating_period_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFloatingPeriodSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floating_period_spinner;
      Spinner floatingPeriodSpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (floatingPeriodSpinner == null) {
        break missingId;
      }

      // container is the root cast, not a lookup, so it equals rootView. A root that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      return new ProfileFloatingPeriodSpinnerBinding((FrameLayout) rootView, floatingPeriodSpinner,
          container);
    }
    // Only the spinner can be missing, so this message always names floating_period_spinner's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
