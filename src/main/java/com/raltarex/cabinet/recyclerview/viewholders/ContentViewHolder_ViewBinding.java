/*
 * ButterKnife binding for ContentViewHolder: it looks up the holder's five views by id, routes the
 * button's clicks to onStoreButtonClick, and on unbind clears those fields and detaches the click
 * listener. view2131624266 keeps the button so unbind can still remove its listener after the
 * holder's field is nulled.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.ClippableImageView;

public class ContentViewHolder_ViewBinding<T extends ContentViewHolder> implements Unbinder {
  protected T target;

  private View view2131624266;

  @UiThread
  public ContentViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.cabinet_list_content_row_icon, "field 'mIconView'", ClippableImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.cabinet_list_content_row_title, "field 'mTitleView'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.cabinet_list_content_row_description, "field 'mDescriptionView'", TextView.class);
    target.mSubView = Utils.findRequiredViewAsType(source, R.id.cabinet_list_content_row_tub, "field 'mSubView'", TextView.class);
    // The button is fetched as a plain View first because it serves both the field and the click
    // listener, and castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.cabinet_list_content_row_button, "field 'mButtonView' and method 'onStoreButtonClick'");
    target.mButtonView = Utils.castView(view, R.id.cabinet_list_content_row_button, "field 'mButtonView'", Button.class);
    view2131624266 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession before
    // forwarding to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconView = null;
    target.mTitleView = null;
    target.mDescriptionView = null;
    target.mSubView = null;
    target.mButtonView = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    view2131624266.setOnClickListener(null);
    view2131624266 = null;

    this.target = null;
  }
}
