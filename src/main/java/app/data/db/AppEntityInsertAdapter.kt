/*
 * Binds one of ten entity types into a Room INSERT statement, chosen by the fixed kind given at
 * construction. createQuery returns the SQL text for that kind, and bind fills its placeholders
 * from one entity. Each bind branch must therefore set exactly the parameters of the matching
 * query, in the same column order. Kinds 0 to 8 each map to one table, and every other kind,
 * negative ones included, falls through to UsageEvent. All queries except RemovedMainPromotion use
 * INSERT OR REPLACE, so a row that conflicts with a stored one replaces it instead of failing.
 */
package app.data.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.data.db2.UsageEvent
import app.game.model.BenefitItem
import app.game.model.BookmarkItem
import app.game.model.GameItem
import app.game.model.NotiItem
import app.game.model.RemovedMainPromotion
import app.game.model.UsageItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse

/**
 * kind selects both the SQL text and the binding branch. It is fixed after construction, so one
 * adapter instance serves one table only.
 */
internal class AppEntityInsertAdapter(private val kind: Int) : EntityInsertAdapter<Any>() {

   /**
    * The owner argument is not stored, and the adapter behaves exactly like one built from kind
    * alone.
    */
   constructor(owner: Any?, kind: Int) : this(kind)

   /**
    * Casts entity to the class for kind, so passing a different class throws ClassCastException
    * before anything is bound. Parameter indexes are 1-based, matching the placeholder order in
    * createQuery.
    */
   override fun bind(statement: SQLiteStatement, entity: Any) {
      when (kind) {
         0 ->  {
            entity as BenefitItem

            statement.bindText(1, entity.id)
            statement.bindText(2, entity.iconUrl)
            statement.bindText(3, entity.link)
            statement.bindText(4, entity.description)
            statement.bindLong(5, entity.expiredTime)
            statement.bindText(6, entity.startDate)
            // The Int fields type and state are widened to Long for bindLong. state is written
            // into the column named readStatus, the eighth in the query.
            statement.bindLong(7, entity.type.toLong())
            statement.bindLong(8, entity.state.toLong())
         }

         1 -> {
            entity as BookmarkItem

            // The bookmark type is stored as its integer value, and BookmarkQueryTask turns it
            // back through the type converter's fromValue. iconName and url fill the itemName and
            // itemUrl columns.
            statement.bindLong(1, entity.itemType.getValue().toLong())
            statement.bindText(2, entity.iconName)
            statement.bindText(3, entity.url)
            val bitmapString = entity.bitmapString
            // Nullable fields get an explicit bindNull, because bindText and bindLong take
            // non-null values.
            if (bitmapString == null) {
               statement.bindNull(4)
            } else {
               statement.bindText(4, bitmapString)
            }

            statement.bindLong(5, entity.orderId)
            val localId = entity.localId
            // localId goes into the id column and is bound as NULL when unset.
            if (localId == null) {
               statement.bindNull(6)
            } else {
               statement.bindLong(6, localId)
            }
         }

         2 -> {
            entity as GameItem

            statement.bindText(1, entity.packageName)
            statement.bindLong(2, entity.itemType.toLong())
            statement.bindLong(3, entity.orderId)
            val gameName = entity.gameName
            if (gameName == null) {
               statement.bindNull(4)
            } else {
               statement.bindText(4, gameName)
            }

            val installationSource = entity.installationSource
            if (installationSource == null) {
               statement.bindNull(5)
            } else {
               statement.bindText(5, installationSource)
            }

            val genre = entity.genre
            if (genre == null) {
               statement.bindNull(6)
            } else {
               statement.bindText(6, genre)
            }

            val gameId = entity.gameId
            if (gameId == null) {
               statement.bindNull(7)
            } else {
               statement.bindText(7, gameId)
            }

            statement.bindLong(8, entity.installTime)
            statement.bindLong(9, entity.addedTime)
            statement.bindLong(10, entity.lastPlayTime)
            statement.bindLong(11, entity.totalPlayTime)
            statement.bindLong(12, entity.pinned.toLong())
            statement.bindLong(13, entity.removed.toLong())
            val gameIconUrl = entity.gameIconUrl
            if (gameIconUrl == null) {
               statement.bindNull(14)
            } else {
               statement.bindText(14, gameIconUrl)
            }

            val cid = entity.cid
            if (cid == null) {
               statement.bindNull(15)
            } else {
               statement.bindText(15, cid)
            }

            // The embedded instant info spans parameters 16 to 21. When it is absent, all six
            // columns are written as NULL together.
            val instantInfo = entity.instantInfo
            if (instantInfo != null) {
               statement.bindText(16, instantInfo.link)
               statement.bindLong(17, instantInfo.restrictedAge.toLong())
               statement.bindText(18, instantInfo.orientation)
               statement.bindText(19, instantInfo.company)
               statement.bindText(20, instantInfo.utmInfo)
               statement.bindText(21, instantInfo.loopBack)
            } else {
               statement.bindNull(16)
               statement.bindNull(17)
               statement.bindNull(18)
               statement.bindNull(19)
               statement.bindNull(20)
               statement.bindNull(21)
            }
         }

         3 -> {
            entity as NotiItem

            statement.bindText(1, entity.packageName)
            statement.bindText(2, entity.gameName)
            statement.bindLong(3, entity.time)
            statement.bindText(4, entity.title)
            statement.bindText(5, entity.text)
            val localId = entity.localId
            if (localId == null) {
               statement.bindNull(6)
            } else {
               statement.bindLong(6, localId)
            }

            statement.bindLong(7, entity.readStatus)
         }

         4 -> {
            entity as RemovedMainPromotion

            statement.bindText(1, entity.keyId)
            // The type is written as the text of its name property, so renaming it changes what is
            // stored and no longer matches rows saved earlier.
            statement.bindText(2, entity.type.name)
         }

         5 -> {
            entity as UsageItem

            statement.bindText(1, entity.packageName)
            statement.bindLong(2, entity.beginTime)
            statement.bindLong(3, entity.endTime)
         }

         6 -> {
            // Every field except timeStamp is bound as text.
            entity as DynamicCardInfo

            statement.bindText(1, entity.dynamicCardId)
            statement.bindText(2, entity.template)
            statement.bindText(3, entity.typeId)
            statement.bindText(4, entity.priority)
            statement.bindText(5, entity.coolTime)
            statement.bindText(6, entity.postYn)
            statement.bindText(7, entity.text)
            statement.bindText(8, entity.image)
            statement.bindText(9, entity.action)
            statement.bindText(10, entity.postStartDate)
            statement.bindText(11, entity.postEndDate)
            statement.bindLong(12, entity.timeStamp)
            statement.bindText(13, entity.locale)
         }

         7 -> {
            entity as Notice

            statement.bindText(1, entity.id)
            statement.bindText(2, entity.versionDate)
            statement.bindText(3, entity.type)
            statement.bindText(4, entity.title)
            statement.bindText(5, entity.description)
            statement.bindText(6, entity.postStartDate)
            statement.bindLong(7, entity.state.toLong())
            statement.bindLong(8, entity.timeStamp)
            statement.bindText(9, entity.locale)
         }

         8 -> {
            // The response goes into the ChildRestriction table, and isChildren is written as 1 or
            // 0.
            entity as UserAgeInvalidationResponse

            statement.bindText(1, entity.resultCode)
            statement.bindLong(2, entity.timeStamp)
            statement.bindText(3, entity.locale)
            statement.bindLong(4, (if (entity.isChildren) 1 else 0).toLong())
            statement.bindLong(5, entity.ageLimit.toLong())
            statement.bindText(6, entity.birthday)
         }

         else -> {
            // Reached for any kind outside 0 to 8. rowId fills the _id column and is bound as NULL
            // when unset.
            entity as UsageEvent

            statement.bindLong(1, entity.timestamp)
            statement.bindText(2, entity.event)
            val localId = entity.rowId
            if (localId == null) {
               statement.bindNull(3)
            } else {
               statement.bindLong(3, localId)
            }
         }
      }
   }

