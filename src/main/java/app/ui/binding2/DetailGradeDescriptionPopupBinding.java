/*
 * Binds a popup layout whose CardView root holds one required TextView with id content. inflate
 * builds the tree from the layout resource and calls bind. bind finds the child and either returns
 * the binding or throws an exception naming the missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

import androidx.viewbinding.ViewBinding;

public final class DetailGradeDescriptionPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView content;

  private DetailGradeDescriptionPopupBinding(@NonNull CardView rootView,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final CardView getRootView() {
    return rootView;
  }

  @NonNull
  public static DetailGradeDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailGradeDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.samsung.android.game.gamehome.R.layout.detail_grade_description_popup_view, parent,
        false);
    // The inflater got false above, so attaching happens only here, and a true flag needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailGradeDescriptionPopupBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the view that was not found.
    int id;
    // The labeled block works as an early exit: break skips the return and falls through to the
    // error below.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new DetailGradeDescriptionPopupBinding((CardView) rootView, content);
    }
    // getResourceName turns the int id into its package:id/name form for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
