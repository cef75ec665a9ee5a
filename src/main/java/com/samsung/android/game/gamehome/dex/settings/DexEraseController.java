/*
 * Controls the Erase scene, whose content is a DexSettingsEraseFragment rather than a plain view.
 * Back presses go first to that fragment's child back stack and reach the base controller only
 * when nothing was popped. The fragment is looked up by a tag equal to the scene name. The shared
 * toolbar behaviour from the base class is applied only to the erase-data view, and the toolbar is
 * released when the erase fragment's view is destroyed.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.controller.BaseToolbarDexSceneController;
import com.samsung.android.game.gamehome.dex.controller.EDexSceneType;
import com.samsung.android.game.gamehome.dex.controller.IDexMainController;
import com.samsung.android.game.gamehome.dex.controller.IDexSceneController;
import com.samsung.android.game.gamehome.dex.controller.TransitionData;

public class DexEraseController extends BaseToolbarDexSceneController implements IDexSceneController {

    public DexEraseController(@NonNull IDexMainController dexMainController) {
        super(dexMainController);
    }

    @Override
    public EDexSceneType getScene() {
        return EDexSceneType.Erase;
    }

    @Override
    public boolean onBackPressed() {
        // This throws ClassCastException if the hosting activity is not a FragmentActivity.
        FragmentManager fragmentManager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
        String tag = getScene().toString();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Thanks to short-circuiting, base back handling runs only when the fragment is missing or
        // its child stack had nothing to pop.
        return (fragment != null && fragment.getChildFragmentManager().popBackStackImmediate()) || super.onBackPressed();
    }

    @Override
    public View createView(Context context, TransitionData transitionData) {
        return null;
    }

    @Override
    public Fragment createFragment(Context context) {
        return new DexSettingsEraseFragment();
    }

    @Override
    public void updateView(View view, EDexSceneType.EDexSide side, Object dataObject, TransitionData transitionData, boolean isNewGeneration, EDexSceneType lastEDexSceneType) {
        // Views with any other id are left untouched.
        if (view.getId() == R.id.dexSettingsEraseData) {
            super.updateView(view, side, dataObject, transitionData, isNewGeneration, lastEDexSceneType);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDestroyView(Fragment view, View v) {
        super.onDestroyView(view, v);
        // Other fragments passing through here keep their toolbar.
        if (view instanceof DexSettingsEraseFragment) {
            releaseToolbar(v);
        }
    }

    @Override
    protected void navigateBack() {
        // Toolbar back and system back follow the same path, and base navigation runs only when
        // nothing else consumed the event.
        if (!onBackPressed()) {
            super.navigateBack();
        }
    }

}
