/*
 * Drives scene navigation inside a root container: it keeps a stack of scene entries, attaches
 * each new scene's view, and hands the transition to a policy chosen by the source and destination
 * scene types. navigate resolves the destination, then beforeNavigate locks events and installs
 * the policy. The view is then added, and lifecycle callbacks and the animation wait for a
 * pre-draw pass. When the transition ends, onNavigationFinished trims or restores the stack
 * according to how it ended, and resetNavigationState releases the policy and unlocks events. A
 * non-null active policy marks a transition in progress, and a back jump over several scenes parks
 * the skipped scenes, hidden, in a cut list until the outcome is known.
 */
package com.samsung.android.game.animation.navigation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.samsung.android.game.animation.navigation.stack.INavigationData;
import com.samsung.android.game.animation.navigation.stack.NavigationData;
import com.samsung.android.game.animation.navigation.stack.NavigatorStack;
import com.samsung.android.game.animation.navigation.stack.NavigatorStack.SceneInfo;
import com.samsung.android.game.animation.navigation.utils.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import static com.samsung.android.game.animation.navigation.ENavigatorAction.Back;
import static com.samsung.android.game.animation.navigation.ENavigatorAction.Forward;
import static com.samsung.android.game.animation.navigation.ENavigatorAction.Interrupt;
import static com.samsung.android.game.animation.navigation.ENavigatorAction.Rollback;

/**
 * Generic over the container type so subclasses get the concrete root back from getRootContainer;
 * the navigator itself only calls the container for its context, adding and removing views,
 * pre-draw listeners and event locking.
 */
public class Navigator<T extends INavigationContainer> implements IReleasable {

    // region Static fields

    @SuppressWarnings("unused")
    private static final String TAG = Navigator.class.getSimpleName();

    // endregion

    // region Fields

    private final T rootContainer;
    /**
     * Not final, so a subclass can swap in its own stack through setNavigatorStack.
     */
    private NavigatorStack navigatorStack;
    private final IControllerFactory controllerFactory;
    /**
     * Policies keyed by the pair of source and destination types, filled by setNavigationPolicy
     * and read in beforeNavigate through getPolicy.
     */
    private NavigationPolicyHolder navigationPolicyHolder = new NavigationPolicyHolder();
    /**
     * Set in beforeNavigate and cleared in resetNavigationState. While it is non-null, navigate
     * refuses a new transition except a back request that reverses a running forward one, and
     * getToSceneStackInfo leaves the stack uncut.
     */
    @Nullable
    private BaseNavigationPolicy activePolicy;
    /**
     * Scenes lifted out of the stack by a multi-step back navigation, held until the transition
     * ends. A finished back detaches them unless their type is still in the stack, a rollback
     * reinserts them, and resetNavigationState empties the list either way.
     */
    private List<NavigatorStack.SceneInfo> cutStack = new LinkedList<>();
    /**
     * Visibility of each cut scene's view as recorded by processCutStack(true), in cutStack order
     * with null views skipped; processCutStack(false) reads it back.
     */
    private int[] cutVisibilityState;

    // endregion

    // region Initialization

    public Navigator(@NonNull T rootContainer, @NonNull IControllerFactory controllerFactory) {
        this.rootContainer = rootContainer;
        this.controllerFactory = controllerFactory;
        // Starts empty, so the first successful navigate call goes through initFirstScene.
        navigatorStack = new NavigatorStack();
        Log.d(TAG, "Navigator: ");
    }

    protected void setNavigatorStack(@NonNull NavigatorStack aNavigatorStack) {
        // Replaces the stack without touching cutStack or the active policy.
        this.navigatorStack = aNavigatorStack;
    }

    // endregion

    // region Configuration

    public void setNavigationPolicy(int fromType, int toType, BaseNavigationPolicy policy) {
        // Takes effect from the next navigation between these types; a running transition keeps
        // the policy it was given in beforeNavigate.
        navigationPolicyHolder.set(fromType, toType, policy);
    }

    // endregion

    // region Navigation

