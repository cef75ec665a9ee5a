/*
 * Binds the curation card layout, exposing its header, title and subtitle texts, next button,
 * Lottie highlight animation, animation container and a custom scrolling list. Callers either
 * inflate the layout, optionally adding it to a parent, or pass an existing view to bind; both
 * paths end in the same lookup. bind resolves seven children in a fixed order and builds the
 * binding only when all are present; otherwise it throws, naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.main.utility.CustomScrollRecyclerView;

public final class CurationCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout animationContainer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LottieAnimationView highlightAnimation;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final CustomScrollRecyclerView recyclerView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private CurationCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animationContainer, @NonNull ConstraintLayout header,
      @NonNull LottieAnimationView highlightAnimation, @NonNull ImageView nextButton,
      @NonNull CustomScrollRecyclerView recyclerView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.header = header;
    this.highlightAnimation = highlightAnimation;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // and bind then casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.main_contents_curation_card_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurationCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // Every break from this block carries the ID of the failed lookup in id; for example, if the
    // header lookup returns null, id holds R.id.header and the message names that resource.
    missingId: {
      id = R.id.animation_container;
      ConstraintLayout animationContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.highlight_animation;
      LottieAnimationView highlightAnimation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (highlightAnimation == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      CustomScrollRecyclerView recyclerView = (CustomScrollRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title ID comes from a different package's R class than the other six, so the layout's
      // title view must carry that ID.
      id = com.samsung.android.sdk.gmp.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new CurationCardBinding((ConstraintLayout) rootView, animationContainer, header,
          highlightAnimation, nextButton, recyclerView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
