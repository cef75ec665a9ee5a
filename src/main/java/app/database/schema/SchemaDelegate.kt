/*
 * Creates, drops and checks the SQLite tables of four separate schemas from one class. The
 * constructor that builds an instance fixes an integer variant, and every overridden method
 * branches on it. Each secondary constructor pairs a variant with its database object, a version
 * number and two hash strings, and passes the last three up to b1_2. For a given variant, a issues
 * the CREATE TABLE statements and writes the identity hash into room_master_table, and c issues
 * the matching DROP TABLE statements. w rebuilds the expected description of each table, compares
 * it with what the connection reports, and stops at the first difference, so the table lists in a,
 * c and w must change together for each variant.
 */
package app.database.schema

import androidx.recyclerview.widget.b1_2
import androidx.room.r_2
import androidx.room.util.a_2
import androidx.room.v_2
import androidx.sqlite.execSQL
import com.samsung.android.game.gamehome.bigdata.db.UsageEventDatabase_Impl
import com.samsung.android.game.gamehome.data.db.app.AppDatabase_Impl
import com.samsung.android.game.gamehome.data.db.app.TestDatabase_Impl
import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase_Impl
import app.consent3.NavigationHelper
import tableinfo.BackupStore
import tableinfo.ClearPrivateDataUseCase
import sqlconnection.DbConnection

/**
 * The primary constructor is private, so instances come only from the four secondary constructors
 * and variant is always 0, 1, 2 or 3. Every when block in this class relies on that and uses else
 * for variant 3. variant and database stay readable as properties. version, identityHash and
 * legacyHash are passed on to b1_2 and are not stored in this class.
 */
