/*
 * Binds the bookmark_list_tips_view layout to typed fields: inflate builds the view tree and hands
 * its root to bind, which looks up the OK button and the text view by id and either returns a
 * binding holding them or throws naming the first id it could not find.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class BookmarkListTipsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button tipsOkButton;

  @NonNull
  public final TextView tipsText;

  private BookmarkListTipsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button tipsOkButton, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.tipsOkButton = tipsOkButton;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkListTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no layout params for the root from a parent and
    // the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkListTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params, and
    // attaching is done by hand so the return is the layout root, not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_list_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListTipsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tips_ok_button;
      Button tipsOkButton = ViewBindings.findChildViewById(rootView, id);
      if (tipsOkButton == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      return new BookmarkListTipsViewBinding((ConstraintLayout) rootView, tipsOkButton, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
