/*
 * Binds the welcome consent layout: a ConstraintLayout root with agree and cancel texts, four
 * checkbox-and-text pairs, several ConstraintLayout containers, a dotted line image, a details
 * text and a NestedScrollView. bind resolves 22 required children in alphabetical order of their
 * ID names and casts each to its field type. It stops at the first missing one and throws a
 * NullPointerException naming it. The root is passed twice to the constructor, so getRoot and the
 * public rootLayout field refer to the same view. The binding only holds references; it sets no
 * listeners, text or checked state.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class WelcomeTurkiyeFragmentBinding implements ViewBinding {
    /**
     * Agree and cancel are typed as TextView, so the layout may use TextView or any subclass under
     * these IDs; another view class fails the cast in bind.
     */
    public final TextView agreeButton;
    /**
     * The four CheckBox fields are returned as found. Their checked state at bind time is whatever
     * the layout declares, since nothing here changes it.
     */
    public final CheckBox allAgreeCheckbox;
    public final TextView allAgreeText;
    /**
     * The ConstraintLayout-typed fields all rely on casts in bind, so switching one of these IDs
     * to another layout class in XML makes bind throw ClassCastException instead of the
     * NullPointerException used for absent views.
     */
    public final ConstraintLayout appNameContainer;
    public final CheckBox apphiddenCheckbox;
    public final TextView apphiddenText;
    public final ConstraintLayout bottomButtonContainer;
    public final ConstraintLayout bottomContainer;
    public final TextView cancelButton;
    public final ConstraintLayout descriptionContainer;
    /**
     * Must be an ImageView or subclass under dotted_line; bind casts it without checking the type
     * first.
     */
    public final ImageView dottedLine;
    public final CheckBox marketingAgreeCheckbox;
    public final TextView marketingAgreeText;
    public final ConstraintLayout optionAllContainer;
    public final ConstraintLayout optionApphiddenContainer;
    public final CheckBox optionDataSharingAgreeCheckbox;
    public final ConstraintLayout optionDataSharingAgreeContainer;
    public final TextView optionDataSharingAgreeText;
    /**
     * Looked up and required like every other child, so removing it from the layout breaks bind
     * even if no caller reads it.
     */
    public final TextView optionDataSharingDetails;
    public final ConstraintLayout optionMarketingAgreeContainer;
    /**
     * Private and exposed only through getRoot, which returns the same object as rootLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Typed as the androidx NestedScrollView, so a plain ScrollView under scroll_view fails the
     * cast in bind.
     */
    public final NestedScrollView scrollView;
    public final ConstraintLayout topContainer;
    /**
     * Filled from the root, not from a child lookup. Changes made through rootLayout and through
     * getRoot affect the one root view.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Takes 24 references: the root first, then the 22 children, then the root again for
     * rootLayout. Being private, it is reached only from bind, after every child has been found
     * non-null.
     */
    private WelcomeTurkiyeFragmentBinding(ConstraintLayout rootView, TextView agreeButton, CheckBox allAgreeCheckbox, TextView allAgreeText, ConstraintLayout appNameContainer, CheckBox apphiddenCheckbox, TextView apphiddenText, ConstraintLayout bottomButtonContainer, ConstraintLayout bottomContainer, TextView cancelButton, ConstraintLayout descriptionContainer, ImageView dottedLine, CheckBox marketingAgreeCheckbox, TextView marketingAgreeText, ConstraintLayout optionAllContainer, ConstraintLayout optionApphiddenContainer, CheckBox optionDataSharingAgreeCheckbox, ConstraintLayout optionDataSharingAgreeContainer, TextView optionDataSharingAgreeText, TextView optionDataSharingDetails, ConstraintLayout optionMarketingAgreeContainer, NestedScrollView scrollView, ConstraintLayout topContainer, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.allAgreeCheckbox = allAgreeCheckbox;
        this.allAgreeText = allAgreeText;
        this.appNameContainer = appNameContainer;
        this.apphiddenCheckbox = apphiddenCheckbox;
        this.apphiddenText = apphiddenText;
        this.bottomButtonContainer = bottomButtonContainer;
        this.bottomContainer = bottomContainer;
        this.cancelButton = cancelButton;
        this.descriptionContainer = descriptionContainer;
        this.dottedLine = dottedLine;
        this.marketingAgreeCheckbox = marketingAgreeCheckbox;
        this.marketingAgreeText = marketingAgreeText;
        this.optionAllContainer = optionAllContainer;
        this.optionApphiddenContainer = optionApphiddenContainer;
        this.optionDataSharingAgreeCheckbox = optionDataSharingAgreeCheckbox;
        this.optionDataSharingAgreeContainer = optionDataSharingAgreeContainer;
        this.optionDataSharingAgreeText = optionDataSharingAgreeText;
        this.optionDataSharingDetails = optionDataSharingDetails;
        this.optionMarketingAgreeContainer = optionMarketingAgreeContainer;
        this.scrollView = scrollView;
        this.topContainer = topContainer;
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the root that bind received, which is the same instance as rootLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root's layout attributes get no parent-derived params, and the view is
     * not attached anywhere.
     */
    public static WelcomeTurkiyeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WelcomeTurkiyeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only. The branch below attaches the root, which throws
        // if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.welcome_turkiye_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomeTurkiyeFragmentBinding bind(View rootView) {
        // id is reassigned just before each of the 22 lookups. When any null check fails, id holds
        // the ID of the first missing view, which the final throw reports.
        int id = R.id.agree_button;
        // A null result from findChildViewById means no view with that ID exists under the root;
        // the chain then skips straight to the throw.
        TextView agreeButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.agree_button);
        if (agreeButton != null) {
            id = R.id.all_agree_checkbox;
            CheckBox allAgreeCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.all_agree_checkbox);
            if (allAgreeCheckbox != null) {
                id = R.id.all_agree_text;
                TextView allAgreeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.all_agree_text);
                if (allAgreeText != null) {
                    id = R.id.app_name_container;
                    // The first container lookup: from here on, a wrong view class in XML surfaces
                    // as a ClassCastException at the cast, not as the missing-view message.
                    ConstraintLayout appNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.app_name_container);
                    if (appNameContainer != null) {
                        id = R.id.apphidden_checkbox;
                        // Each checkbox is cast to CheckBox, so the layout must use CheckBox or a
                        // subclass under these IDs.
                        CheckBox apphiddenCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.apphidden_checkbox);
                        if (apphiddenCheckbox != null) {
                            id = R.id.apphidden_text;
                            TextView apphiddenText = (TextView) ViewBindings.findChildViewById(rootView, R.id.apphidden_text);
                            if (apphiddenText != null) {
                                id = R.id.bottom_button_container;
                                ConstraintLayout bottomButtonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_button_container);
                                if (bottomButtonContainer != null) {
                                    id = R.id.bottom_container;
                                    ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_container);
                                    if (bottomContainer != null) {
                                        id = R.id.cancel_button;
                                        // Checked after the bottom containers only because of
                                        // alphabetical order; lookup order never depends on where
                                        // the views sit in the hierarchy.
                                        TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
                                        if (cancelButton != null) {
                                            id = R.id.description_container;
                                            ConstraintLayout descriptionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.description_container);
                                            if (descriptionContainer != null) {
                                                id = R.id.dotted_line;
                                                ImageView dottedLine = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dotted_line);
                                                if (dottedLine != null) {
                                                    id = R.id.marketing_agree_checkbox;
                                                    CheckBox marketingAgreeCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.marketing_agree_checkbox);
                                                    if (marketingAgreeCheckbox != null) {
                                                        id = R.id.marketing_agree_text;
                                                        TextView marketingAgreeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.marketing_agree_text);
                                                        if (marketingAgreeText != null) {
                                                            id = R.id.option_all_container;
                                                            // The containers for the all, app-hidden and
                                                            // marketing options are each checked separately, so
                                                            // all of them must exist even though the binding
                                                            // never reads their contents.
                                                            ConstraintLayout optionAllContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.option_all_container);
                                                            if (optionAllContainer != null) {
                                                                id = R.id.option_apphidden_container;
                                                                ConstraintLayout optionApphiddenContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.option_apphidden_container);
                                                                if (optionApphiddenContainer != null) {
                                                                    id = R.id.option_data_sharing_agree_checkbox;
                                                                    // The data sharing option needs four views in a row,
                                                                    // checkbox, container, text and details, and a gap
                                                                    // in any one stops the chain there.
                                                                    CheckBox optionDataSharingAgreeCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.option_data_sharing_agree_checkbox);
                                                                    if (optionDataSharingAgreeCheckbox != null) {
                                                                        id = R.id.option_data_sharing_agree_container;
                                                                        ConstraintLayout optionDataSharingAgreeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.option_data_sharing_agree_container);
                                                                        if (optionDataSharingAgreeContainer != null) {
                                                                            id = R.id.option_data_sharing_agree_text;
                                                                            TextView optionDataSharingAgreeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.option_data_sharing_agree_text);
                                                                            if (optionDataSharingAgreeText != null) {
                                                                                id = R.id.option_data_sharing_details;
                                                                                TextView optionDataSharingDetails = (TextView) ViewBindings.findChildViewById(rootView, R.id.option_data_sharing_details);
                                                                                if (optionDataSharingDetails != null) {
                                                                                    id = R.id.option_marketing_agree_container;
                                                                                    ConstraintLayout optionMarketingAgreeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.option_marketing_agree_container);
                                                                                    if (optionMarketingAgreeContainer != null) {
                                                                                        id = R.id.scroll_view;
                                                                                        // Third from last. If scroll_view is missing, the
                                                                                        // message names it and top_container is never
                                                                                        // searched.
                                                                                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                                                        if (scrollView != null) {
                                                                                            id = R.id.top_container;
                                                                                            // The last lookup. Reaching it means the previous 21
                                                                                            // children were all found and cast without error.
                                                                                            ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.top_container);
                                                                                            if (topContainer != null) {
                                                                                                // Runs only when all 22 lookups succeeded. rootView
                                                                                                // is cast twice, once per constructor slot, so both
                                                                                                // casts throw ClassCastException together if the
                                                                                                // root is not a ConstraintLayout.
                                                                                                return new WelcomeTurkiyeFragmentBinding((ConstraintLayout) rootView, agreeButton, allAgreeCheckbox, allAgreeText, appNameContainer, apphiddenCheckbox, apphiddenText, bottomButtonContainer, bottomContainer, cancelButton, descriptionContainer, dottedLine, marketingAgreeCheckbox, marketingAgreeText, optionAllContainer, optionApphiddenContainer, optionDataSharingAgreeCheckbox, optionDataSharingAgreeContainer, optionDataSharingAgreeText, optionDataSharingDetails, optionMarketingAgreeContainer, scrollView, topContainer, (ConstraintLayout) rootView);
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
        }
        // Example: if only option_data_sharing_details is missing, 18 checks pass, the 19th fails,
        // id holds R.id.option_data_sharing_details, and the three later IDs are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
