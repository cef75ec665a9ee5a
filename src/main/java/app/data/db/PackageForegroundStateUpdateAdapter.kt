/*
 * Writes an updated PackageForegroundState row, serializing activeActivities to JSON with the
 * holder's Gson and declared type, as the insert path does, and finds the row by packageName.
 */
package app.data.db

import androidx.room.t_2
import app.game.model.PackageForegroundState
import com.google.gson.Gson
import androidx.sqlite.SQLiteStatement as DbCursor

class PackageForegroundStateUpdateAdapter(val converters: NotificationDaoHolder) :
    t_2() {
    override fun b(statement: DbCursor, entity: Any) {
        val packageForegroundState = entity as PackageForegroundState
        statement.bindText(1, packageForegroundState.packageName)
        val lock = converters.lock
        statement.bindText(
            2,
            (lock.gson.value as Gson).toJson(packageForegroundState.activeActivities, lock.type)
        )
        statement.bindLong(3, packageForegroundState.sessionStartTime)
        // The fourth placeholder is the WHERE key and reuses packageName, so the row is matched by
        // its own name and the name column is rewritten with the same value.
        statement.bindText(4, packageForegroundState.packageName)
    }

    override fun d(): String {
        return "UPDATE `PackageForegroundState` SET `packageName` = ?,`activeActivities` = ?,`sessionStartTime` = ? WHERE `packageName` = ?"
    }
}
