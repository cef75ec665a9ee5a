/*
 * Binds the fragment_no_network layout's retry button and message text to typed fields. inflate
 * builds the view tree and bind resolves the two children, throwing a NullPointerException that
 * names the first missing ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
/**
 * Instances come only from bind, since the constructor is private.
 */
public final class NoNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView noNetworkText;

  private NoNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull Button retryButton,
      @NonNull TextView noNetworkText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.noNetworkText = noNetworkText;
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
  public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so bind always receives the inflated root; attaching happens
    // separately below when requested.
    View root = inflater.inflate(R.layout.fragment_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search so the failure path after this block knows which lookup
    // broke out.
    missingId: {
      // The retry button is looked up first, so it is the one reported when both views are absent.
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

      // Casting the root assumes a ConstraintLayout root; other roots throw ClassCastException.
      return new NoNetworkBinding((ConstraintLayout) rootView, retryButton, noNetworkText);
    }
    // Turns the integer ID into package:type/name text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
