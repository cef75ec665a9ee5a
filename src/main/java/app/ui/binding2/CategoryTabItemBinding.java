/*
 * Wraps the category_tab_item_view layout, whose root is itself a TextView. The binding therefore
 * exposes that one view twice, as the root and as textView, and bind casts it without any child
 * lookup.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class CategoryTabItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * This is the same object as rootView, not a separate child.
     */
    @NonNull
    public final TextView textView;

    private CategoryTabItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @NonNull
    public static CategoryTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the explicit add below needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.category_tab_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryTabItemBinding bind(@NonNull View rootView) {
        // A cast of null succeeds, so without this check the binding would hold null references;
        // the exception names the argument instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast throws ClassCastException if the layout's root is not a TextView.
        TextView textView = (TextView) rootView;

        return new CategoryTabItemBinding((TextView) rootView, textView
        );
    }
}
