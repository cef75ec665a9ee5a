/*
 * Sets up the desktop-mode screen and routes back presses and search intents to its fragments.
 * When isProcessNotDesktopMode() returns false, onCreate prepares the blur renderer, checks the
 * welcome guide and terms, and inflates a fullscreen layout. If the guide has not been shown or
 * the terms are not agreed, the welcome activity is started and this one finishes; otherwise a
 * batch of network categories is requested. A search intent is passed to an add-app fragment, and
 * a back press goes first to the main fragment. Memory trims clear Glide's cache, and onDestroy
 * releases the blur transform.
 */
package com.raltarex;

import android.app.Fragment;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.raltarex.addapp.DexAddAppFragment;
import com.raltarex.base.DexBaseActivity;
import com.raltarex.discovery.recyclerview.viewholders.DownscaleBlurredTransform;
import com.raltarex.welcome.DexWelcomeActivity;
import com.raltarex.welcome.WelcomePreferenceHelper;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.network.NetworkManager;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class DexActivity extends DexBaseActivity {
    public static final String EXTRA_FROM_TNC_ACTIVITY = "EXTRA_FROM_TNC_ACTIVITY";
    private static final String TAG = DexActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SLog.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);

        // None of the setup below runs when isProcessNotDesktopMode() returns true, so no layout
        // is set in that case.
        if (!isProcessNotDesktopMode()) {

            DownscaleBlurredTransform.initRenderScript(getApplicationContext());

            getIntent();
            // Runs before the content view is set, so a first launch is handed to the welcome
            // screen before the layout is inflated.
            checkTermsAndConditions();

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            setContentView(R.layout.dex_activity);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only these two levels are ignored; any other level, such as a running-low or complete
        // trim, drops Glide's in-memory image cache.
        if (level == TRIM_MEMORY_BACKGROUND || level == TRIM_MEMORY_UI_HIDDEN) {
            // no-op
        } else {
            Log.d(TAG, "onTrimMemory: " + level);
            Glide.get(getApplicationContext()).clearMemory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initRenderScript in onCreate.
        DownscaleBlurredTransform.destroy();
    }

    /**
     * Acts only on ACTION_SEARCH intents with a non-empty query, and only if the fragment in
     * settings_fragment is a DexAddAppFragment; any other case drops the query.
     */
    private void handleIntent(Intent intent) {
        if (intent != null && Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            SLog.d("handleVoiceSearch, query : " + query);
            if (query != null && !query.isEmpty()) {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.settings_fragment);
                if (fragment instanceof DexAddAppFragment) {
                    DexAddAppFragment dexAddAppFragment = (DexAddAppFragment) fragment;
                    dexAddAppFragment.onSearchQueryReceive(query);
                }
            }
        }
    }

    private void checkTermsAndConditions() {
        WelcomePreferenceHelper preferenceHelper = new WelcomePreferenceHelper(this);
        // Both the guide flag and terms agreement must be true to stay here; either one missing
        // sends the user to the welcome flow.
        if (!preferenceHelper.isGuideShowed()
                || !SettingData.isGameLauncherTermsAndConditionAgreed(this)) {
            Intent intent = new Intent(this, DexWelcomeActivity.class);
            startActivity(intent);
            finish();

        } else {
            requestNetworkDatas();
        }
    }

    private void requestNetworkDatas() {
        // The category list is built inside the posted Runnable, so the request runs when
        // CommonUtil executes it rather than inline during onCreate.
        CommonUtil.post(new Runnable() {
            @Override
            public void run() {
                List<NetworkManager.Category> catList = new ArrayList<>();
                catList.add(NetworkManager.Category.STUB_GAME);
                catList.add(NetworkManager.Category.EX_SEARCH);
                catList.add(NetworkManager.Category.AD_VIDEO);
                catList.add(NetworkManager.Category.BLOCK_VIDEO);
                catList.add(NetworkManager.Category.NOTICES);
                catList.add(NetworkManager.Category.NON_GAME_IN);
                catList.add(NetworkManager.Category.POPUP_BANNER);

                NetworkManager.request(DexActivity.this.getApplicationContext(), catList);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SLog.d(TAG, "onNewIntent: " + intent);
        super.onNewIntent(intent);
        handleIntent(intent);
    }


    @Override
    public void onBackPressed() {
        // The DexFragment gets the first chance; a true result consumes the press and skips the
        // default back handling.
        Fragment f = getFragmentManager().findFragmentById(R.id.fragment);
        boolean handled = false;
        if (f instanceof DexFragment) {
            DexFragment dexFragment = (DexFragment) f;
            handled = dexFragment.onBackPressed();
        }

        if (!handled) {
            // With exactly one entry left, the pop below empties the back stack, so the settings
            // container is hidden before it happens.
            if(getFragmentManager().getBackStackEntryCount() == 1)
                findViewById(R.id.settings_container).setVisibility(View.GONE);
            super.onBackPressed();
            SLog.d(TAG, "onBackPressed: ");
        }
    }

}
