package com.samsung.android.stella.sdk.model.server

/** One chat room of a chat log response; nothing reads its fields yet. */
class StellaChatRoom
