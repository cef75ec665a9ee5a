/*
 * Wraps bookmark_add_image_fragment and exposes its seven named children as final fields: bottom
 * bar, scroll container, image, input field with its label and layout, and toolbar. inflate builds
 * the tree from the layout and passes the root to bind. bind looks up each child in a fixed order
 * and builds the object only once all are found. Callers read the fields directly and get the
 * FrameLayout root from getRoot when the tree must be placed on screen.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.game.gamehome.R;

public final class BookmarkAddImageFragmentBinding implements ViewBinding {
    public final BottomNavigationView bottomBar;
    public final ScrollView container;
    public final ImageView image;
    public final TextInputEditText inputField;
    public final TextView inputLabel;
    public final TextInputLayout inputLayout;
    private final FrameLayout rootView;
    public final Toolbar toolbar;

    private BookmarkAddImageFragmentBinding(FrameLayout frameLayout, BottomNavigationView bottomNavigationView, ScrollView scrollView, ImageView imageView, TextInputEditText textInputEditText, TextView textView, TextInputLayout textInputLayout, Toolbar toolbar) {
        this.rootView = frameLayout;
        this.bottomBar = bottomNavigationView;
        this.container = scrollView;
        this.image = imageView;
        this.inputField = textInputEditText;
        this.inputLabel = textView;
        this.inputLayout = textInputLayout;
        this.toolbar = toolbar;
    }

    /**
     * Lookups run bottom_bar, container, image, input_field, input_label, input_layout, toolbar. i
     * is set before each one, so when several are missing the message names the earliest in that
     * order. For example, with both image and toolbar absent, the message reports image.
     */
    public static BookmarkAddImageFragmentBinding bind(View view) {
        int i = R.id.bottom_bar;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottom_bar);
        if (bottomNavigationView != null) {
            i = R.id.container;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.container);
            if (scrollView != null) {
                i = R.id.image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                if (imageView != null) {
                    i = R.id.input_field;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.input_field);
                    if (textInputEditText != null) {
                        i = R.id.input_label;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.input_label);
                        if (textView != null) {
                            i = R.id.input_layout;
                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_layout);
                            if (textInputLayout != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    // The root is cast to FrameLayout only here, after all
                                    // lookups. A root of another type therefore fails with
                                    // ClassCastException only when every child was found.
                                    return new BookmarkAddImageFragmentBinding((FrameLayout) view, bottomNavigationView, scrollView, imageView, textInputEditText, textView, textInputLayout, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. The failure is a NullPointerException whose message
        // carries the full resource name of the missing ID, not just its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the layout params declared on the root in XML are not resolved
     * against any container.
     */
    public static BookmarkAddImageFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so viewGroup only provides layout params; the
     * root is added here only when asked. A null viewGroup with attachToParent true fails at
     * addView.
     */
    public static BookmarkAddImageFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.bookmark_add_image_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
