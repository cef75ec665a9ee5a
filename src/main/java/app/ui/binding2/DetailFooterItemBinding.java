/*
 * Binds the detail_footer_item_view layout and exposes only its FrameLayout root. With no named
 * children to find, bind just checks for null and casts.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class DetailFooterItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private DetailFooterItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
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
    public static DetailFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailFooterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only; when attachToParent is true it must be non-null for the
        // add below.
        View root = inflater.inflate(R.layout.detail_footer_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailFooterItemBinding bind(@NonNull View rootView) {
        // A cast of null would succeed, so this check is what stops a binding with a null root;
        // the message names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException if the layout's root is not a FrameLayout.
        return new DetailFooterItemBinding((FrameLayout) rootView
        );
    }
}
