/*
 * Wraps a layout whose root is a single TextView, exposed both as the root and as textView. bind
 * needs no ID lookups, only a null check and a cast.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

public final class PlayLogSpinnerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Identical to rootView, so changes made through either reference affect the same view.
     */
    @NonNull
    public final TextView textView;

    private PlayLogSpinnerBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayLogSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayLogSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated without attaching; the root is added to parent only when attachToParent is
        // true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.each_play_log_spinner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayLogSpinnerBinding bind(@NonNull View rootView) {
        // An explicit check, because the annotation alone does not stop a null argument at run
        // time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;

        return new PlayLogSpinnerBinding((TextView) rootView, textView);
    }
}
