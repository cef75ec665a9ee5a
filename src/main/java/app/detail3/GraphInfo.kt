/*
 * One statistics graph: date, period type, raw data and parsed points.
 */
package app.detail3

data class GraphInfo(
    val statisticsDate: String,
    val periodType: String,
    val data: String,
    val parsedGraphData: ArrayList<GamersInfo>
)
