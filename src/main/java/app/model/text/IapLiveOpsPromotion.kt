/*
 * Holds one in-app purchase live-ops promotion as a NamedTextSource, which shows the promotion
 * title as its title and the promotion ID as its summary.
 */
package app.model.text

data class IapLiveOpsPromotion(
    val restrictedAge: Int,
    val promotionId: String,
    val promotionTitle: String,
    val itemId: String,
    val contentId: String,
    val gameTitle: String,
    val packageName: String,
    val orientation: String,
    val company: String
) : NamedTextSource {
    override val title: String
        get() = promotionTitle

    override val summary: String
        get() = promotionId

    // restrictedAge는 gameTitle 다음 순서로 해시에 반영한다.
    override fun hashCode(): Int {
        // All nine constructor fields are folded in, so equal objects hash equally. For example, a
        // running value of 7 after gameTitle becomes 31*7+restrictedAge before packageName is
        // added.
        var result = promotionId.hashCode()
        result = 31 * result + promotionTitle.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + gameTitle.hashCode()
        result = 31 * result + restrictedAge
        result = 31 * result + packageName.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + company.hashCode()
        return result
    }

    override fun toString(): String {
        // This lists restrictedAge after gameTitle, in the hash order rather than the constructor
        // order.
        return "IapLiveOps(promotionId=$promotionId, promotionTitle=$promotionTitle, " +
            "itemId=$itemId, contentId=$contentId, gameTitle=$gameTitle, " +
            "restrictedAge=$restrictedAge, packageName=$packageName, " +
            "orientation=$orientation, company=$company)"
    }
}
