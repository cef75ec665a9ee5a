/*
 * Wraps a layout with a FrameLayout root that contains nineteen required views. These are an app
 * bar, a collapsing toolbar layout, a toolbar, a container, two description texts and a list
 * layout. There are also three media, notification and storage groups, each of a row layout, an
 * icon frame, a title and a description. bind resolves all nineteen by ID in a fixed order and
 * throws naming the first one missing. Both inflate overloads end in bind, and the private
 * constructor only stores what bind found.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class PermissionsFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Distinct from the root: it is found by ID as a child view, so getRoot and container return
     * different views.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView mediaDescription;

    @NonNull
    public final FrameLayout mediaIcon;

    /**
     * The media, notification and storage fields follow the same four-part pattern (layout, icon,
     * title, description), each bound from the ID with the matching prefix.
     */
    @NonNull
    public final ConstraintLayout mediaLayout;

    @NonNull
    public final TextView mediaTitle;

    @NonNull
    public final TextView notificationDescription;

    @NonNull
    public final FrameLayout notificationIcon;

    @NonNull
    public final ConstraintLayout notificationLayout;

    @NonNull
    public final TextView notificationTitle;

    /**
     * Bound from permissions_description_1, and the next field from permissions_description_2.
     * Both are TextViews, so swapping their IDs or arguments would not be caught by the compiler.
     */
    @NonNull
    public final TextView permissionsDescription1;

    @NonNull
    public final TextView permissionsDescription2;

    @NonNull
    public final LinearLayout permissionsList;

    @NonNull
    public final TextView storageDescription;

    @NonNull
    public final FrameLayout storageIcon;

    @NonNull
    public final ConstraintLayout storageLayout;

    @NonNull
    public final TextView storageTitle;

    /**
     * Twenty parameters in field order, which bind passes by position. Reordering either side
     * swaps views of the same type, such as the many TextViews, without any compile error.
     */
    private PermissionsFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
                                       @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar,
                                       @NonNull ConstraintLayout container, @NonNull TextView mediaDescription,
                                       @NonNull FrameLayout mediaIcon, @NonNull ConstraintLayout mediaLayout,
                                       @NonNull TextView mediaTitle, @NonNull TextView notificationDescription,
                                       @NonNull FrameLayout notificationIcon,
                                       @NonNull ConstraintLayout notificationLayout,
                                       @NonNull TextView notificationTitle,
                                       @NonNull TextView permissionsDescription1,
                                       @NonNull TextView permissionsDescription2,
                                       @NonNull LinearLayout permissionsList,
                                       @NonNull TextView storageDescription, @NonNull FrameLayout storageIcon,
                                       @NonNull ConstraintLayout storageLayout, @NonNull TextView storageTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.container = container;
        this.mediaDescription = mediaDescription;
        this.mediaIcon = mediaIcon;
        this.mediaLayout = mediaLayout;
        this.mediaTitle = mediaTitle;
        this.notificationDescription = notificationDescription;
        this.notificationIcon = notificationIcon;
        this.notificationLayout = notificationLayout;
        this.notificationTitle = notificationTitle;
        this.permissionsDescription1 = permissionsDescription1;
        this.permissionsDescription2 = permissionsDescription2;
        this.permissionsList = permissionsList;
        this.storageDescription = storageDescription;
        this.storageIcon = storageIcon;
        this.storageLayout = storageLayout;
        this.storageTitle = storageTitle;
    }

    /**
     * Returns the FrameLayout root, narrowing ViewBinding's View return type so callers need no
     * cast.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent: the root gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only sets layout params. When attachToParent
        // is true the root is added below, and parent must not be null.
        View root = inflater.inflate(R.layout.permissions_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionsFragmentBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // Lookups run in field order, app_bar first and storage_title last. On a break, id still
        // holds the failed ID, so with several views missing only the earliest is reported, e.g.
        // media_icon before storage_icon.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // collapsing_app_bar fills the collapsingToolbar field, and collapsing_toolbar fills
            // toolbar on the next step; the field and ID names are offset by one.
            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The container ID comes from a different resource class than every other ID here, and
            // it must still match a view in this layout.
            id = com.samsung.android.mas.R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.media_description;
            TextView mediaDescription = ViewBindings.findChildViewById(rootView, id);
            if (mediaDescription == null) {
                break missingId;
            }

            id = R.id.media_icon;
            FrameLayout mediaIcon = ViewBindings.findChildViewById(rootView, id);
            if (mediaIcon == null) {
                break missingId;
            }

            id = R.id.media_layout;
            ConstraintLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaLayout == null) {
                break missingId;
            }

            id = R.id.media_title;
            TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
            if (mediaTitle == null) {
                break missingId;
            }

            id = R.id.notification_description;
            TextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
            if (notificationDescription == null) {
                break missingId;
            }

            id = R.id.notification_icon;
            FrameLayout notificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (notificationIcon == null) {
                break missingId;
            }

            id = R.id.notification_layout;
            ConstraintLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationLayout == null) {
                break missingId;
            }

            id = R.id.notification_title;
            TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationTitle == null) {
                break missingId;
            }

            id = R.id.permissions_description_1;
            TextView permissionsDescription1 = ViewBindings.findChildViewById(rootView, id);
            if (permissionsDescription1 == null) {
                break missingId;
            }

            id = R.id.permissions_description_2;
            TextView permissionsDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (permissionsDescription2 == null) {
                break missingId;
            }

            // permissions_list is read as a LinearLayout. If the layout declares another type
            // under that ID, the assignment throws ClassCastException instead of breaking out.
            id = R.id.permissions_list;
            LinearLayout permissionsList = ViewBindings.findChildViewById(rootView, id);
            if (permissionsList == null) {
                break missingId;
            }

            id = R.id.storage_description;
            TextView storageDescription = ViewBindings.findChildViewById(rootView, id);
            if (storageDescription == null) {
                break missingId;
            }

            id = R.id.storage_icon;
            FrameLayout storageIcon = ViewBindings.findChildViewById(rootView, id);
            if (storageIcon == null) {
                break missingId;
            }

            id = R.id.storage_layout;
            ConstraintLayout storageLayout = ViewBindings.findChildViewById(rootView, id);
            if (storageLayout == null) {
                break missingId;
            }

            id = R.id.storage_title;
            TextView storageTitle = ViewBindings.findChildViewById(rootView, id);
            if (storageTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all nineteen lookups have passed, so a
            // wrong root type shows up as ClassCastException after the lookups, not before.
            return new PermissionsFragmentBinding((FrameLayout) rootView, appBar, collapsingToolbar, toolbar,
                    container, mediaDescription, mediaIcon, mediaLayout, mediaTitle, notificationDescription,
                    notificationIcon, notificationLayout, notificationTitle, permissionsDescription1,
                    permissionsDescription2, permissionsList, storageDescription, storageIcon, storageLayout,
                    storageTitle);
        }
        // getResourceName gives the package:type/entry name of id, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
