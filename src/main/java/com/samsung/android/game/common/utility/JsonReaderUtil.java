/*
 * Reads an asset file as UTF-8 text and returns its whole content as one string.
 */
package com.samsung.android.game.common.utility;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonReaderUtil {
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName), "utf-8"))) {

                String line;
                // readLine strips line terminators, so the lines are joined with no separators. On
                // an IOException the text read so far, possibly empty, is returned.
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
