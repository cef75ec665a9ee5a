/*
 * Holds one event or banner entry with its dates, pin and hero settings, list position, and a
 * mutable value field that toString prints as readStatus. Equality and hashing go field by field
 * over all thirteen properties.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

class GmpEventItem(
    val id: String,
    val title: String,
    val link: String,
    val description: String,
    val imgUrl: String,
    val topToPin: String,
    val startDate: Long,
    val endDate: Long,
    val endStatus: String,
    val heroBanner: Boolean,
    val heroImageUrl: String?,
    val position: Int,
    override var value: Int = 1
) : ToggleState {

    /**
     * value is a var and is included here and in hashCode, so changing it changes equality. An
     * item should therefore not be mutated while it is a key in a hash-based set or map.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GmpEventItem) return false

        if (id != o.id) return false
        if (title != o.title) return false
        if (link != o.link) return false
        if (description != o.description) return false
        if (imgUrl != o.imgUrl) return false
        if (topToPin != o.topToPin) return false
        if (startDate != o.startDate) return false
        if (endDate != o.endDate) return false
        if (endStatus != o.endStatus) return false
        if (heroBanner != o.heroBanner) return false
        if (heroImageUrl != o.heroImageUrl) return false
        if (position != o.position) return false
        if (value != o.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + topToPin.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + endStatus.hashCode()
        result = 31 * result + heroBanner.hashCode()
        // A null heroImageUrl contributes 0. position and value are added directly because an
        // Int's hash is the Int itself.
        result = 31 * result + heroImageUrl.hashCode()
        result = 31 * result + position
        result = 31 * result + value
        return result
    }

    override fun toString(): String {
        return "GmpEventItem(id=$id, title=$title, link=$link, description=$description, imgUrl=$imgUrl, topToPin=$topToPin, startDate=$startDate, endDate=$endDate, endStatus=$endStatus, heroBanner=$heroBanner, heroImageUrl=$heroImageUrl, position=$position, " +
            "readStatus=$value)"
    }
}
