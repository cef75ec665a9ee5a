/*
 * Gives typed access to the views of the category_load_view layout: a FrameLayout root with one
 * ProgressBar beneath it. Both inflate overloads end in bind, which looks up the progress bar by
 * id and either returns the binding or throws with the missing id's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
public final class CategoryLoadBinding implements ViewBinding {
    /**
     * This is the top of the inflated tree. Both getRoot and getRootView return it, and
     * ViewBinding hosts use getRoot to take the whole tree.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private CategoryLoadBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static CategoryLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. The add happens below only when requested, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.category_load_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryLoadBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        missingId: {
            id = R.id.progress_bar;
            // findChildViewById searches beneath rootView, so the progress bar must be a
            // descendant and never the root itself.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new CategoryLoadBinding((FrameLayout) rootView, progressBar);
        }
        // getResourceName turns the int id into its package:type/name form, so the message names
        // the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
