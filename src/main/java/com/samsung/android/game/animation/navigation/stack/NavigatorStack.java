/*
 * Keeps the back stack of shown scenes as a list whose last entry is the current scene. Each entry
 * pairs a scene controller with the request that opened it, and type lookups go through the
 * controller. Besides push, peek and pop, runs of entries can be cut out of the middle, by scene
 * type or by index range, and reinserted with addInfo. Neither kind of cut ever moves the top
 * entry.
 */
package com.samsung.android.game.animation.navigation.stack;

import android.util.Log;

import com.samsung.android.game.animation.navigation.ISceneController;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NavigatorStack {
    private final LinkedList<SceneInfo> stackSceneInfo = new LinkedList<>();

    public void addData(SceneInfo sceneInfo) {
        stackSceneInfo.add(sceneInfo);
    }

    public SceneInfo getCurrentSceneInfo() {
        // Returns null when the stack is empty, unlike getLast.
        return !stackSceneInfo.isEmpty() ? stackSceneInfo.getLast() : null;
    }

    public SceneInfo getPreviousSceneInfo() {
        return stackSceneInfo.size() > 1
                ? stackSceneInfo.get(stackSceneInfo.size() - 2) : null;
    }

    public boolean isEmpty() {
        return stackSceneInfo.isEmpty();
    }

    /**
     * Removes the entries between the first scene of the given type and the top, and returns them
     * oldest first. Returns null if no type matches, and an empty list if the match is the top.
     * Example with types [1,2,3,4] and viewType 2: the match at index 1 sets the bound to 3, so
     * index 2 is removed and index 3 is kept, leaving [1,2,4] and returning [3].
     */
    public List<SceneInfo> cutTo(int viewType) {
        int targetIndex = -1;
        int index = 0;
        List<SceneInfo> cutOfView = null;

        Iterator<SceneInfo> iterator = stackSceneInfo.iterator();
        SceneInfo sceneInfo;
        while (iterator.hasNext()) {
            sceneInfo = iterator.next();
            if (targetIndex != -1 && index < targetIndex) {
                iterator.remove();
                cutOfView.add(sceneInfo);
            }
            if (sceneInfo.getType() == viewType) {
                targetIndex = stackSceneInfo.size() - 1;
                cutOfView = new LinkedList<>();
            }
            index++;
        }

        return cutOfView;
    }

    /**
     * Returns up to tail entries with the current scene first. A tail of zero or less gives an
     * empty list, and a tail larger than the stack returns every entry.
     */
    public List<SceneInfo> getSceneInfoTail(int tail) {
        LinkedList<SceneInfo> sceneInfoList = new LinkedList<>();
        int counter = tail;
        for (int i = stackSceneInfo.size() - 1; i >= 0 && counter > 0; --i, --counter) {
            sceneInfoList.add(stackSceneInfo.get(i));
        }

        return sceneInfoList;
    }

    public void print(String TAG, String msg) {
        for (int i = stackSceneInfo.size() - 1; i >= 0; --i) {
            Log.d(TAG, msg + " : "
                    + i + " - " + stackSceneInfo.get(i).getSceneController());
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(NavigatorStack.class.getSimpleName());
        sb.append(' ');
        for (int i = stackSceneInfo.size() - 1; i >= 0; --i) {
            sb.append(stackSceneInfo.get(i).getSceneController());
            sb.append(' ');
        }
        return sb.toString();
    }

    public SceneInfo removeLast() {
        // Throws NoSuchElementException on an empty stack, as getLast does.
        return stackSceneInfo.removeLast();
    }

    public SceneInfo getLast() {
        return stackSceneInfo.getLast();
    }

    public int size() {
        return stackSceneInfo.size();
    }

    /**
     * Searches from the bottom, so the oldest scene of that type wins.
     */
    public SceneInfo getSceneInfoByType(int sceneType) {
        for (SceneInfo sceneInfo : stackSceneInfo) {
            if (sceneInfo.getType() == sceneType) {
                return sceneInfo;
            }
        }
        return null;
    }

    public SceneInfo getSceneInfo(int index) {
        return index >= 0 && index < stackSceneInfo.size() ? stackSceneInfo.get(index) : null;
    }

    protected List<SceneInfo> getSceneInfoList() {
        // Returns the backing list itself, so any change to it alters the stack.
        return stackSceneInfo;
    }

    /**
     * Moves the entries from startIndex up to but excluding endIndex into out, in order. The range
     * must be non-empty with endIndex below size; otherwise nothing happens. Example on five
     * entries: cutStack(1, 3, out) moves indexes 1 and 2.
     */
    public void cutStack(
            int startIndex, int endIndex, List<SceneInfo> out) {
        if (startIndex >= 0 && startIndex < endIndex && endIndex < stackSceneInfo.size()) {
            Iterator<SceneInfo> stackSceneInfoIterator =
                    stackSceneInfo.listIterator(startIndex);
            int index = startIndex;
            while (stackSceneInfoIterator.hasNext() && index < endIndex) {
                out.add(stackSceneInfoIterator.next());
                stackSceneInfoIterator.remove();
                index++;
            }

        }
    }

    public void addInfo(int startIndex, List<SceneInfo> sceneInfo) {
        // Puts a run cut out by cutStack back at its old position. LinkedList throws
        // IndexOutOfBoundsException if startIndex is negative or above size.
        stackSceneInfo.addAll(startIndex, sceneInfo);
    }

    /**
     * Type and payload are read through the controller and the request, so getType and getData
     * need both of them to be non-null.
     */
    public static class SceneInfo {
        private ISceneController sceneController;
        private INavigationData data;

        public SceneInfo(ISceneController sceneController, INavigationData data) {
            this.sceneController = sceneController;
            this.data = data;
        }

        public ISceneController getSceneController() {
            return sceneController;
        }

        public int getType() {
            return sceneController.getType();
        }

        public Object getData() {
            return data.getData();
        }

        public INavigationData getNavigationData() {
            return data;
        }

        @Override
        public String toString() {
            return "SceneInfo{" + sceneController.getClass().getSimpleName() + '}';
        }
    }
}
