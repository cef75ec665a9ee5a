/*
 * Holds typed references to the main_contents_tutorial_card_view layout's title text and its
 * not-now and try actions, both of which are typed as TextView rather than Button. inflate builds
 * the tree and calls bind. bind finds the three children in order and constructs the binding or
 * throws naming the first missing ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
public final class TutorialCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast to TextView, so a Button under button_not_now also fits, since Button extends TextView.
   */
  @NonNull
  public final TextView notNowButton;

  @NonNull
  public final TextView tryButton;

  @NonNull
  public final TextView titleText;

  private TutorialCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notNowButton, @NonNull TextView tryButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.notNowButton = notNowButton;
    this.tryButton = tryButton;
    this.titleText = titleText;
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
  public static TutorialCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the card's root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.main_contents_tutorial_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialCardViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so, on a break out of this block, it names the view that was
    // not found; not-now is checked first, then try, then title.
    missingId: {
      id = R.id.button_not_now;
      TextView notNowButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.button_try;
      TextView tryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tryButton == null) {
        break missingId;
      }

      // The title ID comes from a library's R class rather than the app's; the search matches by
      // integer value, so the layout must declare that same ID.
      id = com.samsung.android.sdk.gmp.R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all three lookups returned a view; the root must be a ConstraintLayout
      // or the cast throws.
      return new TutorialCardViewBinding((ConstraintLayout) rootView, notNowButton, tryButton,
          titleText);
    }
    // Resolves the missing ID, which may belong to the library's R class, to its full resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
