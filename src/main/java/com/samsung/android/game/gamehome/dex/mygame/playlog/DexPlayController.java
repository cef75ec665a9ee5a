/*
 * Controls the play log scene by forwarding scene events to a DexPlayLogController that it owns.
 * It registers for lifecycle callbacks and resets the play log on resume and on orientation
 * change. It binds the play log when the content view is the play log root, and passes
 * DexHistoryData from updateView to it. On close it sends the chosen sort type to the MyGame scene
 * before hiding. Launch clicks from the play log arrive in onLaunch and start the app through
 * DexLauncher.
 */
package com.samsung.android.game.gamehome.dex.mygame.playlog;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.controller.BaseConfigChangedDexSceneController;
import com.samsung.android.game.gamehome.dex.controller.DexLauncher;
import com.samsung.android.game.gamehome.dex.controller.EDexSceneType;
import com.samsung.android.game.gamehome.dex.controller.IDexMainController;
import com.samsung.android.game.gamehome.dex.controller.TransitionData;
import com.samsung.android.game.gamehome.dex.mygame.history.DexHistoryData;
import com.samsung.android.game.gamehome.dex.view.IHorizontalGuidelineBinder;
import com.samsung.android.game.gamehome.mypage.games.playlog.PlayLogView;

public class DexPlayController extends BaseConfigChangedDexSceneController implements DexPlayLogController.IOnLaunchClickListener {
    private final DexPlayLogController playLogController;
    public DexPlayController(@NonNull IDexMainController dexMainController)     {
        super(dexMainController);
        playLogController = new DexPlayLogController();
        // This controller acts as the launch click listener, so launches from the play log reach
        // onLaunch.
        playLogController.setDexLauncher(this);
        // Without this registration, onResume would not be called and the play log would not be
        // reset.
        dexMainController.registerLifeCycleListener(this);
    }
    @Override
    public void onResume(Activity activity)     {
        super.onResume(activity);
        playLogController.reset(activity);
    }
    @Override
    public void onOrientationChange(int orientation)     {
        super.onOrientationChange(orientation);
        // The orientation callback carries no activity, so the main controller's activity is used
        // for the reset.
        playLogController.reset(getDexMainController().getActivity());
    }
    @Override
    public EDexSceneType getScene()     {
        return EDexSceneType.PlayLog;
    }
    @Override
    protected int getLayoutId()     {
        return R.layout.dex_play_log;
    }
    @Nullable
    @Override
    protected IHorizontalGuidelineBinder getGuidelineView()     {
        return playLogController.getView();
    }
    @Override
    public void updateView(View contentView, EDexSceneType.EDexSide side, Object data, TransitionData transitionData, boolean forward, EDexSceneType currentScene)     {
        // Views other than the play log root skip the play log update and go straight to the base
        // class.
        if (contentView.getId() != R.id.dex_playlog_root) {
            super.updateView(contentView, side, data, transitionData, forward, currentScene);
            return;
        }
        // Data of any other type skips the play log update, but the base update still runs. The
        // cast assumes the root view is a DexPlayLogView.
        if(data instanceof DexHistoryData)  playLogController.updateView((DexPlayLogView)contentView, (DexHistoryData)data);
        super.updateView(contentView, side, data, transitionData, forward, currentScene);
    }
    @Override
    public boolean closeScene()     {
        // The sort type is sent to MyGame only when isInstalled is true; hiding and the base close
        // always happen.
        if (playLogController.isInstalled())    getScreenRouter().sendData(EDexSceneType.MyGame, playLogController.getSortedType());
        playLogController.hide();
        return super.closeScene();
    }
    @Override
    public void onShow()     {
        super.onShow();
        playLogController.show();
    }
    @Override
    protected void populateView(View contentView)     {
        // Other content views are left unbound; the root is cast to PlayLogView.
        if (contentView.getId() != R.id.dex_playlog_root)   return; 
        playLogController.bindView((PlayLogView)contentView);
    }
    @Override
    public void onLaunch(Context context, String packageName)     {
        DexLauncher.getInstance().startApplication(context, packageName);
    }
}
