/*
 * Carries one recommendation's id, up to three optional ad slots with their type, its rank and
 * tracking strings, as an Outcome described by its id.
 */
package app.recommend

import ads.AdSlot
import ads.AdType
import app.result.Outcome

class RecommendationInfo(
    val id: String,
    val firstSlot: AdSlot?,
    val secondSlot: AdSlot?,
    val thirdSlot: AdSlot?,
    val slotType: AdType?,
    val rank: Int,
    val rcuId: String,
    val algoId: String,
    val loopback: String,
    val utmInfo: String,
    val pcAlgoId: String
) : Outcome() {
    override fun describe(): String {
        return id
    }
}
