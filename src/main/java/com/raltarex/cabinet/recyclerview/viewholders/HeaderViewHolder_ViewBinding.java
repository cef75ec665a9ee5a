/*
 * ButterKnife binding for HeaderViewHolder: it binds the title, text action and icon action views,
 * routes clicks on both action views to onActionButtonClick, and undoes all of it in unbind. The
 * two view fields keep the clickable views so their listeners can be removed.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class HeaderViewHolder_ViewBinding<T extends HeaderViewHolder> implements Unbinder {
  protected T target;

  private View view2131624273;

  private View view2131624274;

  @UiThread
  public HeaderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.cabinet_list_header_title, "field 'mTitle'", TextView.class);
    // The text action is fetched as a plain View since it feeds both the field and the click
    // listener, and castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.cabinet_list_header_button_text, "field 'mActionText' and method 'onActionButtonClick'");
    target.mActionText = Utils.castView(view, R.id.cabinet_list_header_button_text, "field 'mActionText'", TextView.class);
    view2131624273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick();
      }
    });
    // The icon gets its own listener that calls the same target method, so both views trigger one
    // handler.
    view = Utils.findRequiredView(source, R.id.cabinet_list_header_button_icon, "field 'mActionButton' and method 'onActionButtonClick'");
    target.mActionButton = Utils.castView(view, R.id.cabinet_list_header_button_icon, "field 'mActionButton'", ImageView.class);
    view2131624274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mActionText = null;
    target.mActionButton = null;

    // Listeners are removed before the references are dropped, and a second unbind throws at the
    // check above.
    view2131624273.setOnClickListener(null);
    view2131624273 = null;
    view2131624274.setOnClickListener(null);
    view2131624274 = null;

    this.target = null;
  }
}
