/*
 * Holds one benefit entry whose status starts at VALID and is set to INVALID by invalidate.
 * Equality, hashing and toString cover the seven constructor fields but leave status out, so an
 * invalidated item still equals a valid item with the same fields.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

class BenefitItem(
    val id: String,
    var iconUrl: String,
    var link: String,
    var description: String,
    var expiredTime: Long,
    var startDate: String,
    var type: Int,
) {
    /**
     * VALID is 1 and INVALID is 0; isValid is true only while status equals VALID, and nothing in
     * this class sets it back to VALID.
     */
    var status: Int = VALID

    val isValid: Boolean
        get() = status == VALID

    fun invalidate() {
        status = INVALID
    }

    override fun toString(): String {
        return "BenefitItem(id=$id, iconUrl=$iconUrl, link=$link, description=$description, expiredTime=$expiredTime, startDate=$startDate, type=$type)"
    }

    // status is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BenefitItem) return false

        if (id != other.id) return false
        if (iconUrl != other.iconUrl) return false
        if (link != other.link) return false
        if (description != other.description) return false
        if (expiredTime != other.expiredTime) return false
        if (startDate != other.startDate) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds the fields in the same order equals checks them, using the multiplier 31, so items
     * that compare equal always hash alike whatever their status.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + expiredTime.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + type
        return result
    }

    companion object {
        const val VALID = 1
        const val INVALID = 0
    }
}
