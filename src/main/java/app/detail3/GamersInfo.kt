/*
 * One parsed graph point: a date with an offset and count.
 */
package app.detail3

data class GamersInfo(
    val date: String,
    val offset: Int,
    val count: Int
)
