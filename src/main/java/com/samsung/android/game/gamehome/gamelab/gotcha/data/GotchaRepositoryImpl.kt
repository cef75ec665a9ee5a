package com.samsung.android.game.gamehome.gamelab.gotcha.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.settings.SettingProvider
import com.samsung.android.game.gamehome.utility.extension.asLiveData

class GotchaRepositoryImpl(context: Context) : SettingProvider(context), GotchaRepository {
	private val gson by lazy {
		Gson()
	}
	private val gamesData = MutableLiveData<List<ChooserSession>>()

	init {
		// setValue must run on the main thread, so this constructor must too.
		gamesData.value = loadGames()
	}

	private fun getDefaultGames(): List<ChooserSession> = listOf(
		ChooserSession(GameType.CHOOSER, true),
		ChooserSession(GameType.GROUP),
		ChooserSession(GameType.LADDER),
		ChooserSession(GameType.POLL)
	)

	private fun loadGames(): List<ChooserSession> {
		val type = GamesListType().type
		val gamesJson = getGamesJson()
		val decoded: List<ChooserSession>? = getGson().fromJson(gamesJson, type)
		// Gson returns null for a missing or empty string, so the defaults are used on first run.
		return decoded?.let(::ensurePollGame) ?: getDefaultGames()
	}

	// Stored lists from before the poll game existed get it appended
	private fun ensurePollGame(list: List<ChooserSession>): List<ChooserSession> =
		if (list.firstOrNull { it.type == GameType.POLL } == null) list.toMutableList().apply {
			add(
				ChooserSession(
					GameType.POLL
				)
			)
		} else list

	override fun incrementLadderId() {
		val latestId = getLadderId()
		preferenceStore.putLong("gamelab.gotcha.game.ladder.latest.id", latestId + 1)
	}

	override fun getLadderId(): Long =
		preferenceStore.getLong("gamelab.gotcha.game.ladder.latest.id", 0)

	override fun saveRecentPlayerIds(ids: List<Long>) {
		preferenceStore.putObject("gamelab.gotcha.recent.players.id", ids)
	}

	override fun getRecentPlayerIds(): List<Long> {
		val type = RecentIdsListType().type
		return preferenceStore.getObject("gamelab.gotcha.recent.players.id", type) ?: listOf()
	}

	override fun getLatestPlayerId(): Long {
		return preferenceStore.getLong("gamelab.gotcha.latest.player.id")
	}

	override fun observeAllPlayers(): LiveData<String?> {
		val observers = keyObservers
		// provide key
		observers.set("gamelab.gotcha.all.players", getAllPlayersJson())
		// provide data type
		observers.types["gamelab.gotcha.all.players"] = String::class
		var oldValue: String? = null
		// observe the stored values
		return Transformations.switchMap(observers.observe()) { map ->
			val mediator = MediatorLiveData<String?>()
			val newValue = map["gamelab.gotcha.all.players"] as String?
			if (oldValue != newValue) {
				mediator.value = newValue
				oldValue = newValue
			}
			mediator.asLiveData()
		}
	}

	/**
	 * Ids below the latest id count as existing players and are replaced in place. If no player
	 * has that id, nothing is added.
	 */
	override fun updatePlayer(player: GameCard) {
		val list = GameCard.fromJson(getAllPlayersJson()).toMutableList()
		if (player.id < getLatestPlayerId())
			with(list.listIterator()) {
				while (hasNext()) {
					if (next().id == player.id) {
						remove()
						// The iterator inserts at the removed position, so list order is kept.
						add(player)
						break
					}
				}
			}
		else {
			// Example: latest id 5 and player id 5, so the player is appended and the latest id
			// becomes 6.
			saveLatestPlayerId(player.id + 1)
			list.add(player)
		}
		preferenceStore.putString("gamelab.gotcha.all.players", getGson().toJson(list).toString())
	}

	private fun saveLatestPlayerId(id: Long) {
		preferenceStore.putLong("gamelab.gotcha.latest.player.id", id)
	}

	override fun appendHistory(history: List<HistoryEntry>) {
		val list = getHistory().toMutableList().apply {
			addAll(history)
		}
		val historyJson = getGson().toJson(list).toString()
		preferenceStore.putString("gamelab.gotcha.history.data", historyJson)
	}

	override fun clearHistory() {
		preferenceStore.putString("gamelab.gotcha.history.data", "")
	}

	override fun getHistory(): List<HistoryEntry> {
		val type = HistoryListType().type
		val string = preferenceStore.getString("gamelab.gotcha.history.data")
		val decoded: List<HistoryEntry>? = getGson().fromJson(string, type)
		// clearHistory stores an empty string, which decodes to null and gives an empty list here.
		return decoded ?: listOf()
	}

	/**
	 * Merges by type, keyed on the current list: entries whose type matches and whose value
	 * differs replace the old ones in place, other old entries are kept, and types not already
	 * present are dropped. Storage is written only when something changed, but the merged list is
	 * always posted. With no current value, an empty list is posted.
	 */
	override fun updateGames(gamesList: List<ChooserSession>) {
		val oldList = gamesData.value
		val newList = gamesList.toMutableList()
		val mergedList = mutableListOf<ChooserSession>()
		var isUpdated = false
		oldList?.forEach { old ->
			var found = false
			with(newList.listIterator()) {
				while (hasNext()) {
					val next = next()
					if (old.type == next.type) {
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
		if (isUpdated) {
			saveGamesJson(getGson().toJson(mergedList).toString())
		}
		gamesData.postValue(mergedList)
	}

	override fun getGames(): LiveData<List<ChooserSession>> = gamesData

	override fun observeSelectedPlayers(): LiveData<String?> {
		val observers = keyObservers
		// provide key
		observers.set("gamelab.gotcha.selected.players", getSelectedPlayersJson())
		// provide data type
		observers.types["gamelab.gotcha.selected.players"] = String::class
		var oldValue: String? = null
		// observe the stored values
		return Transformations.switchMap(observers.observe()) { map ->
			val mediator = MediatorLiveData<String?>()
			val newValue = map["gamelab.gotcha.selected.players"] as String?
			if (oldValue != newValue) {
				mediator.value = newValue
				oldValue = newValue
			}
			mediator.asLiveData()
		}
	}

	override fun saveSelectedPlayers(selectedPlayers: List<GameCard>) {
		preferenceStore.putString(
			"gamelab.gotcha.selected.players",
			getGson().toJson(selectedPlayers).toString()
		)
	}

	private fun getGamesJson() = preferenceStore.getString("gamelab.gotcha.games.model")

	private fun getGson() = gson

	private fun getAllPlayersJson() = preferenceStore.getString("gamelab.gotcha.all.players")

	private fun getSelectedPlayersJson() =
		preferenceStore.getString("gamelab.gotcha.selected.players")

	private fun saveGamesJson(json: String) {
		preferenceStore.putString("gamelab.gotcha.games.model", json)
	}

	/**
	 * Subclasses keep the generic element type for Gson despite erasure.
	 */
	private class GamesListType : TypeToken<List<ChooserSession>>()

	private class RecentIdsListType : TypeToken<List<Long>>()

	private class HistoryListType : TypeToken<List<HistoryEntry>>()
}
