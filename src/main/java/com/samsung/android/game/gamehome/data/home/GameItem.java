/*
 * Keeps each app on the home list as a row of the ActiveAndroid table "AppList", read back in
 * ascending orderId order. The generic reserved columns carry typed data: reserved1 a store link,
 * reserved2 a uid, reserved3 a DeX flag, reserved4 the item type as text and reserved5
 * "storeType:recomId". Static queries filter rows by type with SQL fragments built from the
 * ITEM_TYPE constants. The renew methods rebuild built-in and promotion rows from server data,
 * starting their order ids at 1000005000 and 2000000000, while getMinOrderId gives new installed
 * rows ids of at most 1000000000. addOrUpdateGameItem turns an installed package into a game or
 * non-game row, replacing built-in or promotion rows and refilling promotions from the cached stub
 * list.
 */
package com.samsung.android.game.gamehome.data.home;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.network.model.origin.combo.built_in.BuiltIn;
import com.samsung.android.game.gamehome.network.model.origin.combo.built_in.BuiltInGameItem;
import com.samsung.android.game.gamehome.network.model.origin.combo.stub_game.Stub;
import com.samsung.android.game.gamehome.network.model.origin.combo.stub_game.StubGame;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DeXUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@Table(name = "AppList")
public class GameItem extends Model {
    @Column(name = "packageName")
    private String packageName;

    @Column(name = "orderId")
    private int orderId;

    @Column(name = "gameName")
    private String gameName;

    @Column(name = "gameIconUrl")
    private String gameIconUrl;

    /**
     * Store link, read and written through getStoreLink and setStoreLink.
     */
    @Column(name = "reserved1")
    private String reserved1;

    /**
     * Uid kept as decimal text: getUid reads null as -1 and throws NumberFormatException on
     * non-numeric text.
     */
    @Column(name = "reserved2")
    private String reserved2;

    /**
     * DeX flag: setDexModeSupportFlag writes "1" or "0", QUERY_IS_SUPPORT_DEX matches '1', and
     * getDexModeItemCount matches 'Y'.
     */
    @Column(name = "reserved3")
    private String reserved3;

    /**
     * Item type kept as text such as "4", so the query fragments compare it with quoted values.
     */
    @Column(name = "reserved4")
    private String reserved4;

    /**
     * Stub info of the form "storeType:recomId", split by getStoreType and getRecomId.
     */
    @Column(name = "reserved5")
    private String reserved5;

    /**
     * Read only by isPromotion, and only when reserved4 is null.
     */
    @Column(name = "promotion")
    private boolean promotion;

    private boolean systemSign;

    /**
     * Stored as 0 or 1; the list queries with "forceExclusion = 0" hide rows set to true while the
     * row itself stays in the table.
     */
    @Column(name = "forceExclusion")
    private boolean forceExclusion;

    /**
     * What getItemType returns when reserved4 is null.
     */
    public static final int ITEM_TYPE_UNDEFINED = -1;

    public static final int ITEM_TYPE_GAME = 0;
    public static final int ITEM_TYPE_NONGAME = 1;
    public static final int ITEM_TYPE_PROMOTION = 2;
    public static final int ITEM_TYPE_ADDBUTTON = 3;
    public static final int ITEM_TYPE_BUILTIN = 4;
    public static final int ITEM_TYPE_MAX = 5;

