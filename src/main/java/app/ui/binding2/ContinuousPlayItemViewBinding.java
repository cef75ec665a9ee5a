/*
 * Holds typed references to the detail button, icon, last play time and title views of the
 * continuous_play_item_view layout. The root ConstraintLayout is stored twice, as rootView and as
 * container, because bind uses the root itself rather than looking up a child. inflateInto and
 * inflateAttached end in bind. bind throws an exception naming the first id, in its lookup order,
 * that is not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class ContinuousPlayItemViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: it is the inflated root, not a separate child view.
   */
  public final ConstraintLayout container;

  public final Button detailButton;

  public final ImageView icon;

  public final TextView lastPlayTime;

  public final TextView title;

  private ContinuousPlayItemViewBinding(ConstraintLayout rootView,
      ConstraintLayout container, Button detailButton,
      ImageView icon, TextView lastPlayTime, TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.detailButton = detailButton;
    this.icon = icon;
    this.lastPlayTime = lastPlayTime;
    this.title = title;
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ContinuousPlayItemViewBinding inflateInto(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static ContinuousPlayItemViewBinding inflateAttached(LayoutInflater inflater,
      ViewGroup attachedParent, boolean attachedParentAndAttachToParent) {
    View view = inflater.inflate(R.layout.continuous_play_item_view, attachedParent, false);
    if (attachedParentAndAttachToParent) {
      attachedParent.addView(view);
    }

    return bind(view);
  }

  public static ContinuousPlayItemViewBinding bind(View view) {
    int id;
    missingId: {
      // No id is checked for container because the root is cast directly. A root of the wrong
      // class therefore gives ClassCastException rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) view;

      id = R.id.detail;
      Button detailButton = (Button) ViewBindings.findChildViewById(view, id);
      if (detailButton == null) {
        break missingId;
      }

      // Lookups search below the root, so these ids must belong to descendants of the item view.
      id = com.samsung.android.mas.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.last_play_time;
      TextView lastPlayTime = (TextView) ViewBindings.findChildViewById(view, id);
      if (lastPlayTime == null) {
        break missingId;
      }

      id = com.samsung.android.sdk.gmp.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ContinuousPlayItemViewBinding(container, container, detailButton,
          icon, lastPlayTime, title);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
