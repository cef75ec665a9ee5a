/*
 * Base fragment that logs each lifecycle step and keeps the host activity, cached on attach and
 * cleared on detach. On start, resume and configuration change it shows the status bar in portrait
 * and hides it otherwise. Subclasses set mRootView, or mCurrentOrientationRootView, and then save
 * and restore the focused view through the shared focus manager, keyed by the subclass name.
 */
package com.samsung.android.game.gamehome.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.samsung.android.game.gamehome.setting.subpage.SettingFocusManager;
import com.sec.game.gamecast.common.logger.SLog;

public class BaseFragment extends Fragment
{
	private static String LOG_TAG = "BaseFragment: ";
	/**
	 * Root view used for focus lookup when mCurrentOrientationRootView is null; it must be set
	 * before loadPrevFocus runs in that case.
	 */
	protected View mRootView;
	protected View mCurrentOrientationRootView = null;
	protected Handler mBaseHandler;
	public static int TOUCH_DELAY_TIME = 2000;
	/**
	 * Kept so getmActivity can still return the host between attach and detach when getActivity()
	 * gives null.
	 */
	protected Activity mActivity = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		SLog.d(LOG_TAG + "onActivityCreated()");
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A new handler is made in each onCreate on the creating thread, normally the main thread.
		mBaseHandler = new Handler();
		SLog.d(LOG_TAG + "onCreate()");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		SLog.d(LOG_TAG + "onCreateView()");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		SLog.d(LOG_TAG + "onDestroyView()");
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		mActivity = activity;
		SLog.d(LOG_TAG + "onAttach()");
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The cast requires the host context to be an Activity; any other context throws
		// ClassCastException here.
		mActivity = (Activity) context;
		SLog.d(LOG_TAG + "onAttach()");
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// Cleared so the fragment does not keep its old host after detaching; getmActivity then
		// returns null.
		mActivity = null;
		SLog.d(LOG_TAG + "onDetach()");
	}

	@Override
	public void onStart()
	{
		super.onStart();
		SLog.d(LOG_TAG + "onStart()");
		changeStatusBarStateByOrientation();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		SLog.d(LOG_TAG + "onResume()");
		changeStatusBarStateByOrientation();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		SLog.d(LOG_TAG + "onConfigurationChanged()");
		changeStatusBarStateByOrientation();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		SLog.d(LOG_TAG + "onPause()");
	}

	@Override
	public void onStop()
	{
		super.onStop();
		SLog.d(LOG_TAG + "onStop()");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		SLog.d(LOG_TAG + "onDestroy()");
	}

	protected void saveCurrentFocus(View currentFocus)
	{
		// The view must not be null, since its id is read both for the log and for the stored
		// value.
		SLog.d(LOG_TAG + "saveCurrentFocus: " + currentFocus.getId());
		// The key is the runtime subclass's simple name, so each subclass keeps its own saved id
		// and two instances of one subclass share it.
		SettingFocusManager.getInstance().saveFocus(this.getClass().getSimpleName(), currentFocus.getId());
	}

	protected boolean loadPrevFocus()
	{
		View foundChildView = null;
		if (mCurrentOrientationRootView == null)
		{
			// The orientation-specific root, when set, takes priority over mRootView for the
			// lookup.
			foundChildView = mRootView.findViewById(SettingFocusManager.getInstance().loadFocusedResourceId(this.getClass().getSimpleName()));
		}
		else
		{
			foundChildView = mCurrentOrientationRootView.findViewById(SettingFocusManager.getInstance().loadFocusedResourceId(this.getClass().getSimpleName()));
		}

		if (foundChildView != null)
		{
			foundChildView.requestFocus();
			// Returns true once a matching view is found and asked for focus. The result of
			// requestFocus is not checked, and a missing view returns false.
			return true;
		}
		return false;
	}

	protected void changeStatusBarStateByOrientation() {
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		// Uses getActivity(), so this must run only while the fragment is attached; the lifecycle
		// callbacks above meet that.
		View decorView = getActivity().getWindow().getDecorView();

		// show the status bar in portrait, hide it otherwise
		if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public Activity getmActivity() {
		// Prefers the live host and falls back to the cached one, for example while getActivity()
		// returns null before detach completes.
		return getActivity() == null ? mActivity : getActivity();

	}
}
