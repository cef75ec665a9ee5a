/*
 * Binds the screenshot list layout, whose one required child is a ViewPager2. inflate creates the
 * views and calls bind, which finds the pager by id. If the pager is absent, bind throws a
 * NullPointerException naming the id, so a returned binding always holds a pager.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class DetailScreenShotListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private DetailScreenShotListViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailScreenShotListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenShotListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_screen_shot_list_view, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, and a null parent with attachToParent
      // true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenShotListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DetailScreenShotListViewBinding((ConstraintLayout) rootView, viewPager);
    }
    // For example, a layout lacking view_pager yields a message ending in :id/view_pager, from
    // getResourceName on the recorded id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