    // Main navigator functionality
    public boolean navigate(INavigationData navigationData) {
        // Returns false only when the destination can't be resolved or another transition is busy.
        // getToSceneStackInfo runs before the busy check, which is why it guards its own stack cut
        // on the active policy.
        boolean niceNavigation = true;
        SceneInfo toSceneStackInfo = getToSceneStackInfo(navigationData);
        if (toSceneStackInfo == null) {
            niceNavigation = false;
        } else {
            SceneInfo currentControllerInfo = navigatorStack.getCurrentSceneInfo();
            if (currentControllerInfo == null) {
                initFirstScene(toSceneStackInfo);
            } else {
                // Any nonzero step count means back, the same test getToSceneStackInfo and
                // addScene use.
                boolean isBackNavigation = navigationData.getStepsToBack() != 0;
                BaseNavigationPolicy activePolicy = getActivePolicy();
                // A back request during a forward animation reverses that animation instead of
                // starting a new transition, and returns true.
                if (activePolicy != null && isBackNavigation && activePolicy.getInitAction() == Forward) {
                    activePolicy.startBackAnimation();
                } else if (activePolicy != null) {
                    // another navigation is still running
                    niceNavigation = false;
                } else {
                    final int controllerTypeTo = toSceneStackInfo.getType();

                    ISceneController fromController = currentControllerInfo.getSceneController();

                    // Locks events and installs the policy for this pair before the view is added,
                    // so the pre-draw callback below finds it through getActivePolicy.
                    beforeNavigate(fromController.getType(), controllerTypeTo);

                    // The exception is only attached so the log entry carries the calling stack
                    // trace; nothing is thrown.
                    Log.i(TAG, "navigate: " + traceStack(), new IllegalStateException("navigate " + controllerTypeTo + " " + navigationData.withoutAnimation()));
                    Log.d(TAG, "navigate: " + controllerTypeTo);
                    Log.d(TAG, "navigate: getInitAction = (isBackNavigation) " + isBackNavigation);
                    final boolean isBack = isBackNavigation;
                    // Add new controller into root container

                    ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Unregisters itself first so the body runs once even though the
                            // container keeps drawing; returning true lets the current frame draw.
                            rootContainer.removeOnPreDrawListener(this);
                            ENavigatorAction startAction = isBack ? Back : Forward;
                            preDrawProcess(fromController, toSceneStackInfo, startAction);

                            // Without animation the transition ends at once through
                            // navigateWithoutPolicy.
                            if (toSceneStackInfo.getNavigationData().withoutAnimation()) {
                                navigateWithoutPolicy(startAction);
                            } else {
                                // Run animation for new view
                                getActivePolicy().startAnimation(startAction);
                            }
                            return true;
                        }
                    };

                    // For back navigation the target entry is already in the stack; addScene
                    // pushes only on forward.
                    addScene(toSceneStackInfo, navigationData, preDrawListener);
                }
            }
        }

        return niceNavigation;
    }

    protected void navigateWithoutPolicy(ENavigatorAction startAction) {
        // Passing the same action twice lands in the Forward/Forward or Back/Back branch of
        // onNavigationFinished, so the normal hidden/showed callbacks and stack trimming run
        // without a policy.
        onNavigationFinished(startAction, startAction);
    }

    protected void preDrawProcess(ISceneController fromController, SceneInfo toSceneInfo, ENavigatorAction startAction) {
        // handle next Scene with start living cycle
        final INavigationData toNavigationData;
        // On back, the data passed to beforeNavigation is taken from the stack entry just below
        // the top rather than from toSceneInfo.
        if (startAction == Back) {
            toNavigationData = getNavigatorStack().getPreviousSceneInfo().getNavigationData();
        } else {
            toNavigationData = toSceneInfo.getNavigationData();
        }

        // When source and destination share a type only the destination gets beforeNavigation, so
        // that type is notified once per transition.
        if (fromController.getType() != toSceneInfo.getType()) {
            fromController.beforeNavigation(fromController.getType(), toNavigationData);
        }

        final ISceneController toController = toSceneInfo.getSceneController();
        toController.beforeNavigation(fromController.getType(), toNavigationData);

        // The policy is given this navigator and both controllers only for animated transitions;
        // unanimated ones never touch it.
        if (!toSceneInfo.getNavigationData().withoutAnimation()) {
            BaseNavigationPolicy policy = getActivePolicy();
            policy.setNavigator(this);
            policy.init(fromController, toController, startAction);
        }
    }

    public boolean navigateBack(int controllersToBack) {
        // Runs the back request through navigate, so the same busy and reversal rules apply.
        INavigationData navigationData = new NavigationData(controllersToBack);
        return navigate(navigationData);
    }

    public boolean navigateBack() {
        int controllersToBack = 1/*is default*/;
        return navigateBack(controllersToBack);
    }


    /**
     * Removes the last scene from the stack; when removeView is set, also removes its view and calls afterDetach.
     */
    protected void removeLastController(boolean removeView) {
        // With removeView false only the stack entry goes; the view stays in the container and
        // gets no afterDetach. onNavigationFinished relies on this when source and destination
        // share a type.
        if (!navigatorStack.isEmpty()) {
            SceneInfo removedInfo = navigatorStack.removeLast();
            if (removeView) {
                removeController(removedInfo.getSceneController());
            }
        } else {
            Utils.ooops("stack is empty");
        }
    }

    private void removeController(@NonNull ISceneController controller) {
        // A controller with no view is logged with a stack trace and reported through Utils.ooops,
        // and nothing is removed from the container.
        View controllerView = controller.getView();
        if (controllerView != null) {
            rootContainer.removeView(controllerView);
            controller.afterDetach();
        } else {
            Log.e(TAG, "removeController: " + controller, new IllegalAccessError());
            Utils.ooops("controller lost view");
        }
    }


    protected void resetNavigationState() {
        // Ends any transition: it releases the policy, clears the busy marker, unlocks events via
        // afterNavigate and drops the cut list without touching the views it holds.
        Log.d(TAG, "resetNavigationState: " + getActivePolicy());
        BaseNavigationPolicy baseNavigationPolicy = getActivePolicy();
        if (baseNavigationPolicy != null) {
            baseNavigationPolicy.release();
        }
        setActivePolicy(null);
        afterNavigate();

        if (!cutStack.isEmpty()) {
        }
        cutStack.clear();
        navigatorStack.print(TAG, "resetNavigation");
    }

    @Nullable
    protected SceneInfo getToSceneStackInfo(INavigationData navigationData) {
        // Forward builds a fresh entry from the factory without changing the stack; back picks an
        // existing entry by index. Null comes back when the factory has no controller, when back
        // is asked from a lone scene, or when the index lookup returns nothing.
        SceneInfo targetSceneInfo;
        int stepsToBack = navigationData.getStepsToBack();
        if (stepsToBack == 0) {
            // forward navigation
            ISceneController destinationController = getControllerFactory().getController((navigationData.getType()), this);
            if (destinationController == null) {
                targetSceneInfo = null;
            } else {
                targetSceneInfo = new SceneInfo(destinationController, navigationData);
            }
        } else if (getNavigatorStack().size() == 1) {
            targetSceneInfo = null;
            // navigation back with only one scene in the stack
            Log.e(TAG, "getToSceneStackInfo: navigate back from latest scene doesn't support");
        } else {
            // back navigation
            int newCurrentSceneControllerStackIndex = getNavigatorStack().size() - 1/*latest index*/ - stepsToBack;
            // The target index is size - 1 - steps, so size 4 and 2 steps give index 1.
            // Overshooting is clamped: size 3 and 5 steps give -3, so the index becomes 0 and
            // steps becomes 2, targeting the bottom scene.
            if (newCurrentSceneControllerStackIndex < 0) {
                newCurrentSceneControllerStackIndex = 0;
                // cut stack from latest scene to newCurrentSceneControllerStackIndex if exceed array index
                stepsToBack = getNavigatorStack().size() - 1;
            }

            targetSceneInfo = getNavigatorStack().getSceneInfo(newCurrentSceneControllerStackIndex);
            // If no policy is running, the cut is requested from index + 1 to index + steps (2 to
            // 3 for size 4 and 2 steps) into cutStack, and the lifted views are hidden.
            if (targetSceneInfo == null) {
                targetSceneInfo = null;
            } else if (getActivePolicy() == null) {
                // cut the skipped scenes out of the stack
                getNavigatorStack().cutStack(newCurrentSceneControllerStackIndex + 1, newCurrentSceneControllerStackIndex + stepsToBack, cutStack);
                processCutStack(true);
            }
        }
        return targetSceneInfo;
    }

    // mode: true - hide
    protected void processCutStack(boolean mode) {
        // The hide pass allocates a fresh array, records each view's visibility and sets the view
        // GONE; the show pass writes the same values back and drops the array. Both passes skip
        // null views and advance the index only for real ones, so a show pass lines up only with a
        // hide pass over the same list with the same views present.
        if (!cutStack.isEmpty()) {
            if (mode) {
                cutVisibilityState = new int[cutStack.size()];
            }
            int i = 0;
            for (SceneInfo sceneInfo : cutStack) {
                View sceneView = sceneInfo.getSceneController().getView();
                {
                    if (sceneView != null) {
                        if (mode) {
                            cutVisibilityState[i++] = sceneView.getVisibility();
                            sceneView.setVisibility(View.GONE);
                        } else {
                            sceneView.setVisibility(cutVisibilityState[i++]);
                        }
                    }
                }
            }
            if (!mode) {
                cutVisibilityState = null;
            }
        }
    }

    protected void addScene(@NonNull SceneInfo toSceneStackInfo, @NonNull INavigationData navigationData, @NonNull ViewTreeObserver.OnPreDrawListener preDrawListener) {
        // The view is built for this container's context and the given navigation data.
        View controllerView = toSceneStackInfo.getSceneController().getView(rootContainer.getContext(), navigationData);

        if (navigationData.getStepsToBack() == 0) {
            // forward navigation
            navigatorStack.addData(toSceneStackInfo);
        }

        // Adding View
        if (controllerView.getParent() == null) {
            // A fresh view is attached and afterAttach called, and the rest waits for the next
            // pre-draw so it runs after layout. A view that already has a parent, such as a back
            // target still in the container, runs the listener at once.
            rootContainer.addView(controllerView);

            toSceneStackInfo.getSceneController().afterAttach();

            rootContainer.addOnPreDrawListener(preDrawListener);
        } else {
            preDrawListener.onPreDraw();
        }
    }

    /**
     * Returns the policy registered for the given scene pair.
     */
    protected BaseNavigationPolicy getPolicy(int fromType, int toType) {
        BaseNavigationPolicy policy = getNavigationPolicyHolder().get(fromType, toType);
        return policy;
    }

    /**
     * Called when a navigation transition has ended.
     */
    protected void onNavigationFinished(ENavigatorAction actionPerformed, ENavigatorAction actionFinished) {
        //get controllers
        Log.d(TAG, "onNavigationFinished: ");

        // actionPerformed is the direction the transition started with and actionFinished is how
        // it ended. Forward pushes the new scene before animating and back does not. So Back reads
        // the source from the top and the destination from below it, while Forward reads the
        // source from below and the destination from the top.
        SceneInfo fromSceneInfo;
        if (actionPerformed == Back) {
            fromSceneInfo = getNavigatorStack().getCurrentSceneInfo();
        } else {
            fromSceneInfo = getNavigatorStack().getPreviousSceneInfo();
        }
        SceneInfo toSceneInfo;
        if (actionPerformed == Back) {
            toSceneInfo = getNavigatorStack().getPreviousSceneInfo();
        } else {
            toSceneInfo = getNavigatorStack().getCurrentSceneInfo();
        }

        // If either end is missing it only logs the stack and returns.
        if (fromSceneInfo == null || toSceneInfo == null) {
            Log.e(TAG, "onNavigationFinished: from = " + fromSceneInfo + ", to = " + toSceneInfo);
            Log.e(TAG, "onNavigationFinished: stack" + getNavigatorStack());
            return;
        }
        ISceneController fromSceneController = fromSceneInfo.getSceneController();
        ISceneController toSceneController = toSceneInfo.getSceneController();
        int fromType = fromSceneInfo.getType();
        int toType = toSceneInfo.getType();
        // close transaction and reset states

        if ((actionPerformed == Back && actionFinished == Back
             || actionPerformed == Forward && (actionFinished == Interrupt || actionFinished == Rollback))) {

            // These cases drop the top scene: a completed back, or a forward that was interrupted
            // or rolled back. The top view is detached only when the types differ; with equal
            // types the entry goes but the view stays attached.
            boolean deferredHiding = fromType != toType;

            if (actionFinished == Back) {
                fromSceneController.onSceneHidden(toType);
                toSceneController.onSceneShowed(fromType);

                // Cut scenes are shown again, then walked from last to first and removed from the
                // list. A view is detached only if no scene of its type remains in the stack, so a
                // view still used by a kept scene survives.
                if (!cutStack.isEmpty()) {
                    processCutStack(false/*show the scene*/);
                    ListIterator<SceneInfo> listIterator = cutStack.listIterator(cutStack.size());
                    while (listIterator.hasPrevious()) {
                        SceneInfo sceneInfo = listIterator.previous();
                        listIterator.remove();
                        // search accordance cutScene and if we don't find it means that the scene isn't exist in new stack
                        if (getNavigatorStack().getSceneInfoByType(sceneInfo.getType()) == null) {
                            removeController(sceneInfo.getSceneController());
                        }
                    }
                }
            } else {
                fromSceneController.onNavigationCancelled(fromType, toType);
                toSceneController.onNavigationCancelled(fromType, toType);
            }


            removeLastController(deferredHiding);

        } else if (actionPerformed == Forward && actionFinished == Forward) {
            fromSceneController.onSceneHidden(toType);
            toSceneController.onSceneShowed(fromType);
        } else if (actionPerformed == Back && actionFinished == Rollback) {
            // A rolled-back back keeps the stack top and puts the cut scenes back, visible again,
            // at size() - 1 so they sit just below it.
            fromSceneController.onNavigationCancelled(fromType, toType);
            toSceneController.onNavigationCancelled(fromType, toType);


            if (!cutStack.isEmpty()) {
                processCutStack(false/*show the scene*/);
                getNavigatorStack().addInfo(getNavigatorStack().size() - 1/*last but one scene*/, cutStack);
                cutStack.clear();
            }
        }

        // Any other pair of actions, such as Back then Forward, only reaches this reset.
        resetNavigationState();
    }

    // endregion

    protected BaseNavigationPolicy getActivePolicy() {
        return activePolicy;
    }

    protected void setActivePolicy(@Nullable BaseNavigationPolicy activePolicy) {
        Log.d(TAG, "setActivePolicy: " + activePolicy);
        this.activePolicy = activePolicy;
    }

    // region Methods

    public boolean onBackPress() {
        Log.d(TAG, "onBackPress: ");
        // An empty stack counts as handled. With two or more scenes the top scene's onBackPressed
        // gets the first chance, a one-step navigateBack runs only if it returns false, and true
        // is returned. With one scene the top scene's own answer is returned.
        if (navigatorStack.isEmpty()) {
            return true;
        } else {
            boolean isItSendEvent = navigatorStack.getLast().getSceneController().onBackPressed();
            if (navigatorStack.size() > 1) {
                if (!isItSendEvent) {
                    navigateBack();
                }
                return true;
            } else {
                return isItSendEvent;
            }
        }
    }

    // Find previous scene in current stack
    public Integer getPreviousControllerType() {
        SceneInfo previousSceneInfo = navigatorStack.getPreviousSceneInfo();
        // Boxed so callers get null when no scene sits below the top.
        return previousSceneInfo != null ? previousSceneInfo.getType() : null;
    }

    // Find current scene in current stack
    public Integer getCurrentControllerType() {
        SceneInfo currentSceneInfo = navigatorStack.getCurrentSceneInfo();
        return currentSceneInfo == null ? null : currentSceneInfo.getType();
    }

    /**
     * Remove all scenes from the stack, and call afterDetach.
     */
    @Override
    public void release() {
        // Pops from the top down, so views are removed and afterDetach runs in reverse order of
        // pushing.
        while (!navigatorStack.isEmpty()) {
            SceneInfo removedInfo = navigatorStack.removeLast();
            removeController(removedInfo.getSceneController());
        }
    }

    protected T getRootContainer() {
        return rootContainer;
    }

    protected IControllerFactory getControllerFactory() {
        return controllerFactory;
    }

    public String traceStack() {
        return getNavigatorStack().toString();
    }

    @NonNull
    protected NavigatorStack getNavigatorStack() {
        return navigatorStack;
    }

    protected NavigationPolicyHolder getNavigationPolicyHolder() {
        return navigationPolicyHolder;
    }

    protected void initFirstScene(SceneInfo toSceneInfo) {
        // The first scene is pushed and attached without a policy or animation, with -1 as the
        // source type since no scene precedes it. resetNavigationState then unlocks events as a
        // normal transition end would.
        navigatorStack.addData(toSceneInfo);
        ISceneController controller = toSceneInfo.getSceneController();
        rootContainer.addView(controller.getView(rootContainer.getContext(), toSceneInfo.getNavigationData()));
        controller.afterAttach();
        controller.beforeNavigation(-1, toSceneInfo.getNavigationData());
        resetNavigationState();
    }

    protected void beforeNavigate(int fromType, int toType) {
        Log.i(TAG, "beforeNavigate: ");

        // Disabling touches while navigation
        rootContainer.lockEvent();

        // The lock taken here is released by afterNavigate, which resetNavigationState calls when
        // the transition ends.
        setActivePolicy(getPolicy(fromType, toType));
    }

    protected void afterNavigate() {
        Log.i(TAG, "afterNavigate: ");
        rootContainer.unlockEvent();
    }

    public void lockTouches(boolean lock) {
        // Uses the same lockEvent and unlockEvent calls that beforeNavigate and afterNavigate use.
        if (lock) {
            rootContainer.lockEvent();
        } else {
            rootContainer.unlockEvent();
        }
    }

    public void sendData(int destination, Object data) {
        // Delivers the data to the scene found by type in the stack; when no scene of that type is
        // present the data is dropped silently.
        SceneInfo sceneController = getNavigatorStack().getSceneInfoByType(destination);
        if (sceneController != null) {
            ISceneController robinzon = sceneController.getSceneController();
            robinzon.updateData(data);
        }
    }

    public Context getContext() {
        return getRootContainer().getContext();
    }

    // endregion
}
