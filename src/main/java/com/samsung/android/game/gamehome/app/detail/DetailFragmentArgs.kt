/*
 * Converts the five detail-fragment navigation arguments to and from an Android Bundle. toBundle
 * stores each field under a fixed key, and fromBundle reads those same keys to rebuild the object,
 * so the key names in both methods must match. Missing keys fall back to GameType.UNKNOWN or an
 * empty string. A key that is present but maps to null throws IllegalArgumentException.
 */
package com.samsung.android.game.gamehome.app.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import java.io.Serializable

data class DetailFragmentArgs(
    val gameType: GameType,
    val packageName: String,
    val gameId: String,
    val storeType: String,
    val downloadLink: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // gameType is stored as a Parcelable if GameType implements Parcelable, and as a
        // Serializable otherwise. When neither applies, nothing is written for it, and fromBundle
        // would then return UNKNOWN.
        if (Parcelable::class.java.isAssignableFrom(GameType::class.java)) {
            result.putParcelable("gameType", this.gameType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GameType::class.java)) {
            result.putSerializable("gameType", this.gameType as Serializable)
        }
        // Every string field is written even when empty, so fromBundle gets the same values back.
        result.putString("packageName", this.packageName)
        result.putString("gameId", this.gameId)
        result.putString("storeType", this.storeType)
        result.putString("downloadLink", this.downloadLink)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailFragmentArgs {
            // The class loader is set before reading so that a Parcelable gameType can be restored
            // with this app's classes.
            bundle.setClassLoader(DetailFragmentArgs::class.java.classLoader)
            val __gameType : GameType?
            if (bundle.containsKey("gameType")) {
                if (Parcelable::class.java.isAssignableFrom(GameType::class.java) || Serializable::class.java.isAssignableFrom(GameType::class.java)) {
                    // The untyped value from Bundle.get is cast to GameType?, and a value of any
                    // other type under this key throws ClassCastException.
                    __gameType = bundle.get("gameType") as GameType?
                    if (__gameType == null) {
                        throw IllegalArgumentException("Argument \"gameType\" is marked as"
                                + " non-null but was passed a null value.")
                    }
                } else {
                    // This is thrown only when the gameType key exists but GameType supports
                    // neither storage form.
                    throw UnsupportedOperationException(GameType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __gameType = GameType.UNKNOWN
            }
            val __packageName : String?
            if (bundle.containsKey("packageName")) {
                __packageName = bundle.getString("packageName")
                // A present key holding null fails here instead of taking the empty-string
                // default.
                if (__packageName == null) {
                    throw IllegalArgumentException("Argument \"packageName\" is marked as non-null"
                            + " but was passed a null value.")
                }
            } else {
                __packageName = ""
            }
            val __gameId : String?
            if (bundle.containsKey("gameId")) {
                __gameId = bundle.getString("gameId")
                if (__gameId == null) {
                    throw IllegalArgumentException("Argument \"gameId\" is marked as non-null but"
                            + " was passed a null value.")
                }
            } else {
                // For example, a Bundle holding only gameId "7" gives DetailFragmentArgs(UNKNOWN,
                // "", "7", "", "").
                __gameId = ""
            }
            val __storeType : String?
            if (bundle.containsKey("storeType")) {
                __storeType = bundle.getString("storeType")
                if (__storeType == null) {
                    throw IllegalArgumentException("Argument \"storeType\" is marked as non-null"
                            + " but was passed a null value.")
                }
            } else {
                __storeType = ""
            }
            val __downloadLink : String?
            if (bundle.containsKey("downloadLink")) {
                __downloadLink = bundle.getString("downloadLink")
                if (__downloadLink == null) {
                    throw IllegalArgumentException("Argument \"downloadLink\" is marked as"
                            + " non-null but was passed a null value.")
                }
            } else {
                __downloadLink = ""
            }
            // The constructor receives the values in declaration order, matching the data class
            // properties.
            return DetailFragmentArgs(__gameType, __packageName, __gameId, __storeType,
                    __downloadLink)
        }
    }
}
