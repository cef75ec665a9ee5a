/*
 * Holds the insertion adapter that writes a DetailPromotionResponse into the DetailPromotion
 * table. It turns the two list fields into JSON text through the converters kept as fields, and
 * INSERT OR REPLACE overwrites any stored row with a clashing key.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.converters.DetailPromotionListConverter
import com.samsung.android.game.gamehome.data.db.cache.converters.StringListConverter
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse

class DetailPromotionDaoImpl(private val database: RoomDatabase) : CacheDiagnosticsDao {
    private val detailPromotionListConverter = DetailPromotionListConverter()
    private val checkedPackageListConverter = StringListConverter()
    private val insertionAdapter = object : EntityInsertAdapter<DetailPromotionResponse>() {
        // The binding order must match the column list in createQuery: id is widened from Int to
        // Long, and the promotion list and the checked-package list go in as JSON strings at 5 and
        // 6.
        override fun bind(statement: SQLiteStatement, value: DetailPromotionResponse) {
            val entity: DetailPromotionResponse = value
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.resultCode)
            statement.bindLong(3, entity.timeStamp)
            statement.bindText(4, entity.locale)
            statement.bindText(5, detailPromotionListConverter.toJson(entity.detailPromotionList))
            statement.bindText(6, checkedPackageListConverter.toJson(entity.checkedPackageList))
        }

        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `DetailPromotion` (`id`,`resultCode`,`timeStamp`,`locale`,`detailPromotionList`,`checkedPackageList`) VALUES (?,?,?,?,?,?)"
        }
    }


    companion object {
        fun empty() = emptyList<Any>()
    }
}
