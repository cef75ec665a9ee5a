/*
 * Binds the library_add_activity layout and exposes only its ConstraintLayout root. With no named
 * children, bind does no lookups.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class LibraryAddActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LibraryAddActivityBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LibraryAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibraryAddActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.library_add_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryAddActivityBinding bind(@NonNull View rootView) {
        // A cast of null would pass, so this check keeps a null root out of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException if the layout's root is not a ConstraintLayout.
        return new LibraryAddActivityBinding((ConstraintLayout) rootView
        );
    }
}
