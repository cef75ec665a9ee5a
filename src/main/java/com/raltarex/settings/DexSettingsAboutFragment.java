/*
 * Adapts the inherited about screen for the settings panel. It inflates the parent layout under
 * Theme_CommonGameHome, restyles the app-info button, and wires keyboard focus between the toolbar
 * back button, the app-info button, the update button and the terms link. Taps on the three legal
 * links replace the shared settings_fragment container with a detail fragment and push it on the
 * back stack. The toolbar title is reset to the about title on each resume.
 */
package com.raltarex.settings;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.setting.SettingsAboutMainFragment;
import com.sec.game.gamecast.common.stub.StubHelper;

public class DexSettingsAboutFragment extends SettingsAboutMainFragment{
	private StubHelper mStubHelper;
	private int mBackButtonId;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating through a clone of the inflater bound to a themed context makes the parent's
		// layout resolve attributes from Theme_CommonGameHome, whatever theme the host activity
		// uses.
		final Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_CommonGameHome);
		LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

		mStubHelper = new StubHelper(getActivity(), "com.samsung.android.game.gamehome");
		// A fresh id is generated on each view creation so the toolbar's navigation button can be
		// given an id that nextFocus rules can reference.
		mBackButtonId = View.generateViewId();

		View v =  super.onCreateView(localInflater, container, savedInstanceState);

		if (v != null) {
			View btn_info = v.findViewById(R.id.btn_appinfo);
			if (btn_info != null) {
				// Height switches to wrap content so the rounded background and the horizontal
				// padding set below size the button around its label.
				btn_info.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				btn_info.setBackgroundResource(R.drawable.dex_settings_button_rounded);

				int horzPadding = (int)getResources().getDimension(R.dimen.dex_settings_round_button_horz_margin);
				btn_info.setPadding(horzPadding,btn_info.getPaddingTop(),horzPadding,btn_info.getPaddingBottom());

				// Focus is linked both ways only when the toolbar holds an ImageButton; otherwise
				// the default focus search applies.
				ImageButton navigationBackButton = getNavigationBackButton();
				if (navigationBackButton != null) {
					navigationBackButton.setId(mBackButtonId);
					navigationBackButton.setNextFocusDownId(R.id.btn_appinfo);
					btn_info.setNextFocusUpId(mBackButtonId);
				}
			}
		}
		return v;
	}

	@Override
	protected void setUpdateButton() {
		super.setUpdateButton();
		Activity activity = getmActivity();
		if (activity != null) {
			View btn_update = activity.findViewById(R.id.btn_update);
			if (btn_update != null) {
				View tv_tnc = activity.findViewById(R.id.tv_tnc);
				View btn_info = activity.findViewById(R.id.btn_appinfo);
				btn_update.setNextFocusDownId(R.id.tv_tnc);
				btn_update.setNextFocusUpId(R.id.btn_appinfo);

				// A hidden update button is left out of the focus chain. For example, with it
				// GONE, moving down from app info goes straight to the terms link, and moving up
				// from the terms link returns to app info.
				if (btn_update.getVisibility() == View.VISIBLE) {
					btn_info.setNextFocusDownId(R.id.btn_update);
					tv_tnc.setNextFocusUpId(R.id.btn_update);
				} else {
					btn_info.setNextFocusDownId(R.id.tv_tnc);
					tv_tnc.setNextFocusUpId(R.id.btn_appinfo);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
			case R.id.btn_appinfo:
				showAppInfo();
				break;
			case R.id.btn_update:
				onUpdateClick();
				break;
			case R.id.tv_tnc:
				// Each legal link pushes its transaction under the same name as its tag, so back
				// returns to this screen. commitAllowingStateLoss lets the commit run even after
				// the activity has saved its state.
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.settings_fragment, new DexSettingTermsAndConditions(), "FRAGMENT_TERMS_AND_CONDITIONS");
				ft.addToBackStack("FRAGMENT_TERMS_AND_CONDITIONS");
				ft.commitAllowingStateLoss();
				SAUtilDeX.sendSALog("405","4019" );
				break;
			case R.id.tv_privacy_policy:
				ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.settings_fragment, new DexSettingPrivacyPolicy(), "FRAGMENT_PRIVACY_POLICY");
				ft.addToBackStack("FRAGMENT_PRIVACY_POLICY");
				ft.commitAllowingStateLoss();
				SAUtilDeX.sendSALog("405","4020" );
				break;

			case R.id.tv_opensource:
				ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.settings_fragment, new DexSettingOpenSourceLicense(), "FRAGMENT_OPEN_SOURCE_LICENSE");
				ft.addToBackStack("FRAGMENT_OPEN_SOURCE_LICENSE");
				ft.commitAllowingStateLoss();
				SAUtilDeX.sendSALog("405","4021" );
				break;
		}
	}

	@Override
	protected void sendSaLogUpdate() {
		SAUtilDeX.sendSALog("405","4018" );
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set on every resume because DexSettingsFragment writes its own title to the
		// same dex_settings_appbar toolbar in its onResume.
		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.dex_settings_appbar);
		toolbar.setTitle(String.format(getString(com.sec.game.gamecast.common.R.string.MIDS_GH_MBODY_ABOUT_PS),getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
	}

	/**
	 * Get back button
	 * @return back button
	 */
	private ImageButton getNavigationBackButton() {
		// Also sets the about title before the scan, so the toolbar title is already correct while
		// onCreateView is still running.
		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.dex_settings_appbar);
		toolbar.setTitle(String.format(getString(com.sec.game.gamecast.common.R.string.MIDS_GH_MBODY_ABOUT_PS),getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
		// The first ImageButton child is taken as the back button, and null is returned when there
		// is none; onCreateView checks for that null.
		for (int i = 0; i < toolbar.getChildCount(); ++i) {
			View child = toolbar.getChildAt(i);
			if (child instanceof ImageButton) {
				return (ImageButton) child;
			}
		}
		return null;
	}
}
