/*
 * Binds the profile_each_play_log_item layout, which holds three sections of the same shape: a
 * container, a header text, a header arrow, a header container, a no-item text and a RecyclerView.
 * bind takes the root itself as contentRoot, fetches the eighteen section children by id in a
 * fixed order, then passes the root and all nineteen public views to the private constructor. Any
 * lookup returning null stops the sequence and raises a NullPointerException carrying the missing
 * id's resource name, so no instance is built with a missing view.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

/**
 * Fields are grouped by section prefix; each is final and set once in the constructor.
 */
public final class ProfileEachPlayLogItemBinding implements ViewBinding {
  /**
   * Same object as contentRoot, since bind derives both from rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Not looked up by id: it is the root cast to ConstraintLayout, so it cannot be missing.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ConstraintLayout longestPlaySessionContainer;

  @NonNull
  public final TextView longestPlaySessionHeader;

  @NonNull
  public final ImageView longestPlaySessionHeaderArrow;

  @NonNull
  public final ConstraintLayout longestPlaySessionHeaderContainer;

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
   * Takes twenty views, the root followed by the nineteen public fields in declaration order; the
   * call in bind must keep this order, because several adjacent parameters share a type and a swap
   * would still compile.
   */
  private ProfileEachPlayLogItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentRoot,
      @NonNull ConstraintLayout longestPlaySessionContainer,
      @NonNull TextView longestPlaySessionHeader, @NonNull ImageView longestPlaySessionHeaderArrow,
      @NonNull ConstraintLayout longestPlaySessionHeaderContainer,
      @NonNull TextView longestPlaySessionNoItemView,
      @NonNull RecyclerView longestPlaySessionRecyclerview,
      @NonNull ConstraintLayout openedMostOftenContainer, @NonNull TextView openedMostOftenHeader,
      @NonNull ImageView openedMostOftenHeaderArrow,
      @NonNull ConstraintLayout openedMostOftenHeaderContainer,
      @NonNull TextView openedMostOftenNoItemView,
      @NonNull RecyclerView openedMostOftenRecyclerview,
      @NonNull ConstraintLayout playedTheMostContainer, @NonNull TextView playedTheMostHeader,
      @NonNull ImageView playedTheMostHeaderArrow,
      @NonNull ConstraintLayout playedTheMostHeaderContainer,
      @NonNull TextView playedTheMostNoItemView,
      @NonNull RecyclerView playedTheMostRecyclerview) {
    // Only assignments happen here; no view is checked, so the non-null guarantee rests entirely
    // on bind.
    this.root = root;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileEachPlayLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEachPlayLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent
    // without adding it there.
    View root = inflater.inflate(R.layout.profile_each_play_log_item, parent, false);
    // When true, parent has to be non-null, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as its root is a ConstraintLayout containing
   * all eighteen ids.
   */
  @NonNull
  public static ProfileEachPlayLogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // contentRoot is the root itself rather than a looked-up child, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException before any id is checked.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      // Within each section the order is container, header, arrow, header container, no-item text,
      // list; when several are absent, the earliest in this order is named.
      id = R.id.longest_play_session_container;
      // Each lookup searches the children of rootView; a null means this id is absent from the
      // inflated tree.
      ConstraintLayout longestPlaySessionContainer = ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionContainer == null) {
        break missingId;
      }

      id = R.id.longest_play_session_header;
      TextView longestPlaySessionHeader = ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionHeader == null) {
        break missingId;
      }

      id = R.id.longest_play_session_header_arrow;
      ImageView longestPlaySessionHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionHeaderArrow == null) {
        break missingId;
      }

      id = R.id.longest_play_session_header_container;
      ConstraintLayout longestPlaySessionHeaderContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionHeaderContainer == null) {
        break missingId;
      }

      id = R.id.longest_play_session_no_item_view;
      TextView longestPlaySessionNoItemView = ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionNoItemView == null) {
        break missingId;
      }

      id = R.id.longest_play_session_recyclerview;
      // Each section's RecyclerView is its last lookup, so a missing list is reported only when
      // the other five views of its section exist.
      RecyclerView longestPlaySessionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionRecyclerview == null) {
        break missingId;
      }

      // The opened_most_often section repeats the same six lookups in the same order.
      id = R.id.opened_most_often_container;
      ConstraintLayout openedMostOftenContainer = ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenContainer == null) {
        break missingId;
      }

      id = R.id.opened_most_often_header;
      TextView openedMostOftenHeader = ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenHeader == null) {
        break missingId;
      }

      id = R.id.opened_most_often_header_arrow;
      ImageView openedMostOftenHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenHeaderArrow == null) {
        break missingId;
      }

      id = R.id.opened_most_often_header_container;
      ConstraintLayout openedMostOftenHeaderContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenHeaderContainer == null) {
        break missingId;
      }

      id = R.id.opened_most_often_no_item_view;
      TextView openedMostOftenNoItemView = ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenNoItemView == null) {
        break missingId;
      }

      id = R.id.opened_most_often_recyclerview;
      RecyclerView openedMostOftenRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (openedMostOftenRecyclerview == null) {
        break missingId;
      }

      // The played_the_most section is checked last, so its ids are reported only when both
      // earlier sections resolved completely.
      id = R.id.played_the_most_container;
      ConstraintLayout playedTheMostContainer = ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostContainer == null) {
        break missingId;
      }

      id = R.id.played_the_most_header;
      TextView playedTheMostHeader = ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostHeader == null) {
        break missingId;
      }

      id = R.id.played_the_most_header_arrow;
      ImageView playedTheMostHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostHeaderArrow == null) {
        break missingId;
      }

      id = R.id.played_the_most_header_container;
      ConstraintLayout playedTheMostHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostHeaderContainer == null) {
        break missingId;
      }

      id = R.id.played_the_most_no_item_view;
      TextView playedTheMostNoItemView = ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostNoItemView == null) {
        break missingId;
      }

      id = R.id.played_the_most_recyclerview;
      RecyclerView playedTheMostRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (playedTheMostRecyclerview == null) {
        break missingId;
      }

      // Reached only with all eighteen lookups non-null; rootView reaches the constructor twice,
      // once cast as root and once as contentRoot.
      return new ProfileEachPlayLogItemBinding((ConstraintLayout) rootView, contentRoot,
          longestPlaySessionContainer, longestPlaySessionHeader, longestPlaySessionHeaderArrow,
          longestPlaySessionHeaderContainer, longestPlaySessionNoItemView,
          longestPlaySessionRecyclerview, openedMostOftenContainer, openedMostOftenHeader,
          openedMostOftenHeaderArrow, openedMostOftenHeaderContainer, openedMostOftenNoItemView,
          openedMostOftenRecyclerview, playedTheMostContainer, playedTheMostHeader,
          playedTheMostHeaderArrow, playedTheMostHeaderContainer, playedTheMostNoItemView,
          playedTheMostRecyclerview);
    }
    // id holds the last assigned id, the failing one; for instance a missing
    // played_the_most_recyclerview yields a name of the form
    // package:id/played_the_most_recyclerview in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller handling missing views must catch
    // that rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
