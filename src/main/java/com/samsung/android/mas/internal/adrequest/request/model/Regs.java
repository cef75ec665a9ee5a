package com.samsung.android.mas.internal.adrequest.request.model;

/**
 * The request's regulations object. COPPA requests never reach the server here (PlacementBuildFilter
 * stops them), so it is sent with coppa 0.
 */
class Regs {
    private final int coppa = 0;
}
