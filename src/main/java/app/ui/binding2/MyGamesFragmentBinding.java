/*
 * Binds a fragment layout whose FrameLayout root contains one included section, bound through its
 * own HomeMyGamesLayoutBinding. bind locates the include's root by id, delegates to the nested
 * binding's bind and stores the result. inflate and inflateAndAttach reach the same bind after
 * inflating.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class MyGamesFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding, so views inside the included section are read as myGamesLayout's fields.
   */
  @NonNull
  public final HomeMyGamesLayoutBinding myGamesLayout;

  private MyGamesFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull HomeMyGamesLayoutBinding myGamesLayout) {
    this.rootView = rootView;
    this.myGamesLayout = myGamesLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MyGamesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static MyGamesFragmentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false to the inflater, so the returned view is this layout's root
    // and not the parent.
    View root = inflater.inflate(R.layout.my_games_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGamesFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.my_games_layout;
      View myGamesLayout = ViewBindings.findChildViewById(rootView, id);
      if (myGamesLayout == null) {
        break missingId;
      }
      // Only presence is checked above. The included view's type and children are left to
      // HomeMyGamesLayoutBinding.bind, whose own failures propagate out of this call.
      HomeMyGamesLayoutBinding binding_myGamesLayout = HomeMyGamesLayoutBinding.bind(myGamesLayout);

      return new MyGamesFragmentBinding((FrameLayout) rootView, binding_myGamesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
