/*
 * Binds the instant_detail_fragment layout, whose FrameLayout root holds a background view, a
 * toolbar, a scroll view, a no-item text and five included sections: developer info, overview,
 * play time, progress and video. bind finds each child by id in field order. For each included
 * section it finds the container view and wraps it with that section's own binding through its
 * bind, so the fragment binding exposes nested binding objects instead of raw views. The first
 * missing id stops the walk and is reported in a NullPointerException.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class InstantDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View background;

  /**
   * Nested binding for the included developer info section; its views are reached through this
   * object rather than directly on the fragment binding.
   */
  @NonNull
  public final InstantDetailDeveloperInfoItemViewBinding developerInfo;

  @NonNull
  public final TextView noItem;

  @NonNull
  public final InstantDetailOverviewItemViewBinding overview;

  @NonNull
  public final DetailPlayTimeItemViewBinding playtime;

  @NonNull
  public final CommonProgressViewBinding progress;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final InstantDetailVideoItemViewBinding video;

  private InstantDetailFragmentBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull InstantDetailDeveloperInfoItemViewBinding developerInfo,
      @NonNull TextView noItem, @NonNull InstantDetailOverviewItemViewBinding overview,
      @NonNull DetailPlayTimeItemViewBinding playtime,
      @NonNull CommonProgressViewBinding progress, @NonNull NestedScrollView scrollview,
      @NonNull Toolbar toolbar, @NonNull InstantDetailVideoItemViewBinding video) {
    this.rootView = rootView;
    this.background = background;
    this.developerInfo = developerInfo;
    this.noItem = noItem;
    this.overview = overview;
    this.playtime = playtime;
    this.progress = progress;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern: parent supplies layout parameters, and attachment happens below only
    // when requested. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.instant_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.developer_info;
      // Found as a plain View because it is only a container; its typed children come from the
      // nested bind call that follows.
      View developerInfo = ViewBindings.findChildViewById(rootView, id);
      if (developerInfo == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before the next lookup, so if
      // it throws, the later ids are never checked.
      InstantDetailDeveloperInfoItemViewBinding binding_developerInfo = InstantDetailDeveloperInfoItemViewBinding.bind(developerInfo);

      id = R.id.no_item;
      TextView noItem = ViewBindings.findChildViewById(rootView, id);
      if (noItem == null) {
        break missingId;
      }

      id = R.id.overview;
      View overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }
      InstantDetailOverviewItemViewBinding binding_overview = InstantDetailOverviewItemViewBinding.bind(overview);

      id = R.id.playtime;
      View playtime = ViewBindings.findChildViewById(rootView, id);
      if (playtime == null) {
        break missingId;
      }
      DetailPlayTimeItemViewBinding binding_playtime = DetailPlayTimeItemViewBinding.bind(playtime);

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      CommonProgressViewBinding binding_progress = CommonProgressViewBinding.bind(progress);

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video;
      View video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }
      InstantDetailVideoItemViewBinding binding_video = InstantDetailVideoItemViewBinding.bind(video);

      // Only the nested binding objects are stored, not the container views that were found for
      // them.
      return new InstantDetailFragmentBinding((FrameLayout) rootView, background,
          binding_developerInfo, noItem, binding_overview, binding_playtime, binding_progress,
          scrollview, toolbar, binding_video);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, a missing
    // toolbar reports the resource name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
