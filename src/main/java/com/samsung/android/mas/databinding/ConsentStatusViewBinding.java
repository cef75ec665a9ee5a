/*
 * Wraps an already inflated consent status row, whose root is a ConstraintLayout, in an object
 * with typed fields for its six child views. The caller passes the view to bind, which looks up
 * each child by resource ID in a fixed order. It builds the binding only when every lookup
 * succeeds and throws otherwise.
 */
package com.samsung.android.mas.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class ConsentStatusViewBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView statusAlwaysActive;
    public final FrameLayout statusContainer;
    public final TextView statusName;
    public final Switch statusSwitch;
    public final View divider;
    public final FrameLayout textsContainer;

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConsentStatusViewBinding bind(View view) {
        // Each step overwrites id before its lookup, so after a failure it holds the ID that came
        // back null. Because the lookups are nested in order, a row missing both
        // consent_status_name and divider is reported as missing consent_status_name.
        int id = R.id.consent_status_always_active;
        TextView statusAlwaysActive = (TextView) ViewBindings.findChildViewById(view, id);
        if (statusAlwaysActive != null) {
            id = R.id.consent_status_container;
            FrameLayout statusContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (statusContainer != null) {
                id = R.id.consent_status_name;
                TextView statusName = (TextView) ViewBindings.findChildViewById(view, id);
                if (statusName != null) {
                    id = R.id.consent_status_switch;
                    Switch statusSwitch = (Switch) ViewBindings.findChildViewById(view, id);
                    if (statusSwitch != null) {
                        id = R.id.divider;
                        // The divider is kept as a plain View with no cast, so a view of any type
                        // with this ID is accepted.
                        View divider = ViewBindings.findChildViewById(view, id);
                        if (divider != null) {
                            id = R.id.texts_container;
                            FrameLayout textsContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (textsContainer != null) {
                                // Casting the root throws ClassCastException if the passed view is
                                // not a ConstraintLayout, just as the child casts above do for
                                // children of another type.
                                return new ConsentStatusViewBinding((ConstraintLayout) view, statusAlwaysActive, statusContainer, statusName, statusSwitch, divider, textsContainer);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so all public fields are
     * non-null.
     */
    private ConsentStatusViewBinding(ConstraintLayout root, TextView statusAlwaysActive, FrameLayout statusContainer, TextView statusName, Switch statusSwitch, View divider, FrameLayout textsContainer) {
        this.root = root;
        this.statusAlwaysActive = statusAlwaysActive;
        this.statusContainer = statusContainer;
        this.statusName = statusName;
        this.statusSwitch = statusSwitch;
        this.divider = divider;
        this.textsContainer = textsContainer;
    }
}
