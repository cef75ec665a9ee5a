/*
 * Looks up the guide popup's message text, close button, up and down arrow images and container
 * inside the given root view and stores them in the popup's fields, then clears those fields again
 * on unbind. Each lookup is required: if a view is missing or has the wrong type, the constructor
 * throws with the quoted field name in the message.
 */
package com.samsung.android.game.gamehome.dex.popup.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class GuidePopupWindow_ViewBinding implements Unbinder {
  private GuidePopupWindow target;

  public GuidePopupWindow_ViewBinding(GuidePopupWindow target, View source) {
    this.target = target;

    target.mMessage = Utils.findRequiredViewAsType(source, R.id.guidePopupMessage, "field 'mMessage'", TextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.guidePopupCloseBtn, "field 'mClose'", ImageView.class);
    target.mArrowUp = Utils.findRequiredViewAsType(source, R.id.guidePopupArrowUp, "field 'mArrowUp'", ImageView.class);
    target.mArrowDown = Utils.findRequiredViewAsType(source, R.id.guidePopupArrowDown, "field 'mArrowDown'", ImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.guideContainer, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GuidePopupWindow target = this.target;
    // Clearing this.target on the first call makes the binding single-use, so a second unbind
    // fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;
    target.mClose = null;
    target.mArrowUp = null;
    target.mArrowDown = null;
    target.mContainer = null;
  }
}
