/*
 * Binds R.layout.view_private_marketing_detail: a ConstraintLayout root carrying a top and a
 * bottom marketing description text. bind, reached directly or through inflate, finds the bottom
 * text first and then the top one. It exposes the root twice, as rootLayout and through getRoot.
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

public final class PersonalMarketingBinding implements ViewBinding {

    @NonNull
    public final TextView marketingDescriptionBottom;

    @NonNull
    public final TextView marketingDescriptionTop;

    /**
     * Identical to rootView; bind casts the root once for this field and again for the
     * constructor.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    private final ConstraintLayout rootView;

    private PersonalMarketingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView marketingDescriptionBottom, @NonNull TextView marketingDescriptionTop, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.marketingDescriptionBottom = marketingDescriptionBottom;
        this.marketingDescriptionTop = marketingDescriptionTop;
        this.rootLayout = rootLayout;
    }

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
    public static PersonalMarketingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater means attaching happens only through addView, so
     * attachToParent true needs a non-null parent.
     */
    @NonNull
    public static PersonalMarketingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_private_marketing_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalMarketingBinding bind(@NonNull View rootView) {
        // Bottom is resolved before top, so when both are missing the error names
        // R.id.marketing_description_bottom.
        int id = R.id.marketing_description_bottom;
        TextView marketingDescriptionBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (marketingDescriptionBottom != null) {
            id = R.id.marketing_description_top;
            TextView marketingDescriptionTop = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (marketingDescriptionTop != null) {
                // No lookup is needed for rootLayout because it is the root; the cast throws
                // ClassCastException if the inflated root is another type.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                return new PersonalMarketingBinding((ConstraintLayout) rootView, marketingDescriptionBottom, marketingDescriptionTop, rootLayout);
            }
        }
        // Reached only when one of the two text lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
