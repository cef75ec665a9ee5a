/*
 * Tutorial card with an INSTANCE bound to the MY_GAMES cue type; the constructor forwards any
 * given type to TutorialCard unchanged.
 */
package tutorial;

import com.samsung.android.game.gamehome.settings.entity.TutorialInlineCueType;

public final class MyGamesTutorialCard extends TutorialCard {

    public static final MyGamesTutorialCard INSTANCE = new MyGamesTutorialCard(TutorialInlineCueType.MY_GAMES);

    public MyGamesTutorialCard(TutorialInlineCueType type) {
        super(type);
    }
}
