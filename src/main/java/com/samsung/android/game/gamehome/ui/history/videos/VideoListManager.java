/*
 * Keeps a process-wide cache of screen recordings stored under DCIM/Game media, where each game
 * has its own subfolder. refreshVideoData first compares the root folder's entry count and newest
 * modification time with the previous scan, and returns early when both match. Otherwise it
 * queries MediaStore for videos under that root, newest first, and turns each row into a
 * VideoItem. It keeps a row only when its game folder holds a .metadata file, whose first line
 * becomes the package name. It then rebuilds one summary (intro) item per game. Any failure zeroes
 * the saved snapshot so the next call scans again.
 */
package com.samsung.android.game.gamehome.ui.history.videos;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.util.FormatUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Vector;

public class VideoListManager {
    /**
     * Relative folder that getExternalStoragePublicDirectory resolves against public external
     * storage, giving the DCIM/Game media path.
     */
    private static final String GAMEHOME_VIDEO_STRORAGE_FOLDER = Environment.DIRECTORY_DCIM.concat("/").concat("Game media");
    private static final String GAMETOOLS_RECORDING_ICON_FILENAME = ".icon";
    private static final String GAMETOOLS_RECORDING_METADATA_FILENAME = ".metadata";
    /**
     * videoItemsIntro holds one summary per game, sorted newest first; videoItemsList holds every
     * accepted recording in the query's newest-first order.
     */
    private Vector<VideoItem> videoItemsIntro = new Vector<>();
    private Vector<VideoItem> videoItemsList = new Vector<>();

    private File rootFolder;

    /**
     * lastModifiedTime and gameCount are the snapshot of the previous scan; zeroing them makes any
     * non-empty root folder look changed.
     */
    private long lastModifiedTime = 0;
    private int gameCount = 0;

    /**
     * Holder idiom: the JVM creates INSTANCE the first time getInstance runs, and class
     * initialization makes that creation happen only once across threads.
     */
    private static class SingletonHolder {
        private static final VideoListManager INSTANCE = new VideoListManager();
    }

    public static VideoListManager getInstance() {
        return VideoListManager.SingletonHolder.INSTANCE;
    }

    private VideoListManager() {
        // The root path is resolved once here and reused by every later refresh.
        rootFolder = new File(getRecordingRootAbsPath());
    }

    /**
     * Called on every failure path so a failed scan leaves no snapshot that would make the next
     * refresh skip as unchanged.
     */
    private synchronized void resetChangeState() {
        lastModifiedTime = 0;
        gameCount = 0;
    }

    /**
     * Compares the argument with each item's gameName, the folder title, and returns a new Vector
     * so callers can change it without touching the cache.
     */
    Vector<VideoItem> getVideoItemsByPackageName(String gameName){
        Vector<VideoItem> returnList = new Vector<>();
        for(VideoItem vItem : videoItemsList) {
            if(vItem.gameName.equals(gameName)) {
                returnList.add(vItem);
            }
        }
        return returnList;
    }

