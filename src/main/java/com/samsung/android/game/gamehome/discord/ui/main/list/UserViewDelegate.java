/*
 * Wraps the views of one user row, looked up once in the constructor. The trailing button shows a
 * play icon, an info icon or nothing. Each choice also sets the end margin of both texts so they
 * stay clear of the button. setPlayingGame rebuilds the constraints to stack the name over the
 * game line or center it alone.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.game.gamehome.discord.R;

public class UserViewDelegate {
    public TextView mName;
    private TextView mPlayingGame;
    public View mRoot;
    public ImageView mIcon;
    public ImageView mBtnLaunchGame;
    public View mStatus;
    /**
     * Dimension in pixels, read once, used as the end margin of both texts while the button is
     * visible.
     */
    private float textviewMarginEnd;

    public UserViewDelegate(View root) {
        mRoot = root;

        mName = root.findViewById(R.id.user_name);
        mPlayingGame = root.findViewById(R.id.user_playing_game);
        mIcon = root.findViewById(R.id.user_icon);
        mBtnLaunchGame = root.findViewById(R.id.user_launch_game);
        mStatus = root.findViewById(R.id.user_status);
        textviewMarginEnd = root.getResources().getDimension(R.dimen.discord_user_play_button_margin_start);
    }

    public void applyPlayButton() {
        mBtnLaunchGame.setVisibility(View.VISIBLE);
        mBtnLaunchGame.setImageResource(R.drawable.discord_ic_play_01);
        setEndMarginToTextView(mName, textviewMarginEnd);
        setEndMarginToTextView(mPlayingGame, textviewMarginEnd);
    }

    /**
     * Channel rows use the same play button as user rows.
     */
    public void applyChannelPlayButton() {
        applyPlayButton();
    }

    public void applyInformationButton() {
        mBtnLaunchGame.setVisibility(View.VISIBLE);
        mBtnLaunchGame.setImageResource(R.drawable.gamehome_launcher_mygame_info);
        setEndMarginToTextView(mName, textviewMarginEnd);
        setEndMarginToTextView(mPlayingGame, textviewMarginEnd);
    }

    /**
     * Zero margin lets both texts extend to the row's end once the button is gone.
     */
    public void hidePlayInfoButton() {
        mBtnLaunchGame.setVisibility(View.GONE);
        setEndMarginToTextView(mName, 0);
        setEndMarginToTextView(mPlayingGame, 0);
    }

    /**
     * Requires MarginLayoutParams from the parent layout, else the cast throws; the float is
     * truncated, e.g. 12.7 becomes 12, and setLayoutParams makes the change take effect.
     */
    private void setEndMarginToTextView(View view, float endMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginEnd((int) endMargin);
        view.setLayoutParams(layoutParams);
    }

    public void setPlayingGame(String playingGame) {
        ConstraintLayout view = mRoot.findViewById(R.id.item_user_parent);
        ConstraintSet set = new ConstraintSet();
        // Cloning copies the row's current constraints so only the name's top and bottom links
        // change.
        set.clone(view);

        /*
          If playingGame is absent, center userName vertically.
         */
        if (playingGame == null || playingGame.trim().isEmpty()) {
            // Whitespace-only text such as "  " counts as absent.
            mPlayingGame.setVisibility(View.GONE);
            set.connect(R.id.user_name, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(R.id.user_name, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            mPlayingGame.setText("");
        } else {
            // Otherwise the name's top aligns with the icon's top and its bottom sits on the game
            // line's top, stacking the two texts.
            set.connect(R.id.user_name, ConstraintSet.TOP,
                    R.id.user_icon, ConstraintSet.TOP);
            set.connect(R.id.user_name, ConstraintSet.BOTTOM,
                    R.id.user_playing_game, ConstraintSet.TOP);
            mPlayingGame.setVisibility(View.VISIBLE);
            mPlayingGame.setText(playingGame);
        }
        // Nothing changes on screen until the set is applied to the layout.
        set.applyTo(view);
    }
}
