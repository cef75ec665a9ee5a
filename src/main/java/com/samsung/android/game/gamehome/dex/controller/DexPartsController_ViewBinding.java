/*
 * Connects a DexPartsController to its split-screen layout. The superclass constructor runs first
 * and binds the router containers. This constructor then binds the resize control and the left and
 * right containers, routes clicks and touches on the splitter views to the controller, and reads a
 * preferred right-side width. unbind undoes this class's own work before calling the superclass,
 * so each level clears only the references it set.
 */
package com.samsung.android.game.gamehome.dex.controller;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.view.ResizeControl;

public class DexPartsController_ViewBinding extends DexSceneRouter_ViewBinding {
    private DexPartsController target;
    private View splitBackLayout;
    private View splitTouchView;

    @SuppressLint("ClickableViewAccessibility")
    public DexPartsController_ViewBinding(final DexPartsController target, View source) {
        // The superclass must bind the router containers before the controller's split-view fields
        // are filled in.
        super(target, source);
        this.target = target;
        target.splitter = Utils.findRequiredViewAsType(source, R.id.dex_resize_control, "field 'splitter'", ResizeControl.class);
        target.viewRight = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'viewRight'", FrameLayout.class);
        target.viewLeft = Utils.findRequiredViewAsType(source, R.id.left_container, "field 'viewLeft'", FrameLayout.class);
        View view;
        // Each required lookup throws if the id is not present in the source hierarchy, so a
        // layout without the splitter fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.dex_resize_control_back_layout, "method 'onSplitClickListener'");
        splitBackLayout = view;
        // The debouncing listener drops rapid repeat clicks before they reach the controller.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSplitClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dex_resize_splitter, "method 'onSplitTouchListener'");
        splitTouchView = view;
        // Touches are not debounced, and the controller's return value decides whether the
        // splitter consumes the event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onSplitTouchListener(p0, p1);
            }
        });
        final Resources resources = source.getContext().getResources();
        // Converted once to whole pixels from the dimension resource and stored on the controller.
        target.RIGHT_SIDE_PREFER_WIDTH = resources.getDimensionPixelSize(R.dimen.dex_discovery_optimal_width);
    }

    @Override
    public void unbind() {
        DexPartsController target = this.target;
        // A second unbind fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.splitter = null;
        target.viewRight = null;
        target.viewLeft = null;
        splitBackLayout.setOnClickListener(null);
        splitBackLayout = null;
        splitTouchView.setOnTouchListener(null);
        splitTouchView = null;
        // Called last so the router container fields are cleared after this class's own
        // references.
        super.unbind();
    }
}
