/*
 * Keeps the selector screen's player list and the selection the user builds on it. Each load from
 * GotchaGetPlayerTask arrives in observeData, which drops removed players and sorts the rest into
 * originalPlayers. processNewPlayerList then merges that into currentPlayerList, the only list
 * that keeps selection flags, and copies the query-filtered result into showPlayerList for the
 * observer. select, setQuery and unselectAll change local state and then send an event to the same
 * task, so every change reaches the screen through that reload path. canClose and deletePlayer
 * start save tasks that are observed once.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayerExt
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaGetPlayerTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaSavePlayerTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaSaveSelectedPlayerTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import java.util.Locale

class GotchaSelectorViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Stays false until the first load, which copies originalPlayers as a whole; later loads are
     * merged instead, so selection flags survive reloads.
     */
    private var initialized = false

    private val MAXIMUM_PLAYERS = 10
    private val MINIMUM_PLAYERS = 2

    // The original data was save here.
    private val originalPlayers = ArrayList<GotchaPlayerExt>()

    // The data for using show on the screen.
    private val showPlayerList = ArrayList<GotchaPlayerExt>()

    // The data for using record the temporary items.
    private val currentPlayerList = ArrayList<GotchaPlayerExt>()

    private val playerTask = GotchaGetPlayerTask()

    private var queryText = ""

    /**
     * Counted over currentPlayerList, not showPlayerList, so players hidden by the current query
     * still count toward both limits.
     */
    private val selectCount: Int get() = currentPlayerList.count { it.selected }

    private val comparator = Comparator<GotchaPlayerExt> { o1, o2 ->
        o1.gotchaPlayer.compare(o2.gotchaPlayer)
    }

    /**
     * The observer is registered before sendEvent runs in the also block, so the initial load is
     * delivered to it. The caller receives showPlayerList itself, which is cleared and refilled on
     * every load.
     */
    internal fun observeData(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<GotchaPlayerExt>>
    ) = playerTask.asLiveData().observe(lifecycleOwner,
        Observer<List<GotchaPlayerExt>> { data ->
            GLog.d("get players ${data.size}")
            // Filter removed item.
            originalPlayers.apply {
                clear()

                addAll(data.filter { !it.gotchaPlayer.removed }.sortedWith(comparator))
            }

            processNewPlayerList()

            observer.onChanged(showPlayerList)
        }).also { playerTask.sendEvent(Unit) }

    private fun processNewPlayerList() {
        if (!initialized) {
            currentPlayerList.clear()
            showPlayerList.clear()

            currentPlayerList.addAll(originalPlayers)
            showPlayerList.addAll(originalPlayers)

            initialized = true
            return
        }

        // We need to check from the latest returned new list.
        val newItemList = ArrayList<GotchaPlayerExt>()

        // Matching consumes entries from this copy, so what remains afterwards are current entries
        // with no equal player in the new data.
        val oldItemList = ArrayList<GotchaPlayerExt>().apply {
            addAll(currentPlayerList)
        }

        originalPlayers.forEach { newItem ->
            var match = false
            oldItemList.forEachIndexed { index, oldItem ->
                if (newItem.gotchaPlayer == oldItem.gotchaPlayer) {
                    oldItemList.removeAt(index)
                    match = true
                    // return@forEach leaves the outer lambda for this newItem, so only the first
                    // equal old entry is consumed and the loop stops right after the removal.
                    return@forEach
                }
            }

            if (!match) {
                newItemList.add(newItem)
            }
        }

        // Now remove all old items which no longer on the latest return list
        oldItemList.forEach { leftItem ->
            currentPlayerList.forEachIndexed { index, oldItem ->
                if (oldItem.gotchaPlayer.id == leftItem.gotchaPlayer.id) {
                    // Removal is by id, while matching above used full equality, so a player whose
                    // data changed is removed here and its new version is appended from
                    // newItemList. Example: current [A selected, B] and new data [A, C] leave [B]
                    // here and [C] as new, giving [A selected, C] after sorting.
                    currentPlayerList.removeAt(index)
                    GLog.d("remove item ${leftItem.gotchaPlayer}")
                    return@forEach
                }
            }
        }

        // Append all new list added items.
        if (currentPlayerList.addAll(newItemList)) {
            // Sorting happens only when something was appended; removals alone keep the existing
            // order.
            currentPlayerList.sortWith(comparator)
        }

        showPlayerList.clear()
        if (queryText.isEmpty()) {
            showPlayerList.addAll(currentPlayerList)
        } else {
            showPlayerList.addAll(filteredList(queryText, currentPlayerList))
        }
    }

    private fun filteredList(queryVal: String, fullList: List<GotchaPlayerExt>) =
        ArrayList<GotchaPlayerExt>().apply {
            // Both sides are lowercased with the default locale, so this is a case-insensitive
            // substring test on the name.
            val query = queryVal.lowercase(Locale.getDefault())

            fullList.forEach { model ->
                if (model.gotchaPlayer.name.lowercase(Locale.getDefault()).contains(query)) {
                    add(model)
                }
            }
        }

    /**
     * @return `true` if select / unselect finished, and returns `false` if it out of limitation
     * so callers should change item state if `false` received.
     */
    internal fun select(friendModel: GotchaPlayerExt, select: Boolean): Boolean {
        GLog.d("$select , $friendModel")

        if (select) {
            // Only selecting is limited. With 10 already selected, an 11th returns false and
            // nothing changes, while unselecting always goes ahead.
            if (selectCount >= MAXIMUM_PLAYERS) {
                return false
            }

            val oldIndex = currentPlayerList.indexOf(friendModel)

            currentPlayerList.removeAt(oldIndex)
            // The entry is replaced at the same index with a new object carrying the flag. Its
            // player still equals the loaded one, so the next merge keeps it.
            currentPlayerList.add(oldIndex, GotchaPlayerExt(friendModel.gotchaPlayer, true))
        } else {
            val oldIndex = currentPlayerList.indexOf(friendModel)

            currentPlayerList.removeAt(oldIndex)
            currentPlayerList.add(oldIndex, GotchaPlayerExt(friendModel.gotchaPlayer, false))
        }

        dataWasChanged()

        return true
    }

    private fun dataWasChanged() {
        playerTask.sendEvent(Unit)
    }

    internal fun canClose(): Boolean {
        // Closing is refused only for exactly 1 selected player. With 0 selected, an empty
        // selection is saved and true is returned.
        if (selectCount < MINIMUM_PLAYERS && selectCount != 0) {
            return false
        }

        observeOnce(
            GotchaSaveSelectedPlayerTask(currentPlayerList.filter { it.selected }
                .map { it.gotchaPlayer }).asLiveData(), Observer { })

        return true
    }

    internal fun setQuery(searchText: String) {
        queryText = searchText

        dataWasChanged()
    }

    internal fun unselectAll() {
        currentPlayerList.listIterator().apply {
            while (hasNext()) {
                next().apply {
                    if (selected) {
                        remove()
                        // remove() drops the entry last returned by next() and add() inserts at
                        // the cursor, so the replacement lands at the same index and is not
                        // visited again.
                        add(GotchaPlayerExt(gotchaPlayer, false))
                    }
                }
            }
        }

        dataWasChanged()
    }

    fun deletePlayer(gotchaPlayer: GotchaPlayer) {
        // Only the save is started here; this class changes none of its lists, so the screen shows
        // the deletion only through a later load.
        observeOnce(
            GotchaSavePlayerTask(listOf(gotchaPlayer.delete())).asLiveData(), Observer {})
    }
}
