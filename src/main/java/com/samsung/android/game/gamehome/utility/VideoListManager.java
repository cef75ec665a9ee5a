/*
 * Keeps an in-memory catalog of recorded game videos found under the recording folder, plus one
 * summary entry per game. refreshVideoData queries the media store for videos below that folder
 * and builds one item for each row that has a saved metadata file. It then calls
 * refreshIntroItems, which groups those items by game title into the intro list. The single shared
 * instance owns both vectors, and the getters return the live vectors, so callers see later
 * refreshes in place.
 */
package com.samsung.android.game.gamehome.utility;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.gamevideos.VideoItem;
import com.sec.game.gamecast.common.constant.Define;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.GameCastFileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class VideoListManager {

    private final static String LOG_TAG = VideoListManager.class.getSimpleName();

    /**
     * Created lazily by getInstance; every caller shares this one object and its lists.
     */
    private static VideoListManager instance = null;

    /**
     * One summary item per game title, sorted newest first by refreshIntroItems.
     */
    private Vector<VideoItem> videoItemsIntro;
    /**
     * Every recording row that had a metadata file, in the media store's newest-first order.
     */
    private Vector<VideoItem> videoItemsList;

    private File rootFolder;
    /**
     * Newest lastModified seen among the root folder's direct children at the last rebuild;
     * together with gameCount it forms the change check in refreshVideoData.
     */
    private long lastModifiedTime;
    private int gameCount;

    private VideoListManager() {

        videoItemsIntro = new Vector<VideoItem>();
        videoItemsList = new Vector<VideoItem>();
        rootFolder = new File( getRecordingRootAbsPath());
        lastModifiedTime = 0l;
        gameCount = 0;
    }

    public static VideoListManager getInstance() {

        if (instance == null) {
            instance = new VideoListManager();
        }
        return instance;
    }

    public Vector<VideoItem> getVideoIntroItems() {
        return videoItemsIntro;
    }

    public Vector<VideoItem> getVideoItems() {
        return videoItemsList;
    }

    /**
     * Compares the argument with each item's gameName, the title taken from the folder name, not
     * with packageName; returns a new vector, which may be empty.
     */
    public Vector<VideoItem> getVideoItemsByPackageName(String packageName) {

        Vector<VideoItem> selecteItems = new Vector<>();

        Iterator<VideoItem> list = videoItemsList.iterator();

        while (list.hasNext()) {
            VideoItem vi = list.next();
            if (vi.gameName.equals(packageName)) {
                selecteItems.add(vi);
            }

        }

        return selecteItems;
    }

    public boolean removeVideoItems(VideoItem videoItem) {
        // Removes the item only from the full list; the intro list keeps its counts until
        // refreshIntroItems runs again.
        return videoItemsList.remove(videoItem);
    }

    public void refreshVideoData(Context _context) {
        // When the recording folder does not exist, nothing is touched, not even the existing
        // lists.
        if ( rootFolder.exists() ) {

            long temp_lastModifiedTime = 0l;
            int temp_gameCount = 0;
            File[] eachGameFolder = rootFolder.listFiles();

            // If listing returns null, the change check is skipped and the lists are rebuilt.
            if ( eachGameFolder != null ) {
                temp_gameCount = eachGameFolder.length;
                for(int i=0; i < eachGameFolder.length; i++) {
                    if ( eachGameFolder[i].lastModified() > temp_lastModifiedTime ) {
                        temp_lastModifiedTime = eachGameFolder[i].lastModified();
                    }

                }
                // Example: stored values 1000 and 2 against a scan giving 1000 and 3 (a new game
                // folder) trigger a rebuild, while 1000 and 2 again return early and leave the old
                // lists intact. Only direct children are examined, so a new file inside an
                // existing game folder counts only if it changes that folder's modification time.
                if ( temp_lastModifiedTime > lastModifiedTime || temp_gameCount != gameCount ) {
                    lastModifiedTime = temp_lastModifiedTime;
                    gameCount = temp_gameCount;
                } else {
                    return;
                }
            }

            videoItemsList.clear();

            String proj[] = {
                    MediaStore.Video.Media.TAGS,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.RESOLUTION
            };

            // Matches every media-store path that starts with the recording root plus a separator,
            // so files at any depth below it are included. The query sorts by DATE_ADDED
            // descending, and refreshIntroItems relies on that order.
            String selection = MediaStore.Video.Media.DATA + " LIKE ? ";
            String selection_args[] ={ getRecordingRootAbsPath() + File.separator + "%"};

            //get Cursor
            Cursor videocursor = _context.getApplicationContext().getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    proj,
                    selection,
                    selection_args,
                    MediaStore.Video.Media.DATE_ADDED + " DESC");

            // A null cursor skips item building, but refreshIntroItems still runs and rebuilds the
            // intro list from the now empty full list.
            if ( videocursor != null ) {
                try {

                    if (videocursor.moveToFirst()) {
                        //columns indexes
                        int n_tags = videocursor.getColumnIndex(MediaStore.Video.Media.TAGS);
                        int n_id = videocursor.getColumnIndex(MediaStore.Video.Media._ID);
                        int n_data = videocursor.getColumnIndex(MediaStore.Video.Media.DATA);
                        int n_size = videocursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                        int n_added = videocursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                        int n_duration = videocursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                        int n_displayname = videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                        int n_resolution = videocursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION);

                        String vod_data;
                        long vod_size;
                        long vod_added;
                        int vod_duration;
                        String vod_displayname;
                        String vod_resolution;
                        int vod_id;

                        do {
                            vod_data = videocursor.getString(n_data);

                            VideoItem item = new VideoItem();
                            item.empty_holder = false;

                            vod_size = videocursor.getLong(n_size);
                            vod_added = videocursor.getLong(n_added);
                            vod_duration = videocursor.getInt(n_duration);
                            vod_id = videocursor.getInt(n_id);
                            vod_displayname = videocursor.getString(n_displayname);
                            vod_resolution = videocursor.getString(n_resolution);

                            // Holds the raw DATE_ADDED value, which the media store records in
                            // seconds; the intro sort only compares these values with each other.
                            item.dateMilliseconds = vod_added;

                            item.byteSize = vod_size;

                            item.dataSize = CommonUtil.readableFileSize(_context, vod_size);

                            item.fileName = vod_displayname;

                            item.gamePath = vod_data;

                            item.contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, vod_id);

                            item.directoryPath = getDirectoryPath(vod_data);

                            item.video1_duration = getPlayTime(vod_duration);

                            item.video1_resolution = vod_resolution;

                            // Multiplying by 1000 turns those seconds into the milliseconds Date
                            // expects, and is done only for the formatted strings.
                            vod_added = vod_added * 1000L;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                            Date addedDate = new Date(vod_added);
                            item.video1_date = simpleDateFormat.format(addedDate);

                            item.video1_duration = getPlayTime(vod_duration);

                            item.video1_resolution = vod_resolution;

                            // video2_date uses the device locale's default date-and-time style,
                            // while video1_date always uses the fixed yyyy/MM/dd pattern.
                            item.video2_date = DateFormat.getDateTimeInstance().format(addedDate);

                            // The metadata file location comes from the game title in the video's
                            // path, and rows without that file are left out of the list.
                            File metadata = new File(GameCastFileUtil.getGameRecordingMetadataSavedFileAbsPath(getGameTitleFromDirectory(vod_data)));
                            if ( metadata.exists() ) {
                                FileInputStream fis = new FileInputStream(metadata);
                                item.packageName = new BufferedReader(new InputStreamReader(fis)).readLine();
                                fis.close();
                                item.gameName = getGameTitleFromDirectory(vod_data);
                                videoItemsList.add(item);
                            }

                        } while (videocursor.moveToNext());
                    }

                } catch (Exception e) {
                    // Any exception, such as a path without the expected folder segment, ends the
                    // whole loop, so later rows are not added; the cursor is still closed in
                    // finally.
                    e.printStackTrace();
                } finally {
                    videocursor.close();
                }
            }

            refreshIntroItems(_context);
        }

    }

    public void refreshIntroItems(Context _context) {

        // HashSet drops duplicate titles but has no defined order; the final sort supplies the
        // order.
        Set<String> gameList = new HashSet<String>();

        videoItemsIntro.clear();

        Iterator<VideoItem> list = videoItemsList.iterator();

        while ( list.hasNext() ) {
            VideoItem vi = list.next();
            gameList.add( vi.gameName );
        }

        for (Object game : gameList) {

            VideoItem viIntro = new VideoItem();

            boolean isIntroFirst = true;

            int numOfVideos = 0;

            list = videoItemsList.iterator();

            // Because the full list is newest first, the first match is the game's most recent
            // video, and its date, path and package name become the summary's.
            while( list.hasNext() ) {
                VideoItem vi = list.next();
                if (vi.gameName.equals( game.toString() )) {
                    numOfVideos++;

                    if ( isIntroFirst ) {
                        isIntroFirst = false;
                        viIntro.gameName = game.toString();
                        viIntro.empty_holder = false;
                        viIntro.isIntro = true;
                        viIntro.video1_date = vi.video1_date;
                        viIntro.packageName = vi.packageName;
                        viIntro.gamePath = vi.gamePath;
                        viIntro.dateMilliseconds = vi.dateMilliseconds;

                        File imageFile = new File(GameCastFileUtil.getGameRecordingIconSavedFileAbsPath(getGameTitleFromDirectory(viIntro.gamePath)));
                        Bitmap bm;

                        try {
                            // Icon choice: the installed app's icon when the package is known and
                            // installed; otherwise the saved icon image for the title, if it
                            // decodes; otherwise the built-in placeholder. Any exception also
                            // falls back to the placeholder.
                            if ( viIntro.packageName != null ) {
                                if ( CommonUtil.isAppInstalled(_context, viIntro.packageName) ) {
                                    viIntro.gameIcon = HGHPackageManager.getApplicationIcon(_context, vi.packageName);
                                }
                                else {
                                    if ( imageFile.exists() ) {
                                        bm = BitmapFactory.decodeFile(GameCastFileUtil.getGameRecordingIconSavedFileAbsPath(getGameTitleFromDirectory(viIntro.gamePath)));
                                        if ( bm != null ) {
                                            viIntro.gameIcon = new BitmapDrawable(_context.getResources(), bm);
                                        } else {
                                            viIntro.gameIcon = _context.getResources().getDrawable(R.drawable.featured_videos_recorded_nonecase_icon);
                                        }
                                    } else {
                                        viIntro.gameIcon = _context.getResources().getDrawable(R.drawable.featured_videos_recorded_nonecase_icon);
                                    }
                                }
                            } else {
                                if ( imageFile.exists() ) {
                                    bm = BitmapFactory.decodeFile(GameCastFileUtil.getGameRecordingIconSavedFileAbsPath(getGameTitleFromDirectory(viIntro.gamePath)));
                                    if ( bm != null ) {
                                        viIntro.gameIcon = new BitmapDrawable(_context.getResources(), bm);
                                    } else {
                                        viIntro.gameIcon = _context.getResources().getDrawable(R.drawable.featured_videos_recorded_nonecase_icon);
                                    }
                                } else {
                                    viIntro.gameIcon = _context.getResources().getDrawable(R.drawable.featured_videos_recorded_nonecase_icon);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            viIntro.gameIcon = _context.getResources().getDrawable(R.drawable.featured_videos_recorded_nonecase_icon);
                        }
                    }
                }
            }
            // video1_dateNum carries the number of videos for this game, not a date.
            viIntro.video1_dateNum = numOfVideos;
            videoItemsIntro.add(viIntro);
        }

        Collections.sort(videoItemsIntro, new Comparator<VideoItem>() {

            @Override
            public int compare(VideoItem lhs, VideoItem rhs) {
                // The arguments are reversed so that larger dateMilliseconds sort first and the
                // newest games lead.
                return Long.compare(rhs.dateMilliseconds, lhs.dateMilliseconds);
            }
        });
    }

    public static String getDirectoryPath(String path) {

        // Takes the last segment of the DCIM directory name and keeps everything in the path after
        // its first occurrence, so "/x/DCIM/Game media/Foo/a.mp4" gives "/DCIM/Game
        // media/Foo/a.mp4". The path must contain that segment, or arr2[1] is out of range.
        String[] arr = Environment.DIRECTORY_DCIM.split("/");
        String dcim = arr[arr.length-1];

        String[] arr2 = path.split(dcim);

        return "/"+ dcim + arr2[1];
    }

    public static String getPlayTime(int duration) {

        String h = null;
        String m = null;
        String s = null;

        int milli = duration;

        // Example: 3725000 ms gives 3725 s, then 62 min and 5 s, then 1 h and 2 min, formatted
        // "1H2M5S". 45000 ms has no minute part and gives "0M45S". A whole hour with zero minutes
        // keeps "00", so 3605000 gives "1H00M5S".
        int is = milli / 1000;

        int im = is / 60;
        is = is % 60;


        int ih = im / 60;
        im = im % 60;

        if (ih >= 1) {
            h = String.valueOf(ih);
            m ="00";
        }

        if (im >= 1) {
            m = String.valueOf(im);
        }
        s = String.valueOf(is);

        String dur = "0M"+ s +"S";

        if (h != null) {
            dur = h+"H"+m+"M"+s+"S";
        } else {
            if (m != null) {
                dur = m+"M"+s+"S";
            }
        }

        return dur;
    }

    /**
     * Takes the first path segment after the "Game media" text, so "/a/Game media/Foo/clip.mp4"
     * yields "Foo"; a path without that text throws ArrayIndexOutOfBoundsException.
     */
    public static String getGameTitleFromDirectory( String RecoringFilePath ) {
        return RecoringFilePath.split("Game media")[1].split("/")[1];
    }

    public static String getRecordingRootAbsPath() {
        // Both the constructor's root folder and the media-store path filter use this directory.
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath();
    }

    public static String getProperFileName( String gameName ) {
        String result = gameName;

        // Replaces the platform line separator with a space and slashes with underscores, then
        // deletes newlines, tabs and the listed punctuation, so "A/B: C?" becomes "A_B C".
        return result.replace( System.getProperty("line.separator"), " ")
                .replace("/", "_")
                .replaceAll("[\\n\\t#<$+%>!:;`'&*|{?\"=^@\\[\\]]", "")
                ;
    }
}
