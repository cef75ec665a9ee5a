/*
 * Binds the main toolbar layout, which groups several parts: an event icon with a dot badge, and a
 * profile area with sign-in and sign-out containers, a progress bar and two Lottie animation
 * views. It also includes a title made of a FrameLayout, an image and a text view. bind resolves
 * twelve required children in a fixed order, and a single id variable follows the lookup in
 * progress, so the thrown NullPointerException names the first missing one. MainFragmentBinding
 * calls this bind on its toolbar_content view, so a change to these requirements affects both
 * bindings. inflate delegates to inflateWithParent with no parent.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.game.gamehome.R;

public final class MainToolbarLayoutBinding implements ViewBinding {
    public final ConstraintLayout eventContainer;

    public final FrameLayout eventDotBadge;

    public final ConstraintLayout profileContainer;

    /**
     * profileSignInContainer and profileSignOutContainer are separate required views, and bind
     * fails if either is absent, whichever one a caller later shows.
     */
    public final ConstraintLayout profileSignInContainer;

    public final ConstraintLayout profileSignOutContainer;

    public final ProgressBar profileSignOutProgress;

    private final ConstraintLayout root;

    public final ImageView toolbarEvent;

    /**
     * toolbarProfile and toolbarProfileDefault are both LottieAnimationView instances, found under
     * toolbar_profile and toolbar_profile_default respectively, and both are required.
     */
    public final LottieAnimationView toolbarProfile;

    public final LottieAnimationView toolbarProfileDefault;

    /**
     * Found under toolbar_title as a FrameLayout; the title image and title text are separate
     * required children with their own IDs.
     */
    public final FrameLayout toolbarTitle;

    public final ImageView toolbarTitleImage;

    public final TextView toolbarTitleText;

    /**
     * Parameter order matches the order of the lookups in bind, and bind passes a non-null value
     * for every argument.
     */
    private MainToolbarLayoutBinding(ConstraintLayout rootView, ConstraintLayout eventContainerView, FrameLayout eventDotBadgeView, ConstraintLayout profileContainerView, ConstraintLayout signInContainerView, ConstraintLayout signOutContainerView, ProgressBar signOutProgressView, ImageView eventView, LottieAnimationView profileView, LottieAnimationView profileDefaultView, FrameLayout titleView, ImageView titleImageView, TextView titleTextView) {
        this.root = rootView;
        this.eventContainer = eventContainerView;
        this.eventDotBadge = eventDotBadgeView;
        this.profileContainer = profileContainerView;
        this.profileSignInContainer = signInContainerView;
        this.profileSignOutContainer = signOutContainerView;
        this.profileSignOutProgress = signOutProgressView;
        this.toolbarEvent = eventView;
        this.toolbarProfile = profileView;
        this.toolbarProfileDefault = profileDefaultView;
        this.toolbarTitle = titleView;
        this.toolbarTitleImage = titleImageView;
        this.toolbarTitleText = titleTextView;
    }

    public static MainToolbarLayoutBinding bind(View view) {
        // id starts at the first lookup and is reassigned before each of the next eleven, so at
        // the throw it equals the ID whose lookup returned null. For example, if everything
        // through toolbar_profile is found but toolbar_profile_default is not, the message names
        // R.id.toolbar_profile_default.
        int id = R.id.event_container;
        ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(view, R.id.event_container);
        if (constraintLayout1 != null) {
            id = R.id.event_dot_badge;
            FrameLayout frameLayout1 = ViewBindings.findChildViewById(view, R.id.event_dot_badge);
            if (frameLayout1 != null) {
                id = R.id.profile_container;
                ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, R.id.profile_container);
                if (constraintLayout2 != null) {
                    id = R.id.profile_sign_in_container;
                    ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(view, R.id.profile_sign_in_container);
                    if (constraintLayout3 != null) {
                        id = R.id.profile_sign_out_container;
                        ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(view, R.id.profile_sign_out_container);
                        if (constraintLayout4 != null) {
                            id = R.id.profile_sign_out_progress;
                            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.profile_sign_out_progress);
                            if (progressBar != null) {
                                id = R.id.toolbar_event;
                                ImageView imageView1 = ViewBindings.findChildViewById(view, R.id.toolbar_event);
                                if (imageView1 != null) {
                                    id = R.id.toolbar_profile;
                                    LottieAnimationView lottieAnimationView1 = ViewBindings.findChildViewById(view, R.id.toolbar_profile);
                                    if (lottieAnimationView1 != null) {
                                        id = R.id.toolbar_profile_default;
                                        LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(view, R.id.toolbar_profile_default);
                                        if (lottieAnimationView2 != null) {
                                            id = R.id.toolbar_title;
                                            FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, R.id.toolbar_title);
                                            if (frameLayout2 != null) {
                                                id = R.id.toolbar_title_image;
                                                ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.toolbar_title_image);
                                                if (imageView2 != null) {
                                                    id = R.id.toolbar_title_text;
                                                    TextView textView = ViewBindings.findChildViewById(view, R.id.toolbar_title_text);
                                                    // Only this branch returns, and the root is cast to
                                                    // ConstraintLayout here, after all twelve lookups.
                                                    // Any earlier null leaves the nested ifs and reaches
                                                    // the throw.
                                                    if (textView != null)
                                                        return new MainToolbarLayoutBinding((ConstraintLayout)view, constraintLayout1, frameLayout1, constraintLayout2, constraintLayout3, constraintLayout4, progressBar, imageView1, lottieAnimationView1, lottieAnimationView2, frameLayout2, imageView2, textView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified resource name, so the message identifies the
        // missing view by its layout ID rather than by a bare integer.
        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static MainToolbarLayoutBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, (ViewGroup)null, false);
    }

    public static MainToolbarLayoutBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView after inflation rather than by the inflater, so a
        // true flag needs a non-null parent.
        View view = inflater.inflate(R.layout.main_toolbar_layout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
