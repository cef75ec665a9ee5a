/*
 * Activity that hosts the gamer profile settings navigation host: onCreate inflates the layout,
 * turns on predictive back for the nav host fragment and configures the window. It also carries a
 * lazily built component manager, reached through componentManager() and y(), and a saved-state
 * holder that initHolder fills with ViewModel creation extras and onDestroy clears. initHolder
 * must run first in onCreate because it is where super.onCreate is called.
 */
package com.samsung.android.game.gamehome.app.profile.setting;

import app.init.f_2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.samsung.android.game.gamehome.R;

import com.samsung.android.game.gamehome.databinding.GamerProfileSettingsActivityBinding;

import androidx.appcompat.app.AppCompatActivity;

import ui.ComponentHolder;

import com.samsung.android.game.gamehome.app.extension.PredictiveBackKt;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * 게이머 프로필 설정 화면의 내비게이션 호스트를 감싸는 액티비티입니다.
 *
 * Gamer Profile Settings Activity
 */
public final class GamerProfileSettingsActivity extends AppCompatActivity implements dy.b_2 {
    public ab.b_2 savedStateHandleHolder;
    public volatile ay.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public GamerProfileSettingsActivity() {
        addOnContextAvailableListener(new f_2(this, 17));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels are built through the Hilt activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Calls super.onCreate, so it has to come before setContentView and the rest of the setup.
        initHolder(savedInstanceState);

        // Bind the activity to its XML layout and set content
        final GamerProfileSettingsActivityBinding binding = GamerProfileSettingsActivityBinding.inflateAndAttach(this.getLayoutInflater(), null, false);
        setContentView(binding.getRootLayout());
        PredictiveBackKt.enablePredictiveBack(this, R.id.nav_host_fragment_content_main);

        final Window window = this.getWindow();
        // Window configuration is skipped when no window is available.
        if (window != null) {
            ComponentHolder.configureWindow(window);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ab.b_2 holder = savedStateHandleHolder;
        if (holder != null) {
            // Drops the creation extras stored by initHolder so the holder does not keep them past
            // destruction.
            holder.a = null;
        }
    }

    // 컴포넌트 매니저를 한 번만 생성함 (이중 검사 잠금)
    public final ay.b_2 componentManager() {
        // The first check avoids locking once the manager exists, volatile makes the published
        // instance visible to other threads, and the second check inside the lock stops two
        // threads from each building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ay.b_2((Activity) this);
                }
            }
        }
        return componentManager;
    }

    // 상위 onCreate 를 호출하고, 홀더가 유효하면 ViewModel 생성 extras 를 넣어 둠
    public final void initHolder(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application implements dy.b_2, and the field is
        // assigned before g() is tested, so it can be set even when g() is false and no extras are
        // stored.
        if (getApplication() instanceof dy.b_2 && (savedStateHandleHolder = componentManager().b()).g()) {
            savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object y() {
        // Delegates to the component manager, building it on first use.
        return componentManager().y();
    }
}
