/*
 * Pairs a button's text with its outLink; both are required strings.
 */
package com.samsung.android.stella.sdk.model.push

import app.annotation.AlternateNames

data class OnboardingButton(
    @field:AlternateNames("buttonText") val buttonText: String,
    @field:AlternateNames("outLink") val outLink: String
)
