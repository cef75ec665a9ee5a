/*
 * Hosts the "about" settings pages in a single container. On first creation it shows the main
 * page. replaceFragment swaps in the terms, privacy or license page by tag and pushes it onto the
 * back stack, so Back or the Up button returns to the previous page before closing the screen.
 */
package com.samsung.android.game.gamehome.setting;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;

public class SettingAboutSGamesActivity extends GameHomeBaseActivity {

	private static final String LOG_TAG = SettingAboutSGamesActivity.class.getSimpleName();

	public static final String FRAGMENT_ABOUT_S_GAMES = "FRAGMENT_ABOUT_S_GAMES";
	public static final String FRAGMENT_TERMS_AND_CONDITIONS = "FRAGMENT_TERMS_AND_CONDITIONS";
	public static final String FRAGMENT_PRIVACY_POLICY = "FRAGMENT_PRIVACY_POLICY";
	public static final String FRAGMENT_OPEN_SOURCE_LICENSE = "FRAGMENT_OPEN_SOURCE_LICENSE";

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_setting_about_sgames );

		if ( getActionBar() != null ) {
			getActionBar().setDisplayHomeAsUpEnabled( true );
		}

		// A recreated activity keeps the pages that the fragment manager restores.
		if ( getFragmentManager() != null && savedInstanceState == null ) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// Tagging the main page lets it be found again by tag after it is restored.
			ft.replace( R.id.main_content, new SettingsAboutMainFragment(), FRAGMENT_ABOUT_S_GAMES );
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void replaceFragment( String fragmentTag ) {
		// Skips the transaction once the activity is finishing or destroyed, when a fragment
		// change would have no host to show in.
		if ( !isFinishing() && !isDestroyed() ) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// Tags other than the four constants match no case and replace nothing.
			switch ( fragmentTag ) {
				case FRAGMENT_ABOUT_S_GAMES:
					break;
				case FRAGMENT_TERMS_AND_CONDITIONS:
					ft.replace( R.id.main_content, new SettingTermsAndConditions(), fragmentTag );
					break;
				case FRAGMENT_PRIVACY_POLICY:
					ft.replace( R.id.main_content, new SettingPrivacyPolicy(), fragmentTag );
					break;
				case FRAGMENT_OPEN_SOURCE_LICENSE:
					ft.replace( R.id.main_content, new SettingOpenSourceLicense(), fragmentTag );
					break;
			}

			// Each request is pushed onto the back stack under its own tag, so Back pops it and
			// shows the page underneath.
			ft.addToBackStack( fragmentTag );
			ft.setTransition( FragmentTransaction.TRANSIT_FRAGMENT_FADE );
			// Commits even after state has been saved; in that case the change may be lost if the
			// activity is recreated.
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		boolean ret;
		switch ( item.getItemId() ) {
			// Up is treated as Back, so it pops the current page or closes the screen when only
			// the main page is left.
			case android.R.id.home:
				onBackPressed();
				ret = true;
				break;
			default:
				ret = super.onOptionsItemSelected( item );
				break;
		}

		return ret;
	}
}
