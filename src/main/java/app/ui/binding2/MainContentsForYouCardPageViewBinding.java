/*
 * Holds the RecyclerView of the main_contents_for_you_card_page_view layout together with its
 * ConstraintLayout root. Both inflate methods end in bind. bind either returns the binding or
 * throws an exception naming recycler_view when that child is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class MainContentsForYouCardPageViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  private MainContentsForYouCardPageViewBinding(ConstraintLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MainContentsForYouCardPageViewBinding inflateInto(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  /**
   * When attachedParentAndAttachToParent is true, the view is added to attachedParent after
   * inflation; bind runs on it either way.
   */
  public static MainContentsForYouCardPageViewBinding inflateAttached(
      LayoutInflater inflater, ViewGroup attachedParent,
      boolean attachedParentAndAttachToParent) {
    View view = inflater.inflate(R.layout.main_contents_for_you_card_page_view, attachedParent, false);
    if (attachedParentAndAttachToParent) {
      attachedParent.addView(view);
    }

    return bind(view);
  }

  public static MainContentsForYouCardPageViewBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The lookup searches only the root's descendants, so the RecyclerView cannot be the root
      // itself.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MainContentsForYouCardPageViewBinding((ConstraintLayout) view, recyclerView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
