/*
 * Wraps the detail_daily_play_time_lines layout, exposing one image found under the id dash_1 and
 * the root ConstraintLayout under a second name. bind needs only that single lookup and throws,
 * naming the id, when it is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class DetailDailyPlayTimeLinesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView dashImage;

    /**
     * Same object as rootView, exposed publicly under this name, so getRoot and this field return
     * one view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    private DetailDailyPlayTimeLinesBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageView dashImage,
                                            @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.dashImage = dashImage;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailDailyPlayTimeLinesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailDailyPlayTimeLinesBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Attachment is left to addView below, so the inflated root, not the parent, is passed to
        // bind. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.detail_daily_play_time_lines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailDailyPlayTimeLinesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The field name differs from the id; only the id's integer value is used for the
            // lookup.
            id = R.id.dash_1;
            ImageView dashImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dashImage == null) {
                break missingId;
            }

            // No lookup is needed because this field is the root itself. The cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new DetailDailyPlayTimeLinesBinding((ConstraintLayout) rootView, dashImage,
                    rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
