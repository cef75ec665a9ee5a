package com.samsung.android.game.gamehome.app.oobe;

import app.init.f_2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType;

import app.logging.e_2;

import com.samsung.android.game.gamehome.databinding.TermsActivityBinding;

import androidx.appcompat.app.AppCompatActivity;

import ui.ComponentHolder;

import com.samsung.android.game.gamehome.app.extension.PredictiveBackKt;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * 약관 화면을 담당하는 액티비티입니다.
 *
 * 약관 화면을 출력하는 내비게이션 그래프를 감싸 두는 기능만 수행합니다.
 * 인텐트로 전달받은 "type" 인자를 "termsType" 으로 내비게이션 그래프에 넘깁니다.
 *
 * Activity used to display Terms. This Activity is a container for the Terms Navigation Graph.
 */
public final class TermsActivity extends AppCompatActivity implements dy.b_2 {
    public ab.b_2 savedStateHandleHolder;
    public volatile ay.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public TermsActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new f_2(this, 18));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // initHolder runs super.onCreate; the layout, window and navigation setup below depend on
        // that having happened first.
        initHolder(savedInstanceState);

        // Bind the activity to its XML layout, set content view
        final TermsActivityBinding binding = TermsActivityBinding.inflateAndAttach(this.getLayoutInflater(), null, false);
        setContentView(binding.getRootLayout());

        PredictiveBackKt.enablePredictiveBack(this, R.id.nav_host_fragment_content_main);

        final Window window = this.getWindow();
        if (window != null) {
            ComponentHolder.configureWindow(window);
        }

        Bundle bundle = new Bundle();
        // If the intent has no "type" extra, or it is not a TermsType, null is stored under
        // "termsType".
        bundle.putSerializable("termsType", getIntent().getSerializableExtra("type", TermsType.class));

        // An IllegalArgumentException from setting up the navigation graph is logged and closes
        // the activity, so it never stays open without a graph.
        try {
            hw.b_2.t(this, R.id.nav_host_fragment_content_main).f(R.navigation.nav_graph_terms, bundle);
        } catch (final IllegalArgumentException e) {
            e_2.d(e);
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ab.b_2 holder = savedStateHandleHolder;
        if (holder != null) {
            // Drops the creation extras stored in initHolder; the holder is only set when the
            // check in initHolder ran, so it may be null here.
            holder.a = null;
        }
    }

    // 컴포넌트 매니저를 한 번만 생성함 (이중 검사 잠금)
    public final ay.b_2 componentManager() {
        // Double-checked locking: volatile makes the unlocked read see a fully built manager, and
        // the second check stops two threads that both saw null from creating two.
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
        // Extras are stored only when the application implements dy.b_2 and g() is true; if the
        // application check fails, componentManager() is not called here and the holder stays
        // null.
        if (getApplication() instanceof dy.b_2 && (savedStateHandleHolder = componentManager().b()).g()) {
            savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object y() {
        return componentManager().y();
    }
}
