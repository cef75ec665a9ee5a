/*
 * Binds the detail_video_screen_shot_view layout, whose ConstraintLayout root must contain one
 * RecyclerView. inflate and inflateAndAttach inflate the layout and hand the root to bind. bind
 * throws a NullPointerException naming R.id.recycler_view if the list is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class DetailVideoScreenShotViewBinding implements ViewBinding {
    /**
     * getRoot and getRootLayout return the same object; getRootLayout keeps the ConstraintLayout
     * type.
     */
    private final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    private DetailVideoScreenShotViewBinding(ConstraintLayout rootView,
            RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static DetailVideoScreenShotViewBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static DetailVideoScreenShotViewBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, a given parent only supplies layout params. If
        // attachToParent is true and parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.detail_video_screen_shot_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailVideoScreenShotViewBinding bind(View rootView) {
        int viewId;

        viewId = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);

        if (recyclerView != null) {
            // The root cast means bind accepts only a ConstraintLayout root. A root of any other
            // type throws ClassCastException even when the list was found.
            return new DetailVideoScreenShotViewBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
