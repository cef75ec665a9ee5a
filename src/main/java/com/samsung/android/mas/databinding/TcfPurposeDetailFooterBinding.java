/*
 * Binds the purpose detail footer, a LinearLayout root with two TextViews for the vendor list and
 * illustrations texts. inflate creates the root detached, adds it to the parent when
 * attachToParent is set, and calls bind. bind finds both texts or throws, naming the first missing
 * ID.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class TcfPurposeDetailFooterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iabVendorListText;

  @NonNull
  public final TextView viewIllustrationsText;

  private TcfPurposeDetailFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iabVendorListText, @NonNull TextView viewIllustrationsText) {
    this.rootView = rootView;
    this.iabVendorListText = iabVendorListText;
    this.viewIllustrationsText = viewIllustrationsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcfPurposeDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params to the inflated root even though it is not
    // attached here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tcf_purpose_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcfPurposeDetailFooterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // iab_vendor_list_text is checked before view_illustrations_text, so when both are absent
      // only the first is reported.
      id = R.id.iab_vendor_list_text;
      TextView iabVendorListText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iabVendorListText == null) {
        break missingId;
      }

      id = R.id.view_illustrations_text;
      TextView viewIllustrationsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewIllustrationsText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the footer root is another
      // type.
      return new TcfPurposeDetailFooterBinding((LinearLayout) rootView, iabVendorListText,
          viewIllustrationsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
