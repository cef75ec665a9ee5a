/*
 * Runs one GroupInfo write on a given connection, choosing insert or update by mode.
 */
package app.db.dao

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import androidx.sqlite.SQLiteConnection as DbConnection

class GroupInfoAction(private val dao: CategoryDao, private val info: GroupInfo, private val mode: Int)
    : Function1<DbConnection, Unit> {
    override fun invoke(db: DbConnection) {
        // Mode 0 inserts; every other value, including negatives, updates.
        when (mode) {
            0 -> dao.categorySetter.insert(db, info)
            else -> dao.categoryUpdater.update(db, info)
        }
    }
}
