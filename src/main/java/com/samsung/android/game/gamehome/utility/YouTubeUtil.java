/*
 * Wraps the YouTube Data API and YouTube viewing intents for game pages. Each network method
 * builds a YouTube client and sends one list request with the shared key and a narrowed field set.
 * It then returns the items, or logs the error and returns null. searchVideoByKeyword chains a
 * search call, a blocked-video filter and a videos call, wraps the results as VideoInfo and caches
 * them per package through CacheManager. The other methods launch players or searches with
 * intents, or turn ISO 8601 duration text into clock strings.
 */
package com.samsung.android.game.gamehome.utility;

import android.app.AlarmManager;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ChannelSection;
import com.google.api.services.youtube.model.ChannelSectionListResponse;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoContentDetails;
import com.google.api.services.youtube.model.VideoListResponse;
import com.google.api.services.youtube.model.VideoSnippet;
import com.google.api.services.youtube.model.VideoStatistics;
import com.google.api.services.youtube.model.VideoStatus;
import com.samsung.android.game.gamehome.ui.main.video.YouTubePlayerActivity;
import com.sec.game.gamecast.common.logger.SLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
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

/**
 * All members are static. The shared youtube field is replaced on every call to
 * searchRelatedVideos, getVideosFromPlaylist and getVideoInfo.
 * retrieveGamingChannelSectionWithRegion and getPlaylistTitle only create it when it is null, so
 * the application name they send depends on which method ran before.
 */
public class YouTubeUtil {
    /**
     * Define a global instance of a Youtube object, which will be used
     * to make YouTube Data API requests.
     */
    private static YouTube youtube;

    /**
     * Define a global variable that specifies the maximum number of results
     * returned by search results.
     */
    private static final long NUMBER_OF_RELATED_VIDEOS_RETURNED = 2;

    /**
     * Sent as the key parameter on every Data API request below, and handed to the player activity
     * in openYoutubeVideoPopup.
     */
    private static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";

    /**
     * Channel whose sections retrieveGamingChannelSectionWithRegion reads; the id is sent as
     * written.
     */
    private static final String GAMING_CHANNEL_ID = "UCOpNcN46UbXVtpKMrmU4Abg";

    /**
     * Separator placed between the hour, minute and second parts of getTimeScale's result.
     */
    private static final String COLON_SEPARATE = ":";

    /**
     * CacheManager key holding one map from package name to VideoInfoListCache;
     * getSearchedVideoInfoListCache and cacheSearchedVideoInfoList must use the same key.
     */
    private static final String KEY_VIDEO_INFO_LIST_CACHE_MAP = "key_video_info_list_cache_map";

    private static final long NUMBER_OF_POPULAR_VIDEOS_RETURNED = 4;

    /**
     * Prompt the user to enter a query term and return the user-specified term.
     */
    private static String getInputQuery() throws IOException {
        System.out.print("Please enter a search term: ");
        // Blocks until a full line arrives on standard input.
        BufferedReader bReader = new BufferedReader(new InputStreamReader(System.in));
        String inputQuery = bReader.readLine();

        // readLine returns null at end of stream; both that case and an empty line fall back to
        // the fixed default term.
        if (inputQuery == null || inputQuery.length() < 1) {
            // Use the string "YouTube Developers Live" as a default.
            inputQuery = "YouTube Developers Live";
        }
        return inputQuery;
    }

    /**
     * Carries the search items together with the package name that was passed to
     * searchRelatedVideos.
     */
    public static class VideoSearchResult {
        public List<SearchResult> searchResult;
        public String packageName;
    }

    /*
     * Query YouTube Search Api
     * Return SearchResult
     */
    public static VideoSearchResult searchRelatedVideos(String package_name, String query_keyword, long max_results) {
        SLog.e(">>>>> package_name: " + package_name + " / query_keyword: " + query_keyword);
        try {
            // Rebuilt on every call, replacing the shared client. The initializer adds nothing to
            // requests, so each request carries only the key parameter.
            youtube = new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), new HttpRequestInitializer() {
                public void initialize(HttpRequest request) throws IOException {
                }
            }).setApplicationName("hero-gamehome").build();

