/*
 * Caches a PromotionBannerV2Response in the PromotionBannerV2 table and streams it back.
 * insertBanner runs the insertion adapter inside a blocking write transaction, and both the banner
 * list and the live-ops list are stored as JSON through one PromotionBannerConverter. getAll wraps
 * queryPromotionBanners in a Flow that re-runs on each change to the table, maps the first row
 * back into a response and emits null when the table is empty.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.converters.PromotionBannerConverter
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response
import kotlinx.coroutines.flow.Flow

class PromotionBannerDaoImpl (private val database: RoomDatabase) :
    PromotionBannerDao {
    private val promotionBannerListConverter = PromotionBannerConverter()
    /**
     * INSERT OR REPLACE means a response whose key clashes with a stored row replaces that row
     * rather than failing.
     */
    private val insertionAdapter = object : EntityInsertAdapter<PromotionBannerV2Response>() {
        // The converter has a separate to/from pair for each list. Column 2 must use the banner
        // pair and column 3 the live-ops pair, both here and in queryPromotionBanners, or the JSON
        // is parsed as the wrong type.
        override fun bind(statement: SQLiteStatement, value: PromotionBannerV2Response) {
            val entity: PromotionBannerV2Response = value
            statement.bindText(1, entity.resultCode)
            statement.bindText(2, promotionBannerListConverter.toBannerJson(entity.promotionBanners))
            statement.bindText(3, promotionBannerListConverter.toLiveOpsJson(entity.liveOpsPromotions))
            statement.bindLong(4, entity.id.toLong())
            statement.bindLong(5, entity.timeStamp)
            statement.bindText(6, entity.locale)
        }

        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `PromotionBannerV2` (`resultCode`,`promotionBanners`,`liveOpsPromotions`,`id`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?)"
        }
    }


    /**
     * The arguments false and true make this a write (not read-only) run inside a transaction, and
     * the calling thread waits until the insert finishes.
     */
    override fun insertBanner(promotionBannerV2Response: PromotionBannerV2Response) {
        performBlocking(
            database,
            false,
            true
        ) { _connection ->
            insertPromotionBanner(promotionBannerV2Response, _connection)
        }
    }

    /**
     * Selects every row, but queryPromotionBanners steps only once. With several rows stored, the
     * one emitted is whichever SQLite yields first, since there is no ORDER BY.
     */
    override fun getAll(): Flow<PromotionBannerV2Response?> {
        val _sql = "SELECT * FROM PromotionBannerV2"
        return createFlow(
            database, false, arrayOf(
                "PromotionBannerV2"
            )
        ) { _connection ->
            queryPromotionBanners(
                _sql,
                _connection
            )
        }
    }

    /**
     * Column indexes are looked up by name, so a renamed or dropped column throws at once instead
     * of reading the wrong position.
     */
    private fun queryPromotionBanners(sql: String, connection: SQLiteConnection): PromotionBannerV2Response? {
        val _stmt = connection.prepare(sql)
        try {
            val resultCodeIndex =
                getColumnIndexOrThrow(
                    _stmt,
                    "resultCode"
                )
            val promotionBannersIndex =
                getColumnIndexOrThrow(
                    _stmt,
                    "promotionBanners"
                )
            val liveOpsPromotionsIndex =
                getColumnIndexOrThrow(
                    _stmt,
                    "liveOpsPromotions"
                )
            val idIndex =
                getColumnIndexOrThrow(_stmt, "id")
            val timeStampIndex =
                getColumnIndexOrThrow(
                    _stmt,
                    "timeStamp"
                )
            val localeIndex =
                getColumnIndexOrThrow(_stmt, "locale")
            return if (_stmt.step()) {
                val _tmpResultCode: String =
                    _stmt.getText(resultCodeIndex)
                val _tmpPromotionBanners =
                    promotionBannerListConverter.fromBannerJson(_stmt.getText(promotionBannersIndex))
                val _tmpLiveOpsPromotions =
                    promotionBannerListConverter.fromLiveOpsJson(_stmt.getText(liveOpsPromotionsIndex))
                // id is stored as Long and narrowed to Int here, the reverse of the widening in
                // the insertion adapter.
                val _tmpId: Int = _stmt.getLong(idIndex).toInt()
                val _tmpTimeStamp: Long = _stmt.getLong(timeStampIndex)
                val _tmpLocale: String =
                    _stmt.getText(localeIndex)
                PromotionBannerV2Response(
                    _tmpResultCode,
                    _tmpPromotionBanners,
                    _tmpLiveOpsPromotions,
                    _tmpId,
                    _tmpTimeStamp,
                    _tmpLocale
                )
            } else {
                null
            }
        } finally {
            // The finally block closes the statement even when a column lookup or a JSON
            // conversion throws.
            _stmt.close()
        }
    }

    private fun insertPromotionBanner(response: PromotionBannerV2Response?, connection: SQLiteConnection) {
        insertionAdapter.insert(connection, response)
    }

    companion object {
        fun empty() = emptyList<Any>()
    }
}
