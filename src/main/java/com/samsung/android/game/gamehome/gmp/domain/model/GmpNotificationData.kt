/*
 * Holds one notification item with its text, optional link and image, a start time, and mutable
 * clicked, dismissed and read flags. It meets the ToggleState contract by exposing the private
 * readStatus as the toggled value. Equality, hashing and toString cover all ten constructor
 * values, including the private readStatus and type.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

class GmpNotificationData(

    val id: String,

    val title: String,

    val description: String,

    val link: String?,

    val mainImageUrl: String?,

    val startDate: Long,

    var isClicked: Boolean = false,

    var isDismissed: Boolean = false,

    private var readStatus: Int = 1,

    private val type: Int = 0

): ToggleState {
    companion object

    /**
     * Both flags are computed once at construction from the immutable type, so they never change;
     * a type other than 0 or 1 leaves both false.
     */
    val isTypeZero = type == 0

    val isTypeOne = type == 1

    override fun reset() {
        super.reset()
    }

    /**
     * Reads and writes pass straight through to readStatus, so setting value also changes equals
     * and hashCode.
     */
    override var value: Int
        get() = this.readStatus
        set(value) {
            this.readStatus = value
        }

    override fun isActive(): Boolean {
        return super.isActive()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GmpNotificationData) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (link != other.link) return false
        if (mainImageUrl != other.mainImageUrl) return false
        if (startDate != other.startDate) return false
        if (isClicked != other.isClicked) return false
        if (isDismissed != other.isDismissed) return false
        if (readStatus != other.readStatus) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Mutable flags and readStatus feed the hash, so changing isClicked, isDismissed or value
     * while the object is a set element or map key makes it unfindable there.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (mainImageUrl?.hashCode() ?: 0)
        result = 31 * result + startDate.hashCode()
        result = 31 * result + isClicked.hashCode()
        result = 31 * result + isDismissed.hashCode()
        result = 31 * result + readStatus.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }


    override fun toString(): String {
        return "GmpNotificationData(id=$id, title=$title, description=$description, link=$link, mainImageUrl=$mainImageUrl, startDate=$startDate, isClicked=$isClicked, isDismissed=$isDismissed, readStatus=$readStatus, type=$type)"
    }
}
