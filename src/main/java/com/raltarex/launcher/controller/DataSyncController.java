/*
 * Creates or refreshes a stored info record for each game item and fills in unset dex-mode flags
 * on a background AsyncTask, then loads genre data. updateSupportedDexMode copies the list to an
 * array, cancels an unfinished earlier task and starts a new one. The task raises
 * GameInfoDatabase's long-time-job flag while it works and clears it when it finishes or is
 * cancelled. A call made while the flag is raised starts nothing. The callback runs only after a
 * completed pass.
 */
package com.raltarex.launcher.controller;

import android.content.Context;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import android.util.Log;

import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.DeXUtil;
import com.utils.GenreUtils;

import java.util.List;

public class DataSyncController {
	private static final String TAG = DataSyncController.class.getSimpleName();
	private DatabaseSyncTask databaseSyncTask;

	interface IASyncTaskFinish {
		void onASyncTaskFinish();
	}

	/**
	 * A null context only logs and returns, and a null list fails at datas.size(). An empty list
	 * still runs the task, so genre loading and the callback still happen.
	 */
	public void updateSupportedDexMode(Context context, List<GameItem> datas, IASyncTaskFinish callback) {
		if (context == null) {
			Log.e(TAG, "updateSupportedDexMode: need context");
			return;
		}
		if (!GameInfoDatabase.getLongTimeJobState()) {
			dataSyncJobCancel();
			databaseSyncTask = new DatabaseSyncTask(context, callback);
			GameItem[] gameItemsArray = new GameItem[datas.size()];
			datas.toArray(gameItemsArray);
			Log.d(TAG, "updateSupportedDexMode: gameItemsArray: " + gameItemsArray.length);
			databaseSyncTask.execute(gameItemsArray);
		}
	}

	private void dataSyncJobCancel() {
		if ((databaseSyncTask != null) && (databaseSyncTask.getStatus() != AsyncTask.Status.FINISHED)) {
			databaseSyncTask.cancel(true);
		}
	}

	/**
	 * Static, so it holds no reference to the controller; clear() drops its own references when it
	 * ends.
	 */
	static class DatabaseSyncTask extends AsyncTask<GameItem, Void, Void> {
		private Context context;
		private IASyncTaskFinish callback;

		public DatabaseSyncTask(Context context, IASyncTaskFinish callback) {
			this.context = context;
			this.callback = callback;
		}

		@Override
		protected Void doInBackground(GameItem... items) {
			SLog.d("GameInfoDatabase Long Time Job Start");
			// Raised before any work so that no new task starts while this one runs.
			GameInfoDatabase.setLongTimeJobState(true);
			SLog.d("new GameItem set dex support flag");
			setAllDataInfo(items, context);

			// Set Genre data.
			GenreUtils.getAllGameItemsGenre(context, 0);

			SLog.d("GameInfoDatabase Long Time Job Done");
			GameInfoDatabase.setLongTimeJobState(false);

			return null;
		}

		/**
		 * Set dex support flag & GameInfo for every item
		 */
		private void setAllDataInfo(GameItem[] items, @NonNull final Context context) {
			Log.d(TAG, "setDexSupportFlagToAll: ");

			// An exception from any item ends the loop and skips the later items; doInBackground
			// still loads genres afterwards.
			try {
				for (int i = 0; i < items.length; i++) {
					Log.d(TAG, "setDexSupportFlagToAll: i: " + i);
					GameItem item = items[i];

					setGameInfo(item, context);
					setDexSupportFlag(item, context);

					Log.d(TAG, "setDexSupportFlagToAll: i: " + i + "finish");
				}
			} catch (Exception e) {
				Log.e(TAG, "setDexSupportFlagToAll: ", e);
			}
		}

		/**
		 * Add a App GameInfo
		 *
		 * @param item    {@link GameItem}
		 * @param context {@link Context}
		 */
		private void setGameInfo(GameItem item, Context context) {
			Log.d(TAG, "setGameInfo: " + item);
			if (item.isGame()) {
				GameInfoDatabase gameInfo = GameInfoDatabase.getGameInfoByPackageName(item.getPackageName());
				if (gameInfo == null) {
					// No record exists for this package yet, so one is built and saved.
					GameInfoDatabase newGameInfo = new GameInfoDatabase(item.getPackageName(), context);
					newGameInfo.save();
				} else {
					// Update the icon if it is missing or not resized
					if (!gameInfo.isResizedIcon() || gameInfo.getIconData() == null) {
						gameInfo.setIcon(context.getApplicationContext(), item.getPackageName());
						gameInfo.save();
					}
				}
			}
		}

		/**
		 * Add a App Dex flag
		 *
		 * @param item    {@link GameItem}
		 * @param context {@link Context}
		 */
		private void setDexSupportFlag(GameItem item, Context context) {
			Log.d(TAG, "setDexSupportFlag: ");
			// Flags already stored are never recomputed. A new flag is true when
			// isTouchScreenDeclared returns false for the package.
			if (item.isDexModeNull()) {
				boolean dexFlag = !DeXUtil.isTouchScreenDeclared(context, item.getPackageName());
				item.setDexModeSupportFlag(dexFlag);
				item.save();
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// After cancel(true) this runs instead of onPostExecute, so the flag is cleared here
			// and no callback fires.
			GameInfoDatabase.setLongTimeJobState(false);
			clear();
		}

		private void clear() {
			// Lets the finished task keep neither the context nor the callback alive.
			context = null;
			callback = null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			Log.d(TAG, "onPostExecute: ");
			if (callback != null) {
				callback.onASyncTaskFinish();
			}
			clear();
		}
	}
}
