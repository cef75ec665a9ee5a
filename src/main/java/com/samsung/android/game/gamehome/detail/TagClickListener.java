package com.samsung.android.game.gamehome.detail;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.mypage.games.tag.MyGamesTagActivity;

/** A tag of the game: opens the games that carry it, as a tag of My Games does. */
class TagClickListener implements View.OnClickListener {
    private final DetailAdapter adapter;
    private final String tagName;

    TagClickListener(DetailAdapter adapter, String tagName) {
        this.adapter = adapter;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        BigData.sendFBLog(FirebaseKey.GameDetails.TagThemeLists, tagName);
        Intent intent = new Intent(adapter.context, MyGamesTagActivity.class);
        intent.putExtra("tag", tagName);
        adapter.context.startActivity(intent);
    }
}
