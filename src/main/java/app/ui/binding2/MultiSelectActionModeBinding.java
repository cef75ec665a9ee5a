/*
 * Binds a multi-select action mode view whose root is a LinearLayout. bind finds the select-all
 * checkbox, its container and the selected-count text by id, in that order, then reuses the root
 * as rootLayout; a missing id stops it with a NullPointerException naming that id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class MultiSelectActionModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final LinearLayout selectAllContainer;

  @NonNull
  public final TextView selectedCount;

  /**
   * Refers to the root itself, the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private MultiSelectActionModeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox selectAll, @NonNull LinearLayout selectAllContainer,
      @NonNull TextView selectedCount, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.selectAll = selectAll;
    this.selectAllContainer = selectAllContainer;
    this.selectedCount = selectedCount;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectActionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectActionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes layout params; attaching, if asked, happens
    // next and requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_list_multi_select_action_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectActionModeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error message.
    int id;
    // If select_all is present but select_all_container is not, the block exits with id set to
    // select_all_container and the message ends with id/select_all_container.
    missingId: {
      id = R.id.select_all;
      CheckBox selectAll = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_all_container;
      LinearLayout selectAllContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectAllContainer == null) {
        break missingId;
      }

      id = R.id.selected_count;
      TextView selectedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      // Cast after the lookups, so a root that is not a LinearLayout fails with ClassCastException
      // only once all three children were found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new MultiSelectActionModeBinding((LinearLayout) rootView, selectAll, selectAllContainer,
          selectedCount, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
