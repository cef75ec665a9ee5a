/*
 * Shows the gifts of one new-product board taken from the INTENT_BENEFIT_BOARD_GIFT extra, titling
 * the toolbar with that board's name. It reuses the benefit list layout with the related-game
 * header hidden, and a two-column grid is set up only when the extra holds more than one board and
 * the chosen board has gifts.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.NewBoardGift;

import uihelper.ActivityHelper;

import java.util.ArrayList;

import com.samsung.android.game.gamehome.base.BaseActivity;


public class BenefitNewBoardGiftPackageActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ArrayList boardGifts = new ArrayList();
    public String title = "新品礼包";
    /**
     * Index into boardGifts of the board whose name becomes the title; stays 0 when only one board
     * is given.
     */
    public int boardIndex = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setContentLayout(this, R.layout.activity_benefit_list);
        Toolbar toolbar = ActivityHelper.createToolbar(this, this.title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ((LinearLayout) findViewById(R.id.related_game_container)).setVisibility(View.GONE);
        Intent intent = getIntent();
        this.boardGifts = (ArrayList) intent.getSerializableExtra("INTENT_BENEFIT_BOARD_GIFT");


        if (this.boardGifts != null) {
            // With several boards, the first is used when its board id is 2, otherwise the second.
            // Example: ids [3, 2] give index 1; ids [2, 5] give index 0.
            if (this.boardGifts.size() > 1) {
                if (((NewBoardGift) this.boardGifts.get(0)).getGift_board_id() == 2) {
                    this.boardIndex = 0;
                } else {
                    this.boardIndex = 1;
                }
            }
            this.title = ((NewBoardGift) this.boardGifts.get(this.boardIndex)).getGift_board_name();
            // The toolbar was created with the default title, so it is set again once the board
            // name is known.
            toolbar.setTitle(this.title);
        }
        // The adapter gets the whole board list, not only the chosen board.
        if (this.boardGifts != null && this.boardGifts.size() > 1 && ((NewBoardGift) this.boardGifts.get(this.boardIndex)).getBoard_gifts().size() > 0) {
            BenefitNewBoardGiftPackageAdapter giftPackageAdapter = new BenefitNewBoardGiftPackageAdapter(this.boardGifts, true);
            this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, 1, false));
            this.recyclerView.setAdapter(giftPackageAdapter);
            giftPackageAdapter.setClickListener(new BoardClickListener(this));
        }
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
