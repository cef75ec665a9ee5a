package com.samsung.android.stella.sdk

internal fun buildDmChatRequestBody(
        message: String,
        toCharacterKey: String,
        toServerCode: String?,
        msgId: String?,
): String = StellaJsonParser.toJson(buildMap {
   put("message", message)
   toServerCode?.let { put("toServerCode", it.trim()) }
   put("toCharacterKey", toCharacterKey.trim())
   // A null or blank msgId omits the key; message itself is never trimmed.
   msgId?.takeIf { it.isNotBlank() }
           ?.let { put("msgId", it.trim()) }
})
