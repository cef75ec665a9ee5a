package com.samsung.android.game.gamehome.data.db.app;

public final class SortOrderKeys {

    public static final SortOrderKeys instance = new SortOrderKeys();

    // Counts down from a fixed upper bound, so a larger order gives a smaller key.
    public long reverseOrderKey(int order) {
        // Example: order 5 gives 999999995; order 0 gives exactly 1000000000.
        return 1000000000L - order;
    }

    public long baseOrderKey() {
        return 100000000L;
    }
}
