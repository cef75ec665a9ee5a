/*
 * Binds the settings screen views of DexSettingsController: the toolbar, the five settings row
 * groups and the start and end guidelines, found by id in the view the controller creates. unbind
 * clears all eight fields and can succeed only once.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;

public class DexSettingsController_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws.
     */
    private DexSettingsController target;

    public DexSettingsController_ViewBinding(DexSettingsController dexSettingsController, View view) {
        this.target = dexSettingsController;
        // Required lookup: a missing id or a view that is not a DexToolbarView makes binding throw
        // and names the field.
        dexSettingsController.mToolBar = Utils.findRequiredViewAsType(view, R.id.dex_scene_toolbar, "field 'mToolBar'", DexToolbarView.class);
        // Each settings row is bound as a ViewGroup, so its layout element must be a ViewGroup
        // subclass.
        dexSettingsController.mGameIconDisplayOption = Utils.findRequiredViewAsType(view, R.id.lin_game_icon_display_option, "field 'mGameIconDisplayOption'", ViewGroup.class);
        dexSettingsController.mSaveMobileData = Utils.findRequiredViewAsType(view, R.id.lin_save_mobile_data, "field 'mSaveMobileData'", ViewGroup.class);
        dexSettingsController.mAppNotifications = Utils.findRequiredViewAsType(view, R.id.lin_app_notifications, "field 'mAppNotifications'", ViewGroup.class);
        dexSettingsController.mMarketingInformation = Utils.findRequiredViewAsType(view, R.id.lin_marketing_information, "field 'mMarketingInformation'", ViewGroup.class);
        dexSettingsController.mAboutGameHome = Utils.findRequiredViewAsType(view, R.id.lin_about_sgames, "field 'mAboutGameHome'", ViewGroup.class);
        // Both guidelines must exist as Guideline instances in the same layout.
        dexSettingsController.mStartGuideline = Utils.findRequiredViewAsType(view, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
        dexSettingsController.mEndGuideline = Utils.findRequiredViewAsType(view, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);
    }

    @Override
    public void unbind() {
        DexSettingsController dexSettingsController = this.target;
        if (dexSettingsController == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeat call reaches the exception above.
        this.target = null;
        dexSettingsController.mToolBar = null;
        dexSettingsController.mGameIconDisplayOption = null;
        dexSettingsController.mSaveMobileData = null;
        dexSettingsController.mAppNotifications = null;
        dexSettingsController.mMarketingInformation = null;
        dexSettingsController.mAboutGameHome = null;
        dexSettingsController.mStartGuideline = null;
        dexSettingsController.mEndGuideline = null;
    }
}
