/*
 * Inflates the bookmark_add_fragment layout and keeps direct references to its list and its
 * toolbar, so callers avoid repeated id lookups. inflate and inflateAndAttach both end in bind,
 * which resolves the two required children once and throws if either is absent. The resulting
 * holder never changes after construction.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class BookmarkAddFragmentBinding implements ViewBinding {
    /**
     * getRootLayout and getRoot both return this view. getRootLayout keeps the FrameLayout type,
     * so callers need no cast.
     */
    private final FrameLayout rootLayout;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    private BookmarkAddFragmentBinding(FrameLayout rootView,
            RecyclerView recyclerView, Toolbar toolbar) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public final FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static BookmarkAddFragmentBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static BookmarkAddFragmentBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and the add is done by hand below. When attachToParent
        // is true, parent must therefore be non-null, or the addView call fails.
        View root = inflater.inflate(R.layout.bookmark_add_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BookmarkAddFragmentBinding bind(View rootView) {
        int viewId;

        // viewId is set before each lookup, so the exception below names the first id that came
        // back null, either recycler_view or toolbar.
        viewId = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);

        if (recyclerView != null) {
            viewId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, viewId);

            if (toolbar != null) {
                return new BookmarkAddFragmentBinding((FrameLayout) rootView, recyclerView, toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
