/*
 * Parses a JSON video-list response and turns each entry in data.videos into a GenericVideoInfo.
 * The constructor parses the text once and keeps the root object. Either analyzeGameVideoInfo
 * overload can then run: one appends to the caller's list and the other returns a new list. Both
 * read status, go on only when it is 200, copy data.total into every item, and read each video's
 * fields into instance fields before copying them into the item. Those fields are shared between
 * items and between the two methods, so the item loop holds this object's lock.
 */
package com.samsung.android.game.gamehome.live.video;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericVideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuyaResponseVideo {
    /**
     * Null when the constructor failed to parse; both analyze methods then produce no items.
     */
    private JSONObject mResponse;

    private String channelId;
    private String userNick;
    private String videoTitle;
    private String videoHtmlUrl;
    private String vid;
    private String videoUrl;
    private String videoSize;
    private String videoDuration;
    private JSONArray streamCovers;
    private String uid;

    /**
     * A parse failure is logged and swallowed instead of thrown, which leaves mResponse null.
     * Callers then learn of bad text only from an empty or null result.
     */
    public HuyaResponseVideo(String response) throws JSONException {
        try {
            mResponse = new JSONObject(response);
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
    }

    /**
     * Appends to the given list and returns nothing. A missing response leaves the list untouched,
     * and a non-200 status only logs. A missing key throws JSONException out of the method, and
     * items added before it stay in the list.
     */
    public void analyzeGameVideoInfo(List<GenericVideoInfo> list) throws JSONException {
        if (mResponse != null) {
            int status = mResponse.getInt("status");

            if (status == 200) {
                JSONObject dataJsonObj = mResponse.getJSONObject("data");
                // total is read as a string and copied into every item, e.g. a total of "120"
                // makes each item report "120".
                String total = dataJsonObj.getString("total");


                JSONArray jsonArray = dataJsonObj.getJSONArray("videos");

                int jsonArrayLength = jsonArray.length();
                // The loop writes instance fields and then copies them into videoInfo. Holding the
                // lock stops another call on the same object from overwriting a value between
                // those two steps.
                synchronized (this) {
                    for (int i = 0; i < jsonArrayLength; i++) {
                        GenericVideoInfo videoInfo = new GenericVideoInfo();
                        JSONObject videoJosonObj = jsonArray.getJSONObject(i);

                        vid = videoJosonObj.getString("vid");
                        videoTitle = videoJosonObj.getString("video_title");
                        videoHtmlUrl = videoJosonObj.getString("video_url");
                        channelId = videoJosonObj.getString("channel_id");
                        userNick = videoJosonObj.getString("user_nick");
                        streamCovers = videoJosonObj.getJSONArray("covers");
                        JSONArray jsonArrayVideoDefinitions = videoJosonObj.getJSONArray("video_definitions");

                        // Only the first entry of video_definitions is read, since j stays 0. Its
                        // url and duration become the item's, and an empty array makes
                        // getJSONObject throw JSONException.
                        for (int j = 0; j < 1; j++) {
                            JSONObject jsonVideoDefinition = jsonArrayVideoDefinitions.getJSONObject(j);
                            videoUrl = jsonVideoDefinition.getString("url");
                            videoSize = jsonVideoDefinition.getString("size");
                            videoDuration = jsonVideoDefinition.getString("duration");
                        }

                        try {
                            videoInfo.setmTotal(total);
                            videoInfo.setmVideoTitle(videoTitle);
                            videoInfo.setmVideoHtmlUrl(videoHtmlUrl);
                            videoInfo.setmChannelId(channelId);
                            videoInfo.setmUserNick(userNick);
                            // The cover is the last element of covers; for example, three covers
                            // give index 2.
                            videoInfo.setmCover(streamCovers.getString(streamCovers.length() - 1));
                            videoInfo.setmVideoUrl(videoUrl);
                            videoInfo.setmDuration(videoDuration);

                            list.add(videoInfo);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtil.e("GLB-analyze game videoInfo error");
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                LogUtil.e("Error mResponse = " + mResponse);
            }
        }
    }

    /**
     * Returns a fresh list, or null when the response failed to parse or when the catch below
     * fires, which discards items already parsed. An empty videos array gives an empty list, not
     * null.
     */
    public List<GenericVideoInfo> analyzeGameVideoInfo() throws JSONException {
        List<GenericVideoInfo> list = new ArrayList<>();
        if (mResponse != null) {
            int status = mResponse.getInt("status");

            if (status == 200) {
                JSONObject dataJsonObj = mResponse.getJSONObject("data");
                String total = dataJsonObj.getString("total");


                JSONArray jsonArray = dataJsonObj.getJSONArray("videos");

                int jsonArrayLength = jsonArray.length();
                synchronized (this) {
                    for (int i = 0; i < jsonArrayLength; i++) {
                        GenericVideoInfo videoInfo = new GenericVideoInfo();
                        JSONObject videoJosonObj = jsonArray.getJSONObject(i);

                        vid = videoJosonObj.getString("vid");
                        videoTitle = videoJosonObj.getString("video_title");
                        videoHtmlUrl = videoJosonObj.getString("video_url");
                        channelId = videoJosonObj.getString("channel_id");
                        userNick = videoJosonObj.getString("user_nick");
                        streamCovers = videoJosonObj.getJSONArray("covers");
                        JSONArray jsonArrayVideoDefinitions = videoJosonObj.getJSONArray("video_definitions");

                        for (int j = 0; j < 1; j++) {
                            JSONObject jsonVideoDefinition = jsonArrayVideoDefinitions.getJSONObject(j);
                            videoUrl = jsonVideoDefinition.getString("url");
                            videoSize = jsonVideoDefinition.getString("size");
                            videoDuration = jsonVideoDefinition.getString("duration");
                        }

                        try {
                            videoInfo.setmTotal(total);
                            videoInfo.setmVideoTitle(videoTitle);
                            videoInfo.setmVideoHtmlUrl(videoHtmlUrl);
                            videoInfo.setmChannelId(channelId);
                            videoInfo.setmUserNick(userNick);
                            videoInfo.setmCover(streamCovers.getString(streamCovers.length() - 1));
                            videoInfo.setmVideoUrl(videoUrl);
                            videoInfo.setmDuration(videoDuration);

                            list.add(videoInfo);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtil.e("GLB-analyze game videoInfo error");
                            e.printStackTrace();
                            return null;
                        }
                    }
                    return list;
                }
            } else {
                // Unlike the list-taking overload, a non-200 status returns null here, so callers
                // can tell it apart from an empty result.
                LogUtil.e("GLB-Error mResponse = " + mResponse);
                return null;
            }
        }
        return null;
    }
}
