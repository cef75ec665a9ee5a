/*
 * Holds a key, index and edge triple with value equality: two targets are equal exactly when all
 * three fields are, and hashCode mixes the same fields so that equal targets hash alike.
 */
package app.weltevel

import com.samsung.android.game.gamehome.secret.compose.WelteVelScrollState

class ScrollTarget(
    val key: String,
    val index: Int,
    val edge: WelteVelScrollState.Edge
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollTarget) return false

        if (key != other.key) return false
        if (index != other.index) return false
        if (edge != other.edge) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // For example, key hash 7 and index 2 give 31 * 7 + 2 = 219 before the edge hash is mixed
        // in.
        result = 31 * result + index
        result = 31 * result + edge.hashCode()
        return result
    }

    override fun toString(): String =
        "Target(key=$key, index=$index, edge=$edge)"
}
