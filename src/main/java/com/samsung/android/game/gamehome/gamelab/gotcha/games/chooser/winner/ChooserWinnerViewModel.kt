/*
 * Lets the user pick a player for each winner slot of a chooser game and then records the winners
 * as history. initData seeds the slots and stores the game info. observeData subscribes to the
 * player task's LiveData, and each emission is processed in the same way: it is sorted, stripped
 * of removed players and players already assigned to a slot, merged into stable player and contact
 * lists, and emitted as recycler rows. select, setQuery and unselectAll change state and then
 * re-send the task event to rebuild those rows, and applySelected writes the pending pick into its
 * slot. saveHistory needs initData to have run first, because it reads gameInfo.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaHistoryData
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayerExt
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaGetPlayerTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaSaveHistoryTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaSavePlayerTask
import com.samsung.android.game.gamehome.gamelab.gotcha.main.Contact
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import java.util.Locale

internal class ChooserWinnerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * One winner slot: index is its position in the list passed to initData, player stays null
     * until applySelected fills it, and newPlayer marks a player that saveNewPlayers must store
     * before its id can be used.
     */
    data class WinnerPlayerData(
        val index: Int,
        val winnerInfo: WinnerInfo,
        var player: GotchaPlayer?,
        var newPlayer: Boolean)

    /**
     * Read by getContactList; while false, no contacts are loaded and the contact section stays
     * empty.
     */
    internal var readContactsPermissionGranted = false

    /**
     * While false, the next player emission rebuilds every list from scratch; startSelectPlayer
     * resets it.
     */
    private var initialized = false
    /**
     * Set by initData and read inside saveHistory's callback, so that callback throws
     * UninitializedPropertyAccessException if initData never ran.
     */
    private lateinit var gameInfo: GameInfo

    private var queryText: String = ""

    /**
     * Pending choice as (slot index, player); it is copied into the slot only by applySelected.
     */
    private var selectedInfo: Pair<Int, GotchaPlayer>? = null
    internal fun isPlayerSelected(): Boolean {
        return selectedInfo != null
    }

    /**
     * Slots are created only while the list is empty, so calling this again keeps existing
     * assignments but replaces gameInfo. For example, 3 winner infos give slots 0, 1 and 2, each
     * with a null player.
     */
    internal fun initData(winnerInfos: List<WinnerInfo>, gameInfo: GameInfo) {
        if (winnerPlayerData.isEmpty()) {
            for (index in winnerInfos.indices) {
                winnerPlayerData.add(WinnerPlayerData(index, winnerInfos[index], null, false))
            }
        }
        winnerPlayerLiveData.value = winnerPlayerData
        this.gameInfo = gameInfo
    }

    private val winnerPlayerData = mutableListOf<WinnerPlayerData>()
    private val winnerPlayerLiveData = MutableLiveData<List<WinnerPlayerData>>()

    /**
     * Always returns true and always requests a refresh, even when applySelection is false. When
     * it is true, both lists are rewritten so that only items equal to friendModel carry selected
     * = true. A match found in both lists calls setSelectedPlayerId twice with the same index.
     */
    fun select(index: Int, friendModel: GotchaPlayerExt, applySelection: Boolean): Boolean {
        if (applySelection) {

            fun operateList(iterator: MutableListIterator<GotchaPlayerExt>) {
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item == friendModel) {
                        // Removing and then adding through the ListIterator puts the replacement
                        // at the same position, and iteration continues with the next original
                        // element.
                        iterator.remove()
                        iterator.add(GotchaPlayerExt(item.gotchaPlayer, true))
                        setSelectedPlayerId(index, item.gotchaPlayer)
                    } else {
                        if (item.selected) {
                            iterator.remove()
                            iterator.add(GotchaPlayerExt(item.gotchaPlayer, false))
                        }
                    }
                }
            }

            operateList(currentPlayerList.listIterator())
            operateList(contactsList.listIterator())
        }
        dataWasChanged()
        return true
    }


    /**
     * Drops candidates already held by a slot. Candidates for which isNewPlayer() is true are
     * matched by name, and all others by id. For example, if slot 1 holds player id 5, a candidate
     * with id 5 is left out.
     */
    fun filterBySelectedList(list: List<GotchaPlayerExt>): MutableList<GotchaPlayerExt> {
        val result = mutableListOf<GotchaPlayerExt>()

        list.forEach {
            val candidateId = it.gotchaPlayer.id

            var alreadySelected = false
            for (index in winnerPlayerData.indices) {
                val playerInList = winnerPlayerData[index].player

                val isAlreadySelected = if (it.gotchaPlayer.isNewPlayer()) {
                    playerInList?.name == it.gotchaPlayer.name
                } else {
                    playerInList?.id == candidateId
                }
                if (isAlreadySelected) {
                    alreadySelected = true
                    break
                }
            }

            if (alreadySelected.not()) {
                result.add(it)
            }
        }

        return result
    }

    fun setSelectedPlayerId(index: Int, player: GotchaPlayer) {
        selectedInfo = Pair(index, player)
    }

    /**
     * Besides clearing the pending choice, this unmarks every item in both lists and requests a
     * refresh through unselectAll.
     */
    fun clearSelectedPlayer() {
        selectedInfo = null
        unselectAll()
    }

    fun observeWinnerPlayerData(lifecycleOwner: LifecycleOwner, observer: Observer<List<WinnerPlayerData>>) {
        winnerPlayerLiveData.observe(lifecycleOwner, observer)
    }

    fun getWinnerInfo(index: Int): WinnerInfo {
        return winnerPlayerData[index].winnerInfo
    }

    /**
     * Does nothing to the slots when no choice is pending. selectedInfo is not cleared, so a
     * second call assigns the same player again. postValue publishes the same mutable list
     * instance.
     */
    fun applySelected(isNewPlayer:Boolean = false) {
        selectedInfo?.run {
            winnerPlayerData[first].player = second
            winnerPlayerData[first].newPlayer = isNewPlayer
        }
        winnerPlayerLiveData.postValue(winnerPlayerData)
    }

    /**
     * The refresh from clearSelectedPlayer is requested before initialized and the query are
     * reset.
     */
    fun startSelectPlayer() {
        clearSelectedPlayer()
        initialized = false
        queryText = ""
    }

    /**
     * Builds one history record per slot that has a player, using ids from saveNewPlayers so that
     * new players carry their stored ids. Slots without a player add nothing. All records are
     * saved in one task whose result is ignored.
     */
    fun saveHistory() {
        val histories = mutableListOf<GotchaHistoryData>()
        saveNewPlayers(winnerPlayerData, Observer {
            it.forEach {data ->
                data.player?.run {
                    val gotchaHistoryData = GotchaHistoryData(
                        winnerId = id,
                        time = gameInfo.time,
                        game = GAME.CHOOSER,
                        option = gameInfo.option,
                        players = gameInfo.players
                    )
                    histories.add(gotchaHistoryData)
                }
            }
            observeOnce(GotchaSaveHistoryTask(histories).asLiveData(), Observer { })
        })
    }

    /**
     * When no slot is marked new, the callback gets the original list at once. Otherwise the new
     * players are saved, and their returned ids are merged back in slot order. For example, slot 0
     * existing and slots 1 and 2 new give result[0] for slot 1 and result[1] for slot 2, then the
     * list [1, 2, 0] is sorted by index into [0, 1, 2].
     */
    private fun saveNewPlayers(list: List<WinnerPlayerData>, observer: Observer<List<WinnerPlayerData>>) {
        val newPlayerListData = mutableListOf<WinnerPlayerData>()
        val updatePlayerListData = list.toMutableList()
        updatePlayerListData.listIterator().run {
            while (hasNext()) {
                val data = next()
                if (data.newPlayer) {
                    newPlayerListData.add(data)
                    remove()
                }
            }
        }

        if (newPlayerListData.isEmpty()) {
            observer.onChanged(list)
            return
        }

        val newPlayerList: MutableList<GotchaPlayer> = mutableListOf()
        val newPlayerWorkList: MutableList<WinnerPlayerData> = mutableListOf()

        // Slots marked new but holding no player are skipped, which keeps newPlayerList and
        // newPlayerWorkList aligned by index; those slots do not appear in the result list.
        newPlayerListData.forEach { data ->
            data.player?.let {
                val newPlayer = GotchaPlayer.createNewPlayer(it.name, it.uriAvatarStr, it.backgroundColor, it.contactId)
                newPlayerList.add(newPlayer)
                newPlayerWorkList.add(data)
            }
        }

        observeOnce(GotchaSavePlayerTask(newPlayerList).asLiveData(), Observer { result ->
            val resultList = mutableListOf<WinnerPlayerData>()
            for (i in newPlayerList.indices) {
                // Relies on the result having at least as many entries as newPlayerList, in the
                // same order; its first two components give the id and the name.
                val (id, name) = result[i]
                val newPlayerData = newPlayerList[i]
                val player = GotchaPlayer(id, name, newPlayerData.uriAvatarStr, newPlayerData.backgroundColor, newPlayerData.contactId)
                resultList.add(WinnerPlayerData(newPlayerWorkList[i].index, newPlayerWorkList[i].winnerInfo, player, false))
            }
            resultList.addAll(updatePlayerListData)
            resultList.sortBy {
                it.index
            }
            observer.onChanged(resultList)
        })
    }

    private fun getContactList(): MutableList<GotchaPlayerExt> {
        GLog.d()

        val result = mutableListOf<GotchaPlayerExt>()

        if (readContactsPermissionGranted) {
            val context = getApplication<Application>()
            val contacts: List<Contact> = Contact.getContacts(context)
            contacts.forEach {
                val uriStr: String
                val uri: String = it.iconUri
                // A contact with a blank icon URI gets a random avatar index, stored as a string,
                // in place of the URI.
                uriStr = if (uri.isBlank()) {
                    GotchaHelper.getRandomAvatarIndex().toString()
                } else {
                    uri
                }
                val gotchaPlayer = GotchaPlayer.createNewPlayer(it.name, uriStr, it.backgroundColor, it.contactId)
                result.add(GotchaPlayerExt(gotchaPlayer, false))
            }
        }
        return result
    }

    private val playerTask = GotchaGetPlayerTask()

    fun observeData(lifecycleOwner: LifecycleOwner, observer: Observer<List<WinnerListModel>>) {
        playerTask.asLiveData().observe(lifecycleOwner, Observer { list ->
            GLog.d("get players ${list.size}")
            val listSorted: List<GotchaPlayerExt> = list.sortedWith(comparator)

            allPlayers.clear()
            allPlayers.addAll(listSorted)

            // Removed players are hidden here but stay in allPlayers. filterImportedContacts
            // ignores them, so a removed player's contact can show up again as a contact.
            val newPlayersList: List<GotchaPlayerExt> = listSorted.filter { it.gotchaPlayer.removed.not() }
            val filteredList: MutableList<GotchaPlayerExt> = filterBySelectedList(newPlayersList)
            filteredBySelectedPlayers.clear()
            filteredBySelectedPlayers.addAll(filteredList)
            processNewPlayerList()
            observer.onChanged(createRecyclerListData(showPlayerList, showContactList))
        })
        // Requests the first emission; later refreshes come from dataWasChanged.
        playerTask.sendEvent(Unit)
    }

    /**
     * Holds the latest emission after removed and slot-assigned players are dropped; this list
     * feeds processNewPlayerList.
     */
    private val filteredBySelectedPlayers: MutableList<GotchaPlayerExt> = mutableListOf()
    private val allPlayers: MutableList<GotchaPlayerExt> = mutableListOf()
    private val showPlayerList: MutableList<GotchaPlayerExt> = mutableListOf()
    /**
     * Keeps the display order and the selection flags across emissions; showPlayerList is this
     * list after the query filter is applied.
     */
    private val currentPlayerList: MutableList<GotchaPlayerExt> = mutableListOf()
    private val contactsList: MutableList<GotchaPlayerExt> = mutableListOf()
    private val showContactList: MutableList<GotchaPlayerExt> = mutableListOf()

    /**
     * On first use it copies the lists and loads contacts. Contacts are read only at that point,
     * not on later emissions.
     */
    private fun processNewPlayerList() {
        if (initialized.not()) {
            currentPlayerList.clear()
            showPlayerList.clear()
            currentPlayerList.addAll(filteredBySelectedPlayers)
            showPlayerList.addAll(filteredBySelectedPlayers)
            contactsList.clear()
            val tmpContactList = filterBySelectedList(getContactList())
            contactsList.addAll(filterImportedContacts(tmpContactList, allPlayers))
            contactsList.sortWith(comparator)
            showContactList.clear()
            showContactList.addAll(contactsList)
            initialized = true
            return
        }

        // Keep the current order and append only players that were not shown before
        val newItemsList = mutableListOf<GotchaPlayerExt>()
        val tmpList = mutableListOf<GotchaPlayerExt>()
        tmpList.addAll(currentPlayerList)

        // Each match is taken out of tmpList, so duplicate entries are matched one for one.
        // Players not found are appended at the end and not re-sorted.
        filteredBySelectedPlayers.forEach { currentItem ->
            var foundInTmp = false

            for (index in tmpList.indices) {
                val itemInTmp = tmpList[index]
                if (currentItem.gotchaPlayer == itemInTmp.gotchaPlayer) {
                    tmpList.removeAt(index)
                    foundInTmp = true
                    break
                }
            }

            if (foundInTmp.not()) {
                newItemsList.add(currentItem)
            }
        }

        currentPlayerList.addAll(newItemsList)

        // Every player already in currentPlayerList must still be present in the emission. For
        // example, a current list [A, B] and a new emission [A, C] leave B in tmpList, and this
        // throws.
        if (tmpList.isNotEmpty()) {
            throw IllegalStateException("not implemented")
        }

        showPlayerList.clear()
        showContactList.clear()

        // The show lists are built from the current lists, so the selection flags carry over.
        if (queryText.isEmpty()) {
            showPlayerList.addAll(currentPlayerList)
            showContactList.addAll(contactsList)
        } else {
            showPlayerList.addAll(filteredList(queryText, currentPlayerList))
            showContactList.addAll(filteredList(queryText, contactsList))
        }
    }

    /**
     * A contact counts as imported when any non-removed player shares its contactId. For example,
     * a contact with contactId 7 is dropped if a live player has contactId 7.
     */
    private fun filterImportedContacts(contactList: List<GotchaPlayerExt>, playerList: List<GotchaPlayerExt>): MutableList<GotchaPlayerExt> {
        val result = mutableListOf<GotchaPlayerExt>()

        contactList.forEach {
            var imported = false
            for (i in playerList.indices) {
                val player = playerList[i]
                if (player.gotchaPlayer.contactId == it.gotchaPlayer.contactId && player.gotchaPlayer.removed.not()) {
                    imported = true
                    break
                }
            }

            if (imported.not()) {
                result.add(it)
            }
        }

        return result
    }

    /**
     * Case-insensitive substring match using the default locale. For example, the query "an"
     * matches "Anna" and "Dan".
     */
    private fun filteredList(queryVal: String, fullList: List<GotchaPlayerExt>): MutableList<GotchaPlayerExt> {
        val filteredList = mutableListOf<GotchaPlayerExt>()
        val query = queryVal.lowercase(Locale.getDefault())
        fullList.forEach {
            val name: String = it.gotchaPlayer.name.lowercase(Locale.getDefault())
            if (name.contains(query)) {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    /**
     * The search row always comes first. Each header appears only when its section has items, so
     * the result may contain just the search row.
     */
    private fun createRecyclerListData(showPlayerList: List<GotchaPlayerExt>, showContactList: List<GotchaPlayerExt>): MutableList<WinnerListModel> {
        val recyclerItems = mutableListOf<WinnerListModel>()
        recyclerItems.add(WinnerListModel.createSearch())

        if (showPlayerList.isNotEmpty()) {
            recyclerItems.add(WinnerListModel.createHeaderPlayers())
            showPlayerList.forEach {
                recyclerItems.add(WinnerListModel(WinnerListModelType.Player, it))
            }
        }

        if (showContactList.isNotEmpty()) {
            recyclerItems.add(WinnerListModel.createHeaderContacs())
            showContactList.forEach {
                recyclerItems.add(WinnerListModel(WinnerListModelType.Contact, it))
            }
        }

        return recyclerItems
    }

    /**
     * Delegates to GotchaPlayer.compare; the same order is used for players and contacts.
     */
    private val comparator = Comparator<GotchaPlayerExt> { o1, o2 ->
        o1.gotchaPlayer.compare(o2.gotchaPlayer)
    }

    /**
     * Only re-sends the task event. The lists are rebuilt only if observeData has registered its
     * observer.
     */
    private fun dataWasChanged() {
        playerTask.sendEvent(Unit)
    }

    fun setQuery(searchText: String) {
        queryText = searchText
        dataWasChanged()
    }

    fun isQueryNotEmpty(): Boolean {
        return queryText.isNotEmpty()
    }

    /**
     * Replaces each selected item with an unselected copy in place, using the same iterator
     * pattern as select.
     */
    private fun unselectAll() {
        fun operateList(iterator: MutableListIterator<GotchaPlayerExt>) {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.selected) {
                    iterator.remove()
                    iterator.add(GotchaPlayerExt(item.gotchaPlayer, false))
                }
            }
        }

        operateList(currentPlayerList.listIterator())
        operateList(contactsList.listIterator())
        dataWasChanged()
    }
}
