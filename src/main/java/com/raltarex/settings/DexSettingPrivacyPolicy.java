/*
 * Supplies the privacy notice page of the DeX settings by overriding the layout, title and content
 * hooks of its parent page class, with the text taken from TncContentUtil.
 */
package com.raltarex.settings;

import android.content.Context;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

/**
 * The privacy notice page of the DeX settings.
 */
public class DexSettingPrivacyPolicy extends DexSettingTermsAndConditions {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_privacy_policy;
    }

    @Override
    protected int getTitleId() {
        return R.string.DREAM_GH_BODY_PRIVACY_NOTICE;
    }

    @Override
    protected CharSequence getContent(Context context) {
        return TncContentUtil.getPrivacyContentAbout(context);
    }
}
