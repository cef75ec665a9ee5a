/*
 * Waits for inserts into the adapter and reports, once, the index of one package, then unregisters
 * itself. A full refresh through onChanged is only logged and never triggers the callback.
 */
package com.samsung.android.game.gamehome.app.mygames.library

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class PackageInsertObserver(private val packageName: String,
                            private val adapter: MyGamesAdapter,
                            private val callback: (Int) -> Unit
) : RecyclerView.AdapterDataObserver()
{

    override fun onChanged() {
        super.onChanged()
        AppLogger2.d("onChanged")
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)

        AppLogger2.d("onItemRangeInserted $packageName")

        // The whole current list is searched, not just the inserted range, so any insert reports
        // the package even if it was already present.
        val index = adapter.currentList
            .indexOfFirst { it.packageName == packageName}

        if (index > -1){
            callback(index)
            adapter.unregisterAdapterDataObserver(this)
        }
    }
}
