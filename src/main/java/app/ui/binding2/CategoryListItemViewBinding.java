/*
 * Inflates or wraps the category_list_item_view layout and exposes its four images, its title text
 * and two inner ConstraintLayouts as typed fields. inflate creates the view tree and passes it to
 * bind. bind looks up all seven children by id in field order and throws, naming the first one
 * absent. The resulting object holds only those references plus the root.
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
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

/**
 * Constructed only by bind; it holds no state beyond the final view references.
 */
public final class CategoryListItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView adultBadge;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView typeIcon;

    private CategoryListItemViewBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView adultBadge,
                                        @NonNull ConstraintLayout container,
                                        @NonNull ConstraintLayout header,
                                        @NonNull ImageView nextButton,
                                        @NonNull ImageView thumbnail, @NonNull TextView title,
                                        @NonNull ImageView typeIcon) {
        this.rootView = rootView;
        this.adultBadge = adultBadge;
        this.container = container;
        this.header = header;
        this.nextButton = nextButton;
        this.thumbnail = thumbnail;
        this.title = title;
        this.typeIcon = typeIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it uses parent only for layout params, and addView
     * attaches afterwards when asked. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static CategoryListItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.category_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id variable is set before each lookup, so after a break out of the labelled block it
     * names the view that was missing. Only that first missing id is reported, even if later ones
     * are absent too.
     */
    @NonNull
    public static CategoryListItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.adult_badge;
            ImageView adultBadge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (adultBadge == null) {
                break missingId;
            }

            // This id constant comes from a different package than most of the others. The lookup
            // matches only its integer value, so the layout must contain a view carrying exactly
            // that value.
            id = com.samsung.android.mas.R.id.container;
            ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.next_button;
            ImageView nextButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // This one also comes from another package. If the layout's title view carries a
            // different id value, the lookup returns null and bind throws.
            id = com.samsung.android.sdk.gmp.R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.type_icon;
            ImageView typeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            // Requires the root itself to be a ConstraintLayout, otherwise ClassCastException.
            return new CategoryListItemViewBinding((ConstraintLayout) rootView, adultBadge,
                    container, header, nextButton, thumbnail, title, typeIcon);
        }
        // Converts the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
