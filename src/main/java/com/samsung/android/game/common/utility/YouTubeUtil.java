/*
 * Static helpers around YouTube: searching a game's videos through the YouTube Data API client,
 * caching the results per package, formatting ISO 8601 durations, and opening YouTube search,
 * video or playlist pages through intents. requestYouTubeVideoList runs YouTubeVideoSearchTask,
 * whose background step calls searchVideoByKeyword and whose main-thread step reports to an
 * OnYouTubeVideoListListener. searchVideoByKeyword first returns a per-package list kept through
 * CacheManager under one key for up to one hour. After that it issues a search request for video
 * ids and a videos request for their details. VideoInfoListCache and CacheableObject carry the
 * creation time and lifetime used for that expiry.
 */
package com.samsung.android.game.common.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.samsung.android.game.common.cache.CacheManager;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.Period;
import org.joda.time.format.ISOPeriodFormat;

public class YouTubeUtil {

    // Define a global instance of a Youtube object, which will be used
    // to make YouTube Data API requests.
    private static YouTube youtube;

    private static final String GAMING_CHANNEL_ID = "UCOpNcN46UbXVtpKMrmU4Abg";
    /**
     * Caps the VideoInfo list built in searchVideoByKeyword at two entries, whatever count the
     * caller passes.
     */
    private static final long NUMBER_OF_RELATED_VIDEOS_RETURNED = 2;
    private static final long NUMBER_OF_POPULAR_VIDEOS_RETURNED = 4;

    private static final String COLON_SEPARATE = ":";

    /**
     * All packages' cache entries live in one map stored under this single CacheManager key.
     */
    private static final String KEY_VIDEO_INFO_LIST_CACHE_MAP = "key_video_info_list_cache_map";

    private static final String PROPERTIES_FILENAME = "youtube.properties";

    private static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";

    public static String getGoogleApiKey() {
        return GOOGLE_API_KEY;
    }

    /**
     * Serializable, as is VideoInfoListCache, which holds lists of these for CacheManager.
     */
    public static class VideoInfo implements Serializable {
        public final String id;
        public final String packageName;

        public String title;
        public String channelTitle;
        public BigInteger viewCount;
        private DateTime publishedAt;
        public String thumbnail;
        public String duration;
        public boolean isLive;

        VideoInfo(final String packageName, final Video item) {
            this.packageName = packageName;
            id = item.getId();
            // The snippet cannot be read; construction ends here with a NullPointerException.
            item.getSnippet();
            throw new NullPointerException();
        }

        /**
         * Builds the pattern from the default locale's best layout for day, month and two-digit
         * year, so field order and separators follow the locale; the value is epoch milliseconds.
         */
        private String extractDate(DateTime dateTime) {
            SimpleDateFormat dateFormat =
                    new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yy"));

            return dateFormat.format(new Date(dateTime.getValue()));
        }

        /**
         * Parses an ISO 8601 period with Joda's standard parser, showing hours only when positive.
         * Example: "PT1H2M3S" gives "1:02:03" and "PT2M30S" gives "2:30". A day part is dropped,
         * so "P1DT2H" gives "2:00:00".
         */
        private String extractTimes(String duration) {
            Period period = ISOPeriodFormat.standard().parsePeriod(duration);
            int hours = period.getHours();
            int minutes = period.getMinutes();
            int seconds = period.getSeconds();

            Locale locale = Locale.getDefault();

            if (hours > 0) {
                return String.format(locale, "%d:%02d:%02d", hours, minutes, seconds);
            } else {
                return String.format(locale, "%d:%02d", minutes, seconds);
            }
        }

        public String getPublishedAt() {
            return extractDate(publishedAt);
        }
    }

    /**
     * Fixes the lifetime at one hour, 60 × 60 × 1000 = 3,600,000 ms.
     */
    private static class VideoInfoListCache extends CacheableObject<List<VideoInfo>> {
        VideoInfoListCache(long creationTime, List<VideoInfo> data) {
            super(creationTime, EXPIRE_TIME_HOUR, data);
        }
    }

