/*
 * Drives drag-controlled scene navigation. It listens to the root container's touch stream and
 * forwards each event to the current scene's dispatch policy. When the policy locks a gesture that
 * no child consumed, it asks the current controller for a target scene and adds that scene. On the
 * next pre-draw it either navigates at once or attaches itself as the policy's progress listener.
 * Progress updates and the final value then go to the active navigation policy. After each
 * finished navigation the dispatch policy is swapped for the new scene's one.
 */
package com.samsung.android.game.animation.navigation.continuous;

import androidx.annotation.MainThread;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import com.samsung.android.game.animation.navigation.BaseNavigationPolicy;
import com.samsung.android.game.animation.navigation.ENavigatorAction;
import com.samsung.android.game.animation.navigation.IControllerFactory;
import com.samsung.android.game.animation.navigation.ISceneController;
import com.samsung.android.game.animation.navigation.Navigator;
import com.samsung.android.game.animation.navigation.stack.INavigationData;
import com.samsung.android.game.animation.navigation.stack.NavigatorStack;

public class ContinuousNavigator extends Navigator<IContinuousNavigationContainer> implements IProgressListener,
        IDispatchListener {
    private static final String TAG = ContinuousNavigator.class.getSimpleName();

    /**
     * Set when an instant navigation starts mid-drag. Until the following up or cancel, dispatch
     * skips the policy.
     */
    private boolean blockEventProcess;

    /**
     * Policy of the current scene's controller, or null when that controller is not continuous. In
     * that case touch events are ignored.
     */
    private IDispatchPolicy dispatchPolicy;

    public ContinuousNavigator(IContinuousNavigationContainer root, IControllerFactory controllerFactory) {
        super(root, controllerFactory);
        root.setDispatchListener(this);
    }


    @MainThread
    @Override
    public void dispatch(MotionEvent event, boolean res) {

        Log.d(TAG, "dispatch(), event = " + event);

        if (isAllowContinuousNavigation()) {
            int gestureType = dispatchPolicy.dispatch(event, res);

            // Navigation starts only when a gesture is locked, no child consumed the event, the
            // policy is not already reporting progress and no navigation policy is running. This
            // keeps one drag from starting a second transition.
            if (gestureType != IDispatchPolicy.NO_GESTURE && !res
                    && !dispatchPolicy.isListening() && getActivePolicy() == null) {
                // The down point, not the current point, is passed so that the controller decides
                // by where the drag began.
                INavigationData navigationData = allowNavigateTo(dispatchPolicy.getStartPoint().x,
                        dispatchPolicy.getStartPoint().y, gestureType);
                if (navigationData != null) {
                    Log.d(TAG, "dispatch: navigationData = " + navigationData + ", activePolicy = " +
                            getActivePolicy());
                    startContinuousNavigation(navigationData);
                    if (navigationData.withoutAnimation()) {
                        // ignore the rest of this gesture until it ends
                        blockEventProcess = true;
                    }
                }
            }
        } else if (blockEventProcess && (event.getActionMasked() == MotionEvent.ACTION_UP || event
                .getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            blockEventProcess = false;
        }

    }

    @MainThread
    protected boolean isAllowContinuousNavigation() {
        return dispatchPolicy != null && !blockEventProcess;
    }

    private void startContinuousNavigation(final INavigationData navigationData) {
        final NavigatorStack.SceneInfo toScene = getToSceneStackInfo(navigationData);
        if (toScene != null) {
            final NavigatorStack.SceneInfo fromScene = getNavigatorStack().getCurrentSceneInfo();
            if (fromScene != null) {
                final ISceneController fromController = fromScene.getSceneController();
                beforeNavigate(fromController.getType(), toScene.getType());

                final IContinuousNavigationContainer rootContainer = getRootContainer();
                // Any nonzero steps-back count makes the transition a Back navigation. Zero makes
                // it Forward.
                final boolean isBackNavigation = navigationData.getStepsToBack() != 0;
                ENavigatorAction initialAction = isBackNavigation ? ENavigatorAction.Back : ENavigatorAction
                        .Forward;
                Log.d(TAG, "startContinuousNavigation: getInitAction = " + initialAction);
                final ENavigatorAction action = initialAction;
                final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so that the work runs once, on the first frame that has
                        // the new scene added.
                        rootContainer.removeOnPreDrawListener(this);
                        preDrawProcess(fromController, toScene, action);
                        if (toScene.getNavigationData().withoutAnimation()) {
                            navigateWithoutPolicy(action);
                        } else {
                            // From here the policy's progress and final value are reported to this
                            // navigator, which passes them to the active navigation policy.
                            dispatchPolicy.startListening(ContinuousNavigator.this);
                        }
                        // Returning true lets this frame draw.
                        return true;
                    }
                };
                addScene(toScene, navigationData, preDrawListener);
            }
        }
    }

    private INavigationData allowNavigateTo(float x, float y, int guester) {
        INavigationData navigateTo = null;
        final NavigatorStack.SceneInfo sceneInfo = getNavigatorStack().getCurrentSceneInfo();
        if (sceneInfo != null) {
            final ISceneController baseController = sceneInfo.getSceneController();
            // Only continuous controllers can start a drag navigation. Others yield null, so
            // nothing happens.
            if (baseController instanceof IContinuousNavigationController) {
                navigateTo = ((IContinuousNavigationController) baseController).canNavigate(x,
                        y, guester);
                if (navigateTo != null) {
                    Log.d(TAG, "getNavigationData: navigateTo = " + navigateTo);
                }
            }
        }
        return navigateTo;
    }

    @Override
    public void onProgressUpdate(float progress) {
        Log.d(TAG, "onProgressUpdate: " + progress);
        BaseNavigationPolicy policy = getActivePolicy();
        if (policy != null) {
            // Progress values have already been clamped to the range 0 to 1 by the dispatch
            // policy.
            getActivePolicy().setProgress(progress);
        } else {
            Log.e(TAG, "onProgressUpdate: ");
        }
    }

    @Override
    public void onStopListening(float progress) {
        Log.d(TAG, "onStopListening: " + progress);
        BaseNavigationPolicy policy = getActivePolicy();
        if (policy != null) {
            getActivePolicy().endProgress(progress);
        } else {
            Log.e(TAG, "onStopListening: ");
        }
    }

    @MainThread
    @Override
    protected void onNavigationFinished(ENavigatorAction from, ENavigatorAction to) {
        Log.d(TAG, "onNavigationFinished: ");
        super.onNavigationFinished(from, to);
        // The new current scene's policy replaces the old one, so later drags are judged by the
        // scene now shown.
        dispatchPolicy = getDispatchPolicy();
    }

    @Override
    protected void navigateWithoutPolicy(ENavigatorAction initialAction) {
        super.navigateWithoutPolicy(initialAction);
        if (dispatchPolicy != null) {
            // An instant navigation leaves no transition to drive, so the policy's locked gesture
            // and listener are cleared.
            dispatchPolicy.clearState();
        }
    }

    @MainThread
    @Override
    protected void initFirstScene(NavigatorStack.SceneInfo toScene) {
        super.initFirstScene(toScene);
        dispatchPolicy = getDispatchPolicy();
    }

    @MainThread
    protected IDispatchPolicy getDispatchPolicy() {
        IDispatchPolicy policy = null;
        final NavigatorStack.SceneInfo sceneInfo = getNavigatorStack().getCurrentSceneInfo();
        if (sceneInfo != null) {
            ISceneController controllerBase = sceneInfo.getSceneController();
            // The outgoing policy is detached from any listener before it is replaced, so it
            // cannot report progress for a scene that is no longer current.
            if (dispatchPolicy != null) {
                dispatchPolicy.startListening(null);
            }
            dispatchPolicy = null;
            if (controllerBase instanceof IContinuousNavigationController) {
                dispatchPolicy = ((IContinuousNavigationController) controllerBase).getDispatchPolicy();
            }
            policy = dispatchPolicy;
        }
        return policy;
    }

    @Override
    public void release() {
        super.release();
        // Detaching stops the container from calling into this navigator after release.
        getRootContainer().setDispatchListener(null);
        dispatchPolicy = null;
    }
}
