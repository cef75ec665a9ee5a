/*
 * Base class for settings subpages. It keeps the host activity in mActivity from attach to detach,
 * so getmActivity still has one when getActivity() returns null. On start, resume and each
 * configuration change it shows or hides the status bar by setting the window's fullscreen flag
 * from the current orientation. It saves and restores a focused view id through the shared
 * SettingFocusManager, keyed by the subclass's simple name. Subclasses must assign mRootView or
 * mCurrentOrientationRootView before calling loadPrevFocus.
 */
package com.samsung.android.game.gamehome.setting.subpage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

public class SettingBaseFragment extends Fragment {
    private static String LOG_TAG = "BaseFragment: ";

    protected Activity mActivity = null;
    protected View mRootView = null;
    protected Handler mBaseHandler = null;
    protected View mCurrentOrientationRootView = null; // screenOrientation를 생성한 root view가 필요한 fragment가 override

    public static int TOUCH_DELAY_TIME = 2000;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler built with no Looper argument binds to the looper of the thread running
        // onCreate.
        mBaseHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the attaching context to be an Activity, otherwise it throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so after this getmActivity returns null once getActivity() does too.
        mActivity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on start, resume and configuration change, so returning to this page or
        // rotating the device brings the flag back in line with the orientation.
        changeStatusBarStateByOrientation();
    }

    @Override
    public void onResume() {
        super.onResume();
        changeStatusBarStateByOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        changeStatusBarStateByOrientation();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }




    /**
     * One entry per subclass: a later save from the same class overwrites the earlier id.
     */
    protected void saveCurrentFocus(View focusedView)
    {
        SettingFocusManager.getInstance().saveFocus(getClass().getSimpleName(), focusedView.getId());
    }

    /**
     * Searches the orientation-specific root when a subclass set one, otherwise mRootView. It
     * looks up the id saved for this class, which is 0 if none was saved. It returns true only
     * when a matching view was found and asked for focus.
     */
    protected boolean loadPrevFocus()
    {
        View focusedView = null;
        if (mCurrentOrientationRootView == null)
            focusedView = mRootView.findViewById(SettingFocusManager.getInstance().loadFocusedResourceId(getClass().getSimpleName()));
        else
            focusedView = mCurrentOrientationRootView.findViewById(SettingFocusManager.getInstance().loadFocusedResourceId(getClass().getSimpleName()));

        if (focusedView != null)
        {
            focusedView.requestFocus();
            return true;
        }
        return false;
    }

    protected void changeStatusBarStateByOrientation() {
        int currentOrientation = getResources().getConfiguration().orientation;
        Activity activity = getmActivity();
        if (activity != null) {
            View decorView = activity.getWindow().getDecorView();
            // Portrait clears FLAG_FULLSCREEN so the status bar shows, and any other orientation
            // value sets it. With no activity available, nothing changes.
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Prefers the live getActivity() and otherwise falls back to the cached reference, which may
     * itself be null after onDetach.
     */
    public Activity getmActivity() {
        Activity activity = null;
        if (getActivity() == null) {
            activity = mActivity;
        } else {
            activity = getActivity();
        }
        return activity;
    }
}
