/*
 * Stores extras in an insertion-ordered map keyed by ClearPrivateDataUseCase, and subclasses
 * supply the typed lookup. Equality and hash code depend only on the map's contents, so two
 * instances with the same entries are equal whatever their concrete class.
 */
package lifecycle.extras

import java.util.LinkedHashMap

public abstract class CreationExtras {

    public val extras: LinkedHashMap<
            ClearPrivateDataUseCase<*>, Any?> = linkedMapOf<
            ClearPrivateDataUseCase<*>, Any?>()

    public abstract operator fun <T : Any?> get(key: ClearPrivateDataUseCase<T>): T?

    override fun equals(other: Any?): Boolean {
        if (other !is CreationExtras) return false

        return this.extras == other.extras
    }

    override fun hashCode(): Int {
        return this.extras.hashCode()
    }

    override fun toString(): String =
        "CreationExtras(extras=$extras)"
}
