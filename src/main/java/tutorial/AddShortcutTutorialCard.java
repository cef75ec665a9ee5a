/*
 * Tutorial card whose INSTANCE carries the ADD_SHORTCUT cue type; the constructor just passes any
 * given type to TutorialCard.
 */
package tutorial;

import com.samsung.android.game.gamehome.settings.entity.TutorialInlineCueType;

public final class AddShortcutTutorialCard extends TutorialCard {

    public static final AddShortcutTutorialCard INSTANCE = new AddShortcutTutorialCard(TutorialInlineCueType.ADD_SHORTCUT);

    public AddShortcutTutorialCard(TutorialInlineCueType type) {
        super(type);
    }
}
