/*
 * Builds MyLordeBexFragmentArgs from a navigation Bundle, where fromBundle reads the required
 * detailType entry. It throws instead of returning if the key is absent, the value is null, or the
 * type can't be held in a Bundle.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType
import java.io.Serializable

/**
 * @property [detailType] Detail type
 */
data class MyLordeBexFragmentArgs(val detailType: MyPlayLogDetailType) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyLordeBexFragmentArgs {
      // Set before reading, so the bundle can load MyPlayLogDetailType when it unpacks the value.
      bundle.classLoader = MyLordeBexFragmentArgs::class.java.classLoader
      val __detailType : MyPlayLogDetailType?
      if (bundle.containsKey("detailType")) {
        // Enums pass this check because every enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(MyPlayLogDetailType::class.java) ||
            Serializable::class.java.isAssignableFrom(MyPlayLogDetailType::class.java)) {
          __detailType = bundle.get("detailType") as MyPlayLogDetailType?
        } else {
          throw UnsupportedOperationException(MyPlayLogDetailType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected too.
        if (__detailType == null) {
          throw IllegalArgumentException("Argument \"detailType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so the key is mandatory.
        throw IllegalArgumentException("Required argument \"detailType\" is missing and does not have an android:defaultValue")
      }
      return MyLordeBexFragmentArgs(__detailType)
    }
  }
}
