/*
 * Builds public external-storage paths for game recordings and screenshots, and writes a game's
 * metadata text and icon into its recording directory. Every per-game path is a public directory
 * from Environment.getExternalStoragePublicDirectory, then a folder named by getProperFileName of
 * the given name. The path helpers and the write methods therefore share the same sanitizing.
 * getFilename adds a timestamp suffix to video and screenshot names. The two write methods find
 * their target through the path helpers and catch their own exceptions instead of throwing.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.sec.game.gamecast.common.constant.Define;
import com.sec.game.gamecast.common.logger.SLog;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GameCastFileUtil {

    /**
     * Returns "_" + a yyyy-MM-dd-HH-mm-ss timestamp in the default locale + postfix; the time is
     * only to the second, so two calls within one second give the same name.
     */
    public static String getFilename(String postfix) {
        SimpleDateFormat mSimpleDateFormat;
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

        Date currentTime = new Date();
        String mTime = mSimpleDateFormat.format(currentTime);

        return "_" + mTime + postfix;
    }

    // Recording

    /*
        Get the absolute path of the recording root directory.
    */
    public static String getRecordingRootAbsPath() {
        // The other recording helpers repeat this lookup instead of calling this method, so a
        // change to the root folder must be made in each of them.
        String recordRootPath = Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath();
        return recordRootPath;
    }

    /*
       Get the absolute path of the recording directory: <recording root>/<Game name>
   */
    public static String getGameRecordingSavedDirectoryAbsPath(final String packageName) {

        String mRecordVideoFileName = getProperFileName(packageName);

        String savePath = Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" + mRecordVideoFileName;

        return savePath;
    }

    /*
        Get the absolute path of the video file: <recording root>/<Game Name>/<Game Name>_<time>.mp4
    */
    public static String getGameRecordingSavedFileAbsPath(final String packageName) {

        String mRecordVideoFileName = getProperFileName(packageName);

        // The sanitized name appears twice, as the folder and as the file prefix:
        // <root>/<name>/<name>_<timestamp>.mp4.
        String savePath =
                Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() +
                        "/" +
                        mRecordVideoFileName + "/" + mRecordVideoFileName + getFilename(".mp4");

        return savePath;
    }

    /*
        Get the absolute path of the metadata file in the game's recording directory.
     */
    public static String getGameRecordingMetadataSavedFileAbsPath(final String packageName) {

        String mRecordVideoFileName = getProperFileName(packageName);

        String savePath =
                Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() +
                        "/" +
                        mRecordVideoFileName + "/" + Define.GAMETOOLS_RECORDING_METADATA_FILENAME;

        return savePath;
    }

    /*
        Get the absolute path of the icon file in the game's recording directory.
     */
    public static String getGameRecordingIconSavedFileAbsPath(final String packageName) {

        String mRecordVideoFileName = getProperFileName(packageName);

        String savePath =
                Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() +
                        "/" +
                        mRecordVideoFileName + "/" + Define.GAMETOOLS_RECORDING_ICON_FILENAME;

        return savePath;
    }

    // Screenshot
    /*
        Get the absolute path of the screenshot directory: <screenshot root>/<Game Name>
    */
    public static String getGameScreenShotSavedDirectoryAbsPath(final String packageName) {

        String mRecordVideoFileName = getProperFileName(packageName);

        String savePath =
                Environment.getExternalStoragePublicDirectory(Define.GAMETOOLS_SCREENSHOT_STRORAGE_FOLDER).getPath() +
                        "/" +
                        mRecordVideoFileName;

        return savePath;
    }

    public static String getGameScreenShotSavedFileName(final String packageName) {

        String mRecordVideoFileName = getProperFileName(packageName);

        // Returns only a file name, which goes with the directory from
        // getGameScreenShotSavedDirectoryAbsPath.
        return mRecordVideoFileName + getFilename(".png");
    }

    public static String getProperFileName(final String title) {

        String exceptionTitle = title;
        // Platform line breaks become spaces first, so the words of a multi-line title stay apart;
        // the regex below then deletes tabs, any remaining newlines and the listed characters, so
        // "Game: X|Y" becomes "Game XY". A null title throws.
        exceptionTitle = exceptionTitle.replace(System.getProperty("line.separator"), " ");
        exceptionTitle = exceptionTitle.replaceAll("[\\n\\t#<$+%>!:;`'&*|{?\"=^@\\[\\]]", "");
        return exceptionTitle;
    }

    /*
         Write the given text into the metadata file of the game's recording directory.
     */
    public static void writeDirectoryMetadataOnSavedPath(final String scrPath, final String savedGameName) {
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;

        try {
            // FileWriter replaces any existing metadata file; if the game's directory is missing,
            // the constructor throws and the catch below handles it.
            fileWriter = new FileWriter(getGameRecordingMetadataSavedFileAbsPath(savedGameName));
            bufferedWriter = new BufferedWriter(fileWriter);

            bufferedWriter.write(scrPath);
            // Closing the BufferedWriter flushes the text to the file; the finally block closes
            // both writers again for the exception path, and a second close of a closed java.io
            // writer has no effect.
            bufferedWriter.close();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                    SLog.e("Failed to close fileWriter " + e.toString());
                }
            }
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    SLog.e("Failed to close BufferedWrite " + e.toString());
                }
            }
        }
    }

    public static void writeIconOnSavedPath(Context context, final String scrPackageName, final String savedGameName) {
        String saveFileName;

        try {
            // The icon is looked up by the source package, but it is saved under the directory of
            // savedGameName. An exception at any step is printed and no icon file is written.
            Drawable srcDrawable = CommonUtil.getOriginalIcon(context, scrPackageName);

            Bitmap icon = CommonUiUtil.drawableToBitmap(srcDrawable);
            saveFileName = GameCastFileUtil.getGameRecordingIconSavedFileAbsPath(savedGameName);
            CommonUtil.saveBitmapToFile(icon, saveFileName, Bitmap.CompressFormat.PNG, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
