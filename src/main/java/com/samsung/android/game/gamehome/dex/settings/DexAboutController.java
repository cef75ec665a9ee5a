/*
 * Controls the About scene of the DeX settings: it supplies a DexSettingsAboutFragment instead of
 * a view, logs a screen event when shown, and releases the toolbar when that fragment's view is
 * destroyed. Back handling first pops the fragment's child back stack and defers to the base
 * controller only when nothing was popped, and navigateBack reuses this check.
 */
package com.samsung.android.game.gamehome.dex.settings;

import com.raltarex.settings.DexSettingsAboutFragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.controller.BaseToolbarDexSceneController;
import com.samsung.android.game.gamehome.dex.controller.EDexSceneType;
import com.samsung.android.game.gamehome.dex.controller.IDexMainController;
import com.samsung.android.game.gamehome.dex.controller.IDexSceneController;
import com.samsung.android.game.gamehome.dex.controller.TransitionData;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;

public class DexAboutController extends BaseToolbarDexSceneController implements IDexSceneController {
	private static final String TAG = "DexAboutController";

	public DexAboutController(@NonNull IDexMainController controller) {
		super(controller);
	}

	@Override
	public EDexSceneType getScene() {
		return EDexSceneType.About;
	}

	/**
	 * Enabling sub-fragment manager back-stack navigation
	 */
	@Override
	public boolean onBackPressed() {
		// The scene's fragment is looked up by the enum's string form as its tag; the cast
		// requires the activity to be a FragmentActivity.
		Fragment fragment = ((FragmentActivity) getActivity()).getSupportFragmentManager().findFragmentByTag(getScene().toString());

		if (fragment != null) {
			FragmentManager fragmentManager = fragment.getChildFragmentManager();
			// popBackStackImmediate returns false on an empty child stack, so back then falls
			// through to the base controller.
			if (fragmentManager.popBackStackImmediate()) {
				return true;
			}
		}

		return super.onBackPressed();
	}

	@Override
	public Fragment createFragment(Context context) {
		DexSettingsAboutFragment fragment = new DexSettingsAboutFragment();

		return fragment;
	}

	@Override
	public void updateView(View view, EDexSceneType.EDexSide srcSide, Object data, TransitionData transitionData, boolean hasFocus, EDexSceneType destScene) {
		// Only the About layout is passed to the base update; any other view is left unchanged.
		if (view.getId() == R.id.dexSettingsAbout) {
			super.updateView(view, srcSide, data, transitionData, hasFocus, destScene);
		}
	}

	@Override
	public void onShow() {
		super.onShow();

		SAUtilDeX.sendScreenLog(DexFirebaseKey.SA_SC_DEX_ABOUT_GAME_LAUNCHER.Update);
	}

	@Override
	public View createView(Context context, TransitionData tData) {
		// The scene is built through createFragment, so no view is returned here.
		return null;
	}

	@Override
	public void onDestroyView(Fragment fragment, View view) {
		super.onDestroyView(fragment, view);
		// The toolbar is released only when the destroyed fragment is the About fragment.
		if (fragment instanceof DexSettingsAboutFragment) {
			releaseToolbar(view);
		}
	}

	@Override
	protected void navigateBack() {
		// A true result means a child page was popped, so base navigation runs only when
		// onBackPressed returned false.
		if (!onBackPressed()) {
			super.navigateBack();
		}
	}
}