    /**
     * Each fragment compares reserved4 with quoted text, e.g. ITEM_TYPE_PROMOTION yields
     * "reserved4 = '2'". A row with NULL reserved4 matches neither this nor QUERY_IS_NOT_SPECIAL,
     * because SQL comparisons with NULL are not true, even though isSpecial counts a null type as
     * not special.
     */
    private static String QUERY_IS_SPECIAL() {return "(reserved4 = '" + ITEM_TYPE_PROMOTION +
            "' or reserved4 = '" + ITEM_TYPE_ADDBUTTON +
            "' or reserved4 = '" + ITEM_TYPE_BUILTIN + "')"; }
    private static String QUERY_IS_NOT_SPECIAL() {return "(reserved4 = '" + ITEM_TYPE_UNDEFINED +
            "' or reserved4 = '" + ITEM_TYPE_GAME +
            "' or reserved4 = '" + ITEM_TYPE_NONGAME + "')"; }
    private static String QUERY_IS_GAME() {return "(reserved4 = '" + ITEM_TYPE_GAME + "')"; }
    /**
     * The != fragments also skip rows whose reserved4 is NULL, for the same SQL reason.
     */
    private static String QUERY_IS_NOT_GAME() {return "(reserved4 != '" + ITEM_TYPE_GAME + "')"; }
    private static String QUERY_IS_PROMOTION() {return "(reserved4 = '" + ITEM_TYPE_PROMOTION + "')"; }
    private static String QUERY_IS_NOT_PROMOTION() {return "(reserved4 != '" + ITEM_TYPE_PROMOTION + "')"; }
    private static String QUERY_IS_BUILTIN() {return "(reserved4 = '" + ITEM_TYPE_BUILTIN + "')"; }
    private static String QUERY_IS_NOT_BUILTIN() {return "(reserved4 != '" + ITEM_TYPE_BUILTIN + "')"; }
    private static String QUERY_IS_SUPPORT_DEX() {return "(reserved3 = '1')"; }

    public boolean isGame() {
        // True only when reserved4 parses to 0; the first test adds nothing, since 0 already
        // differs from -1.
        return (getItemType() != ITEM_TYPE_UNDEFINED && getItemType() == ITEM_TYPE_GAME) ? true : false;
    }

    public int getOrderId() {
        return orderId;
    }

    public boolean isDexModeNull() {
        // The whole || chain is the condition, so null, "", "N" and "Y" give true; "0", "1" and
        // any other text give false.
        return reserved3 == null || reserved3.isEmpty() ||
                reserved3.equals("N") || reserved3.equals("Y") ? true : false;
    }

    public boolean isSupportDexMode() {
        // Null and "0" give false; "1", "Y", "N" and "" all give true.
        return reserved3 != null && !reserved3.equals("0") ? true : false;
    }
    public int getUid() {
        return reserved2 == null ? -1 : Integer.valueOf(reserved2);
    }

    public void setUid(int uid) {
        this.reserved2 = String.valueOf(uid);
    }

    public void setItemType(int type) {
        this.reserved4 = String.valueOf(type);
    }

    public int getItemType() {
        // Parses the stored text, e.g. "4" gives ITEM_TYPE_BUILTIN; non-numeric text throws
        // NumberFormatException.
        return reserved4 == null ? ITEM_TYPE_UNDEFINED : Integer.valueOf(reserved4);
    }

