/*
 * Writes a UserProfileResponse into UserProfile with INSERT OR REPLACE, binding seven columns in
 * createQuery's order. Profile and image are stored as JSON text from lazily obtained serializers
 * on the DaoHub, with empty defaults used when null.
 */
package app.db.dao

import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource
import androidx.sqlite.SQLiteStatement as DbCursor

class UserProfileInsertAdapter(private val converters: DaoHub) : androidx.room.t_2() {
    protected override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `UserProfile` (`resultCode`,`timeStamp`,`locale`,`profile`,`image`,`restricted`,`id`) VALUES (?,?,?,?,?,?,?)"
    }

    protected override fun bind(statement: DbCursor, entity: Any) {
        // The cast throws ClassCastException if another entity type is passed.
        val endResultEntity = entity as UserProfileResponse
        statement.bindText(1, endResultEntity.resultCode)
        statement.bindLong(2, endResultEntity.timeStamp)
        statement.bindText(3, endResultEntity.locale)
        val _tmp: String
        if (endResultEntity.profile == null) {
            // A null profile is stored as a serialized empty Profile, so column 4 always gets JSON
            // text.
            _tmp = (converters.profileHolder.service.value).toJson(UserProfileResponse.Profile())
        } else {
            _tmp = (converters.profileHolder.service.value).toJson(endResultEntity.profile, converters.profileHolder.type)
        }
        statement.bindText(4, _tmp)
        val _tmp_1: String
        if (endResultEntity.image == null) {
            // A null image becomes a UserResource with two nulls and an empty Resource before
            // serializing.
            _tmp_1 = (converters.imageWriter.gsonLazy.value).toJson(UserResource(null, null, Resource()))
        } else {
            _tmp_1 = (converters.imageWriter.gsonLazy.value).toJson(endResultEntity.image, converters.imageWriter.listType)
        }
        statement.bindText(5, _tmp_1)
        val _tmp_2: Int
        // The Boolean is stored as 1 or 0 because the column is bound as an integer.
        _tmp_2 = if (endResultEntity.restricted) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        statement.bindLong(7, endResultEntity.id)
    }
}
