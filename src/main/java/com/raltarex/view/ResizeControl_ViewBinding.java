/*
 * Fills a resize control's two view fields from a source view by id and clears them again on
 * unbind.
 */
package com.raltarex.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class ResizeControl_ViewBinding<T extends ResizeControl> implements Unbinder {
    protected T target;

    @UiThread
    public ResizeControl_ViewBinding(T target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes these lookups throw with the field named
        // in the message.
        target.resizeControl = Utils.findRequiredViewAsType(source, R.id.dex_resize_control_icon, "field 'resizeControl'", ImageView.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.dex_resize_control_back_layout, "field 'backLayout'", FrameLayout.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.resizeControl = null;
        target.backLayout = null;

        this.target = null;
    }
}
