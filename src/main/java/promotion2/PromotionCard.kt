/*
 * Holds one promotion card's content and ordering values; as an Outcome, describe() reports only
 * its id.
 */
package promotion2

import app.model.text.NamedTextSource
import app.result.Outcome

data class PromotionCard(
    val id: String,
    val data: NamedTextSource ,
    val displayOrder: Int,
    val loopback: String,
    val pcAlgoId: String
) : Outcome() {

    override fun describe(): String {
        return id
    }
}
