/*
 * Converts the five detail-screen navigation arguments between this data class and an Android
 * Bundle. toBundle writes each field under a fixed string key, and fromBundle reads the same keys
 * back to rebuild the object, so both methods must keep identical key names. On reading, an absent
 * key yields a default (GameType.UNKNOWN or an empty string). A key that is present but holds null
 * throws IllegalArgumentException.
 */
package com.samsung.android.game.gamehome.app.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import java.io.Serializable

data class DetailActivityArgs(
    val gameType: GameType,
    val packageName: String,
    val gameId: String,
    val storeType: String,
    val downloadLink: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The type check picks how gameType is stored: as a Parcelable when GameType implements
        // it, otherwise as a Serializable. If GameType implemented neither, no gameType entry
        // would be written and fromBundle would fall back to UNKNOWN.
        if (Parcelable::class.java.isAssignableFrom(GameType::class.java)) {
            result.putParcelable("gameType", this.gameType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GameType::class.java)) {
            result.putSerializable("gameType", this.gameType as Serializable)
        }
        // The string fields are always written, so a round trip through fromBundle returns them
        // unchanged, empty strings included.
        result.putString("packageName", this.packageName)
        result.putString("gameId", this.gameId)
        result.putString("storeType", this.storeType)
        result.putString("downloadLink", this.downloadLink)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailActivityArgs {
            // The class loader is set before any read so that a Parcelable gameType can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(DetailActivityArgs::class.java.classLoader)
            val __gameType : GameType?
            if (bundle.containsKey("gameType")) {
                if (Parcelable::class.java.isAssignableFrom(GameType::class.java) || Serializable::class.java.isAssignableFrom(GameType::class.java)) {
                    // Bundle.get returns the stored value untyped, and the cast throws
                    // ClassCastException if something other than a GameType was stored under this
                    // key.
                    __gameType = bundle.get("gameType") as GameType?
                    if (__gameType == null) {
                        throw IllegalArgumentException("Argument \"gameType\" is marked as"
                                + " non-null but was passed a null value.")
                    }
                } else {
                    // This branch is reached only when the key is present but GameType implements
                    // neither Parcelable nor Serializable.
                    throw UnsupportedOperationException(GameType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __gameType = GameType.UNKNOWN
            }
            val __packageName : String?
            if (bundle.containsKey("packageName")) {
                __packageName = bundle.getString("packageName")
                // A key mapped to null is rejected rather than defaulted, because the field is
                // non-null.
                if (__packageName == null) {
                    throw IllegalArgumentException("Argument \"packageName\" is marked as non-null"
                            + " but was passed a null value.")
                }
            } else {
                // For example, a Bundle holding only packageName "a" yields
                // DetailActivityArgs(UNKNOWN, "a", "", "", "").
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
            // The values are passed in the constructor's declared order: gameType, packageName,
            // gameId, storeType, downloadLink.
            return DetailActivityArgs(__gameType, __packageName, __gameId, __storeType,
                    __downloadLink)
        }
    }
}
