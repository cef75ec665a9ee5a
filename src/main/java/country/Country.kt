/*
 * Maps one country record from JSON through Gson, with each key bound to a field. Equality,
 * hashing and text output are written by hand over all seven values, private ones included.
 */
package country

import com.google.gson.annotations.SerializedName as b_2

/**
 * The field: target puts each SerializedName on the backing field, which is where Gson reads the
 * JSON key from.
 */
class Country(
    @field:b_2("mcc")
    val mcc: String,

    @field:b_2("pp_type")
    val ppType: String,

    @field:b_2("tnc_type")
    val tncType: String,

    @field:b_2("country_name")
    private val name: String,

    @field:b_2("country_code")
    private val code: String,

    @field:b_2("pp_share_type")
    private val ppShareType: String,

    @field:b_2("country_two_digit_code")
    val twoDigitCode: String,
) {

    /**
     * Two countries are equal only when all seven strings match; the other instance's private
     * fields are reachable here because it is the same class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Country) return false

        if (code != other.code) return false
        if (name != other.name) return false
        if (twoDigitCode != other.twoDigitCode) return false
        if (mcc != other.mcc) return false
        if (ppShareType != other.ppShareType) return false
        if (ppType != other.ppType) return false
        if (tncType != other.tncType) return false

        return true
    }

    /**
     * Hashes the same seven fields in the same order that equals checks them, so equal countries
     * always share a hash.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + twoDigitCode.hashCode()
        result = 31 * result + mcc.hashCode()
        result = 31 * result + ppShareType.hashCode()
        result = 31 * result + ppType.hashCode()
        result = 31 * result + tncType.hashCode()
        return result
    }

    override fun toString(): String {
        return "Country(" +
                "code=$code, " +
                "name=$name, " +
                "twoDigitCode=$twoDigitCode, " +
                "mcc=$mcc, " +
                "ppShareType=$ppShareType, " +
                "ppType=$ppType, " +
                "tncType=$tncType" +
                ")"
    }
}
