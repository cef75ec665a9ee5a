/*
 * Base response envelope holding the method, func, result code and description strings;
 * MyGamesResponse extends it with its game list.
 */
package com.samsung.android.game.gamehome.network.model.origin.mygames;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class GameServiceResponse implements Serializable {
    public String method;       //”checkupdate”,
    public String func;         //”rec”,
    public String result_code;  //”000”,
    public String description;  //”success message”
    @Override
    public String toString() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }
}
