/*
 * Holds ad service settings as compile-time constants: domain id, key pair and top placement id.
 */
package com.samsung.android.game.gamehome.define

object MasDefine {
    const val CMP_DOMAIN_ID = "YOUR_CMP_DOMAIN_ID"
    const val ACCESS_KEY = "YOUR_ACCESS_KEY"
    const val SECRET_KEY = "YOUR_SECRET_KEY"

    const val AD_MULTI_PLACEMENT_ID_FOR_TOP = "YOUR_AD_PLACEMENT_ID"
}
