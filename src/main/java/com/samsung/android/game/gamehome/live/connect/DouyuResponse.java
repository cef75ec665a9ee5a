/*
 * Parses a JSON response from the Douyu live-streaming service and uses its "data" array either to
 * update a caller-supplied list of GenericLiveInfo or to append new entries to it. The constructor
 * parses the response once, and each method reads that same parsed object, so one instance can
 * serve several methods. The methods write each item's values into instance fields inside
 * synchronized(this) blocks, so after a call those fields hold the last item processed. The two
 * analyze methods rank a whole batch by matching the first item's game id against lists held
 * statically by DouyuConnectionManager.
 */
package com.samsung.android.game.gamehome.live.connect;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.live.LiveConstants;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DouyuResponse {
    /**
     * Stays null when parsing fails, which turns every method below into a no-op.
     */
    private JSONObject mResponse = null;

    private String category;
    private String title;
    private String nick;
    private String nick_thumb;
    private String Thumb;
    private String uid;
    private int cid;
    private int index = 0;
    private String liveUrl;
    private Integer viewers;

    /**
     * Kept across items and calls, so a show_status other than 1 or 2 reuses whatever value was
     * set before.
     */
    private boolean isLive;

    private String packagename;
    private int priority;


    /**
     * Parse errors are logged and swallowed here, so despite the throws clause a malformed string
     * yields an object whose methods do nothing.
     */
    public DouyuResponse(String response) throws JSONException {
        try {
            mResponse = new JSONObject(response);
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
    }

    /**
     * Only updates the live flag on existing entries, matched by anchor id, and never adds any.
     * Each status item is compared with every list entry, so an anchor that appears in several
     * entries is updated in all of them. A missing "code", "data" or item key throws a
     * JSONException out of the method.
     */
    public void getAnchorInfo(List<GenericLiveInfo> genericLiveInfoList) throws JSONException {
        if (genericLiveInfoList == null) return;

        if (mResponse != null) {
            // Only a code of 0 counts as success; any other code is just logged.
            if (mResponse.getInt("code") == 0 ) {
                JSONArray dataList = mResponse.getJSONArray("data");
                synchronized (this) {
                    JSONObject jsonObject;

                    LogUtil.d("datas.length() = " + dataList.length());
                    for(int i=0; i< dataList.length(); i++) {
                        jsonObject = dataList.getJSONObject(i);
                        nick = jsonObject.getString("nickname");        // It is douyu nickname...
                        nick_thumb = jsonObject.getString("avatar");
                        uid = jsonObject.getString("rid");              // anchor id
                        liveUrl = "https://m.douyu.com/" + uid + "?cid=827";

                        int status = jsonObject.getInt("show_status");

                        // For example, items with statuses 1, 3, 2 set live, keep live, then set
                        // not live.
                        if (status == 1) {
                            isLive = true;
                        } else if (status == 2) {
                            isLive = false;
                        }

                        try {
                            for (int j = 0; j < genericLiveInfoList.size(); j++) {
                                if (genericLiveInfoList.get(j).getAnchorId().equals(uid))
                                    genericLiveInfoList.get(j).setIsLive(isLive);
                            }
                        } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                            return;
                        }
                    }
                }
            }
            else {
                LogUtil.e("Error mResponse = " + mResponse);
            }
        }
    }

    /**
     * Appends one GenericLiveInfo per data item, in response order, using the item's array
     * position as its index. Every item gets the game id, priority and package name of the first
     * item. If a key is missing partway through, the JSONException leaves the earlier items
     * already added to the list.
     */
    public void analyzeMyGameLiveInfo(List<GenericLiveInfo> genericLiveInfoList) throws JSONException {
        if (genericLiveInfoList == null) return;

        if (mResponse != null) {
            if (mResponse.getInt("code") == 0 ) {

                JSONArray dataList = mResponse.getJSONArray("data");
                // An empty array returns before any field is touched, because item 0 is needed for
                // the game id.
                if (dataList.length() == 0) return;
                synchronized (this) {
                    // check whether game is installed package in device.
                    JSONObject jsonObject = dataList.getJSONObject(0);
                    cid = jsonObject.getInt("cid2");        // douyu game id
                    priority = 0;
                    packagename = "";

                    // The priority is the position of the game id in the installed-game list, and
                    // the package name comes from the parallel list at the same position. For
                    // example, ids [a, b, c] with cid c give priority 2. With no match, priority
                    // stays 0 and the package name stays empty, the same priority as the first
                    // listed game.
                    for (int i=0; i< DouyuConnectionManager.insalledGameDouyuId.size();i++) {
                        if (cid == DouyuConnectionManager.insalledGameDouyuId.get(i)) {
                            priority = i;
                            packagename = DouyuConnectionManager.insalledGamePackageName.get(i);
                            break;
                        }
                    }
                    LogUtil.d("datas.length() = " + dataList.length() + ", priority = " + priority + ", cid = "+ cid);
                    try {
                        for(index=0; index< dataList.length(); index++) {
                            jsonObject = dataList.getJSONObject(index);
                            title = jsonObject.getString("room_name");
                            category = jsonObject.getString("cname2");
                            viewers = jsonObject.getInt("hn");
                            nick = jsonObject.getString("nickname");
                            nick_thumb = jsonObject.getString("avatar");
                            Thumb = jsonObject.getString("room_src");
                            uid = jsonObject.getString("rid");     // id
                            liveUrl = "https://m.douyu.com/" + uid + "?cid=827";

                            // Each entry is created as live and tagged with the ordinal of the
                            // DOUYU source.
                            genericLiveInfoList.add(new GenericLiveInfo(index, uid, nick, nick_thumb, true, Thumb, title, category, viewers, liveUrl, cid, priority, packagename, LiveConstants.SOURCE.DOUYU.ordinal()));
                        }
                    } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                        return;
                    }
                }
            }
            else {
                LogUtil.e("Error mResponse = " + mResponse);
            }
        }
    }

    /**
     * Follows the same flow as analyzeMyGameLiveInfo, but ranks against the recommended-game lists
     * instead of the installed ones.
     */
    public void analyzeRecommendLiveInfo(List<GenericLiveInfo> genericLiveInfoList) throws JSONException {
        if (genericLiveInfoList == null) return;

        if (mResponse != null) {
            if (mResponse.getInt("code") == 0 ) {

                JSONArray dataList = mResponse.getJSONArray("data");
                if (dataList.length() == 0) return;
                synchronized (this) {
                    // look up the game in the recommended game list
                    JSONObject jsonObject = dataList.getJSONObject(0);
                    cid = jsonObject.getInt("cid2");        // douyu game id
                    priority = 0;
                    packagename = "";

                    // Looks up recommendGameList and recommendGamePackageName by their shared
                    // position, and the first match wins.
                    for (int i=0; i< DouyuConnectionManager.recommendGameList.size();i++) {
                        if (cid == DouyuConnectionManager.recommendGameList.get(i)) {
                            priority = i;
                            packagename = DouyuConnectionManager.recommendGamePackageName.get(i);
                            break;
                        }
                    }
                    LogUtil.d("datas.length() = " + dataList.length() + ", priority = " + priority + ", cid = "+ cid);
                    try {
                        for(index=0; index< dataList.length(); index++) {
                            jsonObject = dataList.getJSONObject(index);
                            title = jsonObject.getString("room_name");
                            category = jsonObject.getString("cname2");
                            viewers = jsonObject.getInt("hn");
                            nick = jsonObject.getString("nickname");
                            nick_thumb = jsonObject.getString("avatar");
                            Thumb = jsonObject.getString("room_src");
                            uid = jsonObject.getString("rid");     // id
                            liveUrl = "https://m.douyu.com/" + uid + "?cid=827";

                            genericLiveInfoList.add(new GenericLiveInfo(index, uid, nick, nick_thumb, true, Thumb, title, category, viewers, liveUrl, cid, priority, packagename, LiveConstants.SOURCE.DOUYU.ordinal()));
                        }
                    } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                        return;
                    }
                }
            }
            else {
                LogUtil.e("Error mResponse = " + mResponse);
            }
        }
    }
}
