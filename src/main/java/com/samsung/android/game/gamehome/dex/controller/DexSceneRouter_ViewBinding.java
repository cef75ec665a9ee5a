/*
 * Fills a DexSceneRouter's six container fields with views found by id in the given root, and
 * clears them again on unbind. Every lookup is required, so a layout missing any of these
 * containers throws while binding. Subclasses such as the parts controller binding call this
 * constructor first and this unbind last, so these containers exist before subclass wiring runs.
 */
package com.samsung.android.game.gamehome.dex.controller;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexSceneRouter_ViewBinding implements Unbinder {
    private DexSceneRouter target;

    public DexSceneRouter_ViewBinding(DexSceneRouter target, View source) {
        this.target = target;
        target.leftRoot = Utils.findRequiredViewAsType(source, R.id.left_router_container, "field 'leftRoot'", ViewGroup.class);
        target.rightRoot = Utils.findRequiredViewAsType(source, R.id.right_router_container, "field 'rightRoot'", ViewGroup.class);
        // The field name keeps its underscores because the assignment writes straight to the
        // router's field.
        target.left_right_container = Utils.findRequiredViewAsType(source, R.id.left_right_container, "field 'left_right_container'", ViewGroup.class);
        target.fullSceneContainer = Utils.findRequiredViewAsType(source, R.id.full_window_router_container, "field 'fullSceneContainer'", ViewGroup.class);
        target.fullFragmentContainer = Utils.findRequiredViewAsType(source, R.id.full_window_fragment_container, "field 'fullFragmentContainer'", ViewGroup.class);
        target.fullWindowContainer = Utils.findRequiredViewAsType(source, R.id.full_window_container, "field 'fullWindowContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DexSceneRouter target = this.target;
        // The target reference doubles as the bound flag, so unbinding twice throws instead of
        // repeating the clears.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.leftRoot = null;
        target.rightRoot = null;
        target.left_right_container = null;
        target.fullSceneContainer = null;
        target.fullFragmentContainer = null;
        target.fullWindowContainer = null;
    }
}
