/*
 * Supplies a GmpFlowSource built by a GmpModule instance from a GmpRemoteStream.
 */
package com.samsung.android.game.gamehome.gmp.di;

import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteStream;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpFlowSource;

public abstract class DataGatewayFactory implements dagger.internal.Factory {
    /**
     * Delegates to instance.provideSmpRemoteProvider with gmpRemoteStream and returns the result as
     * GmpFlowSource.
     */
    public static GmpFlowSource provideDataGateway(GmpModule instance, GmpRemoteStream gmpRemoteStream) {
        // Throws a NullPointerException instead of returning null when provideSmpRemoteProvider
        // yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSmpRemoteProvider(gmpRemoteStream));
    }
}
