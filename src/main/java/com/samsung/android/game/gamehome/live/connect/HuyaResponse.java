/*
 * Parses one JSON reply from the Huya live service and writes the result into a caller's list of
 * GenericLiveInfo. The constructor parses the text once. Each method then checks statusCode and
 * either marks matching anchors live or offline (getAnchorInfo), or appends up to 50 streams of
 * the first category in data.datas (the two analyze methods). Each item's values pass through
 * instance fields before its GenericLiveInfo is built, so the fields are shared state, and the
 * analyze loops hold the object's lock while writing them. Priority and package name come from
 * HuyaConnectionManager's static id and package lists, matched by position.
 */
package com.samsung.android.game.gamehome.live.connect;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.live.LiveConstants;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuyaResponse {
    /**
     * Scratch values for the item being built; each loop pass overwrites them.
     */
    private String packagename;
    private String category;
    private String Thumb;
    private String liveUrl;
    private String title;
    private String viewers;
    private String uid;
    private int    cid;
    private String nick;
    private String nick_thumb;
    /**
     * Only getAnchorInfo sets this, so the analyze methods pass on whatever value it last held, or
     * false on a fresh object.
     */
    private boolean isLive;

    private int index;
    private int priority = 0;
    /**
     * Stays null when the constructor's text fails to parse; every method then returns without
     * touching the list.
     */
    private JSONObject        mResponse;

    public HuyaResponse(String response) throws JSONException {
        try {
            mResponse = new JSONObject(response);
        } catch (JSONException jsonException) {
            // The parse error is logged and swallowed despite the throws clause, so construction
            // succeeds with mResponse left null.
            LogUtil.e(jsonException.toString());
        }
    }

    /**
     * Sets the live flag on every entry of mList whose anchor id equals generic's. getInt throws
     * JSONException when statusCode is absent.
     */
    public void getAnchorInfo(GenericLiveInfo generic, List<GenericLiveInfo> mList) throws JSONException {
        if(mList == null ) return;
        if (null != mResponse) {
            int statusCode = mResponse.getInt("statusCode");
            index = 0;
            uid = generic.getAnchorId();
            isLive = false;
            if (statusCode == 200) {
                try {
                    // data is read as text; anything longer than two characters, more than an
                    // empty "{}" or "[]", counts as live.
                    if (mResponse.getString("data").length() > 2){
                        isLive = true;
                    }
                    for (int i = 0; i < mList.size(); i++) {
                        if(((GenericLiveInfo)mList.get(i)).getAnchorId().equals(uid)) {
                            ((GenericLiveInfo) mList.get(i)).setIsLive(isLive);
                        }
                    }
                }catch (ArrayIndexOutOfBoundsException ak){
                    return;
                }
            } else {
                // On a non-200 status isLive is still false, so matching anchors are marked
                // offline.
                LogUtil.e("Error mResponse = " + mResponse);
                for (int i = 0; i < mList.size(); i++) {
                    if(((GenericLiveInfo)mList.get(i)).getAnchorId().equals(uid)) {
                        ((GenericLiveInfo) mList.get(i)).setIsLive(isLive);
                    }
                }
            }
        }
    }

    /**
     * Appends the streams of one game category to mList, ranked by the installed-game order.
     */
    public void analyzeMyGameLiveInfo(List<GenericLiveInfo> mList) throws JSONException {
        if(mList == null ) return;
        if (null != mResponse) {
            if (mResponse.getInt("statusCode") == 200) {
                JSONObject data = mResponse.getJSONObject("data");
                JSONObject datas = data.getJSONObject("datas");
                // datas is read again as JSON text and split on quotes, so strs[1] is its first
                // key: {"123":[...]} splits into "{", "123", ":[...". Only that first category is
                // read.
                String categ = data.getString("datas");
                String[] strs = categ.split("\"");
                if (strs.length < 2) return;
                JSONArray categ_list = datas.getJSONArray(strs[1]);
                LogUtil.d("Categ size = " + categ_list.length());
                synchronized (this) {
                    priority = 0; //We asume piority is 0 if the game doesn't belong to installed list
                    packagename = "";
                    // priority is the key's position in installedGameHuyaId, and packagename is
                    // the entry at that same position in insalledGamePackageName, so the two lists
                    // must stay aligned.
                    for(int i=0; i < HuyaConnectionManager.installedGameHuyaId.size(); i++){
                        if(strs[1].equals(HuyaConnectionManager.installedGameHuyaId.get(i))){
                            priority = i;
                            packagename = HuyaConnectionManager.insalledGamePackageName.get(i);
                            break;
                        }
                    }
                    // The key must be numeric text, or Integer.valueOf throws
                    // NumberFormatException.
                    cid = Integer.valueOf(strs[1]);
                    LogUtil.d("priority =" + priority + ", strs[1] =" + strs[1] + ", cid = " + cid);
                    // At most 50 streams are taken: a category of 80 yields 50, one of 12 yields
                    // 12.
                    int size = Math.min(categ_list.length(), 50);
                    for (int i = 0; i < size; i++) {
                        JSONObject category_node = categ_list.getJSONObject(i);
                        index = i;
                        title = category_node.getString("introduction");
                        category = category_node.getString("gameFullName");
                        viewers = category_node.getString("totalCount");
                        nick = category_node.getString("nick");
                        nick_thumb = category_node.getString("avatar180");
                        Thumb = category_node.getString("screenshot");
                        liveUrl = category_node.getString("liveUrl");
                        // The fixed parameters begin with '&', so they are joined onto whatever
                        // liveUrl holds without adding a '?'.
                        liveUrl = liveUrl + "&qudao=YOUR_CHANNEL_ID&liveLine=TX";
                        uid = category_node.getString("uid");
                        try {
                            // totalCount must be integer text, or Integer.valueOf throws. On
                            // ArrayIndexOutOfBoundsException the method returns, and the items
                            // already added stay in the list.
                            mList.add(new GenericLiveInfo(index, uid, nick, nick_thumb, isLive, Thumb, title,
                                    category, Integer.valueOf(viewers), liveUrl, cid, priority, packagename,
                                    LiveConstants.SOURCE.HUYA.ordinal()));
                        }
                        catch (ArrayIndexOutOfBoundsException ak){
                            return;
                        }

                    }
                }

            } else {
                LogUtil.e("Error mResponse = " + mResponse);
            }
        }
    }

    /**
     * Parses the reply the same way as analyzeMyGameLiveInfo, but priority and package name come
     * from the recommended-game lists.
     */
    public void analyzeRecommendLiveInfo(List<GenericLiveInfo> mList) throws JSONException {
        if(mList == null ) return;
        if (null != mResponse) {
            if (mResponse.getInt("statusCode") == 200) {
                JSONObject data = mResponse.getJSONObject("data");
                JSONObject datas = data.getJSONObject("datas");
                String categ = data.getString("datas");
                String[] strs = categ.split("\"");
                if (strs.length < 2) return;
                JSONArray categ_list = datas.getJSONArray(strs[1]);
                LogUtil.d("Categ size = " + categ_list.length());
                synchronized (this) {
                    // cid is parsed before the lookup here, so a non-numeric key throws before
                    // priority or packagename change.
                    cid = Integer.valueOf(strs[1]);
                    priority = 0; //We asume piority is 0 if the game doesn't belong to recommended list
                    packagename = "";
                    // recommendGameList and recommendGamePackageName are read at the same position
                    // and must stay aligned.
                    for(int i=0; i < HuyaConnectionManager.recommendGameList.size(); i++){
                        if(strs[1].equals(HuyaConnectionManager.recommendGameList.get(i))){
                            priority = i;
                            packagename = HuyaConnectionManager.recommendGamePackageName.get(i);
                            break;
                        }
                    }
                    LogUtil.d("priority =" + priority + ", strs[1] =" + strs[1]);
                    int size = Math.min(categ_list.length(), 50);
                    LogUtil.d("size = " + size);
                    for (int i = 0; i < size; i++) {
                        JSONObject category_node = categ_list.getJSONObject(i);
                        index = i;
                        title = category_node.getString("introduction");
                        category = category_node.getString("gameFullName");
                        viewers = category_node.getString("totalCount");
                        nick = category_node.getString("nick");
                        nick_thumb = category_node.getString("avatar180");
                        Thumb = category_node.getString("screenshot");
                        liveUrl = category_node.getString("liveUrl");
                        liveUrl = liveUrl + "&qudao=YOUR_CHANNEL_ID&liveLine=TX";
                        uid = category_node.getString("uid");
                        try {
                            mList.add(new GenericLiveInfo(index, uid, nick, nick_thumb, isLive, Thumb, title,
                                    category, Integer.valueOf(viewers), liveUrl, cid, priority, packagename,
                                    LiveConstants.SOURCE.HUYA.ordinal()));
                        }
                        catch (ArrayIndexOutOfBoundsException ak){
                            return;
                        }
                    }
                }

            } else {
                // A non-200 reply is only logged; the list is left unchanged.
                LogUtil.e("Error mResponse = " + mResponse);
            }
        }


    }

}
