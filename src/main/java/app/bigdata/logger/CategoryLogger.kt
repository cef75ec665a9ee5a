/*
 * Sends one curation category-search event per call, carrying the category name and its list
 * position as params.
 */
package app.bigdata.logger

import app.analytics.events.GH8CurationEvents
import com.samsung.android.game.gamehome.bigdata.BigDataLogger

class CategoryLogger(private val bigData: BigDataLogger) {

    fun logCategoryPosition(position: Int, category: String) {
        bigData.newEventBuilder(GH8CurationEvents.ipCategorySearch)
            .putParam(category, "Category").putParam(position, "Position").send()
    }
}
