/*
 * A click builds an Intent for MyGamesTagActivity from the adapter's activity, puts the tag name
 * in the "tag" extra and starts it; the adapter is used only for its activity.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.mypage.games.tag.MyGamesTagActivity;

/** A tag of My Games: opens the games that carry it. */
class TagClickListener implements View.OnClickListener {
    private final MyGamesAdapter adapter;
    private final String tagName;

    /**
     * The tag name is final, so a listener always opens the same tag.
     */
    TagClickListener(MyGamesAdapter adapter, String tagName) {
        this.adapter = adapter;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MyGamesTagActivity.class);
        intent.putExtra("tag", tagName);
        adapter.activity.startActivity(intent);
    }
}
