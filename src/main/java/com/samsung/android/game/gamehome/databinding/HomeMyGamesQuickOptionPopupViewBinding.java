/*
 * Gives typed access to the nine child views of the home_my_games_quick_option_popup_view layout,
 * whose root is a LinearLayout. The views are image views, two RecyclerViews, a title text, two
 * ConstraintLayouts and a plain background View. inflate inflates the layout detached, adds it to
 * a parent only on request and returns bind's result. bind looks the ids up in a fixed order and
 * throws NullPointerException naming the first one it cannot find, so a returned binding always
 * has every field set.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class HomeMyGamesQuickOptionPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appInfo;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final RecyclerView centerRecyclerView;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ConstraintLayout popupContentView;

  /**
   * Typed as plain View, so the lookup accepts any view class under popup_content_view_background.
   */
  @NonNull
  public final View popupContentViewBackground;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final ImageView topArrow;

  /**
   * Private; bind is the only caller, and it passes views it has already null-checked.
   */
  private HomeMyGamesQuickOptionPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appInfo, @NonNull ImageView bottomArrow,
      @NonNull RecyclerView bottomRecyclerView, @NonNull RecyclerView centerRecyclerView,
      @NonNull TextView gameName, @NonNull ConstraintLayout popupContentView,
      @NonNull View popupContentViewBackground, @NonNull ConstraintLayout titleContainer,
      @NonNull ImageView topArrow) {
    this.rootView = rootView;
    this.appInfo = appInfo;
    this.bottomArrow = bottomArrow;
    this.bottomRecyclerView = bottomRecyclerView;
    this.centerRecyclerView = centerRecyclerView;
    this.gameName = gameName;
    this.popupContentView = popupContentView;
    this.popupContentViewBackground = popupContentViewBackground;
    this.titleContainer = titleContainer;
    this.topArrow = topArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyGamesQuickOptionPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyGamesQuickOptionPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater only uses parent for layout params.
    // Attaching is done by addView below, and passing true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_my_games_quick_option_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyGamesQuickOptionPopupViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out skips the remaining lookups and the return. For example, with app_info through
    // game_name present but popup_content_view absent, id ends as R.id.popup_content_view and the
    // three later views are never looked up.
    missingId: {
      id = R.id.app_info;
      ImageView appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.bottom_arrow;
      ImageView bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.bottom_recycler_view;
      RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.center_recycler_view;
      RecyclerView centerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (centerRecyclerView == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.popup_content_view;
      ConstraintLayout popupContentView = ViewBindings.findChildViewById(rootView, id);
      if (popupContentView == null) {
        break missingId;
      }

      id = R.id.popup_content_view_background;
      View popupContentViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (popupContentViewBackground == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.top_arrow;
      ImageView topArrow = ViewBindings.findChildViewById(rootView, id);
      if (topArrow == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine lookups pass, and it throws
      // ClassCastException for any other root type.
      return new HomeMyGamesQuickOptionPopupViewBinding((LinearLayout) rootView, appInfo,
          bottomArrow, bottomRecyclerView, centerRecyclerView, gameName, popupContentView,
          popupContentViewBackground, titleContainer, topArrow);
    }
    // getResourceName yields a full name such as package:id/top_arrow for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
