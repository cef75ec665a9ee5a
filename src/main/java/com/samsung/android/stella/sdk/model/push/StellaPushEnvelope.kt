/*
 * Wraps one push payload under the JSON key data.
 */
package com.samsung.android.stella.sdk.model.push

import com.google.gson.annotations.SerializedName

data class StellaPushEnvelope<T : PushExtraData>(
    @field:SerializedName("data") val data: StellaPushData<T>,
)
