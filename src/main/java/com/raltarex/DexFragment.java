/*
 * Hosts the root view that RootController builds, and keeps that controller alive across view
 * recreation. Because the instance is retained, onCreate runs once, and later onCreateView calls
 * reuse the controller's existing view after detaching it from its old parent. A fresh view clears
 * leftover back stack fragments, loads the blurred wallpaper background and binds the controller.
 * Announcements reload on resume, on any back stack change and on a NoticeLoadingDoneEvent.
 * onStart and onStop pair the wallpaper listener with the app-list service, and back presses go to
 * the controller.
 */
package com.raltarex;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.raltarex.controller.RootController;
import com.raltarex.view.RootView;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.eventbus.NoticeLoadingDoneEvent;
import com.samsung.android.game.gamehome.gametuner.AppListManager;

import de.greenrobot.event.EventBus;

public class DexFragment extends Fragment {
    private static final String TAG = DexFragment.class.getSimpleName();
    private RootController rootController;
    private WallpaperBlurHelper wallpaperBlurHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps rootController and its view across configuration changes,
        // which is what lets onCreateView reuse the view.
        setRetainInstance(true);
        // Pairs with unregister in onDestroy; registration is what lets EventBus deliver to
        // onEventMainThread.
        EventBus.getDefault().register(this);
        rootController = new RootController(getContext());
        wallpaperBlurHelper = new WallpaperBlurHelper(getActivity().getApplicationContext());
    }

    //The 1st call
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        Log.d("RootController", "RootController: " + getContext().getResources().getConfiguration());
        Activity activity = getActivity();
        rootController.setActivity(activity);
        // Any push or pop on the back stack triggers an announcement reload.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                noticeReload();
            }
        });

        // reuse the already inflated root view if there is one
        RootView rootLayout = rootController.initIfNeed(getActivity());
        if (rootLayout == null) {
            Log.i(TAG, "onCreateView: init root view");
            // Stale back stack fragments are removed before a fresh root view is built.
            clearAllFragments();
            rootLayout = (RootView) inflater.inflate(R.layout.dex_fragment_container, container, false);

            ImageView backgroundView = (ImageView) rootLayout.findViewById(R.id.ivBackground);
            wallpaperBlurHelper.setBackgroundView(backgroundView);
            // measure how long blur wallpaper takes
            long time = System.currentTimeMillis();
            wallpaperBlurHelper.loadBlurWallpaper();

            Context applicationContext = getActivity().getApplicationContext();
            rootController.setApplicationContext(applicationContext);
            rootController.bindView(rootLayout);

            Log.i(TAG, "onCreateView: blur time -> " + (System.currentTimeMillis() - time));
        } else {
            Log.i(TAG, "onCreateView: reuse view");
            // A reused view is still attached to the previous container and must be detached
            // before it is returned, since Android refuses to add a child that already has a
            // parent.
            ViewParent parent = rootLayout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootLayout);
            } else {
                // The exception is created only to log a stack trace; it is not thrown.
                Log.e(TAG, "onCreateView: wtf! parent is not ViewGroup or null", new IllegalAccessException());
            }
        }

        return rootLayout;
    }

    private void clearAllFragments() {
        FragmentManager fragmentManager = getFragmentManager();
        Log.d(TAG, "clearAllFragments: count = " + fragmentManager.getBackStackEntryCount());
        // Each entry's name is used as a fragment tag; entries whose tag finds no fragment are
        // skipped, and each one found is removed with commitAllowingStateLoss, which does not fail
        // after state is saved, and one pop is queued.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            FragmentManager.BackStackEntry me = fragmentManager.getBackStackEntryAt(i);
            Fragment fragment = fragmentManager.findFragmentByTag(me.getName());
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                fragmentManager.popBackStack();
                Log.d(TAG, "clearAllFragments: remove " + me.getName());
            }
        }
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        noticeReload();
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread method name.
     */
    public void onEventMainThread(NoticeLoadingDoneEvent e) {
        Log.d(TAG, "Received NoticeLoadingDoneEvent");
        noticeReload();
    }

    private void noticeReload() {
        Log.d(TAG, "noticeReload: ");
        if (rootController != null) {

            rootController.reloadAnnouncements();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // throws, so the two calls must stay matched.
        wallpaperBlurHelper.unregisterWallpaperChangeListener();
        Context context = getActivity().getApplicationContext();
        // The service is stopped only if it reports a live connection.
        if (AppListManager.getInstance(context).isServiceConnected()) {
            AppListManager.getInstance(context).stopService();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
        wallpaperBlurHelper.registerWallpaperChangeListener();
        // Started on every onStart and stopped in onStop if connected.
        AppListManager.getInstance(getActivity().getApplicationContext()).startService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        if (rootController != null) {
            rootController.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState");
    }

    /**
     * Returns the controller's verdict; true tells DexActivity the press was consumed.
     */
    public boolean onBackPressed() {
        return rootController.onBackPressed();
    }
}
