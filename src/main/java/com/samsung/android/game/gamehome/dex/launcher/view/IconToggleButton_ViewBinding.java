/*
 * ButterKnife binding for IconToggleButton: the constructor fills the button's icon field from the
 * source view and routes clicks on the toggle container to the button's onClick, and unbind undoes
 * both.
 */
package com.samsung.android.game.gamehome.dex.launcher.view;

import com.raltarex.launcher.view.IconToggleButton;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class IconToggleButton_ViewBinding implements Unbinder {
    private IconToggleButton target;

    private View toggleContainer;


    /**
     * The findRequired calls throw if the id is missing under source, and the quoted description
     * names the field or method in that error.
     */
    public IconToggleButton_ViewBinding(IconToggleButton target, View source) {
        this.target = target;

        target.mIconView = Utils.findRequiredViewAsType(source, R.id.dex_toggle_icon, "field 'mIconView'", ImageView.class);
        this.toggleContainer = Utils.findRequiredView(source, R.id.dex_toggle_container, "method 'onClick'");
        // ButterKnife's debouncing listener ignores a click that comes before the previous one has
        // finished posting, so a rapid double tap reaches onClick once.
        toggleContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Removing the listener stops the container from keeping the target reachable; target is
     * nulled first, so a second call throws.
     */
    @Override()
    public void unbind() {
        IconToggleButton target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIconView = null;

        toggleContainer.setOnClickListener(null);
        toggleContainer = null;
    }
}
