/*
 * One block entry made of a video id and its block_yn flag kept as a string, printable as indented
 * JSON.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.block_video;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class BlockVideoInfo implements Serializable {
    public String video_id;
    public String block_yn;

    @Override
    public String toString() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);// create tojson
    }
}
