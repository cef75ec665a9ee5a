/*
 * Describes the one navigation action from the play log detail screen to the no-network screen.
 * The companion factory builds an ActionEachProfileToProfileNoNetworkFragment. Its actionId names
 * the action, and its arguments getter packs both values into a fresh Bundle each time it is read.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.model.NoNetworkPageType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import java.io.Serializable

/**
 * The private constructor keeps this class a holder only, so callers go through the companion
 * factory.
 */
abstract class EachLordeBexFragmentDirections private constructor() {
  data class ActionEachProfileToProfileNoNetworkFragment(
    val fromWhere: NoNetworkPageType,
    val eachPlayLogDetailType: EachPlayLogDetailType,
  ) : NavDirections {
    override val actionId: Int = R.id.action_each_profile_to_profile_no_network_fragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
      get() {
        // Keys here must match the argument names the destination reads back. The fromWhere value
        // throws UnsupportedOperationException if its type is neither Parcelable nor Serializable.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NoNetworkPageType::class.java)) {
          result.putParcelable("fromWhere", this.fromWhere as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NoNetworkPageType::class.java)) {
          result.putSerializable("fromWhere", this.fromWhere as Serializable)
        } else {
          throw UnsupportedOperationException(NoNetworkPageType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
          result.putParcelable("eachPlayLogDetailType", this.eachPlayLogDetailType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
          result.putSerializable("eachPlayLogDetailType", this.eachPlayLogDetailType as Serializable)
        }
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface, so callers can pass it straight to navigate without
     * depending on the data class.
     */
    fun actionEachProfileToProfileNoNetworkFragment(fromWhere: NoNetworkPageType,
        eachPlayLogDetailType: EachPlayLogDetailType): NavDirections =
        ActionEachProfileToProfileNoNetworkFragment(fromWhere, eachPlayLogDetailType)
  }
}
