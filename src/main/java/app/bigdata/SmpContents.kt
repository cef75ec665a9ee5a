/*
 * Carries a single content type string tagged type1. Two instances are equal exactly when their
 * contentType strings are equal, and toString shows the value under the type1 label.
 */
package app.bigdata

import app.annotation.AlternateNames

class SmpContents {
    @AlternateNames("type1")
    var contentType: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmpContents) return false
        if (contentType != other.contentType) return false
        return true
    }

    override fun hashCode(): Int {
        return contentType!!.hashCode()
    }

    override fun toString(): String {
        return "SmpContents(type1=$contentType)"
    }
}
