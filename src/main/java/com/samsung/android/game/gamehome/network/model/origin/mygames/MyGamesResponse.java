/*
 * Response envelope that adds the mygames list, which stays null unless deserialization fills it.
 */
package com.samsung.android.game.gamehome.network.model.origin.mygames;

import java.util.List;

public class MyGamesResponse extends GameServiceResponse {
    List<MyGameItem> mygames = null;

    public List<MyGameItem> getMyGamesList() {
        return mygames;
    }
}
