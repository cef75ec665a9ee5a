/*
 * Groups the gifts shown on one gift board under that board's int id and name. The class is
 * Serializable with a fixed serialVersionUID, and its RecommendGift elements must be serializable
 * as well for the object to serialize.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;
import java.util.ArrayList;

public class NewBoardGift implements Serializable {

    /**
     * A fixed id, so serialized data still loads after compatible field changes; it must be
     * changed when a change breaks compatibility.
     */
    private static final long serialVersionUID = 1L;
    private int gift_board_id;

    private String gift_board_name;

    private ArrayList<RecommendGift> board_gifts;

    public ArrayList<RecommendGift> getBoard_gifts() {
        return board_gifts;
    }

    public int getGift_board_id() {
        return gift_board_id;
    }

    public String getGift_board_name() {
        return gift_board_name;
    }

    public void setBoard_gifts(ArrayList<RecommendGift> board_gifts) {
        this.board_gifts = board_gifts;
    }

    public void setGift_board_id(int gift_board_id) {
        this.gift_board_id = gift_board_id;
    }

    public void setGift_board_name(String gift_board_name) {
        this.gift_board_name = gift_board_name;
    }

}
