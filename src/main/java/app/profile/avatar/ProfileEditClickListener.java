/*
 * Handles clicks on the edit profile screen, with the branch chosen by a kind code. Kind 0
 * collapses the expanded view with animation and then logs a close-clicked event. Kind 1 asks the
 * view model to select an avatar built from false, -1 and null. Any other kind only logs a
 * nickname-input-clicked event.
 */
package app.profile.avatar;

import android.view.View;

import avatar.ProfileAvatar;

import com.samsung.android.game.gamehome.app.profile.edit.EditProfileActivity;
import com.samsung.android.game.gamehome.bigdata.BigDataLogger;

import app.analytics.events.GH8EditProfileEvents;

public final class ProfileEditClickListener implements View.OnClickListener {
    public final int kind;
    public final EditProfileActivity activity;

    public ProfileEditClickListener(EditProfileActivity editProfileActivity, int i) {
        this.kind = i;
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        EditProfileActivity editProfileActivity = this.activity;
        switch (i) {
            case 0: {
                int zero = EditProfileActivity.zero;
                editProfileActivity.setExpandedAnimated(false);
                BigDataLogger bigDataLogger = editProfileActivity.getBigData();
                bigDataLogger.logEventWithoutDetail(GH8EditProfileEvents.closeClicked);
                return;
            }
            case 1: {
                int zero = EditProfileActivity.zero;
                // The avatar is built from fixed values rather than from the clicked view, so
                // every click selects the same avatar.
                editProfileActivity.getViewModel().selectProfileImage(new ProfileAvatar(false, -1, null));
                return;
            }
            default: {
                int zero = EditProfileActivity.zero;
                BigDataLogger bigDataLogger = editProfileActivity.getBigData();
                bigDataLogger.logEventWithoutDetail(GH8EditProfileEvents.nicknameInputClicked);
                return;
            }
        }
    }
}
