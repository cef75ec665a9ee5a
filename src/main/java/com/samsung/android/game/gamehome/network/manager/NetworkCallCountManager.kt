/*
 * Keeps an in-memory count of calls per response name and dumps all counts to the debug log,
 * highest first.
 */
package com.samsung.android.game.gamehome.network.manager

import com.samsung.android.game.gamehome.log.logger.GLog

object NetworkCallCountManager {

    private val networkCallMap = HashMap<String, Int>()

    fun addCallCount(responseName: String) {
        GLog.d("add call count $responseName")
        // A name seen for the first time starts at 0, so its first call stores 1.
        var count = networkCallMap.getOrDefault(responseName, 0)
        networkCallMap[responseName] = ++count
    }

    fun printCallCountMap() {
        GLog.d("call count print begin")
        // toMap keeps the sorted order, so {a=1, b=3} logs b before a.
        val sortedNetworkCallMap = networkCallMap.toList().sortedByDescending { it.second }.toMap()
        for ((key, value) in sortedNetworkCallMap) {
            GLog.d("$key count $value")
        }
        GLog.d("call count print end")
    }
}
