/*
 * Binds DexTNCDetailsFragment's views in the ButterKnife way: the constructor finds the three
 * views in the inflated layout and routes ibBack clicks to onIbBackClick, and unbind undoes all of
 * it.
 */
package com.raltarex.welcome.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexTNCDetailsFragment_ViewBinding<T extends DexTNCDetailsFragment> implements Unbinder {
  protected T target;

  private View ibBackView;

  @UiThread
  public DexTNCDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.details = Utils.findRequiredViewAsType(source, R.id.tv_tnc_item, "field 'details'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    // Throws IllegalStateException with this description if the layout has no ibBack, as the two
    // finds above do for their views.
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'backBtn' and method 'onIbBackClick'");
    target.backBtn = Utils.castView(view, R.id.ibBack, "field 'backBtn'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbBackClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.details = null;
    target.title = null;
    target.backBtn = null;

    // Removing the listener stops a late click from calling into the fragment after its fields are
    // gone.
    ibBackView.setOnClickListener(null);
    ibBackView = null;

    this.target = null;
  }
}
