/*
 * Standalone DeX settings screen: it builds its content from a DexSettingsController, wires the
 * toolbar back button to onBackPressed, and passes lifecycle and orientation changes on to the
 * controller. The controller gets a DexHost that reports standalone and exposes this activity, the
 * application context and a navigator whose only working call is show(DexScene.About), which adds
 * DexSettingsAboutFragment over the root layout on the back stack. When that fragment's view is
 * created or destroyed, the activity sets or clears the click listener on its toolbar back button.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.DexBaseActivity;
import com.samsung.android.game.gamehome.dex.controller.DexContentController;
import com.samsung.android.game.gamehome.dex.controller.DexController;
import com.samsung.android.game.gamehome.dex.controller.DexHost;
import com.samsung.android.game.gamehome.dex.controller.DexNavigationHandler;
import com.samsung.android.game.gamehome.dex.controller.DexNavigator;
import com.samsung.android.game.gamehome.dex.controller.DexPanelController;
import com.samsung.android.game.gamehome.dex.controller.DexScene;
import com.samsung.android.game.gamehome.dex.controller.DexWindowController;

public class DexSettingsActivity extends DexBaseActivity implements DexController {
    private static final String logTag = DexSettingsActivity.class.getSimpleName();
    /**
     * Field initializers run in textual order, so the navigator exists before the host that
     * returns it.
     */
    final DexNavigator navigator = new DexSettingsNavigator();
    /**
     * Host for the controller: the fragment manager and the content, window and panel controllers
     * throw IllegalArgumentException here, so code using this host must not ask for them;
     * navigation handlers are ignored.
     */
    final DexHost host = new DexHost() {
        @Override
        public FragmentManager getFragmentManager() {
            throw new IllegalArgumentException("not applicable");
        }

        @Override
        public void addNavigationHandler(DexNavigationHandler navigationHandler) {
        }

        @Override
        public boolean isStandalone() {
            return true;
        }

        @Override
        public DexContentController getContentController() {
            throw new IllegalArgumentException("not applicable");
        }

        @Override
        public DexWindowController getWindowController() {
            throw new IllegalArgumentException("not applicable");
        }

        @Override
        public DexPanelController getPanelController() {
            throw new IllegalArgumentException("not applicable");
        }

        @Override
        public Context getContext() {
            // Returns the application context, not the activity; callers needing the activity use
            // getActivity.
            return DexSettingsActivity.this.getApplicationContext();
        }

        @Override
        public Activity getActivity() {
            return DexSettingsActivity.this;
        }

        @Override
        public DexNavigator getNavigator() {
            return DexSettingsActivity.this.navigator;
        }

        @Override
        public void removeNavigationHandler(DexNavigationHandler navigationHandler) {
        }
    };
    /**
     * Must stay below host: a field initializer placed above it would pass a null host to the
     * controller.
     */
    final DexSettingsController controller = new DexSettingsController(this.host);

    /**
     * Every query returns false or null and setData does nothing; only show has an effect.
     */
    private class DexSettingsNavigator implements DexNavigator {
        @Override
        public boolean showWithData(DexScene scene, Object bundle) {
            return false;
        }

        @Override
        public DexScene getCurrentScene() {
            return null;
        }

        @Override
        public boolean canShow(DexScene scene) {
            return false;
        }

        @Override
        public DexScene getPreviousScene() {
            return null;
        }

        @Override
        public void setData(DexScene scene, Object bundle) {
        }

        @Override
        public boolean isCurrentScene(DexScene scene) {
            return false;
        }

        @Override
        public boolean show(DexScene scene) {
            // Only the About scene can be opened from the settings screen
            if (scene != DexScene.About) {
                Log.e(DexSettingsActivity.logTag, "show: not implemented walk to " + scene);
                return false;
            }
            // Each call adds a new fragment with the same tag and its own back stack entry.
            DexSettingsAboutFragment settingsAboutFragment = new DexSettingsAboutFragment();
            FragmentTransaction transaction = DexSettingsActivity.this.getSupportFragmentManager().beginTransaction();
            String tag = DexSettingsAboutFragment.class.getSimpleName();
            // add keeps the settings view in root_layout beneath the About fragment, and popping
            // the back stack reveals it again.
            transaction.add(R.id.root_layout, settingsAboutFragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
            return true;
        }

        @Override
        public DexScene getRootScene() {
            return null;
        }
    }

    @Override
    public void onFragmentViewDestroyed(Fragment fragment, View view) {
        super.onFragmentViewDestroyed(fragment, view);
        Log.d(logTag, "onDestroyView: ");
        // Only the About fragment's back button is released; other fragments are untouched.
        if (fragment instanceof DexSettingsAboutFragment) {
            View backBtn = fragment.getView();
            View childView = backBtn == null ? null : backBtn.findViewById(R.id.dex_toolbar_back);
            if (childView != null) {
                childView.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onFragmentViewCreated(Fragment fragment) {
        super.onFragmentViewCreated(fragment);
        Log.d(logTag, "onCreateView: ");
        // Runs once the fragment's view exists, so its toolbar back button can be found and wired
        // to onBackPressed.
        if (fragment instanceof DexSettingsAboutFragment) {
            View rootView = fragment.getView();
            if (rootView != null) {
                initToolbarAction(rootView);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The controller receives only the orientation value, not the full configuration.
        this.controller.onOrientationChanged(newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dex);
        FrameLayout layout = (FrameLayout) findViewById(R.id.root_layout);
        // The controller's view is built without a parent and added to root_layout below.
        View view = this.controller.createView(this, null);
        // Wired before the view is attached; if the back button is missing, only an error is
        // logged.
        initToolbarAction(view);
        layout.addView(view);
    }

    private void initToolbarAction(View rootView) {
        View view = rootView.findViewById(R.id.dex_toolbar_back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DexSettingsActivity.this.onBackPressed();
                }
            });
        } else {
            // The exception is logged only to record the stack trace of the caller; it is never
            // thrown.
            Log.e(logTag, "initToolbarAction: back btn is null", new IllegalAccessException());
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown calls reach the controller before super, and setup calls in onStart and
        // onResume after super, so the controller sees the activity as fully started.
        this.controller.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        this.controller.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.controller.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.controller.onStart(this);
    }

    @Override
    protected void onStop() {
        this.controller.onStop(this);
        super.onStop();
    }
}
