/*
 * Exposes a BigDataLogger as a public property and declares no other members.
 */
package app.bigdata.logger

import com.samsung.android.game.gamehome.bigdata.BigDataLogger

class ReportLogger(val bigData: BigDataLogger) {

}
