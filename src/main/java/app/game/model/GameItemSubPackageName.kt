/*
 * Pairs a package name with its removed value. Two instances are equal exactly when both values
 * match, and hashCode mixes the same two values so it stays consistent with equals.
 */
package app.game.model

class GameItemSubPackageName(
    val packageName: String,
    val removed: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameItemSubPackageName) return false

        if (packageName != other.packageName) return false
        return removed == other.removed
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + removed.hashCode()
        return result
    }

    override fun toString(): String {
        return "GameItemSubPackageName(packageName=$packageName, removed=$removed)"
    }
}
