/*
 * Holds a nullable Context and a BigDataLogger, and declares no members.
 */
package app.bigdata.logger

import android.content.Context
import com.samsung.android.game.gamehome.bigdata.BigDataLogger

class ContextLogger(
    private val context: Context?,
    private val bigData: BigDataLogger
) {
}
