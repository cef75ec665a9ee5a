/*
 * Two partner kinds, GalaxyStore and Others; getAll returns both in a new array.
 */
package com.samsung.android.game.gamehome.settings.entity;

public enum PartnerType {
    GalaxyStore,
    Others;

    public static final PartnerType[] getAll() {
        return new PartnerType[]{
                GalaxyStore,
                Others
        };
    }
}
