/*
 * Key-settings view for a multi-function key that can additionally show the sliding-plate panel.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.graphics.Bitmap;

import device.support.util.check.DeviceChecker;

import com.selvato.sdk.ble.bean.DeviceInfo;
import com.selvato.sdk.inject.bean.KeyMappingData;

public class KeySettingNomView extends KeySettingView {

    public KeySettingNomView(
            Context context,
            String hint,
            String valueKey,
            Bitmap bitmap,
            KeyMappingData.MultiFunctionKey multiFunctionKey,
            int panelCount,
            int color,
            boolean showCircleBg,
            boolean showAll

    ) {
        super(context, hint, valueKey, bitmap, multiFunctionKey, panelCount, color, showCircleBg, showAll);
    }

    @Override
    public void showTitle(String title) {
        // The panel is shown when DeviceChecker.check() passes and DeviceInfo.subClass is 12, or
        // when isMyKingType is set. Otherwise its visibility is left as it was.
        boolean isShowSlidingPlate = (DeviceChecker.check() && DeviceInfo.subClass == 12) || isMyKingType;
        if(isShowSlidingPlate){
            slidingPlatePanel.setVisibility(VISIBLE);
        }
    }
}
