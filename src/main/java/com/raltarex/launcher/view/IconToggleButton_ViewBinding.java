/*
 * Binds the icon, title and container views of an IconToggleButton by id and routes container
 * clicks to its onClick through ButterKnife's debouncing listener, which drops rapid repeat
 * clicks. unbind reverses this once, clearing the fields and the listener; a second call throws
 * IllegalStateException.
 */
package com.raltarex.launcher.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class IconToggleButton_ViewBinding<T extends IconToggleButton> implements Unbinder {
  protected T target;

  private View containerView;

  @UiThread
  public IconToggleButton_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.dex_toggle_icon, "field 'mIconView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.dex_toggle_title, "field 'mTextView'", TextView.class);
    // A missing view makes the findRequired helpers throw, with the field or method named in the
    // message.
    containerView = Utils.findRequiredView(source, R.id.dex_toggle_container, "method 'onClick'");
    containerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconView = null;
    target.mTextView = null;

    containerView.setOnClickListener(null);
    containerView = null;

    this.target = null;
  }
}
