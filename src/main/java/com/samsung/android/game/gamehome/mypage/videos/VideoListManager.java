/*
 * Keeps a process-wide cache of the recorded game videos under DCIM/Game media, built from a
 * MediaStore query, plus one summary item per game. refreshVideoData compares the newest
 * modification time and the number of top-level game folders with the values from the last rebuild
 * and skips the query when neither changed. Otherwise it rebuilds videoItemsList, keeping rows
 * whose game folder has a .metadata file, and then refreshIntroItems derives videoItemsIntro from
 * that list. The getters hand out the live Vectors, so callers see later refreshes and removals.
 * The static helpers derive titles, storage-relative paths, play-time strings and per-game file
 * paths from absolute paths.
 */
package com.samsung.android.game.gamehome.mypage.videos;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.samsung.android.game.common.utility.FileUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.PackageUtils;
import com.samsung.android.game.gamehome.R;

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
import java.util.Vector;

@SuppressWarnings("WeakerAccess,unused")
public class VideoListManager {
    private static final String LOG_TAG = VideoListManager.class.getSimpleName();

    private static VideoListManager instance = null;
    /**
     * One summary item per game, rebuilt by refreshIntroItems and sorted so the game with the
     * newest recording comes first.
     */
    private Vector<VideoItem> videoItemsIntro = new Vector<>();
    /**
     * The recordings from the last full rebuild whose game folder has a metadata file, in the
     * query's newest-first order.
     */
    private Vector<VideoItem> videoItemsList = new Vector<>();
    /**
     * Resolved once when the singleton is constructed, so later refreshes watch that same folder.
     */
    private File rootFolder = new File(getRecordingRootAbsPath());
    /**
     * Newest lastModified among the root's direct children at the last rebuild;
     * forceRefreshVideoData sets it back to zero.
     */
    private long lastModifiedTime = 0;
    /**
     * Child count at the last rebuild; a different count forces a rebuild even when no timestamp
     * grew, for example after a game folder is deleted.
     */
    private int gameCount = 0;

    /**
     * getGameTitleFromDirectory depends on the literal Game media segment from this value
     * appearing in every file path.
     */
    public static String GAMEHOME_VIDEO_STRORAGE_FOLDER = Environment.DIRECTORY_DCIM.concat("/").concat("Game media"); //$NON-NLS-1$
    public static String GAMETOOLS_RECORDING_METADATA_FILENAME = ".metadata";
    public static String GAMETOOLS_RECORDING_ICON_FILENAME = ".icon";


    private VideoListManager() {
    }

    /**
     * Every caller shares this one instance, so the cached lists and the change-check state last
     * across calls.
     */
    public static VideoListManager getInstance() {

        if (instance == null)
            instance = new VideoListManager();
        return instance;
    }

    // [*] Get Data

    public Vector<VideoItem> getVideoIntroItems() {
        return videoItemsIntro;
    }

    public Vector<VideoItem> getVideoItems() {
        return videoItemsList;
    }

    /**
     * Matches the argument against each item's gameName, not its packageName, and returns a new
     * Vector that holds the same item objects.
     */
    public Vector<VideoItem> getVideoItemsByPackageName(String titleName) {
        Vector<VideoItem> videoItemsByPackage = new Vector<VideoItem>();
        for (VideoItem item : videoItemsList) {
            if (item.gameName.equals(titleName)) {
                videoItemsByPackage.add(item);
            }
        }
        return videoItemsByPackage;
    }


    // [*] Refresh Video Data

    public boolean removeVideoItems(VideoItem item) {
        // Removes the item from the full list only; videoItemsIntro keeps its old counts until
        // refreshIntroItems runs again.
        return videoItemsList.remove(item);
    }

    public void forceRefreshVideoData(Context mContext) {
        // With the stored time at zero, any child with a positive timestamp fails the unchanged
        // check, so the query normally runs.
        lastModifiedTime = 0;
        refreshVideoData(mContext);
    }

