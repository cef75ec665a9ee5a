/*
 * Binds ResizeControl's icon, back layout and splitter by id, and loads its width and icon alpha
 * from the view's context. Unbind nulls the three view fields and target, but leaves the two
 * resource values in place. A second unbind throws.
 */
package com.samsung.android.game.gamehome.dex.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class ResizeControl_ViewBinding implements Unbinder {
    private ResizeControl target;

    public ResizeControl_ViewBinding(ResizeControl resizeControl, View view) {
        this.target = resizeControl;
        resizeControl.resizeControlIcon = Utils.findRequiredViewAsType(view, R.id.dex_resize_control_icon, "field 'resizeControlIcon'", ImageView.class);
        resizeControl.backLayout = Utils.findRequiredViewAsType(view, R.id.dex_resize_control_back_layout, "field 'backLayout'", FrameLayout.class);
        resizeControl.resizeSplitter = Utils.findRequiredViewAsType(view, R.id.dex_resize_splitter, "field 'resizeSplitter'", ResizeSplitter.class);
        Context context = view.getContext();
        // getDimension scales the resource to pixels for the current display.
        resizeControl.resizeWidth = context.getResources().getDimension(R.dimen.dex_resize_control_width);
        // This reads the icon alpha as a plain float instead of a pixel dimension, even though it
        // lives under dimen.
        resizeControl.resizeControlAlpha = Utils.getFloat(context, R.dimen.dex_resize_control_icon_alpha);
    }

    @Override
    public void unbind() {
        ResizeControl resizeControl = this.target;
        // A null target means unbind already ran.
        if (resizeControl == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            resizeControl.resizeControlIcon = null;
            resizeControl.backLayout = null;
            resizeControl.resizeSplitter = null;
        }
    }
}
