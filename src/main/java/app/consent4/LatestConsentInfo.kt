/*
 * Immutable holder of the latest consent documents: a URL, a version and a country string each for
 * terms, privacy notice and third-party sharing, plus mandatory-version strings and Korea
 * collection-use fields.
 */
package app.consent4

data class LatestConsentInfo(
    val tncUrl: String,
    val tncVersion: String,
    val tncCounty: String,
    val tncMandatoryVersion: String,
    val pnUrl: String,
    val pnVersion: String,
    val pnCountry: String,
    val pnMandatoryVersion: String,
    val pnKoreaCollectionUseUrl: String,
    val pnKoreaCollectionMandatory: String,
    val thirdPartyShareUrl: String,
    val thirdPartyShareVersion: String,
    val thirdPartyShareCounty: String
)
