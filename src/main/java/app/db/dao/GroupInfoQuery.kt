/*
 * Looks up at most one GroupInfo row by groupType and groupId on a connection passed to invoke.
 * The statement is prepared, bound, stepped once and closed in the finally block. The stored
 * gameList text is turned into a list through the DAO's categoryMapper.
 */
package app.db.dao

import app.util3.AppUtils
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import androidx.sqlite.SQLiteConnection as DbConnection

class GroupInfoQuery(private val groupType: String, private val groupId: String, private val dao: CategoryDao)
    : Function1<DbConnection, GroupInfo?> {

    override fun invoke(db: DbConnection): GroupInfo? {
        val __sql = "SELECT * FROM `GroupInfo` WHERE groupType = ? AND groupId = ?"
        val _stmt = db.prepare(__sql)
        try {
            // Bind positions are 1-based and follow the two placeholders in order: groupType
            // first, then groupId.
            var _argIndex = 1
            _stmt.bindText(_argIndex, groupType)
            _argIndex = 2
            _stmt.bindText(_argIndex, groupId)
            // Columns are located by name through AppUtils.columnIndexOf, not assumed from the
            // order of SELECT *.
            val _columnIndexOfGroupType = AppUtils.columnIndexOf(_stmt, "groupType")
            val _columnIndexOfGroupId = AppUtils.columnIndexOf(_stmt, "groupId")
            val _columnIndexOfLogKey = AppUtils.columnIndexOf(_stmt, "logKey")
            val _columnIndexOfTitle = AppUtils.columnIndexOf(_stmt, "title")
            val _columnIndexOfDescription = AppUtils.columnIndexOf(_stmt, "description")
            val _columnIndexOfTotalNum = AppUtils.columnIndexOf(_stmt, "totalNum")
            val _columnIndexOfPageIndex = AppUtils.columnIndexOf(_stmt, "pageIndex")
            val _columnIndexOfGameList = AppUtils.columnIndexOf(_stmt, "gameList")
            val _columnIndexOfTimeStamp = AppUtils.columnIndexOf(_stmt, "timeStamp")
            val _columnIndexOfLocale = AppUtils.columnIndexOf(_stmt, "locale")
            val _result: GroupInfo?
            if (_stmt.step()) {
                // Only the first matching row is read; any further rows are ignored.
                val _tmpGroupType: String
                _tmpGroupType = _stmt.getText(_columnIndexOfGroupType)
                val _tmpGroupId: String
                _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                val _tmpLogKey: String
                _tmpLogKey = _stmt.getText(_columnIndexOfLogKey)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpDescription: String
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpTotalNum: Int
                // Stored as a 64-bit integer and narrowed with toInt, so values outside the Int
                // range wrap around.
                _tmpTotalNum = _stmt.getLong(_columnIndexOfTotalNum).toInt()
                val _tmpPageIndex: Int
                _tmpPageIndex = _stmt.getLong(_columnIndexOfPageIndex).toInt()
                val _tmpGameList: String
                _tmpGameList = _stmt.getText(_columnIndexOfGameList)
                // The raw text becomes the game list through categoryMapper.stringToList before
                // the object is built.
                val _tmpGameList_ = dao.categoryMapper.stringToList(_tmpGameList)
                val _tmpTimeStamp: Long
                _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
                val _tmpLocale: String
                _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                _result = GroupInfo(_tmpGroupType,_tmpGroupId,_tmpLogKey,_tmpTitle,_tmpDescription,_tmpTotalNum,_tmpPageIndex,_tmpGameList_,_tmpTimeStamp,_tmpLocale)
            } else {
                // No row matched the pair, so null is returned rather than an exception.
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the statement both on return and when binding or reading
            // throws.
            _stmt.close()
        }
    }

}
