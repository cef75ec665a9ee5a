/*
 * Supplies data named by a string as a Flow of InputStream values.
 */
package com.samsung.android.game.gamehome.gmp.data.remote;

import kotlinx.coroutines.flow.Flow;

public interface GmpRemoteStream {
    Flow<java.io.InputStream> streamData(String str);
}
