/*
 * Empty ApiResponse with no payload of its own: the constructor always hands null to the
 * ApiResponse superclass.
 */
package com.samsung.android.game.gamehome.network;

public final class DefaultResource extends ApiResponse {

    public DefaultResource() {
        super(null);
    }
}
