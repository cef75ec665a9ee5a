/*
 * Wraps the common_progress_view layout, whose root must be a RelativeLayout, and exposes its
 * single required progress bar. The inflate methods build the tree, and bind checks that the
 * progress_bar child exists before creating the binding.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SeslProgressBar;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class CommonProgressViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final SeslProgressBar progressBar;

    public static CommonProgressViewBinding bind(View view) {
        SeslProgressBar progressBar = (SeslProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
        // With only one required child there is no running id; a missing progress_bar throws at
        // once with that id's resource name.
        if (progressBar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progress_bar)));
        return new CommonProgressViewBinding((RelativeLayout)view, progressBar);
    }

    public static CommonProgressViewBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static CommonProgressViewBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps bind working on the
        // inflated root itself; parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.common_progress_view, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private CommonProgressViewBinding(RelativeLayout rootView, SeslProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }
}
