/*
 * Base for DeX scene controllers whose layout holds a pair of guidelines that are repositioned by
 * orientation. createView inflates the subclass layout, binds ButterKnife fields, lets the
 * subclass populate the view, and then applies the current orientation unless the device is in
 * desktop mode. updateView registers this object as a lifecycle listener again, and reapplies the
 * guidelines only when the orientation differs from the one last recorded. closeScene unregisters
 * it. onOrientationChange stores the orientation and moves both guidelines using a ratio read from
 * a dimension resource.
 */
package com.samsung.android.game.gamehome.dex.controller;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;
import com.samsung.android.game.gamehome.dex.utils.DeXUtil;
import com.samsung.android.game.gamehome.dex.view.IHorizontalGuidelineBinder;

public abstract class BaseConfigChangedDexSceneController extends BaseToolbarDexSceneController implements IDexLifeCycleListener {

    private static final String TAG = BaseConfigChangedDexSceneController.class.getSimpleName();
    
    /**
     * Orientation last passed to onOrientationChange. It holds the default 0 until the first call,
     * and updateView compares the current orientation against it.
     */
    private int mCurrentOrientation;

    public BaseConfigChangedDexSceneController(@NonNull IDexMainController dexMainController) {
        super(dexMainController);
    }

    /**
     * Subclasses can override this to supply another ratio. onOrientationChange passes the value
     * to DeXUiUtil.updateGuidelineParams.
     */
    protected float getRatio(Context context) {
        return DeXUiUtil.getFloatResource(context, R.dimen.dex_guideline_orientation_ratio);
    }

    @Override
    public View createView(Context context, TransitionData data) {
        View view = View.inflate(context, getLayoutId(), null);
        // Binding runs before populateView, so the subclass can use the injected view fields
        // there.
        ButterKnife.bind(this, view);

        populateView(view);

        // In desktop mode the guidelines stay as the layout defines them. Otherwise they are
        // placed for the current orientation right after inflation.
        if (!DeviceUtil.isDesktopMode(context)) {
            onOrientationChange(DeXUtil.getOrientation(context));
        }

        return view;
    }

    @Override
    public void updateView(View view, EDexSceneType.EDexSide side, Object param, TransitionData data, boolean fromActivityResume, EDexSceneType tag) {
        super.updateView(view, side, param, data, fromActivityResume, tag);

        final IDexMainController controller = getDexMainController();
        final Activity activity = controller.getActivity();
        // Unregistering before registering prevents a second registration of this listener when
        // updateView runs again for the same scene.
        controller.unregisterLifeCycleListener(this);
        controller.registerLifeCycleListener(this);


        int currentOrientation = DeXUtil.getOrientation(activity);
        // Skips the guideline update when the orientation is unchanged since the last
        // onOrientationChange, for example when the scene resumes in the same orientation.
        if (!DeviceUtil.isDesktopMode(activity) && mCurrentOrientation != currentOrientation) {
            onOrientationChange(currentOrientation);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void populateView(View view);

    @Override
    public boolean closeScene() {
        // Stops lifecycle callbacks, including orientation changes, from reaching a closed scene.
        getDexMainController().unregisterLifeCycleListener(this);

        return super.closeScene();
    }

    /**
     * Returns null when the subclass supplies no guideline binder, and onOrientationChange then
     * moves nothing.
     */
    @Nullable
    protected Guideline getStartGuidelineView() {
        IHorizontalGuidelineBinder guidelineView = getGuidelineView();

        if (guidelineView != null) {
            return guidelineView.getStartGuidelineView();
        }

        return null;
    }

    @Nullable
    protected Guideline getEndGuidelineView() {
        IHorizontalGuidelineBinder guidelineView = getGuidelineView();

        if (guidelineView != null) {
            return guidelineView.getEndGuidelineView();
        }

        return null;
    }

    @Nullable
    protected abstract IHorizontalGuidelineBinder getGuidelineView();

    /**
     * Lifecycle callbacks other than onOrientationChange are empty here, and subclasses override
     * the ones they need.
     */
    @Override
    public void onActivityChange(android.app.Activity activity, boolean add) {
    }

    @Override
    public void onCreateView(Fragment fragment) {
    }

    @Override
    public void onStart(android.app.Activity activity) {
    }

    @Override
    public void onResume(android.app.Activity activity) {
    }

    @Override
    public void onPause(android.app.Activity activity) {
    }

    @Override
    public void onStop(android.app.Activity activity) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onChangeLauncherMode(EDexLauncherMode modeType) {
    }

    @Override
    public void onChangePartMode(boolean part) {
    }

    @Override
    public void onOrientationChange(int orientation) {
        // The orientation is stored even when the guidelines are missing, so the comparison in
        // updateView reflects the orientation last seen.
        mCurrentOrientation = orientation;

        Guideline startGuidelineView = getStartGuidelineView();
        Guideline endGuidelineView = getEndGuidelineView();

        // Both guidelines must exist. If either one is null, neither is moved.
        if (startGuidelineView != null && endGuidelineView != null) {
            DeXUiUtil.updateGuidelineParams(startGuidelineView, endGuidelineView, getRatio(startGuidelineView.getContext()));
        }
    }

}
