/*
 * Writes debug dumps of network responses and OkHttp log lines to two text files under external
 * storage when test mode is on, and passes response codes to Crashlytics reporting. The printDump
 * overloads that take a retrofit Response first report the code, then append a formatted line;
 * OkHttpLogger feeds printOkHttp. The Crashlytics switch is a shared static flag that turns off
 * for the rest of the process after an IllegalStateException.
 */
package com.samsung.android.game.gamehome.discord.logger;

import android.annotation.TargetApi;
import android.os.Environment;
import android.os.Process;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.utility.FileUtil;
import com.samsung.android.game.gamehome.utility.TestSettings;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public class DumpHelper {
    /**
     * Both paths are fixed in the static block as the external storage root, then the Documents
     * directory, then the file name.
     */
    private static final File pathForDiscrodDump;
    private static final File pathForOkHttpDump;
    private static final String DiscordDumpFileName = "DiscordDump.txt";
    private static final String DiscordOkHttpDumpFileName = "OkHttpDump.txt";
    /**
     * Read once when the class loads; later changes to test mode are not seen.
     */
    private static boolean isEnabled = TestSettings.isTestModeEnabled();
    private static boolean isCrashlyticsEnabled = true;
    private static final String timeFormat = "MM-dd HH:mm:ss.SSS";

    static {
        pathForDiscrodDump = new File(Environment.getExternalStorageDirectory()
                + File.separator
                + Environment.DIRECTORY_DOCUMENTS
                + File.separator
                + DiscordDumpFileName);
        pathForOkHttpDump = new File(Environment.getExternalStorageDirectory()
        + File.separator
        + Environment.DIRECTORY_DOCUMENTS
        + File.separator
        + DiscordOkHttpDumpFileName);
    }

    public static void printDump(String url, String response) {
        if (isEnabled) {
            // If createNewFile fails, the error is only printed; canWrite then returns false for
            // the absent file and the line is skipped.
            if (!pathForDiscrodDump.exists()) {
                try {
                    pathForDiscrodDump.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pathForDiscrodDump.canWrite()) {
                String str = formatting(url, response);
                FileUtil.appendStringToFile(pathForDiscrodDump, str);
            }
        }
    }

    public static void printDump(Response response, String body, String responseCode) {
        if (isCrashlyticsEnabled) {
            try {
                // A non-numeric code is logged and no report is sent, but the dump below still
                // runs.
                int code = Integer.parseInt(responseCode);
                CrashlyticsHelper.processReport(response, code);
            } catch (NumberFormatException e) {
                GLog.e(e);
            } catch (IllegalStateException e) {
                GLog.e(e);
                // An IllegalStateException from reporting turns reporting off for all later calls
                // in the process, in both overloads.
                isCrashlyticsEnabled = false;
            }
        }
        if (isEnabled) {
            printDump(response.raw().request().url().toString(), body);
        }
    }

    public static void printDump(@NonNull Response response, @NonNull String responseString) {
        if (isCrashlyticsEnabled) {
            try {
                // Here the code comes from the Response itself rather than from a string.
                int code = response.code();
                CrashlyticsHelper.processReport(response, code);
            } catch (IllegalStateException e) {
                GLog.e(e);
                isCrashlyticsEnabled = false;
            }
        }
        if (isEnabled) {
            printDump(response.raw().request().url().toString(), responseString);
        }
    }

    private static void printOkHttp(String string) {
        if (isEnabled) {
            if (!pathForOkHttpDump.exists()) {
                try {
                    pathForOkHttpDump.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pathForOkHttpDump.canWrite()) {
                FileUtil.appendStringToFile(pathForOkHttpDump, string);
            }
        }
    }

    private static String formatting(String rawUrl, String body) {
        // Only a '?' after the first character cuts the query; at position 0 the index is 0 and
        // the URL is kept. Example: /api/v6/presences?x=1 becomes /api/v6/presences.
        int index = rawUrl.indexOf('?');
        if (index > 0) {
            rawUrl = rawUrl.substring(0, index);
        }
        String url = rawUrl.trim();

        int pid = Process.myPid();
        String timeStamp = getCurrentLocalDateTimeStamp();

        // Line layout: pid, time as MM-dd HH:mm:ss.SSS, the URL, then response= and the body,
        // ending in a newline.
        return pid + " " + timeStamp + " " + url + " response=" + body + "\n";
    }

    /**
     * java.time needs API 26; the annotation only quiets the lint check and does not guard the
     * call.
     */
    @TargetApi(26)
    private static String getCurrentLocalDateTimeStamp() {
        return LocalDateTime.now()
                .format(DateTimeFormatter.ofPattern(timeFormat));
    }

    public static class OkHttpLogger implements HttpLoggingInterceptor.Logger {
        private static String formatting(String string) {
            int pid = Process.myPid();
            String timeStamp = getCurrentLocalDateTimeStamp();

            return pid + " " + timeStamp + " " + string + "\n";
        }

        @Override
        public void log(@NotNull String message) {
            // Each OkHttp message becomes one line with pid and time; unlike the outer formatting,
            // no query is stripped.
            printOkHttp(formatting(message));
        }
    }
}
