/*
 * Adds an insert trigger on UsageEvent that deletes every other row whose _id has the same
 * remainder modulo 1000 as the new row; for example, inserting _id 2005 removes rows 5 and 1005.
 */
package app.data.db2

import androidx.room.q_2
import app.data.db.SqlDatabase

internal class UsageEventTailTriggerCallback : q_2() {
    override fun a(db: SqlDatabase) {
        db.execute("""
            CREATE TRIGGER IF NOT EXISTS delete_tail AFTER INSERT ON UsageEvent
            BEGIN
                DELETE FROM UsageEvent where _id%1000=NEW._id%1000 AND _id!=NEW._id;
            END;""".trimIndent())
    }
}
