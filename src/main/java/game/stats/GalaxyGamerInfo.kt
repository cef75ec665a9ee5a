/*
 * Immutable value pairing a date string with an Int offset and an Int count.
 */
package game.stats

data class GalaxyGamerInfo(
    val date:String,
    val offset:Int,
    val count:Int
)