   /**
    * Returns the statement text for kind, and its column list fixes the parameter order that bind
    * follows. For kind 5, for example, packageName is parameter 1, beginTime is 2 and endTime is
    * 3.
    */
   protected override fun createQuery(): String {
      return when (kind) {
         0 -> "INSERT OR REPLACE INTO `BenefitItem` (`id`,`iconUrl`,`link`,`description`,`expiredTime`,`startDate`,`type`,`readStatus`) VALUES (?,?,?,?,?,?,?,?)"
         1 -> "INSERT OR REPLACE INTO `BookmarkItem` (`itemType`,`itemName`,`itemUrl`,`bitmapString`,`orderId`,`id`) VALUES (?,?,?,?,?,?)"
         2 -> "INSERT OR REPLACE INTO `GameItem` (`packageName`,`itemType`,`orderId`,`gameName`,`installationSource`,`genre`,`gameId`,`installTime`,`addedTime`,`lastPlayTime`,`totalPlayTime`,`pinned`,`removed`,`gameIconUrl`,`cid`,`instant_link`,`instant_restrictedAge`,`instant_orientation`,`instant_company`,`instant_utmInfo`,`instant_loopBack`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
         3 -> "INSERT OR REPLACE INTO `NotiItem` (`packageName`,`gameName`,`time`,`title`,`text`,`_id`,`readStatus`) VALUES (?,?,?,?,?,?,?)"
         // Only this kind uses OR ABORT, so a constraint conflict fails the insert and keeps the
         // existing row instead of replacing it.
         4 -> "INSERT OR ABORT INTO `RemovedMainPromotion` (`keyId`,`type`) VALUES (?,?)"
         5 -> "INSERT OR REPLACE INTO `UsageItem` (`packageName`,`beginTime`,`endTime`) VALUES (?,?,?)"
         6 -> "INSERT OR REPLACE INTO `DynamicCardInfo` (`dynamicCardId`,`template`,`typeId`,`priority`,`coolTime`,`postYn`,`text`,`image`,`action`,`postStartDate`,`postEndDate`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
         7 -> "INSERT OR REPLACE INTO `Notice` (`id`,`versionDate`,`type`,`title`,`description`,`postStartDate`,`state`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?)"
         8 -> "INSERT OR REPLACE INTO `ChildRestriction` (`resultCode`,`timeStamp`,`locale`,`isChildren`,`ageLimit`,`birthday`) VALUES (?,?,?,?,?,?)"
         else -> "INSERT OR REPLACE INTO `UsageEvent` (`timestamp`,`event`,`_id`) VALUES (?,?,?)"
      }
   }
}
