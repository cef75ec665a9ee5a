/*
 * Wraps the error-and-retry layout, a ConstraintLayout holding a retry Button and a message
 * TextView, so callers reach both children through typed fields. Either inflate overload loads the
 * layout and hands the new view to bind, which finds each child once and builds the immutable
 * holder. bind can also be called directly on a view inflated elsewhere.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class CommonErrorRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView noNetworkText;

  private CommonErrorRetryBinding(@NonNull ConstraintLayout rootView, @NonNull Button retryButton,
      @NonNull TextView noNetworkText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.noNetworkText = noNetworkText;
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
  public static CommonErrorRetryBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup fails and the block is left, the
    // message below names the first missing view.
    int id;
    missingId: {
      id = R.id.no_network_retry_button;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.no_network_text;
      TextView noNetworkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noNetworkText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new CommonErrorRetryBinding((ConstraintLayout) rootView, retryButton, noNetworkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating against parent without attaching gives the view layout parameters derived from
    // parent; addView attaches it only when attachToRoot is true.
    View root = inflater.inflate(R.layout.common_error_retry_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
