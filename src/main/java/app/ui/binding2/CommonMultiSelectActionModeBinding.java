/*
 * Binds the multi-select action bar layout, exposing its select-all checkbox, that checkbox's
 * container and label, and the selected-count text. inflate delegates to inflateAndAttach, which
 * inflates the layout and optionally adds it to a parent. Both finish in bind, which resolves four
 * children by id in a fixed order and throws naming the first one not found. No state is kept
 * beyond the final view fields.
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

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class CommonMultiSelectActionModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final LinearLayout selectAllContainer;

  @NonNull
  public final TextView selectTextAll;

  @NonNull
  public final TextView selectedCount;

  /**
   * Holds the root view itself, not a child found by id, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout selectActionContainer;

  private CommonMultiSelectActionModeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox selectAll, @NonNull LinearLayout selectAllContainer,
      @NonNull TextView selectTextAll, @NonNull TextView selectedCount,
      @NonNull LinearLayout selectActionContainer) {
    this.rootView = rootView;
    this.selectAll = selectAll;
    this.selectAllContainer = selectAllContainer;
    this.selectTextAll = selectTextAll;
    this.selectedCount = selectedCount;
    this.selectActionContainer = selectActionContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CommonMultiSelectActionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static CommonMultiSelectActionModeBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_multi_select_action_mode_view, parent, false);
    // A true flag with a null parent fails here with NullPointerException, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMultiSelectActionModeBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup below stores its id first, so a break leaves id at the view that was missing.
    // For example, if select_text_all is absent, the two earlier lookups succeeded and the message
    // names select_text_all.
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

      id = R.id.select_text_all;
      TextView selectTextAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTextAll == null) {
        break missingId;
      }

      id = R.id.selected_count;
      TextView selectedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      LinearLayout selectActionContainer = (LinearLayout) rootView;

      return new CommonMultiSelectActionModeBinding((LinearLayout) rootView, selectAll,
          selectAllContainer, selectTextAll, selectedCount, selectActionContainer);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
