/*
 * Binds the each_play_log_count_detail_item layout: a ConstraintLayout root that also serves as
 * the content layout, plus a game icon, game name, rank background, rank text and total play
 * count. Inflating always goes through bind, which checks the five children in field order and
 * throws for the first one absent. The root itself is never searched for, so it can never be the
 * reported missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class EachPlayLogCountDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView rankImageBackground;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView totalPlayCount;

  private EachPlayLogCountDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView gameIcon,
      @NonNull TextView gameName, @NonNull TextView rankImageBackground,
      @NonNull TextView rankText, @NonNull TextView totalPlayCount) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.rankImageBackground = rankImageBackground;
    this.rankText = rankText;
    this.totalPlayCount = totalPlayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EachPlayLogCountDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EachPlayLogCountDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root correct layout parameters.
    // attachToParent true then adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.each_play_log_count_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EachPlayLogCountDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is also exposed as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // ViewBindings.findChildViewById searches the root's descendants rather than the root, which
      // is why the content layout above is taken by casting instead of by lookup.
      id = R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.rank_image_background;
      TextView rankImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (rankImageBackground == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // This is the last required child; reaching the return below means all five lookups
      // succeeded.
      id = R.id.total_play_count;
      TextView totalPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (totalPlayCount == null) {
        break missingId;
      }

      return new EachPlayLogCountDetailItemBinding((ConstraintLayout) rootView, contentLayout,
          gameIcon, gameName, rankImageBackground, rankText, totalPlayCount);
    }
    // getResourceName turns the failing id into a name of the form package:type/entry, so the
    // exception names the layout child that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
