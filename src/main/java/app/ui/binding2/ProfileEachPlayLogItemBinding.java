/*
 * Exposes one play-log item made of three parallel sections: longest play session, opened most
 * often and played the most. Each section has the same six parts: an outer container, a header
 * text, an arrow image, a header container, a no-item text and a RecyclerView. The
 * ConstraintLayout root appears twice, as rootLayout and contentRoot. inflate builds the layout
 * detached, attaches it on request and passes it to bind, which looks up the eighteen children
 * section by section and throws a NullPointerException naming the first id it cannot find. Nothing
 * here changes visibility or content; the binding only holds references.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class ProfileEachPlayLogItemBinding implements ViewBinding {
  /**
   * Same object as contentRoot; getRootLayout and getRoot both return it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Not looked up by id: bind takes it straight from the root view, so it can never be reported as
   * missing and always equals rootLayout.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Each section repeats this pattern of container, header, arrow, header container, no-item text
   * and list, and the three sections are resolved in declaration order.
   */
  @NonNull
  public final ConstraintLayout longestPlaySessionContainer;

  @NonNull
  public final TextView longestPlaySessionHeader;

  @NonNull
  public final ImageView longestPlaySessionHeaderArrow;

  @NonNull
  public final ConstraintLayout longestPlaySessionHeaderContainer;

  /**
   * Both the no-item text and the RecyclerView of each section are required; bind fails if either
   * is absent.
   */
  @NonNull
  public final TextView longestPlaySessionNoItemView;

  @NonNull
  public final RecyclerView longestPlaySessionRecyclerview;

  @NonNull
  public final ConstraintLayout openedMostOftenContainer;

  @NonNull
  public final TextView openedMostOftenHeader;

  @NonNull
  public final ImageView openedMostOftenHeaderArrow;

  @NonNull
  public final ConstraintLayout openedMostOftenHeaderContainer;

  @NonNull
  public final TextView openedMostOftenNoItemView;

  @NonNull
  public final RecyclerView openedMostOftenRecyclerview;

  @NonNull
  public final ConstraintLayout playedTheMostContainer;

  @NonNull
  public final TextView playedTheMostHeader;

  @NonNull
  public final ImageView playedTheMostHeaderArrow;

  @NonNull
  public final ConstraintLayout playedTheMostHeaderContainer;

  @NonNull
  public final TextView playedTheMostNoItemView;

  @NonNull
  public final RecyclerView playedTheMostRecyclerview;

  /**
   * Private constructor: instances come only from bind, after all eighteen lookups have returned
   * non-null views.
   */
  private ProfileEachPlayLogItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentRoot,
      @NonNull ConstraintLayout longestPlaySessionContainer,
      @NonNull TextView longestPlaySessionHeader,
      @NonNull ImageView longestPlaySessionHeaderArrow,
      @NonNull ConstraintLayout longestPlaySessionHeaderContainer,
      @NonNull TextView longestPlaySessionNoItemView,
      @NonNull RecyclerView longestPlaySessionRecyclerview,
      @NonNull ConstraintLayout openedMostOftenContainer,
      @NonNull TextView openedMostOftenHeader, @NonNull ImageView openedMostOftenHeaderArrow,
      @NonNull ConstraintLayout openedMostOftenHeaderContainer,
      @NonNull TextView openedMostOftenNoItemView,
      @NonNull RecyclerView openedMostOftenRecyclerview,
      @NonNull ConstraintLayout playedTheMostContainer,
      @NonNull TextView playedTheMostHeader, @NonNull ImageView playedTheMostHeaderArrow,
      @NonNull ConstraintLayout playedTheMostHeaderContainer,
      @NonNull TextView playedTheMostNoItemView,
      @NonNull RecyclerView playedTheMostRecyclerview) {
    this.rootLayout = rootLayout;
    this.contentRoot = contentRoot;
    this.longestPlaySessionContainer = longestPlaySessionContainer;
    this.longestPlaySessionHeader = longestPlaySessionHeader;
    this.longestPlaySessionHeaderArrow = longestPlaySessionHeaderArrow;
    this.longestPlaySessionHeaderContainer = longestPlaySessionHeaderContainer;
    this.longestPlaySessionNoItemView = longestPlaySessionNoItemView;
    this.longestPlaySessionRecyclerview = longestPlaySessionRecyclerview;
    this.openedMostOftenContainer = openedMostOftenContainer;
    this.openedMostOftenHeader = openedMostOftenHeader;
    this.openedMostOftenHeaderArrow = openedMostOftenHeaderArrow;
    this.openedMostOftenHeaderContainer = openedMostOftenHeaderContainer;
    this.openedMostOftenNoItemView = openedMostOftenNoItemView;
    this.openedMostOftenRecyclerview = openedMostOftenRecyclerview;
    this.playedTheMostContainer = playedTheMostContainer;
    this.playedTheMostHeader = playedTheMostHeader;
    this.playedTheMostHeaderArrow = playedTheMostHeaderArrow;
    this.playedTheMostHeaderContainer = playedTheMostHeaderContainer;
    this.playedTheMostNoItemView = playedTheMostNoItemView;
    this.playedTheMostRecyclerview = playedTheMostRecyclerview;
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

  /**
   * rootView is both the source of contentRoot and the view whose children are searched for the
   * eighteen ids.
   */
  @NonNull
  public static ProfileEachPlayLogItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the error path after it can still read the last
    // id tried.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a single id is tried. The later cast of the same view therefore
      // cannot fail.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      // First of three sections: longest play session, six lookups from container to RecyclerView.
      id = R.id.longest_play_session_container;
      ConstraintLayout longestPlaySessionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionContainer == null) {
        break missingId;
      }

      id = R.id.longest_play_session_header;
      TextView longestPlaySessionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionHeader == null) {
        break missingId;
      }

      id = R.id.longest_play_session_header_arrow;
      ImageView longestPlaySessionHeaderArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // If the arrow is missing, id is already longest_play_session_header_arrow when the break
      // happens, so the message names it and no later section is checked.
      if (longestPlaySessionHeaderArrow == null) {
        break missingId;
      }

      id = R.id.longest_play_session_header_container;
      ConstraintLayout longestPlaySessionHeaderContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionHeaderContainer == null) {
        break missingId;
      }

      id = R.id.longest_play_session_no_item_view;
      TextView longestPlaySessionNoItemView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionNoItemView == null) {
        break missingId;
      }

      id = R.id.longest_play_session_recyclerview;
      RecyclerView longestPlaySessionRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionRecyclerview == null) {
        break missingId;
      }

      // Second section, opened most often, with the same six ids in the same order.
      id = R.id.opened_most_often_container;
      ConstraintLayout openedMostOftenContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenContainer == null) {
        break missingId;
      }

      id = R.id.opened_most_often_header;
      TextView openedMostOftenHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenHeader == null) {
        break missingId;
      }

      id = R.id.opened_most_often_header_arrow;
      ImageView openedMostOftenHeaderArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenHeaderArrow == null) {
        break missingId;
      }

      id = R.id.opened_most_often_header_container;
      ConstraintLayout openedMostOftenHeaderContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenHeaderContainer == null) {
        break missingId;
      }

      id = R.id.opened_most_often_no_item_view;
      TextView openedMostOftenNoItemView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenNoItemView == null) {
        break missingId;
      }

      id = R.id.opened_most_often_recyclerview;
      RecyclerView openedMostOftenRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenRecyclerview == null) {
        break missingId;
      }

      // Third section, played the most; its six lookups are the last checks before the object is
      // built.
      id = R.id.played_the_most_container;
      ConstraintLayout playedTheMostContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostContainer == null) {
        break missingId;
      }

      id = R.id.played_the_most_header;
      TextView playedTheMostHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostHeader == null) {
        break missingId;
      }

      id = R.id.played_the_most_header_arrow;
      ImageView playedTheMostHeaderArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostHeaderArrow == null) {
        break missingId;
      }

      id = R.id.played_the_most_header_container;
      ConstraintLayout playedTheMostHeaderContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostHeaderContainer == null) {
        break missingId;
      }

      id = R.id.played_the_most_no_item_view;
      TextView playedTheMostNoItemView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostNoItemView == null) {
        break missingId;
      }

      id = R.id.played_the_most_recyclerview;
      RecyclerView playedTheMostRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostRecyclerview == null) {
        break missingId;
      }

      // Casts rootView again. Since contentRoot is the same view after the same cast, the first
      // two constructor arguments are identical.
      return new ProfileEachPlayLogItemBinding((ConstraintLayout) rootView, contentRoot,
          longestPlaySessionContainer, longestPlaySessionHeader, longestPlaySessionHeaderArrow,
          longestPlaySessionHeaderContainer, longestPlaySessionNoItemView,
          longestPlaySessionRecyclerview, openedMostOftenContainer, openedMostOftenHeader,
          openedMostOftenHeaderArrow, openedMostOftenHeaderContainer, openedMostOftenNoItemView,
          openedMostOftenRecyclerview, playedTheMostContainer, playedTheMostHeader,
          playedTheMostHeaderArrow, playedTheMostHeaderContainer, playedTheMostNoItemView,
          playedTheMostRecyclerview);
    }
    // Reached only through a break, never after the return; getResourceName converts id into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileEachPlayLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own XML layout parameters are not applied and the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEachPlayLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root itself, which bind needs
    // as a ConstraintLayout. Passing the parent as well only supplies its layout parameters.
    View root = inflater.inflate(R.layout.profile_each_play_log_item, parent, false);
    // Attaching before bind means a missing id throws after the root has already been added to
    // parent. A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
