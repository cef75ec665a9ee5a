/*
 * Binds a ConstraintLayout root with two required children, no_network_retry_button and
 * no_network_text, looked up in that order by bind after inflate loads the layout. It has the same
 * shape as CommonErrorRetryBinding, but here the retry control is typed as a TextView. A missing
 * child stops binding with a NullPointerException that names its resource.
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

public final class FragmentProfileNoNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same ID that CommonErrorRetryBinding casts to Button, but here the cast is only to
   * TextView, so any TextView subclass, Button included, satisfies it.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView noNetworkText;

  private FragmentProfileNoNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView retryButton, @NonNull TextView noNetworkText) {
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
  public static FragmentProfileNoNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_network_retry_button;
      TextView retryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.no_network_text;
      TextView noNetworkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noNetworkText == null) {
        break missingId;
      }

      return new FragmentProfileNoNetworkBinding((ConstraintLayout) rootView, retryButton,
          noNetworkText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentProfileNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.fragment_profile_no_network, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
