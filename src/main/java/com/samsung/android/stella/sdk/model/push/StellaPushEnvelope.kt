package com.samsung.android.stella.sdk.model.push

import app.annotation.b_2

/**
 * Wraps one StellaPushData; T fixes the type of its extraData.
 */
data class StellaPushEnvelope<T : PushExtraData>(
    @field:b_2("data") val data: StellaPushData<T>,
)
