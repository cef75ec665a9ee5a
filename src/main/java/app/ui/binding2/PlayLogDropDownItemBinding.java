/*
 * Wraps a layout whose root is itself a BoldCheckedTextView. There are no children to look up, so
 * bind only checks for null and casts.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.widget.BoldCheckedTextView;

public final class PlayLogDropDownItemBinding implements ViewBinding {
    @NonNull
    private final BoldCheckedTextView rootView;

    /**
     * The same object as rootView, since the root is the checked text itself.
     */
    @NonNull
    public final BoldCheckedTextView checkedText;

    private PlayLogDropDownItemBinding(@NonNull BoldCheckedTextView rootView,
                                       @NonNull BoldCheckedTextView checkedText) {
        this.rootView = rootView;
        this.checkedText = checkedText;
    }

    @NonNull
    @Override
    public BoldCheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayLogDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayLogDropDownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated detached, with parent supplying only layout params; it is added to parent below
        // when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.each_play_log_spinner_drop_down_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayLogDropDownItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected here with a
        // NullPointerException whose message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException; no ID lookup happens in this
        // binding.
        BoldCheckedTextView checkedText = (BoldCheckedTextView) rootView;

        return new PlayLogDropDownItemBinding((BoldCheckedTextView) rootView, checkedText);
    }
}
