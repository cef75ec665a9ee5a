/*
 * Callback that receives an application's package size in bytes once a size lookup completes.
 */
package com.samsung.android.game.common.utility;

public interface IPackageSizeObserver {
    void onGetApplicationSizeComplete(long packageSize);
}