class SchemaDelegate private constructor(
    val variant: Int,
    val database: r_2,
    version: Int,
    identityHash: String,
    legacyHash: String,
) : b1_2(version, identityHash, legacyHash) {

    /**
     * Variant 0, version 27. Its identityHash is the same literal that branch 0 of a writes into
     * room_master_table. If the CREATE statements or the column descriptions in w change for this
     * variant, this hash, the literal in a and both descriptions have to be updated together so
     * they keep agreeing.
     */
    constructor(impl: AppDatabase_Impl) : this(
        variant = 0,
        database = impl,
        version = 27,
        identityHash = "905b31841313d21b40e032428dcc0388",
        legacyHash = "9a848b293036d0ffc954f49bfe33a790"
    )

    /**
     * Variant 1, version 1. Its whole schema is a single GameItem table declared with the same
     * columns as variant 0's GameItem. Because the declarations are duplicated rather than shared,
     * a column change made in one branch of a, c or w does not reach the other variant unless it
     * is repeated there.
     */
    constructor(impl: TestDatabase_Impl) : this(
        variant = 1,
        database = impl,
        version = 1,
        identityHash = "5bb7acc3cd452b897d413d7e3b5fa458",
        legacyHash = "7cb4407894d24ddf14531c70d4a3e3d7"
    )

    /**
     * Variant 2, version 23. This variant has the largest table set, so its check in w is
     * delegated to validateTables instead of being written inline like the other variants.
     */
    constructor(impl: CacheDatabase_Impl) : this(
        variant = 2,
        database = impl,
        version = 23,
        identityHash = "6a4ec90984adc8f60e1ba78176e9562f",
        legacyHash = "83344913b1f9fb8e8b7e879b1f0e0a26"
    )

    /**
     * Variant 3, version 1. None of the when blocks below names 3 explicitly; it is the only value
     * that reaches their else branches.
     */
    constructor(impl: UsageEventDatabase_Impl) : this(
        variant = 3,
        database = impl,
        version = 1,
        identityHash = "10678b0a74aa6f112742aa53aa6e1563",
        legacyHash = "81a7fb4cf02b014b91a4445c1880c40a"
    )

    /**
     * Creates every table of the current variant, then creates room_master_table and stores the
     * identity hash in it. Every statement uses IF NOT EXISTS, so running a on a database that
     * already holds a table leaves that table and its rows untouched, even when its columns differ
     * from the statement. A difference of that kind is not reported here; it only shows up when w
     * compares the table.
     */
    override fun a(connection: DbConnection) {
        when (variant) {
            0 -> {
                // packageName is the sole primary key, so each package has at most one GameItem
                // row. The columns without NOT NULL (gameName, installationSource, genre, gameId,
                // gameIconUrl, cid and the instant_ columns) are exactly the ones w describes with
                // false as the fifth argument.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `GameItem` (`packageName` TEXT NOT NULL, `itemType` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `gameName` TEXT, `installationSource` TEXT, `genre` TEXT, `gameId` TEXT, `installTime` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `lastPlayTime` INTEGER NOT NULL, `totalPlayTime` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `gameIconUrl` TEXT, `cid` TEXT, `instant_link` TEXT, `instant_restrictedAge` INTEGER, `instant_orientation` TEXT, `instant_company` TEXT, `instant_utmInfo` TEXT, `instant_loopBack` TEXT, PRIMARY KEY(`packageName`))")
                // _id is declared INTEGER PRIMARY KEY AUTOINCREMENT with no NOT NULL, so SQLite
                // supplies the value when an insert leaves it null. w mirrors this by giving _id
                // key position 1 but false for not-null, unlike the other NotiItem columns.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `NotiItem` (`packageName` TEXT NOT NULL, `gameName` TEXT NOT NULL, `time` INTEGER NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `readStatus` INTEGER NOT NULL)")
                // The key id is TEXT, not an integer, so callers must supply it; nothing generates
                // it, and a second insert with the same id violates the key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `BenefitItem` (`id` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `link` TEXT NOT NULL, `description` TEXT NOT NULL, `expiredTime` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `type` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `PromotionStoreItem` (`packageNameIdKey` TEXT NOT NULL, `addedTime` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, PRIMARY KEY(`packageNameIdKey`))")
                // The composite key makes each (userId, missionKey) pair unique, so the same
                // missionKey can appear once for every userId. The order userId then missionKey is
                // what w encodes as key positions 1 and 2.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `GamificationMissionItem` (`userId` TEXT NOT NULL, `missionKey` TEXT NOT NULL, `postTime` INTEGER NOT NULL, PRIMARY KEY(`userId`, `missionKey`))")
                // id is an AUTOINCREMENT key without NOT NULL, the same pattern as NotiItem._id.
                // bitmapString is the only other nullable column in this table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkItem` (`itemType` INTEGER NOT NULL, `itemName` TEXT NOT NULL, `itemUrl` TEXT NOT NULL, `bitmapString` TEXT, `orderId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
                // Keyed by packageName plus beginTime, so one package can have many rows as long
                // as their begin times differ. Inserting a second row with the same pair violates
                // the key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `UsageItem` (`packageName` TEXT NOT NULL, `beginTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `beginTime`))")
                // Both columns form the key and there are no other columns, so a row only records
                // that the (keyId, type) pair exists.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `RemovedMainPromotion` (`keyId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`keyId`, `type`))")
                // This is the only table in the file with DEFAULT clauses. w expects those
                // defaults as the exact SQL text written here after DEFAULT: two single quotes for
                // activeActivities and 0 for sessionStartTime.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `PackageForegroundState` (`packageName` TEXT NOT NULL, `activeActivities` TEXT NOT NULL DEFAULT '', `sessionStartTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))")
                // room_master_table has the same shape in all four variants. It is not in any of
                // the DROP lists in c, so it survives those drops.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id 42 keeps a single row: running this again
                // overwrites the stored hash instead of adding a second row. The literal is the
                // identityHash passed by the variant 0 constructor and must stay equal to it.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '905b31841313d21b40e032428dcc0388')")
            }
            1 -> {
                // The column list repeats variant 0's GameItem statement word for word, so w's
                // variant 1 branch expects the same description as variant 0's GameItem check.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `GameItem` (`packageName` TEXT NOT NULL, `itemType` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `gameName` TEXT, `installationSource` TEXT, `genre` TEXT, `gameId` TEXT, `installTime` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `lastPlayTime` INTEGER NOT NULL, `totalPlayTime` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `gameIconUrl` TEXT, `cid` TEXT, `instant_link` TEXT, `instant_restrictedAge` INTEGER, `instant_orientation` TEXT, `instant_company` TEXT, `instant_utmInfo` TEXT, `instant_loopBack` TEXT, PRIMARY KEY(`packageName`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The stored hash is the variant 1 constructor's identityHash; the id 42 row is
                // handled the same way as in branch 0.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5bb7acc3cd452b897d413d7e3b5fa458')")
            }
            2 -> {
                // ReleasedPps and ReleasedTncs share a layout that differs only in the list
                // column. Their key is an INTEGER id declared NOT NULL, which w describes with
                // true for not-null, unlike the AUTOINCREMENT keys in variants 0 and 3.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ReleasedPps` (`resultCode` TEXT NOT NULL, `ppList` TEXT NOT NULL, `id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ReleasedTncs` (`resultCode` TEXT NOT NULL, `tncList` TEXT NOT NULL, `id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The key id is TEXT here, while ReleasedPps and ReleasedTncs use an INTEGER id. w
                // must keep the type literal per table rather than assuming one type for every id
                // column.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Notice` (`id` TEXT NOT NULL, `versionDate` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `postStartDate` TEXT NOT NULL, `state` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The composite key orders groupType before groupId, so w gives them positions 1
                // and 2. Rows for the same groupId under different groupType values can coexist.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `GroupInfo` (`groupType` TEXT NOT NULL, `groupId` TEXT NOT NULL, `logKey` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `totalNum` INTEGER NOT NULL, `pageIndex` INTEGER NOT NULL, `gameList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`groupType`, `groupId`))")
                // The key is (packageName, requestKey), but packageName is the second column. The
                // column order here decides the insertion order of w's map, while the key order
                // decides the position numbers.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `YoutubeMore` (`resultCode` TEXT NOT NULL, `packageName` TEXT NOT NULL, `requestKey` TEXT NOT NULL, `nextKey` TEXT NOT NULL, `requestKeyExpiredTopRanked` INTEGER NOT NULL, `totalNumber` INTEGER NOT NULL, `videoList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`packageName`, `requestKey`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `YoutubeRecommend` (`resultCode` TEXT NOT NULL, `packageName` TEXT NOT NULL, `videoList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`packageName`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `RemovedPromotion` (`id` TEXT NOT NULL, `packageName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `packageName`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ViewedVideo` (`packageName` TEXT NOT NULL, `videoId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `videoId`))")
                // Every column is NOT NULL, including textual date fields such as postStartDate
                // and postEndDate. Empty or missing values therefore need to be written as some
                // non-null text.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DynamicCardInfo` (`dynamicCardId` TEXT NOT NULL, `template` TEXT NOT NULL, `typeId` TEXT NOT NULL, `priority` TEXT NOT NULL, `coolTime` TEXT NOT NULL, `postYn` TEXT NOT NULL, `text` TEXT NOT NULL, `image` TEXT NOT NULL, `action` TEXT NOT NULL, `postStartDate` TEXT NOT NULL, `postEndDate` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`dynamicCardId`))")
                // id is the last column but the only key column. w therefore gives it position 1
                // while every column listed before it gets 0.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`resultCode` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `profile` TEXT NOT NULL, `image` TEXT NOT NULL, `restricted` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DetailPromotion` (`id` INTEGER NOT NULL, `resultCode` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `detailPromotionList` TEXT NOT NULL, `checkedPackageList` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // birthday, a TEXT column, is the whole key, so this table keeps at most one row
                // per distinct birthday string.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ChildRestriction` (`resultCode` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `isChildren` INTEGER NOT NULL, `ageLimit` INTEGER NOT NULL, `birthday` TEXT NOT NULL, PRIMARY KEY(`birthday`))")
                // CategoriesEntity keys on an INTEGER column named key, while CategoryGamesEntity
                // on the next line keys on a TEXT column with the same name. w keeps the two types
                // apart.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CategoriesEntity` (`key` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `categoryList` TEXT NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`key`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CategoryGamesEntity` (`key` TEXT NOT NULL, `categoryGamesList` TEXT NOT NULL, `locale` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`key`))")
                // GameDetail has 27 columns, all NOT NULL, with packageName as the key. w lists
                // the same 27 names in the same order, each with true for not-null.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `GameDetail` (`gameGenre` TEXT NOT NULL, `packageName` TEXT NOT NULL, `strategyPackageName` TEXT NOT NULL, `link` TEXT NOT NULL, `statsInfo2` TEXT NOT NULL, `title` TEXT NOT NULL, `contentId` TEXT NOT NULL, `orientation` TEXT NOT NULL, `companyName` TEXT NOT NULL, `sellerPrivatePolicy` TEXT NOT NULL, `gameType` TEXT NOT NULL, `iapSupport` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `restrictedAge` INTEGER NOT NULL, `gameGradeDescription` TEXT NOT NULL, `gameGradeImageUrl` TEXT NOT NULL, `storeId` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `screenShotImageUrls` TEXT NOT NULL, `youtubeId` TEXT NOT NULL, `youtubeScreenShotUrl` TEXT NOT NULL, `rankInfos` TEXT NOT NULL, `linkType` TEXT NOT NULL, `isEmptyObject` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`packageName`))")
                // The composite key puts primaryKey before rcuId. Despite its name, primaryKey is
                // only the first half of the key, and a second row with the same primaryKey but
                // another rcuId is allowed.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CuratedResult` (`testId` TEXT NOT NULL, `segmentId` TEXT NOT NULL, `cloudYn` TEXT NOT NULL, `slotList` TEXT NOT NULL, `categoryList` TEXT NOT NULL, `videoList` TEXT NOT NULL, `primaryKey` INTEGER NOT NULL, `rcuId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`primaryKey`, `rcuId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `PromotionBannerV2` (`resultCode` TEXT NOT NULL, `promotionBanners` TEXT NOT NULL, `liveOpsPromotions` TEXT NOT NULL, `id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The stored hash is the variant 2 constructor's identityHash and must stay in
                // step with it.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a4ec90984adc8f60e1ba78176e9562f')")
            }
            else -> {
                // Like NotiItem._id, _id is a nullable AUTOINCREMENT key, so inserts may omit it
                // and get an increasing id.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `UsageEvent` (`timestamp` INTEGER NOT NULL, `event` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The stored hash is the variant 3 constructor's identityHash.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10678b0a74aa6f112742aa53aa6e1563')")
            }
        }
    }

    /**
     * Drops the current variant's tables one statement at a time, in the same order a creates
     * them. IF EXISTS turns each statement into a no-op when the table is missing, so c also runs
     * to the end on a partly created database. room_master_table is never dropped here, so the
     * stored hash row stays after c.
     */
    override fun c(connection: DbConnection) {
        when (variant) {
            0 -> {
                connection.execSQL("DROP TABLE IF EXISTS `GameItem`")
                connection.execSQL("DROP TABLE IF EXISTS `NotiItem`")
                connection.execSQL("DROP TABLE IF EXISTS `BenefitItem`")
                connection.execSQL("DROP TABLE IF EXISTS `PromotionStoreItem`")
                connection.execSQL("DROP TABLE IF EXISTS `GamificationMissionItem`")
                connection.execSQL("DROP TABLE IF EXISTS `BookmarkItem`")
                connection.execSQL("DROP TABLE IF EXISTS `UsageItem`")
                connection.execSQL("DROP TABLE IF EXISTS `RemovedMainPromotion`")
                connection.execSQL("DROP TABLE IF EXISTS `PackageForegroundState`")
            }
            1 -> {
                // Variant 1 has only GameItem, so this single statement is its whole drop list.
                connection.execSQL("DROP TABLE IF EXISTS `GameItem`")
            }
            2 -> {
                connection.execSQL("DROP TABLE IF EXISTS `ReleasedPps`")
                connection.execSQL("DROP TABLE IF EXISTS `ReleasedTncs`")
                connection.execSQL("DROP TABLE IF EXISTS `Notice`")
                connection.execSQL("DROP TABLE IF EXISTS `GroupInfo`")
                connection.execSQL("DROP TABLE IF EXISTS `YoutubeMore`")
                connection.execSQL("DROP TABLE IF EXISTS `YoutubeRecommend`")
                connection.execSQL("DROP TABLE IF EXISTS `RemovedPromotion`")
                connection.execSQL("DROP TABLE IF EXISTS `ViewedVideo`")
                connection.execSQL("DROP TABLE IF EXISTS `DynamicCardInfo`")
                connection.execSQL("DROP TABLE IF EXISTS `UserProfile`")
                connection.execSQL("DROP TABLE IF EXISTS `DetailPromotion`")
                connection.execSQL("DROP TABLE IF EXISTS `ChildRestriction`")
                connection.execSQL("DROP TABLE IF EXISTS `CategoriesEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `CategoryGamesEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `GameDetail`")
                connection.execSQL("DROP TABLE IF EXISTS `CuratedResult`")
                connection.execSQL("DROP TABLE IF EXISTS `PromotionBannerV2`")
            }
            else -> {
                // Variant 3 drops only UsageEvent, the one table its branch of a creates.
                connection.execSQL("DROP TABLE IF EXISTS `UsageEvent`")
            }
        }
    }

    /**
     * s does nothing for any variant and returns Unit.
     */
    override fun s(connection: DbConnection) = Unit

    /**
     * Casts database back to the concrete class that the same variant's constructor stored, then
     * calls r on it with the connection. Each cast succeeds only because variant and database are
     * always set together by one of the four constructors. A new constructor that paired a variant
     * number with a different type would make the matching branch throw ClassCastException.
     */
    override fun t(connection: DbConnection) {
        when (variant) {
            0 -> {
                val db = database as AppDatabase_Impl
                db.r(connection)
            }
            1 -> {
                val db = database as TestDatabase_Impl
                db.r(connection)
            }
            2 -> {
                val db = database as CacheDatabase_Impl
                db.r(connection)
            }
            else -> {
                val db = database as UsageEventDatabase_Impl
                db.r(connection)
            }
        }
    }

    /**
     * All four branches make the same a_2.a(connection) call, so the outcome does not depend on
     * variant. The when only keeps the branching pattern used by the other methods.
     */
    override fun v(connection: DbConnection) {
        when (variant) {
            0 -> {
                a_2.a(connection)
            }
            1 -> {
                a_2.a(connection)
            }
            2 -> {
                a_2.a(connection)
            }
            else -> {
                a_2.a(connection)
            }
        }
    }

    /**
     * u, like s, does nothing for any variant.
     */
    override fun u(connection: DbConnection) = Unit

    /**
     * Returns a v_2 holding a mismatch message and false for the first table whose description
     * differs, or v_2(null, true) when every table matches. For each table it builds the expected
     * column map, wraps it in a BackupStore with the table name and two empty sets, reads the
     * existing description with NavigationHelper.readTableInfo, and compares the two with equals.
     * The first unequal table ends the call, so the tables after it are not compared in that call.
     */
    override fun w(connection: DbConnection): v_2 {
        when (variant) {
            0 -> {
                // In each entry the map key equals the column name given as the second argument.
                // The first argument is the column's place in a's PRIMARY KEY clause (0 when the
                // column is not in the key), the third is the SQL type, the fourth is the DEFAULT
                // text or null, and the fifth is true exactly where a declares NOT NULL. Example:
                // packageName is 1, TEXT, null, true.
                val gameItemColumns = buildMap {
                    put("packageName", ClearPrivateDataUseCase(1, "packageName", "TEXT", null, true, 1))
                    put("itemType", ClearPrivateDataUseCase(0, "itemType", "INTEGER", null, true, 1))
                    put("orderId", ClearPrivateDataUseCase(0, "orderId", "INTEGER", null, true, 1))
                    // gameName gets false because its CREATE statement has no NOT NULL. Changing
                    // the declaration in a without changing this flag, or the other way round,
                    // makes the equals check below report GameItem.
                    put("gameName", ClearPrivateDataUseCase(0, "gameName", "TEXT", null, false, 1))
                    put("installationSource", ClearPrivateDataUseCase(0, "installationSource", "TEXT", null, false, 1))
                    put("genre", ClearPrivateDataUseCase(0, "genre", "TEXT", null, false, 1))
                    put("gameId", ClearPrivateDataUseCase(0, "gameId", "TEXT", null, false, 1))
                    put("installTime", ClearPrivateDataUseCase(0, "installTime", "INTEGER", null, true, 1))
                    put("addedTime", ClearPrivateDataUseCase(0, "addedTime", "INTEGER", null, true, 1))
                    put("lastPlayTime", ClearPrivateDataUseCase(0, "lastPlayTime", "INTEGER", null, true, 1))
                    put("totalPlayTime", ClearPrivateDataUseCase(0, "totalPlayTime", "INTEGER", null, true, 1))
                    put("pinned", ClearPrivateDataUseCase(0, "pinned", "INTEGER", null, true, 1))
                    put("removed", ClearPrivateDataUseCase(0, "removed", "INTEGER", null, true, 1))
                    put("gameIconUrl", ClearPrivateDataUseCase(0, "gameIconUrl", "TEXT", null, false, 1))
                    put("cid", ClearPrivateDataUseCase(0, "cid", "TEXT", null, false, 1))
                    put("instant_link", ClearPrivateDataUseCase(0, "instant_link", "TEXT", null, false, 1))
                    put("instant_restrictedAge", ClearPrivateDataUseCase(0, "instant_restrictedAge", "INTEGER", null, false, 1))
                    put("instant_orientation", ClearPrivateDataUseCase(0, "instant_orientation", "TEXT", null, false, 1))
                    put("instant_company", ClearPrivateDataUseCase(0, "instant_company", "TEXT", null, false, 1))
                    put("instant_utmInfo", ClearPrivateDataUseCase(0, "instant_utmInfo", "TEXT", null, false, 1))
                    put("instant_loopBack", ClearPrivateDataUseCase(0, "instant_loopBack", "TEXT", null, false, 1))
                }
                // The two trailing sets are left empty here, as they are for every table in this
                // file.
                val gameItemInfo = BackupStore("GameItem", gameItemColumns, mutableSetOf(), mutableSetOf())
                val gameItemExisting = NavigationHelper.readTableInfo(connection, "GameItem")
                // On inequality the message joins the table name and the entity class name in
                // parentheses, then the expected description after an Expected label and the found
                // one after a Found label, each on its own line, and pairs the message with false.
                if (!gameItemInfo.equals(gameItemExisting)) {
                    return v_2(
                        "GameItem(com.samsung.android.game.gamehome.data.db.app.entity.GameItem).\n" +
                            " Expected:\n" + gameItemInfo + "\n" +
                            " Found:\n" + gameItemExisting,
                        false
                    )
                }
                val notiItemColumns = buildMap {
                    put("packageName", ClearPrivateDataUseCase(0, "packageName", "TEXT", null, true, 1))
                    put("gameName", ClearPrivateDataUseCase(0, "gameName", "TEXT", null, true, 1))
                    put("time", ClearPrivateDataUseCase(0, "time", "INTEGER", null, true, 1))
                    put("title", ClearPrivateDataUseCase(0, "title", "TEXT", null, true, 1))
                    put("text", ClearPrivateDataUseCase(0, "text", "TEXT", null, true, 1))
                    // _id has key position 1 but false for not-null, matching INTEGER PRIMARY KEY
                    // AUTOINCREMENT without NOT NULL in a. Every other NotiItem column is true.
                    put("_id", ClearPrivateDataUseCase(1, "_id", "INTEGER", null, false, 1))
                    put("readStatus", ClearPrivateDataUseCase(0, "readStatus", "INTEGER", null, true, 1))
                }
                val notiItemInfo = BackupStore("NotiItem", notiItemColumns, mutableSetOf(), mutableSetOf())
                val notiItemExisting = NavigationHelper.readTableInfo(connection, "NotiItem")
                if (!notiItemInfo.equals(notiItemExisting)) {
                    return v_2(
                        "NotiItem(com.samsung.android.game.gamehome.data.db.app.entity.NotiItem).\n" +
                            " Expected:\n" + notiItemInfo + "\n" +
                            " Found:\n" + notiItemExisting,
                        false
                    )
                }
                val benefitItemColumns = buildMap {
                    // The key id is TEXT and not-null here, unlike the generated integer keys of
                    // NotiItem and BookmarkItem.
                    put("id", ClearPrivateDataUseCase(1, "id", "TEXT", null, true, 1))
                    put("iconUrl", ClearPrivateDataUseCase(0, "iconUrl", "TEXT", null, true, 1))
                    put("link", ClearPrivateDataUseCase(0, "link", "TEXT", null, true, 1))
                    put("description", ClearPrivateDataUseCase(0, "description", "TEXT", null, true, 1))
                    put("expiredTime", ClearPrivateDataUseCase(0, "expiredTime", "INTEGER", null, true, 1))
                    put("startDate", ClearPrivateDataUseCase(0, "startDate", "TEXT", null, true, 1))
                    put("type", ClearPrivateDataUseCase(0, "type", "INTEGER", null, true, 1))
                    put("readStatus", ClearPrivateDataUseCase(0, "readStatus", "INTEGER", null, true, 1))
                }
                val benefitItemInfo = BackupStore("BenefitItem", benefitItemColumns, mutableSetOf(), mutableSetOf())
                val benefitItemExisting = NavigationHelper.readTableInfo(connection, "BenefitItem")
                if (!benefitItemInfo.equals(benefitItemExisting)) {
                    return v_2(
                        "BenefitItem(com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem).\n" +
                            " Expected:\n" + benefitItemInfo + "\n" +
                            " Found:\n" + benefitItemExisting,
                        false
                    )
                }
                val promotionStoreItemColumns = buildMap {
                    put("packageNameIdKey", ClearPrivateDataUseCase(1, "packageNameIdKey", "TEXT", null, true, 1))
                    put("addedTime", ClearPrivateDataUseCase(0, "addedTime", "INTEGER", null, true, 1))
                    put("readStatus", ClearPrivateDataUseCase(0, "readStatus", "INTEGER", null, true, 1))
                }
                val promotionStoreItemInfo = BackupStore("PromotionStoreItem", promotionStoreItemColumns, mutableSetOf(), mutableSetOf())
                val promotionStoreItemExisting = NavigationHelper.readTableInfo(connection, "PromotionStoreItem")
                if (!promotionStoreItemInfo.equals(promotionStoreItemExisting)) {
                    return v_2(
                        "PromotionStoreItem(com.samsung.android.game.gamehome.data.db.app.entity.PromotionStoreItem).\n" +
                            " Expected:\n" + promotionStoreItemInfo + "\n" +
                            " Found:\n" + promotionStoreItemExisting,
                        false
                    )
                }
                val gamificationMissionItemColumns = buildMap {
                    // userId is 1 and missionKey is 2, the order the two columns have in PRIMARY
                    // KEY(`userId`, `missionKey`). Swapping the numbers would describe a key whose
                    // order differs from the one a creates.
                    put("userId", ClearPrivateDataUseCase(1, "userId", "TEXT", null, true, 1))
                    put("missionKey", ClearPrivateDataUseCase(2, "missionKey", "TEXT", null, true, 1))
                    put("postTime", ClearPrivateDataUseCase(0, "postTime", "INTEGER", null, true, 1))
                }
                val gamificationMissionItemInfo = BackupStore("GamificationMissionItem", gamificationMissionItemColumns, mutableSetOf(), mutableSetOf())
                val gamificationMissionItemExisting = NavigationHelper.readTableInfo(connection, "GamificationMissionItem")
                if (!gamificationMissionItemInfo.equals(gamificationMissionItemExisting)) {
                    return v_2(
                        "GamificationMissionItem(com.samsung.android.game.gamehome.data.db.app.entity.GamificationMissionItem).\n" +
                            " Expected:\n" + gamificationMissionItemInfo + "\n" +
                            " Found:\n" + gamificationMissionItemExisting,
                        false
                    )
                }
                val bookmarkItemColumns = buildMap {
                    put("itemType", ClearPrivateDataUseCase(0, "itemType", "INTEGER", null, true, 1))
                    put("itemName", ClearPrivateDataUseCase(0, "itemName", "TEXT", null, true, 1))
                    put("itemUrl", ClearPrivateDataUseCase(0, "itemUrl", "TEXT", null, true, 1))
                    put("bitmapString", ClearPrivateDataUseCase(0, "bitmapString", "TEXT", null, false, 1))
                    put("orderId", ClearPrivateDataUseCase(0, "orderId", "INTEGER", null, true, 1))
                    // id is listed last but has key position 1 and false for not-null, the same
                    // pattern as NotiItem._id.
                    put("id", ClearPrivateDataUseCase(1, "id", "INTEGER", null, false, 1))
                }
                val bookmarkItemInfo = BackupStore("BookmarkItem", bookmarkItemColumns, mutableSetOf(), mutableSetOf())
                val bookmarkItemExisting = NavigationHelper.readTableInfo(connection, "BookmarkItem")
                if (!bookmarkItemInfo.equals(bookmarkItemExisting)) {
                    return v_2(
                        "BookmarkItem(com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem).\n" +
                            " Expected:\n" + bookmarkItemInfo + "\n" +
                            " Found:\n" + bookmarkItemExisting,
                        false
                    )
                }
                val usageItemColumns = buildMap {
                    put("packageName", ClearPrivateDataUseCase(1, "packageName", "TEXT", null, true, 1))
                    // beginTime is 2 because it comes second in PRIMARY KEY(`packageName`,
                    // `beginTime`).
                    put("beginTime", ClearPrivateDataUseCase(2, "beginTime", "INTEGER", null, true, 1))
                    put("endTime", ClearPrivateDataUseCase(0, "endTime", "INTEGER", null, true, 1))
                }
                val usageItemInfo = BackupStore("UsageItem", usageItemColumns, mutableSetOf(), mutableSetOf())
                val usageItemExisting = NavigationHelper.readTableInfo(connection, "UsageItem")
                if (!usageItemInfo.equals(usageItemExisting)) {
                    return v_2(
                        "UsageItem(com.samsung.android.game.gamehome.data.db.app.entity.UsageItem).\n" +
                            " Expected:\n" + usageItemInfo + "\n" +
                            " Found:\n" + usageItemExisting,
                        false
                    )
                }
                val removedMainPromotionColumns = buildMap {
                    put("keyId", ClearPrivateDataUseCase(1, "keyId", "TEXT", null, true, 1))
                    // type is the second key column after keyId. The two columns make up the whole
                    // table.
                    put("type", ClearPrivateDataUseCase(2, "type", "TEXT", null, true, 1))
                }
                val removedMainPromotionInfo = BackupStore("RemovedMainPromotion", removedMainPromotionColumns, mutableSetOf(), mutableSetOf())
                val removedMainPromotionExisting = NavigationHelper.readTableInfo(connection, "RemovedMainPromotion")
                if (!removedMainPromotionInfo.equals(removedMainPromotionExisting)) {
                    return v_2(
                        "RemovedMainPromotion(com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion).\n" +
                            " Expected:\n" + removedMainPromotionInfo + "\n" +
                            " Found:\n" + removedMainPromotionExisting,
                        false
                    )
                }
                val packageForegroundStateColumns = buildMap {
                    put("packageName", ClearPrivateDataUseCase(1, "packageName", "TEXT", null, true, 1))
                    // Worked case: a declares activeActivities TEXT NOT NULL DEFAULT followed by
                    // two single quotes, so this entry carries that two-quote text as its fourth
                    // argument. The next entry carries the text 0 for sessionStartTime. The
                    // defaults are strings copied from the SQL, not typed values.
                    put("activeActivities", ClearPrivateDataUseCase(0, "activeActivities", "TEXT", "''", true, 1))
                    put("sessionStartTime", ClearPrivateDataUseCase(0, "sessionStartTime", "INTEGER", "0", true, 1))
                }
                val packageForegroundStateInfo = BackupStore("PackageForegroundState", packageForegroundStateColumns, mutableSetOf(), mutableSetOf())
                val packageForegroundStateExisting = NavigationHelper.readTableInfo(connection, "PackageForegroundState")
                if (!packageForegroundStateInfo.equals(packageForegroundStateExisting)) {
                    return v_2(
                        "PackageForegroundState(com.samsung.android.game.gamehome.data.db.app.entity.PackageForegroundState).\n" +
                            " Expected:\n" + packageForegroundStateInfo + "\n" +
                            " Found:\n" + packageForegroundStateExisting,
                        false
                    )
                }
                // Reached only after all nine variant 0 tables have compared equal.
                return v_2(null, true)
            }
            1 -> {
                // These entries duplicate variant 0's GameItem map exactly, matching the
                // duplicated CREATE statement in a's branch 1.
                val gameItemColumns = buildMap {
                    put("packageName", ClearPrivateDataUseCase(1, "packageName", "TEXT", null, true, 1))
                    put("itemType", ClearPrivateDataUseCase(0, "itemType", "INTEGER", null, true, 1))
                    put("orderId", ClearPrivateDataUseCase(0, "orderId", "INTEGER", null, true, 1))
                    put("gameName", ClearPrivateDataUseCase(0, "gameName", "TEXT", null, false, 1))
                    put("installationSource", ClearPrivateDataUseCase(0, "installationSource", "TEXT", null, false, 1))
                    put("genre", ClearPrivateDataUseCase(0, "genre", "TEXT", null, false, 1))
                    put("gameId", ClearPrivateDataUseCase(0, "gameId", "TEXT", null, false, 1))
                    put("installTime", ClearPrivateDataUseCase(0, "installTime", "INTEGER", null, true, 1))
                    put("addedTime", ClearPrivateDataUseCase(0, "addedTime", "INTEGER", null, true, 1))
                    put("lastPlayTime", ClearPrivateDataUseCase(0, "lastPlayTime", "INTEGER", null, true, 1))
                    put("totalPlayTime", ClearPrivateDataUseCase(0, "totalPlayTime", "INTEGER", null, true, 1))
                    put("pinned", ClearPrivateDataUseCase(0, "pinned", "INTEGER", null, true, 1))
                    put("removed", ClearPrivateDataUseCase(0, "removed", "INTEGER", null, true, 1))
                    put("gameIconUrl", ClearPrivateDataUseCase(0, "gameIconUrl", "TEXT", null, false, 1))
                    put("cid", ClearPrivateDataUseCase(0, "cid", "TEXT", null, false, 1))
                    put("instant_link", ClearPrivateDataUseCase(0, "instant_link", "TEXT", null, false, 1))
                    put("instant_restrictedAge", ClearPrivateDataUseCase(0, "instant_restrictedAge", "INTEGER", null, false, 1))
                    put("instant_orientation", ClearPrivateDataUseCase(0, "instant_orientation", "TEXT", null, false, 1))
                    put("instant_company", ClearPrivateDataUseCase(0, "instant_company", "TEXT", null, false, 1))
                    put("instant_utmInfo", ClearPrivateDataUseCase(0, "instant_utmInfo", "TEXT", null, false, 1))
                    put("instant_loopBack", ClearPrivateDataUseCase(0, "instant_loopBack", "TEXT", null, false, 1))
                }
                val gameItemInfo = BackupStore("GameItem", gameItemColumns, mutableSetOf(), mutableSetOf())
                val gameItemExisting = NavigationHelper.readTableInfo(connection, "GameItem")
                // The message uses the same entity label as variant 0's GameItem check, so the
                // text alone does not show which variant failed.
                if (!gameItemInfo.equals(gameItemExisting)) {
                    return v_2(
                        "GameItem(com.samsung.android.game.gamehome.data.db.app.entity.GameItem).\n" +
                            " Expected:\n" + gameItemInfo + "\n" +
                            " Found:\n" + gameItemExisting,
                        false
                    )
                }
                // Variant 1 succeeds once its single table matches.
                return v_2(null, true)
            }
            2 -> {
                // Variant 2's seventeen table checks live in validateTables, which returns a
                // result in the same form.
                return validateTables(connection)
            }
            else -> {
                val usageEventColumns = buildMap {
                    put("timestamp", ClearPrivateDataUseCase(0, "timestamp", "INTEGER", null, true, 1))
                    put("event", ClearPrivateDataUseCase(0, "event", "TEXT", null, true, 1))
                    // _id is 1 in the key and false for not-null, mirroring the nullable
                    // AUTOINCREMENT key in a's else branch. timestamp and event are both true.
                    put("_id", ClearPrivateDataUseCase(1, "_id", "INTEGER", null, false, 1))
                }
                val usageEventInfo = BackupStore("UsageEvent", usageEventColumns, mutableSetOf(), mutableSetOf())
                val usageEventExisting = NavigationHelper.readTableInfo(connection, "UsageEvent")
                if (!usageEventInfo.equals(usageEventExisting)) {
                    return v_2(
                        "UsageEvent(com.samsung.android.game.gamehome.bigdata.db.UsageEvent).\n" +
                            " Expected:\n" + usageEventInfo + "\n" +
                            " Found:\n" + usageEventExisting,
                        false
                    )
                }
                // Variant 3 succeeds once UsageEvent matches.
                return v_2(null, true)
            }
        }
    }

    /**
     * Checks variant 2's 17 tables in the same order a's branch 2 creates them. It returns on the
     * first mismatch with the same message layout as w, or v_2(null, true) after all of them
     * match. Each table follows the same steps: build the column map, wrap it in a BackupStore,
     * read the existing description and compare.
     */
    private fun validateTables(connection: DbConnection): v_2 {
        val releasedPpsColumns = buildMap {
            put("resultCode", ClearPrivateDataUseCase(0, "resultCode", "TEXT", null, true, 1))
            put("ppList", ClearPrivateDataUseCase(0, "ppList", "TEXT", null, true, 1))
            // id is an INTEGER key declared NOT NULL, so it gets position 1 and true. This differs
            // from the AUTOINCREMENT ids of the other variants.
            put("id", ClearPrivateDataUseCase(1, "id", "INTEGER", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
        }
        val releasedPpsInfo = BackupStore("ReleasedPps", releasedPpsColumns, mutableSetOf(), mutableSetOf())
        val releasedPpsExisting = NavigationHelper.readTableInfo(connection, "ReleasedPps")
        if (!releasedPpsInfo.equals(releasedPpsExisting)) {
            return v_2(
                "ReleasedPps(com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse).\n" +
                    " Expected:\n" + releasedPpsInfo + "\n" +
                    " Found:\n" + releasedPpsExisting,
                false
            )
        }
        val releasedTncsColumns = buildMap {
            put("resultCode", ClearPrivateDataUseCase(0, "resultCode", "TEXT", null, true, 1))
            put("tncList", ClearPrivateDataUseCase(0, "tncList", "TEXT", null, true, 1))
            put("id", ClearPrivateDataUseCase(1, "id", "INTEGER", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
        }
        val releasedTncsInfo = BackupStore("ReleasedTncs", releasedTncsColumns, mutableSetOf(), mutableSetOf())
        val releasedTncsExisting = NavigationHelper.readTableInfo(connection, "ReleasedTncs")
        if (!releasedTncsInfo.equals(releasedTncsExisting)) {
            return v_2(
                "ReleasedTncs(com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse).\n" +
                    " Expected:\n" + releasedTncsInfo + "\n" +
                    " Found:\n" + releasedTncsExisting,
                false
            )
        }
        val noticeColumns = buildMap {
            // Notice keys on a TEXT id, so the type literal here is TEXT, not INTEGER as in the
            // two tables above.
            put("id", ClearPrivateDataUseCase(1, "id", "TEXT", null, true, 1))
            put("versionDate", ClearPrivateDataUseCase(0, "versionDate", "TEXT", null, true, 1))
            put("type", ClearPrivateDataUseCase(0, "type", "TEXT", null, true, 1))
            put("title", ClearPrivateDataUseCase(0, "title", "TEXT", null, true, 1))
            put("description", ClearPrivateDataUseCase(0, "description", "TEXT", null, true, 1))
            put("postStartDate", ClearPrivateDataUseCase(0, "postStartDate", "TEXT", null, true, 1))
            put("state", ClearPrivateDataUseCase(0, "state", "INTEGER", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
        }
        val noticeInfo = BackupStore("Notice", noticeColumns, mutableSetOf(), mutableSetOf())
        val noticeExisting = NavigationHelper.readTableInfo(connection, "Notice")
        if (!noticeInfo.equals(noticeExisting)) {
            return v_2(
                "Notice(com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice).\n" +
                    " Expected:\n" + noticeInfo + "\n" +
                    " Found:\n" + noticeExisting,
                false
            )
        }
        val groupInfoColumns = buildMap {
            put("groupType", ClearPrivateDataUseCase(1, "groupType", "TEXT", null, true, 1))
            // groupId is 2 because it follows groupType in the composite key. The remaining eight
            // columns are not in the key.
            put("groupId", ClearPrivateDataUseCase(2, "groupId", "TEXT", null, true, 1))
            put("logKey", ClearPrivateDataUseCase(0, "logKey", "TEXT", null, true, 1))
            put("title", ClearPrivateDataUseCase(0, "title", "TEXT", null, true, 1))
            put("description", ClearPrivateDataUseCase(0, "description", "TEXT", null, true, 1))
            put("totalNum", ClearPrivateDataUseCase(0, "totalNum", "INTEGER", null, true, 1))
            put("pageIndex", ClearPrivateDataUseCase(0, "pageIndex", "INTEGER", null, true, 1))
            put("gameList", ClearPrivateDataUseCase(0, "gameList", "TEXT", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
        }
        val groupInfoInfo = BackupStore("GroupInfo", groupInfoColumns, mutableSetOf(), mutableSetOf())
        val groupInfoExisting = NavigationHelper.readTableInfo(connection, "GroupInfo")
        if (!groupInfoInfo.equals(groupInfoExisting)) {
            return v_2(
                "GroupInfo(com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo).\n" +
                    " Expected:\n" + groupInfoInfo + "\n" +
                    " Found:\n" + groupInfoExisting,
                false
            )
        }
        val youtubeMoreColumns = buildMap {
            put("resultCode", ClearPrivateDataUseCase(0, "resultCode", "TEXT", null, true, 1))
            // packageName is the second map entry but key position 1. requestKey on the next line
            // is key position 2, matching PRIMARY KEY(`packageName`, `requestKey`).
            put("packageName", ClearPrivateDataUseCase(1, "packageName", "TEXT", null, true, 1))
            put("requestKey", ClearPrivateDataUseCase(2, "requestKey", "TEXT", null, true, 1))
            put("nextKey", ClearPrivateDataUseCase(0, "nextKey", "TEXT", null, true, 1))
            put("requestKeyExpiredTopRanked", ClearPrivateDataUseCase(0, "requestKeyExpiredTopRanked", "INTEGER", null, true, 1))
            put("totalNumber", ClearPrivateDataUseCase(0, "totalNumber", "INTEGER", null, true, 1))
            put("videoList", ClearPrivateDataUseCase(0, "videoList", "TEXT", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
        }
        val youtubeMoreInfo = BackupStore("YoutubeMore", youtubeMoreColumns, mutableSetOf(), mutableSetOf())
        val youtubeMoreExisting = NavigationHelper.readTableInfo(connection, "YoutubeMore")
        if (!youtubeMoreInfo.equals(youtubeMoreExisting)) {
            return v_2(
                "YoutubeMore(com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse).\n" +
                    " Expected:\n" + youtubeMoreInfo + "\n" +
                    " Found:\n" + youtubeMoreExisting,
                false
            )
        }
        val youtubeRecommendColumns = buildMap {
            put("resultCode", ClearPrivateDataUseCase(0, "resultCode", "TEXT", null, true, 1))
            put("packageName", ClearPrivateDataUseCase(1, "packageName", "TEXT", null, true, 1))
            put("videoList", ClearPrivateDataUseCase(0, "videoList", "TEXT", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
        }
        val youtubeRecommendInfo = BackupStore("YoutubeRecommend", youtubeRecommendColumns, mutableSetOf(), mutableSetOf())
        val youtubeRecommendExisting = NavigationHelper.readTableInfo(connection, "YoutubeRecommend")
        if (!youtubeRecommendInfo.equals(youtubeRecommendExisting)) {
            return v_2(
                "YoutubeRecommend(com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse).\n" +
                    " Expected:\n" + youtubeRecommendInfo + "\n" +
                    " Found:\n" + youtubeRecommendExisting,
                false
            )
        }
        val removedPromotionColumns = buildMap {
            put("id", ClearPrivateDataUseCase(1, "id", "TEXT", null, true, 1))
            // packageName is the second key column after id, matching PRIMARY KEY(`id`,
            // `packageName`).
            put("packageName", ClearPrivateDataUseCase(2, "packageName", "TEXT", null, true, 1))
            put("timestamp", ClearPrivateDataUseCase(0, "timestamp", "INTEGER", null, true, 1))
        }
        val removedPromotionInfo = BackupStore("RemovedPromotion", removedPromotionColumns, mutableSetOf(), mutableSetOf())
        val removedPromotionExisting = NavigationHelper.readTableInfo(connection, "RemovedPromotion")
        if (!removedPromotionInfo.equals(removedPromotionExisting)) {
            return v_2(
                "RemovedPromotion(com.samsung.android.game.gamehome.data.db.cache.entity.RemovedPromotion).\n" +
                    " Expected:\n" + removedPromotionInfo + "\n" +
                    " Found:\n" + removedPromotionExisting,
                false
            )
        }
        val viewedVideoColumns = buildMap {
            put("packageName", ClearPrivateDataUseCase(1, "packageName", "TEXT", null, true, 1))
            // videoId is the second key column, so one package can have many viewed-video rows but
            // only one per videoId.
            put("videoId", ClearPrivateDataUseCase(2, "videoId", "TEXT", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
        }
        val viewedVideoInfo = BackupStore("ViewedVideo", viewedVideoColumns, mutableSetOf(), mutableSetOf())
        val viewedVideoExisting = NavigationHelper.readTableInfo(connection, "ViewedVideo")
        if (!viewedVideoInfo.equals(viewedVideoExisting)) {
            return v_2(
                "ViewedVideo(com.samsung.android.game.gamehome.data.db.cache.entity.ViewedVideo).\n" +
                    " Expected:\n" + viewedVideoInfo + "\n" +
                    " Found:\n" + viewedVideoExisting,
                false
            )
        }
        val dynamicCardInfoColumns = buildMap {
            // dynamicCardId is the single key. All 13 columns of DynamicCardInfo are true for
            // not-null.
            put("dynamicCardId", ClearPrivateDataUseCase(1, "dynamicCardId", "TEXT", null, true, 1))
            put("template", ClearPrivateDataUseCase(0, "template", "TEXT", null, true, 1))
            put("typeId", ClearPrivateDataUseCase(0, "typeId", "TEXT", null, true, 1))
            put("priority", ClearPrivateDataUseCase(0, "priority", "TEXT", null, true, 1))
            put("coolTime", ClearPrivateDataUseCase(0, "coolTime", "TEXT", null, true, 1))
            put("postYn", ClearPrivateDataUseCase(0, "postYn", "TEXT", null, true, 1))
            put("text", ClearPrivateDataUseCase(0, "text", "TEXT", null, true, 1))
            put("image", ClearPrivateDataUseCase(0, "image", "TEXT", null, true, 1))
            put("action", ClearPrivateDataUseCase(0, "action", "TEXT", null, true, 1))
            put("postStartDate", ClearPrivateDataUseCase(0, "postStartDate", "TEXT", null, true, 1))
            put("postEndDate", ClearPrivateDataUseCase(0, "postEndDate", "TEXT", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
        }
        val dynamicCardInfoInfo = BackupStore("DynamicCardInfo", dynamicCardInfoColumns, mutableSetOf(), mutableSetOf())
        val dynamicCardInfoExisting = NavigationHelper.readTableInfo(connection, "DynamicCardInfo")
        if (!dynamicCardInfoInfo.equals(dynamicCardInfoExisting)) {
            return v_2(
                "DynamicCardInfo(com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo).\n" +
                    " Expected:\n" + dynamicCardInfoInfo + "\n" +
                    " Found:\n" + dynamicCardInfoExisting,
                false
            )
        }
        val userProfileColumns = buildMap {
            put("resultCode", ClearPrivateDataUseCase(0, "resultCode", "TEXT", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
            put("profile", ClearPrivateDataUseCase(0, "profile", "TEXT", null, true, 1))
            put("image", ClearPrivateDataUseCase(0, "image", "TEXT", null, true, 1))
            put("restricted", ClearPrivateDataUseCase(0, "restricted", "INTEGER", null, true, 1))
            // id is the last entry but key position 1, while the six columns before it are 0.
            put("id", ClearPrivateDataUseCase(1, "id", "INTEGER", null, true, 1))
        }
        val userProfileInfo = BackupStore("UserProfile", userProfileColumns, mutableSetOf(), mutableSetOf())
        val userProfileExisting = NavigationHelper.readTableInfo(connection, "UserProfile")
        if (!userProfileInfo.equals(userProfileExisting)) {
            return v_2(
                "UserProfile(com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse).\n" +
                    " Expected:\n" + userProfileInfo + "\n" +
                    " Found:\n" + userProfileExisting,
                false
            )
        }
        val detailPromotionColumns = buildMap {
            put("id", ClearPrivateDataUseCase(1, "id", "INTEGER", null, true, 1))
            put("resultCode", ClearPrivateDataUseCase(0, "resultCode", "TEXT", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
            put("detailPromotionList", ClearPrivateDataUseCase(0, "detailPromotionList", "TEXT", null, true, 1))
            put("checkedPackageList", ClearPrivateDataUseCase(0, "checkedPackageList", "TEXT", null, true, 1))
        }
        val detailPromotionInfo = BackupStore("DetailPromotion", detailPromotionColumns, mutableSetOf(), mutableSetOf())
        val detailPromotionExisting = NavigationHelper.readTableInfo(connection, "DetailPromotion")
        if (!detailPromotionInfo.equals(detailPromotionExisting)) {
            return v_2(
                "DetailPromotion(com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse).\n" +
                    " Expected:\n" + detailPromotionInfo + "\n" +
                    " Found:\n" + detailPromotionExisting,
                false
            )
        }
        val childRestrictionColumns = buildMap {
            put("resultCode", ClearPrivateDataUseCase(0, "resultCode", "TEXT", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
            put("isChildren", ClearPrivateDataUseCase(0, "isChildren", "INTEGER", null, true, 1))
            put("ageLimit", ClearPrivateDataUseCase(0, "ageLimit", "INTEGER", null, true, 1))
            // birthday is the only key column even though it comes last and is TEXT.
            put("birthday", ClearPrivateDataUseCase(1, "birthday", "TEXT", null, true, 1))
        }
        val childRestrictionInfo = BackupStore("ChildRestriction", childRestrictionColumns, mutableSetOf(), mutableSetOf())
        val childRestrictionExisting = NavigationHelper.readTableInfo(connection, "ChildRestriction")
        if (!childRestrictionInfo.equals(childRestrictionExisting)) {
            return v_2(
                "ChildRestriction(com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse).\n" +
                    " Expected:\n" + childRestrictionInfo + "\n" +
                    " Found:\n" + childRestrictionExisting,
                false
            )
        }
        val categoriesEntityColumns = buildMap {
            // key is INTEGER here but TEXT in CategoryGamesEntity below. Copying one map into the
            // other would have to change the type literal.
            put("key", ClearPrivateDataUseCase(1, "key", "INTEGER", null, true, 1))
            put("totalCount", ClearPrivateDataUseCase(0, "totalCount", "INTEGER", null, true, 1))
            put("categoryList", ClearPrivateDataUseCase(0, "categoryList", "TEXT", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
        }
        val categoriesEntityInfo = BackupStore("CategoriesEntity", categoriesEntityColumns, mutableSetOf(), mutableSetOf())
        val categoriesEntityExisting = NavigationHelper.readTableInfo(connection, "CategoriesEntity")
        if (!categoriesEntityInfo.equals(categoriesEntityExisting)) {
            return v_2(
                "CategoriesEntity(com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity).\n" +
                    " Expected:\n" + categoriesEntityInfo + "\n" +
                    " Found:\n" + categoriesEntityExisting,
                false
            )
        }
        val categoryGamesEntityColumns = buildMap {
            put("key", ClearPrivateDataUseCase(1, "key", "TEXT", null, true, 1))
            put("categoryGamesList", ClearPrivateDataUseCase(0, "categoryGamesList", "TEXT", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
            put("createTime", ClearPrivateDataUseCase(0, "createTime", "INTEGER", null, true, 1))
        }
        val categoryGamesEntityInfo = BackupStore("CategoryGamesEntity", categoryGamesEntityColumns, mutableSetOf(), mutableSetOf())
        val categoryGamesEntityExisting = NavigationHelper.readTableInfo(connection, "CategoryGamesEntity")
        if (!categoryGamesEntityInfo.equals(categoryGamesEntityExisting)) {
            return v_2(
                "CategoryGamesEntity(com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity).\n" +
                    " Expected:\n" + categoryGamesEntityInfo + "\n" +
                    " Found:\n" + categoryGamesEntityExisting,
                false
            )
        }
        // All 27 GameDetail entries are true for not-null, and packageName, the second entry, is
        // the only one with key position 1.
        val gameDetailColumns = buildMap {
            put("gameGenre", ClearPrivateDataUseCase(0, "gameGenre", "TEXT", null, true, 1))
            put("packageName", ClearPrivateDataUseCase(1, "packageName", "TEXT", null, true, 1))
            put("strategyPackageName", ClearPrivateDataUseCase(0, "strategyPackageName", "TEXT", null, true, 1))
            put("link", ClearPrivateDataUseCase(0, "link", "TEXT", null, true, 1))
            put("statsInfo2", ClearPrivateDataUseCase(0, "statsInfo2", "TEXT", null, true, 1))
            put("title", ClearPrivateDataUseCase(0, "title", "TEXT", null, true, 1))
            put("contentId", ClearPrivateDataUseCase(0, "contentId", "TEXT", null, true, 1))
            put("orientation", ClearPrivateDataUseCase(0, "orientation", "TEXT", null, true, 1))
            put("companyName", ClearPrivateDataUseCase(0, "companyName", "TEXT", null, true, 1))
            put("sellerPrivatePolicy", ClearPrivateDataUseCase(0, "sellerPrivatePolicy", "TEXT", null, true, 1))
            put("gameType", ClearPrivateDataUseCase(0, "gameType", "TEXT", null, true, 1))
            put("iapSupport", ClearPrivateDataUseCase(0, "iapSupport", "INTEGER", null, true, 1))
            put("isFree", ClearPrivateDataUseCase(0, "isFree", "INTEGER", null, true, 1))
            put("restrictedAge", ClearPrivateDataUseCase(0, "restrictedAge", "INTEGER", null, true, 1))
            put("gameGradeDescription", ClearPrivateDataUseCase(0, "gameGradeDescription", "TEXT", null, true, 1))
            put("gameGradeImageUrl", ClearPrivateDataUseCase(0, "gameGradeImageUrl", "TEXT", null, true, 1))
            put("storeId", ClearPrivateDataUseCase(0, "storeId", "INTEGER", null, true, 1))
            put("iconUrl", ClearPrivateDataUseCase(0, "iconUrl", "TEXT", null, true, 1))
            put("description", ClearPrivateDataUseCase(0, "description", "TEXT", null, true, 1))
            put("screenShotImageUrls", ClearPrivateDataUseCase(0, "screenShotImageUrls", "TEXT", null, true, 1))
            put("youtubeId", ClearPrivateDataUseCase(0, "youtubeId", "TEXT", null, true, 1))
            put("youtubeScreenShotUrl", ClearPrivateDataUseCase(0, "youtubeScreenShotUrl", "TEXT", null, true, 1))
            put("rankInfos", ClearPrivateDataUseCase(0, "rankInfos", "TEXT", null, true, 1))
            put("linkType", ClearPrivateDataUseCase(0, "linkType", "TEXT", null, true, 1))
            put("isEmptyObject", ClearPrivateDataUseCase(0, "isEmptyObject", "INTEGER", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
        }
        val gameDetailInfo = BackupStore("GameDetail", gameDetailColumns, mutableSetOf(), mutableSetOf())
        val gameDetailExisting = NavigationHelper.readTableInfo(connection, "GameDetail")
        if (!gameDetailInfo.equals(gameDetailExisting)) {
            return v_2(
                "GameDetail(com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail).\n" +
                    " Expected:\n" + gameDetailInfo + "\n" +
                    " Found:\n" + gameDetailExisting,
                false
            )
        }
        val curatedResultColumns = buildMap {
            put("testId", ClearPrivateDataUseCase(0, "testId", "TEXT", null, true, 1))
            put("segmentId", ClearPrivateDataUseCase(0, "segmentId", "TEXT", null, true, 1))
            put("cloudYn", ClearPrivateDataUseCase(0, "cloudYn", "TEXT", null, true, 1))
            put("slotList", ClearPrivateDataUseCase(0, "slotList", "TEXT", null, true, 1))
            put("categoryList", ClearPrivateDataUseCase(0, "categoryList", "TEXT", null, true, 1))
            put("videoList", ClearPrivateDataUseCase(0, "videoList", "TEXT", null, true, 1))
            // primaryKey is 1 and rcuId on the next line is 2, the order given in PRIMARY
            // KEY(`primaryKey`, `rcuId`).
            put("primaryKey", ClearPrivateDataUseCase(1, "primaryKey", "INTEGER", null, true, 1))
            put("rcuId", ClearPrivateDataUseCase(2, "rcuId", "TEXT", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
        }
        val curatedResultInfo = BackupStore("CuratedResult", curatedResultColumns, mutableSetOf(), mutableSetOf())
        val curatedResultExisting = NavigationHelper.readTableInfo(connection, "CuratedResult")
        if (!curatedResultInfo.equals(curatedResultExisting)) {
            return v_2(
                "CuratedResult(com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult).\n" +
                    " Expected:\n" + curatedResultInfo + "\n" +
                    " Found:\n" + curatedResultExisting,
                false
            )
        }
        val promotionBannerV2Columns = buildMap {
            put("resultCode", ClearPrivateDataUseCase(0, "resultCode", "TEXT", null, true, 1))
            put("promotionBanners", ClearPrivateDataUseCase(0, "promotionBanners", "TEXT", null, true, 1))
            put("liveOpsPromotions", ClearPrivateDataUseCase(0, "liveOpsPromotions", "TEXT", null, true, 1))
            // id is the single INTEGER key, declared NOT NULL, as in ReleasedPps, ReleasedTncs and
            // DetailPromotion.
            put("id", ClearPrivateDataUseCase(1, "id", "INTEGER", null, true, 1))
            put("timeStamp", ClearPrivateDataUseCase(0, "timeStamp", "INTEGER", null, true, 1))
            put("locale", ClearPrivateDataUseCase(0, "locale", "TEXT", null, true, 1))
        }
        val promotionBannerV2Info = BackupStore("PromotionBannerV2", promotionBannerV2Columns, mutableSetOf(), mutableSetOf())
        val promotionBannerV2Existing = NavigationHelper.readTableInfo(connection, "PromotionBannerV2")
        if (!promotionBannerV2Info.equals(promotionBannerV2Existing)) {
            return v_2(
                "PromotionBannerV2(com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response).\n" +
                    " Expected:\n" + promotionBannerV2Info + "\n" +
                    " Found:\n" + promotionBannerV2Existing,
                false
            )
        }
        // Reached only when all 17 variant 2 tables have compared equal.
        return v_2(null, true)
    }
}
