/*
 * Attaches the views in the DexWelcomeFragment layout to the fragment's fields and wires the Next
 * button to onBtnEgNextClick. The constructor looks up each view by id and fails if a required
 * view is missing or has the wrong type. It keeps the button in nextView so unbind can later
 * remove the click listener. unbind then nulls the fragment's view fields and its own references,
 * and it can run only once.
 */
package com.raltarex.welcome.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexWelcomeFragment_ViewBinding<T extends DexWelcomeFragment> implements Unbinder {
  protected T target;

  private View nextView;

  @UiThread
  public DexWelcomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method. If the view is missing, the
    // thrown exception names what could not be bound.
    view = Utils.findRequiredView(source, R.id.button_eg_next, "field 'mNext' and method 'onBtnEgNextClick'");
    target.mNext = Utils.castView(view, R.id.button_eg_next, "field 'mNext'", Button.class);
    // Kept so unbind can remove the click listener after the fragment's own mNext field has been
    // cleared.
    nextView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled. The Next action therefore runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnEgNextClick();
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.eg_text_1, "field 'tvStart'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.eg_text_2, "field 'tvDescription'", TextView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.imageView_eg1, "field 'ivStart'", ImageView.class);
    target.ivDescription = Utils.findRequiredViewAsType(source, R.id.imageView_eg2, "field 'ivDescription'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNext = null;
    target.tvStart = null;
    target.tvDescription = null;
    target.ivStart = null;
    target.ivDescription = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer holds on to the fragment.
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
