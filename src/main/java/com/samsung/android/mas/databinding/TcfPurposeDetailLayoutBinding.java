/*
 * Binds the full purpose detail screen: a CoordinatorLayout root with an ExpandableAppBarView, a
 * LinearLayout detail container, a parent purpose title, a RecyclerView, and two included consent
 * status blocks exposed as ConsentStatusBinding objects. inflate creates the root detached, adds
 * it to the parent only when attachToParent is set, and hands it to bind. bind resolves each child
 * by ID in a fixed order, binds each included block as soon as it is found, and throws naming the
 * first ID it cannot find.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;

public final class TcfPurposeDetailLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableAppBarView appBar;

  @NonNull
  public final ConsentStatusBinding consentStatusItem;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final ConsentStatusBinding legIntStatusItem;

  @NonNull
  public final TextView parentPurposeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private TcfPurposeDetailLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableAppBarView appBar, @NonNull ConsentStatusBinding consentStatusItem,
      @NonNull LinearLayout detailContainer, @NonNull ConsentStatusBinding legIntStatusItem,
      @NonNull TextView parentPurposeTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.consentStatusItem = consentStatusItem;
    this.detailContainer = detailContainer;
    this.legIntStatusItem = legIntStatusItem;
    this.parentPurposeTitle = parentPurposeTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcfPurposeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.tcf_purpose_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcfPurposeDetailLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      // A view under app_bar that is not an ExpandableAppBarView fails here with
      // ClassCastException, not with the missing-ID error.
      ExpandableAppBarView appBar = (ExpandableAppBarView) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.consent_status_item;
      View consentStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (consentStatusItem == null) {
        break missingId;
      }
      // The nested binding is made before detail_container and the later IDs are looked up.
      ConsentStatusBinding binding_consentStatusItem = ConsentStatusBinding.bind(consentStatusItem);

      id = R.id.detail_container;
      LinearLayout detailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.leg_int_status_item;
      View legIntStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (legIntStatusItem == null) {
        break missingId;
      }
      ConsentStatusBinding binding_legIntStatusItem = ConsentStatusBinding.bind(legIntStatusItem);

      id = R.id.parent_purpose_title;
      TextView parentPurposeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parentPurposeTitle == null) {
        break missingId;
      }

      // This ID is camel case, unlike the others here; renaming it in the layout means renaming
      // R.id.recyclerView here too.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // For example, a layout missing only the RecyclerView passes five lookups, including both
      // nested binds, then fails naming recyclerView.
      return new TcfPurposeDetailLayoutBinding((CoordinatorLayout) rootView, appBar,
          binding_consentStatusItem, detailContainer, binding_legIntStatusItem, parentPurposeTitle,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
