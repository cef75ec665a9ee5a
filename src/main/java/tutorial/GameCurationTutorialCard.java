/*
 * Tutorial card whose shared INSTANCE holds the GAME_CURATION cue type; the constructor hands
 * whatever type it receives to TutorialCard.
 */
package tutorial;

import com.samsung.android.game.gamehome.settings.entity.TutorialInlineCueType;

public final class GameCurationTutorialCard extends TutorialCard {

    public static final GameCurationTutorialCard INSTANCE = new GameCurationTutorialCard(TutorialInlineCueType.GAME_CURATION);

    public GameCurationTutorialCard(TutorialInlineCueType type) {
        super(type);
    }
}
