/*
 * Wraps an id, an item source and an rcuId as an Outcome with value equality over all three.
 * describe reports only the id, so cards with the same id but different items describe
 * identically.
 */
package foryou

import app.result.Outcome
import flows.ItemSource

class ForYouCard(
    val id: String,
    val itemList: ItemSource,
    val rcuId: String
) : Outcome() {
    override fun describe(): String = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForYouCard) return false

        if (id != other.id) return false
        if (itemList != other.itemList) return false
        if (rcuId != other.rcuId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + itemList.hashCode()
        result = 31 * result + rcuId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ForYouCard(" +
                "id=$id, " +
                "itemList=$itemList, " +
                "rcuId=$rcuId)"
    }
}
