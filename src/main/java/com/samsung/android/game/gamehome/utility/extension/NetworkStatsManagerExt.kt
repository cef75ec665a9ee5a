/*
 * Totals the bytes received and sent by one uid over Wi-Fi and mobile, from a start time until
 * now, by scanning every summary bucket of both queries.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.net.ConnectivityManager
import android.os.RemoteException
import android.util.Log
import com.samsung.android.game.gamehome.log.logger.GLog

fun NetworkStatsManager.getDataUsageByPackageName(gameAppUid: Int, subscriberId: String, fromTimeMillis: Long) : Long {
    var bytesTotal = 0L
    // A uid of -1 gives 0 without any query.
    if (gameAppUid == -1) {
        return 0L
    }
    try {
        val toTimeMillis = System.currentTimeMillis()

        val networkStatsMobile = querySummary(ConnectivityManager.TYPE_MOBILE, subscriberId, fromTimeMillis, toTimeMillis)
        val networkStatsWifi = querySummary(ConnectivityManager.TYPE_WIFI, subscriberId, fromTimeMillis, toTimeMillis)
        var bucket = NetworkStats.Bucket()
        do {
            networkStatsWifi.getNextBucket(bucket)
            if (bucket.uid == gameAppUid) {
                // Several buckets can carry the same uid, so each match adds its rx and tx bytes.
                bytesTotal += bucket.rxBytes + bucket.txBytes
            }
        } while (networkStatsWifi.hasNextBucket())
        networkStatsWifi.close()
        bucket = NetworkStats.Bucket()
        do {
            networkStatsMobile.getNextBucket(bucket)
            if (bucket.uid == gameAppUid) {
                bytesTotal += bucket.rxBytes + bucket.txBytes
            }
        } while(networkStatsMobile.hasNextBucket())
        networkStatsMobile.close()
    } catch (e: RemoteException) {
        GLog.e(Log.getStackTraceString(e))
    }
    return bytesTotal
}
