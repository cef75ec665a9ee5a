/*
 * Binds the welcome screen layout, whose root is a ConstraintLayout. Either inflate overload
 * builds the tree and passes its root to bind, which fetches twenty required child views by id,
 * one after another, and then calls the private constructor with all of them plus the root. The
 * root is stored twice, as rootView behind getRoot and as the public rootLayout. Any missing id
 * aborts the binding with a NullPointerException naming that id, so callers get every field filled
 * or an exception.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class LegalWelcomeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the public rootLayout field refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appNameContainer;

  @NonNull
  public final CheckBox apphiddenCheckbox;

  @NonNull
  public final TextView apphiddenText;

  @NonNull
  public final TextView benefitDescription1;

  @NonNull
  public final TextView benefitDescription2;

  @NonNull
  public final TextView benefitTitle1;

  @NonNull
  public final TextView benefitTitle2;

  @NonNull
  public final ConstraintLayout bottomButtonContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * Not found by id: bind fills it by casting rootView, so it is the same ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as TextView, so bind accepts any TextView subclass under continue_button, a Button
   * included.
   */
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  /**
   * Typed as plain View, so its lookup has no narrowing cast and can fail only on absence, never
   * on the view's class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout optionApphiddenContainer;

  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final ConstraintLayout pnContainer;

  @NonNull
  public final TextView pnDescription;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Bound like any other child even though a Space draws nothing; its absence still aborts bind.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ImageView welcomeIcon;

  private LegalWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appNameContainer, @NonNull CheckBox apphiddenCheckbox,
      @NonNull TextView apphiddenText, @NonNull TextView benefitDescription1,
      @NonNull TextView benefitDescription2, @NonNull TextView benefitTitle1,
      @NonNull TextView benefitTitle2, @NonNull ConstraintLayout bottomButtonContainer,
      @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView continueButton, @NonNull ConstraintLayout descriptionContainer,
      @NonNull View divider, @NonNull ConstraintLayout optionApphiddenContainer,
      @NonNull ConstraintLayout optionContainer, @NonNull ConstraintLayout pnContainer,
      @NonNull TextView pnDescription, @NonNull NestedScrollView scrollView, @NonNull Space space,
      @NonNull ConstraintLayout topContainer, @NonNull ImageView welcomeIcon) {
    this.rootView = rootView;
    this.appNameContainer = appNameContainer;
    this.apphiddenCheckbox = apphiddenCheckbox;
    this.apphiddenText = apphiddenText;
    this.benefitDescription1 = benefitDescription1;
    this.benefitDescription2 = benefitDescription2;
    this.benefitTitle1 = benefitTitle1;
    this.benefitTitle2 = benefitTitle2;
    this.bottomButtonContainer = bottomButtonContainer;
    this.bottomContainer = bottomContainer;
    this.rootLayout = rootLayout;
    this.continueButton = continueButton;
    this.descriptionContainer = descriptionContainer;
    this.divider = divider;
    this.optionApphiddenContainer = optionApphiddenContainer;
    this.optionContainer = optionContainer;
    this.pnContainer = pnContainer;
    this.pnDescription = pnDescription;
    this.scrollView = scrollView;
    this.space = space;
    this.topContainer = topContainer;
    this.welcomeIcon = welcomeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the narrowed ConstraintLayout type rather than View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LegalWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; when attachToParent is true
    // the root is added just below, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.new_legal_welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalWelcomeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error message.
    int id;
    // The block runs the twenty lookups in declaration order; on the first null the break skips
    // the return and falls through to the throw after the block.
    missingId: {
      id = R.id.app_name_container;
      // findChildViewById searches the root's descendants; a view of the wrong class under an id
      // fails the cast here rather than reaching the missing-view message.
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

      id = R.id.benefit_description_1;
      TextView benefitDescription1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitDescription1 == null) {
        break missingId;
      }

      id = R.id.benefit_description_2;
      TextView benefitDescription2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitDescription2 == null) {
        break missingId;
      }

      id = R.id.benefit_title_1;
      TextView benefitTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitTitle1 == null) {
        break missingId;
      }

      id = R.id.benefit_title_2;
      TextView benefitTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitTitle2 == null) {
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

      // Taken by cast rather than lookup, so it cannot break the block and id keeps naming
      // bottom_container until the next assignment; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.option_apphidden_container;
      ConstraintLayout optionApphiddenContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionApphiddenContainer == null) {
        break missingId;
      }

      id = R.id.option_container;
      ConstraintLayout optionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.pn_container;
      ConstraintLayout pnContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pnContainer == null) {
        break missingId;
      }

      id = R.id.pn_description;
      TextView pnDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pnDescription == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.welcome_icon;
      ImageView welcomeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeIcon == null) {
        break missingId;
      }

      // rootView is cast again and rootLayout passed beside it, so the two fields end up
      // referencing one object.
      return new LegalWelcomeBinding((ConstraintLayout) rootView, appNameContainer,
              apphiddenCheckbox, apphiddenText, benefitDescription1, benefitDescription2,
              benefitTitle1, benefitTitle2, bottomButtonContainer, bottomContainer, rootLayout,
              continueButton, descriptionContainer, divider, optionApphiddenContainer,
              optionContainer, pnContainer, pnDescription, scrollView, space, topContainer,
              welcomeIcon);
    }
    // Example: if only welcome_icon is absent, all nineteen earlier lookups succeed and the
    // message ends with id/welcome_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
