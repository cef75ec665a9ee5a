/*
 * Wraps the main_contents_stella_network_error layout and exposes its two text views. bind looks
 * up header_text, then network_error_text, and throws naming whichever is missing first. Both
 * inflate overloads end in bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class MainContentsStellaNetworkErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView networkErrorText;

    private MainContentsStellaNetworkErrorBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull TextView headerText,
                                                  @NonNull TextView networkErrorText) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.networkErrorText = networkErrorText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainContentsStellaNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainContentsStellaNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // false lets parent supply layout params without attaching. Attaching happens through
        // addView and requires parent to be non-null.
        View root = inflater.inflate(R.layout.main_contents_stella_network_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainContentsStellaNetworkErrorBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so the error path can report it after breaking out of
        // the labelled block. If both views were missing, only header_text would be named.
        int id;
        missingId: {
            id = R.id.header_text;
            TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.network_error_text;
            TextView networkErrorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (networkErrorText == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout, otherwise ClassCastException.
            return new MainContentsStellaNetworkErrorBinding((ConstraintLayout) rootView,
                    headerText, networkErrorText);
        }
        // getResourceName converts the id to its name, which is appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
