/*
 * Binds a layout whose root is itself a RecyclerView, so no children are looked up. bind checks
 * for null, casts the root and stores it both as the root and as the recyclerView field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class MainChildContentsFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private MainChildContentsFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns rootView, which is the same object as the recyclerView field.
   */
  @NonNull
  public final RecyclerView getRecyclerView() {
    return rootView;
  }

  @NonNull
  public static MainChildContentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainChildContentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_child_contents_fragment, parent, false);
    // attachToParent must only be true with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainChildContentsFragmentBinding bind(@NonNull View rootView) {
    // This is the only failure bind reports itself. A root that is not a RecyclerView throws
    // ClassCastException on the following cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    // Both constructor arguments are the same view.
    return new MainChildContentsFragmentBinding((RecyclerView) rootView, recyclerView);
  }
}
