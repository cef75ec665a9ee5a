/*
 * Binds one notification list row: a checkbox inside its own container, a content frame, a header
 * with game icon and name, a logo, and primary, secondary and time text. bind resolves ten
 * children in a fixed order and throws naming the first one missing, so a binding exists only when
 * all of them are present. inflate creates the row and routes it through bind. Callers then read
 * the views through the public fields.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class NotificationListItemViewBinding implements ViewBinding {

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ConstraintLayout containerCheckbox;

    @NonNull
    public final ConstraintLayout contentFrame;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView notificationPrimaryText;

    @NonNull
    public final TextView notificationSecondaryText;

    @NonNull
    public final TextView notificationTime;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Several parameters share a type: three ConstraintLayouts, two ImageViews and four TextViews.
     * The call in bind must pass them in this order; swapping two of the same type still compiles
     * but wires the wrong view into a field.
     */
    private NotificationListItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox, @NonNull ConstraintLayout containerCheckbox, @NonNull ConstraintLayout contentFrame, @NonNull ImageView gameIcon, @NonNull TextView gameName, @NonNull ConstraintLayout header, @NonNull ImageView logo, @NonNull TextView notificationPrimaryText, @NonNull TextView notificationSecondaryText, @NonNull TextView notificationTime) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.containerCheckbox = containerCheckbox;
        this.contentFrame = contentFrame;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.header = header;
        this.logo = logo;
        this.notificationPrimaryText = notificationPrimaryText;
        this.notificationSecondaryText = notificationSecondaryText;
        this.notificationTime = notificationTime;
    }

    /**
     * Each findChildViewById call returns null when no descendant has the id. The nesting makes
     * each lookup run only after every earlier one succeeded.
     */
    @NonNull
    public static NotificationListItemViewBinding bind(@NonNull View view) {
        // i holds the id under check. For example, if checkbox through logo are found but
        // notification_primary_text is missing, i is R.id.notification_primary_text and the
        // message reports that name.
        int i = R.id.checkbox;
        CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
        if (checkbox != null) {
            i = R.id.container_checkbox;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container_checkbox);
            if (constraintLayout != null) {
                i = R.id.content_frame;
                // content_frame, container_checkbox and header are all cast to ConstraintLayout,
                // so the cast cannot tell them apart; which view lands in which field depends only
                // on the id passed to each lookup.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content_frame);
                if (constraintLayout2 != null) {
                    i = R.id.game_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.game_icon);
                    if (imageView != null) {
                        i = R.id.game_name;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.game_name);
                        if (textView != null) {
                            i = R.id.header;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.header);
                            if (constraintLayout3 != null) {
                                i = R.id.logo;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.logo);
                                if (imageView2 != null) {
                                    i = R.id.notification_primary_text;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.notification_primary_text);
                                    if (textView2 != null) {
                                        i = R.id.notification_secondary_text;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.notification_secondary_text);
                                        if (textView3 != null) {
                                            i = R.id.notification_time;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.notification_time);
                                            if (textView4 != null) {
                                                // The root is cast to ConstraintLayout only after
                                                // all ten lookups. A root of another type therefore
                                                // fails with ClassCastException, not with the
                                                // missing-view message.
                                                return new NotificationListItemViewBinding((ConstraintLayout) view, checkbox, constraintLayout, constraintLayout2, imageView, textView, constraintLayout3, imageView2, textView2, textView3, textView4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns i into the full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static NotificationListItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NotificationListItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind receives the row itself. If z is true, viewGroup must be
        // non-null since addView is called on it after inflation.
        View inflate = layoutInflater.inflate(R.layout.notification_list_item_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
