/*
 * Wraps an edit profile activity in one final reference so it can be handed on as a single value.
 */
package app.profile.avatar;

import com.samsung.android.game.gamehome.app.profile.edit.EditProfileActivity;

public final class EditProfileHolder {
    public final EditProfileActivity activity;

    public EditProfileHolder(EditProfileActivity activity) {
        this.activity = activity;
    }
}
