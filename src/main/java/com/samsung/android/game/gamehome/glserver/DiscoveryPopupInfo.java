package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;

/**
 * The popup the discovery page shows once per id and frequency (the fields are the server's JSON keys).
 */
public class DiscoveryPopupInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String image_url;
    private String jump_url;
    private int type;
    private int show_frequency_type;

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public int getType() {
        return type;
    }

    public int getShow_frequency_type() {
        return show_frequency_type;
    }
}
