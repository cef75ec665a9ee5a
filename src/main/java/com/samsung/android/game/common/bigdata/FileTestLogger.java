/*
 * Appends a log format to a text file in a fixed folder on external storage, pretty-printed as
 * JSON by Gson and followed by a newline. The folder and file are created on first use. Each call
 * adds one record; failures are logged and that record is dropped.
 */
package com.samsung.android.game.common.bigdata;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.game.common.bigdata.ureca.UrecaLogFormat;
import com.samsung.android.game.common.utility.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileTestLogger {
    private static final String TEST_DIR_NAME = "GAME_LAUNCHER_TEST";
    private static final String GROWTH_LOG_NAME = "launcherGrowthLog";

    public static void writeLauncherGrowthLog(final UrecaLogFormat urecaLogFormat) {
        writeTestLogToSDCard(urecaLogFormat, GROWTH_LOG_NAME);
    }

    private static void writeTestLogToSDCard(final UrecaLogFormat urecaLogFormat,
                                             final String testLogName) {
        File root = Environment.getExternalStorageDirectory();
        File testDir = new File(root, TEST_DIR_NAME);
        // The result of mkdirs is not used; existence is checked again instead, and the write is
        // abandoned if the folder is still missing.
        if (!testDir.exists()) {
            testDir.mkdirs();

            if (!testDir.exists()) {
                LogUtil.e("UrecA testDir is not exists");
                return;
            }
        }
        File testLogFIle = new File(testDir, testLogName + ".txt");
        if (!testLogFIle.exists()) {
            try {
                testLogFIle.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.e("UrecA testLogFIle is not exists");
                return;
            }
        }

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String rawData = gson.toJson(urecaLogFormat) + "\n";
        // Append mode keeps earlier records, and try-with-resources closes the stream even when
        // the write fails.
        try (FileOutputStream fileOutputStream = new FileOutputStream(testLogFIle, true)) {
            fileOutputStream.write(rawData.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
