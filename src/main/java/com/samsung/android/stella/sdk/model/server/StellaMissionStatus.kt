/*
 * Carries the server's flag for whether a mission is finished, which defaults to false.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaMissionStatus(
    @field:AlternateNames("finished") val finished: Boolean = false,
)
