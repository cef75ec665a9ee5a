/*
 * Binds one list row that compares play times. The row has a date text, a divider, and left and
 * right ConstraintLayout containers with header and time texts for "you" and "others". bind
 * resolves eight children in a fixed order, and every lookup runs against the root, not against
 * the containers. A returned binding has all fields set. Otherwise bind throws an exception naming
 * the first absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class MostPlayedTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  /**
   * A plain View, so any view class with the divider id is accepted without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * The view found under left_container must be a ConstraintLayout, or the cast in bind fails.
   */
  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final TextView othersHeaderText;

  @NonNull
  public final TextView othersTimeText;

  /**
   * The view found under right_container must also be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final TextView youHeaderText;

  @NonNull
  public final TextView youTimeText;

  private MostPlayedTimeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull View divider, @NonNull ConstraintLayout leftContainer,
      @NonNull TextView othersHeaderText, @NonNull TextView othersTimeText,
      @NonNull ConstraintLayout rightContainer, @NonNull TextView youHeaderText,
      @NonNull TextView youTimeText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.divider = divider;
    this.leftContainer = leftContainer;
    this.othersHeaderText = othersHeaderText;
    this.othersTimeText = othersTimeText;
    this.rightContainer = rightContainer;
    this.youHeaderText = youHeaderText;
    this.youTimeText = youTimeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MostPlayedTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MostPlayedTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.most_played_time_recyclerview_item, parent, false);
    // attachToParent must only be true with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MostPlayedTimeItemBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, for the error message
    int id;
    // Example: if date_text, divider and left_container are found but others_header_text is not,
    // id holds R.id.others_header_text at the break. The message names it, and the four remaining
    // views are not searched.
    missingId: {
      id = R.id.date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_container;
      // A view with this id that is not a ConstraintLayout throws ClassCastException here rather
      // than the missing-view error.
      ConstraintLayout leftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.others_header_text;
      TextView othersHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (othersHeaderText == null) {
        break missingId;
      }

      id = R.id.others_time_text;
      TextView othersTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (othersTimeText == null) {
        break missingId;
      }

      id = R.id.right_container;
      ConstraintLayout rightContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.you_header_text;
      TextView youHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youHeaderText == null) {
        break missingId;
      }

      id = R.id.you_time_text;
      TextView youTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youTimeText == null) {
        break missingId;
      }

      // Arguments must match the constructor's order. Swapping same-typed TextViews such as
      // youTimeText and othersTimeText would compile but show values in the wrong places.
      return new MostPlayedTimeItemBinding((ConstraintLayout) rootView, dateText, divider,
          leftContainer, othersHeaderText, othersTimeText, rightContainer, youHeaderText,
          youTimeText);
    }
    // Reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
