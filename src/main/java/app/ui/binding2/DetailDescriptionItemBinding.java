/*
 * Binds the detail_description_item_view layout: a ConstraintLayout root holding an arrow image,
 * an ExpandableTextView for the content, and a nested ConstraintLayout title area. Both inflate
 * overloads finish in bind, which resolves the three children by id in a fixed order. It stops at
 * the first absent one and throws with that id's resource name. Every field is set once in the
 * private constructor from bind's lookups, so none is null once a binding exists.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.blogc.android.views.ExpandableTextView;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
public final class DetailDescriptionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ExpandableTextView descriptionContent;
    @NonNull
    public final ConstraintLayout descriptionTitleLayout;

    private DetailDescriptionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrow, @NonNull ExpandableTextView descriptionContent,
            @NonNull ConstraintLayout descriptionTitleLayout) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.descriptionContent = descriptionContent;
        this.descriptionTitleLayout = descriptionTitleLayout;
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
    public static DetailDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null. The inflater uses it only for
        // layout params, and the add happens separately below.
        View root = inflater.inflate(R.layout.detail_description_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailDescriptionItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        // Each failed lookup breaks out with id still holding the id just tried. For example, if
        // arrow is found but description_content is not, id equals R.id.description_content when
        // the message is built.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.description_content;
            // A view with this id but another type fails here with ClassCastException. Only a null
            // result takes the break path.
            ExpandableTextView descriptionContent = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionContent == null) {
                break missingId;
            }

            id = R.id.description_title_layout;
            ConstraintLayout descriptionTitleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTitleLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new DetailDescriptionItemBinding((ConstraintLayout) rootView, arrow,
                    descriptionContent, descriptionTitleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
