/*
 * Binds the settings_image_description_preference layout: a ConstraintLayout root with an icon and
 * a title found by the framework ids android.R.id.icon and android.R.id.title, plus a Guideline.
 * bind looks up the guideline first without touching viewId, then requires the icon and the title.
 * Only a missing icon or title can therefore cause the NullPointerException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class SettingsImageDescriptionPreferenceBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Callers must null-check this field before using it, because bind stores whatever the lookup
     * returned.
     */
    public final Guideline divider;

    public final ImageView icon;

    public final TextView title;

    private SettingsImageDescriptionPreferenceBinding(ConstraintLayout rootView,
            Guideline divider, ImageView icon, TextView title) {
        this.rootLayout = rootView;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static SettingsImageDescriptionPreferenceBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from inflation.
        return inflateAndAttach(inflater, null, false);
    }

    public static SettingsImageDescriptionPreferenceBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and a true attachToParent requires a non-null parent, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.settings_image_description_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsImageDescriptionPreferenceBinding bind(View rootView) {
        int viewId;

        // The divider is optional and may be null
        Guideline divider = (Guideline) ViewBindings.findChildViewById(rootView, R.id.divider);

        // These are framework ids, so the layout must declare @android:id/icon and
        // @android:id/title. An app-local id with the same name does not match.
        viewId = android.R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);

        if (icon != null) {
            viewId = android.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, viewId);

            if (title != null) {
                // divider is passed through as found, so it may be null here. The cast to
                // ConstraintLayout requires that root type.
                return new SettingsImageDescriptionPreferenceBinding((ConstraintLayout) rootView, divider, icon, title);
            }
        }
        // Because the ids are framework ids, the message names them in android:id/icon or
        // android:id/title form.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
