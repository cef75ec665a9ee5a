/*
 * Carries the detail screen's five arguments in an Android Bundle, keyed by the property names.
 * toBundle writes gameType through whichever of the Parcelable or Serializable paths the GameType
 * class supports, plus four strings. fromBundle reads them back, turning absent keys into defaults
 * and rejecting stored nulls in non-null properties.
 */
package app.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import java.io.Serializable

data class DetailActivityArgs(
    val gameType: GameType,
    val packageName: String,
    val gameId: String,
    val storeType: String?,
    val downloadLink:String
) : NavArgs {
    fun toBundle(): Bundle = Bundle().also { bundle ->
        if (Parcelable::class.java.isAssignableFrom(GameType::class.java)) {
            bundle.putParcelable("gameType", gameType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GameType::class.java)) {
            bundle.putSerializable("gameType", gameType as Serializable)
        }
        bundle.putString("packageName", packageName)
        bundle.putString("gameId", gameId)
        bundle.putString("storeType", storeType)
        bundle.putString("downloadLink", downloadLink)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailActivityArgs {
            // Setting the class loader first lets Parcelable values of the app's own classes be
            // unparcelled with a loader that can find them.
            bundle.setClassLoader(DetailActivityArgs::class.java.classLoader)
            val gameType =
                if (bundle.containsKey("gameType")) {
                    if (!Parcelable::class.java.isAssignableFrom(GameType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(GameType::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            "${GameType::class.java.name} must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                    // A stored null throws IllegalArgumentException, and a stored value of another
                    // type makes the cast throw ClassCastException.
                    bundle.get("gameType") as GameType?
                        ?: throw IllegalArgumentException("Argument \"gameType\" is marked as non-null but was passed a null value.")
                } else {
                    GameType.UNKNOWN
                }
            // A missing string key gives an empty string; a key present with a null value throws
            // IllegalArgumentException, except for the nullable storeType, which reads back null.
            val packageName = if (bundle.containsKey("packageName")) {
                bundle.getString("packageName")
                    ?: throw IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val gameId = if (bundle.containsKey("gameId")) {
                bundle.getString("gameId")
                    ?: throw IllegalArgumentException("Argument \"gameId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // An absent storeType becomes the empty string, not null, so null here means the key
            // was written with a null value, as toBundle does when storeType is null.
            val storeType =
                if (bundle.containsKey("storeType")) {
                    bundle.getString("storeType")
                } else {
                    ""
                }
            val downloadLink =
                if (bundle.containsKey("downloadLink")) {
                    bundle.getString("downloadLink")
                        ?: throw IllegalArgumentException("Argument \"downloadLink\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                }
            return DetailActivityArgs(gameType, packageName, gameId, storeType, downloadLink)
        }
    }
}
