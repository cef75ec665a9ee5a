package logging

import android.util.Log
import com.samsung.android.game.common.database.schema.DbColumnItem

/**
 * String-building and logging helpers the older screens call: a message logged with the value that
 * follows it, keys and messages joined from a prefix and a name, a column appended to a CREATE
 * TABLE statement, and one-entry maps for log details.
 */
object BindResultLogger {

    private const val TAG = "GameHome"

    @JvmStatic
    fun log(message: String, value: Any?) {
        Log.d(TAG, message + value)
    }

    @JvmStatic
    fun logFlag(message: String, value: Boolean) {
        Log.d(TAG, message + value)
    }

    @JvmStatic
    fun logInt(message: String, value: Int) {
        Log.d(TAG, message + value)
    }

    @JvmStatic
    fun logWithValue(message: String, value: Int) {
        Log.d(TAG, message + value)
    }

    @JvmStatic
    fun format(message: String, value: Any?): String = message + value

    @JvmStatic
    fun buildCacheKey(prefix: String, key: String?): String = prefix + key

    @JvmStatic
    fun prefixedKey(prefix: String, name: String?): String = prefix + name

    /**
     * Appends the column's "name type" definition and the separator that follows it.
     */
    @JvmStatic
    fun appendColumn(column: DbColumnItem, builder: StringBuilder, separator: String) {
        builder.append(column.makeColumnStr).append(separator)
    }

    @JvmStatic
    fun detailMap(key: String, value: String?): HashMap<String, String?> = hashMapOf(key to value)

    @JvmStatic
    fun newHashMap(key: String, value: String): HashMap<String, String> = hashMapOf(key to value)
}
