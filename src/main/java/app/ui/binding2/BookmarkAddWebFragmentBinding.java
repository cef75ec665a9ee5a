/*
 * Binds the views of the bookmark_add_web_fragment layout to typed public fields, so callers reach
 * them without repeated ID lookups. Callers either go through inflate or inflateWithAttach, which
 * both end in bind, or pass an already inflated view straight to bind. bind looks up each required
 * child by resource ID and wraps the bottom bar and the name progress bar in their own binding
 * types. It fails fast with a NullPointerException that names the first ID it cannot find. Every
 * field is final and set once in the private constructor, so a binding never changes after it is
 * built.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookmarkAddWebFragmentBinding implements ViewBinding {

    /**
     * Root of the inflated layout. It is kept private and exposed twice: through getRootLayout
     * with its concrete type, and through getRoot as a plain View for the ViewBinding interface.
     */
    private final FrameLayout root;
    /**
     * Not the raw view found under bottom_bar but the result of passing that view to
     * BottomButtonBarBinding.bind.
     */
    public final BottomButtonBarBinding bottomBar;
    public final ScrollView container;
    public final ConstraintLayout containerAddress;
    public final ConstraintLayout containerName;
    public final TextInputEditText inputFieldAddress;
    public final TextInputEditText inputFieldName;
    public final TextView inputLabelAddress;
    public final TextView inputLabelName;
    public final TextInputLayout inputLayoutAddress;
    public final TextInputLayout inputLayoutName;
    /**
     * Built the same way as bottomBar: the view found under progress_bar_name is handed to
     * CommonProgressBarBinding.bind.
     */
    public final CommonProgressBarBinding progressBarName;
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already rejected every null argument
     * before calling this.
     */
    private BookmarkAddWebFragmentBinding(FrameLayout root, BottomButtonBarBinding bottomBar, ScrollView container, ConstraintLayout containerAddress, ConstraintLayout containerName, TextInputEditText inputFieldAddress, TextInputEditText inputFieldName, TextView inputLabelAddress, TextView inputLabelName, TextInputLayout inputLayoutAddress, TextInputLayout inputLayoutName, CommonProgressBarBinding progressBarName, Toolbar toolbar) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.container = container;
        this.containerAddress = containerAddress;
        this.containerName = containerName;
        this.inputFieldAddress = inputFieldAddress;
        this.inputFieldName = inputFieldName;
        this.inputLabelAddress = inputLabelAddress;
        this.inputLabelName = inputLabelName;
        this.inputLayoutAddress = inputLayoutAddress;
        this.inputLayoutName = inputLayoutName;
        this.progressBarName = progressBarName;
        this.toolbar = toolbar;
    }

    /**
     * Checks the IDs in field order and stops at the first one that is absent. For example, a
     * layout missing both container and toolbar throws a message naming container, and toolbar is
     * never looked up. Each message turns the numeric ID back into its resource name through the
     * view's Resources. The final cast needs the given view to be a FrameLayout, or a
     * ClassCastException is thrown, but only after every lookup has succeeded.
     */
    public static BookmarkAddWebFragmentBinding bind(View view) {
        // Included layouts are fetched as a plain View, because their binding class, not a widget
        // cast, gives them their type.
        View bottomBarView = ViewBindings.findChildViewById(view, R.id.bottom_bar);

        if (bottomBarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.bottom_bar));
        }

        BottomButtonBarBinding bottomBar = BottomButtonBarBinding.bind(bottomBarView);
        // The cast runs before the null check. A null result casts without error and then reaches
        // the check, while a view of another class throws ClassCastException here.
        ScrollView container = (ScrollView) ViewBindings.findChildViewById(view, R.id.container);

        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.container));
        }

        ConstraintLayout containerAddress = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container_address);

        if (containerAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.container_address));
        }

        ConstraintLayout containerName = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container_name);

        if (containerName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.container_name));
        }

        TextInputEditText inputFieldAddress = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.input_field_address);

        if (inputFieldAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.input_field_address));
        }

        TextInputEditText inputFieldName = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.input_field_name);

        if (inputFieldName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.input_field_name));
        }

        TextView inputLabelAddress = (TextView) ViewBindings.findChildViewById(view, R.id.input_label_address);

        if (inputLabelAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.input_label_address));
        }

        TextView inputLabelName = (TextView) ViewBindings.findChildViewById(view, R.id.input_label_name);

        if (inputLabelName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.input_label_name));
        }

        TextInputLayout inputLayoutAddress = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_layout_address);

        if (inputLayoutAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.input_layout_address));
        }

        TextInputLayout inputLayoutName = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_layout_name);

        if (inputLayoutName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.input_layout_name));
        }

        View progressBarNameView = ViewBindings.findChildViewById(view, R.id.progress_bar_name);

        if (progressBarNameView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar_name));
        }

        // The nested binding is built before toolbar is checked, so a missing toolbar still throws
        // after this call has run.
        CommonProgressBarBinding progressBarName = CommonProgressBarBinding.bind(progressBarNameView);
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);

        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
        }

        return new BookmarkAddWebFragmentBinding((FrameLayout) view, bottomBar, container, containerAddress, containerName, inputFieldAddress, inputFieldName, inputLabelAddress, inputLabelName, inputLayoutAddress, inputLayoutName, progressBarName, toolbar);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container until the
     * caller adds it somewhere.
     */
    public static BookmarkAddWebFragmentBinding inflate(LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root's layout parameters are generated for that
     * parent. It always inflates unattached and adds the view itself when attachToRoot is true, so
     * a true attachToRoot needs a non-null parent for the addView call.
     */
    public static BookmarkAddWebFragmentBinding inflateWithAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.bookmark_add_web_fragment, parent, false);

        if (attachToRoot)
            parent.addView(view);

        // Binding comes after any attach, so a missing child surfaces only after the view has
        // already been added to parent.
        return bind(view);
    }

    /**
     * Same object as getRoot, typed as FrameLayout for callers that need FrameLayout methods
     * without a cast.
     */
    public final FrameLayout getRootLayout() {
        return root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
