/*
 * Holds a raw data string beside an optional parsed list whose element type is unchecked.
 */
package game.stats

import java.util.ArrayList

data class GalaxyGamerGraph(
    val statisticsDate:String,
    val periodType : String,
    val data : String,
    val parsedGraphData: ArrayList<*>?
)
