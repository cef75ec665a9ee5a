/*
 * Binds the main_contents_for_you_card layout, whose root must be a ConstraintLayout, to its
 * indicator, pager container, recycler view and view pager. The inflate methods build the tree and
 * call bind. bind checks the four ids in a fixed order and returns a binding only when all are
 * present, or throws naming the first missing one.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import me.relex.circleindicator.CircleIndicator3;

public final class MainContentsForYouCardBinding implements ViewBinding {
    public final CircleIndicator3 indicator;

    public final ConstraintLayout pagerContainer;

    public final RecyclerView recyclerView;

    /**
     * The inflated root; exposed as View by getRoot and as ConstraintLayout by getRootView.
     */
    private final ConstraintLayout rootView;

    public final ViewPager2 viewPager;

    /**
     * Lookup order is indicator, pager_container, recycler_view, view_pager; the first null ends
     * the search, so later ids are not checked.
     */
    public static MainContentsForYouCardBinding bind(View view) {
        // viewId tracks the id being looked up. For example, with indicator and pager_container
        // present but recycler_view missing, it holds recycler_view when the exception is thrown.
        int viewId = R.id.indicator;
        // The cast trusts the layout: a view under this id of another type throws a
        // ClassCastException instead of the missing-view exception.
        CircleIndicator3 indicator = (CircleIndicator3) ViewBindings.findChildViewById(view, R.id.indicator);
        if (indicator != null) {
            viewId = R.id.pager_container;
            ConstraintLayout pagerContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.pager_container);
            if (pagerContainer != null) {
                viewId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    viewId = R.id.view_pager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
                    if (viewPager != null)
                        return new MainContentsForYouCardBinding((ConstraintLayout) view, indicator, pagerContainer, recyclerView, viewPager);
                }
            }
        }
        // getResourceName turns the integer id into its full resource name, so the message reads
        // as an id name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static MainContentsForYouCardBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static MainContentsForYouCardBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind always sees the inflated root; when attachToParent is
        // true, addView requires a non-null parent.
        View root = inflater.inflate(R.layout.main_contents_for_you_card, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private MainContentsForYouCardBinding(ConstraintLayout rootView, CircleIndicator3 indicator, ConstraintLayout pagerContainer, RecyclerView recyclerView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.pagerContainer = pagerContainer;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }
}
