/*
 * Tutorial card whose INSTANCE uses the PROFILE cue type; its constructor simply forwards the
 * given type to TutorialCard.
 */
package tutorial;

import com.samsung.android.game.gamehome.settings.entity.TutorialInlineCueType;

public final class ProfileTutorialCard extends TutorialCard {

    public static final ProfileTutorialCard INSTANCE = new ProfileTutorialCard(TutorialInlineCueType.PROFILE);

    public ProfileTutorialCard(TutorialInlineCueType type) {
        super(type);
    }
}
