/*
 * Binds profile_floating_period_spinner_item_view, whose root is a single TextView. bind exposes
 * it both as the root and as textView, without any child lookup.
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
public final class PeriodSpinnerItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * This is the same object as rootView; there is no separate child.
     */
    @NonNull
    public final TextView textView;

    private PeriodSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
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
    public static PeriodSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PeriodSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params; when attachToParent is true it must be non-null.
        View root = inflater.inflate(R.layout.profile_floating_period_spinner_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PeriodSpinnerItemBinding bind(@NonNull View rootView) {
        // A cast of null would succeed, so this check is what keeps null out of both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast throws ClassCastException if the root is not a TextView.
        TextView textView = (TextView) rootView;

        return new PeriodSpinnerItemBinding((TextView) rootView, textView
        );
    }
}
