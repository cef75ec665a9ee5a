/*
 * Suspends the caller until the continuation, handed to h0_2 with the version name and first
 * install time, is resumed. Those two values are read synchronously on the calling thread before
 * TaskRunnable is queued on AsyncTask's shared executor.
 */
package app.games.list

import android.content.Context
import android.os.AsyncTask
import app.common.getFirstInstallTime
import app.common.getVersionName
import app.dispatch2.TaskRunnable
import com.google.android.gms.measurement.internal.h0_2
import kotlin.coroutines.suspendCoroutine

class PackageInfoLoader constructor(private val context: Context) {

    suspend fun loadPackageInfo(packageName: String) = suspendCoroutine<Any?> { continuation ->
        val version = context.packageManager.getVersionName(packageName)
        val installTime = context.packageManager.getFirstInstallTime(packageName)
        AsyncTask.execute(TaskRunnable(context, packageName, h0_2(continuation, packageName, version, installTime), 21))
    }
}
