/*
 * Binds the welcome screen layout to thirty-one child views found by id plus its root. inflate
 * builds the view tree and hands it to bind, which runs the lookups in a fixed sequence. It calls
 * the private constructor only when every lookup has succeeded. The children are six check boxes,
 * twelve text views, eleven ConstraintLayout containers, one ImageView and one NestedScrollView.
 * The views whose ids end in _kr are as required as the rest, so the layout resource must contain
 * both sets. The first id that finds nothing ends bind with a NullPointerException naming that id.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class WelcomeFragmentBinding implements ViewBinding {
  /**
   * Backs getRoot and getRootLayout; rootLayoutAlias holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView adDetails;

  /**
   * The _kr views are separate fields from their counterparts, and bind requires both to exist in
   * the layout; neither replaces the other in this class.
   */
  @NonNull
  public final TextView adDetailsKr;

  /**
   * Each check box field is typed as CheckBox, so bind throws ClassCastException if the view under
   * that id is not a CheckBox or a subclass.
   */
  @NonNull
  public final CheckBox allAgreeCheckbox;

  @NonNull
  public final TextView allAgreeText;

  @NonNull
  public final ConstraintLayout appNameContainer;

  @NonNull
  public final CheckBox apphiddenCheckbox;

  @NonNull
  public final TextView apphiddenText;

  @NonNull
  public final ConstraintLayout bottomButtonContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * Filled by bind with the cast root view rather than by an id lookup, so it equals the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayoutAlias;

  /**
   * Typed as TextView, so the view with id continue_button must be a TextView or a subclass such
   * as Button.
   */
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final CheckBox marketingAgreeCheckbox;

  @NonNull
  public final TextView marketingAgreeDetails;

  @NonNull
  public final TextView marketingAgreeText;

  @NonNull
  public final CheckBox marketingPpAgreeCheckboxKr;

  @NonNull
  public final TextView marketingPpAgreeDetailsKr;

  @NonNull
  public final TextView marketingPpAgreeTextKr;

  @NonNull
  public final ConstraintLayout optionAllContainer;

  @NonNull
  public final ConstraintLayout optionApphiddenContainer;

  @NonNull
  public final ConstraintLayout optionMarketingAgreeContainer;

  @NonNull
  public final ConstraintLayout optionMarketingPpAgreeContainerKr;

  @NonNull
  public final ConstraintLayout optionPersonalAdContainer;

  @NonNull
  public final ConstraintLayout optionPersonalAdContainerKr;

  @NonNull
  public final CheckBox personalAdCheckbox;

  @NonNull
  public final CheckBox personalAdCheckboxKr;

  @NonNull
  public final TextView personalAdText;

  @NonNull
  public final TextView personalAdTextKr;

  /**
   * The cast in bind is to the AndroidX NestedScrollView, so a platform ScrollView under
   * scroll_view would fail with ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView welcomeTitleDescription;

  /**
   * Called only from bind after all thirty-one lookups succeed. With many same-typed parameters in
   * a row, the argument order in bind must match this list exactly or views land in the wrong
   * fields without any error.
   */
  private WelcomeFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView adDetails, @NonNull TextView adDetailsKr,
      @NonNull CheckBox allAgreeCheckbox, @NonNull TextView allAgreeText,
      @NonNull ConstraintLayout appNameContainer, @NonNull CheckBox apphiddenCheckbox,
      @NonNull TextView apphiddenText, @NonNull ConstraintLayout bottomButtonContainer,
      @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout rootLayoutAlias,
      @NonNull TextView continueButton, @NonNull ConstraintLayout descriptionContainer,
      @NonNull ImageView dottedLine, @NonNull CheckBox marketingAgreeCheckbox,
      @NonNull TextView marketingAgreeDetails, @NonNull TextView marketingAgreeText,
      @NonNull CheckBox marketingPpAgreeCheckboxKr,
      @NonNull TextView marketingPpAgreeDetailsKr, @NonNull TextView marketingPpAgreeTextKr,
      @NonNull ConstraintLayout optionAllContainer,
      @NonNull ConstraintLayout optionApphiddenContainer,
      @NonNull ConstraintLayout optionMarketingAgreeContainer,
      @NonNull ConstraintLayout optionMarketingPpAgreeContainerKr,
      @NonNull ConstraintLayout optionPersonalAdContainer,
      @NonNull ConstraintLayout optionPersonalAdContainerKr,
      @NonNull CheckBox personalAdCheckbox, @NonNull CheckBox personalAdCheckboxKr,
      @NonNull TextView personalAdText, @NonNull TextView personalAdTextKr,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout topContainer,
      @NonNull TextView welcomeTitleDescription) {
    this.rootLayout = rootLayout;
    this.adDetails = adDetails;
    this.adDetailsKr = adDetailsKr;
    this.allAgreeCheckbox = allAgreeCheckbox;
    this.allAgreeText = allAgreeText;
    this.appNameContainer = appNameContainer;
    this.apphiddenCheckbox = apphiddenCheckbox;
    this.apphiddenText = apphiddenText;
    this.bottomButtonContainer = bottomButtonContainer;
    this.bottomContainer = bottomContainer;
    this.rootLayoutAlias = rootLayoutAlias;
    this.continueButton = continueButton;
    this.descriptionContainer = descriptionContainer;
    this.dottedLine = dottedLine;
    this.marketingAgreeCheckbox = marketingAgreeCheckbox;
    this.marketingAgreeDetails = marketingAgreeDetails;
    this.marketingAgreeText = marketingAgreeText;
    this.marketingPpAgreeCheckboxKr = marketingPpAgreeCheckboxKr;
    this.marketingPpAgreeDetailsKr = marketingPpAgreeDetailsKr;
    this.marketingPpAgreeTextKr = marketingPpAgreeTextKr;
    this.optionAllContainer = optionAllContainer;
    this.optionApphiddenContainer = optionApphiddenContainer;
    this.optionMarketingAgreeContainer = optionMarketingAgreeContainer;
    this.optionMarketingPpAgreeContainerKr = optionMarketingPpAgreeContainerKr;
    this.optionPersonalAdContainer = optionPersonalAdContainer;
    this.optionPersonalAdContainerKr = optionPersonalAdContainerKr;
    this.personalAdCheckbox = personalAdCheckbox;
    this.personalAdCheckboxKr = personalAdCheckboxKr;
    this.personalAdText = personalAdText;
    this.personalAdTextKr = personalAdTextKr;
    this.scrollView = scrollView;
    this.topContainer = topContainer;
    this.welcomeTitleDescription = welcomeTitleDescription;
  }

  /**
   * Same object as getRoot, with the ConstraintLayout type.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.welcome_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException. The view
      // is added before bind checks its children, so a failed bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block gives one exit for every failed lookup. id always holds the latest id
    // tried, which is the missing one when a break fires.
    missingId: {
      id = R.id.ad_details;
      // findChildViewById searches the views under rootView and returns null if none has the id.
      TextView adDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adDetails == null) {
        break missingId;
      }

      id = R.id.ad_details_kr;
      TextView adDetailsKr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adDetailsKr == null) {
        break missingId;
      }

      id = R.id.all_agree_checkbox;
      CheckBox allAgreeCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (allAgreeCheckbox == null) {
        break missingId;
      }

      id = R.id.all_agree_text;
      TextView allAgreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allAgreeText == null) {
        break missingId;
      }

      id = R.id.app_name_container;
      ConstraintLayout appNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appNameContainer == null) {
        break missingId;
      }

      id = R.id.apphidden_checkbox;
      CheckBox apphiddenCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (apphiddenCheckbox == null) {
        break missingId;
      }

      id = R.id.apphidden_text;
      TextView apphiddenText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apphiddenText == null) {
        break missingId;
      }

      id = R.id.bottom_button_container;
      ConstraintLayout bottomButtonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // This cast runs after bottom_container is found and before continue_button is looked up, so
      // a non-ConstraintLayout root throws ClassCastException only if the first nine lookups
      // succeed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.continue_button;
      TextView continueButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description_container;
      ConstraintLayout descriptionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      ImageView dottedLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.marketing_agree_checkbox;
      CheckBox marketingAgreeCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (marketingAgreeCheckbox == null) {
        break missingId;
      }

      id = R.id.marketing_agree_details;
      TextView marketingAgreeDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (marketingAgreeDetails == null) {
        break missingId;
      }

      id = R.id.marketing_agree_text;
      TextView marketingAgreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (marketingAgreeText == null) {
        break missingId;
      }

      // The _kr lookups are not optional: a layout lacking marketing_pp_agree_checkbox_kr fails
      // here even if every other view exists.
      id = R.id.marketing_pp_agree_checkbox_kr;
      CheckBox marketingPpAgreeCheckboxKr = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (marketingPpAgreeCheckboxKr == null) {
        break missingId;
      }

      id = R.id.marketing_pp_agree_details_kr;
      TextView marketingPpAgreeDetailsKr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (marketingPpAgreeDetailsKr == null) {
        break missingId;
      }

      id = R.id.marketing_pp_agree_text_kr;
      TextView marketingPpAgreeTextKr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (marketingPpAgreeTextKr == null) {
        break missingId;
      }

      id = R.id.option_all_container;
      ConstraintLayout optionAllContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionAllContainer == null) {
        break missingId;
      }

      id = R.id.option_apphidden_container;
      ConstraintLayout optionApphiddenContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionApphiddenContainer == null) {
        break missingId;
      }

      id = R.id.option_marketing_agree_container;
      ConstraintLayout optionMarketingAgreeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionMarketingAgreeContainer == null) {
        break missingId;
      }

      id = R.id.option_marketing_pp_agree_container_kr;
      ConstraintLayout optionMarketingPpAgreeContainerKr = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionMarketingPpAgreeContainerKr == null) {
        break missingId;
      }

      id = R.id.option_personal_ad_container;
      ConstraintLayout optionPersonalAdContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionPersonalAdContainer == null) {
        break missingId;
      }

      id = R.id.option_personal_ad_container_kr;
      ConstraintLayout optionPersonalAdContainerKr = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionPersonalAdContainerKr == null) {
        break missingId;
      }

      id = R.id.personal_ad_checkbox;
      CheckBox personalAdCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (personalAdCheckbox == null) {
        break missingId;
      }

      id = R.id.personal_ad_checkbox_kr;
      CheckBox personalAdCheckboxKr = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (personalAdCheckboxKr == null) {
        break missingId;
      }

      id = R.id.personal_ad_text;
      TextView personalAdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalAdText == null) {
        break missingId;
      }

      id = R.id.personal_ad_text_kr;
      TextView personalAdTextKr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalAdTextKr == null) {
        break missingId;
      }

      // For example, if scroll_view is the only missing id, twenty-eight lookups succeed first and
      // the exception names scroll_view.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.welcome_title_description;
      TextView welcomeTitleDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitleDescription == null) {
        break missingId;
      }

      // The root is passed twice, once cast directly and once as the local rootLayout, filling
      // rootLayout and rootLayoutAlias with the same instance.
      return new WelcomeFragmentBinding((ConstraintLayout) rootView, adDetails, adDetailsKr,
          allAgreeCheckbox, allAgreeText, appNameContainer, apphiddenCheckbox, apphiddenText,
          bottomButtonContainer, bottomContainer, rootLayout, continueButton,
          descriptionContainer, dottedLine, marketingAgreeCheckbox, marketingAgreeDetails,
          marketingAgreeText, marketingPpAgreeCheckboxKr, marketingPpAgreeDetailsKr,
          marketingPpAgreeTextKr, optionAllContainer, optionApphiddenContainer,
          optionMarketingAgreeContainer, optionMarketingPpAgreeContainerKr,
          optionPersonalAdContainer, optionPersonalAdContainerKr, personalAdCheckbox,
          personalAdCheckboxKr, personalAdText, personalAdTextKr, scrollView, topContainer,
          welcomeTitleDescription);
    }
    // getResourceName gives the full package:id/name form, so the message identifies the view even
    // though id itself is just an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
