/*
 * Stores poll entries as a JSON array string in one preference, using the gson and preference
 * helpers of the base repository. Every write reads the whole list, changes it in memory and
 * writes it all back. Poll ids come from a separate counter kept under its own key.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.data.game.poll

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.gamelab.gotcha.data.game.BaseGotchaGameDataRepository

class GotchaPollRepositoryImpl(context: Context) :
    BaseGotchaGameDataRepository(context, "poll"),
    GotchaPollRepository {

    companion object {
        private const val KEY_LAST_ID = "gotcha.poll.last.id"

        private const val KEY_POLL_DATA = "gotcha.poll.data"

    }

    override fun clear() {
        // Writes an empty JSON array instead of removing the key, so getEntries then returns an
        // empty list.
        setPref(KEY_POLL_DATA, gson.toJson(emptyList<PollEntry>()).toString())
    }

    override fun addEntry(data: PollEntry) {
        val list = ArrayList<PollEntry>()
        list.addAll(getEntries())
        list.add(data)
        setPref(KEY_POLL_DATA, gson.toJson(list).toString())
    }

    override fun answerCount(id: Long): Int {
        // Gives -1 both when no entry has this id and when the matching entry has null answers.
        return getEntries().firstOrNull { it.id == id }?.answers?.size ?: -1
    }

    override val nextId: Long
        get() {
            // An unset counter reads as -1, so the first id is 0. Every read of this property
            // stores the incremented value, so reading it twice uses up two ids.
            val next = getLongPref(KEY_LAST_ID, -1) + 1
            setPref(KEY_LAST_ID, next)
            return next
        }

    override fun getEntries(): List<PollEntry> {
        val token = object : TypeToken<List<PollEntry>>() {}
        // When the key is unset, Gson's fromJson returns null for the null string, and the elvis
        // operator turns that into an empty list.
        return gson.fromJson(readStoredEntries(), token.type) ?: emptyList()
    }

    private fun readStoredEntries(): String? {
        return getStringPref(KEY_POLL_DATA)
    }
}
