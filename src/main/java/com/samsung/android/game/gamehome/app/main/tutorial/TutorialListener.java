/*
 * Three callbacks for starting, advancing and finishing a tutorial, each given the TutorialCard
 * concerned.
 */
package com.samsung.android.game.gamehome.app.main.tutorial;

import com.samsung.android.game.gamehome.app.main.tutorial.model.TutorialCard;

public interface TutorialListener {
    void onTutorialStart(TutorialCard item);
    void onTutorialNext(TutorialCard item);
    void onTutorialFinish(TutorialCard item);
}
