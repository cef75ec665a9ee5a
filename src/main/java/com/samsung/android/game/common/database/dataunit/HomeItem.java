package com.samsung.android.game.common.database.dataunit;

import android.content.ContentValues;
import android.database.Cursor;

import com.samsung.android.game.common.database.schema.GameDbTable;

/**
 * For Home data
 *
 */
public class HomeItem extends BaseItem {

    /**
     * Values 0 to 5 and 7 are defined, with no constant for 6. isSpecial counts every value other
     * than GAME and NONGAME as special, including UNDEFINED.
     */
    public static final int ITEM_TYPE_GAME = 0;
    public static final int ITEM_TYPE_NONGAME = 1;
    public static final int ITEM_TYPE_PROMOTION = 2;
    public static final int ITEM_TYPE_ADDBUTTON = 3;
    public static final int ITEM_TYPE_BUILTIN = 4;
    public static final int ITEM_TYPE_ADS = 5;
    public static final int ITEM_TYPE_WX_MINIGAME = 7;
    public static final int ITEM_TYPE_UNDEFINED = -1;
    /**
     * BASE_MAX_INDEX_PROMOTION is BASE_INDEX_INSTALLED_GAME plus 9, and INDEX_ADS_ITEM is
     * INDEX_ADD_APPS minus 1. All of these stay below Integer.MAX_VALUE, 2,147,483,647.
     */
    public static final int BASE_MAX_INDEX_PROMOTION = 1000000009;
    public static final int BASE_INDEX_INSTALLED_GAME = 1000000000;
    public static final int BASE_INDEX_STUB_ITEMS = 2000000000;
    public static final int INDEX_ADD_APPS = 2099999999;
    public static final int INDEX_ADS_ITEM = 2099999998;
    /**
     * These are the values for gamePadState: 0 is original and 1 is mapping.
     */
    public static final int GAMEPAD_STATE_OROGINAL = 0;
    public static final int GAMEPAD_STATE_MAPPING = 1;

    /**
     * 2 for not supporting DeX; 1 for supporting DeX; 0 for undefined
     */
    private int dexSupport = 0;

    /**
     * Package name
     */
    private String packageName = null;

    /**
     * Ranking order.
     */
    private long orderId = -1;
    
    /**
     * The game name.
     */
    private String title = null;

    /**
     * The game icon URL.
     */
    private String gameIconUrl = null;

    /**
     * Store address.
     */
    private String storeLink = null;

    /**
     * Item type: 0: Game; 1: Non-game; 2: Promotion; 3: Add button. 
     */
    private int itemType = -1;

    /**
     * Extend data.
     */
    private String extData = null;

    /**
     * Recommendation ID.
     */
    private String recommendID = null;
    
    /**
     * The game installed date
     */
    private long installedDate = -1;
    
    /**
     * This defaults to mapping. gamePadState and installedDate are never written by
     * getAsContentValues or read by setDataFromCursor, so they exist only in memory.
     */
    private int gamePadState = GAMEPAD_STATE_MAPPING;

    public HomeItem() {

    }
    
    public HomeItem(String packageName, long orderId) {
        this.packageName = packageName;
        this.orderId = orderId;
    }
    
    public HomeItem(String packageName, String title, String gameIconUrl, long orderId) {
        this.packageName = packageName;
        this.title = title;
        this.gameIconUrl = gameIconUrl;
        this.orderId = orderId;
    }
    
    /**
     * No constructor sets itemType, so it stays -1 (undefined) until setItemType or a cursor load,
     * and until then it is not persisted.
     */
    public HomeItem(String packageName, String title, String gameIconUrl, String storeLink, String extData, String recommendID, long orderId) {
        this.packageName = packageName;
        this.title = title;
        this.gameIconUrl = gameIconUrl;
        this.storeLink = storeLink;
        this.extData = extData;
        this.recommendID = recommendID;
        this.orderId = orderId;
    }
    
    @Override
    public ContentValues getAsContentValues() {
        ContentValues v = new ContentValues();
        if (packageName != null) v.put(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName(), packageName);
        // An orderId of -1 means unset and is omitted, so an update keeps the stored position.
        if (orderId != -1) v.put(GameDbTable.HomeItemTable.COLUMN_ORDERID.getColName(), orderId);
        if (title != null) v.put(GameDbTable.HomeItemTable.COLUMN_TITLE.getColName(), title);
        if (gameIconUrl != null) v.put(GameDbTable.HomeItemTable.COLUMN_GAMEICONURL.getColName(), gameIconUrl);
        if (storeLink != null) v.put(GameDbTable.HomeItemTable.COLUMN_STORELINK.getColName(), storeLink);
        // ITEM_TYPE_UNDEFINED equals the -1 marker, so an undefined type is never written.
        if (itemType != -1) v.put(GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName(), itemType);
        if (extData != null) v.put(GameDbTable.HomeItemTable.COLUMN_MINIGAME_EXTDATA.getColName(), extData);
        if (recommendID != null) v.put(GameDbTable.HomeItemTable.COLUMN_MINIGAME_RECOMMENDID.getColName(), recommendID);
        
        // dexSupport is always written, even when 0 (undefined), so an update replaces the stored
        // value with whatever this object holds.
        v.put(GameDbTable.HomeItemTable.COLUMN_DEXSUPPORT.getColName(), dexSupport);
        return v;
    }

    /**
     * Return extData
     * @return extData
     */
    public String getExtData() {
        return extData;
    }

    /**
     * Returns the icon Url
     * @return gameIconUrl
     */
    public String getGameIconUrl() {
        return gameIconUrl;
    }

