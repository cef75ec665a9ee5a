/*
 * Builds a game-store search request from a keyword plus device and network identifiers, fetches
 * the response and turns its XML into GameData entries. searchGameDataByKeyWord first fills the
 * static fields, then makeSearchURL reads them, so that order must hold. Results go into one
 * static list that is cleared at the start of every search and returned as the same instance, so a
 * new search changes the list an earlier caller still holds. The parser keeps the latest value of
 * each known tag and adds an entry at each closing content or result tag, so a tag missing from
 * one entry keeps the previous entry's value.
 */
package com.samsung.android.game.gamehome.search;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.common.requestdata.DataRequestHelper;
import com.samsung.android.game.libwrapper.PlatformUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SearchSamsungGameAppData {

    /**
     * Shared by every instance and every call; cleared at the start of each search and returned by
     * reference.
     */
    private static ArrayList<GameData> gameDatas = new ArrayList<>();
    private static String searchUrl = "";
    private static String TAG = SearchSamsungGameAppData.class.getSimpleName();
    private static String KeyWord = ""; // search KeyWord
    private static final String callerId = "com.samsung.android.game.gamehome";
    private static String deviceId = "";
    private static final String clientType = "GALAXYAPPS";
    private static final String srcType = "GAMELAUNCHER";
    private static String mcc = "";
    private static String mnc = "";
    private static String csc = "";
    private static final int osVersion = Build.VERSION.SDK_INT;
    private static Long versionCode;
    private static final long sizeDivisor = 1024L * 1024L; // Convert KB to MB
    private static String deviceOAID = "";
    private static String abiType = "";
    private static long systemId;
    private static final String SAMSUNG_PREFIX = "SAMSUNG-";
    private Context mContext;


    public SearchSamsungGameAppData(Context context) {
        this.mContext = context;
    }


    /**
     * Refreshes every static request field, fetches the response text and parses it into the
     * shared list, which is returned even when parsing failed part way.
     */
    public ArrayList<GameData> searchGameDataByKeyWord(Context context, String keyWord) {

        gameDatas.clear();
        searchUrl = DataRequestHelper.getCNUrl(context);
        KeyWord = keyWord;
        versionCode = DataRequestHelper.getVersionCode(context);
        HashMap<String, String> map = DataRequestHelper.getMccAndMnc(context, true);
        mnc = map.get("mnc");
        mcc = map.get("mcc");
        csc = DataRequestHelper.getCsc();
        // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds, e.g.
        // 1,000,000 - 400,000 = 600,000, which stays steady across searches.
        systemId = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        abiType = DataRequestHelper.getAbiType();
        deviceOAID = DataRequestHelper.getDeviceOAId(context);
        deviceId = DataRequestHelper.getDeviceId();
        // Must follow all the assignments above, since makeSearchURL reads only these static
        // fields.
        final String requestUrl = makeSearchURL();
        String content = DataRequestHelper.getRequestedContent(requestUrl);
        parseSamsungAppDataContent(content);

        LogUtil.d(TAG, "searchGameDataByKeyWord: gameDatas size = " + gameDatas.size());
        return gameDatas;
    }


    /**
     * Values are concatenated in this fixed order; only the keyword is URL-encoded.
     */
    private static String makeSearchURL() {
        // String concatenation writes any null value, such as a missing mcc entry or a null
        // versionCode, as the text "null".
        String url = "https://" + searchUrl
                + "/myApps/display/searchAppList.as?keyword=" + Uri.encode(KeyWord) +
                "&contentCategoryID=" + "0000004190"
                + "&callerId=" + callerId
                + "&versionCode=" + versionCode
                + "&srcType=" + srcType
                + "&mcc=" + mcc
                + "&mnc=" + mnc
                + "&csc=" + csc
                + "&osVersion=" + osVersion
                + "&deviceId=" + deviceId
                + "&clientType=" + clientType
                + "&imgWidth=" + "136"
                + "&systemId=" + systemId
                + "&extuk=" + deviceOAID
                + "&abiType=" + abiType;

        // The flag is Y on a device where PlatformUtils.isSemDevice() is true and N on any other.
        url += PlatformUtils.isSemDevice() ? "&linkAppIncYN=" + "Y" : "&linkAppIncYN=" + "N";
        return url;
    }


    /**
     * A failure anywhere stops parsing but keeps the entries already added to the shared list.
     */
    private static void parseSamsungAppDataContent(String content) {
        // These holders are not reset between entries, so values carry over from one entry to the
        // next.
        StringReader reader = null;
        String resultCode = null;
        String totalCount = null;
        String productName = null;
        String productImgUrl = null;
        String realContentSize = null;
        String rating = null;
        String appID = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            reader = new StringReader(content);
            parser.setInput(reader);

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tempTagName = parser.getName();
                        switch (tempTagName) {
                            case "resultCode":
                                resultCode = parser.nextText();
                                break;
                            case "totalCount":
                                totalCount = parser.nextText();
                                break;
                            case "productName":
                                productName = parser.nextText();
                                break;
                            case "productImgUrl":
                                productImgUrl = parser.nextText();
                                break;
                            case "realContentSize":
                                realContentSize = chageSizeFromkbTomb(parser.nextText());
                                break;
                            case "rating":
                                // The source rating is halved and kept to one decimal, e.g. 7
                                // becomes 3.5; without an explicit locale the decimal separator
                                // follows the default locale.
                                double original = Double.parseDouble(parser.nextText());
                                double newRating = original / 2;
                                rating = String.format("%.1f", newRating);
                                break;
                            case "appID":
                                appID = parser.nextText();
                                break;
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        String tagName = parser.getName();
                        // A closing result tag also adds an entry, built from whatever values are
                        // held at that point.
                        if (tagName.equals("content") || tagName.equals("result")) {
                            GameData gameData = new GameData(resultCode, totalCount, productName,
                                    productImgUrl, realContentSize, rating, appID);
                            gameDatas.add(gameData);
                        }
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Divides by 1024 * 1024 and keeps two decimals, e.g. 1572864 gives "1.50MB"; non-numeric text
     * throws and ends the parse.
     */
    private static String chageSizeFromkbTomb(String realContentSize) {
        final Long size = Long.parseLong(realContentSize);
        final double sizeMB = (double) size / sizeDivisor;
        return String.format("%.2f", sizeMB) + "MB";
    }

}
