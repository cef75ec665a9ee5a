/*
 * Describes a player with an avatar, a colour and an optional contact link, sorts players by
 * lowercased name and then by id, and parses a JSON list of them with one lazily built Gson.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

data class GotchaPlayer(
    val id: Long,
    val name: String,
    val uriAvatarStr: String,
    val backgroundColor: Int,
    val contactId: Long,
    val removed: Boolean = false
) {
    /**
     * An id of -1 marks a player made by createNewPlayer, which never assigns a real id.
     */
    fun isNewPlayer() = id == ID_UNDEFINED

    fun isNotContact() = contactId == ID_UNDEFINED

    /**
     * Returns a copy flagged as removed and leaves the original unchanged.
     */
    fun delete() = GotchaPlayer(id, name, uriAvatarStr, backgroundColor, contactId, true)

    /**
     * When the lowercased names are equal, ids decide the order, so two players named "Ann" with
     * ids 3 and 5 give -1.
     */
    fun compare(gotchaPlayer: GotchaPlayer): Int {
        val name = name.lowercase(Locale.getDefault())
        val otherName = gotchaPlayer.name.lowercase(Locale.getDefault())

        val result = name.compareTo(otherName)
        if (result == 0) {
            return when {
                id < gotchaPlayer.id -> -1
                id == gotchaPlayer.id -> 0
                else -> 1
            }
        }
        return result
    }

    companion object {
        private const val ID_UNDEFINED = -1L

        private val gson by lazy { Gson() }

        internal fun createNewPlayer(
            name: String,
            uriAvatarStr: String,
            backgroundColor: Int,
            contactId: Long = -1L
        ) =
            GotchaPlayer(ID_UNDEFINED, name, uriAvatarStr, backgroundColor, contactId)

        fun convertFromJson(json: String): List<GotchaPlayer> {
            val type = object : TypeToken<List<GotchaPlayer>>() {}.type
            // A null parse result, as with empty input, becomes an empty list.
            return gson.fromJson(json, type) ?: emptyList()
        }
    }
}
