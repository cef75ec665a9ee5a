/*
 * Exposes a start and an end Guideline view to whoever holds it.
 */
package com.samsung.android.game.gamehome.dex.view;

import androidx.constraintlayout.widget.Guideline;

public interface IHorizontalGuidelineBinder {
    Guideline getEndGuidelineView();

    Guideline getStartGuidelineView();
}
