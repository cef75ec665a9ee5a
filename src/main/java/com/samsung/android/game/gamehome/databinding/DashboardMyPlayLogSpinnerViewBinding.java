/*
 * Binds a layout whose root is itself a TextView, so there are no children to look up; the same
 * view is stored both as the root and as text.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class DashboardMyPlayLogSpinnerViewBinding implements ViewBinding {

    @NonNull
    public final TextView text;
    @NonNull
    private final TextView rootView;

    private DashboardMyPlayLogSpinnerViewBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.text = textView2;
    }

    /**
     * Only null is rejected, with a NullPointerException whose message is rootView. Any non-null
     * view is cast to TextView, so a view of another type fails with ClassCastException instead.
     */
    @NonNull
    public static DashboardMyPlayLogSpinnerViewBinding bind(@NonNull View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            // Both constructor arguments are the same object, so changes made through text and
            // through getRoot affect one view.
            return new DashboardMyPlayLogSpinnerViewBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static DashboardMyPlayLogSpinnerViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DashboardMyPlayLogSpinnerViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the TextView itself is returned to bind; z being true requires
        // a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dashboard_my_play_log_spinner_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
