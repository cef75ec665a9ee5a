package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;

/**
 * The ad shown while the app starts (its image), and where a tap on it leads (the fields are the server's JSON keys).
 */
public class LaunchingADInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String jump_url;
    private long jump_type;
    private String image_url;

    public String getJump_url() {
        return jump_url;
    }

    public long getJump_type() {
        return jump_type;
    }

    public String getImage_url() {
        return image_url;
    }
}
