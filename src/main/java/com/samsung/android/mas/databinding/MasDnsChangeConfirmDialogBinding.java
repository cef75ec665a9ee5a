/*
 * Binds the DNS-change confirmation dialog layout: a LinearLayout root holding a header, body
 * text, a ScrollView, a ConstraintLayout button container, and cancel and confirm buttons, each
 * paired with a FrameLayout container. Callers either inflate through inflateWithParent, which
 * passes the new tree to bind, or call bind directly on an existing view. Both paths return an
 * object whose eight public fields are all set, or throw an exception naming the first missing id.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class MasDnsChangeConfirmDialogBinding implements ViewBinding {
    /**
     * The root is kept private, and getRoot returns it with the narrower LinearLayout type, so
     * callers need no cast.
     */
    private final LinearLayout rootView;

    public final TextView body;
    public final ConstraintLayout buttonContainer;
    public final Button cancelButton;
    public final FrameLayout cancelButtonContainer;
    public final Button confirmButton;
    public final FrameLayout confirmButtonContainer;
    public final TextView header;
    public final ScrollView scrollView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflation is done unattached so that the parent's layout parameters apply without adding the
     * view. addView then attaches it only when asked, which needs a non-null parent.
     */
    public static MasDnsChangeConfirmDialogBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mas_dns_change_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The eight lookups run in the order body, button_container, cancel_button,
     * cancel_button_container, confirm_button, confirm_button_container, header, scroll_view. Each
     * is nested so it runs only after the previous one succeeded, which means the shared id
     * variable names the failing view. For example, if every view up to confirm_button exists but
     * confirm_button_container does not, the exception names confirm_button_container, and the
     * header and scroll_view lookups never run.
     */
    public static MasDnsChangeConfirmDialogBinding bind(View rootView) {
        int id;
        id = R.id.body;
        TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (body != null) {
            id = R.id.button_container;
            ConstraintLayout buttonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer != null) {
                id = R.id.cancel_button;
                Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (cancelButton != null) {
                    id = R.id.cancel_button_container;
                    FrameLayout cancelButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (cancelButtonContainer != null) {
                        id = R.id.confirm_button;
                        Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (confirmButton != null) {
                            id = R.id.confirm_button_container;
                            FrameLayout confirmButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (confirmButtonContainer != null) {
                                id = R.id.header;
                                TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (header != null) {
                                    id = R.id.scroll_view;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                    if (scrollView != null) {
                                        // This line is reached only when all eight children were
                                        // found, and it is the only call to the private
                                        // constructor, so no field of the binding is null. The
                                        // root cast throws ClassCastException for any root that is
                                        // not a LinearLayout.
                                        return new MasDnsChangeConfirmDialogBinding((LinearLayout) rootView, body, buttonContainer, cancelButton, cancelButtonContainer, confirmButton, confirmButtonContainer, header, scrollView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup. getResourceName turns the int id into its
        // package:id/name form for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The constructor only stores references; all checks happen in bind before it is called.
     */
    private MasDnsChangeConfirmDialogBinding(LinearLayout rootView,
            TextView body, ConstraintLayout buttonContainer,
            Button cancelButton, FrameLayout cancelButtonContainer,
            Button confirmButton, FrameLayout confirmButtonContainer,
            TextView header, ScrollView scrollView) {
        this.rootView = rootView;
        this.body = body;
        this.buttonContainer = buttonContainer;
        this.cancelButton = cancelButton;
        this.cancelButtonContainer = cancelButtonContainer;
        this.confirmButton = confirmButton;
        this.confirmButtonContainer = confirmButtonContainer;
        this.header = header;
        this.scrollView = scrollView;
    }
}
