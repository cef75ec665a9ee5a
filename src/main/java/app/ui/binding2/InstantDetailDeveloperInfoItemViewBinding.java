/*
 * Holds typed references to the developer-info item layout. These are two nested bindings, for the
 * data info section and the sub header, and four TextViews for the type and privacy policy labels
 * and values. bind finds the two nested roots and wraps each in its own binding before looking up
 * the text views. It throws an exception naming the first id it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class InstantDetailDeveloperInfoItemViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Binding for the view found under R.id.data_info_layout, not the raw view.
   */
  public final DataInfoBinding dataInfoLayout;

  public final DetailSubHeaderBinding header;

  public final TextView privacyPolicy;

  public final TextView privacyPolicyLabel;

  public final TextView type;

  public final TextView typeLabel;

  /**
   * The four TextView parameters come in the order privacyPolicyLabel, typeLabel, privacyPolicy,
   * type, which differs from the field order. Because they share a type, the compiler will not
   * catch a swap, so callers must keep this order.
   */
  private InstantDetailDeveloperInfoItemViewBinding(ConstraintLayout rootView,
      DataInfoBinding dataInfoLayout, DetailSubHeaderBinding header,
      TextView privacyPolicyLabel, TextView typeLabel,
      TextView privacyPolicy, TextView type) {
    this.rootView = rootView;
    this.dataInfoLayout = dataInfoLayout;
    this.header = header;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyLabel = privacyPolicyLabel;
    this.type = type;
    this.typeLabel = typeLabel;
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static InstantDetailDeveloperInfoItemViewBinding inflateInto(
      LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static InstantDetailDeveloperInfoItemViewBinding inflateAttached(
      LayoutInflater inflater, ViewGroup attachedParent,
      boolean attachedParentAndAttachToParent) {
    View view = inflater.inflate(R.layout.instant_detail_developer_info_item_view, attachedParent, false);
    if (attachedParentAndAttachToParent) {
      attachedParent.addView(view);
    }

    return bind(view);
  }

  public static InstantDetailDeveloperInfoItemViewBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.data_info_layout;
      View dataInfoLayout = ViewBindings.findChildViewById(view, id);
      if (dataInfoLayout == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it is built even when a
      // later view turns out to be missing.
      DataInfoBinding dataInfoLayoutBinding = DataInfoBinding.bind(dataInfoLayout);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(view, id);
      if (header == null) {
        break missingId;
      }
      // Each nested root is found by id first, so a missing section is reported under this
      // layout's id.
      DetailSubHeaderBinding headerBinding = DetailSubHeaderBinding.bind(header);

      id = R.id.label_privacy_policy;
      TextView privacyPolicyLabel = (TextView) ViewBindings.findChildViewById(view, id);
      if (privacyPolicyLabel == null) {
        break missingId;
      }

      id = R.id.label_type;
      TextView typeLabel = (TextView) ViewBindings.findChildViewById(view, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(view, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) ViewBindings.findChildViewById(view, id);
      if (type == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the field order.
      return new InstantDetailDeveloperInfoItemViewBinding((ConstraintLayout) view,
          dataInfoLayoutBinding, headerBinding, privacyPolicyLabel, typeLabel, privacyPolicy, type
      );
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
