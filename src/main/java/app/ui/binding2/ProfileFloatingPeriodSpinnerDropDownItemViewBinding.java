/*
 * Wraps a layout whose root is itself a SemiBoldCheckedTextView, so no children are looked up. The
 * root is exposed both through getRoot and as checkedTextView.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.widget.SemiBoldCheckedTextView;

public final class ProfileFloatingPeriodSpinnerDropDownItemViewBinding implements ViewBinding {
    @NonNull
    private final SemiBoldCheckedTextView rootView;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final SemiBoldCheckedTextView checkedTextView;

    private ProfileFloatingPeriodSpinnerDropDownItemViewBinding(
            @NonNull SemiBoldCheckedTextView rootView,
            @NonNull SemiBoldCheckedTextView checkedTextView) {
        this.rootView = rootView;
        this.checkedTextView = checkedTextView;
    }

    @Override
    @NonNull
    public SemiBoldCheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFloatingPeriodSpinnerDropDownItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFloatingPeriodSpinnerDropDownItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is left to addView; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.profile_floating_period_spinner_drop_down_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFloatingPeriodSpinnerDropDownItemViewBinding bind(@NonNull View rootView) {
        // With no ids to resolve, this is the only check; a null root fails here with the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        SemiBoldCheckedTextView checkedTextView = (SemiBoldCheckedTextView) rootView;

        return new ProfileFloatingPeriodSpinnerDropDownItemViewBinding(
                (SemiBoldCheckedTextView) rootView, checkedTextView);
    }
}
