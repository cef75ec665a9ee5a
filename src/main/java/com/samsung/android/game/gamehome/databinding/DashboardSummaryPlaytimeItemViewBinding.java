/*
 * Binds a playtime summary row made of a divider, a game icon, a game name and a total play time
 * label in a ConstraintLayout root. bind finds the four children in that order and reports the
 * first missing one by resource name. inflate builds the layout and delegates to bind, so both
 * routes apply the same checks.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class DashboardSummaryPlaytimeItemViewBinding implements ViewBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView totalPlayTime;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * gameName and totalPlayTime are both TextView, so the call in bind must keep textView before
     * textView2. Swapping them would still compile but would put each text in the other's field.
     */
    private DashboardSummaryPlaytimeItemViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.divider = view;
        this.gameIcon = imageView;
        this.gameName = textView;
        this.totalPlayTime = textView2;
    }

    @NonNull
    public static DashboardSummaryPlaytimeItemViewBinding bind(@NonNull View view) {
        // i names the view under check. For example, if divider, game_icon and game_name are
        // present but total_play_time is not, i ends as R.id.total_play_time and the exception
        // reports it.
        int i = R.id.divider;
        View dividerView = ViewBindings.findChildViewById(view, R.id.divider);
        if (dividerView != null) {
            i = R.id.game_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.game_icon);
            if (imageView != null) {
                i = R.id.game_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.game_name);
                if (textView != null) {
                    i = R.id.total_play_time;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.total_play_time);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout only after all four children are
                        // found, so a wrong root type surfaces as ClassCastException here.
                        return new DashboardSummaryPlaytimeItemViewBinding((ConstraintLayout) view, dividerView, imageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DashboardSummaryPlaytimeItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DashboardSummaryPlaytimeItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so the row itself reaches bind. If z is true the row is first
        // added to viewGroup, which must not be null.
        View inflate = layoutInflater.inflate(R.layout.dashboard_summary_playtime_item_view, viewGroup, false);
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
