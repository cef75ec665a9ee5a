/*
 * Wraps one inflated layout: a ConstraintLayout root with an icon view and a TextView found inside
 * it, exposed as final fields. Both inflate overloads funnel into bind, which looks each child up
 * by ID and throws if one is absent, so a constructed binding always holds non-null views.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.utility.image.SquircleImageView;
import com.samsung.android.mas.R;

public final class AppSelectItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SquircleImageView icon;

    @NonNull
    public final TextView text;

    /**
     * Private, so instances only come from bind after every lookup has succeeded.
     */
    private AppSelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull SquircleImageView icon,
                                @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The root is inflated against parent so it gets that parent's layout params, but it is
        // not attached here; attaching happens below and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(com.samsung.android.game.gamehome.R.layout.bookmark_app_select_item, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppSelectItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still set to the ID that was not found;
        // if both views are absent, icon is reported because it is checked first.
        missingId: {
            id = R.id.icon;
            SquircleImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new AppSelectItemBinding((ConstraintLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
