/*
 * Feeds library games to a diffing list adapter and creates each row as a MyGameViewHolder sharing
 * one click handler. Rows are matched by package name and compared by equality, so a changed item
 * is rebound in place rather than removed and re-added. observePackageInsert lets a caller learn
 * where a package lands after an insert.
 */
package com.samsung.android.game.gamehome.app.mygames.library

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.app.recyclerview.adapter.DiffListAdapter

class MyGamesAdapter(private val actions: MyGamesViewBinder.ItemClickHandler) :
    DiffListAdapter<HomeMyGameInfo, MyGameViewHolder>(
        object : DiffUtil.ItemCallback<HomeMyGameInfo>() {

            override fun areContentsTheSame(
                oldItem: HomeMyGameInfo,
                newItem: HomeMyGameInfo
            ): Boolean {
                // Relies on HomeMyGameInfo's equals; any difference it detects makes the row
                // rebind.
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: HomeMyGameInfo,
                newItem: HomeMyGameInfo
            ): Boolean {
                // Package name is the row identity, so two entries sharing a package name are
                // treated as the same item.
                return oldItem.packageName == newItem.packageName
            }
        }
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyGameViewHolder {
        return MyGameViewHolder(parent, actions)
    }

    override fun onBindViewHolder(holder: MyGameViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    fun observePackageInsert(packageName: String, callback: (Int) -> Unit) {
        // The observer removes itself only once the package is found, so each call reports at most
        // one index; if the package never appears, the observer stays registered.
        val observer =
            PackageInsertObserver(packageName, this, callback)
        registerAdapterDataObserver(observer)
    }
}
