/*
 * Holds one Gaming Hub promotion as a LabelSource: the link is its label, the title its title, and
 * the ID its summary.
 */
package app.model.text

data class GamingHubPromotion(
    val promotionId: String,
    val promotionTitle: String,
    val link: String
) : LabelSource {
    override val label: String
        get() = link

    override val title: String
        get() = promotionTitle

    override val summary: String
        get() = promotionId

    override fun toString(): String {
        return "GamingHub(promotionId=$promotionId, promotionTitle=$promotionTitle, link=$link)"
    }
}
