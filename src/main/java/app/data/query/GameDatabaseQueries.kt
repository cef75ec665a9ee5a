/*
 * Maps a fixed integer selector to one of many single-argument actions, most of which cast the
 * argument to a_2, pass a fixed SQL string to q0 and turn the returned c into model objects,
 * counts, booleans or Unit. The selector is stored in kind at construction, so each instance
 * always runs the same branch of invoke, and invoke is the only public entry point. Kinds 1, 2, 3,
 * 7 and 10 take Compose-related arguments instead of a database argument. Every database branch
 * closes c in a finally block, and five private helpers hold the GameItem and NotiItem reads for
 * kinds 19, 20, 24, 25 and 27. No state is shared between calls besides kind.
 */
package app.data.query

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.game.model.BenefitItem
import app.game.model.GameItem
import app.game.model.GameItemSubDetailInfo
import app.game.model.GameItemSubPackageName
import app.game.model.GameItemSubRecent
import app.game.model.InstantGameInfo
import app.game.model.NotiItem
import app.util3.b_2
import r8.a_2

/**
 * Single-argument callbacks selected by [kind]: database reads and writes on a
 * connection, and a few small UI callbacks.
 */
class GameDatabaseQueries(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The parameter is named connection, but its expected type depends on kind: a composer for
     * kinds 1 and 7, an r2.t_2 for 2, an Int for 3, a nullable f2.t_2 for 10, and an a_2 for the
     * database kinds. A wrong type throws ClassCastException at the cast, before any SQL is sent.
     * Any kind not matched below, negative or above 28, falls to the else branch, which deletes
     * every UsageItem row, so an unexpected selector changes data rather than failing.
     */
    override fun invoke(connection: Any?): Any? {
        return when (kind) {
            // Kinds 0, 4, 5, 6 and 9 ignore the argument and return Unit, and kind 8 returns true,
            // so for those kinds the argument may be null or of any type.
            0 -> Unit
            1 -> {
                // The composer is passed to w0.o_2.s three times, each time with a different key,
                // and each result is cast to the type the rest of the branch needs.
                val composer = connection as w0.d1_2
                val context = w0.o_2.s(composer, AndroidCompositionLocals_androidKt.b) as Context
                val density = w0.o_2.s(composer, androidx.compose.ui.platform.k_2.h) as e3.c_2
                // The third value is nullable: when it is null the branch yields null and no
                // e0.c_2 is built; otherwise config.a and config.b become the last two constructor
                // arguments after context and density.
                val config = w0.o_2.s(composer, e0.m0_2.a) as e0.l0_2?
                if (config == null) null else e0.c_2(context, density, config.a, config.b)
            }
            2 -> {
                // The argument is cast to r2.t_2, and e is called on it once with two fixed
                // values; the branch returns Unit whatever e returns.
                val receiver = connection as r2.t_2
                receiver.e(androidx.compose.ui.semantics.d_2.c, r2.i.b)
                Unit
            }
            3 -> {
                // The cast throws if the argument is null or not an Int; the value is passed
                // unchanged to e0.u0_2, and that result is what invoke returns.
                val index = connection as Int
                e0.u0_2(index)
            }
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> {
                // The Context is obtained the same way as in kind 1, through w0.o_2.s with the
                // composer.
                val composer = connection as w0.d1_2
                val context = w0.o_2.s(composer, AndroidCompositionLocals_androidKt.b) as Context
                // Leanback (TV) devices get a different value
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    // The result depends only on the feature check made during this call; nothing
                    // is cached, so each invocation checks the package manager again.
                    f0.b_2.c
                } else {
                    f0.e_2.b
                }
            }
            8 -> true
            9 -> Unit
            10 -> {
                // A null argument is accepted here; the branch yields false only when p0 is
                // non-null and its a equals 2, so null gives true, a of 2 gives false and a of 3
                // gives true.
                val p0 = connection as f2.t_2?
                !(p0 != null && p0.a == 2)
            }
            11 -> {
                // COUNT returns a single row in SQL, and the else 0 covers the case where l0
                // returns false; toInt keeps the low 32 bits of the Long, which matters only for
                // counts above Int.MAX_VALUE.
                val c = (connection as a_2).q0("SELECT COUNT(id) FROM BenefitItem WHERE readStatus=1")
                try {
                    if (c.l0()) {
                        c.getLong(0).toInt()
                    } else 0
                } finally {
                    // Because close sits in finally, c is closed whether the read succeeds or
                    // throws, and the value computed inside try is still the branch result.
                    c.close()
                }
            }
            12 -> {
                // Kinds 12, 13 and 14 build BenefitItem objects the same way and differ only in
                // their SQL: 12 takes all rows with the largest startDate first, 13 takes all rows
                // in the order SQLite returns them, and 14 takes only rows whose readStatus is 1.
                val c = (connection as a_2).q0("SELECT * from BenefitItem order by startDate DESC")
                try {
                    // The values b_2.x returns for the eight column names are computed once before
                    // the loop and reused for every row as the arguments to T and getLong, so the
                    // mapping does not depend on the column order of SELECT *.
                    val idIndex = b_2.x(c, "id")
                    val iconUrlIndex = b_2.x(c, "iconUrl")
                    val linkIndex = b_2.x(c, "link")
                    val descriptionIndex = b_2.x(c, "description")
                    val expiredTimeIndex = b_2.x(c, "expiredTime")
                    val startDateIndex = b_2.x(c, "startDate")
                    val typeIndex = b_2.x(c, "type")
                    val readStatusIndex = b_2.x(c, "readStatus")
                    val result = ArrayList<BenefitItem>()
                    // Each pass of the loop adds one BenefitItem; an empty table yields an empty
                    // list, never null.
                    while (c.l0()) {
                        // Constructor arguments go in this order: id, iconUrl, link, description
                        // through T, expiredTime as a Long, startDate through T, and type narrowed
                        // to Int; none of these columns is checked with isNull.
                        val item = BenefitItem(
                            c.T(idIndex),
                            c.T(iconUrlIndex),
                            c.T(linkIndex),
                            c.T(descriptionIndex),
                            c.getLong(expiredTimeIndex),
                            c.T(startDateIndex),
                            c.getLong(typeIndex).toInt()
                        )
                        // readStatus is not a constructor argument; it is copied into state after
                        // construction, so a row with readStatus 1 yields an item whose state is
                        // 1.
                        item.state = c.getLong(readStatusIndex).toInt()
                        result.add(item)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            13 -> {
                // Kind 13 has no WHERE and no ORDER BY, so every BenefitItem row is returned in
                // whatever order SQLite produces.
                val c = (connection as a_2).q0("SELECT * from BenefitItem")
                try {
                    val idIndex = b_2.x(c, "id")
                    val iconUrlIndex = b_2.x(c, "iconUrl")
                    val linkIndex = b_2.x(c, "link")
                    val descriptionIndex = b_2.x(c, "description")
                    val expiredTimeIndex = b_2.x(c, "expiredTime")
                    val startDateIndex = b_2.x(c, "startDate")
                    val typeIndex = b_2.x(c, "type")
                    val readStatusIndex = b_2.x(c, "readStatus")
                    val result = ArrayList<BenefitItem>()
                    // The loop body matches kind 12 line for line, so a change to BenefitItem's
                    // constructor has to be made in all three branches.
                    while (c.l0()) {
                        val item = BenefitItem(
                            c.T(idIndex),
                            c.T(iconUrlIndex),
                            c.T(linkIndex),
                            c.T(descriptionIndex),
                            c.getLong(expiredTimeIndex),
                            c.T(startDateIndex),
                            c.getLong(typeIndex).toInt()
                        )
                        item.state = c.getLong(readStatusIndex).toInt()
                        result.add(item)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            14 -> {
                // Kind 14 keeps only rows whose readStatus is 1, in unspecified order.
                val c = (connection as a_2).q0("SELECT * FROM BenefitItem WHERE readStatus=1")
                try {
                    val idIndex = b_2.x(c, "id")
                    val iconUrlIndex = b_2.x(c, "iconUrl")
                    val linkIndex = b_2.x(c, "link")
                    val descriptionIndex = b_2.x(c, "description")
                    val expiredTimeIndex = b_2.x(c, "expiredTime")
                    val startDateIndex = b_2.x(c, "startDate")
                    val typeIndex = b_2.x(c, "type")
                    val readStatusIndex = b_2.x(c, "readStatus")
                    val result = ArrayList<BenefitItem>()
                    while (c.l0()) {
                        val item = BenefitItem(
                            c.T(idIndex),
                            c.T(iconUrlIndex),
                            c.T(linkIndex),
                            c.T(descriptionIndex),
                            c.getLong(expiredTimeIndex),
                            c.T(startDateIndex),
                            c.getLong(typeIndex).toInt()
                        )
                        // Since the WHERE keeps only readStatus=1, every item this branch returns
                        // has state 1.
                        item.state = c.getLong(readStatusIndex).toInt()
                        result.add(item)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            15 -> {
                // Kind 15 returns every GameItem row, removed ones included, with orderId
                // ascending.
                val c = (connection as a_2).q0("SELECT * from GameItem ORDER BY orderId ASC")
                try {
                    // The 21 values b_2.x returns are computed once before the loop and reused per
                    // row; names must match the table columns exactly, including the instant_
                    // prefix.
                    val packageNameIndex = b_2.x(c, "packageName")
                    val itemTypeIndex = b_2.x(c, "itemType")
                    val orderIdIndex = b_2.x(c, "orderId")
                    val gameNameIndex = b_2.x(c, "gameName")
                    val installationSourceIndex = b_2.x(c, "installationSource")
                    val genreIndex = b_2.x(c, "genre")
                    val gameIdIndex = b_2.x(c, "gameId")
                    val installTimeIndex = b_2.x(c, "installTime")
                    val addedTimeIndex = b_2.x(c, "addedTime")
                    val lastPlayTimeIndex = b_2.x(c, "lastPlayTime")
                    val totalPlayTimeIndex = b_2.x(c, "totalPlayTime")
                    val pinnedIndex = b_2.x(c, "pinned")
                    val removedIndex = b_2.x(c, "removed")
                    val gameIconUrlIndex = b_2.x(c, "gameIconUrl")
                    val cidIndex = b_2.x(c, "cid")
                    val instantLinkIndex = b_2.x(c, "instant_link")
                    val instantRestrictedAgeIndex = b_2.x(c, "instant_restrictedAge")
                    val instantOrientationIndex = b_2.x(c, "instant_orientation")
                    val instantCompanyIndex = b_2.x(c, "instant_company")
                    val instantUtmInfoIndex = b_2.x(c, "instant_utmInfo")
                    val instantLoopBackIndex = b_2.x(c, "instant_loopBack")
                    val result = ArrayList<GameItem>()
                    while (c.l0()) {
                        // packageName, itemType, orderId, the four time columns, pinned and
                        // removed are read without an isNull check, while gameName,
                        // installationSource, genre, gameId, gameIconUrl and cid become null when
                        // their column is NULL.
                        val packageName = c.T(packageNameIndex)
                        val itemType = c.getLong(itemTypeIndex).toInt()
                        val orderId = c.getLong(orderIdIndex)
                        val gameName = if (c.isNull(gameNameIndex)) null else c.T(gameNameIndex)
                        val installationSource = if (c.isNull(installationSourceIndex)) null else c.T(installationSourceIndex)
                        val genre = if (c.isNull(genreIndex)) null else c.T(genreIndex)
                        val gameId = if (c.isNull(gameIdIndex)) null else c.T(gameIdIndex)
                        val installTime = c.getLong(installTimeIndex)
                        val addedTime = c.getLong(addedTimeIndex)
                        val lastPlayTime = c.getLong(lastPlayTimeIndex)
                        val totalPlayTime = c.getLong(totalPlayTimeIndex)
                        // pinned and removed are read as Long and narrowed to Int, so a stored 1
                        // becomes 1.
                        val pinned = c.getLong(pinnedIndex).toInt()
                        val removed = c.getLong(removedIndex).toInt()
                        val gameIconUrl = if (c.isNull(gameIconUrlIndex)) null else c.T(gameIconUrlIndex)
                        val cid = if (c.isNull(cidIndex)) null else c.T(cidIndex)
                        // instantInfo is null only when all six instant_ columns are NULL; if even
                        // one holds a value, for example only instant_link, an InstantGameInfo is
                        // built from all six columns.
                        val instantInfo = if (
                            c.isNull(instantLinkIndex) &&
                            c.isNull(instantRestrictedAgeIndex) &&
                            c.isNull(instantOrientationIndex) &&
                            c.isNull(instantCompanyIndex) &&
                            c.isNull(instantUtmInfoIndex) &&
                            c.isNull(instantLoopBackIndex)
                        ) {
                            null
                        } else {
                            // The constructor takes link, orientation, company, utmInfo and
                            // loopBack, then restrictedAge last as an Int, which is not the order
                            // in which the column names were looked up above.
                            InstantGameInfo(
                                c.T(instantLinkIndex),
                                c.T(instantOrientationIndex),
                                c.T(instantCompanyIndex),
                                c.T(instantUtmInfoIndex),
                                c.T(instantLoopBackIndex),
                                c.getLong(instantRestrictedAgeIndex).toInt()
                            )
                        }
                        // GameItem takes these 16 arguments in this exact order, and the same
                        // mapping appears in kinds 15 and 18 and in queryLastPlayedGame,
                        // queryLatestInstalledGame and queryActiveGames, so a new column must be
                        // added at the same position in all five places.
                        result.add(
                            GameItem(
                                packageName,
                                itemType,
                                orderId,
                                gameName,
                                installationSource,
                                genre,
                                gameId,
                                installTime,
                                addedTime,
                                lastPlayTime,
                                totalPlayTime,
                                pinned,
                                removed,
                                gameIconUrl,
                                cid,
                                instantInfo
                            )
                        )
                    }
                    result
                } finally {
                    c.close()
                }
            }
            16 -> {
                // Kind 16 names its columns explicitly, so each value is read by a fixed position:
                // 0 packageName, 1 gameName, 2 itemType, 3 lastPlayTime, 4 totalPlayTime, 5
                // gameIconUrl, 6 removed, 7 genre, 8 installTime, 9 installationSource, 10 gameId,
                // and 11 to 16 the instant_ columns. Reordering the select list means updating
                // every number below, and only rows with removed=0 come back.
                val c = (connection as a_2).q0("SELECT packageName, gameName, itemType, lastPlayTime, totalPlayTime, gameIconUrl, removed, genre, installTime, installationSource, gameId, instant_link, instant_restrictedAge, instant_orientation, instant_company, instant_utmInfo, instant_loopBack FROM GameItem WHERE removed=0")
                try {
                    val result = ArrayList<GameItemSubRecent>()
                    while (c.l0()) {
                        // Position 0 is packageName, read without an isNull check.
                        val packageName = c.T(0)
                        val gameName = if (c.isNull(1)) null else c.T(1)
                        val itemType = c.getLong(2).toInt()
                        val lastPlayTime = c.getLong(3)
                        val totalPlayTime = c.getLong(4)
                        val gameIconUrl = if (c.isNull(5)) null else c.T(5)
                        val removed = c.getLong(6).toInt()
                        // Positions 11 to 16 are link, restrictedAge, orientation, company,
                        // utmInfo and loopBack; as in the other branches, the object is null only
                        // when all six are NULL.
                        val instantGameInfo =
                            if (c.isNull(11) && c.isNull(12) && c.isNull(13) && c.isNull(14) && c.isNull(15) && c.isNull(16)) {
                                null
                            } else {
                                // restrictedAge comes from position 12 but is passed last, after
                                // link from 11 and orientation, company, utmInfo and loopBack from
                                // 13 to 16.
                                InstantGameInfo(
                                    c.T(11),
                                    c.T(13),
                                    c.T(14),
                                    c.T(15),
                                    c.T(16),
                                    c.getLong(12).toInt()
                                )
                            }
                        // The seven-argument constructor receives removed from position 6, which
                        // is always 0 here because of the WHERE clause.
                        val item = GameItemSubRecent(
                            packageName, gameName, itemType, lastPlayTime,
                            totalPlayTime, gameIconUrl, removed
                        )
                        if (!c.isNull(7)) {
                            c.T(7)
                        }
                        // installTime, installationSource, gameId and instantInfo are set after
                        // construction rather than passed to the constructor; installationSource
                        // and gameId stay null when their columns are NULL.
                        item.installTime = c.getLong(8)
                        item.installationSource = if (c.isNull(9)) null else c.T(9)
                        item.gameId = if (c.isNull(10)) null else c.T(10)
                        item.instantInfo = instantGameInfo
                        result.add(item)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            17 -> {
                // Kind 17 returns every GameItem row, removed ones included, as pairs of
                // packageName and the removed flag, in unspecified order.
                val c = (connection as a_2).q0("SELECT packageName, removed FROM GameItem")
                try {
                    val result = ArrayList<GameItemSubPackageName>()
                    while (c.l0()) {
                        // removed is read as a Long and narrowed to Int for the second constructor
                        // argument.
                        val st = GameItemSubPackageName(c.T(0), c.getLong(1).toInt())
                        result.add(st)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            18 -> {
                // Kind 18 uses the same SQL as queryActiveGames (kind 24): only rows with
                // removed=0, with orderId ascending.
                val c = (connection as a_2).q0("SELECT * from GameItem WHERE removed=0 ORDER BY orderId ASC")
                try {
                    val packageNameIndex = b_2.x(c, "packageName")
                    val itemTypeIndex = b_2.x(c, "itemType")
                    val orderIdIndex = b_2.x(c, "orderId")
                    val gameNameIndex = b_2.x(c, "gameName")
                    val installationSourceIndex = b_2.x(c, "installationSource")
                    val genreIndex = b_2.x(c, "genre")
                    val gameIdIndex = b_2.x(c, "gameId")
                    val installTimeIndex = b_2.x(c, "installTime")
                    val addedTimeIndex = b_2.x(c, "addedTime")
                    val lastPlayTimeIndex = b_2.x(c, "lastPlayTime")
                    val totalPlayTimeIndex = b_2.x(c, "totalPlayTime")
                    val pinnedIndex = b_2.x(c, "pinned")
                    val removedIndex = b_2.x(c, "removed")
                    val gameIconUrlIndex = b_2.x(c, "gameIconUrl")
                    val cidIndex = b_2.x(c, "cid")
                    val instantLinkIndex = b_2.x(c, "instant_link")
                    val instantRestrictedAgeIndex = b_2.x(c, "instant_restrictedAge")
                    val instantOrientationIndex = b_2.x(c, "instant_orientation")
                    val instantCompanyIndex = b_2.x(c, "instant_company")
                    val instantUtmInfoIndex = b_2.x(c, "instant_utmInfo")
                    val instantLoopBackIndex = b_2.x(c, "instant_loopBack")
                    val result = ArrayList<GameItem>()
                    // Each row is mapped exactly as in kind 15; an empty result gives an empty
                    // list.
                    while (c.l0()) {
                        val packageName = c.T(packageNameIndex)
                        val itemType = c.getLong(itemTypeIndex).toInt()
                        val orderId = c.getLong(orderIdIndex)
                        val gameName = if (c.isNull(gameNameIndex)) null else c.T(gameNameIndex)
                        val installationSource = if (c.isNull(installationSourceIndex)) null else c.T(installationSourceIndex)
                        val genre = if (c.isNull(genreIndex)) null else c.T(genreIndex)
                        val gameId = if (c.isNull(gameIdIndex)) null else c.T(gameIdIndex)
                        val installTime = c.getLong(installTimeIndex)
                        val addedTime = c.getLong(addedTimeIndex)
                        val lastPlayTime = c.getLong(lastPlayTimeIndex)
                        val totalPlayTime = c.getLong(totalPlayTimeIndex)
                        val pinned = c.getLong(pinnedIndex).toInt()
                        val removed = c.getLong(removedIndex).toInt()
                        val gameIconUrl = if (c.isNull(gameIconUrlIndex)) null else c.T(gameIconUrlIndex)
                        val cid = if (c.isNull(cidIndex)) null else c.T(cidIndex)
                        // Same rule as kind 15: null only when all six instant_ columns are NULL.
                        val instantInfo = if (
                            c.isNull(instantLinkIndex) &&
                            c.isNull(instantRestrictedAgeIndex) &&
                            c.isNull(instantOrientationIndex) &&
                            c.isNull(instantCompanyIndex) &&
                            c.isNull(instantUtmInfoIndex) &&
                            c.isNull(instantLoopBackIndex)
                        ) {
                            null
                        } else {
                            InstantGameInfo(
                                c.T(instantLinkIndex),
                                c.T(instantOrientationIndex),
                                c.T(instantCompanyIndex),
                                c.T(instantUtmInfoIndex),
                                c.T(instantLoopBackIndex),
                                c.getLong(instantRestrictedAgeIndex).toInt()
                            )
                        }
                        result.add(
                            GameItem(
                                packageName,
                                itemType,
                                orderId,
                                gameName,
                                installationSource,
                                genre,
                                gameId,
                                installTime,
                                addedTime,
                                lastPlayTime,
                                totalPlayTime,
                                pinned,
                                removed,
                                gameIconUrl,
                                cid,
                                instantInfo
                            )
                        )
                    }
                    result
                } finally {
                    c.close()
                }
            }
            // Kind 19 returns one GameItem or null; see queryLastPlayedGame.
            19 -> queryLastPlayedGame(connection)
            // Kind 20 returns one GameItem or null; see queryLatestInstalledGame.
            20 -> queryLatestInstalledGame(connection)
            21 -> {
                // Kind 21 sets totalPlayTime to 0 on every GameItem row, since there is no WHERE;
                // l0 is called once before close, and the branch returns Unit rather than a row
                // count.
                val c = (connection as a_2).q0("UPDATE GameItem SET totalPlayTime=0")
                try {
                    c.l0()
                } finally {
                    c.close()
                }
                Unit
            }
            22 -> {
                // Kind 22 reads by position: 0 packageName, 1 gameName, 2 genre, 3 gameId, 4
                // itemType, 5 installTime, 6 addedTime, 7 removed, 8 pinned, 9 installationSource;
                // all rows are included, removed ones too.
                val c = (connection as a_2).q0("SELECT packageName, gameName, genre, gameId, itemType, installTime, addedTime, removed, pinned, installationSource FROM GameItem")
                try {
                    val result = ArrayList<GameItemSubDetailInfo>()
                    while (c.l0()) {
                        // The constructor takes packageName from 0, genre from 2 (null when NULL)
                        // and removed from 7 narrowed to Int.
                        val st = GameItemSubDetailInfo(
                            c.T(0),
                            if (c.isNull(2)) null else c.T(2),
                            c.getLong(7).toInt()
                        )
                        if (!c.isNull(1)) {
                            c.T(1)
                        }
                        if (!c.isNull(3)) {
                            c.T(3)
                        }
                        // sortIndex is copied from itemType at position 4, so a row with itemType
                        // 12 yields sortIndex 12.
                        st.sortIndex = c.getLong(4).toInt()
                        c.getLong(5)
                        c.getLong(6)
                        c.getLong(8)
                        if (!c.isNull(9)) {
                            c.T(9)
                        }
                        result.add(st)
                    }
                    result
                } finally {
                    c.close()
                }
            }
            23 -> {
                // Kind 23 is true when at least one non-removed row has itemType 0, 1 or 12.
                // EXISTS yields 0 or 1, so 1 gives true, and the else false covers the case where
                // l0 returns false.
                val c = (connection as a_2).q0("SELECT EXISTS(SELECT 1 FROM GameItem WHERE (itemType=0 OR itemType=1 OR itemType=12) AND removed=0)")
                try {
                    if (c.l0()) {
                        c.getLong(0).toInt() != 0
                    } else false
                } finally {
                    c.close()
                }
            }
            // Kind 24 returns the non-removed GameItem list; see queryActiveGames.
            24 -> queryActiveGames(connection)
            // Kind 25 returns all NotiItem rows, newest first; see queryNotiItems.
            25 -> queryNotiItems(connection)
            26 -> {
                // COUNT(_id) counts only rows whose _id is not NULL, among those with
                // readStatus=1; as in kind 11, the result is narrowed to Int and is 0 when l0
                // returns false.
                val c = (connection as a_2).q0("SELECT COUNT(_id) FROM NotiItem WHERE readStatus=1")
                try {
                    if (c.l0()) {
                        c.getLong(0).toInt()
                    } else 0
                } finally {
                    c.close()
                }
            }
            // Kind 27 runs the same SQL and mapping as kind 25, through queryNotiItemsByTime.
            27 -> queryNotiItemsByTime(connection)
            28 -> {
                // Kind 28 deletes every PackageForegroundState row and returns Unit.
                val c = (connection as a_2).q0("DELETE FROM PackageForegroundState")
                try {
                    c.l0()
                } finally {
                    c.close()
                }
                Unit
            }
            else -> {
                // Every kind not listed above, for example -1 or 29, reaches this branch and
                // deletes every UsageItem row.
                val c = (connection as a_2).q0("DELETE FROM UsageItem")
                try {
                    c.l0()
                } finally {
                    c.close()
                }
                Unit
            }
        }
    }

    /**
     * Returns the GameItem with the largest lastPlayTime among rows whose itemType is 0, 10, 11 or
     * 12, with no filter on removed, or null when no row matches. With ties, LIMIT 1 keeps
     * whichever tied row SQLite returns first.
     */
    private fun queryLastPlayedGame(connection: Any?): GameItem? {
        val conn = connection as a_2
        // A row with itemType 1 is never returned here, even if it has the latest lastPlayTime.
        val c = conn.q0("SELECT * FROM GameItem WHERE itemType=0 OR itemType=10 OR itemType=11 OR itemType=12 ORDER BY lastPlayTime DESC LIMIT 1")
        try {
            val packageNameIndex = b_2.x(c, "packageName")
            val itemTypeIndex = b_2.x(c, "itemType")
            val orderIdIndex = b_2.x(c, "orderId")
            val gameNameIndex = b_2.x(c, "gameName")
            val installationSourceIndex = b_2.x(c, "installationSource")
            val genreIndex = b_2.x(c, "genre")
            val gameIdIndex = b_2.x(c, "gameId")
            val installTimeIndex = b_2.x(c, "installTime")
            val addedTimeIndex = b_2.x(c, "addedTime")
            val lastPlayTimeIndex = b_2.x(c, "lastPlayTime")
            val totalPlayTimeIndex = b_2.x(c, "totalPlayTime")
            val pinnedIndex = b_2.x(c, "pinned")
            val removedIndex = b_2.x(c, "removed")
            val gameIconUrlIndex = b_2.x(c, "gameIconUrl")
            val cidIndex = b_2.x(c, "cid")
            val instantLinkIndex = b_2.x(c, "instant_link")
            val instantRestrictedAgeIndex = b_2.x(c, "instant_restrictedAge")
            val instantOrientationIndex = b_2.x(c, "instant_orientation")
            val instantCompanyIndex = b_2.x(c, "instant_company")
            val instantUtmInfoIndex = b_2.x(c, "instant_utmInfo")
            val instantLoopBackIndex = b_2.x(c, "instant_loopBack")
            // Only the first row is read, since LIMIT 1 leaves at most one; the mapping matches
            // kind 15.
            return if (c.l0()) {
                val packageName = c.T(packageNameIndex)
                val itemType = c.getLong(itemTypeIndex).toInt()
                val orderId = c.getLong(orderIdIndex)
                val gameName = if (c.isNull(gameNameIndex)) null else c.T(gameNameIndex)
                val installationSource = if (c.isNull(installationSourceIndex)) null else c.T(installationSourceIndex)
                val genre = if (c.isNull(genreIndex)) null else c.T(genreIndex)
                val gameId = if (c.isNull(gameIdIndex)) null else c.T(gameIdIndex)
                val installTime = c.getLong(installTimeIndex)
                val addedTime = c.getLong(addedTimeIndex)
                val lastPlayTime = c.getLong(lastPlayTimeIndex)
                val totalPlayTime = c.getLong(totalPlayTimeIndex)
                val pinned = c.getLong(pinnedIndex).toInt()
                val removed = c.getLong(removedIndex).toInt()
                val gameIconUrl = if (c.isNull(gameIconUrlIndex)) null else c.T(gameIconUrlIndex)
                val cid = if (c.isNull(cidIndex)) null else c.T(cidIndex)
                // Null only when all six instant_ columns are NULL; otherwise all six are read.
                val instantInfo = if (
                    c.isNull(instantLinkIndex) &&
                    c.isNull(instantRestrictedAgeIndex) &&
                    c.isNull(instantOrientationIndex) &&
                    c.isNull(instantCompanyIndex) &&
                    c.isNull(instantUtmInfoIndex) &&
                    c.isNull(instantLoopBackIndex)
                ) {
                    null
                } else {
                    InstantGameInfo(
                        c.T(instantLinkIndex),
                        c.T(instantOrientationIndex),
                        c.T(instantCompanyIndex),
                        c.T(instantUtmInfoIndex),
                        c.T(instantLoopBackIndex),
                        c.getLong(instantRestrictedAgeIndex).toInt()
                    )
                }
                // Same 16-argument order as the other GameItem mappings.
                GameItem(
                    packageName,
                    itemType,
                    orderId,
                    gameName,
                    installationSource,
                    genre,
                    gameId,
                    installTime,
                    addedTime,
                    lastPlayTime,
                    totalPlayTime,
                    pinned,
                    removed,
                    gameIconUrl,
                    cid,
                    instantInfo
                )
            } else {
                // Null is returned when no row matched, which includes an empty table.
                null
            }
        } finally {
            // c is closed before the value from try is returned, including when the row read
            // throws.
            c.close()
        }
    }

    /**
     * Returns the GameItem with the largest installTime across all rows, with any itemType and
     * removed ones included, or null when the table is empty; ties go to whichever row SQLite
     * returns first.
     */
    private fun queryLatestInstalledGame(connection: Any?): GameItem? {
        val conn = connection as a_2
        val c = conn.q0("SELECT * FROM GameItem ORDER BY installTime DESC LIMIT 1")
        try {
            val packageNameIndex = b_2.x(c, "packageName")
            val itemTypeIndex = b_2.x(c, "itemType")
            val orderIdIndex = b_2.x(c, "orderId")
            val gameNameIndex = b_2.x(c, "gameName")
            val installationSourceIndex = b_2.x(c, "installationSource")
            val genreIndex = b_2.x(c, "genre")
            val gameIdIndex = b_2.x(c, "gameId")
            val installTimeIndex = b_2.x(c, "installTime")
            val addedTimeIndex = b_2.x(c, "addedTime")
            val lastPlayTimeIndex = b_2.x(c, "lastPlayTime")
            val totalPlayTimeIndex = b_2.x(c, "totalPlayTime")
            val pinnedIndex = b_2.x(c, "pinned")
            val removedIndex = b_2.x(c, "removed")
            val gameIconUrlIndex = b_2.x(c, "gameIconUrl")
            val cidIndex = b_2.x(c, "cid")
            val instantLinkIndex = b_2.x(c, "instant_link")
            val instantRestrictedAgeIndex = b_2.x(c, "instant_restrictedAge")
            val instantOrientationIndex = b_2.x(c, "instant_orientation")
            val instantCompanyIndex = b_2.x(c, "instant_company")
            val instantUtmInfoIndex = b_2.x(c, "instant_utmInfo")
            val instantLoopBackIndex = b_2.x(c, "instant_loopBack")
            // Only one row is read; the column mapping matches queryLastPlayedGame.
            return if (c.l0()) {
                val packageName = c.T(packageNameIndex)
                val itemType = c.getLong(itemTypeIndex).toInt()
                val orderId = c.getLong(orderIdIndex)
                val gameName = if (c.isNull(gameNameIndex)) null else c.T(gameNameIndex)
                val installationSource = if (c.isNull(installationSourceIndex)) null else c.T(installationSourceIndex)
                val genre = if (c.isNull(genreIndex)) null else c.T(genreIndex)
                val gameId = if (c.isNull(gameIdIndex)) null else c.T(gameIdIndex)
                val installTime = c.getLong(installTimeIndex)
                val addedTime = c.getLong(addedTimeIndex)
                val lastPlayTime = c.getLong(lastPlayTimeIndex)
                val totalPlayTime = c.getLong(totalPlayTimeIndex)
                val pinned = c.getLong(pinnedIndex).toInt()
                val removed = c.getLong(removedIndex).toInt()
                val gameIconUrl = if (c.isNull(gameIconUrlIndex)) null else c.T(gameIconUrlIndex)
                val cid = if (c.isNull(cidIndex)) null else c.T(cidIndex)
                // Same all-NULL rule for the six instant_ columns.
                val instantInfo = if (
                    c.isNull(instantLinkIndex) &&
                    c.isNull(instantRestrictedAgeIndex) &&
                    c.isNull(instantOrientationIndex) &&
                    c.isNull(instantCompanyIndex) &&
                    c.isNull(instantUtmInfoIndex) &&
                    c.isNull(instantLoopBackIndex)
                ) {
                    null
                } else {
                    InstantGameInfo(
                        c.T(instantLinkIndex),
                        c.T(instantOrientationIndex),
                        c.T(instantCompanyIndex),
                        c.T(instantUtmInfoIndex),
                        c.T(instantLoopBackIndex),
                        c.getLong(instantRestrictedAgeIndex).toInt()
                    )
                }
                // Same 16-argument order as the other GameItem mappings.
                GameItem(
                    packageName,
                    itemType,
                    orderId,
                    gameName,
                    installationSource,
                    genre,
                    gameId,
                    installTime,
                    addedTime,
                    lastPlayTime,
                    totalPlayTime,
                    pinned,
                    removed,
                    gameIconUrl,
                    cid,
                    instantInfo
                )
            } else {
                // Null when GameItem has no rows.
                null
            }
        } finally {
            c.close()
        }
    }

    /**
     * Returns every GameItem with removed=0, with orderId ascending, or an empty list when none
     * match; kind 18 runs identical SQL.
     */
    private fun queryActiveGames(connection: Any?): ArrayList<GameItem> {
        val conn = connection as a_2
        val c = conn.q0("SELECT * from GameItem WHERE removed=0 ORDER BY orderId ASC")
        try {
            val packageNameIndex = b_2.x(c, "packageName")
            val itemTypeIndex = b_2.x(c, "itemType")
            val orderIdIndex = b_2.x(c, "orderId")
            val gameNameIndex = b_2.x(c, "gameName")
            val installationSourceIndex = b_2.x(c, "installationSource")
            val genreIndex = b_2.x(c, "genre")
            val gameIdIndex = b_2.x(c, "gameId")
            val installTimeIndex = b_2.x(c, "installTime")
            val addedTimeIndex = b_2.x(c, "addedTime")
            val lastPlayTimeIndex = b_2.x(c, "lastPlayTime")
            val totalPlayTimeIndex = b_2.x(c, "totalPlayTime")
            val pinnedIndex = b_2.x(c, "pinned")
            val removedIndex = b_2.x(c, "removed")
            val gameIconUrlIndex = b_2.x(c, "gameIconUrl")
            val cidIndex = b_2.x(c, "cid")
            val instantLinkIndex = b_2.x(c, "instant_link")
            val instantRestrictedAgeIndex = b_2.x(c, "instant_restrictedAge")
            val instantOrientationIndex = b_2.x(c, "instant_orientation")
            val instantCompanyIndex = b_2.x(c, "instant_company")
            val instantUtmInfoIndex = b_2.x(c, "instant_utmInfo")
            val instantLoopBackIndex = b_2.x(c, "instant_loopBack")
            val result = ArrayList<GameItem>()
            // Each row is mapped exactly as in kind 15.
            while (c.l0()) {
                val packageName = c.T(packageNameIndex)
                val itemType = c.getLong(itemTypeIndex).toInt()
                val orderId = c.getLong(orderIdIndex)
                val gameName = if (c.isNull(gameNameIndex)) null else c.T(gameNameIndex)
                val installationSource = if (c.isNull(installationSourceIndex)) null else c.T(installationSourceIndex)
                val genre = if (c.isNull(genreIndex)) null else c.T(genreIndex)
                val gameId = if (c.isNull(gameIdIndex)) null else c.T(gameIdIndex)
                val installTime = c.getLong(installTimeIndex)
                val addedTime = c.getLong(addedTimeIndex)
                val lastPlayTime = c.getLong(lastPlayTimeIndex)
                val totalPlayTime = c.getLong(totalPlayTimeIndex)
                val pinned = c.getLong(pinnedIndex).toInt()
                val removed = c.getLong(removedIndex).toInt()
                val gameIconUrl: String?
                gameIconUrl = if (c.isNull(gameIconUrlIndex)) null else c.T(gameIconUrlIndex)
                val cid = if (c.isNull(cidIndex)) null else c.T(cidIndex)
                // Null only when all six instant_ columns are NULL.
                val instantInfo = if (
                    c.isNull(instantLinkIndex) &&
                    c.isNull(instantRestrictedAgeIndex) &&
                    c.isNull(instantOrientationIndex) &&
                    c.isNull(instantCompanyIndex) &&
                    c.isNull(instantUtmInfoIndex) &&
                    c.isNull(instantLoopBackIndex)
                ) {
                    null
                } else {
                    InstantGameInfo(
                        c.T(instantLinkIndex),
                        c.T(instantOrientationIndex),
                        c.T(instantCompanyIndex),
                        c.T(instantUtmInfoIndex),
                        c.T(instantLoopBackIndex),
                        c.getLong(instantRestrictedAgeIndex).toInt()
                    )
                }
                // Same 16-argument order as the other GameItem mappings.
                result.add(
                    GameItem(
                        packageName,
                        itemType,
                        orderId,
                        gameName,
                        installationSource,
                        genre,
                        gameId,
                        installTime,
                        addedTime,
                        lastPlayTime,
                        totalPlayTime,
                        pinned,
                        removed,
                        gameIconUrl,
                        cid,
                        instantInfo
                    )
                )
            }
            return result
        } finally {
            // Closed in finally, so c is released even if mapping a row throws.
            c.close()
        }
    }

    /**
     * Returns every NotiItem row with the largest time first, or an empty list when the table is
     * empty.
     */
    private fun queryNotiItems(connection: Any?): ArrayList<NotiItem> {
        val conn = connection as a_2
        val c = conn.q0("SELECT * FROM NotiItem ORDER BY time DESC")
        try {
            // The values b_2.x returns for the seven column names are computed once and reused for
            // every row.
            val packageNameIndex = b_2.x(c, "packageName")
            val gameNameIndex = b_2.x(c, "gameName")
            val timeIndex = b_2.x(c, "time")
            val titleIndex = b_2.x(c, "title")
            val textIndex = b_2.x(c, "text")
            val idIndex = b_2.x(c, "_id")
            val readStatusIndex = b_2.x(c, "readStatus")
            val result = ArrayList<NotiItem>()
            while (c.l0()) {
                // packageName, gameName, title and text are read through T with no isNull check,
                // time as a Long, and _id becomes a nullable Long that is null when the column is
                // NULL.
                val item = NotiItem(
                    c.T(packageNameIndex),
                    c.T(gameNameIndex),
                    c.getLong(timeIndex),
                    c.T(titleIndex),
                    c.T(textIndex),
                    if (c.isNull(idIndex)) null else c.getLong(idIndex)
                )
                // readStatus is copied after construction, narrowed from Long to Int.
                item.readStatus = c.getLong(readStatusIndex).toInt()
                result.add(item)
            }
            return result
        } finally {
            c.close()
        }
    }

    /**
     * Runs the same SQL and row mapping as queryNotiItems, so both return NotiItem lists with the
     * largest time first; kind 27 reaches this one and kind 25 the other.
     */
    private fun queryNotiItemsByTime(connection: Any?): ArrayList<NotiItem> {
        val conn = connection as a_2
        val c = conn.q0("SELECT * FROM NotiItem ORDER BY time DESC")
        try {
            val packageNameIndex = b_2.x(c, "packageName")
            val gameNameIndex = b_2.x(c, "gameName")
            val timeIndex = b_2.x(c, "time")
            val titleIndex = b_2.x(c, "title")
            val textIndex = b_2.x(c, "text")
            val idIndex = b_2.x(c, "_id")
            val readStatusIndex = b_2.x(c, "readStatus")
            val result = ArrayList<NotiItem>()
            // One NotiItem per row; an empty table gives an empty list.
            while (c.l0()) {
                val item = NotiItem(
                    c.T(packageNameIndex),
                    c.T(gameNameIndex),
                    c.getLong(timeIndex),
                    c.T(titleIndex),
                    c.T(textIndex),
                    if (c.isNull(idIndex)) null else c.getLong(idIndex)
                )
                // readStatus is set after construction, as in queryNotiItems.
                item.readStatus = c.getLong(readStatusIndex).toInt()
                result.add(item)
            }
            return result
        } finally {
            // Closed in finally, whether or not the row loop throws.
            c.close()
        }
    }
}
