/*
 * Binds the welcome_turkiye_fragment layout, whose root must be a ConstraintLayout, to typed
 * fields for its checkboxes, text views, containers, dotted line image and nested scroll view. The
 * inflate methods build the view tree and pass its root to bind. bind checks 22 child ids one
 * after another and builds the binding only when every lookup succeeds; otherwise it throws naming
 * the first missing id. The root is stored both as rootView and as the public rootLayout.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class WelcomeTurkiyeFragmentBinding implements ViewBinding {
    /**
     * Typed as TextView, so it carries no Button-specific API; any clickable behavior comes from
     * the layout or from callers.
     */
    public final TextView agreeButton;

    /**
     * Each checkbox field here is filled by a lookup with its own id; the binding keeps the view
     * only and holds no checked state of its own.
     */
    public final CheckBox allAgreeCheckbox;

    public final TextView allAgreeText;

    public final ConstraintLayout appNameContainer;

    public final CheckBox apphiddenCheckbox;

    public final TextView apphiddenText;

    public final ConstraintLayout bottomButtonContainer;

    public final ConstraintLayout bottomContainer;

    public final TextView cancelButton;

    public final ConstraintLayout descriptionContainer;

    public final ImageView dottedLine;

    public final CheckBox marketingAgreeCheckbox;

    public final TextView marketingAgreeText;

    public final ConstraintLayout optionAllContainer;

    public final ConstraintLayout optionApphiddenContainer;

    public final CheckBox optionDataSharingAgreeCheckbox;

    public final ConstraintLayout optionDataSharingAgreeContainer;

    public final TextView optionDataSharingAgreeText;

    public final TextView optionDataSharingDetails;

    public final ConstraintLayout optionMarketingAgreeContainer;

    /**
     * Same object as rootView: it is the view passed to bind, cast to ConstraintLayout, not a
     * child found by id.
     */
    public final ConstraintLayout rootLayout;

    public final NestedScrollView scrollView;

    public final ConstraintLayout topContainer;

    /**
     * Private root returned by getRoot as View and by getRootView as ConstraintLayout; it is the
     * same reference as rootLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Every lookup searches beneath the given view for its id, and the chain runs in alphabetical
     * id order from agree_button to top_container. Any null ends the chain before any field is
     * stored, so a returned binding never holds a null view.
     */
    public static WelcomeTurkiyeFragmentBinding bind(View view) {
        // viewId is reassigned before each lookup, so it always names the id that failed when
        // control reaches the throw after the nested ifs.
        int viewId = R.id.agree_button;
        TextView agreeButton = (TextView) ViewBindings.findChildViewById(view, R.id.agree_button);
        if (agreeButton != null) {
            // If agree_button was found but this checkbox is missing, the exception reports
            // all_agree_checkbox and none of the remaining 20 ids is searched.
            viewId = R.id.all_agree_checkbox;
            CheckBox allAgreeCheckbox = (CheckBox) ViewBindings.findChildViewById(view, R.id.all_agree_checkbox);
            if (allAgreeCheckbox != null) {
                viewId = R.id.all_agree_text;
                TextView allAgreeText = (TextView) ViewBindings.findChildViewById(view, R.id.all_agree_text);
                if (allAgreeText != null) {
                    // A view with this id that is not a ConstraintLayout fails the cast with a
                    // ClassCastException, not the missing-view exception; the same holds for every
                    // cast in this chain.
                    viewId = R.id.app_name_container;
                    ConstraintLayout appNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.app_name_container);
                    if (appNameContainer != null) {
                        // The apphidden checkbox and its text are looked up as separate ids, so
                        // each can be the one the exception reports.
                        viewId = R.id.apphidden_checkbox;
                        CheckBox apphiddenCheckbox = (CheckBox) ViewBindings.findChildViewById(view, R.id.apphidden_checkbox);
                        if (apphiddenCheckbox != null) {
                            viewId = R.id.apphidden_text;
                            TextView apphiddenText = (TextView) ViewBindings.findChildViewById(view, R.id.apphidden_text);
                            if (apphiddenText != null) {
                                // Two nested containers, bottom_button_container and
                                // bottom_container, are checked separately; both must exist even
                                // though neither is used elsewhere in this class.
                                viewId = R.id.bottom_button_container;
                                ConstraintLayout bottomButtonContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_button_container);
                                if (bottomButtonContainer != null) {
                                    viewId = R.id.bottom_container;
                                    ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_container);
                                    if (bottomContainer != null) {
                                        // cancel_button is cast to TextView, the same type as
                                        // agree_button.
                                        viewId = R.id.cancel_button;
                                        TextView cancelButton = (TextView) ViewBindings.findChildViewById(view, R.id.cancel_button);
                                        if (cancelButton != null) {
                                            viewId = R.id.description_container;
                                            ConstraintLayout descriptionContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.description_container);
                                            if (descriptionContainer != null) {
                                                // dotted_line is the only ImageView in the chain;
                                                // any view of another type here throws at the cast.
                                                viewId = R.id.dotted_line;
                                                ImageView dottedLine = (ImageView) ViewBindings.findChildViewById(view, R.id.dotted_line);
                                                if (dottedLine != null) {
                                                    // From this point the marketing checkbox, its text
                                                    // and later its container are checked at different
                                                    // places in the alphabetical order, so a missing
                                                    // container is reported only after every option_ id
                                                    // before it is found.
                                                    viewId = R.id.marketing_agree_checkbox;
                                                    CheckBox marketingAgreeCheckbox = (CheckBox) ViewBindings.findChildViewById(view, R.id.marketing_agree_checkbox);
                                                    if (marketingAgreeCheckbox != null) {
                                                        viewId = R.id.marketing_agree_text;
                                                        TextView marketingAgreeText = (TextView) ViewBindings.findChildViewById(view, R.id.marketing_agree_text);
                                                        if (marketingAgreeText != null) {
                                                            // The option_ ids are checked in the order all,
                                                            // apphidden, data_sharing, marketing; for example, a
                                                            // missing option_all_container is reported before
                                                            // any data-sharing view is looked up.
                                                            viewId = R.id.option_all_container;
                                                            ConstraintLayout optionAllContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.option_all_container);
                                                            if (optionAllContainer != null) {
                                                                viewId = R.id.option_apphidden_container;
                                                                ConstraintLayout optionApphiddenContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.option_apphidden_container);
                                                                if (optionApphiddenContainer != null) {
                                                                    // The data-sharing group needs four ids: checkbox,
                                                                    // container, text and details. Missing any of them
                                                                    // stops the chain at that id.
                                                                    viewId = R.id.option_data_sharing_agree_checkbox;
                                                                    CheckBox optionDataSharingAgreeCheckbox = (CheckBox) ViewBindings.findChildViewById(view, R.id.option_data_sharing_agree_checkbox);
                                                                    if (optionDataSharingAgreeCheckbox != null) {
                                                                        viewId = R.id.option_data_sharing_agree_container;
                                                                        ConstraintLayout optionDataSharingAgreeContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.option_data_sharing_agree_container);
                                                                        if (optionDataSharingAgreeContainer != null) {
                                                                            viewId = R.id.option_data_sharing_agree_text;
                                                                            TextView optionDataSharingAgreeText = (TextView) ViewBindings.findChildViewById(view, R.id.option_data_sharing_agree_text);
                                                                            if (optionDataSharingAgreeText != null) {
                                                                                // option_data_sharing_details is a TextView distinct
                                                                                // from option_data_sharing_agree_text; both must be
                                                                                // present.
                                                                                viewId = R.id.option_data_sharing_details;
                                                                                TextView optionDataSharingDetails = (TextView) ViewBindings.findChildViewById(view, R.id.option_data_sharing_details);
                                                                                if (optionDataSharingDetails != null) {
                                                                                    viewId = R.id.option_marketing_agree_container;
                                                                                    ConstraintLayout optionMarketingAgreeContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.option_marketing_agree_container);
                                                                                    if (optionMarketingAgreeContainer != null) {
                                                                                        // scroll_view must be a NestedScrollView from
                                                                                        // androidx.core; a plain ScrollView under this id
                                                                                        // fails the cast.
                                                                                        viewId = R.id.scroll_view;
                                                                                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                                        if (scrollView != null) {
                                                                                            // top_container is the last lookup, so reaching the
                                                                                            // return below means all 22 ids were found.
                                                                                            viewId = R.id.top_container;
                                                                                            ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.top_container);
                                                                                            if (topContainer != null) {
                                                                                                // No id lookup is done for rootLayout, so it can
                                                                                                // never be the id named in the exception; a root
                                                                                                // that is not a ConstraintLayout fails here.
                                                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                                // Arguments follow the constructor's parameter order
                                                                                                // exactly. Many parameters share a type such as
                                                                                                // TextView, CheckBox or ConstraintLayout, so a swap
                                                                                                // between them would compile and silently bind the
                                                                                                // wrong view.
                                                                                                return new WelcomeTurkiyeFragmentBinding((ConstraintLayout) view, agreeButton, allAgreeCheckbox, allAgreeText, appNameContainer, apphiddenCheckbox, apphiddenText, bottomButtonContainer, bottomContainer, cancelButton, descriptionContainer, dottedLine, marketingAgreeCheckbox, marketingAgreeText, optionAllContainer, optionApphiddenContainer, optionDataSharingAgreeCheckbox, optionDataSharingAgreeContainer, optionDataSharingAgreeText, optionDataSharingDetails, optionMarketingAgreeContainer, scrollView, topContainer, rootLayout);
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
        // getResourceName converts viewId into the full resource name, so the message identifies
        // the missing view by name, not by number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static WelcomeTurkiyeFragmentBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static WelcomeTurkiyeFragmentBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false and then added explicitly, so bind always
        // receives the inflated root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.welcome_turkiye_fragment, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Assigns each view to the field of the same name; rootLayout comes last here although its
     * field is declared among the others, and it receives the same object as rootView.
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

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }
}
