/*
 * Holds an id and whether it was dismissed, clicked or read.
 */
package app.bubble.bigdata

data class Action(
    val id: String,
    val dismissed: Boolean,
    val click: Boolean,
    val read: Boolean,
)