    /**
     * Returns packageName
     * @return packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the home type.
     * @return ITEM_TYPE_GAME: Game; ITEM_TYPE_NONGAME: Non-game; ITEM_TYPE_PROMOTION: Promotion; ITEM_TYPE_ADDBUTTON: Add button
     */
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns orderId
     * @return orderId
     */
    public long getOrderId() {
        return orderId;
    }

    /**
     * Returns recommendID
     * @return recommendID
     */
    public String getRecommendID() {
        return recommendID;
    }

    /**
     * Returns the store address.
     * @return storeLink
     */
    public String getStoreLink() {
        return storeLink;
    }

    /**
     * Returns the title
     * @return title title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Determine whether the Home type is add button
     * @return Boolean
     */
    public boolean isAddAppButton() {
        return itemType == ITEM_TYPE_ADDBUTTON;
    }

    /**
     * Determine whether the Home type is built in button app
     * @return Boolean
     */
    public boolean isBuiltIn() {
        return itemType == ITEM_TYPE_BUILTIN;
    }

    /**
     * Determine whether the Home type is Dex Support
     * @return Boolean
     * true if Dex Support, false otherwise
     */
    public boolean isDexSupport() {
        // Only 1 returns true. Both 2 (not supported) and 0 (undefined) return false, so use
        // isDexSupportUndefined to tell them apart.
        return dexSupport == 1;
    }

    /**
     * Determine whether the Home type is Dex Support unknow
     * @return Boolean
     * true if unknow, false otherwise
     */
    public boolean isDexSupportUndefined() {
        return dexSupport == 0;
    }

    /**
     * Determine whether the home type is game
     * @return isGame
     */
    public boolean isGame() {
        return itemType == ITEM_TYPE_GAME;
    }

    /**
     * Non game determined to a home type
     * @return Boolean
     */
    public boolean isNonGame() {
        return itemType == ITEM_TYPE_NONGAME;
    }

    /**
     * Determine whether the home type is promotion
     * @return Boolean
     */
    public boolean isPromotion() {
        return itemType == ITEM_TYPE_PROMOTION;
    }

    /**
     * Determine whether the home item is special.
     * @return Return true if the home item is special.
     */
    public boolean isSpecial() {
        // Any value outside GAME and NONGAME, including -1 and unlisted numbers, returns true.
        if (itemType == ITEM_TYPE_GAME || itemType == ITEM_TYPE_NONGAME) {
            return false;
        }

        return true;
    }
    
    public boolean isWxMiniGame() {
        return itemType == ITEM_TYPE_WX_MINIGAME;
    }

    /**
     * Setup database data for Cursor of database
     * @param c
     */
    @Override
    public void setDataFromCursor(Cursor c) {
        super.setDataFromCursor(c);

        packageName = (String) getDataFromCursor(c, GameDbTable.HomeItemTable.COLUMN_PACKAGENAME);
        orderId = (long) getDataFromCursor(c, GameDbTable.HomeItemTable.COLUMN_ORDERID);
        title = (String) getDataFromCursor(c, GameDbTable.HomeItemTable.COLUMN_TITLE);
        gameIconUrl = (String) getDataFromCursor(c, GameDbTable.HomeItemTable.COLUMN_GAMEICONURL);
        storeLink = (String) getDataFromCursor(c, GameDbTable.HomeItemTable.COLUMN_STORELINK);
        // The int casts unbox, so a null returned for itemType or dexSupport would throw
        // NullPointerException.
        itemType = (int) getDataFromCursor(c, GameDbTable.HomeItemTable.COLUMN_ITEMTYPE);
        dexSupport = (int) getDataFromCursor(c, GameDbTable.HomeItemTable.COLUMN_DEXSUPPORT);
        extData = (String) getDataFromCursor(c, GameDbTable.HomeItemTable.COLUMN_MINIGAME_EXTDATA);
        recommendID = (String) getDataFromCursor(c, GameDbTable.HomeItemTable.COLUMN_MINIGAME_RECOMMENDID);
    }

    /**
     * Configure the home type is Dex support
     * @param support
     */
    public void setDexSupport(boolean support) {
        // This only sets 1 or 2. The undefined value 0 comes back only from the field default or a
        // cursor load.
        if (support) {
            dexSupport = 1;
        } else {
            dexSupport = 2;
        }
    }

    /**
     * Set expand data
     * @param extData
     */
    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setGameIconUrl(String gameIconUrl) {
        this.gameIconUrl = gameIconUrl;
    }

    /**
     * Returns the game pad state
     * @return int 0:original, 1: mapping
     */
    public int getGamePadState() {
        return gamePadState;
    }

    /**
     * Set game pad state
     * @param state 0:original, 1: mapping
     */
    public void setGamePadState(int state) {
        gamePadState = state;
    }
    
    /**
     * Update package name
     * @param packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Set the home type.
     * @param itemType ITEM_TYPE_GAME: Game; ITEM_TYPE_NONGAME: Non-game; ITEM_TYPE_PROMOTION: Promotion; ITEM_TYPE_ADDBUTTON: Add button
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Update data position
     * @param orderId the updated position
     */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Set recommendation ID.
     * @param recommendID
     */
    public void setRecommendID(String recommendID) {
        this.recommendID = recommendID;
    }

    public void setStoreLink(String storeLink) {
        this.storeLink = storeLink;
    }

    /**
     * Set the game name
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public long getInstalledDate() {
        return installedDate;
    }

    public void setInstalledDate(long installedDate) {
        this.installedDate = installedDate;
    }
}