    public static class CacheableObject<T> implements java.io.Serializable {
        public static final long EXPIRE_TIME_SECOND = 1000;
        public static final long EXPIRE_TIME_MINUTE = 60 * EXPIRE_TIME_SECOND;
        public static final long EXPIRE_TIME_HOUR = 60 * EXPIRE_TIME_MINUTE;
        public static final long EXPIRE_TIME_DAY = 24 * EXPIRE_TIME_HOUR;

        private final long creationTime;
        private final long expireTime;
        private final T data;

        public CacheableObject(long creationTime, long expireTime, T data) {
            this.creationTime = creationTime;
            this.expireTime = expireTime;
            this.data = data;
        }

        public T getData() {
            return data;
        }

        /**
         * Strictly greater, so an entry is still valid at exactly its lifetime. Example: created
         * at 0 with an hour's lifetime, it is valid at 3,600,000 and expired at 3,600,001.
         */
        public boolean isExpired(long time) {
            return ((time - creationTime) > expireTime);
        }
    }

    public interface OnYouTubeVideoListListener {
        void onReceived(List<VideoInfo> videoInfoList);

        void onFailed();
    }

    /**
     * Runs the search on the AsyncTask worker thread, and the listener is called on the main
     * thread in onPostExecute.
     */
    private static class YouTubeVideoSearchTask extends AsyncTask<Void, Void, List<VideoInfo>> {

        private final String packageName;
        private final String gameName;
        private final int count;
        private OnYouTubeVideoListListener listener;

        YouTubeVideoSearchTask(String packageName, String gameName, int count, OnYouTubeVideoListListener listener) {
            this.packageName = packageName;
            this.gameName = gameName;
            this.count = count;
            this.listener = listener;
        }

        @Override
        protected List<VideoInfo> doInBackground(Void... voids) {
            return searchVideoByKeyword(packageName, gameName, count);
        }

        @Override
        protected void onPostExecute(List<VideoInfo> videoInfoList) {
            // A null and an empty list are both reported as failure, and a null listener is
            // tolerated.
            if (videoInfoList == null || videoInfoList.isEmpty()) {
                if (listener != null) {
                    listener.onFailed();
                }
            } else {
                if (listener != null) {
                    listener.onReceived(videoInfoList);
                }
            }
        }
    }

    /**
     * Returns false for every package, so createSearchQuery always appends " android", turning
     * "Foo" into "Foo android".
     */
    private static boolean isExSearchPackage(String packageName) {
        return false;
    }

    public static String createSearchQuery(String packageName, String gameName) {
        if (isExSearchPackage(packageName)) {
            return gameName;
        } else {
            return gameName + " android";
        }
    }

    /**
     * Returns null when there is no map, no entry or an expired entry; expired entries stay in the
     * map until the package is cached again.
     */
    private static List<VideoInfo> getSearchedVideoInfoListCache(String packageName) {
        Map<String, VideoInfoListCache> videoInfoListCacheMap = (Map<String, VideoInfoListCache>) CacheManager.getCustomObject(KEY_VIDEO_INFO_LIST_CACHE_MAP);
        if (videoInfoListCacheMap == null) {
            return null;
        }

        VideoInfoListCache videoInfoListCache = videoInfoListCacheMap.get(packageName);
        if (videoInfoListCache == null) {
            return null;
        }

        if (videoInfoListCache.isExpired(System.currentTimeMillis())) {
            return null;
        }

        return videoInfoListCache.getData();
    }

    /**
     * Reads the whole map, replaces only this package's entry with a fresh timestamp, and writes
     * the map back, so other packages' entries are kept.
     */
    private static void cacheSearchedVideoInfoList(String packageName, List<VideoInfo> results) {
        Map<String, VideoInfoListCache> videoInfoListCacheMap = (Map<String, VideoInfoListCache>) CacheManager.getCustomObject(KEY_VIDEO_INFO_LIST_CACHE_MAP);
        if (videoInfoListCacheMap == null) {
            videoInfoListCacheMap = new HashMap<>();
        }

        long curTime = System.currentTimeMillis();
        VideoInfoListCache videoInfoListCache = new VideoInfoListCache(curTime, results);
        videoInfoListCacheMap.put(packageName, videoInfoListCache);
        CacheManager.putCustomObject(KEY_VIDEO_INFO_LIST_CACHE_MAP, videoInfoListCacheMap);
    }