    public void refreshVideoData(Context mContext) {

        // A missing root returns before anything is cleared, so both lists keep their previous
        // contents.
        if (!rootFolder.exists()) {
            return;
        }
        File[] children = rootFolder.listFiles();
        long lastModified = 0;
        int curGameCount = 0;
        // When listFiles returns null, the change check is skipped and the query always runs.
        if (children != null) {

            curGameCount = children.length;

            // store the biggest time value
            for (int i = 0; i < children.length; i++) {
                if (children[i].lastModified() > lastModified) {
                    lastModified = children[i].lastModified();
                }
            }

            // Example: with a stored time of 1000 and a count of 3, finding a newest child still
            // at 1000 and still 3 children returns without re-querying.
            if (lastModified <= lastModifiedTime && curGameCount == gameCount) {
                return;
            }

            lastModifiedTime = lastModified;
            gameCount = curGameCount;
        }

        // Cleared before querying, so a failed or empty query leaves this list empty, and the
        // summary list is then rebuilt empty too.
        videoItemsList.clear();

        ContentResolver contentResolver = mContext.getApplicationContext().getContentResolver();

        // Query for all videos
        String[] projection = {
                MediaStore.Video.Media.TAGS,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.RESOLUTION};
        String selection = MediaStore.Video.Media.DATA + " LIKE ? ";
        // The root path plus a separator and % matches every file at any depth under the
        // recordings root.
        String[] selectionArgs = {getRecordingRootAbsPath() + File.separator + "%"};
        String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
        // DATE_ADDED descending puts videoItemsList newest first, and refreshIntroItems relies on
        // that when it takes each game's first match.
        Cursor imageCursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        // add videos to the list
        if( imageCursor != null) {
            try {
                // An empty result skips the loop; the column indexes are looked up once and reused
                // for every row.
                if (imageCursor.moveToFirst()) {
                    final int tagsIndex = imageCursor.getColumnIndex(MediaStore.Video.Media.TAGS);
                    final int idIndex = imageCursor.getColumnIndex(MediaStore.Video.Media._ID);
                    final int fdIndex = imageCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    final int fsIndex = imageCursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                    final int dtIndex = imageCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                    final int duIndex = imageCursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                    final int diIndex = imageCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                    final int rsIndex = imageCursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION);

                    do {
                        String gamePath = imageCursor.getString(fdIndex);
                        VideoItem item = new VideoItem();

                        item.empty_holder = false;
                        long byteSize = imageCursor.getLong(fsIndex);
                        long dateMilliseconds = imageCursor.getLong(dtIndex);
                        int duration = imageCursor.getInt(duIndex);
                        int id = imageCursor.getInt(idIndex);
                        // The same _ID is read as an int for the content URI and as text for
                        // video1_id.
                        String imageId = imageCursor.getString(idIndex);
                        String fileName = imageCursor.getString(diIndex);
                        String resolution = imageCursor.getString(rsIndex);
                        item.dateMilliseconds = dateMilliseconds;
                        item.byteSize = byteSize;
                        item.dataSize = FileUtil.readableFileSize(mContext, byteSize);
                        item.fileName = fileName;
                        item.gamePath = gamePath;
                        // Appends the row _ID to the external video collection URI to give each
                        // item its own content URI.
                        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                        item.contentUri = uri;

                        item.directoryPath = getDirectoryPath(gamePath);

                        // get videos
                        item.video1_duration = getPlayTime(duration);
                        item.video1_resolution = resolution;
                        item.video1_id = imageId;

                        DateFormat formatter1 = new SimpleDateFormat("yyyy/MM/dd");
                        // DATE_ADDED counts seconds, so it is multiplied by 1000 for Date;
                        // dateMilliseconds keeps the raw seconds.
                        Date date = new Date(dateMilliseconds * 1000);
                        item.video1_date = formatter1.format(date);

                        item.video1_duration = getPlayTime(duration);
                        item.video1_resolution = resolution;

                        // video2_date holds the same instant in the default locale's date-time
                        // style.
                        formatter1 = DateFormat.getDateTimeInstance();
                        String dateF = formatter1.format(date);
                        item.video2_date = dateF;

                        // The game title is the folder directly below Game media in the file's
                        // path; whether that folder has a .metadata file decides if the row is
                        // kept.
                        File savedMetaData = new File(getGameRecordingMetadataSavedFileAbsPath(getGameTitleFromDirectory(gamePath)));

                        // game name add
                        if (savedMetaData.exists()) {
                            FileInputStream fis = new FileInputStream(savedMetaData);
                            BufferedReader originalReader = new BufferedReader(new InputStreamReader(fis));
                            // Only the first line is read and taken as the package name; it is
                            // null when the file is empty.
                            item.packageName = originalReader.readLine();
                            fis.close();
                            item.gameName = getGameTitleFromDirectory(gamePath);

                            // Rows whose game folder has no metadata file are left out.
                            videoItemsList.add(item);
                        }

                    } while (imageCursor.moveToNext());
                }
            } catch (Exception e) {

                // Any exception, such as a path with no Game media segment or a failed read, ends
                // the loop; items added before it stay in the list.
                e.printStackTrace();
            }
            finally {
                // Runs on every path out of the try, including after an exception.
                imageCursor.close();
            }
        }

