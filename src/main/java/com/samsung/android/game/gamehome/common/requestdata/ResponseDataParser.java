/*
 * Turns server responses and local database rows into the game and video lists the discovery
 * screens show. XML category listings become a CategoryInfo of GameInfo entries. JSON mini-game
 * lists and locally stored mini-game home items are appended into a list the caller owns. A JSON
 * video listing becomes VideoContentInfo entries, each joined with app details looked up by the
 * video's brief. The mini-game methods consult DatabaseManager to skip games already on the home
 * screen or installed more than 30 days ago, and stop once a size limit is reached.
 */
package com.samsung.android.game.gamehome.common.requestdata;

import android.annotation.SuppressLint;

import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.foundmore.CategoryInfo;
import com.samsung.android.game.gamehome.foundmore.GameInfo;
import com.samsung.android.game.gamehome.foundmore.VideoContentInfo;
import com.samsung.android.game.gamehome.glserver.VideoSortInfo;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ResponseDataParser {
    /**
     * Cap for parseMiniGamesDataFromLocalDB: it stops once the caller's list holds this many
     * entries, counting entries that were there before the call.
     */
    private static final int RECENTLY_USED_GAME_COUNT = 3;
    /**
     * Thirty days in seconds (2,592,000); isNeverPlayedInOneMonth divides its millisecond
     * difference by 1000 before comparing.
     */
    private static final long ONE_MONTH_TIME = 60 * 60 * 24 * 30;
    /**
     * Bytes per megabyte, 1,048,576, used by chageSizeFromkbTomb.
     */
    private static final long sizeDivisor = 1024 * 1024;
    /**
     * Package name given to every mini game's GameInfo; the individual game is identified by its
     * gameId.
     */
    private static final String MINI_GAMES_PACKAGE_NAME = "cocos.mini.games";
    /**
     * Parses the XML category listing. Fields are collected from child tags as they appear, and a
     * GameInfo is created at each closing appInfo tag. The fields then reset to empty, so a field
     * missing from the next app cannot carry over. Either isEndOfList or endOfList sets the
     * end-of-list flag. A parse or number error stops the walk, but apps already collected are
     * still returned.
     */
    @SuppressLint("DefaultLocale")
    public static CategoryInfo parseGalaxyAppsDataCategory(String data) {
        String productName = "";
        String appId = "";
        String productID = "";
        String iconImgURL = "";
        String averageRating = "";
        String contentSize = "";
        String versionName = "";
    
            ArrayList<GameInfo> categoryGameList = new ArrayList<GameInfo>();
            CategoryInfo categoryInfo = new CategoryInfo();
            StringReader stringReader = null;
            try {
                XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
                parserCreator.setNamespaceAware(true);
                XmlPullParser parser = parserCreator.newPullParser();
                stringReader = new StringReader(data);
                parser.setInput(stringReader);
    
                int parserEvent = parser.getEventType();
                while (parserEvent != XmlPullParser.END_DOCUMENT) {
                    switch (parserEvent) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.END_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            switch (parser.getName()) {
                                case "isEndOfList":
                                case "endOfList":
                                    categoryInfo.setEndOfList(parser.nextText());
                                    break;
                                case "productName":
                                    productName = parser.nextText();
                                    break;
                                case "appId":
                                    appId = parser.nextText();
                                    break;
                                case "productID":
                                    productID = parser.nextText();
                                    break;
                                case "iconImgURL":
                                    iconImgURL = parser.nextText();
                                    break;
                                case "averageRating":
                                    averageRating = parser.nextText();
                                    // The rating is halved and shown with one decimal in the
                                    // default locale, e.g. "9" becomes "4.5"; a non-numeric value
                                    // throws and ends the parse.
                                    averageRating = String.format("%.1f",
                                            Double.parseDouble(averageRating) / 2);
                                    break;
                                case "contentSize":
                                case "realContentSize":
                                    // Both size tags are accepted; if both appear in one app, the
                                    // later one wins.
                                    contentSize = chageSizeFromkbTomb(parser.nextText());
                                    break;
                                case "versionName":
                                    versionName = parser.nextText();
                                    break;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            String tag = parser.getName();
                            if (tag.equals("appInfo")) {
                                categoryGameList.add(
                                        new GameInfo(productID, appId, iconImgURL, productName,
                                                averageRating, contentSize, versionName));
                                productName = "";
                                appId = "";
                                productID = "";
                                iconImgURL = "";
                                averageRating = "";
                                contentSize = "";
                                versionName = "";
                            }
                            break;
                        default:
                            break;
                    }
                    parserEvent = parser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stringReader != null) {
                    stringReader.close();
                }
            }
            // The list is attached even when parsing failed, so callers always get a CategoryInfo,
            // possibly with no games.
            categoryInfo.setCategoryGames(categoryGameList);
            return categoryInfo;
    }

    private static DatabaseManager getDatabase() {
        return DatabaseManager.getInstance();
    }

    /**
     * Appends mini games from the JSON reply into the caller's list. Only errorCode 0 is
     * processed; otherwise errorMsg is logged and the list is untouched. A loadingAddGameCount of
     * 0 means no limit. Otherwise the loop returns as soon as the list size equals the limit,
     * checked after each game, so a list already larger than the limit on entry is not cut short.
     */
    public static void parseMiniGamesDataCategory(ArrayList<GameInfo> categoryGameList,
            String jsonStr, int loadingAddGameCount, boolean hasInstalled) {

        try {
            LogUtil.i("parseMiniGamesDataCategory jsonStr = " + jsonStr + " limit = "
                    + loadingAddGameCount);
            JSONObject object = new JSONObject(jsonStr);
            JSONArray jsonArr = object.getJSONArray("gameList");
            if (jsonArr == null) {
                return;
            }
            // errorCode is read after gameList, so a reply without gameList throws JSONException
            // before the error code is checked.
            String errorCode = String.valueOf(object.getInt("errorCode"));
            LogUtil.i("parseMiniGamesDataCategory errorCode = " + errorCode);

            if ("0".equals(errorCode)) {
                LogUtil.i("parseMiniGamesDataCategory get data from cocos array!");
                // loop through each game item
                for (int i = 0; i < jsonArr.length(); i++) {
                    // get game object for each index
                    JSONObject obj = jsonArr.getJSONObject(i);

                    String gameId = String.valueOf(obj.getInt("gameId"));
                    // With hasInstalled set, games whose id already has a home item are skipped.
                    if (hasInstalled && getDatabase().isExistHomeItem(gameId)) {
                        //The mini games which has been added to home do not need to insert again.
                        continue;
                    }
                    String iconImgURL = obj.getString("iconUrl");
                    String gameName = obj.getString("gameName");

                    GameInfo gameInfo = new GameInfo(gameId, MINI_GAMES_PACKAGE_NAME, iconImgURL,
                            gameName, "", "", "");

                    LogUtil.i("mini game gameId = " + gameId + " iconImgURL = " + iconImgURL
                            + " gameName = " + gameName);

                    if (categoryGameList != null) {
                        // Duplicates are judged by GameInfo equality, so a game already present is
                        // not added twice, though the size check below still runs.
                        if (!categoryGameList.contains(gameInfo)) {
                            LogUtil.i("added mini game gameId = " + gameId + " iconImgURL = "
                                    + iconImgURL
                                    + " gameName = " + gameName);
                            categoryGameList.add(gameInfo);
                        }
                        LogUtil.i("added mini game count = " + categoryGameList.size());
                        if (loadingAddGameCount != 0 && categoryGameList.size()
                                == loadingAddGameCount) {
                            return;
                        }
                    }
                }
            } else {
                String errorMsg = object.getString("errorMsg");
                LogUtil.e(
                        "Get data from Cocos service error errorCode = " + errorCode + " errorMsg ="
                                + " " + errorMsg);
            }

        } catch (JSONException e) {
            // Any missing or mistyped field ends the loop; games added before it stay in the list.
            e.printStackTrace();
        }

    }

    /**
     * Divides the byte count by 1,048,576 and formats two decimals, e.g. "5242880" gives "5.00MB".
     * A non-integer string throws NumberFormatException to the caller.
     */
    private static String chageSizeFromkbTomb(String contentSize) {
        double big = Long.parseLong(contentSize) / (double) sizeDivisor;
        // two digits after rounding
        return String.format("%.2f", big) + "MB";
    }

    /**
     * Adds mini games stored as home items, using each item's package name as the game id. An item
     * is added only if the list lacks it and isNeverPlayedInOneMonth is false. Iteration stops
     * once the list reaches RECENTLY_USED_GAME_COUNT, so with two entries already present only one
     * more is added.
     */
    public static void parseMiniGamesDataFromLocalDB(ArrayList<GameInfo> categoryGameList) {
        List<HomeItem> miniGameHomeItems = getDatabase().getMiniGameHomeItems();
        if (miniGameHomeItems != null) {

            for (HomeItem mItems : miniGameHomeItems) {
                String gameId = mItems.getPackageName();
                String gameName = mItems.getTitle();
                String iconImgURL1 = mItems.getGameIconUrl();
                GameInfo gameInfo =
                        new GameInfo(gameId, MINI_GAMES_PACKAGE_NAME, iconImgURL1, gameName, "", "",
                                "");

                LogUtil.i("isNeverPlayedInOneMonth(gameId) = " + isNeverPlayedInOneMonth(gameId));
                if (categoryGameList != null) {
                    if (!categoryGameList.contains(gameInfo) && !isNeverPlayedInOneMonth(gameId)) {
                        LogUtil.i("local added mini game gameId = " + gameId + " iconImgURL = "
                                + iconImgURL1
                                + " gameName = " + gameName);
                        categoryGameList.add(gameInfo);
                    }
                    if (categoryGameList.size() == RECENTLY_USED_GAME_COUNT) {
                        return;
                    }
                }

            }
        }
    }

    /**
     * True only when a GameInfoItem exists with a positive install date more than 30 days before
     * now; games with no record or no install date count as recently played. Example: an install
     * 31 days ago gives 2,678,400 seconds, above 2,592,000.
     */
    private static boolean isNeverPlayedInOneMonth(String packageName) {
        boolean neverPlayed = false;

        GameInfoItem items = getDatabase().getGameInfo(packageName);
        long nowTime = System.currentTimeMillis();
        if (items != null && items.getInstallDate() > 0) {
            LogUtil.i(
                    "gameInfoItems.getInstallDate() = " + items.getInstallDate() + " nowTime = "
                            + nowTime);
            if ((nowTime - items.getInstallDate()) / 1000 > ONE_MONTH_TIME) {
                neverPlayed = true;
            }
        }
        return neverPlayed;
    }

    /**
     * Builds one VideoContentInfo per entry in data.videos when status is 200, otherwise returns
     * an empty list. A missing key, an empty covers array or an empty video_definitions array
     * throws JSONException to the caller, and the videos parsed so far are discarded.
     */
    public static ArrayList<VideoContentInfo> parseVideosDataCategory(
            Map<String, VideoSortInfo> appList, String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);

        ArrayList<VideoContentInfo> categoryVideoList = new ArrayList<>();

        int status = json.getInt("status");
        if (status == 200) {

            JSONObject data = json.getJSONObject("data");
            String total = data.getString("total");
            JSONArray videos = data.getJSONArray("videos");
            int length = videos.length();

            //all videos info
            String gameVideoTitle = "";
            //video channel
            String gameVideoChannelId = "";
            //video covers
            JSONArray gameVideoCoversArray;
            String gameVideoCoverMax = "";
            //video tags
            String gameVideoTags = "";
            //game brief, used as the key into appList
            String gameBrief = "";
            //video urls
            JSONArray gameVideoUrlsArray;
            String gameVideoUrl = "";
            //video duration
            String gameVideoDuration = "";

            synchronized (jsonString) {

                for (int i = 0; i < length; i++) {
                    JSONObject videoInfo = videos.getJSONObject(i);
                    gameVideoTitle = videoInfo.getString("video_title");
                    gameVideoChannelId = videoInfo.getString("channel_id");
                    gameVideoCoversArray = videoInfo.getJSONArray("covers");
                    gameVideoTags = videoInfo.getString("tags");
                    gameBrief = videoInfo.getString("brief");

                    LogUtil.d(
                            "GLA-gameBrief=" + gameBrief + "-> gameVideoTags=" + gameVideoTags);

                    gameVideoUrlsArray = videoInfo.getJSONArray("video_definitions");
                    // Only the first video definition is read; its url and duration are used for
                    // the item.
                    for (int j = 0; j < 1; j++) {
                        JSONObject videoDefinitionJsonObject = gameVideoUrlsArray.getJSONObject(j);
                        gameVideoUrl = videoDefinitionJsonObject.getString("url");
                        gameVideoDuration = videoDefinitionJsonObject.getString("duration");
                    }

                    // The last entry of covers is used as the cover image.
                    gameVideoCoverMax =
                            gameVideoCoversArray.getString(gameVideoCoversArray.length() - 1);
                    String appPackageName = null;
                    String appIconURL = null;
                    String appName = null;
                    // The brief is the key into appList; a video whose brief has no entry keeps a
                    // null package, icon and name.
                    if (null != appList.get(gameBrief)) {
                        appPackageName = appList.get(gameBrief).getApp_package();
                        appIconURL = appList.get(gameBrief).getApp_icon_url();
                        appName = appList.get(gameBrief).getApp_name();
                    }

                    VideoContentInfo videoContentInfo = new VideoContentInfo(appPackageName,
                            appIconURL, appName, gameVideoTitle, gameVideoCoverMax, gameVideoUrl,
                            gameVideoDuration, gameVideoTags, gameBrief, true, videoInfo.optLong("vid"));
                    categoryVideoList.add(videoContentInfo);

                }
            }
        }
        return categoryVideoList;
    }

}
