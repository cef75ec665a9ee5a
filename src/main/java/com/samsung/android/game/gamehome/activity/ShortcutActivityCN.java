/*
 * Routes a launcher shortcut to its target screen and then finishes without staying open. onCreate
 * checks whether an app task already has MainActivity at its base and maps the shortcut action to
 * a tab type. startTabActivity uses that check either to reuse the running task or to go through
 * StartActivityCN in a new task.
 */
package com.samsung.android.game.gamehome.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.main.MainActivity;
import com.samsung.android.game.gamehome.search.SearchActivityCHN;

import java.util.List;

public class ShortcutActivityCN extends Activity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shortcut_cn);

		// Check whether a task with MainActivity as its base already exists
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		boolean mainActivityExist = false;

		// If getAppTasks or reading task info throws IllegalArgumentException, mainActivityExist
		// stays false and the shortcut takes the StartActivityCN path.
		try {
			List<ActivityManager.AppTask> taskList = am.getAppTasks();
			if (taskList != null) {
				for (ActivityManager.AppTask task : taskList) {
					ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
					if (taskInfo.baseActivity != null
							&& MainActivity.class.getName().contentEquals(taskInfo.baseActivity.getClassName())) {
						mainActivityExist = true;
						break;
					}
				}
			}
		} catch (final IllegalArgumentException e) {
			LogUtil.e("IllegalArgumentException");
		}

		LogUtil.i("task id: "+getTaskId());
		LogUtil.i("mainActivityExist = "+mainActivityExist);

		String action = getIntent().getAction();
		// A null, empty or unrecognized action starts nothing; the activity still finishes below.
		if (action != null && !action.isEmpty()) {
			if ("android.intent.action.gl_shortcut_new_game_recommendations".equals(action)) {
				startTabActivity("discover", mainActivityExist);

			} else if ("android.intent.action.gl_shortcut_claim_game_packages_and_coupons".equals(action)) {
				startTabActivity("benefit", mainActivityExist);

			} else if ("android.intent.action.gl_shortcut_search_for_games".equals(action)) {
				startTabActivity("search_for_games", mainActivityExist);

			}
		}

		finish();
	}

	public final void startTabActivity(final String tabType, final boolean mainActivityExist) {
		Class<?> activity;
		int flags;

		// CLEAR_TOP with SINGLE_TOP brings the existing screen forward and delivers the intent to
		// it instead of stacking a new copy.
		if (mainActivityExist) {
			flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP;
			if ("search_for_games".equals(tabType)) {
				activity = SearchActivityCHN.class;
			} else {
				activity = MainActivity.class;
			}
		} else {
			// Without a running MainActivity, the start screen runs in a new task, so its launch
			// checks happen before any tab is shown.
			activity = StartActivityCN.class;
			flags = Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP;
		}

		Intent intent = new Intent(this, activity);
		// Forwarding the original action together with tab_type lets the target open the tab the
		// shortcut named.
		intent.setAction(getIntent().getAction());
		intent.setFlags(flags);
		intent.putExtra("tab_type", tabType);

		startActivity(intent);
	}
}
