package com.samsung.android.game.gamehome.app_domain.model.profile;

public final class DefaultProfile extends PlayLogBase {
    /**
     * Takes no arguments and always passes 1 and null to PlayLogBase.
     */
    public DefaultProfile() {
        super(1, null);
    }
}
