/*
 * Shows one of three texts (terms of service, privacy notice or open-source licences), chosen by a
 * view id the launching intent passes under "settingsabout". The first two texts come from
 * TncContentUtil, and the licences are read from a bundled asset line by line. The privacy page's
 * title depends on whether the terms category is the Korean one.
 */
package com.samsung.android.game.gamehome.setting.subpage;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.more.MoreBaseActivity;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SettingsAboutSubActivity extends MoreBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_about_sub);
        // The default 0 matches no case, so a missing extra leaves the title and content unset.
        int id = getIntent().getIntExtra("settingsabout", 0);
        switch (id) {
            case R.id.tv_tnc:
                setTitleText(getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE));
                ((TextView) findViewById(R.id.tv_content)).setText(TncContentUtil.getTosContent(this, false));
                break;
            case R.id.tv_privacy_policy:
                if (TncContentUtil.getTncCategory(getApplicationContext()) == TncContentUtil.TNC_CATEGORY.TNC_TYPE_KOREA) {
                    setTitleText(getString(R.string.MIDS_GH_BODY_PRIVACY_POLICY));
                } else {
                    setTitleText(getString(R.string.DREAM_GH_BODY_PRIVACY_NOTICE));
                }
                ((TextView) findViewById(R.id.tv_content)).setText(TncContentUtil.getPrivacyContentAbout(this));
                break;
            case R.id.tv_opensource:
                setTitleText(getString(R.string.DREAM_IDLE_OPT_OPEN_SOURCE_LICENSES));
                ((TextView) findViewById(R.id.tv_content)).setText(loadAssetTextAsString(this, "announcement/opensource.txt"));
                break;
            default:
                break;
        }
    }

    /**
     * Returns the asset's lines joined by single newlines with no trailing newline; on an open or
     * read failure it logs and returns whatever was gathered so far, which may be an empty string.
     */
    private String loadAssetTextAsString(Context context, String name) {
        StringBuilder builder = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(name);
            // Closing the reader also closes the asset stream; bytes are decoded with the platform
            // default charset.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                String line = null;
                boolean isFirst = true;
                while ((line = reader.readLine()) != null) {
                    // The separator goes before every line but the first, so a file holding
                    // "a\nb\n" yields "a\nb".
                    if (isFirst)
                        isFirst = false;
                    else
                        builder.append('\n');
                    builder.append(line);
                }
            } catch (IOException ex) {
                LogUtil.e("asset read line failed: " + name);
            }
        } catch (IOException ex) {
            LogUtil.e("asset open failed: " + name);
        }
        return builder.toString();
    }
}