    public void setDexModeSupportFlag(boolean isSupport) {
        if (isSupport)
            reserved3 = "1";
        else
            reserved3 = "0";
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isPromotion() {
        // With a known type only ITEM_TYPE_PROMOTION counts; with no type the promotion column
        // decides.
        return getItemType() == ITEM_TYPE_UNDEFINED ? this.promotion
                : (getItemType() == ITEM_TYPE_PROMOTION ? true : false);
    }

    public boolean isBuiltIn() {
        return getItemType() == ITEM_TYPE_BUILTIN ? true : false;
    }

    public boolean isSpecial() {
        boolean isSpecial = false;
        // Types 2, 3, 4 and any other value, such as 5 or a stray number, fall to default and
        // count as special.
        switch (getItemType()) {
            case ITEM_TYPE_UNDEFINED:
            case ITEM_TYPE_GAME:
            case ITEM_TYPE_NONGAME:
                isSpecial = false;
                break;
            default:
                isSpecial = true;
                break;
        }
        return isSpecial;
    }

    public boolean isAddAppsIcon() {
        if (getItemType() == ITEM_TYPE_UNDEFINED) {
            // Items without a type mark the add button by its fixed order id
            return orderId != 2099999999 ? false : true;
        } else {
            // Once a type is set, orderId no longer matters: only ITEM_TYPE_ADDBUTTON counts.
            return getItemType() == ITEM_TYPE_ADDBUTTON ? true : false;
        }
    }

    public boolean isForceExclusion() {
        return forceExclusion;
    }

    public void setForceExclusion(boolean exclude) {
        this.forceExclusion = exclude;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameIconUrl(String iconUrl) {
        this.gameIconUrl = iconUrl;
    }

    public String getGameIconUrl() {
        return gameIconUrl;
    }

    public void setOrderId(int order) {
        this.orderId = order;
    }

    public String getStoreLink() {
        return reserved1;
    }

    public void setStoreLink(String store_link) {
        this.reserved1 = store_link;
    }

    public String getStubInfo() {
        // Any value without a colon, including null, is replaced by ":" so both split-based
        // getters still work.
        if (reserved5 == null || reserved5.isEmpty() || !reserved5.contains(":"))
            return ":";
        else
            return reserved5;
    }

    public void setStubInfo(String storeTypeWithRecId) {
        reserved5 = storeTypeWithRecId;
    }

    public String getStoreType() {
        // String.split drops trailing empty parts, so ":" yields an empty array and both getters
        // return ""; "a:" yields ["a"] so the recom id is ""; ":b" yields ["", "b"].
        String[] storesWRec = getStubInfo().split(":");
        return storesWRec.length > 0 ? storesWRec[0] : "" ;
    }

    public String getRecomId() {
        String[] storesWRec = getStubInfo().split(":");
        return storesWRec.length > 1 ? storesWRec[1] : "" ;
    }

    public GameItem() {
        super();
    }

    public GameItem(String packageName) {
        super();

        this.packageName = packageName;
        // Reads the table through getMinOrderId, so the database must be open; the new item sorts
        // ahead of every non-built-in row.
        this.orderId = getMinOrderId();
    }

    private static String getNewString() {
        long stamp = System.currentTimeMillis();
        String str_stamp = String.valueOf(stamp);
        return "EMPTY_NAME" + str_stamp;
    }

    public GameItem(String package_name, String game_name, String game_icon_url, int order_id) {
        super();
        this.packageName = package_name;
        this.gameName = game_name;
        this.gameIconUrl = game_icon_url;
        this.orderId = order_id;
    }

    public GameItem(String package_name, int order_id) {
        super();
        this.packageName = package_name;
        this.orderId = order_id;
    }

    /**
     * Includes force-excluded and special rows; see the filtered variants below.
     */
    public static List<GameItem> getAllApps() {
        List<GameItem> items = new Select()
                .from(GameItem.class)
                .orderBy("orderId ASC")
                .execute();

        return items;
    }

    /**
     * A null query result becomes an empty list, so callers never get null here.
     */
    public static List<String> getAllAppsList() {
        List<GameItem> allApps = GameItem.getAllApps();
        List<String> appList = new ArrayList<String>();
        if(allApps != null) {
            for(GameItem app : allApps) {
                appList.add(app.getPackageName());
            }
        }
        return appList;
    }

    public static List<GameItem> getAllAppsWithoutForceExclusion() {
        List<GameItem> items = new Select()
                .from(GameItem.class)
                .where("forceExclusion = 0")
                .orderBy("orderId ASC")
                .execute();
        return items;
    }

    /**
     * Besides excluded rows this also drops rows with NULL reserved4, since QUERY_IS_NOT_SPECIAL
     * never matches them.
     */
    public static List<GameItem> getNormalApps() {
        List<GameItem> items = new Select()
                .from(GameItem.class)
                .where(QUERY_IS_NOT_SPECIAL() + " and forceExclusion = 0")
                .orderBy("orderId ASC")
                .execute();
        return items;
    }

    public static List<GameItem> getNormalGameApps() {
        List<GameItem> items = new Select()
                .from(GameItem.class)
                .where("forceExclusion = 0 and " + QUERY_IS_GAME())
                .orderBy("orderId ASC")
                .execute();
        return items;
    }

    /**
     * Keyed by package name; when two rows share a package the one with the higher orderId, read
     * later, replaces the earlier.
     */
    public static HashMap<String, GameItem> getAllAppsMap() {
        HashMap<String, GameItem> map = new HashMap<String, GameItem>();
        List<GameItem> items = getAllApps();
        if(items != null) {
            for(GameItem gameItem : items) {
                map.put(gameItem.getPackageName(), gameItem);
            }
        }
        return map;
    }

    public static List<String> getNormalAppList() {
        List<GameItem> items = getNormalApps();
        List<String> appList = new ArrayList<String>();
        if(items != null) {
            for(GameItem item : items) {
                appList.add(item.packageName);
            }
        }
        return appList;
    }

    public static List<String> getNormalGameAppList() {
        List<String> appList = new ArrayList<String>();
        List<GameItem> items = getNormalGameApps();
        if(items != null) {
            for(GameItem item : items) {
                appList.add(item.packageName);
            }
        }
        return appList;
    }

    public static List<String> getAppList() {
        List<GameItem> items = getAllApps();
        List<String> appList = new ArrayList<String>();
        if(items != null) {
            for(GameItem item : items) {
                appList.add(item.packageName);
            }
        }
        return appList;
    }

    /**
     * Builds the same query as getNormalGameApps but selects only packageName and runs it as raw
     * SQL; the fragment has no placeholders, hence the empty argument array. On any exception it
     * logs and returns null, otherwise the caller gets an open Cursor to close.
     */
    public static Cursor getNormalAppListCursor() {
        From query;
        query = ( new Select("packageName") )
                .from (GameItem.class)
                .where("forceExclusion = 0 and " + QUERY_IS_GAME())
                .orderBy("orderId ASC");

        Cursor curosr = null;
        try {
            SQLiteDatabase db = Cache.openDatabase();
            curosr = db.rawQuery(query.toSql(), new String[] { });
        } catch(Exception e) {
            e.printStackTrace();
            SLog.e("Exception occured : " + e);
        }

        return curosr;
    }

    public static void removeAll() {
        new Delete().from(GameItem.class).execute();
    }

    /**
     * Deletes every row for the package, whatever its type or exclusion state.
     */
    public static void remove(String package_name) {
        new Delete()
                .from (GameItem.class)
                .where("packageName=?", package_name)
                .execute();
    }

    /**
     * Only the first matching non-promotion row is marked; rows with NULL reserved4 are not found
     * because of the != fragment.
     */
    public static void setForceExclusiveFromList(String package_name) {
        GameItem gameItem = (GameItem) new Select()
                .from(GameItem.class)
                .where("packageName = ? and " + QUERY_IS_NOT_PROMOTION(), String.valueOf(package_name))
                .executeSingle();
        if (gameItem != null) {
            gameItem.forceExclusion = true;
            gameItem.save();
        }
    }

    public static boolean notExist(String pkg_name) {
        return (retrieveItem(pkg_name) == null);
    }

    /**
     * True when an excluded row exists for the package; false both for a missing package and for a
     * row that is not excluded.
     */
    public static boolean isForceExclusion(String pkg_name) {
        GameItem gameItem = (GameItem) new Select()
                .from(GameItem.class)
                .where("packageName = ? and forceExclusion = 1", String.valueOf(pkg_name))
                .executeSingle();
        return gameItem != null;
    }

    /**
     * No ORDER BY, so the list comes in whatever order SQLite returns.
     */
    public static List<GameItem> getDexSupportAppsWithoutForceExclusion() {
        return new Select()
                .from(GameItem.class)
                .where(QUERY_IS_SUPPORT_DEX() + " and forceExclusion = 0")
                .execute();
    }

    /**
     * Returns the first row for the package or null. String.valueOf on a null String gives the
     * text "null", so a null name looks for a package literally called "null".
     */
    public static GameItem retrieveItem(String pkg_name) {
        return (GameItem) new Select()
                .from(GameItem.class)
                .where("packageName = ?", String.valueOf(pkg_name)).executeSingle();
    }

    public static boolean isPromotionGame(String pkg_name) {
        GameItem gameItem = (GameItem) new Select()
                .from(GameItem.class)
                .where("packageName = ? and " + QUERY_IS_PROMOTION(), String.valueOf(pkg_name))
                .executeSingle();
        return gameItem != null;
    }

    public static boolean isBuiltinGame(String pkg_name) {
        GameItem gameItem = (GameItem) new Select()
                .from(GameItem.class)
                .where("packageName = ? and " + QUERY_IS_BUILTIN(), String.valueOf(pkg_name))
                .executeSingle();
        return gameItem != null;
    }

    /**
     * Removes the package only where it is a promotion, add-button or built-in row; a normal row
     * for the same package is kept.
     */
    public static void removeSpecialItem(String package_name) {
        new Delete()
                .from(GameItem.class)
                .where("packageName=? and " + QUERY_IS_SPECIAL(), package_name)
                .execute();
    }

    public static void removePromotionGame(String package_name) {
        new Delete()
                .from(GameItem.class)
                .where("packageName=? and " + QUERY_IS_PROMOTION(), package_name)
                .execute();
    }

    /**
     * Runs the same delete as removePromotionGame.
     */
    public static void removePromotionGameFromList(String pkg_name) {
        new Delete()
                .from(GameItem.class)
                .where("packageName=? and " + QUERY_IS_PROMOTION(), pkg_name)
                .execute();
    }

    /**
     * Counts non-special rows whose reserved3 is exactly 'Y', not the "1" or "0" that
     * setDexModeSupportFlag writes.
     */
    public static int getDexModeItemCount() {
        List<GameItem> items = new Select()
                .from(GameItem.class)
                .where(QUERY_IS_NOT_SPECIAL() + " and reserved3 = 'Y'")
                .execute();
        return items == null ? 0 : items.size();
    }

    public static List<GameItem> getSpeicalList() {
        List<GameItem> items = new Select()
                .from(GameItem.class)
                .where(QUERY_IS_SPECIAL())
                .execute();
        return items;
    }

    public static List<GameItem> getPromotionGameList() {
        List<GameItem> items = new Select()
                .from(GameItem.class)
                .where(QUERY_IS_PROMOTION())
                .execute();
        return items;
    }

    /**
     * Uses SQL COUNT rather than loading the rows.
     */
    public static int getPromotionGameCount() {
        return new Select()
                .from(GameItem.class)
                .where(QUERY_IS_PROMOTION())
                .count();
    }

    private static void removeAllPromotionGames() {
        new Delete()
                .from(GameItem.class)
                .where(QUERY_IS_PROMOTION())
                .execute();
    }

    private static void removeAllBuiltInGames() {
        new Delete()
                .from(GameItem.class)
                .where(QUERY_IS_BUILTIN())
                .execute();
    }

    /**
     * Acts only when isVersionChanged is true. It first deletes all built-in rows, then inserts
     * each listed package that has no row yet. idx_id grows only on insert: for three items whose
     * second is installed, the first and third get 1000005000 and 1000005001.
     */
    public static void renewBuiltInGames(Context context, BuiltIn builtInGames, boolean isVersionChanged) {
        if (isVersionChanged) {
            final int BUILT_IN_GAME_ORDER_NO = 1000005000 ;
            int idx_id = BUILT_IN_GAME_ORDER_NO;
            removeAllBuiltInGames();
            if (builtInGames != null && builtInGames.built_ins != null) {
                // An empty list returns after the delete, which leaves the table with no built-in
                // rows.
                if (builtInGames.built_ins.size() == 0) {
                    return;
                }
                for (BuiltInGameItem item : builtInGames.built_ins) {
                    if (notExist(item.pkg_name)) {
                        GameItem gameItem = new GameItem(item.pkg_name, item.game_name, item.icon_image, idx_id++);
                        gameItem.setItemType(ITEM_TYPE_BUILTIN);
                        gameItem.save();
                    }
                }
            }
        }
    }


    /**
     * Used to keep the stub info from containing the text "null".
     */
    static String getStringIfNotNull(String target, String replaceTo) {
        return (target == null)  ? replaceTo : target;
    }

    /**
     * With versionChanged all promotions are deleted and up to 4 may show. Otherwise, if
     * CommonUtil.isIn7days is true for the last stub removal time, nothing changes; if not, the
     * cap drops to 1. Candidates are filtered by deleting entries from stubGames.stubs itself, so
     * the caller's list object is changed.
     */
    public static void renewPromotionGames(Context context, StubGame stubGames, boolean versionChanged) {
        final int DEFAULT_MAX_STUB_LIST_COUNT = 4;
        final int MAX_STUB_LIST_COUNT_LIMIT_WITHIN_7DAYS = 1;

        int dynamicMaxStubCount = DEFAULT_MAX_STUB_LIST_COUNT;
        if (versionChanged) {
            SLog.e("removeAll Stubs by stub data versionUp");
            removeAllPromotionGames();
        } else {
            if (CommonUtil.isIn7days(CommonUtil.lastStubRemoveTime(context))) {
                SLog.e("StubGame refresh failed by after 7days condition");
                return;
            } else {
                dynamicMaxStubCount = MAX_STUB_LIST_COUNT_LIMIT_WITHIN_7DAYS;
            }
        }

        if (stubGames != null && stubGames.stubs != null) {

            SLog.e("stubGames from server ... version: " + stubGames.version_date);
            for (Stub item : stubGames.stubs) {
                SLog.e(" > " + item.pkg_name);
            }

            // A "Y" suppress flag, in any letter case, clears every promotion and adds none.
            if ("Y".equalsIgnoreCase(stubGames.suppress_default_game)) {
                SLog.e("STUB::supress all icons");
                removeAllPromotionGames();
            } else {
                if (stubGames.stubs.size() == 0) {
                    SLog.e("Stub size :" + stubGames.stubs.size() + "removeAllPromotionGames");
                    removeAllPromotionGames();
                } else {
                    Iterator<Stub> itStubGame = stubGames.stubs.iterator();

                    // Drops candidates whose package already has a row of any type, so a stub
                    // never duplicates a listed app.
                    List<GameItem> displayGameItems = GameItem.getAllApps();
                    if (displayGameItems != null) {
                        while (itStubGame.hasNext()) {
                            Stub stubItem = itStubGame.next();
                            for (GameItem displayGameItem : displayGameItems) {
                                if (stubItem.pkg_name.equals(displayGameItem.getPackageName())) {
                                    itStubGame.remove();
                                    SLog.e("remove by already appear gameItem : " + displayGameItem.getPackageName());
                                    break;
                                }
                            }
                        }
                    }

                    itStubGame = stubGames.stubs.iterator();
                    Set<String> removeStubList = (Set<String>) CacheManager.getObject("removed_stub_game");
                    if (removeStubList != null && removeStubList.size() > 0) {
                        while (itStubGame.hasNext()) {
                            Stub stubItem = itStubGame.next();
                            // A Set holds each name once, so at most one remove runs per stub;
                            // this keeps the iterator from being removed twice.
                            for (String removeStubPkgName : removeStubList) {
                                if (stubItem.pkg_name.equals(removeStubPkgName)) {
                                    itStubGame.remove();
                                    SLog.e("remove by removedHistory stub pkg : " + removeStubPkgName);
                                }
                            }
                        }
                    }

                    // Counts promotions already saved, so the cap covers old and new ones
                    // together.
                    int curStubShowCount = getPromotionGameCount();
                    if (!stubGames.stubs.isEmpty()) {
                        final int PROMOTION_INDEX = 2000000000 ;
                        int idx_id = PROMOTION_INDEX + curStubShowCount;
                        for (Stub temp : stubGames.stubs) {
                            // Worked case: cap 4, two saved promotions and three candidates;
                            // idx_id starts at 2000000002, the count goes 3 and 4 (both saved, ids
                            // 2000000002 and 2000000003), then 5 exceeds 4 and the loop stops.
                            // With cap 1 and one saved promotion nothing is added.
                            if (++curStubShowCount > dynamicMaxStubCount) {
                                SLog.e("Over the dynamic Max Stub Count max is " + dynamicMaxStubCount);
                                break;
                            } else {
                                GameItem gameItem = new GameItem(temp.pkg_name, temp.game_name, temp.icon_image, idx_id++);
                                gameItem.setItemType(ITEM_TYPE_PROMOTION);
                                gameItem.setStoreLink(temp.store_link);
                                // E.g. a null store_type with recom_id "r1" stores ":r1".
                                gameItem.setStubInfo(getStringIfNotNull(temp.store_type, "") + ":" + getStringIfNotNull(temp.recom_id, ""));
                                gameItem.save();
                                SLog.e("Added new stub games ... : " + temp.pkg_name);
                            }
                        }
                    }
                }
            }
        } else {
            SLog.e("stubGame or stubGame.stubs null, skip updating...");
        }
    }

    /**
     * Synchronized on the class so the read and the save are not interleaved by another call.
     * Returns true when a row was added or changed, false when a normal row already exists and is
     * not excluded.
     */
    synchronized public static boolean addOrUpdateGameItem(Context context, String pkgName, boolean isAddedAsGame) {
        boolean retValue = false;
        GameItem gameItem = GameItem.retrieveItem(pkgName);
        if (gameItem == null) {
            GameItem newGameItem = new GameItem(pkgName);
            if (isAddedAsGame) {
                newGameItem.setItemType(ITEM_TYPE_GAME);
            } else {
                newGameItem.setItemType(ITEM_TYPE_NONGAME);
            }
            // The DeX flag is set to true exactly when DeXUtil.isTouchScreenDeclared returns
            // false.
            newGameItem.setDexModeSupportFlag((DeXUtil.isTouchScreenDeclared(context, pkgName)) ? false : true);
            newGameItem.save();
            SLog.e(">>>>> New Game Added and Refreshed !! => " + pkgName);
            retValue = true;
        } else if (gameItem.getItemType() == ITEM_TYPE_BUILTIN) {
            gameItem.setItemType(ITEM_TYPE_GAME);
            gameItem.setOrderId(getMinOrderId());
            gameItem.save();
            retValue = true;
        } else if (gameItem.getItemType() == ITEM_TYPE_PROMOTION) {
            GameItem.removePromotionGameFromList(pkgName);
            GameItem.addRemoveStubHistory(context, pkgName);

            GameItem newGameItem = new GameItem(pkgName);
            if (isAddedAsGame) {
                newGameItem.setItemType(ITEM_TYPE_GAME);
            } else {
                newGameItem.setItemType(ITEM_TYPE_NONGAME);
            }

            newGameItem.setDexModeSupportFlag((DeXUtil.isTouchScreenDeclared(context, pkgName)) ? false : true);
            newGameItem.save();
            retValue = true;
            SLog.e(">>>>> Promotion Game Added and Refreshed !! => " + pkgName + " Stub Game Shift");

            // If the cache holds no stub list, renewPromotionGames only logs, unless its 7-day
            // check has already returned.
            StubGame lastStubGames = (StubGame) CacheManager.getObject("stub_game");
            renewPromotionGames(context, lastStubGames, false);
        } else {
            // A re-enabled row moves just before the current first row, which may be itself or a
            // built-in: a first orderId of 5 gives 4, a first orderId of 2000000000 gives the cap
            // 1000000000, and an empty result also gives 1000000000.
            if (gameItem.isForceExclusion()) {
                GameItem firstGameItem = (GameItem) new Select()
                        .from(GameItem.class)
                        .orderBy("orderId ASC")
                        .executeSingle();
                gameItem.setForceExclusion(false);
                if(firstGameItem != null) {
                    gameItem.setOrderId(Math.min(firstGameItem.orderId - 1, 1000000000));
                }
                else {
                    gameItem.setOrderId(1000000000);
                }
                if (isAddedAsGame) {
                    gameItem.setItemType(ITEM_TYPE_GAME);
                } else {
                    gameItem.setItemType(ITEM_TYPE_NONGAME);
                }
                gameItem.setDexModeSupportFlag((DeXUtil.isTouchScreenDeclared(context, pkgName)) ? false : true);
                gameItem.save();
                retValue = true;
                SLog.e(">>>>> Game information updated !! => " + pkgName);
                // The matching GameInfoDatabase entry is cleared only when the app is added as a
                // game.
                GameInfoDatabase gameInfo = GameInfoDatabase.getGameInfoByPackageName(pkgName);
                if (gameInfo != null && isAddedAsGame) {
                    gameInfo.setForceExclusion(false);
                    gameInfo.save();
                }
            } else {
                SLog.e(">>>>> Game exists in the DB already !! => " + pkgName);
                retValue = false;
            }
        }

        return retValue;
    }

    /**
     * Keeps the "removed_stub_game" set in CacheManager, creating it on first use and writing it
     * back only when the package is new. The last removal time is stamped on every call, even for
     * a package already in the set.
     */
    public static void addRemoveStubHistory(Context context, String packageName) {
        Set<String> removeStubList = (Set<String>) CacheManager.getObject("removed_stub_game");
        if(removeStubList != null) {
            boolean isNewPkg = true;
            if (removeStubList.contains(packageName)) {
                isNewPkg = false;
            }
            if (isNewPkg) {
                removeStubList.add(packageName);
                CacheManager.putObject("removed_stub_game", removeStubList);
                SLog.e("add to remove Cache pkg " + packageName);
            }
        } else {
            Set<String> removeStubFirst = new HashSet<String>();
            removeStubFirst.add(packageName);
            CacheManager.putObject("removed_stub_game", removeStubFirst);
            SLog.e("make and add to remove Cache pkg " + packageName);
        }

        CommonUtil.setLastStubRemoveTime(context);
    }

    /**
     * Two nulls are equal, one null is not. Package names must both be null or be equal, and the
     * block under the third test is reached only when both names are set. Then orderId and the
     * type-derived flags must match; name, icon URL, store link and stub info are not compared.
     * The flag getters parse reserved4, so non-numeric text throws.
     */
    public static boolean compareGameItem(GameItem item1ToCheck, GameItem item2ToCheck) {
        if ((item1ToCheck == null && item2ToCheck == null)) {
            return true;
        } else if (item1ToCheck == null) {
            return false;
        } else if (item2ToCheck == null) {
            return false;
        } else if (item1ToCheck.getPackageName() == null && item2ToCheck.getPackageName() != null) {
            return false;
        } else if (item1ToCheck.getPackageName() != null && item2ToCheck.getPackageName() == null) {
            return false;
        } else if (item1ToCheck.getPackageName() != null || item2ToCheck.getPackageName() != null) {
            if (item1ToCheck.getPackageName() == null) {
                return false;
            } else if (item2ToCheck.getPackageName() == null) {
                return false;
            } else if (!item1ToCheck.getPackageName().equals(item2ToCheck.getPackageName())) {
                return false;
            }
        }

        if (item1ToCheck.getOrderId() != item2ToCheck.getOrderId()) {
            return false;
        } else if (item1ToCheck.isSpecial() != item2ToCheck.isSpecial()) {
            return false;
        } else if (item1ToCheck.isPromotion() != item2ToCheck.isPromotion()) {
            return false;
        } else if (item1ToCheck.isForceExclusion() != item2ToCheck.isForceExclusion()) {
            return false;
        } else if (item1ToCheck.isGame() != item2ToCheck.isGame()) {
            return false;
        }

        return true;
    }

	/**
	 * Applies the compareGameItem checks to elements at the same index, so the same items in a
	 * different order compare unequal. Lists of different size are unequal before any element is
	 * read.
	 */
	public static boolean compareGameItemList(List<GameItem> itemCollection1,
			List<GameItem> itemCollection2) {
		if ((itemCollection1 == null && itemCollection2 == null)) {
			return true;
		} else if (itemCollection1 == null) {
			return false;
		} else if (itemCollection2 == null) {
			return false;
		} else if (itemCollection1.size() != itemCollection2.size()) {
			return false;
		} else {
			int i=0;
			for (GameItem item1 : itemCollection1) {
				GameItem item2 = itemCollection2.get(i);
				if(item1.getPackageName() == null && item2.getPackageName() != null) {
					return false;
				}
				else if(item1.getPackageName() != null && item2.getPackageName() == null) {
					return false;
				}
				else if(item1.getPackageName() != null|| item2.getPackageName() != null) {
					if(item1.getPackageName() == null) {
						return false;
					}
					else if(item2.getPackageName() == null) {
						return false;
					}
					else if(!item1.getPackageName().equals(item2.getPackageName())) {
						return false;
					}
				}

				if (item1.getOrderId() != item2.getOrderId()) {
					return false;
				} else if (item1.isSpecial() != item2.isSpecial()) {
					return false;
				} else if (item1.isPromotion() != item2.isPromotion()) {
					return false;
				} else if (item1.isForceExclusion() != item2.isForceExclusion()) {
					return false;
				} else if (item1.isGame() != item2.isGame()) {
					return false;
				}

				i++;
			}

			return true;
		}
	}

    /**
     * Returns one less than the smallest orderId among non-built-in rows, capped at 1000000000: a
     * smallest id of 1000000000 gives 999999999, and a table holding only promotions at 2000000000
     * gives 1000000000. An empty table, or one with only built-in or NULL-type rows, gives
     * 1000000000. A smallest id of Integer.MIN_VALUE wraps to Integer.MAX_VALUE, which the cap
     * turns into 1000000000.
     */
    public static int getMinOrderId() {
        GameItem gameItem = (GameItem) new Select()
                .from(GameItem.class)
                .orderBy("orderId ASC")
                .where(QUERY_IS_NOT_BUILTIN())
                .executeSingle();
        int orderId = 1000000000;
        if(gameItem != null) {
            orderId = Math.min(gameItem.orderId - 1, 1000000000);
        }

        return orderId;
    }
}
