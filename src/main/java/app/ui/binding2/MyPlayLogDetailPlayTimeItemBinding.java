/*
 * Holds typed references to the play time detail item: a title, a total play time text, a
 * RecyclerView, and you and others labels with two rank dots and a LinearLayout container.
 * inflateInto and inflateAttached inflate the my_play_log_detail_play_time_item layout, whose root
 * is a ConstraintLayout, and pass it to bind. bind checks eight ids in a fixed order. It throws an
 * exception naming the first one it cannot find, so it never returns a partly filled binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class MyPlayLogDetailPlayTimeItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView othersText;

  public final ImageView rankDot;

  public final ImageView rankDotOthers;

  public final RecyclerView recyclerView;

  public final TextView title;

  public final TextView totalPlayTimeText;

  public final LinearLayout youOthersContainer;

  public final TextView youText;

  /**
   * Parameters follow field order. Several share the TextView or ImageView type, so a swapped
   * argument would still compile.
   */
  private MyPlayLogDetailPlayTimeItemBinding(ConstraintLayout rootView,
      TextView othersText, ImageView rankDot,
      ImageView rankDotOthers, RecyclerView recyclerView,
      TextView title, TextView totalPlayTimeText,
      LinearLayout youOthersContainer, TextView youText) {
    this.rootView = rootView;
    this.othersText = othersText;
    this.rankDot = rankDot;
    this.rankDotOthers = rankDotOthers;
    this.recyclerView = recyclerView;
    this.title = title;
    this.totalPlayTimeText = totalPlayTimeText;
    this.youOthersContainer = youOthersContainer;
    this.youText = youText;
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MyPlayLogDetailPlayTimeItemBinding inflateInto(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation even when the view is not attached.
   */
  public static MyPlayLogDetailPlayTimeItemBinding inflateAttached(LayoutInflater inflater,
      ViewGroup attachedParent, boolean attachedParentAndAttachToParent) {
    View view = inflater.inflate(R.layout.my_play_log_detail_play_time_item, attachedParent, false);
    if (attachedParentAndAttachToParent) {
      attachedParent.addView(view);
    }

    return bind(view);
  }

  /**
   * Example: if only rank_dot_others is absent, the first two lookups succeed. id is then set to
   * rank_dot_others, the lookup returns null, and the break reports that name.
   */
  public static MyPlayLogDetailPlayTimeItemBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.others_text;
      TextView othersText = (TextView) ViewBindings.findChildViewById(view, id);
      if (othersText == null) {
        break missingId;
      }

      id = R.id.rank_dot;
      ImageView rankDot = (ImageView) ViewBindings.findChildViewById(view, id);
      if (rankDot == null) {
        break missingId;
      }

      id = R.id.rank_dot_others;
      ImageView rankDotOthers = (ImageView) ViewBindings.findChildViewById(view, id);
      if (rankDotOthers == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id comes from a different R class than the others; the lookup matches only on the int
      // value.
      id = com.samsung.android.sdk.gmp.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_play_time_text;
      TextView totalPlayTimeText = (TextView) ViewBindings.findChildViewById(view, id);
      if (totalPlayTimeText == null) {
        break missingId;
      }

      id = R.id.you_others_container;
      LinearLayout youOthersContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (youOthersContainer == null) {
        break missingId;
      }

      id = R.id.you_text;
      TextView youText = (TextView) ViewBindings.findChildViewById(view, id);
      if (youText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MyPlayLogDetailPlayTimeItemBinding((ConstraintLayout) view, othersText, rankDot,
          rankDotOthers, recyclerView, title, totalPlayTimeText, youOthersContainer, youText);
    }
    // The message is built from the resource name so that the failure names the child that is
    // missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
