/*
 * Holds a BigDataLogger in a private property and declares no members.
 */
package app.bigdata.logger

import com.samsung.android.game.gamehome.bigdata.BigDataLogger

class BigDataHolder(private val bigData: BigDataLogger) {
}
