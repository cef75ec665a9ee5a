/*
 * Binds the single progress bar of the continuous_play_load_view layout to a typed field. inflate
 * and inflateWithAttach both inflate that layout and then run bind on the result, whose root must
 * be a FrameLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class ContinuousPlayLoadViewBinding implements ViewBinding {

    private final FrameLayout root;
    public final ProgressBar progressBar;

    private ContinuousPlayLoadViewBinding(FrameLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    /**
     * Throws NullPointerException naming progress_bar when no view with that ID is found under the
     * root. The root cast comes last, so a non-FrameLayout root throws ClassCastException only
     * after the lookup has succeeded.
     */
    public static ContinuousPlayLoadViewBinding bind(View view) {
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);

        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar));
        }

        return new ContinuousPlayLoadViewBinding((FrameLayout) view, progressBar);
    }

    public static ContinuousPlayLoadViewBinding inflate(LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * Inflates unattached, using parent only for layout parameters. It then adds the view itself
     * when attachToRoot is true, which needs a non-null parent.
     */
    public static ContinuousPlayLoadViewBinding inflateWithAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.continuous_play_load_view, parent, false);

        if (attachToRoot)
            parent.addView(view);

        return bind(view);
    }

    public final FrameLayout getRootLayout() {
        return root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
