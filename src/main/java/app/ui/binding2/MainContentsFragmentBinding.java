/*
 * Binds the main_contents_fragment layout: a RecyclerView for the content list and an included
 * network error layout wrapped in its own binding. Both inflate methods inflate the layout and
 * call bind, which checks the list first and then the error container.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class MainContentsFragmentBinding implements ViewBinding {

    private final ConstraintLayout root;
    public final RecyclerView contentsList;
    public final CommonNetworkErrorLayoutBinding networkErrorContainer;

    private MainContentsFragmentBinding(ConstraintLayout root, RecyclerView contentsList, CommonNetworkErrorLayoutBinding networkErrorContainer) {
        this.root = root;
        this.contentsList = contentsList;
        this.networkErrorContainer = networkErrorContainer;
    }

    /**
     * Throws NullPointerException naming contents_list or network_error_container, whichever is
     * missing first. The root must be a ConstraintLayout, and that cast runs last.
     */
    public static MainContentsFragmentBinding bind(View view) {
        RecyclerView contentsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.contents_list);

        if (contentsList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.contents_list));
        }

        // Fetched as a plain View because CommonNetworkErrorLayoutBinding.bind, not a widget cast,
        // gives it a type.
        View networkErrorView = ViewBindings.findChildViewById(view, R.id.network_error_container);

        if (networkErrorView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.network_error_container));
        }

        CommonNetworkErrorLayoutBinding networkErrorContainer = CommonNetworkErrorLayoutBinding.bind(networkErrorView);

        return new MainContentsFragmentBinding((ConstraintLayout) view, contentsList, networkErrorContainer);
    }

    public static MainContentsFragmentBinding inflate(LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * Inflates unattached, using parent only for layout parameters, and adds the view itself when
     * attachToRoot is true. A true flag with a null parent fails at addView before bind runs.
     */
    public static MainContentsFragmentBinding inflateWithAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.main_contents_fragment, parent, false);

        if (attachToRoot)
            parent.addView(view);

        return bind(view);
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
