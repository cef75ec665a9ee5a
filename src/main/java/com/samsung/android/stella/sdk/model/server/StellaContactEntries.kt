package com.samsung.android.stella.sdk.model.server

/** The contact entries answered by the contact sync; nothing reads its fields yet. */
class StellaContactEntries
