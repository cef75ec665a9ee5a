/*
 * Base for tutorial card outcomes: it stores the inline cue type supplied by each subclass and
 * always describes itself as TUTORIAL_CARD, whatever that type is.
 */
package tutorial;

import com.samsung.android.game.gamehome.settings.entity.TutorialInlineCueType;

import app.result.Outcome;

public abstract class TutorialCard extends Outcome {

    public final TutorialInlineCueType cueType;

    public TutorialCard(TutorialInlineCueType cueType) {
        this.cueType = cueType;
    }

    @Override
    public final String describe() {
        return "TUTORIAL_CARD";
    }
}
