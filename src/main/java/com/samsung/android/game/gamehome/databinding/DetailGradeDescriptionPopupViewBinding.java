/*
 * Binds the detail_grade_description_popup_view layout, whose CardView root holds one required
 * TextView with ID content. Inflation and binding of an existing view both end in bind, which
 * either returns a binding with a non-null content view or throws a NullPointerException naming
 * the missing ID.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class DetailGradeDescriptionPopupViewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView content;

    private DetailGradeDescriptionPopupViewBinding(@NonNull CardView rootView,
            @NonNull TextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailGradeDescriptionPopupViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Binds without a parent, so LayoutInflater drops the root's layout_ attributes from the
        // XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailGradeDescriptionPopupViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then added by hand, so the returned binding's root is
        // the card itself; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.detail_grade_description_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailGradeDescriptionPopupViewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its ID.
        int id;
        missingId: {
            TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content == null) {
                id = R.id.content;
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a CardView.
            return new DetailGradeDescriptionPopupViewBinding((CardView) rootView, content);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
