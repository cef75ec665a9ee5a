/*
 * Converts a GameDetail2's galaxy gamer graphs into a DetailSection of the given type. Each graph
 * and each of its parsed points is copied field by field.
 */
package app.detail3

import game.stats.GameDetail2

fun GameDetail2.toDetailSection(type: Int): DetailSection {
    return statsInfo.galaxyGamerGraphs.map {
        // The mapped points are cast to ArrayList to match GraphInfo's field type.
        GraphInfo(
            statisticsDate = it.statisticsDate,
            periodType = it.periodType,
            data = it.data,
            parsedGraphData = it.parsedGraphData.map { info ->
                GamersInfo(
                    date = info.date,
                    offset = info.offset,
                    count = info.count,
                )
            } as ArrayList<GamersInfo>
        )
    }.let {
        // An empty graph list still yields a section, with no graph infos.
        DetailSection(graphInfos = it, sectionType = type)
    }
}