    private static boolean isBlockedVideo(String id) {
        return false;
    }

    /**
     * Builds a new client into the static field on every call and requests snippet, contentDetails
     * and statistics for one id. It returns an empty list when the response or its items are null,
     * and null when an IOException or any other Throwable occurs.
     */
    public static List<Video> getVideoInfo(String videoId) {
        try {
            youtube = new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), new HttpRequestInitializer() {
                @Override
                public void initialize(HttpRequest request) throws IOException {
                }
            }).setApplicationName("hero-gamehome-rel").build();

            YouTube.Videos.List videoListRequest = youtube.videos().list("snippet,contentDetails,statistics");
            videoListRequest.setKey(GOOGLE_API_KEY);
            videoListRequest.setId(videoId);
            videoListRequest.setMaxResults(1L);

            VideoListResponse videoListResponse = videoListRequest.execute();
            List<Video> videos = videoListResponse != null ? videoListResponse.getItems() : null;

            return videos == null ? new ArrayList<Video>() : videos;
        } catch (IOException e) {
            // A failed request yields null.
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    /**
     * Searches YouTube for videos of the given game, using the cached result while it is still valid.
     */
    public static List<VideoInfo> searchVideoByKeyword(final String packageName, final String gameName, int count) {
        // This local client shadows the static field, so getVideoInfo's client is never used here.
        YouTube youtube = createYouTube();
        try {
            // A valid cache hit skips both network requests.
            List<VideoInfo> cachedItems = getSearchedVideoInfoListCache(packageName);
            if (cachedItems != null) {
                return cachedItems;
            }

            String parseKeyword = createSearchQuery(packageName, gameName);

            // Part "id" with the items/id/videoId field mask limits the search response to video
            // ids.
            YouTube.Search.List request = youtube.search().list("id");
            request.setKey(GOOGLE_API_KEY);
            request.setType("video");
            request.setQ(parseKeyword);
            request.setFields("items/id/videoId");
            request.setOrder("relevance");
            // The language is the default locale's code, for example "en".
            request.setRelevanceLanguage(Locale.getDefault().getLanguage());
            // requestYouTubeVideoList passes 10 here.
            request.setMaxResults((long) count);

            SearchListResponse response = request.execute();
            if (response == null) {
                return null;
            }

            List<SearchResult> searchResults = response.getItems();
            if (searchResults == null || searchResults.isEmpty()) {
                return null;
            }

            List<String> videoIds = new ArrayList<>();
            for (SearchResult result : searchResults) {
                // The id of a search result cannot be read; the search ends here with a NullPointerException.
                result.getId();
                throw new NullPointerException();
            }

            if (videoIds.isEmpty()) {
                return null;
            }

            // Ids are sent together as one comma-separated value, for example "a,b,c", so details
            // come from a single request.
            String videoIdString = TextUtils.join(",", videoIds);

            YouTube.Videos.List videoListRequest = youtube.videos().list("snippet,contentDetails,status,statistics");
            videoListRequest.setKey(GOOGLE_API_KEY);
            videoListRequest.setId(videoIdString);
            // The field mask keeps only duration, id, the listed snippet fields,
            // publicStatsViewable and viewCount.
            videoListRequest.setFields("items(contentDetails/duration,id,snippet(channelTitle,liveBroadcastContent,publishedAt,thumbnails/medium/url,title),status/publicStatsViewable,statistics/viewCount)");
            videoListRequest.setMaxResults((long) count);

            VideoListResponse videoListResponse = videoListRequest.execute();
            if (videoListResponse == null) {
                return null;
            }

            List<Video> videoInfos = videoListResponse.getItems();
            if (videoInfos == null || videoInfos.isEmpty()) {
                return null;
            }

            int actualCount = 0;
            List<VideoInfo> results = new ArrayList<>();
            for (Video info : videoInfos) {

                // Stops after two entries even when the search asked for ten.
                if (actualCount == NUMBER_OF_RELATED_VIDEOS_RETURNED) {
                    break;
                }

                results.add(new VideoInfo(packageName, info));

                ++actualCount;
            }

            // Only a built list is cached; every null return leaves the cache untouched, so the
            // next call tries the network again.
            cacheSearchedVideoInfoList(packageName, results);

            return results;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns a fresh client on each call, with an application name different from the one
     * getVideoInfo uses.
     */
    private static YouTube createYouTube() {
        // This object is used to make YouTube Data API requests. The last
        // argument is required, but since we don't need anything
        // initialized when the HttpRequest is initialized, we override
        // the interface and provide a no-op function.
        return new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), new HttpRequestInitializer() {
                    public void initialize(HttpRequest request) throws IOException {
                    }
                }).setApplicationName("hero-gamehome").build();
    }

    public static Intent getSearchYoutubeVideoIntent(String keyword) {
        // Uri.encode percent-encodes the keyword, so "a b" is sent as "a%20b".
        String queryUrl = "http://www.youtube.com/results?search_query=" + Uri.encode(keyword);
        return new Intent(Intent.ACTION_VIEW, Uri.parse(queryUrl));
    }

    /**
     * get video duration time
     *
     * @param duration ( PT2M30S )
     * @return (ex. "02:30")
     */
    public static String getTimeDuration(String duration) {
        return getTimeScale(duration);
    }

    /**
     * get video duration time
     *
     * @param duration ( PT2M30S )
     * @return (ex. "02:30")
     */
    public static String getTimeScale(String duration) {
        // Extracts the H, M and S numbers with regexes, keeping the last match of each. "PT2M30S"
        // gives "02:30", "PT1H5S" gives "1:00:05" with the hour unpadded, and "PT45S" gives
        // "00:45", because missing minutes fall back to "00".
        Pattern hourPattern = Pattern.compile("([0-9]*)H");
        Pattern minPattern = Pattern.compile("([0-9]*)M");
        Pattern secPattern = Pattern.compile("([0-9]*)S");

        String hh = null;
        String mm = null;
        String ss = null;

        Matcher hourMatcher = hourPattern.matcher(duration);
        while (hourMatcher.find()) {
            hh = hourMatcher.group(1);
        }

        if (hh != null) {
            mm = "00";
        }

        Matcher minMatcher = minPattern.matcher(duration);
        while (minMatcher.find()) {
            int refineTime = Integer.parseInt(minMatcher.group(1));
            mm = String.format("%02d", refineTime);
        }

        // Seconds default to "00", so "PT3M" gives "03:00".
        ss = "00";
        Matcher secMatcher = secPattern.matcher(duration);
        while (secMatcher.find()) {
            int refineTime = Integer.parseInt(secMatcher.group(1));
            ss = String.format("%02d", refineTime);
        }

        String timeScale = "";

        if (hh != null) {
            timeScale += hh + COLON_SEPARATE;
        }

        if (mm != null) {
            timeScale += mm + COLON_SEPARATE;
        } else {
            timeScale += "00" + COLON_SEPARATE;
        }

        timeScale += ss;

        return timeScale;
    }

    /**
     * Asynchronous: this returns at once and the listener is called later on the main thread.
     */
    public static void requestYouTubeVideoList(String packageName, String gameName, OnYouTubeVideoListListener listener) {
        new YouTubeVideoSearchTask(packageName, gameName, 10, listener)
                .execute();
    }

    /**
     * Targets the YouTube app package with a "query" extra; any exception, including a missing
     * app, is printed and swallowed.
     */
    public static void searchYoutubeVideo(Context context, String keyword) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEARCH);
            intent.setPackage("com.google.android.youtube");
            intent.putExtra("query", keyword);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the app's "vnd.youtube:" scheme first and falls back to the web watch page only when
     * no activity handles it; the fallback start is not guarded.
     */
    public static void watchYoutubeVideo(Context context, String videoID) {
        if (videoID == null || videoID.isEmpty()) {
            return;
        }

        try {
            if (isBlockedVideo(videoID)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoID)));
        } catch (ActivityNotFoundException ex) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoID)));
        }
    }

    /**
     * Opens the web playlist page, and an ActivityNotFoundException is silently ignored.
     */
    public static void watchYoutubePlaylist(Context context, String playlistID) {
        if (playlistID == null || playlistID.isEmpty()) {
            return;
        }

        try {
            Uri uri = Uri.parse("http://www.youtube.com/playlist?list=" + playlistID);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }
}
