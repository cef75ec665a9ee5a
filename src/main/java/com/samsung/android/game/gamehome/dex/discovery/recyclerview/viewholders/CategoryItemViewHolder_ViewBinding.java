/*
 * Binds CategoryItemViewHolder's views by id and wires its two click targets. The constructor
 * looks up the icon, indicator, title and company views and attaches debouncing click listeners
 * that call onIndicatorClick and onItemClick. unbind reverses all of this and may run only once.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class CategoryItemViewHolder_ViewBinding implements Unbinder {
  private CategoryItemViewHolder target;

  /**
   * Kept so unbind can remove the indicator's click listener.
   */
  private View view2131296657;

  /**
   * Kept so unbind can remove the root view's click listener.
   */
  private View view2131296658;

  @UiThread
  public CategoryItemViewHolder_ViewBinding(final CategoryItemViewHolder target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when no view has the id, or when the typed lookups find a view of
    // another class; the quoted text names the field or method in that error.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.discovery_category_item_icon, "field 'mIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.discovery_category_item_indicator, "field 'mIndicator' and method 'onIndicatorClick'");
    target.mIndicator = Utils.castView(view, R.id.discovery_category_item_indicator, "field 'mIndicator'", ImageView.class);
    view2131296657 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap opens the game or store only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIndicatorClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.discovery_category_item_title, "field 'mTitle'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.discovery_category_item_company, "field 'mCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discovery_category_item_root, "method 'onItemClick'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryItemViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mIndicator = null;
    target.mTitle = null;
    target.mCompany = null;

    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
  }
}
