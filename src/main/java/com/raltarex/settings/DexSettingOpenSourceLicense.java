/*
 * Supplies the open source licence page of the DeX settings by overriding the layout, title and
 * content hooks of its parent page class, with the content read from a bundled asset as UTF-8
 * text.
 */
package com.raltarex.settings;

import android.content.Context;
import android.util.Log;

import com.samsung.android.game.gamehome.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The open source licence page of the DeX settings: the app's licence notice asset.
 */
public class DexSettingOpenSourceLicense extends DexSettingTermsAndConditions {
    private static final String LICENSE_ASSET = "announcement/opensource.txt";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_open_source_license;
    }

    @Override
    protected int getTitleId() {
        return R.string.MIDS_GH_BODY_OPEN_SOURCE_LICENCE;
    }

    @Override
    protected CharSequence getContent(Context context) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(LICENSE_ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Puts '\n' only between lines, so the text has no trailing newline; for example,
                // lines "a" and "b" give "a\nb".
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        } catch (IOException e) {
            // On a read failure the error is logged and whatever was read so far is returned,
            // which may be empty.
            Log.e("DexSettingOpenSourceLicense", "licence asset unreadable: " + LICENSE_ASSET, e);
        }
        return text;
    }
}
