/*
 * Builds typed navigation actions out of the welcome screen: one to the terms screen and one to
 * the start fragment. Each action is a data class that holds its arguments. Every read of
 * arguments packs them into a new Bundle under fixed string keys, and actionId names the
 * destination in the navigation graph. The ActionFactory companion only forwards its parameters to
 * those constructors and returns the result as a plain NavDirections.
 */
package com.samsung.android.game.gamehome.app.welcome.turkiye

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable

/**
 * The private constructor means this class is never created, so only the nested actions and the
 * companion factory are usable.
 */
public class WelcomeNavDirections private constructor() {
  public data class ActionTurkiyeWelcomeToTerms(
    public val termsType: TermsType,
    public val termsUrl: String? = null,
    public val fromTermsList: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_turkiye_welcome_to_terms

    public override val arguments: Bundle
      /**
       * Suppresses the warning on the interface casts below, since each cast runs only after a
       * runtime check shows that TermsType implements that interface.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type that implements both is stored as a
        // Parcelable, and a type with neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
          result.putParcelable("termsType", this.termsType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
          result.putSerializable("termsType", this.termsType as Serializable)
        } else {
          throw UnsupportedOperationException(TermsType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null termsUrl is still written under its key, so the receiver finds the key present
        // with a null value.
        result.putString("termsUrl", this.termsUrl)
        result.putBoolean("fromTermsList", this.fromTermsList)
        return result
      }
  }

  public data class ActionWelcomeToStartFragment(
    public val locatePackage: String = "",
    public val uninstallPackage: String = "",
    public val launchSource: String = "ICON",
    public val mainContentsArgs: MainContentsNavArgs? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_welcome_to_start_fragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("locatePackage", this.locatePackage)
        result.putString("uninstallPackage", this.uninstallPackage)
        result.putString("launchSource", this.launchSource)
        // Unlike the terms action, no branch throws here: if MainContentsNavArgs implements
        // neither interface, the key is simply left out, and a null value is stored as null.
        if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
          result.putParcelable("mainContentsArgs", this.mainContentsArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
          result.putSerializable("mainContentsArgs", this.mainContentsArgs as Serializable?)
        }
        return result
      }
  }

  public companion object ActionFactory {
    public fun actionTurkiyeWelcomeToTerms(
      termsType: TermsType,
      termsUrl: String? = null,
      fromTermsList: Boolean = false,
    ): NavDirections = ActionTurkiyeWelcomeToTerms(termsType, termsUrl, fromTermsList)

    public fun actionWelcomeToStartFragment(
      locatePackage: String = "",
      uninstallPackage: String = "",
      launchSource: String = "ICON",
      mainContentsArgs: MainContentsNavArgs? = null,
    ): NavDirections = ActionWelcomeToStartFragment(locatePackage, uninstallPackage, launchSource,
        mainContentsArgs)
  }
}
