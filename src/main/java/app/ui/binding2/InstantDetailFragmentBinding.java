/*
 * Binds the instant_detail_fragment layout: an app bar with a collapsing toolbar, a scrolling
 * content area holding four included item layouts, a progress view, a no-item text and a floating
 * toolbar layout. The inflate methods inflate the layout and call bind, and bind fills every
 * field. Five fields hold nested bindings built by passing the found view to that type's own bind;
 * the rest are widgets cast directly. bind checks fourteen IDs in field order and throws
 * NullPointerException naming the first one absent. The outermost view must be a FrameLayout,
 * while rootLayout is a separate CoordinatorLayout found beneath it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InstantDetailFragmentBinding implements ViewBinding {

    /**
     * Outermost view passed to bind; it is not the same object as the rootLayout field.
     */
    private final FrameLayout root;
    public final AppBarLayout appBar;
    /**
     * Kept as a plain View because it is never cast to a widget type.
     */
    public final View background;
    public final CollapsingToolbarLayout collapsingAppBar;
    public final ConstraintLayout contentContainer;
    /**
     * developerInfo, overview, playtime, progress and video are nested bindings, each created from
     * a view looked up by its own ID.
     */
    public final InstantDetailDeveloperInfoItemViewBinding developerInfo;
    public final TextView noItem;
    public final InstantDetailOverviewItemBinding overview;
    public final DetailPlayTimeItemViewBinding playtime;
    public final CommonProgressViewBinding progress;
    /**
     * The CoordinatorLayout under the ID root_layout, distinct from the FrameLayout returned by
     * getRoot.
     */
    public final CoordinatorLayout rootLayout;
    public final NestedScrollView scrollView;
    public final FloatingToolbarLayout floatingToolbarLayout;
    public final Toolbar toolbar;
    public final InstantDetailVideoItemBinding video;

    private InstantDetailFragmentBinding(FrameLayout root, AppBarLayout appBar, View background, CollapsingToolbarLayout collapsingAppBar, ConstraintLayout contentContainer, InstantDetailDeveloperInfoItemViewBinding developerInfo, TextView noItem, InstantDetailOverviewItemBinding overview, DetailPlayTimeItemViewBinding playtime, CommonProgressViewBinding progress, CoordinatorLayout rootLayout, NestedScrollView scrollView, FloatingToolbarLayout floatingToolbarLayout, Toolbar toolbar, InstantDetailVideoItemBinding video) {
        this.root = root;
        this.appBar = appBar;
        this.background = background;
        this.collapsingAppBar = collapsingAppBar;
        this.contentContainer = contentContainer;
        this.developerInfo = developerInfo;
        this.noItem = noItem;
        this.overview = overview;
        this.playtime = playtime;
        this.progress = progress;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.floatingToolbarLayout = floatingToolbarLayout;
        this.toolbar = toolbar;
        this.video = video;
    }

    /**
     * The nested bindings are created as soon as each included view is found. So if, for example,
     * no_item is missing, developerInfo has already been bound before the exception is thrown. The
     * outer cast to FrameLayout runs only after all fourteen lookups succeed.
     */
    public static InstantDetailFragmentBinding bind(View view) {
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);

        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.app_bar));
        }

        View background = ViewBindings.findChildViewById(view, R.id.background);

        if (background == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.background));
        }

        CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsing_app_bar);

        if (collapsingAppBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.collapsing_app_bar));
        }

        ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content_container);

        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.content_container));
        }

        View developerInfoView = ViewBindings.findChildViewById(view, R.id.developer_info);

        if (developerInfoView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.developer_info));
        }

        InstantDetailDeveloperInfoItemViewBinding developerInfo = InstantDetailDeveloperInfoItemViewBinding.bind(developerInfoView);
        // The no_item text is required like every other view, so a layout without it fails here
        // even though the content views were found.
        TextView noItem = (TextView) ViewBindings.findChildViewById(view, R.id.no_item);

        if (noItem == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.no_item));
        }

        View overviewView = ViewBindings.findChildViewById(view, R.id.overview);

        if (overviewView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.overview));
        }

        InstantDetailOverviewItemBinding overview = InstantDetailOverviewItemBinding.bind(overviewView);
        View playtimeView = ViewBindings.findChildViewById(view, R.id.playtime);

        if (playtimeView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.playtime));
        }

        DetailPlayTimeItemViewBinding playtime = DetailPlayTimeItemViewBinding.bind(playtimeView);
        View progressView = ViewBindings.findChildViewById(view, R.id.progress);

        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress));
        }

        CommonProgressViewBinding progress = CommonProgressViewBinding.bind(progressView);
        CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.root_layout);

        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.root_layout));
        }

        // The field name scrollView maps to the resource ID scrollview; the message uses the ID's
        // resource name, not the field name.
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollview);

        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.scrollview));
        }

        // Stored as floatingToolbarLayout although the resource ID is
        // sesl_floating_toolbar_layout.
        FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(view, R.id.sesl_floating_toolbar_layout);

        if (floatingToolbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.sesl_floating_toolbar_layout));
        }

        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);

        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
        }

        View videoView = ViewBindings.findChildViewById(view, R.id.video);

        if (videoView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.video));
        }
        // Video is the last lookup, so a layout missing it throws only after every other nested
        // binding has been created.
        InstantDetailVideoItemBinding video = InstantDetailVideoItemBinding.bind(videoView);

        return new InstantDetailFragmentBinding((FrameLayout) view, appBar, background, collapsingAppBar, contentContainer, developerInfo, noItem, overview, playtime, progress, rootLayout, scrollView, floatingToolbarLayout, toolbar, video);
    }

    public static InstantDetailFragmentBinding inflate(LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * Inflates unattached, using parent only for layout parameters, and adds the view itself when
     * attachToRoot is true, which needs a non-null parent. bind then runs on the added view.
     */
    public static InstantDetailFragmentBinding inflateWithAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.instant_detail_fragment, parent, false);

        if (attachToRoot)
            parent.addView(view);

        return bind(view);
    }

    /**
     * Returns the FrameLayout root, not the CoordinatorLayout in rootLayout.
     */
    public final FrameLayout getRootLayout() {
        return root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
