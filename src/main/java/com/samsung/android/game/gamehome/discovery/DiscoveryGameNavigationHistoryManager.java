/*
 * Keeps a stack of navigation steps, each identified by its activity, a theme id and a game
 * package name, and writes the whole stack as JSON to storage through CommonUtil after every
 * change. push adds a step only when no equal step exists, and pop removes the top only when it
 * equals the given step. restore replaces the in-memory stack with the stored one, so history can
 * outlive the activities that made it. The single shared instance holds the stack without locking,
 * and restored nodes lack their activity, so they are compared by theme and package alone.
 */
package com.samsung.android.game.gamehome.discovery;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.samsung.android.game.gamehome.discovery.DiscoveryTheme.GameListThemeInfo;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;
import com.samsung.android.game.gamehome.utility.JsonUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

class DiscoveryGameNavigationHistoryManager {

    private static final DiscoveryGameNavigationHistoryManager instance = new DiscoveryGameNavigationHistoryManager();

    /**
     * The bottom is the earliest step; restore replaces this whole object.
     */
    private Stack<NavigationNode> navigationNodeStack = new Stack<>();

    private DiscoveryGameNavigationHistoryManager() {
    }

    public static DiscoveryGameNavigationHistoryManager getInstance() {
        return instance;
    }

    /**
     * Saving right after clearing overwrites any previously stored history with the empty stack.
     */
    void init(Activity activity) {
        SLog.d("initialize navigation history stack");
        navigationNodeStack.clear();
        saveNavigationNodeStack(activity, navigationNodeStack);
    }

    void push(Activity activity, GameListThemeInfo themeInfo, DiscoveryGameInfo gameInfo) {
        // Every node is checked, not just the top, so a step already anywhere in the history is
        // not added again.
        for (NavigationNode navigationNode : navigationNodeStack) {
            if (navigationNode.isSameHistory(activity, themeInfo, gameInfo)) {
                SLog.e("already pushed navigation history detected");
                return;
            }
        }

        NavigationNode node = new NavigationNode(activity, themeInfo, gameInfo);
        navigationNodeStack.push(node);
        SLog.d("push navigation history[" + navigationNodeStack.size() + "] " + node);
        saveNavigationNodeStack(activity, navigationNodeStack);
    }

    void pop(Activity activity, GameListThemeInfo themeInfo, DiscoveryGameInfo gameInfo) {
        if (navigationNodeStack.isEmpty()) {
            SLog.e("navigation history is empty");
            return;
        }

        NavigationNode peekNode = navigationNodeStack.peek();
        // Only the top node may be removed; a request for any other step leaves both the stack and
        // storage unchanged.
        if (!peekNode.isSameHistory(activity, themeInfo, gameInfo)) {
            SLog.e("can not found same navigation history");
            return;
        }

        NavigationNode popNode = navigationNodeStack.pop();
        SLog.d("pop navigation history[" + navigationNodeStack.size() + "] " + popNode);
        saveNavigationNodeStack(activity, navigationNodeStack);
    }

    List<NavigationNode> getHistoryList() {
        // Copies the nodes in stack order, bottom first. The list is new but the node objects are
        // shared, so the renumbering below also changes the stack's nodes and the next saved JSON.
        List<NavigationNode> historyList = new ArrayList<>(navigationNodeStack);
        assignNewSequence(historyList);

        SLog.e("getHistoryList: " + historyList);
        return historyList;
    }

    private void assignNewSequence(List<NavigationNode> historyList) {
        int sequence = 0;
        for (NavigationNode navigationNode : historyList) {
            navigationNode.sequence = sequence++;
        }
    }

    void restore(Activity activity) {
        Stack<NavigationNode> restoredNodeStack = loadNavigationNodeStack(activity);
        // Null only when nothing is stored; the current stack is then kept as it is.
        if (restoredNodeStack == null) {
            SLog.w("navigation history not restored");
            return;
        }

        this.navigationNodeStack = restoredNodeStack;
        SLog.d("restored navigation history stack: " + JsonUtil.toJson(this.navigationNodeStack));
    }

    private void saveNavigationNodeStack(Activity activity, Stack<NavigationNode> navigationNodeStack) {
        CommonUtil.putDiscoveryGameNavigationHistory(activity, JsonUtil.toJson(navigationNodeStack));
    }

    @SuppressWarnings("unchecked")
    private Stack<NavigationNode> loadNavigationNodeStack(Activity activity) {
        String json = CommonUtil.getDiscoveryGameNavigationHistory(activity);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // The anonymous TypeToken subclass keeps the generic type, so the JSON is read back as a
        // Stack of NavigationNode.
        Type typeToken = new TypeToken<Stack<NavigationNode>>() {
        }.getType();
        return (Stack<NavigationNode>) JsonUtil.fromJson(json, typeToken);
    }

    private static class NavigationNode {
        private static final String THEME_ID_RELATED_GAMES = "RELATED_GAMES";

        private String themeId;
        private String packageName;

        /**
         * Transient, so it is left out of the saved JSON and is null on restored nodes.
         */
        private transient WeakReference<Activity> activity;

        /**
         * Position set by getHistoryList, counting from 0 at the bottom of the stack.
         */
        private int sequence;

        NavigationNode(Activity activity, GameListThemeInfo themeInfo, DiscoveryGameInfo gameInfo) {
            this.activity = new WeakReference<>(activity);
            themeId = getThemeId(themeInfo);
            packageName = getPackageName(gameInfo);
        }

        private String getThemeId(GameListThemeInfo themeInfo) {
            // A null theme is recorded as RELATED_GAMES, so all theme-less steps share that id.
            return themeInfo != null ? themeInfo.id : THEME_ID_RELATED_GAMES;
        }

        private String getPackageName(DiscoveryGameInfo gameInfo) {
            return gameInfo != null ? gameInfo.pkg_name : null;
        }

        boolean isSameHistory(Activity activity, GameListThemeInfo themeInfo, DiscoveryGameInfo gameInfo) {
            // nodes restored from storage have no activity and match any activity
            boolean isRestoredNode = this.activity == null;
            boolean isSameThemeId = TextUtils.equals(themeId, getThemeId(themeInfo));
            boolean isSamePackageName = TextUtils.equals(packageName, getPackageName(gameInfo));
            // A live node compares activities by identity; once its activity has been
            // garbage-collected, get returns null and the node matches only a null activity
            // argument.
            boolean isSameActivity = isRestoredNode || this.activity.get() == activity;

            return isSameActivity && isSameThemeId && isSamePackageName;
        }

        @Override
        public String toString() {
            return "activity: " + (activity != null ? activity.get() : null) + ", themeId: " + themeId + ", packageName: " + packageName;
        }
    }
}
