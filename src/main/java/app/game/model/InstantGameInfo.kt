/*
 * Serializable record of instant-game fields, every one defaulting to an empty string or zero.
 */
package app.game.model

import kotlinx.serialization.Serializable

@Serializable
data class InstantGameInfo (
    val link: String = "",
    val restrictedAge: Int = 0,
    val orientation: String = "",
    val company: String = "",
    val utmInfo: String = "",
    val loopBack: String = ""
) {
    /**
     * Accepts restrictedAge last, then forwards all values in the primary constructor's order.
     */
    constructor(
        link: String,
        orientation: String,
        company: String,
        utmInfo: String,
        loopBack: String,
        restrictedAge: Int
    ) : this(link, restrictedAge, orientation, company, utmInfo, loopBack)
}
