/*
 * Binds the legal welcome screen layout, giving typed access to twenty-two views: benefit title
 * and description texts, a pn description, an app-hidden checkbox with its label, continue and
 * close-app buttons, a scroll view and the containers that group them. Either inflate overload
 * hands the inflated root to bind. bind walks twenty-one required id lookups in one fixed order
 * and constructs the binding only at the innermost level, once every view is present. A missing id
 * aborts the walk with a NullPointerException naming that id. The root itself is exposed twice, as
 * rootView and as rootContainer.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class NewLegalWelcomeFragmentBinding implements ViewBinding {
    /**
     * Set from the app_name_container child; like every public field here, it is non-null once
     * bind returns.
     */
    public final ConstraintLayout appNameContainer;
    /**
     * Bound to the view with id apphidden_checkbox; the cast in bind requires it to be a CheckBox.
     */
    public final CheckBox appHiddenCheckbox;
    public final TextView appHiddenText;
    public final TextView benefitDescription1;
    public final TextView benefitDescription2;
    public final TextView benefitTitle1;
    public final TextView benefitTitle2;
    public final ConstraintLayout bottomButtonContainer;
    public final ConstraintLayout bottomContainer;
    /**
     * Not a child lookup: bind assigns the root view here, so this field and getRoot return the
     * same object.
     */
    public final ConstraintLayout rootContainer;
    public final TextView closeAppButton;
    public final TextView continueButton;
    public final ConstraintLayout descriptionContainer;
    /**
     * Typed as plain View, so bind stores whatever view carries id divider without a cast; its
     * concrete class can change in the layout without touching this binding.
     */
    public final View divider;
    public final ConstraintLayout optionAppHiddenContainer;
    public final ConstraintLayout optionContainer;
    public final ConstraintLayout pnContainer;
    public final TextView pnDescription;
    /**
     * The NestedScrollView found under id scroll_view. Views nested inside it are still found by
     * the other lookups, since each lookup searches the root's descendants by id.
     */
    public final NestedScrollView scrollView;
    /**
     * A Space, which takes up room in the layout but draws nothing.
     */
    public final Space space;
    public final ConstraintLayout topContainer;
    public final ImageView welcomeIcon;
    /**
     * The exact view passed to bind, returned by getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Takes rootView first, then the public fields in declaration order. bind must pass them in
     * exactly that order, because ten parameters are ConstraintLayout and eight are TextView, and
     * a swap among them would still compile.
     */
    private NewLegalWelcomeFragmentBinding(ConstraintLayout rootView, ConstraintLayout appNameContainer, CheckBox appHiddenCheckbox, TextView appHiddenText, TextView benefitDescription1, TextView benefitDescription2, TextView benefitTitle1, TextView benefitTitle2, ConstraintLayout bottomButtonContainer, ConstraintLayout bottomContainer, ConstraintLayout rootContainer, TextView closeAppButton, TextView continueButton, ConstraintLayout descriptionContainer, View divider, ConstraintLayout optionAppHiddenContainer, ConstraintLayout optionContainer, ConstraintLayout pnContainer, TextView pnDescription, NestedScrollView scrollView, Space space, ConstraintLayout topContainer, ImageView welcomeIcon) {
        this.rootView = rootView;
        this.appNameContainer = appNameContainer;
        this.appHiddenCheckbox = appHiddenCheckbox;
        this.appHiddenText = appHiddenText;
        this.benefitDescription1 = benefitDescription1;
        this.benefitDescription2 = benefitDescription2;
        this.benefitTitle1 = benefitTitle1;
        this.benefitTitle2 = benefitTitle2;
        this.bottomButtonContainer = bottomButtonContainer;
        this.bottomContainer = bottomContainer;
        this.rootContainer = rootContainer;
        this.closeAppButton = closeAppButton;
        this.continueButton = continueButton;
        this.descriptionContainer = descriptionContainer;
        this.divider = divider;
        this.optionAppHiddenContainer = optionAppHiddenContainer;
        this.optionContainer = optionContainer;
        this.pnContainer = pnContainer;
        this.pnDescription = pnDescription;
        this.scrollView = scrollView;
        this.space = space;
        this.topContainer = topContainer;
        this.welcomeIcon = welcomeIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static NewLegalWelcomeFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches by itself; the explicit addView below runs only when attachToParent
     * is true, and then viewGroup must be non-null.
     */
    public static NewLegalWelcomeFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.new_legal_welcome_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each nested if guards one required view. The nesting makes the constructor call reachable
     * only when all twenty-one lookups have returned non-null.
     */
    public static NewLegalWelcomeFragmentBinding bind(View view) {
        // i is updated before every lookup, so when one fails i holds exactly that id. For
        // example, with everything up to continue_button present and description_container absent,
        // i equals R.id.description_container when control falls through to the throw.
        int i = R.id.app_name_container;
        ConstraintLayout appNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.app_name_container);
        if (appNameContainer != null) {
            i = R.id.apphidden_checkbox;
            CheckBox appHiddenCheckbox = (CheckBox) ViewBindings.findChildViewById(view, R.id.apphidden_checkbox);
            if (appHiddenCheckbox != null) {
                i = R.id.apphidden_text;
                TextView appHiddenText = (TextView) ViewBindings.findChildViewById(view, R.id.apphidden_text);
                if (appHiddenText != null) {
                    i = R.id.benefit_description_1;
                    TextView benefitDescription1 = (TextView) ViewBindings.findChildViewById(view, R.id.benefit_description_1);
                    if (benefitDescription1 != null) {
                        i = R.id.benefit_description_2;
                        TextView benefitDescription2 = (TextView) ViewBindings.findChildViewById(view, R.id.benefit_description_2);
                        if (benefitDescription2 != null) {
                            i = R.id.benefit_title_1;
                            TextView benefitTitle1 = (TextView) ViewBindings.findChildViewById(view, R.id.benefit_title_1);
                            if (benefitTitle1 != null) {
                                i = R.id.benefit_title_2;
                                TextView benefitTitle2 = (TextView) ViewBindings.findChildViewById(view, R.id.benefit_title_2);
                                if (benefitTitle2 != null) {
                                    i = R.id.bottom_button_container;
                                    ConstraintLayout bottomButtonContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_button_container);
                                    if (bottomButtonContainer != null) {
                                        i = R.id.bottom_container;
                                        ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_container);
                                        if (bottomContainer != null) {
                                            // The root cast sits in the middle of the chain, so a
                                            // root that is not a ConstraintLayout throws
                                            // ClassCastException only after the first nine lookups
                                            // succeed. The same reference later fills both
                                            // rootView and rootContainer.
                                            ConstraintLayout rootContainer = (ConstraintLayout) view;
                                            i = R.id.close_app_button;
                                            TextView closeAppButton = (TextView) ViewBindings.findChildViewById(view, R.id.close_app_button);
                                            if (closeAppButton != null) {
                                                i = R.id.continue_button;
                                                TextView continueButton = (TextView) ViewBindings.findChildViewById(view, R.id.continue_button);
                                                if (continueButton != null) {
                                                    i = R.id.description_container;
                                                    ConstraintLayout descriptionContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.description_container);
                                                    if (descriptionContainer != null) {
                                                        i = R.id.divider;
                                                        // No cast here, matching the plain View type of the
                                                        // divider field.
                                                        View divider = ViewBindings.findChildViewById(view, R.id.divider);
                                                        if (divider != null) {
                                                            i = R.id.option_apphidden_container;
                                                            ConstraintLayout optionAppHiddenContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.option_apphidden_container);
                                                            if (optionAppHiddenContainer != null) {
                                                                i = R.id.option_container;
                                                                ConstraintLayout optionContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.option_container);
                                                                if (optionContainer != null) {
                                                                    i = R.id.pn_container;
                                                                    ConstraintLayout pnContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.pn_container);
                                                                    if (pnContainer != null) {
                                                                        i = R.id.pn_description;
                                                                        TextView pnDescription = (TextView) ViewBindings.findChildViewById(view, R.id.pn_description);
                                                                        if (pnDescription != null) {
                                                                            i = R.id.scroll_view;
                                                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                            if (scrollView != null) {
                                                                                i = R.id.space;
                                                                                // The cast requires the view under id space to be an
                                                                                // android.widget.Space.
                                                                                Space space = (Space) ViewBindings.findChildViewById(view, R.id.space);
                                                                                if (space != null) {
                                                                                    i = R.id.top_container;
                                                                                    ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.top_container);
                                                                                    if (topContainer != null) {
                                                                                        i = R.id.welcome_icon;
                                                                                        ImageView welcomeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.welcome_icon);
                                                                                        if (welcomeIcon != null) {
                                                                                            // Positional call against the constructor:
                                                                                            // rootContainer appears first as rootView and again
                                                                                            // as the eleventh argument. Adding a view means
                                                                                            // adding a lookup level here and a parameter in the
                                                                                            // matching slot.
                                                                                            return new NewLegalWelcomeFragmentBinding(rootContainer, appNameContainer, appHiddenCheckbox, appHiddenText, benefitDescription1, benefitDescription2, benefitTitle1, benefitTitle2, bottomButtonContainer, bottomContainer, rootContainer, closeAppButton, continueButton, descriptionContainer, divider, optionAppHiddenContainer, optionContainer, pnContainer, pnDescription, scrollView, space, topContainer, welcomeIcon);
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
        // Reached from whichever level failed. getResourceName turns i into the full resource name
        // of that id, such as one ending in id/welcome_icon when the last lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
