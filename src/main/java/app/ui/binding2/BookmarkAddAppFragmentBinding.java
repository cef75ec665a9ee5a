/*
 * Binds the views of the bookmark_add_app_fragment layout to typed final fields, so callers reach
 * them without repeated id lookups. Both inflate paths build the view tree and pass its root to
 * bind. bind finds each required child by id in a fixed order and returns a fully filled binding,
 * or throws an exception naming the first id it could not find. The bottom bar is exposed through
 * its own BottomButtonBarBinding rather than as a raw view, and the root must be a FrameLayout.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.image.SquircleImageView;

public final class BookmarkAddAppFragmentBinding implements ViewBinding {
    /**
     * Separate binding built from the bottom_bar child; the bottom bar's own views are reached
     * through it, not through this class.
     */
    public final BottomButtonBarBinding bottomBar;

    public final ScrollView container;

    public final SquircleImageView image;

    public final TextInputEditText inputField;

    public final TextView inputLabel;

    public final TextInputLayout inputLayout;

    public final Toolbar toolbar;

    /**
     * The inflated root; getRoot and getRootView return this same object, typed as View and as
     * FrameLayout.
     */
    private final FrameLayout rootView;

    /**
     * Works on any view whose tree holds every required id, not only one made by inflate; nothing
     * is built until all seven lookups succeed.
     */
    public static BookmarkAddAppFragmentBinding bind(View view) {
        // viewId always holds the id currently being looked up, so the exception at the end names
        // the first one that came back null. For example, a tree with bottom_bar but no container
        // reports container.
        int viewId = R.id.bottom_bar;
        View bottomBar = ViewBindings.findChildViewById(view, R.id.bottom_bar);
        if (bottomBar != null) {
            // BottomButtonBarBinding.bind runs before the remaining lookups, so a missing view
            // inside the bottom bar surfaces from that call before container or any later id is
            // checked.
            BottomButtonBarBinding bottomBar1 = BottomButtonBarBinding.bind(bottomBar);
            // container and image take their ids from a different R class than the other lookups;
            // only the integer value has to match the id in the inflated layout.
            viewId = com.samsung.android.mas.R.id.container;
            ScrollView container = (ScrollView) ViewBindings.findChildViewById(view, com.samsung.android.mas.R.id.container);
            if (container != null) {
                viewId = com.samsung.android.mas.R.id.image;
                SquircleImageView image = (SquircleImageView) ViewBindings.findChildViewById(view, com.samsung.android.mas.R.id.image);
                if (image != null) {
                    viewId = R.id.input_field;
                    TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.input_field);
                    if (inputField != null) {
                        viewId = R.id.input_label;
                        TextView inputLabel = (TextView) ViewBindings.findChildViewById(view, R.id.input_label);
                        if (inputLabel != null) {
                            viewId = R.id.input_layout;
                            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_layout);
                            if (inputLayout != null) {
                                viewId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null)
                                    return new BookmarkAddAppFragmentBinding((FrameLayout) view, bottomBar1, container, image, inputField, inputLabel, inputLayout, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored viewId into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static BookmarkAddAppFragmentBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static BookmarkAddAppFragmentBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent only supplies layout params here and bind still
        // receives the inflated root; when attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.bookmark_add_app_fragment, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private BookmarkAddAppFragmentBinding(FrameLayout rootView, BottomButtonBarBinding bottomBar, ScrollView container, SquircleImageView image, TextInputEditText inputField, TextView inputLabel, TextInputLayout inputLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.container = container;
        this.image = image;
        this.inputField = inputField;
        this.inputLabel = inputLabel;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public final FrameLayout getRootView() {
        return this.rootView;
    }
}
