package com.samsung.android.game.gamehome.app_domain.model.profile;

public final class DefaultProfile extends PlayLogBase {
    /**
     * Takes no arguments and always passes log type 1 to PlayLogBase.
     */
    public DefaultProfile() {
        super(1);
    }
}
