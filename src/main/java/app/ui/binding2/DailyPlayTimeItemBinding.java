/*
 * Wraps one daily play-time row so callers can reach its ConstraintLayout root, the date and
 * duration texts and two bar views without repeated lookups. An instance comes only from bind,
 * called either on an existing view or through inflate, which builds the row layout and then calls
 * bind. bind looks each child up by id and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class DailyPlayTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView duration;

  @NonNull
  public final View galaxyGamersBar;

  @NonNull
  public final View myBar;

  private DailyPlayTimeItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView date,
      @NonNull TextView duration, @NonNull View galaxyGamersBar, @NonNull View myBar) {
    this.rootLayout = rootLayout;
    this.date = date;
    this.duration = duration;
    this.galaxyGamersBar = galaxyGamersBar;
    this.myBar = myBar;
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

  @NonNull
  public static DailyPlayTimeItemBinding bind(@NonNull View rootLayout) {
    int id;
    // Each failed lookup breaks out of this block to the shared error path below, and id still
    // holds the id just tried. For example, if date is found but duration is not, the message
    // names duration.
    missingId: {
      // The date id is read from a different R class than the three ids that follow it.
      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootLayout, id);
      if (date == null) {
        break missingId;
      }

      id = com.samsung.android.game.gamehome.R.id.duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootLayout, id);
      if (duration == null) {
        break missingId;
      }

      id = com.samsung.android.game.gamehome.R.id.galaxy_gamers_bar;
      View galaxyGamersBar = ViewBindings.findChildViewById(rootLayout, id);
      if (galaxyGamersBar == null) {
        break missingId;
      }

      id = com.samsung.android.game.gamehome.R.id.my_bar;
      View myBar = ViewBindings.findChildViewById(rootLayout, id);
      if (myBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DailyPlayTimeItemBinding((ConstraintLayout) rootLayout, date, duration,
          galaxyGamersBar, myBar);
    }
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DailyPlayTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyPlayTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and parent only supplies layout parameters. A true
    // attachToParent adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(
        com.samsung.android.game.gamehome.R.layout.detail_daily_play_time_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
