/*
 * Groups the terms and privacy policy URL, version and country strings with a separate privacy
 * policy URL, and gives them value semantics through hand-written equality, hashing and text form.
 */
package legal.model

internal class UrlCollection(
    val tncUrl: String,
    val tncVer: String,
    val tncCountry: String,
    val ppUrl: String,
    val ppVer: String,
    val ppCountry: String,
    val ppUrlForKoreaInit: String,
) {
    /**
     * Two instances are equal only when all seven strings match; the identity check returns early.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlCollection) return false

        if (tncUrl != other.tncUrl) return false
        if (tncVer != other.tncVer) return false
        if (tncCountry != other.tncCountry) return false

        if (ppUrl != other.ppUrl) return false
        if (ppVer != other.ppVer) return false
        if (ppCountry != other.ppCountry) return false

        if (ppUrlForKoreaInit != other.ppUrlForKoreaInit) return false

        return true
    }

    /**
     * Folds the same seven fields that equals compares, multiplying by 31 and adding the next hash
     * at each step with Int overflow wrapping, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = tncUrl.hashCode()
        result = result * 31 + tncVer.hashCode()
        result = result * 31 + tncCountry.hashCode()

        result = result * 31 + ppUrl.hashCode()
        result = result * 31 + ppVer.hashCode()
        result = result * 31 + ppCountry.hashCode()

        result = result * 31 + ppUrlForKoreaInit.hashCode()
        return result
    }

    /**
     * Prints every field in declaration order, unquoted.
     */
    override fun toString(): String =
        buildString {
            append("UrlCollection(tncUrl=")
            append(tncUrl)

            append(", tncVer=")
            append(tncVer)

            append(", tncCountry=")
            append(tncCountry)

            append(", ppUrl=")
            append(ppUrl)

            append(", ppVer=")
            append(ppVer)

            append(", ppCountry=")
            append(ppCountry)

            append(", ppUrlForKoreaInit=")
            append(ppUrlForKoreaInit)

            append(")")
        }
}
