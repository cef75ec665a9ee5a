/*
 * Key-settings view for a copied normal key; it differs from its parent only in which panels
 * showTitle hides.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.selvato.sdk.inject.bean.KeyMappingData;

/**
 * 用于显示普通按键内容
 */
public class KeySettingCopyView extends KeySettingView {

    public KeySettingCopyView(
            Context context,
            String hint,
            String valueKey,
            Bitmap bitmap,
            KeyMappingData.CopyNormalKey copyNormalKey,
            int panelCount,
            int color,
            boolean showCircleBg,
            boolean showAll
    ) {
        super(context, hint , valueKey, bitmap, copyNormalKey, panelCount, color, showCircleBg, showAll);
    }

    @Override
    public void showTitle(String title) {
        // The rocker, slide-screen and somatic-sensory panels are hidden whatever the title.
        rockerPanel.setVisibility(GONE);
        huapingPanel.setVisibility(GONE);
        somaticSensoryPanel.setVisibility(GONE);
    }
}
