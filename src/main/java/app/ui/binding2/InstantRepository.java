/*
 * Binds R.layout.common_network_error_layout, exposing its error title text and the
 * ConstraintLayout used as a retry button. Both inflate overloads end in bind, which requires both
 * children and otherwise throws NullPointerException naming the missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class InstantRepository implements ViewBinding {

    @NonNull
    public final TextView errorTitle;

    @NonNull
    public final ConstraintLayout retryButton;

    @NonNull
    private final ConstraintLayout rootView;

    private InstantRepository(@NonNull ConstraintLayout rootView, @NonNull TextView errorTitle, @NonNull ConstraintLayout retryButton) {
        this.rootView = rootView;
        this.errorTitle = errorTitle;
        this.retryButton = retryButton;
    }

    /**
     * Returns the same root as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InstantRepository inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater itself never attaches, so the root is added at most once; with attachToParent
     * true the parent must be non-null.
     */
    @NonNull
    public static InstantRepository inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_network_error_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstantRepository bind(@NonNull View rootView) {
        // If errorTitle is missing, the second lookup is skipped and id stays R.id.error_title, so
        // the message names the first missing view.
        int id = R.id.error_title;
        TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (errorTitle != null) {
            id = R.id.retry_button;
            ConstraintLayout retryButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (retryButton != null) {
                // The root cast happens after both lookups, so a root that is not a
                // ConstraintLayout fails with ClassCastException here.
                return new InstantRepository((ConstraintLayout) rootView, errorTitle, retryButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
