/*
 * A single callback whose mode selects its job. Mode 0 casts its argument to CorruptionException
 * and returns DatastoreJsonUtil.buildOptions(); any other mode clears the given StoreEditor and
 * returns Unit.
 */
package data.datastore

import androidx.datastore.core.CorruptionException
import app.callback.OneArgCallback
import app.util2.DatastoreJsonUtil
import store.StoreEditor

internal class CorruptionHandlerAction(private val mode: Int) : OneArgCallback<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                arg as CorruptionException
                DatastoreJsonUtil.buildOptions()
            }
            else -> {
                (arg as StoreEditor).clear()
                Unit
            }
        }
    }
}
