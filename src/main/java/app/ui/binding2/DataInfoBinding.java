/*
 * Wraps a layout of an icon and a text under a ConstraintLayout root, where the root is also
 * exposed as the container field. inflate creates the root unattached and then calls bind. bind
 * resolves the two children by ID and throws, naming the first one that is absent.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class DataInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView dataInfoIcon;

    /**
     * Refers to the same object as rootView, set from the cast in bind.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView dataInfoText;

    private DataInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dataInfoIcon,
                            @NonNull ConstraintLayout container, @NonNull TextView dataInfoText) {
        this.rootView = rootView;
        this.dataInfoIcon = dataInfoIcon;
        this.container = container;
        this.dataInfoText = dataInfoText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DataInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DataInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so parent only supplies layout
        // params; attaching is done conditionally just below.
        View root = inflater.inflate(R.layout.detail_app_info_data_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DataInfoBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.data_info_icon;
            ImageView dataInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (dataInfoIcon == null) {
                break missingId;
            }

            // The container is the root itself, so it is taken by a cast rather than a lookup. A
            // root that is not a ConstraintLayout throws ClassCastException here, before the text
            // is looked up.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.data_info_text;
            TextView dataInfoText = ViewBindings.findChildViewById(rootView, id);
            if (dataInfoText == null) {
                break missingId;
            }

            return new DataInfoBinding((ConstraintLayout) rootView, dataInfoIcon, container, dataInfoText);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
