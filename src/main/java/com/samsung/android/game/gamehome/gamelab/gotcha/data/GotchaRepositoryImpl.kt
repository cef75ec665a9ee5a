/*
 * Keeps the Gotcha game-lab state as keyed preference entries, mostly JSON written and read with
 * one lazily built Gson: the games list, a ladder id counter, saved players, selected players,
 * history and recent player ids. The games list is decoded once at construction into gamesData,
 * and after that updateGamesModel is the only code here that changes it. Players and selected
 * players are not cached; observeKey turns their stored strings into LiveData. The next-player-id
 * counter decides whether savePlayer replaces a player or adds a new one.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.settings.SettingProvider
import com.samsung.android.game.gamehome.utility.extension.asLiveData

class GotchaRepositoryImpl(context: Context) : SettingProvider(context), GotchaRepository {
	private val gson by lazy {
		Gson()
	}
	private val gamesData = MutableLiveData<List<GotchaGameModel>>()

	init {
		// Default games are only shown here; they are written to the store once updateGamesModel
		// sees a change.
		gamesData.value = loadGames()
	}

	private fun getDefaultGames(): List<GotchaGameModel> = listOf(
		GotchaGameModel(GAME.CHOOSER, true),
		GotchaGameModel(GAME.GROUP),
		GotchaGameModel(GAME.LADDER)
	)

	private fun loadGames(): List<GotchaGameModel> {
		val type = GamesListType().type
		val gamesJson = getGamesJson()
		val decoded: List<GotchaGameModel>? = getGson().fromJson(gamesJson, type)
		return decoded ?: getDefaultGames()
	}

	/**
	 * Read-then-write on the stored counter. Because the getter defaults to 0, the first call
	 * stores 1.
	 */
	override fun incrementLadderGameId() {
		val latestId = ladderGameId
		preferenceStore.putLong("gamelab.gotcha.game.ladder.latest.id", latestId + 1)
	}

	override val ladderGameId: Long
		get() = preferenceStore.getLong("gamelab.gotcha.game.ladder.latest.id", 0)

	fun saveRecentPlayerIds(ids: List<Long>) {
		preferenceStore.putObject("gamelab.gotcha.recent.players.id", ids)
	}

	fun getRecentPlayerIds(): List<Long> {
		val type = RecentIdsListType().type
		return preferenceStore.getObject("gamelab.gotcha.recent.players.id", type) ?: listOf()
	}

	override val nextPlayerId: Long
		get() = preferenceStore.getLong("gamelab.gotcha.latest.player.id")

	override val playerListLiveData: LiveData<String>
		get() = observeKey("gamelab.gotcha.all.players")

	/**
	 * Each call makes a new stream with its own oldValue. On every changedKey emission it re-reads
	 * the key but pushes a value only when it differs from the one last pushed, so a change to an
	 * unrelated key does not re-emit the same string.
	 */
	private fun observeKey(key: String): LiveData<String> {
		val observers = keyObservers
		// provide key
		registerKeyObserver(key) { _, _ -> preferenceStore.getString(key) }
		// provide data type
		observers.keyTypes[key] = String::class
		var oldValue: String? = null
		// observe the stored values
		return observers.changedKey.switchMap {
			val mediator = MediatorLiveData<String>()
			val newValue = (observers.getValue(key) ?: preferenceStore.getString(key)) as String
			if (oldValue != newValue) {
				mediator.value = newValue
				oldValue = newValue
			}
			mediator.asLiveData()
		}
	}

	/**
	 * Given stored ids [0,1,2] and a counter of 3, saving id 1 swaps that entry in place, because
	 * ListIterator.add inserts at the removed slot. Saving id 3 raises the counter to 4 and
	 * appends. If no stored id matches, the list is written back unchanged.
	 */
	override fun savePlayer(player: GotchaPlayer) {
		val list = GotchaPlayer.convertFromJson(getAllPlayersJson()).toMutableList()
		if (player.id < nextPlayerId)
			with(list.listIterator()) {
				while (hasNext()) {
					if (next().id == player.id) {
						remove()
						add(player)
						break
					}
				}
			}
		else {
			saveLatestPlayerId(player.id + 1)
			list.add(player)
		}
		preferenceStore.putString("gamelab.gotcha.all.players", getGson().toJson(list).toString())
	}

	private fun saveLatestPlayerId(id: Long) {
		preferenceStore.putLong("gamelab.gotcha.latest.player.id", id)
	}

	/**
	 * Appends to the history already stored and never replaces it, so callers should pass only new
	 * entries.
	 */
	override fun saveHistory(history: List<GotchaHistoryData>) {
		val list = this.history.toMutableList().apply {
			addAll(history)
		}
		val historyJson = getGson().toJson(list).toString()
		preferenceStore.putString("gamelab.gotcha.history.data", historyJson)
	}

	override fun clearHistory() {
		preferenceStore.putString("gamelab.gotcha.history.data", "")
	}

	override val history: List<GotchaHistoryData>
		get() {
		val type = HistoryListType().type
		val string = preferenceStore.getString("gamelab.gotcha.history.data")
		val decoded: List<GotchaHistoryData>? = getGson().fromJson(string, type)
		return decoded ?: listOf()
	}

	/**
	 * Merges by game: each old entry is replaced by a new entry for the same game when the two
	 * differ under equals, and kept otherwise. New entries for games not already listed are
	 * dropped. Example: old [CHOOSER, GROUP, LADDER] and new [changed CHOOSER] give [changed
	 * CHOOSER, GROUP, LADDER].
	 */
	override fun updateGamesModel(gamesList: List<GotchaGameModel>) {
		val oldList = gamesData.value
		val newList = gamesList.toMutableList()
		val mergedList = mutableListOf<GotchaGameModel>()
		var isUpdated = false
		oldList?.forEach { old ->
			var found = false
			with(newList.listIterator()) {
				while (hasNext()) {
					val next = next()
					if (old.game == next.game) {
						remove()
						if (old != next) {
							found = true
							mergedList.add(next)
							isUpdated = true
						}
						break
					}
				}
			}
			if (!found) {
				mergedList.add(old)
			}
		}
		// The store is written only on a real change, but the merged list is always posted.
		// postValue delivers later on the main thread, so reading gamesData.value right after this
		// call can still return the old list.
		if (isUpdated) {
			saveGamesJson(getGson().toJson(mergedList).toString())
		}
		gamesData.postValue(mergedList)
	}

	override val gamesModelListLiveData: LiveData<List<GotchaGameModel>> get() = gamesData

	override val selectedPlayersLiveData: LiveData<String>
		get() = observeKey("gamelab.gotcha.selected.players")

	override fun saveSelectedPlayers(selectedPlayers: List<GotchaPlayer>) {
		preferenceStore.putString(
			"gamelab.gotcha.selected.players",
			getGson().toJson(selectedPlayers).toString()
		)
	}

	private fun getGamesJson() = preferenceStore.getString("gamelab.gotcha.games.model")

	@JvmName("gsonInstance") private fun getGson() = gson

	private fun getAllPlayersJson() = preferenceStore.getString("gamelab.gotcha.all.players")

	private fun getSelectedPlayersJson() =
		preferenceStore.getString("gamelab.gotcha.selected.players")

	private fun saveGamesJson(json: String) {
		preferenceStore.putString("gamelab.gotcha.games.model", json)
	}

	/**
	 * These TypeToken subclasses keep the generic element type at runtime so Gson can decode typed
	 * lists.
	 */
	private class GamesListType : TypeToken<List<GotchaGameModel>>()

	private class RecentIdsListType : TypeToken<List<Long>>()

	private class HistoryListType : TypeToken<List<GotchaHistoryData>>()
}
