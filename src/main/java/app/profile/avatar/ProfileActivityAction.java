/*
 * Performs one of several actions on an edit profile activity, chosen by a kind code fixed at
 * construction. Kind 0 returns a new holder that wraps the activity, and kind 2 finishes the
 * activity. Kind 1 and every other value run the activity's validate-and-save step. Every branch
 * except kind 0 returns Unit.
 */
package app.profile.avatar;

import com.samsung.android.game.gamehome.app.profile.edit.EditProfileActivity;

import kotlin.Unit;

public final class ProfileActivityAction implements lambda.NoArgFunction {
    public final int kind;
    public final EditProfileActivity activity;

    public ProfileActivityAction(EditProfileActivity editProfileActivity, int i) {
        this.kind = i;
        this.activity = editProfileActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        EditProfileActivity editProfileActivity = this.activity;
        switch (i) {
            case 0: {
                int zero = EditProfileActivity.zero;
                return new EditProfileHolder(editProfileActivity);
            }
            case 1: {
                int zero = EditProfileActivity.zero;
                editProfileActivity.validateAndSave();
                return unit;
            }
            case 2:
                editProfileActivity.finish();
                return unit;
            default: {
                int zero = EditProfileActivity.zero;
                editProfileActivity.validateAndSave();
                return unit;
            }
        }
    }
}
