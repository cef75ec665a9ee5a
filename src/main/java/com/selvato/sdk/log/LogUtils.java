/*
 * Debug logging helpers that write tagged lines to logcat and append to or rewrite text files on
 * external storage. The v, d, i, w and e wrappers all pass through log, which adds the caller's
 * file, line and method and sends the line under one global tag. DEBUG silences only v, d,
 * e(Throwable) and showLogCompletion. The file methods fall into two groups: log2File, log2File3
 * and log2File5 keep a static FileWriter open across calls and write a device header each time
 * they open one, while the others open, write and close on every call. No method is synchronized,
 * so threads share the static writers and paths unguarded.
 */
package com.selvato.sdk.log;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import support.common.device.rom.DeviceChecker;
import support.common.tools.system.ExpiredCouponBinder;
import support.common.tools.system.DeviceUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogUtils{
    /**
     * Fixed file for log2File; it is deleted and started over once it grows past MAX_CACHE_SIZE.
     */
    public static final String LOG_PATH = "/sdcard/zuoyou/Log/mapping_app.txt";
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes; log2File and log2File5 compare File.length() with it
     * before each write.
     */
    public static final long MAX_CACHE_SIZE = 2 * 1024 * 1024;
    /**
     * Within this class each writer field has one owner: logFileWriter is log2File's, and 1 to 6
     * belong to writeData2File, writeData2File1, writeLogData2File, writeData2File3, log2File3 and
     * log2File5. Only logFileWriter, 5 and 6 stay open between calls.
     */
    public static         FileWriter logFileWriter;
    public static                FileWriter logFileWriter1;
    public static final String   LOG_PATH1           = "/sdcard/zuoyou/Log/data.txt";
    /**
     * Directory prefix for writeData2File1, writeLogData2File and deleteFile1. It is not final
     * because those methods repoint it when DEBUG_LOG is false, and the new value lasts for the
     * rest of the process.
     */
    public static        String   LOG_PATH2           = "/sdcard/ztest/Log_res/";
    public static        FileWriter logFileWriter2;
    public static FileWriter logFileWriter3;
    public static FileWriter logFileWriter4;
    /**
     * Directory prefix for writeData2File3, log2File3, log2File5 and deleteFile1; each full path
     * is this prefix plus name plus ".txt".
     */
    public static String     LOG_PATH3    = "/sdcard/ztest/Log_discern/";

        /**
         * Copied from LogConstants.DEBUG when the class loads, but public and mutable, so it can
         * be switched at runtime. It never gates i, w or e(String).
         */
        public static boolean DEBUG = LogConstants.DEBUG;
        /**
         * When false, every method that uses LOG_PATH2 replaces it before building a path.
         */
        public static boolean DEBUG_LOG = true;
    public static final int MAX_CHAR_SIZE_ON_LINE = 700;
    public static FileWriter logFileWriter5;

    private static final String sGlobalTag = LogConstants.GLOBAL_TAG;
    /**
     * Pattern passed to DeviceUtils.getFormattedTime for the millisecond timestamp that starts
     * each line written by the open-writer methods.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String LOG_PATH4    =  "/sdcard/ztest/Log_discern";

    public static FileWriter logFileWriter6;



    /**
     * Cuts msg into consecutive pieces of at most length characters and logs each at INFO, so text
     * longer than log's 4000-character cap is still shown in full. For example, a 1500-character
     * msg with length 700 logs [0,700), [700,1400) and [1400,1500). With DEBUG on, an empty msg
     * logs nothing and a null msg throws.
     */
    public static void showLogCompletion(String tag, String msg, int length) {
        if (DEBUG) {
            int start = 0;
            int end =  msg.length();
            while (end - start > 0) {
                String temp;
                if (end - start > length) {
                    temp = msg.substring(start, start + length);
                    start = start + length;
                } else {
                    // The last piece takes the remaining end - start characters and sets start to
                    // end, which ends the loop.
                    temp = msg.substring(start, start + (end - start));
                    start = end;
                }
                // Because this goes through i, the frame log reports is showLogCompletion itself,
                // not its caller.
                i(tag, temp + "");
            }
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            log(android.util.Log.VERBOSE, tag, msg);
        }
    }

    /**
     * Tagless overloads pass "", so the line begins directly with the caller's location.
     */
    public static void v(String msg) {
        if (DEBUG) {
            log(android.util.Log.VERBOSE, "", msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            log(android.util.Log.DEBUG, tag, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            log(android.util.Log.DEBUG, "", msg);
        }
    }

    public static void i(String tag, String msg) {
        log(android.util.Log.INFO, tag, msg);
    }

    public static void i(String msg) {
        log(android.util.Log.INFO,  ""  , msg);
    }

    public static void w(String tag, String msg) {
        log(android.util.Log.WARN, tag, msg);
    }

    public static void w(String msg) {
        log(android.util.Log.WARN,  ""  , msg);
    }

    public static void e(String tag, String msg) {
        log(android.util.Log.ERROR, tag, msg);
    }

    public static void e(String msg) {
        log(android.util.Log.ERROR,  ""  , msg);
    }

    /**
     * Prints to standard error rather than through log, and only while DEBUG is on.
     */
    public static void e(Throwable e) {
        if (DEBUG) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one line shaped as tag(File.java:line) method:[msg] and sends it to the
     * android.util.Log level that matches priority. Any other priority value is dropped without
     * output.
     */
    private static void log(int priority, String tag, String msg) {
        String tagStr = (tag == null) ? "" : tag;
        // Index 4 assumes log is reached through exactly one public wrapper such as d or e;
        // calling log from a different depth reports the wrong frame.
        final StackTraceElement stack = Thread.currentThread().getStackTrace()[4];
        // getFileName gives the source file name, so the prefix shows something like Foo.java, not
        // a class name.
        final String className = stack.getFileName();
        final String logMethod = stack.getMethodName();
        final int logLineNumber = stack.getLineNumber();
        StringBuilder sb = new StringBuilder();
        String str = msg;
        // Caps the body at 4000 characters. A null msg skips the cap and is appended as the text
        // null.
        if (!TextUtils.isEmpty(msg) && msg.length() > 4000) {
            str = msg.substring(0, 4000);
        }
        sb.append(tagStr).append("(")
                .append(className).append(":")
                .append(logLineNumber).append(") ")
                .append(logMethod).append(":[")
                .append(str).append("]");
        switch (priority) {
            case android.util.Log.VERBOSE:
                android.util.Log.v(sGlobalTag, sb.toString());
                break;
            case android.util.Log.DEBUG:
                android.util.Log.d(sGlobalTag, sb.toString());
                break;
            case android.util.Log.INFO:
                android.util.Log.i(sGlobalTag, sb.toString());
                break;
            case android.util.Log.WARN:
                android.util.Log.w(sGlobalTag, sb.toString());
                break;
            case android.util.Log.ERROR:
                android.util.Log.e(sGlobalTag, sb.toString());
                break;
            default:
                break;
        }

    }

    /**
     * Appends a timestamped line to LOG_PATH through the long-lived logFileWriter. The writer is
     * opened, with a device header, on first use and again after a size reset or a write error.
     * Empty or null messages are ignored.
     */
    public static void log2File(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        File logFile = new File(LOG_PATH);
        // Once the file passes 2,097,152 bytes, the writer is closed and set to null before the
        // delete, so no old handle is left open.
        if (logFile.length() > MAX_CACHE_SIZE) {
            if (logFileWriter != null) {
                try {
                    logFileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                logFileWriter = null;
            }
            // After a successful delete the length reads 0, so the recursive call skips this
            // branch and opens a fresh file. If the delete fails, writing goes on into the
            // oversized file.
            if (logFile.delete()) {
                log2File(message);
                return;
            }
        }

        if (logFileWriter == null) {
            try {
                // Parent directories must exist before FileWriter opens in append mode; a failed
                // mkdirs shows up here as an IOException from the constructor.
                makeDirs(logFile.getParentFile());
                logFileWriter = new FileWriter(LOG_PATH, true);
                String mPhoneBrand = Build.MANUFACTURER;
                String mPhoneModel = Build.MODEL;
                String mOsVersion = ExpiredCouponBinder.getOsVersion();
                String uiVersion = DeviceChecker.getUiVersion();
                // A header is written each time the file is reopened, so one file can hold several
                // headers.
                logFileWriter.write("\n\n" + "    =======  LOG   =======\n"
                        + "Phone device=" + mPhoneBrand + " " + mPhoneModel + "\n"
                        + "Android version=" + mOsVersion + "\n"
                        + "UI version=" + uiVersion + "\n");
            } catch (IOException e) {
                // Reports through e, which goes to logcat, so a failing file cannot loop back into
                // log2File.
                e("create log file err" + e);
                return;
            }
        }
        try {
            logFileWriter.write(DeviceUtils.getFormattedTime(TIME_FORMAT));
            logFileWriter.write(" ");
            logFileWriter.write(message);
            logFileWriter.write("\n");
            // Flushing after every line keeps the file current, because the writer is not closed
            // on the normal path.
            logFileWriter.flush();
        } catch (IOException e) {
            e("write msg to log file err" + e);
            // Dropping the broken writer makes the next call reopen the file and write a new
            // header.
            closeQuietly(logFileWriter);
            logFileWriter = null;
        }
    }

    /**
     * Creates file and any missing parents unless it is already a directory. The result of mkdirs
     * is not checked, so a failure appears only when a later FileWriter throws.
     */
    public static void makeDirs(File file) {
        if (!(file.exists() && file.isDirectory())) {
            file.mkdirs();
        }
    }

    /**
     * Closes writer, returning at once on null and swallowing IOException, so error paths can call
     * it on a writer that may already be broken.
     */
    private static void closeQuietly(FileWriter writer) {
        if (writer == null) {
            return;
        }
        try {
            writer.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Replaces LOG_PATH1 with data plus a newline. The old file is deleted first, so the
     * append-mode writer starts on an empty file and only the latest call's data is kept.
     */
    public static void writeData2File(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        File logFile = new File(LOG_PATH1);
        try {
            if (logFile.exists()) {
                logFile.delete();
            }
            makeDirs(logFile.getParentFile());
            logFileWriter1 = new FileWriter(LOG_PATH1, true);
            logFileWriter1.write(data);
            logFileWriter1.write("\n");
            logFileWriter1.flush();
            logFileWriter1.close();
        } catch (IOException e) {
            e("write msg to log file err" + e);
            closeQuietly(logFileWriter1);
            logFileWriter1 = null;
        }
    }
    /**
     * 日志输出到文件中
     */
    public static void writeData2File1(String data, String name) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (!DEBUG_LOG) {
            // This assignment lasts beyond the call: once DEBUG_LOG is false, every later path
            // built from LOG_PATH2, in any method, uses the new directory.
            LOG_PATH2 = "/sdcard/a_a19000101/Log_res/";
        }
        // Appends to LOG_PATH2 + name + ".txt", so name "x" writes x.txt in that directory.
        // Earlier content is kept, and logFileWriter2 is opened and closed on each call.
        File logFile = new File(LOG_PATH2 + name + ".txt");
        try {

            makeDirs(logFile.getParentFile());
            logFileWriter2 = new FileWriter(LOG_PATH2 + name + ".txt", true);
            logFileWriter2.write(data);
            logFileWriter2.write("\n");
            logFileWriter2.flush();
            logFileWriter2.close();
        } catch (IOException e) {
            e("write msg to log file err" + e);
            closeQuietly(logFileWriter2);
            logFileWriter2 = null;
        }
    }

    /**
     * 日志输出到文件中
     */
    public static void writeData2File3(String data, String name) {
        //写数据至文件中
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Same delete-then-write pattern as writeData2File, but on LOG_PATH3 + name + ".txt"
        // through logFileWriter4, so each name keeps only its latest data.
        File logFile = new File(LOG_PATH3 + name + ".txt");
        try {
            if (logFile.exists()) {
                logFile.delete();
            }
            makeDirs(logFile.getParentFile());
            logFileWriter4 = new FileWriter(LOG_PATH3 + name + ".txt", true);
            logFileWriter4.write(data);
            logFileWriter4.write("\n");
            logFileWriter4.flush();
            logFileWriter4.close();
        } catch (IOException e) {
            e("write msg to log file err" + e);
            closeQuietly(logFileWriter4);
            logFileWriter4 = null;
        }
    }


    /**
     * 日志输出到文件中
     */
    public static void writeLogData2File(String data, String name) {
        //写数据日志
        try {
            // Same append behavior as writeData2File1, using logFileWriter3. Directories are
            // created only when the target file is missing, and empty data returns inside the try
            // before any file work.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            if (!DEBUG_LOG) {
                LOG_PATH2 = "/sdcard/a_a19000101/Log_res/";
            }
            File logFile = new File(LOG_PATH2 + name + ".txt");
            if (!logFile.exists()) {
                makeDirs(logFile.getParentFile());
            }
            logFileWriter3 = new FileWriter(LOG_PATH2 + name + ".txt", true);
            logFileWriter3.write(data);
            logFileWriter3.write("\n");
            logFileWriter3.flush();
            logFileWriter3.close();
        } catch (IOException e) {
            e("write msg to log file err" + e);
            closeQuietly(logFileWriter3);
            logFileWriter3 = null;
        }
    }

    /**
     * Appends timestamped lines under LOG_PATH3 through logFileWriter5, with a device header when
     * the writer opens and no size cap. The file is chosen by the name passed when the writer
     * opens; while it stays open, later calls append to that same file whatever name they pass.
     */
    public static void log2File3(String message, String name) {
        //写日志至文件中，向文件中添加日志
        if (TextUtils.isEmpty(message)) {
            return;
        }
        File logFile = new File(LOG_PATH3 + name + ".txt");
        if (logFileWriter5 == null) {
            try {
                makeDirs(logFile.getParentFile());
                logFileWriter5 = new FileWriter(LOG_PATH3 + name + ".txt", true);
                String mPhoneBrand = Build.MANUFACTURER;
                String mPhoneModel = Build.MODEL;
                String mOsVersion = ExpiredCouponBinder.getOsVersion();
                String uiVersion = DeviceChecker.getUiVersion();
                logFileWriter5.write("\n\n" + "    =======  LOG   =======\n"
                        + "Phone device=" + mPhoneBrand + " " + mPhoneModel + "\n"
                        + "Android version=" + mOsVersion + "\n"
                        + "UI version=" + uiVersion + "\n");
            } catch (IOException e) {
                e("create log file err" + e);
                return;
            }
        }
        try {
            logFileWriter5.write(DeviceUtils.getFormattedTime(TIME_FORMAT));
            logFileWriter5.write(" ");
            logFileWriter5.write(message);
            logFileWriter5.write("\n");
            logFileWriter5.flush();
        } catch (IOException e) {
            e("write msg to log file err" + e);
            // As in log2File, a write failure drops the writer, so the next call reopens it, with
            // a fresh header, on the name that call passes.
            closeQuietly(logFileWriter5);
            logFileWriter5 = null;
        }

    }

    /**
     * Combines log2File's 2,097,152-byte reset with log2File3's per-name file under LOG_PATH3. It
     * uses its own writer, logFileWriter6, so it never shares a handle with log2File3, even for
     * the same name.
     */
    public static void log2File5(String message, String name) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        File logFile = new File(LOG_PATH3 + name + ".txt");
        if (logFile.length() > MAX_CACHE_SIZE) {
            if (logFileWriter6 != null) {
                try {
                    logFileWriter6.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                logFileWriter6 = null;
            }
            // The size check and the delete act on this call's name, and the recursive call
            // retries with the same message and name.
            if (logFile.delete()) {
                log2File5(message, name);
                return;
            }
        }
        if (logFileWriter6 == null) {
            try {
                makeDirs(logFile.getParentFile());
                logFileWriter6 = new FileWriter(LOG_PATH3 + name + ".txt", true);
                String mPhoneBrand = Build.MANUFACTURER;
                String mPhoneModel = Build.MODEL;
                String mOsVersion = ExpiredCouponBinder.getOsVersion();
                String uiVersion = DeviceChecker.getUiVersion();
                logFileWriter6.write("\n\n" + "    =======  LOG   =======\n"
                        + "Phone device=" + mPhoneBrand + " " + mPhoneModel + "\n"
                        + "Android version=" + mOsVersion + "\n"
                        + "UI version=" + uiVersion + "\n");
            } catch (IOException e) {
                e("create log file err" + e);
                return;
            }
        }
        try {
            logFileWriter6.write(DeviceUtils.getFormattedTime(TIME_FORMAT));
            logFileWriter6.write(" ");
            logFileWriter6.write(message);
            logFileWriter6.write("\n");
            logFileWriter6.flush();
        } catch (IOException e) {
            e("write msg to log file err" + e);
            closeQuietly(logFileWriter6);
            logFileWriter6 = null;
        }
    }
    /**
     * 删除日志文件
     */
    public static void deleteFile1(String str) {
        // Deletes str.txt from LOG_PATH2, after the same DEBUG_LOG repointing, and from LOG_PATH3.
        // Missing files are skipped, delete results are ignored and any exception is swallowed, so
        // the call never fails to its caller.
        if (!DEBUG_LOG) {
            LOG_PATH2 = "/sdcard/a_a19000101/Log_res/";
        }
        File logFile = new File(LOG_PATH2 + str + ".txt");
        File file2 = new File(LOG_PATH3 + str + ".txt");
        try {
            if (logFile.exists()) {
                logFile.delete();
            }
            if (file2.exists()) {
                file2.delete();
            }
        } catch (Exception e) {

        }

    }

}
