/*
 * Holds a location as a nullable mcc plus cc2 and cc3 strings, compared and hashed by all three
 * values.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

class LocationInfo(
    val mcc: String?,
    val cc2: String,
    val cc3: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationInfo) return false

        if (mcc != other.mcc) return false
        if (cc2 != other.cc2) return false
        if (cc3 != other.cc3) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null String? returns 0, so a missing mcc still hashes.
        var result = mcc.hashCode()
        result = 31 * result + cc2.hashCode()
        result = 31 * result + cc3.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationInfo(mcc=$mcc, cc2=$cc2, cc3=$cc3)"
    }
}
