/*
 * Binds the purpose detail header, a FrameLayout root around one TextView for the parent purpose
 * description. inflate creates the root detached and attaches it only on request. bind then either
 * finds that text view or throws with its resource name.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class TcfPurposeDetailHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView parentPurposeDescription;

  private TcfPurposeDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView parentPurposeDescription) {
    this.rootView = rootView;
    this.parentPurposeDescription = parentPurposeDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcfPurposeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted only while attachToParent is false.
    View root = inflater.inflate(R.layout.tcf_purpose_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcfPurposeDetailHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.parent_purpose_description;
      // The search skips the root, so the description must be a descendant of the FrameLayout, not
      // the root itself.
      TextView parentPurposeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parentPurposeDescription == null) {
        break missingId;
      }

      // Both fields are set here from non-null lookups, so a returned holder never has a null
      // view.
      return new TcfPurposeDetailHeaderBinding((FrameLayout) rootView, parentPurposeDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
