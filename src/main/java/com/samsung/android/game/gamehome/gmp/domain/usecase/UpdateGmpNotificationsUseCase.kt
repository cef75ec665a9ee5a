/*
 * Applies dismiss, click and read actions to pending GMP notifications matched by id, and saves
 * the whole pending list only if some action changed an entry. It returns the matched entries in
 * action order; markClicked, dismiss and markRead each wrap a single call to invoke.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.flow.first

class UpdateGmpNotificationsUseCase(private val gmpProvider: GmpRepository) {
    suspend operator fun invoke(actions: List<Action>): List<GmpNotificationData> {
        // Takes only the first emission of the pending flow; entries are changed in place, so
        // saving this same list persists those changes.
        val list = gmpProvider.observePending().first()
        val idMap = list.associateBy { it.id }
        val filteredEntries = mutableListOf<GmpNotificationData>()
        var changed = false
        for (action in actions) {
            // Unknown ids are skipped, and a duplicate id adds the same entry twice.
            val entry = idMap[action.id]
            AppLogger.debug("$action, $entry")
            if (entry != null) {
                filteredEntries.add(entry)
                if (action.dismissed) {
                    entry.isDismissed = true
                    changed = true
                }
                if (action.clicked) {
                    entry.isClicked = true
                    changed = true
                }
                // A click also counts as a read, so reset runs for clicked entries too.
                if (action.read || action.clicked) {
                    entry.reset()
                    changed = true
                }
            }
        }
        // Saving is skipped when no matched action set any flag.
        if (changed.not()) return filteredEntries
        gmpProvider.saveEntries(list)
        return filteredEntries
    }

    suspend fun markClicked(id: String): List<GmpNotificationData> {
        return this(listOf(Action(id, dismissed = false, clicked = true, read = false)))
    }

    suspend fun dismiss(id: String) {
        this(listOf(Action(id, dismissed = true, clicked = false, read = false)))
    }

    suspend fun markRead(ids: List<String>) {
        val actions = ids.map {
            Action(it, dismissed = false, clicked = false, read = true)
        }
        this(actions)
    }

    data class Action(val id: String, val dismissed: Boolean, val clicked: Boolean, val read: Boolean) {

        override fun toString(): String {
            return "Action(id=$id, dismissed=$dismissed, click=$clicked, read=$read)"
        }
    }
}
