/*
 * Immutable record of a privacy notice answer: an agreement flag, an optional version and country
 * type, and the piProcess flag.
 */
package app.consent4

data class PrivacyNotice(
    val agree: Boolean,
    val version: String?,
    val countryType: String?,
    val piProcess: Boolean
)
