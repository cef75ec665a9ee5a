/*
 * Shows one terms-of-service text, chosen by the TosType extra "tos_type". Ordinal 0 loads the
 * Xunyou terms asset and ordinal 1 loads the S coins terms asset, each with its own toolbar title.
 * The toolbar is created with an empty title and gets the real one only once the type is known.
 * readAssetText is a static helper that reads a GBK-encoded asset into one string.
 */
package com.samsung.android.game.gamehome.accelerator.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

import uihelper.ActivityHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import acceleratorsettings.TosType;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class AcceleratorTOSActivity extends BaseActivity {
    public String title;
    public String content;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.activity_accel_tos);
        setSupportActionBar(ActivityHelper.createToolbar(this, ""));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // With no extra, the text view and the empty toolbar title stay as they are.
        TosType tosType = (TosType) getIntent().getSerializableExtra("tos_type");
        if (tosType != null) {
            // The cases follow the declaration order of TosType's constants. Any other ordinal
            // leaves title and content null when they are set on the views below.
            switch (tosType.ordinal()) {
                case 0:
                    title = getString(R.string.DREAM_GHUB_OPT_XUNYOUS_TERMS_AND_CONDITIONS_CHN);
                    content = readAssetText(this, "announcement/xunyoutos.txt");
                    break;
                case 1:
                    title = getString(R.string.DREAM_GB_OPT_S_COINS_TERMS_AND_CONDITIONS_ABB_CHN);
                    content = readAssetText(this, "announcement/scointos.txt");
                    break;
            }
            TextView textContent = findViewById(R.id.tv_content_tos);
            textContent.setText(content);
            ActivityHelper.setToolbarTitle(this, title);
        }
    }

    /**
     * Reads the asset line by line and joins the lines with '\n', so line endings are normalized
     * and no trailing newline is kept; for example, "a\r\nb\n" becomes "a\nb". A failed open or
     * read is logged rather than thrown. The method then returns whatever was read so far, which
     * is an empty string if opening failed.
     */
    public static String readAssetText(Context context, String assetName) {
        StringBuilder source = new StringBuilder();
        // Puts the separator before every line except the first.
        boolean firstLine = true;
        try (InputStream inputStream = context.getAssets().open(assetName)) {
            try (BufferedReader sourceLines = new BufferedReader(
                    new InputStreamReader(inputStream, "GBK"))) {
                String line;
                while ((line = sourceLines.readLine()) != null) {
                    if (firstLine) {
                        firstLine = false;
                    } else {
                        source.append('\n');
                    }
                    source.append(line);
                }
            } catch (IOException ignored) {
                LogUtil.e("asset read line failed: " + assetName);
            }
        } catch (IOException ignored) {
            LogUtil.e("asset open failed: " + assetName);
        }
        return source.toString();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item behaves like the back key; other items go to the superclass.
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }

    }
}
