/*
 * Hosts the add-game fragment from its layout and passes search queries into it. The launch intent
 * from onCreate and any later one from onNewIntent both go through handleIntent. For
 * ACTION_SEARCH, it writes the query into the fragment's search view.
 */
package com.samsung.android.game.gamehome.addapps;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;
import com.sec.game.gamecast.common.logger.SLog;

public class AddGameActivity extends GameHomeBaseActivity {
	public static final String FRAGMENT_ADD_GAME = "FRAGMENT_ADD_GAME";

	private AddGameFragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_game);
		mFragment = (AddGameFragment) getFragmentManager()
				.findFragmentById(R.id.fragment_add_apps);
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		SLog.d("onNewIntent");

		// Replacing the stored intent makes later getIntent() calls return the newest one instead
		// of the launch intent.
		setIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			SLog.d("handleVoiceSearch, query : " + query);
			// Skips writing text that the search view already shows, so an identical query does
			// not set it again.
			if (!query.equals(mFragment.getQueryInSearchView())) {
				mFragment.setSearchViewToText(query);
			}
		}
	}

}
