/*
 * Exposes a BigDataLogger as a public property and declares no other members.
 */
package app.bigdata.logger

import com.samsung.android.game.gamehome.bigdata.BigDataLogger

class LoggerHolder(val bigData: BigDataLogger) {

}
