/*
 * Provides the expandable app bar and the text view of an illustrations layout whose root is a
 * CoordinatorLayout. inflate builds the layout, optionally attaches it to a parent and passes it
 * to bind. bind finds both children by ID before it constructs the instance.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;
import androidx.viewbinding.ViewBinding;

public final class TcfIllustrationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableAppBarView appBar;

  @NonNull
  public final TextView text;

  private TcfIllustrationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableAppBarView appBar, @NonNull TextView text) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.text = text;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcfIllustrationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only lends layout params; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.tcf_illustrations_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcfIllustrationsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // This ID is also looked up by TcfPcMainBinding. Each lookup searches only beneath its own
      // root, so the two layouts do not clash.
      id = R.id.app_bar;
      ExpandableAppBarView appBar = (ExpandableAppBarView) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.illustrations_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after both children are found, so a wrong root type
      // that holds both children surfaces as a ClassCastException.
      return new TcfIllustrationsBinding((CoordinatorLayout) rootView, appBar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