    void refreshVideoData(Context context) {
        // A missing root folder returns at once and leaves the previous lists as they were.
        if (!rootFolder.exists()) {
            return;
        } else {
            synchronized (this) {
                // Only the direct children of the root are examined. For example, with 3 game
                // folders whose newest time is T, and a saved snapshot of (T, 3), the method
                // returns; a 4th folder or a newer time triggers a rescan.
                File[] files = rootFolder.listFiles();
                long maxLastModifiedTime = 0;
                int count = 0;
                // listFiles gives null on an I/O error; the snapshot then stays unchanged and the
                // scan continues anyway.
                if (files != null) {
                    count = files.length;
                    for (File file : files) {
                        if (file.lastModified() > maxLastModifiedTime) {
                            maxLastModifiedTime = file.lastModified();
                        }
                    }
                    if (maxLastModifiedTime <= lastModifiedTime && count == gameCount) {
                        return;
                    }

                    lastModifiedTime = maxLastModifiedTime;
                    gameCount = count;
                }
            }
        }

        // Cleared before querying, so a query that throws leaves the list empty.
        videoItemsList.clear();
        String[] projection = {MediaStore.Video.Media.TAGS,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.RESOLUTION
        };

        final String selection = MediaStore.Video.Media.DATA + " LIKE ? ";
        // LIKE with root + separator + "%" matches every file path beneath the root, including
        // paths in game subfolders.
        final String[] selectionArgs = {getRecordingRootAbsPath() + File.separator + "%"};
        // Newest first matters: refreshIntroItems takes the first match per game as that game's
        // newest recording.
        final String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";

        Cursor cur;
        try {
            cur = context.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        } catch (RuntimeException e) {
            // Forget the snapshot, then rethrow so the caller still sees the query failure.
            resetChangeState();
            throw e;
        }
        if (cur != null) {
            try {
                // An empty cursor adds nothing, but the intro items are still rebuilt, in that
                // case to an empty list.
                if (cur.moveToFirst()) {
                    @SuppressLint("Range") int tagsColumn = cur.getColumnIndex(MediaStore.Video.Media.TAGS);
                    @SuppressLint("Range") int idColumn = cur.getColumnIndex(MediaStore.Video.Media._ID);
                    @SuppressLint("Range") int dataColumn = cur.getColumnIndex(MediaStore.Video.Media.DATA);
                    @SuppressLint("Range") int sizeColumn = cur.getColumnIndex(MediaStore.Video.Media.SIZE);
                    @SuppressLint("Range") int dateModifiedColumn = cur.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);
                    @SuppressLint("Range") int durationColumn = cur.getColumnIndex(MediaStore.Video.Media.DURATION);
                    @SuppressLint("Range") int displayNameColumn = cur.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                    @SuppressLint("Range") int resolutionColumn = cur.getColumnIndex(MediaStore.Video.Media.RESOLUTION);

                    // One formatter per scan, using the default locale, produces the short
                    // yyyy/MM/dd date.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

                    String gamePath = "";
                    String fileName = "";
                    int id = 0;
                    long size = 0;
                    long dateModified = 0;
                    int duration = 0;
                    String mdateString = "";
                    String video1Id = "";
                    String resolution = "";
                    do {
                        // Any exception in a row, such as a path without "Game media", stops the
                        // whole loop: rows already added stay and the snapshot is reset.
                        try {
                            gamePath = cur.getString(dataColumn);
                            VideoItem vItem = new VideoItem();
                            vItem.empty_holder = false;

                            size = cur.getLong(sizeColumn);
                            dateModified = cur.getLong(dateModifiedColumn);
                            duration = cur.getInt(durationColumn);
                            id = cur.getInt(idColumn);
                            // The same _ID column is read twice, as an int for the content URI and
                            // as a string for video1_id.
                            video1Id = cur.getString(idColumn);
                            fileName = cur.getString(displayNameColumn);
                            resolution = cur.getString(resolutionColumn);
                            vItem.dateMilliseconds = dateModified;
                            vItem.byteSize = size;
                            vItem.dataSize = FormatUtil.formatFileSize(context, size);
                            vItem.fileName = fileName;
                            vItem.gamePath = gamePath;
                            vItem.contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                            vItem.directoryPath = getDirectoryPath(gamePath);
                            vItem.video1_id = video1Id;
                            // DATE_MODIFIED is in seconds, so it is multiplied by 1000 for Date,
                            // which expects milliseconds.
                            Date date = new Date(dateModified * 1000);
                            mdateString = formatter.format(date);
                            vItem.video1_date = mdateString;
                            vItem.video1_duration = getPlayTime(duration);
                            vItem.video1_resolution = resolution;

                            // video2_date gets the locale's full date-time format, while
                            // video1_date keeps the short yyyy/MM/dd form.
                            DateFormat formatter2 = DateFormat.getDateTimeInstance();
                            vItem.video2_date = formatter2.format(date);

                            // For ".../Game media/Foo/a.mp4" the title is "Foo", so this checks
                            // ".../Game media/Foo/.metadata".
                            File f = new File(getGameRecordingMetadataSavedFileAbsPath(getGameTitleFromDirectory(gamePath)));
                            if (f.exists()) {
                                FileInputStream stream = new FileInputStream(f);
                                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                                // Only the first line is read. readLine returns null for an empty
                                // file, which leaves packageName null; the intro code checks for
                                // that case.
                                vItem.packageName = reader.readLine();
                                stream.close();
                                // Recordings whose game folder has no metadata file are skipped
                                // and never reach the list.
                                vItem.gameName = getGameTitleFromDirectory(gamePath);
                                videoItemsList.add(vItem);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            resetChangeState();
                            break;
                        }
                    } while (cur.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetChangeState();
            } finally {
                // The cursor is closed on every path, whether the loop finished, broke out or
                // threw.
                cur.close();
            }
        }
        // Runs even after a failed scan, so the intro list always matches whatever videoItemsList
        // now holds.
        refreshIntroItems(context);
    }

    /**
     * Builds one intro item per distinct gameName, carrying the game's newest date, package and
     * path, its recording count and an icon. The work scans the whole list once per game.
     */
    private void refreshIntroItems(Context context) {
        HashSet<String> gameNames = new HashSet<>();
        videoItemsIntro.clear();
        for (VideoItem vItem : videoItemsList) {
            gameNames.add(vItem.gameName);
        }

        for (String gameName : gameNames) {
            VideoItem vIntro = new VideoItem();
            int dateNum = 0;
            boolean isFirst = true;
            for (VideoItem vItem : videoItemsList) {
                if (vItem.gameName.equals(gameName.toString())) {
                    dateNum++;
                    // Because the list is newest first, the first match supplies the newest date,
                    // package and path.
                    if(isFirst) {
                        isFirst = false;
                        vIntro.gameName = gameName.toString();
                        vIntro.empty_holder = false;
                        vIntro.isIntro = true;
                        vIntro.video1_date = vItem.video1_date;
                        vIntro.packageName = vItem.packageName;
                        vIntro.gamePath = vItem.gamePath;
                        vIntro.dateMilliseconds = vItem.dateMilliseconds;

                        File f = new File(getGameRecordingIconSavedFileAbsPath(getGameTitleFromDirectory(vIntro.gamePath)));
                        // Icon fallback order: the installed app's icon, then the decoded .icon
                        // file saved in the game folder, then the bundled removed-game drawable.
                        if(vIntro.packageName != null && PackageUtil.isAppInstalled(context, vIntro.packageName)) {
                            vIntro.gameIcon = PackageUtil.getApplicationIconForIconTray(context, vItem.packageName);
                        } else {
                            if(f.exists()) {
                                try {
                                    // decodeFile returns null for a file it cannot decode, which
                                    // the next check turns into the removed-game icon.
                                    Bitmap bitmap = BitmapFactory.decodeFile(getGameRecordingIconSavedFileAbsPath(getGameTitleFromDirectory(vIntro.gamePath)));
                                    if (bitmap != null) {
                                        vIntro.gameIcon = new BitmapDrawable(context.getResources(), bitmap);
                                    } else {
                                        vIntro.gameIcon = ContextCompat.getDrawable(context, R.drawable.gamehome_launcher_icon_removedgame);
                                    }
                                } catch (Exception e) {
                                    vIntro.gameIcon = ContextCompat.getDrawable(context, R.drawable.gamehome_launcher_icon_removedgame);
                                }
                            } else {
                                vIntro.gameIcon = ContextCompat.getDrawable(context, R.drawable.gamehome_launcher_icon_removedgame);
                            }

                        }
                    }
                }
            }
            // Number of recordings found for this game.
            vIntro.video1_dateNum = dateNum;

            videoItemsIntro.add(vIntro);

        }
        // HashSet iteration order is arbitrary, so the intros are sorted by date, newest first.
        Collections.sort(videoItemsIntro, (p1, p2) -> {
            return Long.compare(p2.dateMilliseconds, p1.dateMilliseconds);
        });
    }

    /**
     * Splits the path on the last segment of DIRECTORY_DCIM and rebuilds from the first
     * occurrence. For example, "/storage/emulated/0/DCIM/Game media/Foo/a.mp4" becomes "/DCIM/Game
     * media/Foo/a.mp4", keeping the file name.
     */
    private static String getDirectoryPath(String in) {
        String[] inArr = Environment.DIRECTORY_DCIM.split("/");
        String substr = inArr[inArr.length - 1];
        String[] processArr = in.split(substr);
        return "/" + substr + processArr[1];
    }

    /**
     * Converts milliseconds to "h:mm:ss", "m:ss" or "0:ss". Here secs first holds the hour count
     * and hours holds the remaining seconds. Example: 3725000 becomes 3725 s, which gives 1 hour,
     * 2 minutes and 5 seconds, so "1:02:05"; 75000 gives "1:15"; 9000 gives "0:09".
     */
    private static String getPlayTime(int duration) {
        String hourString = null;
        duration = duration / 1000;
        int hours = duration;
        int mins = 0;
        int secs = 0;
        if (hours >= 3600) {
            secs = (hours / 3600);
            hours = duration - secs * 3600;
            hourString = String.valueOf(secs);
        }
        if (hours >= 60 && hours < 3600) {
            mins = hours / 60;
            hours -= (mins * 60);
        }
        secs = hours;
        String secString = String.format(Locale.getDefault(), "%02d", secs);
        String minString = "0";
        if (hourString != null) {
            minString = String.format(Locale.getDefault(), "%02d", mins);
            return hourString + ":" + minString + ":" + secString;
        } else if (mins != 0) {
            minString = String.valueOf(mins);
            return minString + ":" + secString;
        } else {
            return minString + ":" + secString;
        }
    }

    /**
     * Takes the text after the first "Game media", then its first path segment. For example,
     * "/x/Game media/Foo/a.mp4" gives "/Foo/a.mp4", which gives "Foo". A path without "Game media"
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String getGameTitleFromDirectory(String directoryPath) {
        String temp1 = directoryPath.split("Game media")[1];
        return temp1.split("/")[1];
    }

    private static String getRecordingRootAbsPath() {
        return Environment.getExternalStoragePublicDirectory(GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath();
    }

    private static String getGameRecordingMetadataSavedFileAbsPath(String appName) {
        String fileName = getProperFileName(appName);
        return Environment.getExternalStoragePublicDirectory(GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" + fileName + "/" + GAMETOOLS_RECORDING_METADATA_FILENAME;
    }

    /**
     * Replaces the platform line separator with a space, then strips every character in the
     * bracketed set. For example, "A:B?" becomes "AB".
     */
    private static String getProperFileName(String name) {
        return name.replace(System.getProperty("line.separator"), " ").replaceAll("[\\n\\t#<$+%>!:;`'&*|{?\"=^@\\[\\]]", "");
    }

    /**
     * Same folder layout as the metadata path, but pointing at the game's saved .icon file.
     */
    private static String getGameRecordingIconSavedFileAbsPath(String appName) {
        String fileName = getProperFileName(appName);
        return Environment.getExternalStoragePublicDirectory(GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" + fileName + "/" + GAMETOOLS_RECORDING_ICON_FILENAME;
    }
}
