/*
 * Binds the notice_list_item_view layout, a ConstraintLayout root with a badge frame, a summary
 * text and a title text. The inflate methods build the views and call bind. bind looks up the
 * three children in order and throws a NullPointerException naming the first missing id.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class NoticeListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final TextView noticeSummary;

  @NonNull
  public final TextView noticeTitle;

  private NoticeListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgeFrame, @NonNull TextView noticeSummary,
      @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.badgeFrame = badgeFrame;
    this.noticeSummary = noticeSummary;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes are not turned into layout parameters;
    // callers placing the view in a container later should expect that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, layout parameters are applied while attachment is deferred to the check
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.notice_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeListItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_frame;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = R.id.notice_summary;
      TextView noticeSummary = ViewBindings.findChildViewById(rootView, id);
      if (noticeSummary == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type fails here with a
      // ClassCastException even after all three lookups have succeeded.
      return new NoticeListItemViewBinding((ConstraintLayout) rootView, badgeFrame, noticeSummary,
          noticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
