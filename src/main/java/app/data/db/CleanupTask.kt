/*
 * Runs a single-statement delete, or resumes a coroutine with a callback's result, depending on
 * kind. For kinds 0 to 3, the argument is a SQLiteConnection and id is the cutoff bound into the
 * WHERE clause. Any other kind treats the argument as a CallbackHolder and passes id to its
 * callback. The function returns Unit in every case.
 */
package app.data.db

import androidx.sqlite.SQLiteConnection
import app.data.callback.CallbackHolder

internal class CleanupTask(private val id: Long, private val kind: Int) : Function1<Any?, Any?> {

   override fun invoke(arg: Any?): Any? {
      when (kind) {
         0 -> {
            arg as SQLiteConnection

            // The comparison is strictly less than, so a benefit whose expiredTime equals the
            // cutoff is kept. The NotiItem delete below also removes rows equal to its cutoff.
            val sql = "DELETE FROM BenefitItem WHERE expiredTime<?"

            val statement = arg.prepare(sql)
            try {
               statement.bindLong(1, id)
               // One step executes the DELETE, and the statement is closed in finally even if the
               // step throws.
               statement.step()
            } finally {
               statement.close()
            }
         }

         1 -> {
            arg as SQLiteConnection

            val sql = "DELETE FROM NotiItem WHERE time<=?"

            val statement = arg.prepare(sql)
            try {
               statement.bindLong(1, id)
               statement.step()
            } finally {
               statement.close()
            }
         }

         2 -> {
            arg as SQLiteConnection

            val sql = "DELETE FROM PromotionStoreItem WHERE addedTime<?"

            val statement = arg.prepare(sql)
            try {
               statement.bindLong(1, id)
               statement.step()
            } finally {
               statement.close()
            }
         }

         3 -> {
            arg as SQLiteConnection

            val sql = "DELETE FROM UsageItem WHERE endTime<?"

            val statement = arg.prepare(sql)
            try {
               statement.bindLong(1, id)
               statement.step()
            } finally {
               statement.close()
            }
         }

         else -> {
            arg as CallbackHolder

            val callback = arg.callback
            // If either the callback or the continuation is null, nothing is invoked.
            if (callback != null) {
               val continuation = arg.continuation
               if (continuation != null) {
                  // A failing callback resumes the continuation with the failure
                  continuation.resumeWith(
                     runCatching { callback.invoke(id) }
                  )
               }
            }
         }
      }

      return Unit
   }
}
