/*
 * Holds one onboarding message's image, title, body text and buttons, filled by Gson from the JSON
 * keys named in the annotations.
 */
package com.samsung.android.stella.sdk.model.push

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so JSON that omits a key leaves a null image, empty text or no
 * buttons.
 */
data class ChatOnboardingMessageContent(
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("buttons")
    val buttons: List<OnboardingButton> = emptyList(),
)
