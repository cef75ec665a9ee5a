/*
 * Notification entry keyed by package name, serialized through NotiItemSerializer.
 */
package app.game.model

import kotlinx.serialization.Serializable

@Serializable(with = NotiItemSerializer::class)
data class NotiItem(
    val packageName: String,
    var gameName: String = "",
    var time: Long = 0,
    var title: String = "",
    var text: String = "",
    val id: Long? = null,
) {
    /**
     * Declared in the body, so data-class equals, copy and toString ignore it.
     */
    var readStatus: Int = 1

    constructor(packageName: String) : this(packageName, "", 0, "", "")
}
