/*
 * Binds main_contents_stella_playon_add_item, whose FrameLayout root is also exposed as the public
 * frameLayout field. bind does no child lookups.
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
public final class PlayOnAddItemBinding implements ViewBinding {
    /**
     * This is the same object as rootView, so callers can use either this field or getRootView.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    private final FrameLayout rootView;

    private PlayOnAddItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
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
    public static PlayOnAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayOnAddItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; when attachToParent is true it must be non-null.
        View root = inflater.inflate(R.layout.main_contents_stella_playon_add_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayOnAddItemBinding bind(@NonNull View rootView) {
        // A cast of null would pass, so this check keeps both fields non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast throws ClassCastException if the root is not a FrameLayout.
        FrameLayout frameLayout = (FrameLayout) rootView;

        return new PlayOnAddItemBinding((FrameLayout) rootView, frameLayout
        );
    }
}