            String queryTerm = query_keyword;
            // Same rule as createSearchQuery: keyword "Puzzle Quest" becomes "Puzzle Quest
            // android" unless CacheManager.isExSearchPackage returns true for the package.
            if (!CacheManager.isExSearchPackage(package_name)) {
                queryTerm = query_keyword + " android";
            }

            SLog.e("package_name: " + package_name + ", queryTerm: " + queryTerm);

            YouTube.Search.List search = youtube.search().list("id,snippet");
            search.setKey(GOOGLE_API_KEY);
            search.setQ(queryTerm);
            // Relevance language is fixed to Korean here, whereas searchVideoByKeyword uses the
            // device language.
            search.setRelevanceLanguage("ko");

            search.setOrder("relevance");

            // Restrict the search results to only include videos.
            search.setType("video");

            // To increase efficiency, only retrieve the fields that the
            // application uses.
            search.setFields("items(id/kind,id/videoId,snippet/title,snippet/thumbnails/medium/url,snippet/publishedAt)");
            // Only one page of at most max_results items is fetched; no page token is followed.
            search.setMaxResults(max_results);


            // Call the API.
            SearchListResponse searchResponse = search.execute();
            List<SearchResult> searchResultList = searchResponse.getItems();

            // A response with no items becomes an empty list, so a non-null result always has a
            // non-null searchResult; null comes back only after an exception.
            if (searchResultList == null) {
                searchResultList = new ArrayList<SearchResult>();
            }

            VideoSearchResult result = new VideoSearchResult();
            result.searchResult = searchResultList;
            result.packageName = package_name;

