/*
 * Wraps the content stored under the en_US language tag. Equality and hashing depend only on that
 * one SmpContentInfo, so its own equals and hashCode decide the result.
 */
package app.bigdata

import app.annotation.AlternateNames

class SmpContentLang {
    @AlternateNames("en_US")
    var enInfo: SmpContentInfo? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmpContentLang) return false
        if (enInfo != other.enInfo) return false
        return true
    }

    override fun hashCode(): Int {
        return enInfo!!.hashCode()
    }

    override fun toString(): String {
        return "SmpContentLang(enInfo=$enInfo)"
    }
}
