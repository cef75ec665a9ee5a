/*
 * Keeps a DataStore-backed cache of game character profiles, together with a recently viewed games
 * list and the set of linked games last seen. Profiles and the recent list are stored as Gson JSON
 * strings, and the linked games as a string set, all keyed by "companyId:gameId". Every write
 * happens inside one dataStore.edit transaction, so all keys change together. The recent list runs
 * from oldest to newest: recordViewedGame moves a key to the end, and the profile writes trim the
 * list to the games currently linked.
 */
package com.samsung.android.game.gamehome.secret.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.secret.model.game.GameCharacterInfo
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StellaSettingsCacheStore(
    private val dataStore: DataStore<Preferences>,
) {
    private val gson by lazy {
        Gson()
    }
    /**
     * A TypeToken keeps the generic element type that a plain List class would lose at runtime, so
     * Gson can rebuild GameCharacterInfo objects.
     */
    private val profileListType: Type = object : TypeToken<List<GameCharacterInfo>>() {}.type
    private val stringListType: Type = object : TypeToken<List<String>>() {}.type

    /**
     * Before the cache is emptied, its games are merged into the recent list and, if no set exists
     * yet, seeded as the known linked games, so the next setCachedProfileList can still tell which
     * games are new.
     */
    suspend fun invalidateCachedProfileList() {
        dataStore.edit { preferences ->
            val previousList = preferences[CACHED_PROFILE_LIST_KEY].toCachedProfiles()
            val previousKeys = buildCharacterKeys(previousList ?: emptyList())
            val previousRecent = (previousKeys + preferences[RECENT_VIEWED_GAMES_KEY].toStringList()).distinct()
            preferences[RECENT_VIEWED_GAMES_KEY] = gson.toJson(previousRecent)

            if (preferences[KNOWN_LINKED_GAMES_KEY] == null) {
                preferences[KNOWN_LINKED_GAMES_KEY] = previousKeys.toSet()
            }

            // The key is set to an empty JSON list rather than removed, so getCachedProfileList
            // then emits an empty list, not null.
            preferences[CACHED_PROFILE_LIST_KEY] = gson.toJson(emptyList<GameCharacterInfo>())
            preferences.remove(CACHED_TIME_PROFILE_LIST_KEY)
        }
    }

    /** The cached profiles; null while none are stored or the stored list can't be read. */
    fun getCachedProfileList(): Flow<List<GameCharacterInfo>?> =
        dataStore.data.map { preferences -> preferences[CACHED_PROFILE_LIST_KEY].toCachedProfiles() }

    /** When the cached profiles were stored; 0 while no time is stored. */
    fun getCachedTimeProfileList(): Flow<Long> =
        dataStore.data.map { preferences -> preferences[CACHED_TIME_PROFILE_LIST_KEY] ?: 0L }

    suspend fun setCachedProfileList(value: List<GameCharacterInfo>) {
        dataStore.edit { preferences ->
            val previousList = preferences[CACHED_PROFILE_LIST_KEY].toCachedProfiles() ?: emptyList()
            // The new profiles come first. Because associate keeps the last pair for each key, a
            // non-blank name or URL from the previous cache takes precedence over the new one.
            val combinedList = value + previousList
            val gameNameMap = combinedList
                .filter { !it.gameName.isBlank() && it.gameName != it.gameId }
                .associate { (it.companyId to it.gameId) to it.gameName }
            val gameBiUrlMap = combinedList
                .filter { !it.gameBiUrl.isBlank() }
                .associate { (it.companyId to it.gameId) to it.gameBiUrl }
            val previousThumbnailMap = previousList
                .filter { !it.id.isBlank() && !it.thumbnailUrl.isBlank() }
                .associateBy { Triple(it.companyId, it.gameId, it.id) }
            val mergedProfileList = value.map { character ->
                // Keep the previously cached thumbnail when the new entry has none
                val thumbnailUrl = if (!character.hasCharacterDetails && character.thumbnailUrl.isBlank()) {
                    previousThumbnailMap[Triple(character.companyId, character.gameId, character.id)]?.thumbnailUrl ?: ""
                } else {
                    character.thumbnailUrl
                }
                character.copy(
                    thumbnailUrl = thumbnailUrl,
                    gameName = gameNameMap[character.companyId to character.gameId] ?: "",
                    gameBiUrl = gameBiUrlMap[character.companyId to character.gameId] ?: "",
                )
            }
            val currentKeyList = buildCharacterKeys(mergedProfileList)
            val currentKeys = currentKeyList.toSet()
            // The stored set decides which games count as new. If none has been stored, the keys
            // of the previous cache are used instead.
            val knownLinkedGames = preferences[KNOWN_LINKED_GAMES_KEY] ?: buildCharacterKeys(previousList).toSet()
            val existingRecent = preferences[RECENT_VIEWED_GAMES_KEY].toStringList()
            // Newly linked games count as recently viewed, unless nothing was known before
            val recentBackfill = if (knownLinkedGames.isEmpty()) {
                emptyList()
            } else {
                currentKeyList.filter { !knownLinkedGames.contains(it) && !existingRecent.contains(it) }
            }
            // Previous and current keys are appended so every linked game appears once. The filter
            // then drops games that are no longer linked.
            val recentViewedGames = (((existingRecent + recentBackfill) + buildCharacterKeys(previousList)) + currentKeyList)
                .distinct()
                .filter(currentKeys::contains)

            preferences[RECENT_VIEWED_GAMES_KEY] = gson.toJson(recentViewedGames)
            // This replaces the known set, so the next call compares against the games stored
            // here.
            preferences[KNOWN_LINKED_GAMES_KEY] = currentKeys
            preferences[CACHED_PROFILE_LIST_KEY] = gson.toJson(mergedProfileList)
        }
    }

    suspend fun setCachedTimeProfileList(value: Long) {
        dataStore.edit { preferences ->
            preferences[CACHED_TIME_PROFILE_LIST_KEY] = value
        }
    }

    suspend fun recordViewedGame(
        companyId: String,
        gameId: String,
    ) {
        // Blank ids return early and write nothing.
        if (companyId.isBlank() || gameId.isBlank()) {
            return
        }

        dataStore.edit { preferences ->
            val characterKey = makeKey(companyId, gameId)
            // Removing the key and appending it again keeps each game once, with the newest view
            // last.
            val recentViewedGames = preferences[RECENT_VIEWED_GAMES_KEY].toStringList()
                .filterNot { it == characterKey } + listOf(characterKey)
            preferences[RECENT_VIEWED_GAMES_KEY] = gson.toJson(recentViewedGames)
        }
    }
    /** Records that the profile viewer has shown a character card. */
    suspend fun markCharacterCardDisplayed() {
        dataStore.edit { preferences ->
            preferences[CHARACTER_CARD_DISPLAYED_KEY] = true
        }
    }

    /**
     * Null or unparsable JSON yields null. A gameName equal to its gameId is cleared, the same way
     * the write path skips it.
     */
    private fun String?.toCachedProfiles(): List<GameCharacterInfo>? {
        return runCatching {
            gson.fromJson<List<GameCharacterInfo>>(this, profileListType)?.map { profile ->
                if (profile.gameName != profile.gameId) {
                    profile
                } else {
                    profile.copy(gameName = "")
                }
            }
        }.getOrNull()
    }
    /**
     * Missing or broken JSON gives an empty list. Null elements and duplicates are removed.
     */
    private fun String?.toStringList(): List<String> {
        return runCatching {
            (gson.fromJson<List<String>>(this, stringListType) ?: emptyList())
                .filterNotNull()
                .distinct()
        }.getOrDefault(emptyList())
    }

    /**
     * Keys are sorted by companyId, then gameId, and deduplicated. For example, (b,1), (a,2),
     * (a,2) gives ["a:2","b:1"].
     */
    private fun buildCharacterKeys(characters: List<GameCharacterInfo>): List<String> {
        return characters.sortedWith(compareBy<GameCharacterInfo>({ it.companyId }, { it.gameId })).map { character ->
            makeKey(character.companyId, character.gameId)
        }.distinct()
    }

    private fun makeKey(
        companyId: String,
        gameId: String,
    ): String {
        return "$companyId:$gameId"
    }

    private companion object {
        val CACHED_PROFILE_LIST_KEY = androidx.datastore.preferences.core.stringPreferencesKey(
            name = "KEY_CACHED_PROFILE_LIST_V2",
        )
        val CACHED_TIME_PROFILE_LIST_KEY = androidx.datastore.preferences.core.longPreferencesKey(
            name = "KEY_CACHED_TIME_PROFILE_LIST_V2",
        )
        val RECENT_VIEWED_GAMES_KEY = androidx.datastore.preferences.core.stringPreferencesKey(
            name = "KEY_RECENT_VIEWED_GAMES",
        )
        val CHARACTER_CARD_DISPLAYED_KEY = androidx.datastore.preferences.core.booleanPreferencesKey("KEY_CHARACTER_CARD_DISPLAYED")
        val KNOWN_LINKED_GAMES_KEY = androidx.datastore.preferences.core.stringSetPreferencesKey("KEY_KNOWN_LINKED_GAMES")
    }
}