        // Runs even after a failed query, so the summaries always reflect the current
        // videoItemsList.
        refreshIntroItems(mContext);
    }

    public void refreshIntroItems(Context mContext) {

        // Collects the distinct titles; HashSet iteration order is unspecified, which is why the
        // result is sorted at the end.
        HashSet gameTitleSet = new HashSet();
        videoItemsIntro.clear();

        for (VideoItem item : videoItemsList) {
            gameTitleSet.add(item.gameName);
        }
        for (Object gameTitle : gameTitleSet) {
            VideoItem videoItem = new VideoItem();
            videoItem.video1_dateNum = 0;

            // game name add
            boolean isFirst = true;
            // Scans the full list once per title; the number of matches becomes video1_dateNum.
            for (VideoItem item1 : videoItemsList) {
                if (item1.gameName.equals(gameTitle.toString())) {
                    videoItem.video1_dateNum++;
                    // Because the list is newest first, the first match supplies the summary's
                    // date, package, path and sort key.
                    if (isFirst) {
                        videoItem.gameName = gameTitle.toString();
                        videoItem.empty_holder = false;
                        videoItem.isIntro = true;
                        videoItem.video1_date = item1.video1_date;
                        videoItem.packageName = item1.packageName;
                        videoItem.gamePath = item1.gamePath;
                        videoItem.dateMilliseconds = item1.dateMilliseconds;

                        // The title taken from the first match's path equals gameTitle, so this
                        // points at that game's saved .icon file.
                        File savedGameIcon = new File(VideoListManager.getGameRecordingIconSavedFileAbsPath(VideoListManager.getGameTitleFromDirectory(videoItem.gamePath)));

                        // Icon order: the installed app's icon first, then the saved .icon file
                        // decoded from disk, then the removed-game placeholder drawable.
                        if (videoItem.packageName != null && PackageUtils.isPackageInstalled(mContext, videoItem.packageName)) {
                            videoItem.gameIcon = PackageUtil.getApplicationIconForIconTray(mContext, item1.packageName);
                        } else {
                            if (savedGameIcon.exists()) {
                                try {
                                    Bitmap icon = BitmapFactory.decodeFile(VideoListManager.getGameRecordingIconSavedFileAbsPath(VideoListManager.getGameTitleFromDirectory(videoItem.gamePath)));
                                    // decodeFile returns null for a file it cannot decode as an
                                    // image, and that case also falls back to the placeholder.
                                    if (icon != null) {
                                        videoItem.gameIcon = new BitmapDrawable(mContext.getResources(), icon);
                                    } else {
                                        videoItem.gameIcon = ContextCompat.getDrawable(mContext, R.drawable.gamehome_launcher_icon_removedgame);
                                    }
                                } catch (Exception e) {
                                    videoItem.gameIcon = ContextCompat.getDrawable(mContext, R.drawable.gamehome_launcher_icon_removedgame);
                                }
                            } else {
                                videoItem.gameIcon = ContextCompat.getDrawable(mContext, R.drawable.gamehome_launcher_icon_removedgame);
                            }
                        }

                        isFirst = false;
                    }
                }
            }

            // Each distinct title yields exactly one summary, so there is one entry per game
            // present in videoItemsList.
            videoItemsIntro.add(videoItem);
        }

        //descending order
        Collections.sort(videoItemsIntro, new Comparator<VideoItem>() {
            @Override
            public int compare(VideoItem video1, VideoItem video2) {
                // The arguments are reversed so that larger DATE_ADDED values, meaning games with
                // newer recordings, come first.
                return Long.compare(video2.dateMilliseconds, video1.dateMilliseconds);
            }
        });
    }

    /**
     * @example Input : /storage/emulated/0/DCIM/Game media/Mass Effect/Games recordings/gchs1706261353.mp4
     * @example Output : /DCIM/Game media/Mass Effect/Games recordings/gchs1706261353.mp4
     */
    public static String getDirectoryPath(String path) {

        String PATH_DEL = "/";
        String[] STORAGE = Environment.DIRECTORY_DCIM.split(PATH_DEL);
        String STORAGE_NAME = STORAGE[STORAGE.length - 1];// get name of storage. ex. DCIM Movies ...

        // split reads the name as a regex and drops everything before its first occurrence;
        // element 1 is the text up to any second occurrence, and a path without the name throws
        // ArrayIndexOutOfBoundsException.
        String[] pathOfStorage = path.split(STORAGE_NAME);

        return PATH_DEL + STORAGE_NAME + pathOfStorage[1];
    }

    public static String getPlayTime(int itemDuration) {
        String Retermin = null;
        String itemMin = null;
        String itemHour = null;
        String itemSec = null;

        // keep whole seconds only
        itemDuration /= 1000;

        // Example: 3725000 ms is 3725 s, which gives hour 1 with 125 s left; the next block turns
        // that into minute 2 and second 5, so the result is 1H2M5S.
        if (itemDuration >= 3600) {
            itemHour = ((String.valueOf(itemDuration / 3600)));
            itemDuration = itemDuration % 3600;
            // Preset so that an hour with under a minute left still prints 00, e.g. 3605 s gives
            // 1H00M5S.
            itemMin = "00";
        }

        if (itemDuration >= 60 && itemDuration < 3600) {
            itemMin = ((String.valueOf(itemDuration / 60)));
            itemDuration = itemDuration % 60;
        }

        itemSec = String.valueOf(itemDuration);

        // Minutes and seconds are not zero-padded, so 150 s gives 2M30S, and under a minute the
        // minute part is written as 0, e.g. 45000 ms gives 0M45S.
        if (itemHour != null)
            Retermin = itemHour + "H" + itemMin + "M" + itemSec + "S";
        else if (itemMin != null)
            Retermin = itemMin + "M" + itemSec + "S";
        else
            Retermin = "0M" + itemSec + "S";
        return Retermin;
    }

    /**
     * @example input - /storage/emulated/0/DCIM/Game media/Mass Effect/Games recordings/gchs1706261353.mp4
     * output - Mass Effect
     */
    public static String getGameTitleFromDirectory(String directory) {
        // Element 1 starts with a slash, so after splitting it on slashes the title is element 1,
        // the first folder below the root; a path without Game media throws.
        String[] splitStrRves123 = directory.split("Game media");

        String temp2 = splitStrRves123[1];

        String[] splitStrRes = temp2.split("/");

        return splitStrRes[1];
    }

    public static String getRecordingRootAbsPath() {
        // Absolute path of DCIM/Game media on primary shared storage.
        return Environment.getExternalStoragePublicDirectory(GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath();
    }

    public static String getGameRecordingMetadataSavedFileAbsPath(String gameTitle) {
        // The title is cleaned the same way here as for the icon path, so both files resolve
        // inside the same per-game folder.
        String properGameTitle = getProperFileName(gameTitle);
        return Environment.getExternalStoragePublicDirectory(GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" + properGameTitle + "/" + GAMETOOLS_RECORDING_METADATA_FILENAME; //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static String getProperFileName(String name) {
        // Example: Game: One! loses its colon and exclamation mark and becomes Game One; the
        // platform line separator becomes a space, and any other newlines and tabs are deleted.
        return name.replace(System.getProperty("line.separator"), " ").
                replaceAll("[\\n\\t#<$+%>!:;`'&*|{?\"=^@\\[\\]]", "");
    }

    /**
     * Gets the icon absolute file path of selected game of recordings' icon folder
     *
     * @return File path
     */
    public static String getGameRecordingIconSavedFileAbsPath(String recordingId) {
        // The callers shown pass the title from getGameTitleFromDirectory, so the icon sits next
        // to .metadata in that game's folder.
        String properRecordingId = getProperFileName(recordingId);
        return Environment.getExternalStoragePublicDirectory(GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" + properRecordingId + "/" + GAMETOOLS_RECORDING_ICON_FILENAME; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
