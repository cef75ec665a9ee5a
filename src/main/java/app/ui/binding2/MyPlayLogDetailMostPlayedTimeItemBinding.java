/*
 * Binds the my_play_log_detail_most_played_time_item layout, whose root must be a
 * ConstraintLayout, to a recycler view and a title text view. The inflate methods create the tree,
 * and bind finds both children in order and throws naming the first missing id.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class MyPlayLogDetailMostPlayedTimeItemBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    private final ConstraintLayout rootView;

    public final TextView title;

    public static MyPlayLogDetailMostPlayedTimeItemBinding bind(View view) {
        // The recycler view is found under the id recyclerview, written without an underscore,
        // while the field is named recyclerView; the id must match the layout, not the field.
        int viewId = R.id.recyclerview;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerview);
        if (recyclerView != null) {
            // title uses an id from a different R class than the recycler view; only the integer
            // value has to match the id present in the inflated layout.
            viewId = com.samsung.android.sdk.gmp.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, com.samsung.android.sdk.gmp.R.id.title);
            if (title != null)
                return new MyPlayLogDetailMostPlayedTimeItemBinding((ConstraintLayout) view, recyclerView, title);
        }
        // If recyclerview is missing, title is never looked up, and the message names
        // recyclerview.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static MyPlayLogDetailMostPlayedTimeItemBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static MyPlayLogDetailMostPlayedTimeItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here; attaching is done separately and
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.my_play_log_detail_most_played_time_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private MyPlayLogDetailMostPlayedTimeItemBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }
}
