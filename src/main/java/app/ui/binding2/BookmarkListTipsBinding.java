/*
 * Binds the two views of the bookmark list tips layout, a button and a text view, to typed fields.
 * Both inflate methods inflate R.layout.bookmark_list_tips_view and pass the root to bind. bind
 * looks up tips_ok_button and then tips_text, and builds an instance only once both are present.
 * Otherwise it throws a NullPointerException naming the first absent ID.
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

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class BookmarkListTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button tipsOkButton;

  @NonNull
  public final TextView tipsText;

  private BookmarkListTipsBinding(@NonNull ConstraintLayout root, @NonNull Button tipsOkButton,
      @NonNull TextView tipsText) {
    this.root = root;
    this.tipsOkButton = tipsOkButton;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookmarkListTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkListTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that the returned binding wraps the layout root, not
    // the parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bookmark_list_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListTipsBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      id = R.id.tips_ok_button;
      Button tipsOkButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tipsOkButton == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      return new BookmarkListTipsBinding((ConstraintLayout) rootView, tipsOkButton, tipsText);
    }
    // id is the ID whose lookup failed; if tips_ok_button is absent, tips_text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