            return result;
        } catch (GoogleJsonResponseException e) {
            SLog.e(">>>>> There was a service error: " + (e.getDetails() != null
                    ? e.getDetails().getCode() + " : " + e.getDetails().getMessage()
                    : e.getStatusCode() + " : " + e.getMessage()));
            e.printStackTrace();
        } catch (IOException e) {
            SLog.e(">>>>> There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            SLog.e(">>>>> " + t);
        }
        return null;
    }

    /*
     * Get Channel Section list for gaming Channel with specific country information
     */
    public static List<String> retrieveGamingChannelSectionWithRegion(String region) {
        // Null or empty input defaults to US. The value is upper-cased because indexOf matches the
        // targeting regions by exact string equality, so "kr" becomes "KR".
        if (region == null || region.equalsIgnoreCase(""))
            region = "US";
        region = region.toUpperCase();

        List<String> channelSectionResult2 = new ArrayList<String>();
        try {
            // Reuses any existing shared client, whatever application name it was built with.
            if (youtube == null) {
                youtube = new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(),
                        new HttpRequestInitializer() {
                            public void initialize(HttpRequest request) throws IOException {
                            }
                        }).setApplicationName("hero-gamehome-rel").build();
            }

            YouTube.ChannelSections.List request = youtube.channelSections().list("contentDetails,targeting");
            request.setKey(GOOGLE_API_KEY);
            request.setChannelId(GAMING_CHANNEL_ID);
            // Only playlist ids and target regions are requested, which is all the two passes
            // below read.
            request.setFields("items(contentDetails/playlists,targeting/regions)");

            ChannelSectionListResponse channelSectionListResponse = request.execute();
            List<ChannelSection> channelSectionResult = channelSectionListResponse.getItems();

            if (channelSectionResult == null) {
                channelSectionResult = new ArrayList<>();
            }

            // First pass: collect playlist ids from sections whose targeting lists the region. A
            // section without targeting or regions throws inside the try and is skipped; one
            // without playlists adds nothing.
            for (ChannelSection channelSection : channelSectionResult) {
                // target region
                try {
                    // skip irreleventic country region
                    if (channelSection.getTargeting().getRegions().indexOf(region.toUpperCase()) == -1)
                        continue;
                } catch (Exception e) {
                    SLog.e("Error occurs at parsing json result : " + e);
                    continue;
                }
                // playlist in target region
                try {
                    channelSectionResult2.addAll(channelSection.getContentDetails().getPlaylists());
                } catch (Exception e) {
                }
            }

            // Fewer than two playlists for the region discards them and refills from sections
            // targeting US. For example, one KR playlist is replaced by every US playlist;
            // duplicates across sections are kept.
            if (channelSectionResult2.size() < 2) {
                channelSectionResult2.clear();
                for (ChannelSection channelSection : channelSectionResult) {
                    // target region
                    try {
                        // skip irreleventic country region
                        if (channelSection.getTargeting().getRegions().indexOf("US") == -1)
                            continue;
                        channelSectionResult2.addAll(channelSection.getContentDetails().getPlaylists());
                    } catch (Exception e) {
                        SLog.e("Error occurs at parsing json result : " + e);
                    }
                }
            }

            // May be empty when no section matches even in the US pass; null means the request
            // failed.
            return channelSectionResult2;
        } catch (GoogleJsonResponseException e) {
            SLog.e(">>>>> There was a service error: " + (e.getDetails() != null
                    ? e.getDetails().getCode() + " : " + e.getDetails().getMessage()
                    : e.getStatusCode() + " : " + e.getMessage()));
            e.printStackTrace();
        } catch (IOException e) {
            SLog.e(">>>>> There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            SLog.e(">>>>> " + t);
        }
        return null;
    }

    public static String getPlaylistTitle(String playlist_id) {
        try {
            if (youtube == null) {
                youtube = new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(),
                        new HttpRequestInitializer() {
                            public void initialize(HttpRequest request) throws IOException {

                            }
                        }).setApplicationName("hero-gamehome-rel").build();

            }

            YouTube.Playlists.List request = youtube.playlists().list("snippet");
            request.setKey(GOOGLE_API_KEY);
            request.setId(playlist_id);
            // hl asks the API for titles localized to the device language, which are read first
            // below.
            request.setHl(Locale.getDefault().getLanguage());
            request.setFields("items(snippet/title,snippet/localized/title)");

            PlaylistListResponse playlistListResponse = request.execute();
            List<Playlist> playlistResult = playlistListResponse.getItems();
            // Only the first item is read. A present but empty items list makes get(0) throw, and
            // the Throwable handler then turns that into a null return.
            if (playlistResult != null) {
                Playlist playlist = playlistResult.get(0);
                // If the localized part is absent, the resulting exception falls back to the plain
                // snippet title.
                try {
                    return playlist.getSnippet().getLocalized().getTitle();
                } catch (Exception e) {
                    return playlist.getSnippet().getTitle();
                }
            }
            // Empty string when the response has no items list, as distinct from null, which
            // signals a request error.
            return "";
        } catch (GoogleJsonResponseException e) {
            SLog.e(">>>>> There was a service error: " + (e.getDetails() != null
                    ? e.getDetails().getCode() + " : " + e.getDetails().getMessage()
                    : e.getStatusCode() + " : " + e.getMessage()));
            e.printStackTrace();
        } catch (IOException e) {
            SLog.e(">>>>> There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            SLog.e(">>>>> " + t);
        }
        return null;
    }

    /*
     * get videos from a playlist
     */
    public static List<PlaylistItem> getVideosFromPlaylist(String playlist_id, long max_results) {
        try {

            // Rebuilt on every call, replacing the shared client used by other methods.
            youtube = new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(),
                    new HttpRequestInitializer() {
                        public void initialize(HttpRequest request) throws IOException {
                        }
                    }).setApplicationName("hero-gamehome-rel").build();

            // Call the API and ask for a list of the
            // playlist_items for given playlist_id.
            YouTube.PlaylistItems.List request = youtube.playlistItems().list("snippet");
            request.setKey(GOOGLE_API_KEY);
            request.setPlaylistId(playlist_id);
            // To improve efficiency, only retrieve the fields that this
            // application uses.
            request.setFields("items(id,kind,snippet/title,snippet/thumbnails/medium/url,snippet/publishedAt,snippet/resourceId/videoId)");
            // Only the first page of up to max_results items is fetched; later pages are never
            // requested.
            request.setMaxResults(max_results);

            PlaylistItemListResponse playlistItemListResponse = request.execute();

            List<PlaylistItem> playlistItemResult = playlistItemListResponse.getItems();

            if (playlistItemResult == null) {
                playlistItemResult = new ArrayList<>();
            }

            return playlistItemResult;
        } catch (GoogleJsonResponseException e) {
            SLog.e(">>>>> There was a service error: " + (e.getDetails() != null
                    ? e.getDetails().getCode() + " : " + e.getDetails().getMessage()
                    : e.getStatusCode() + " : " + e.getMessage()));
            e.printStackTrace();
        } catch (IOException e) {
            SLog.e(">>>>> There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            SLog.e(">>>>> " + t);
        }
        return null;
    }

    /*
     * Query YouTube Videos Api
     * Get detailed video information
     */
    public static List<Video> getVideoInfo(String video_id) {
        try {
            // Rebuilt on every call, replacing the shared client used by other methods.
            youtube = new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), new HttpRequestInitializer() {
                public void initialize(HttpRequest request) throws IOException {
                }
            }).setApplicationName("hero-gamehome-rel").build();

            // Call the YouTube Data API's youtube.videos.list method to
            // retrieve the video.
            YouTube.Videos.List videoList = youtube.videos().list("snippet,contentDetails,statistics");
            videoList.setKey(GOOGLE_API_KEY);
            videoList.setId(video_id);
            // At most one video is asked for the given id; an unknown id yields an empty list, not
            // null.
            videoList.setMaxResults(1l);

            // Call the API.
            VideoListResponse videoResponse = videoList.execute();
            List<Video> videoResultList = videoResponse.getItems();

            if (videoResultList == null) {
                videoResultList = new ArrayList<Video>();
            }

            return videoResultList;
        } catch (GoogleJsonResponseException e) {
            SLog.e(">>>>> There was a service error: " + (e.getDetails() != null
                    ? e.getDetails().getCode() + " : " + e.getDetails().getMessage()
                    : e.getStatusCode() + " : " + e.getMessage()));
        } catch (IOException e) {
            SLog.e(">>>>> There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            SLog.e(">>>>> " + t);
        }
        return null;
    }


    public static void watchYoutubeVideo(Context context, String id) {
        // Null or empty ids are only logged; nothing is launched.
        if (id != null && !id.isEmpty()) {
            try {
                // Blocked ids are never opened. If the block check itself throws, the error is
                // logged and the video is opened anyway.
                if (CacheManager.isBlockedVideo(id)) {
                    SLog.e("video is blocked, won't jump to watch it: " + id);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                SLog.e("exception occured at checking blocked video: " + id);
                SLog.e("exception occured : " + e);
            }

            try {
                // Tries the vnd.youtube scheme first. If no activity handles it, the web watch URL
                // is used so a browser can play the video.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://www.youtube.com/watch?v=" + id));
                context.startActivity(intent);
            }
        } else {
            SLog.e("id is null or empty");
        }
    }

    public static void watchYoutubePlaylist(Context context, String playlist_id) {
        if (playlist_id != null && !playlist_id.isEmpty()) {
            try {
                // Playlists go straight to the web URL with no app-scheme attempt. If no activity
                // handles it, nothing is launched and nothing is logged.
                Uri uri = Uri.parse("http://www.youtube.com/playlist?list=" + playlist_id);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(uri);
                context.startActivity(i);
            } catch (ActivityNotFoundException ex) {
            }
        } else {
            SLog.e("id is null or empty");
        }
    }

    public static Intent getSearchYoutubeVideoIntent(String query) {
        // Uri.encode escapes the query, so "space war" becomes space%20war and characters such as
        // & cannot split the URL. The intent is only returned; the caller must start it.
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/results?search_query=" + Uri.encode(query)));
    }

    public static void searchYoutubeVideo(Context context, String query) {
        try {
            // Targets the YouTube app package directly. If it is missing, startActivity throws and
            // the exception is only printed.
            Intent intent = new Intent(Intent.ACTION_SEARCH);
            intent.setPackage("com.google.android.youtube");
            intent.putExtra(SearchManager.QUERY, query);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * get scale string from the duration time string return from google api
     * e.g, youtubeTime=PT04S --> return value=00:04
     */
    public static String getTimeDuration(String youtubeTime) {
        // Output is identical to getTimeScale, which this only forwards to.
        return getTimeScale(youtubeTime);
    }

    public static String getTimeScale(String youtubeText) {
        // Each pattern is searched anywhere in the text, and the while loops keep the last match.
        // Hours and minutes are therefore read from any H or M in the string.
        Pattern h = Pattern.compile("([0-9]*)H");
        Pattern m = Pattern.compile("([0-9]*)M");
        Pattern s = Pattern.compile("([0-9]*)S");

        // Seconds default to 00 and minutes to null, and a null minute is printed as 00 below.
        String hour = null, minute = null, seconds = "00";

        Matcher mat = h.matcher(youtubeText);
        while (mat.find()) hour = mat.group(1);
        // With an hour present, minutes default to 00, so PT2H prints 2:00:00 rather than 2:00.
        if (hour != null) {
            minute = "00";
            seconds = "00";
        }
        // Minute and second digits are zero-padded to two, while hours stay unpadded. For example,
        // PT1H2M3S gives 1:02:03, PT4S gives 00:04 and PT15M gives 15:00.
        mat = m.matcher(youtubeText);
        while (mat.find()) minute = String.format("%02d", Integer.parseInt(mat.group(1)));
        mat = s.matcher(youtubeText);
        while (mat.find()) seconds = String.format("%02d", Integer.parseInt(mat.group(1)));

        String result = "";
        if (hour != null) {
            result += hour + COLON_SEPARATE;
        }
        if (minute == null) {
            result += "00" + COLON_SEPARATE;
        } else {
            result += minute + COLON_SEPARATE;
        }

        result += seconds;

        return result;
    }


    /**
     * A fixed snapshot of one videos.list item, built only by its constructor. Lists of it are
     * stored in the cache map through CacheManager.putObject.
     */
    public static class VideoInfo implements Serializable {

        public final String packageName;
        public final String id;
        private final DateTime publishedAt;
        public final String title;
        public final String thumbnail;
        public final String channelTitle;
        public final boolean isLive;
        public final String duration;
        public final BigInteger viewCount;

        /**
         * Expects snippet, medium thumbnail, content details and statistics to be present; a
         * missing part throws NullPointerException. The fields requested in searchVideoByKeyword
         * include each of them.
         */
        VideoInfo(String packageName, Video video) {
            this.packageName = packageName;
            this.id = video.getId();
            VideoSnippet snippet = video.getSnippet();
            this.publishedAt = snippet.getPublishedAt();
            this.title = snippet.getTitle();
            this.thumbnail = snippet.getThumbnails().getMedium().getUrl();
            this.channelTitle = snippet.getChannelTitle();
            // TextUtils.equals accepts null, so a missing broadcast flag, or any value other than
            // "live", gives false.
            this.isLive = TextUtils.equals(snippet.getLiveBroadcastContent(), "live");
            VideoContentDetails contentDetails = video.getContentDetails();
            this.duration = extractTimes(contentDetails.getDuration());
            VideoStatistics statistics = video.getStatistics();
            this.viewCount = statistics.getViewCount();
        }

        public String getPublishedAt() {
            // Formatting happens on each call, so the text follows the default locale at call
            // time, not at construction.
            return extractDate(publishedAt);
        }

        private String extractDate(DateTime youTubeDateTime) {
            // getBestDateTimePattern reorders the day/month/year skeleton for the default locale,
            // for example month first for US English. The formatter uses the device time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy"));
            // DateTime.getValue gives milliseconds since the epoch, which is what Date expects.
            Date publishedDate = new Date(youTubeDateTime.getValue());
            return simpleDateFormat.format(publishedDate);
        }

        private String extractTimes(String duration) {
            // Joda parses the ISO 8601 duration, and only the hour, minute and second fields are
            // read, so P1DT2H prints 2:00:00. PT1H2M3S gives 1:02:03, and PT4S gives 0:04, with
            // one minute digit where getTimeScale gives 00:04.
            final Period period = ISOPeriodFormat.standard().parsePeriod(duration);
            final int h = period.getHours();
            final int m = period.getMinutes();
            final int s = period.getSeconds();
            Locale locale = Locale.getDefault();
            return h > 0 ? String.format(locale, "%d:%02d:%02d", h, m, s) : String.format(locale, "%d:%02d", m, s);
        }
    }

    /**
     * Returns the cached list for the package while its entry is unexpired. Otherwise it searches
     * for up to count ids, drops blocked ones, fetches their details and keeps at most
     * NUMBER_OF_RELATED_VIDEOS_RETURNED (2). Every early null return skips the cache, so the next
     * call goes to the network again; only IOException is caught.
     */
    public static List<VideoInfo> searchVideoByKeyword(String packageName, String keyword, int count) {
        // Uses its own client from createYouTube; the shared youtube field is neither read nor
        // written.
        YouTube youTube = createYouTube();
        try {
            List<VideoInfo> searchedVideoInfoList = getSearchedVideoInfoListCache(packageName);

            if (searchedVideoInfoList != null) {
                SLog.d("Searched video info list cache detected for > " + packageName);
            } else {
                String searchQuery = createSearchQuery(packageName, keyword);
                // Only video ids are needed from the search; titles, durations and statistics come
                // from the second call.
                String searchFields = "items/id/videoId";
                YouTube.Search.List searchListApi = youTube.search().list("id");
                searchListApi.setKey(GOOGLE_API_KEY);
                searchListApi.setType("video");
                searchListApi.setQ(searchQuery);
                searchListApi.setFields(searchFields);
                searchListApi.setOrder("relevance");
                // Relevance language follows the device language, for example "en" or "ko".
                searchListApi.setRelevanceLanguage(Locale.getDefault().getLanguage());
                searchListApi.setMaxResults((long) count);
                SLog.d("Search videos: " + searchQuery);
                SearchListResponse searchResponse = searchListApi.execute();
                if (searchResponse == null) {
                    SLog.e("Invalid SearchResponse detected");
                    return null;
                }

                List<SearchResult> searchResultList = searchResponse.getItems();
                if (searchResultList == null || searchResultList.isEmpty()) {
                    SLog.e("Invalid SearchResult list detected");
                    return null;
                }

                List<String> videoIdList = new ArrayList<>();
                for (SearchResult item : searchResultList) {
                    String id = item.getId().getVideoId();
                    // Blocked ids are dropped before the details call, so they never count toward
                    // the two kept results.
                    if (!CacheManager.isBlockedVideo(id)) {
                        videoIdList.add(id);
                    } else {
                        SLog.d("blocked video: " + id);
                    }
                }

                if (videoIdList.isEmpty()) {
                    SLog.d("Can not found unblocked video");
                    return null;
                }

                // Ids are joined with commas so one videos.list request covers all of them; for
                // example, ids a and b become "a,b".
                String ids = TextUtils.join(",", videoIdList);
                // The field list matches what the VideoInfo constructor reads, plus
                // status/publicStatsViewable for the filter below.
                String fields = "items(contentDetails/duration,id,snippet(channelTitle,liveBroadcastContent,publishedAt,thumbnails/medium/url,title),status/publicStatsViewable,statistics/viewCount)";
                YouTube.Videos.List videoListApi = youTube.videos().list("snippet,contentDetails,status,statistics");
                videoListApi.setKey(GOOGLE_API_KEY);
                videoListApi.setId(ids);
                videoListApi.setFields(fields);
                videoListApi.setMaxResults((long) count);

                SLog.d("Get videos: " + ids);
                VideoListResponse videoListResponse = videoListApi.execute();
                if (videoListResponse == null) {
                    SLog.e("Invalid VideoResponse detected");
                    return null;
                }

                List<Video> videoList = videoListResponse.getItems();
                if (videoList == null || videoList.isEmpty()) {
                    SLog.e("Invalid Video list detected");
                    return null;
                }

                int addedCount = 0;
                List<VideoInfo> youTubeVideoInfoList = new ArrayList<>();
                for (Video video : videoList) {
                    // Stops once two videos are accepted, even when count is larger. With count 5
                    // and the first video hiding its statistics, the second and third are kept and
                    // the loop ends before the fourth.
                    if (addedCount == NUMBER_OF_RELATED_VIDEOS_RETURNED) {
                        break;
                    }
                    SLog.d(JsonUtil.toJson(video));
                    VideoStatus status = video.getStatus();
                    // Videos whose statistics are not publicly viewable are skipped and do not
                    // count toward the limit.
                    if (status.getPublicStatsViewable()) {
                        youTubeVideoInfoList.add(new VideoInfo(packageName, video));
                        ++addedCount;
                    }
                }

                // The list is cached even when empty, for example when no video had public stats.
                // Later calls then get an empty list, not null, from the cache until the entry
                // expires.
                cacheSearchedVideoInfoList(packageName, youTubeVideoInfoList);
                SLog.d("Searched video info list cached for > " + packageName);
                searchedVideoInfoList = youTubeVideoInfoList;
            }

            return searchedVideoInfoList;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same application name as searchRelatedVideos, but a new client on every call, independent of
     * the shared field.
     */
    private static YouTube createYouTube() {
        return new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), new HttpRequestInitializer() {
            public void initialize(HttpRequest request) throws IOException {
            }
        }).setApplicationName("hero-gamehome").build();
    }

    /**
     * "Puzzle Quest" becomes "Puzzle Quest android" unless CacheManager.isExSearchPackage returns
     * true for the package, in which case the keyword is used unchanged.
     */
    public static String createSearchQuery(String packageName, String keyword) {
        String searchQuery = keyword;
        if (!CacheManager.isExSearchPackage(packageName)) {
            searchQuery += " android";
        }
        return searchQuery;
    }

    /**
     * Passes the API key and video id under the extra names KEY_GOOGLE_API and KEY_VIDEO_ID.
     * Renaming them requires matching changes wherever YouTubePlayerActivity reads them.
     */
    public static void openYoutubeVideoPopup(Context context, String videoId) {
        Intent youTubePlayerIntent = new Intent(context, YouTubePlayerActivity.class);
        youTubePlayerIntent.putExtra("KEY_GOOGLE_API", GOOGLE_API_KEY);
        youTubePlayerIntent.putExtra("KEY_VIDEO_ID", videoId);
        context.startActivity(youTubePlayerIntent);
    }

    /**
     * Returns null for any miss: no map, no entry for the package, or an expired entry. Any of
     * these sends searchVideoByKeyword to the network. The cast assumes the object under this key
     * is the map written by cacheSearchedVideoInfoList.
     */
    private static List<VideoInfo> getSearchedVideoInfoListCache(String packageName) {
        List<VideoInfo> searchedVideoInfoList = null;
        Map<String, VideoInfoListCache> videoInfoListCacheMap = (Map<String, VideoInfoListCache>) CacheManager.getObject(KEY_VIDEO_INFO_LIST_CACHE_MAP);
        if (videoInfoListCacheMap == null) {
            SLog.w("Can not found video info list cache map");
        } else {
            VideoInfoListCache videoInfoListCache = videoInfoListCacheMap.get(packageName);
            if (videoInfoListCache == null) {
                SLog.w("Can not found video info list cache");
            } else if (videoInfoListCache.isExpired(System.currentTimeMillis())) {
                SLog.w("Video info list cache expired");
            } else {
                searchedVideoInfoList = videoInfoListCache.getData();
            }
        }
        return searchedVideoInfoList;
    }

    /**
     * Reads the whole map, adds or replaces the package's entry stamped with the current time, and
     * writes the map back. Entries for other packages are kept, including expired ones.
     */
    private static void cacheSearchedVideoInfoList(String packageName, List<VideoInfo> videoInfoList) {
        Map<String, VideoInfoListCache> videoInfoListCacheMap = (Map<String, VideoInfoListCache>) CacheManager.getObject(KEY_VIDEO_INFO_LIST_CACHE_MAP);
        if (videoInfoListCacheMap == null) {
            videoInfoListCacheMap = new HashMap<>();
        }

        long creationTime = System.currentTimeMillis();
        videoInfoListCacheMap.put(packageName, new VideoInfoListCache(creationTime, videoInfoList));

        CacheManager.putObject(KEY_VIDEO_INFO_LIST_CACHE_MAP, videoInfoListCacheMap);
    }

    private static class VideoInfoListCache extends CacheManager.CacheableObject<List<VideoInfo>> {
        VideoInfoListCache(long creationTime, List<VideoInfo> data) {
            // The lifetime passed to CacheableObject is AlarmManager.INTERVAL_HOUR, one hour in
            // milliseconds, counted from creationTime.
            super(creationTime, AlarmManager.INTERVAL_HOUR, data);
        }
    }
}
