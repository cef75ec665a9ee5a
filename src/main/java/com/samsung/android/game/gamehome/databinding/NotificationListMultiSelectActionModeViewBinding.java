/*
 * Binds a multi-select header in a LinearLayout root: a select-all checkbox inside its own
 * container and a selected count label. bind finds the three children and throws naming the first
 * one missing. Otherwise it exposes the root twice, as container and through getRoot. inflate
 * creates the layout and delegates to bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class NotificationListMultiSelectActionModeViewBinding implements ViewBinding {

    /**
     * Same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CheckBox selectAll;

    @NonNull
    public final LinearLayout selectAllContainer;

    @NonNull
    public final TextView selectedCount;
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root comes first and again last as linearLayout3, while the middle LinearLayout is
     * selectAllContainer. All three share a type, so the call in bind must keep this order.
     */
    private NotificationListMultiSelectActionModeViewBinding(@NonNull LinearLayout linearLayout, @NonNull CheckBox checkBox, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.selectAll = checkBox;
        this.selectAllContainer = linearLayout2;
        this.selectedCount = textView;
        this.container = linearLayout3;
    }

    @NonNull
    public static NotificationListMultiSelectActionModeViewBinding bind(@NonNull View view) {
        // i tracks the id being checked. If select_all and select_all_container exist but
        // selected_count is missing, i is R.id.selected_count in the message.
        int i = R.id.select_all;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.select_all);
        if (checkBox != null) {
            i = R.id.select_all_container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.select_all_container);
            if (linearLayout != null) {
                i = R.id.selected_count;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.selected_count);
                if (textView != null) {
                    // The root is cast only after all three lookups succeed, so a root that is not
                    // a LinearLayout fails here with ClassCastException.
                    LinearLayout linearLayout2 = (LinearLayout) view;
                    return new NotificationListMultiSelectActionModeViewBinding(linearLayout2, checkBox, linearLayout, textView, linearLayout2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static NotificationListMultiSelectActionModeViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NotificationListMultiSelectActionModeViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the header itself reaches bind; with z true, viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.notification_list_multi_select_action_mode_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
