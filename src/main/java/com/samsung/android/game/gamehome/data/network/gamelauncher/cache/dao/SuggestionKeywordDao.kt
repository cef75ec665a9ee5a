/*
 * Holds KeywordItem rows in suggestion_keyword. Rows are inserted as a list with replacement,
 * cleared all at once and observed as a whole.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SuggestionResponse.KeywordItem

@Dao
interface SuggestionKeywordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(keywordList: List<KeywordItem>)

    @Query("DELETE FROM suggestion_keyword")
    fun deleteAll()

    /**
     * Emits an empty list when the table is empty, even though the type is nullable.
     */
    @Query("SELECT * FROM suggestion_keyword")
    fun getAllAsLiveData(): LiveData<List<KeywordItem>?>
}
