/*
 * Holds the five navigation arguments of the detail screen and rebuilds them from a Bundle. A key
 * that is absent falls back to its default, GameType.UNKNOWN or an empty string, while a key
 * present with a null value throws IllegalArgumentException.
 */
package app.detail

import android.os.Bundle
import android.os.Parcelable
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import java.io.Serializable
import androidx.navigation.NavArgs

data class DetailFragmentArgs(
    val gameType: GameType = GameType.UNKNOWN,
    val packageName: String = "",
    val gameId: String = "",
    val storeType: String = "",
    val downloadLink: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailFragmentArgs {
            // The bundle's class loader is set to this class's loader before any read, so a custom
            // GameType value can be resolved when the bundle is unmarshalled.
            bundle.classLoader = DetailFragmentArgs::class.java.classLoader
            val gameType = if (bundle.containsKey("gameType")) {
                // This guards the untyped bundle.get cast below. The check passes only when
                // GameType implements Parcelable or Serializable, and an enum passes because
                // java.lang.Enum is Serializable; otherwise every call that has a gameType key
                // throws.
                if (!Parcelable::class.java.isAssignableFrom(GameType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(GameType::class.java)) {
                    throw UnsupportedOperationException("${GameType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored value of some other type fails this cast with ClassCastException rather
                // than the null-argument exception.
                bundle.get("gameType") as GameType?
                    ?: throw IllegalArgumentException("Argument \"gameType\" is marked as non-null but was passed a null value.")
            } else GameType.UNKNOWN
            // The four string arguments follow one rule. For example, an empty Bundle yields all
            // empty strings with an UNKNOWN type, while putString("packageName", null) throws.
            val packageName = if (bundle.containsKey("packageName")) {
                bundle.getString("packageName")
                    ?: throw IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.")
            } else ""
            val gameId = if (bundle.containsKey("gameId")) {
                bundle.getString("gameId")
                    ?: throw IllegalArgumentException("Argument \"gameId\" is marked as non-null but was passed a null value.")
            } else ""
            val storeType = if (bundle.containsKey("storeType")) {
                bundle.getString("storeType")
                    ?: throw IllegalArgumentException("Argument \"storeType\" is marked as non-null but was passed a null value.")
            } else ""
            val downloadLink = if (bundle.containsKey("downloadLink")) {
                bundle.getString("downloadLink")
                    ?: throw IllegalArgumentException("Argument \"downloadLink\" is marked as non-null but was passed a null value.")
            } else ""
            // The values are passed by position, so their order must match the constructor's
            // parameter order.
            return DetailFragmentArgs(gameType, packageName, gameId, storeType, downloadLink)
        }
    }
}
