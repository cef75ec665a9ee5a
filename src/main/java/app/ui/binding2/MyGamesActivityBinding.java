/*
 * Binds an activity layout with a ConstraintLayout root and one required Toolbar with id tool_bar.
 * inflate builds the view and calls bind, which finds the toolbar or throws an exception naming
 * its id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class MyGamesActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  private MyGamesActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static MyGamesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGamesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_games_activity, parent, false);
    // attachToParent must only be true with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGamesActivityBinding bind(@NonNull View rootView) {
    // id holds the id being looked up for the error message. With one lookup, any failure here
    // names tool_bar.
    int id;
    // A null result breaks out of the block, skipping the return and reaching the throw.
    missingId: {
      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The root is cast only after the toolbar is found, so a root of the wrong class throws
      // ClassCastException here.
      return new MyGamesActivityBinding((ConstraintLayout) rootView, toolBar);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
