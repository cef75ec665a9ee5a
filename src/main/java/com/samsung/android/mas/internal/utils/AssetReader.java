/*
 * Reads a text asset as UTF-8 into one string, either joining its lines directly or ending each
 * line with the platform line separator. Both public methods go through readAssetLines.
 */
package com.samsung.android.mas.internal.utils;

import android.content.Context;

import com.samsung.android.mas.utils.CursorUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {

    public static String readAsset(Context context, String fileName) {
        return readAssetLines(context, fileName, false);
    }

    public static String readAssetWithLineBreaks(Context context, String fileName) {
        return readAssetLines(context, fileName, true);
    }

    private static String readAssetLines(Context context, String fileName, boolean withLineBreaks) {
        StringBuilder buffer = new StringBuilder();
        BufferedReader in = null;
        try {
            in = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            // readLine strips line terminators, so readAsset joins the lines with nothing between
            // them.
            while ((line = in.readLine()) != null) {
                buffer.append(line);
                if (withLineBreaks) {
                    buffer.append(System.getProperty("line.separator"));
                }
            }
        } catch (IOException exception) {
            // Read failures are printed, not thrown. A missing asset yields an empty string, and a
            // failure partway through yields the lines read so far.
            exception.printStackTrace();
        } finally {
            // Runs whether or not opening and reading succeeded.
            CursorUtils.closeQuietly(in, "StringUtil");
        }
        return buffer.toString();
    }
}
