/*
 * Value supplier for the web link viewer activity. Index 0 returns the navigation arguments from
 * the launching intent; any other index calls c() on the back-press dispatcher and returns
 * VoidResult.INSTANCE.
 */
package app.secret;

import com.samsung.android.game.gamehome.secret.model.navigation.ProfileWebLinkNavArgs;
import com.samsung.android.game.gamehome.secret.weblink.ProfileWebLinkViewerActivity;

import kotlin.jvm.functions.Function0;
import app.lang.VoidResult;

public final class ProfileWebLinkFactory implements Function0<Object> {
    public final int index;
    public final ProfileWebLinkViewerActivity activity;

    public ProfileWebLinkFactory(ProfileWebLinkViewerActivity profileWebLinkViewerActivity, int i) {
        this.index = i;
        this.activity = profileWebLinkViewerActivity;
    }

    private ProfileWebLinkNavArgs readNavArgs() {
        int i = ProfileWebLinkViewerActivity.INITIAL_STATE;
        ProfileWebLinkNavArgs navArgs = activity.getIntent().getSerializableExtra("navArgs", ProfileWebLinkNavArgs.class);
        // A missing navArgs extra yields a default ProfileWebLinkNavArgs with three empty strings
        // and 120, so this never returns null.
        return navArgs == null ? new ProfileWebLinkNavArgs("", "", "", null, null, null, null, 120, null):navArgs;
    }

    private VoidResult navigateBack() {
        int i = ProfileWebLinkViewerActivity.INITIAL_STATE;

        activity.getOnBackPressedDispatcher().c();
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.readNavArgs();
        }
        return this.navigateBack();
    }
}
