/*
 * Binds a group layout holding two landscape curation items, each an included layout with its own
 * binding. bind finds each include root by id and hands it to the item binding's bind, so the
 * group binding owns two nested bindings rather than raw views. inflate and inflateAndAttach
 * produce the root and pass it through the same bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class CurationCardLandscape3GroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the first included item; its views are reached through this object, not
   * through the group's root.
   */
  @NonNull
  public final MainContentsCurationCardLandscape3ItemBinding landscapeItem1;

  @NonNull
  public final MainContentsCurationCardLandscape3ItemBinding landscapeItem2;

  private CurationCardLandscape3GroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainContentsCurationCardLandscape3ItemBinding landscapeItem1,
      @NonNull MainContentsCurationCardLandscape3ItemBinding landscapeItem2) {
    this.rootView = rootView;
    this.landscapeItem1 = landscapeItem1;
    this.landscapeItem2 = landscapeItem2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CurationCardLandscape3GroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static CurationCardLandscape3GroupBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_contents_curation_card_landscape3_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurationCardLandscape3GroupBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.landscape_item1;
      // Looked up as a plain View because the nested binding, not this method, wraps the included
      // item.
      View landscapeItem1 = ViewBindings.findChildViewById(rootView, id);
      if (landscapeItem1 == null) {
        break missingId;
      }
      // The nested bind can itself throw for a view missing inside the first item, before the
      // second item is ever looked up, so a failure there names an id from the item layout.
      MainContentsCurationCardLandscape3ItemBinding binding_landscapeItem1 = MainContentsCurationCardLandscape3ItemBinding.bind(landscapeItem1);

      id = R.id.landscape_item2;
      View landscapeItem2 = ViewBindings.findChildViewById(rootView, id);
      if (landscapeItem2 == null) {
        break missingId;
      }
      MainContentsCurationCardLandscape3ItemBinding binding_landscapeItem2 = MainContentsCurationCardLandscape3ItemBinding.bind(landscapeItem2);

      return new CurationCardLandscape3GroupBinding((ConstraintLayout) rootView,
          binding_landscapeItem1, binding_landscapeItem2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
