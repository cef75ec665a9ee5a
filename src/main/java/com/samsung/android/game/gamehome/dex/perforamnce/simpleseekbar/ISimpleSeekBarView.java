package com.samsung.android.game.gamehome.dex.perforamnce.simpleseekbar;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public interface ISimpleSeekBarView {
    TextView getTitle();

    /**
     *
     * @return seekbar widget
     */
    SeekBar getSeekBar();

    /**
     * The description pointer also know as tooltip which shows current value selected by user
     * Generally we show this view on top of thumb view.
     * @return description pointer text view
     */
    TextView getDescriptionPointer();

    /**
     * The parent view of description pointer
     * @return parent container of description pointer
     */
    View getDescriptionPointerContainer();

    /**
     * Takes View visibility constants; the controller passes View.VISIBLE or View.GONE.
     */
    void setVisibility(int visibility);
}
