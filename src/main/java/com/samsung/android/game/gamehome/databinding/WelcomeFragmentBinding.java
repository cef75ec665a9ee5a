/*
 * Resolves the welcome screen layout into typed fields: agreement checkboxes with their text and
 * detail views, the option containers named after them, a scroll view, top, bottom and description
 * containers, and a continue button. bind is the only place the fields are filled. Both inflate
 * overloads end in it, and it either returns a binding with every field non-null or throws. Many
 * views come in pairs with and without a Kr suffix, and bind requires both members of each pair,
 * so the layout must carry both sets. The root is also published as clWelcomeContent.
 */
package com.samsung.android.game.gamehome.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class WelcomeFragmentBinding implements ViewBinding {
   /**
    * Private and reached through getRoot; it holds the same instance as clWelcomeContent.
    */
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Resolved from ad_details. Both this and adDetailsKr are required, so bind fails if either id
    * is absent from the layout.
    */
   @NonNull
   public final TextView adDetails;
   @NonNull
   public final TextView adDetailsKr;
   /**
    * Resolved from all_agree_checkbox. bind attaches no listeners to this or any other view; it
    * only stores references.
    */
   @NonNull
   public final CheckBox allAgreeCheckbox;
   @NonNull
   public final TextView allAgreeText;
   @NonNull
   public final ConstraintLayout appNameContainer;
   /**
    * Checkbox and label resolved from apphidden_checkbox and apphidden_text. bind checks only that
    * each id resolves somewhere under the root, not how the views nest.
    */
   @NonNull
   public final CheckBox apphiddenCheckbox;
   @NonNull
   public final TextView apphiddenText;
   /**
    * The two bottom containers are looked up separately, by bottom_button_container and
    * bottom_container, and bind does not check whether one sits inside the other.
    */
   @NonNull
   public final ConstraintLayout bottomButtonContainer;
   @NonNull
   public final ConstraintLayout bottomContainer;
   /**
    * Not looked up by id: bind casts the root view itself, so this field and getRoot return the
    * same object.
    */
   @NonNull
   public final ConstraintLayout clWelcomeContent;
   /**
    * Typed as TextView, so the layout may declare a TextView or any subclass under
    * continue_button; a view of another type there makes the cast in bind throw.
    */
   @NonNull
   public final TextView continueButton;
   @NonNull
   public final ConstraintLayout descriptionContainer;
   /**
    * Like every field here it is final and set once in the constructor, so showing different views
    * means binding a new root.
    */
   @NonNull
   public final ImageView dottedLine;
   @NonNull
   public final CheckBox marketingAgreeCheckbox;
   @NonNull
   public final TextView marketingAgreeDetails;
   @NonNull
   public final TextView marketingAgreeText;
   /**
    * The three marketing_pp_agree views and their container are required alongside the
    * marketing_agree ones, and bind treats both groups the same way.
    */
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
   /**
    * Within each kind, the plain personal_ad view is looked up before its Kr counterpart:
    * checkbox, checkbox_kr, then text, text_kr.
    */
   @NonNull
   public final CheckBox personalAdCheckbox;
   @NonNull
   public final CheckBox personalAdCheckboxKr;
   @NonNull
   public final TextView personalAdText;
   @NonNull
   public final TextView personalAdTextKr;
   /**
    * A NestedScrollView from androidx.core; a plain ScrollView under scroll_view would fail the
    * cast in bind.
    */
   @NonNull
   public final NestedScrollView scrollView;
   /**
    * Looked up after scroll_view, near the end of the chain. If it is missing, every earlier view
    * has already been found and only welcome_title_description is left unsearched.
    */
   @NonNull
   public final ConstraintLayout topContainer;
   /**
    * The last lookup in bind; its success is the only path to a returned binding.
    */
   @NonNull
   public final TextView welcomeTitleDescription;

   /**
    * Private, so instances come only from bind. The parameters follow the field order, and the
    * root is passed twice, as rootView and as clWelcomeContent.
    */
   private WelcomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adDetails, @NonNull TextView adDetailsKr, @NonNull CheckBox allAgreeCheckbox, @NonNull TextView allAgreeText, @NonNull ConstraintLayout appNameContainer, @NonNull CheckBox apphiddenCheckbox, @NonNull TextView apphiddenText, @NonNull ConstraintLayout bottomButtonContainer, @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout clWelcomeContent, @NonNull TextView continueButton, @NonNull ConstraintLayout descriptionContainer, @NonNull ImageView dottedLine, @NonNull CheckBox marketingAgreeCheckbox, @NonNull TextView marketingAgreeDetails, @NonNull TextView marketingAgreeText, @NonNull CheckBox marketingPpAgreeCheckboxKr, @NonNull TextView marketingPpAgreeDetailsKr, @NonNull TextView marketingPpAgreeTextKr, @NonNull ConstraintLayout optionAllContainer, @NonNull ConstraintLayout optionApphiddenContainer, @NonNull ConstraintLayout optionMarketingAgreeContainer, @NonNull ConstraintLayout optionMarketingPpAgreeContainerKr, @NonNull ConstraintLayout optionPersonalAdContainer, @NonNull ConstraintLayout optionPersonalAdContainerKr, @NonNull CheckBox personalAdCheckbox, @NonNull CheckBox personalAdCheckboxKr, @NonNull TextView personalAdText, @NonNull TextView personalAdTextKr, @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout topContainer, @NonNull TextView welcomeTitleDescription) {
      this.rootView = rootView;
      this.adDetails = adDetails;
      this.adDetailsKr = adDetailsKr;
      this.allAgreeCheckbox = allAgreeCheckbox;
      this.allAgreeText = allAgreeText;
      this.appNameContainer = appNameContainer;
      this.apphiddenCheckbox = apphiddenCheckbox;
      this.apphiddenText = apphiddenText;
      this.bottomButtonContainer = bottomButtonContainer;
      this.bottomContainer = bottomContainer;
      this.clWelcomeContent = clWelcomeContent;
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

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Takes an already inflated root and resolves every field from it. rootView must be a
    * ConstraintLayout that has each required id among its descendants.
    */
   @NonNull
   public static WelcomeFragmentBinding bind(@NonNull View rootView) {
      // Lookups follow the field declaration order, each nested inside the previous success. id is
      // set to the next view's id before its lookup, so after a null result it still names that
      // view.
      int id = R.id.ad_details;
      TextView adDetails = (TextView)ViewBindings.findChildViewById(rootView, R.id.ad_details);
      if (adDetails != null) {
         id = R.id.ad_details_kr;
         // No branch of the chain skips the Kr views or the plain ones, so both variants must be
         // present in every layout resource that this binding inflates or binds.
         TextView adDetailsKr = (TextView)ViewBindings.findChildViewById(rootView, R.id.ad_details_kr);
         if (adDetailsKr != null) {
            id = R.id.all_agree_checkbox;
            CheckBox allAgreeCheckbox = (CheckBox)ViewBindings.findChildViewById(rootView, R.id.all_agree_checkbox);
            if (allAgreeCheckbox != null) {
               id = R.id.all_agree_text;
               TextView allAgreeText = (TextView)ViewBindings.findChildViewById(rootView, R.id.all_agree_text);
               if (allAgreeText != null) {
                  id = R.id.app_name_container;
                  ConstraintLayout appNameContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.app_name_container);
                  if (appNameContainer != null) {
                     id = R.id.apphidden_checkbox;
                     CheckBox apphiddenCheckbox = (CheckBox)ViewBindings.findChildViewById(rootView, R.id.apphidden_checkbox);
                     if (apphiddenCheckbox != null) {
                        id = R.id.apphidden_text;
                        TextView apphiddenText = (TextView)ViewBindings.findChildViewById(rootView, R.id.apphidden_text);
                        if (apphiddenText != null) {
                           id = R.id.bottom_button_container;
                           ConstraintLayout bottomButtonContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.bottom_button_container);
                           if (bottomButtonContainer != null) {
                              id = R.id.bottom_container;
                              ConstraintLayout bottomContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.bottom_container);
                              if (bottomContainer != null) {
                                 // The root cast sits in the chain after bottom_container. So a
                                 // view missing among the first nine ids is reported before a root
                                 // that is not a ConstraintLayout fails here with
                                 // ClassCastException.
                                 ConstraintLayout clWelcomeContent = (ConstraintLayout)rootView;
                                 id = R.id.continue_button;
                                 TextView continueButton = (TextView)ViewBindings.findChildViewById(rootView, R.id.continue_button);
                                 if (continueButton != null) {
                                    id = R.id.description_container;
                                    ConstraintLayout descriptionContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.description_container);
                                    if (descriptionContainer != null) {
                                       id = R.id.dotted_line;
                                       ImageView dottedLine = (ImageView)ViewBindings.findChildViewById(rootView, R.id.dotted_line);
                                       if (dottedLine != null) {
                                          id = R.id.marketing_agree_checkbox;
                                          CheckBox marketingAgreeCheckbox = (CheckBox)ViewBindings.findChildViewById(rootView, R.id.marketing_agree_checkbox);
                                          if (marketingAgreeCheckbox != null) {
                                             id = R.id.marketing_agree_details;
                                             TextView marketingAgreeDetails = (TextView)ViewBindings.findChildViewById(rootView, R.id.marketing_agree_details);
                                             if (marketingAgreeDetails != null) {
                                                id = R.id.marketing_agree_text;
                                                TextView marketingAgreeText = (TextView)ViewBindings.findChildViewById(rootView, R.id.marketing_agree_text);
                                                if (marketingAgreeText != null) {
                                                   id = R.id.marketing_pp_agree_checkbox_kr;
                                                   CheckBox marketingPpAgreeCheckboxKr = (CheckBox)ViewBindings.findChildViewById(rootView, R.id.marketing_pp_agree_checkbox_kr);
                                                   if (marketingPpAgreeCheckboxKr != null) {
                                                      id = R.id.marketing_pp_agree_details_kr;
                                                      TextView marketingPpAgreeDetailsKr = (TextView)ViewBindings.findChildViewById(rootView, R.id.marketing_pp_agree_details_kr);
                                                      if (marketingPpAgreeDetailsKr != null) {
                                                         id = R.id.marketing_pp_agree_text_kr;
                                                         TextView marketingPpAgreeTextKr = (TextView)ViewBindings.findChildViewById(rootView, R.id.marketing_pp_agree_text_kr);
                                                         if (marketingPpAgreeTextKr != null) {
                                                            id = R.id.option_all_container;
                                                            // Each option row's checkbox and texts are found by
                                                            // searching from the root, not within this
                                                            // container, so a matching id anywhere under the
                                                            // root satisfies those lookups.
                                                            ConstraintLayout optionAllContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.option_all_container);
                                                            if (optionAllContainer != null) {
                                                               id = R.id.option_apphidden_container;
                                                               ConstraintLayout optionApphiddenContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.option_apphidden_container);
                                                               if (optionApphiddenContainer != null) {
                                                                  id = R.id.option_marketing_agree_container;
                                                                  ConstraintLayout optionMarketingAgreeContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.option_marketing_agree_container);
                                                                  if (optionMarketingAgreeContainer != null) {
                                                                     id = R.id.option_marketing_pp_agree_container_kr;
                                                                     ConstraintLayout optionMarketingPpAgreeContainerKr = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.option_marketing_pp_agree_container_kr);
                                                                     if (optionMarketingPpAgreeContainerKr != null) {
                                                                        id = R.id.option_personal_ad_container;
                                                                        ConstraintLayout optionPersonalAdContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.option_personal_ad_container);
                                                                        if (optionPersonalAdContainer != null) {
                                                                           id = R.id.option_personal_ad_container_kr;
                                                                           ConstraintLayout optionPersonalAdContainerKr = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.option_personal_ad_container_kr);
                                                                           if (optionPersonalAdContainerKr != null) {
                                                                              id = R.id.personal_ad_checkbox;
                                                                              CheckBox personalAdCheckbox = (CheckBox)ViewBindings.findChildViewById(rootView, R.id.personal_ad_checkbox);
                                                                              if (personalAdCheckbox != null) {
                                                                                 id = R.id.personal_ad_checkbox_kr;
                                                                                 CheckBox personalAdCheckboxKr = (CheckBox)ViewBindings.findChildViewById(rootView, R.id.personal_ad_checkbox_kr);
                                                                                 if (personalAdCheckboxKr != null) {
                                                                                    id = R.id.personal_ad_text;
                                                                                    TextView personalAdText = (TextView)ViewBindings.findChildViewById(rootView, R.id.personal_ad_text);
                                                                                    if (personalAdText != null) {
                                                                                       id = R.id.personal_ad_text_kr;
                                                                                       TextView personalAdTextKr = (TextView)ViewBindings.findChildViewById(rootView, R.id.personal_ad_text_kr);
                                                                                       if (personalAdTextKr != null) {
                                                                                          id = R.id.scroll_view;
                                                                                          // scroll_view is searched from the root like every
                                                                                          // other id, so the views inside the scroll view are
                                                                                          // still found by the earlier lookups.
                                                                                          NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                                                          if (scrollView != null) {
                                                                                             id = R.id.top_container;
                                                                                             ConstraintLayout topContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.top_container);
                                                                                             if (topContainer != null) {
                                                                                                id = R.id.welcome_title_description;
                                                                                                TextView welcomeTitleDescription = (TextView)ViewBindings.findChildViewById(rootView, R.id.welcome_title_description);
                                                                                                if (welcomeTitleDescription != null) {
                                                                                                   // Every local that reaches this call has passed its
                                                                                                   // null check, which is what the NonNull annotations
                                                                                                   // on the fields rely on; clWelcomeContent is passed
                                                                                                   // both as the root and as its own field.
                                                                                                   return new WelcomeFragmentBinding(clWelcomeContent, adDetails, adDetailsKr, allAgreeCheckbox, allAgreeText, appNameContainer, apphiddenCheckbox, apphiddenText, bottomButtonContainer, bottomContainer, clWelcomeContent, continueButton, descriptionContainer, dottedLine, marketingAgreeCheckbox, marketingAgreeDetails, marketingAgreeText, marketingPpAgreeCheckboxKr, marketingPpAgreeDetailsKr, marketingPpAgreeTextKr, optionAllContainer, optionApphiddenContainer, optionMarketingAgreeContainer, optionMarketingPpAgreeContainerKr, optionPersonalAdContainer, optionPersonalAdContainerKr, personalAdCheckbox, personalAdCheckboxKr, personalAdText, personalAdTextKr, scrollView, topContainer, welcomeTitleDescription);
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
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached when any lookup returns null. For example, if every view through dotted_line is
      // present but marketing_agree_checkbox is missing, id holds R.id.marketing_agree_checkbox
      // and no later id is searched. The message then ends with that resource name in
      // package:type/entry form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no parent-derived layout params and is not
      // attached anywhere.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is handed to the inflater only for layout params. attachToParent is honoured by
      // a separate addView, which needs a non-null parent when the flag is true.
      View root = inflater.inflate(R.layout.welcome_fragment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // bind runs after any attach, so if a view is missing, the root may already be in parent
      // when the exception is thrown.
      return bind(root);
   }
}
