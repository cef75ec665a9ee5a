/*
 * Keeps one shared registry of popups, each paired with a restore callback and its metadata, and
 * rebuilds them after an orientation change. On rotation, every showing popup is dismissed and
 * recorded in the dismissed list. After the decor view's next pre-draw, restoreAll runs 100 ms
 * later and asks each callback to build a fresh popup. onStop dismisses everything and empties
 * both lists. setIDexMainController must be called first, or rotation only dismisses.
 */
package com.samsung.android.game.gamehome.dex;

import android.app.Activity;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.gamehome.dex.controller.BaseDexLifeCylcleListener;
import com.samsung.android.game.gamehome.dex.controller.IDexMainController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Dismisses tracked popups on orientation change and shows them again after the next draw
public class PopupRotationController extends BaseDexLifeCylcleListener {

    private static final String TAG = PopupRotationController.class.getSimpleName();

    private static PopupRotationController mInstance = new PopupRotationController();

    public static PopupRotationController getInstance() {
        return mInstance;
    }

    private PopupRotationController() {
    }

    /**
     * Entries stay registered across rotations and are removed only by dismiss, a null restore
     * result or onStop.
     */
    private List<ControlStucture> mControlStuctureList = new ArrayList<>();
    /**
     * Popups hidden by rotation rather than by the user, so dismiss() keeps their entries.
     */
    private List<PopupWindow> dismissed = new ArrayList<>();

    public void show(@NonNull IPopupRestore iRestore, @Nullable Object metaObject, @NonNull PopupWindow popupWindow) {

        ControlStucture structure = new ControlStucture(iRestore, metaObject, popupWindow);

        mControlStuctureList.add(structure);
    }


    void restoreAll() {

        Iterator<ControlStucture> iterator = mControlStuctureList.iterator();

        while (iterator.hasNext()) {

            ControlStucture structure = iterator.next();


            // Clears the dismiss listener so hiding this stale copy triggers no callback before it
            // is replaced.
            if (structure.mPopupWindow != null && structure.mPopupWindow.isShowing()) {
                structure.mPopupWindow.setOnDismissListener(null);
                structure.mPopupWindow.dismiss();
                Log.e(TAG, "restoreAll: ", new IllegalStateException("already shown " + structure.mPopupWindow));
            }

            // The returned popup replaces the old reference, and a later rotation dismisses this
            // new one.
            structure.mPopupWindow = structure.mRestore.showPopupByMetadata(structure.metaObject);

            // A null result means the callback no longer shows this popup, so the entry is dropped
            // for good.
            if (structure.mPopupWindow == null) {
                iterator.remove();
            }
        }
    }

    void dismissAll(boolean isDestroy) {

        Iterator<ControlStucture> iterator = mControlStuctureList.iterator();

        while (iterator.hasNext()) {

            ControlStucture structure = iterator.next();

            PopupWindow popupWindow = structure.mPopupWindow;

            if (popupWindow == null || !popupWindow.isShowing()) {
                continue;
            }

            if (!isDestroy) {
                // Recorded before dismiss() so that any dismiss(popup) call made while it is
                // closing sees it here and keeps its entry.
                dismissed.add(popupWindow);
            }

            popupWindow.dismiss();

        }

        // Only onStop passes true, which forgets every popup without recording it for restore.
        if (isDestroy) {
            mControlStuctureList.clear();
            dismissed.clear();
        }
    }

    public void dismiss(PopupWindow popupWindow) {

        Iterator<ControlStucture> iterator = mControlStuctureList.iterator();

        while (iterator.hasNext()) {
            // Matches the popup by identity and removes only the first entry, unless the popup was
            // hidden by a rotation.
            if (iterator.next().mPopupWindow == popupWindow && !dismissed.contains(popupWindow)) {
                iterator.remove();
                break;
            }
        }

    }


    static class ControlStucture {
        IPopupRestore mRestore;
        Object metaObject;
        PopupWindow mPopupWindow;

        public ControlStucture(IPopupRestore restore, Object object, PopupWindow popupWindow) {
            mRestore = restore;
            metaObject = object;
            mPopupWindow = popupWindow;
        }
    }

    public interface IPopupRestore {
        PopupWindow showPopupByMetadata(Object object);
    }

    private IDexMainController mIDexMainController;

    public void setIDexMainController(IDexMainController IDexMainController) {
        mIDexMainController = IDexMainController;
    }

    @Override
    public void onOrientationChange(int orientation) {
        super.onOrientationChange(orientation);

        dismissAll(false);

        restore();
    }

    /**
     * Without an activity, popups dismissed by rotation stay closed and nothing is shown again.
     */
    private void restore() {
        final Activity activity = mIDexMainController == null ? null : mIDexMainController.getActivity();

        if (activity == null) {
            Log.e(TAG, "restore: null");
            return;
        }

        activity.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // Unregisters itself so the restore is scheduled once per rotation, not on every
                // frame.
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);

                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restoreAll();
                    }
                }, 100);

                // Returning false cancels this draw pass, so the next pass uses the new layout.
                return false;
            }
        });

        // Runs right after the listener is registered, well before restoreAll, so only the
        // dismissal step itself sees the rotation marks.
        dismissed.clear();
    }


    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        dismissAll(true);
    }
}
