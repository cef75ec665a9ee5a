/*
 * Wraps a layout whose root is itself a single TextView, so the binding exposes that one view
 * twice: as the root and as textView.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

public final class DetailGamerSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; bind passes the one cast view to both constructor parameters.
   */
  @NonNull
  public final TextView textView;

  private DetailGamerSpinnerBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailGamerSpinnerBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against null; a null root throws
    // NullPointerException naming rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView textView = (TextView) rootView;

    return new DetailGamerSpinnerBinding(textView, textView);
  }

  @NonNull
  public static DetailGamerSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailGamerSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.detail_gamer_spinner_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
