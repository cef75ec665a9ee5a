/*
 * Binds event_list_item_view: a ConstraintLayout root holding a badge text, a benefit image, a
 * date text, a description text and a description container. inflate builds the tree and passes it
 * to bind, which looks up the five children by id in declaration order and throws on the first one
 * absent. The references stay fixed for the binding's lifetime, and callers fill the views with
 * data through the public fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
public final class EventListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView badge;
    @NonNull
    public final ImageView benefitImage;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView description;
    @NonNull
    public final ConstraintLayout descriptionContainer;

    private EventListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
            @NonNull ImageView benefitImage, @NonNull TextView date,
            @NonNull TextView description, @NonNull ConstraintLayout descriptionContainer) {
        this.rootView = rootView;
        this.badge = badge;
        this.benefitImage = benefitImage;
        this.date = date;
        this.description = description;
        this.descriptionContainer = descriptionContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static EventListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached by the inflater itself. The add below runs only on request and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.event_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventListItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        // Lookup order decides which id is reported when several are missing. With badge and date
        // both absent, the message names badge, because the block exits there.
        missingId: {
            id = R.id.badge;
            TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.benefit_image;
            ImageView benefitImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (benefitImage == null) {
                break missingId;
            }

            // This id comes from a separate library's R class rather than the app's own. Lookup
            // compares integer values, so the layout's date view must carry exactly this id.
            id = com.samsung.android.mas.R.id.date;
            TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.description_container;
            ConstraintLayout descriptionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (descriptionContainer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; another type throws ClassCastException after
            // all five lookups have succeeded.
            return new EventListItemBinding((ConstraintLayout) rootView, badge, benefitImage, date,
                    description, descriptionContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
