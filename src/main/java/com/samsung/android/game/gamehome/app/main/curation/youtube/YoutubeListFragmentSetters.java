/*
 * Static helpers that assign four dependencies into YoutubeListFragment fields, one per method,
 * without checks, so nulls are stored and later calls overwrite earlier ones.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube;

import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.logger.UrecaLogger;

public abstract class YoutubeListFragmentSetters {
    public static void setBigData(YoutubeListFragment youtubeListFragment, BigData bigData) {
        youtubeListFragment.bigData = bigData;
    }

    /**
     * Stores the AccountSettingService in the field accountSettings.
     */
    public static void setAccountSetting(YoutubeListFragment youtubeListFragment, AccountSettingService accountSettingService) {
        youtubeListFragment.accountSettings = accountSettingService;
    }

    public static void setUrecaLogger(YoutubeListFragment youtubeListFragment, UrecaLogger urecaLogger) {
        youtubeListFragment.urecaLogger = urecaLogger;
    }

    /**
     * Stores the assisted factory that the fragment keeps in viewModelFactory for creating its
     * YoutubeListViewModel.
     */
    public static void setViewModelFactory(YoutubeListFragment youtubeListFragment, YoutubeListViewModel.AssistedFactory assistedFactory) {
        youtubeListFragment.viewModelFactory = assistedFactory;
    }
}
