package com.samsung.android.stella.sdk.model.server

/** The contact entry changes since a snapshot; nothing reads its fields yet. */
class StellaContactEntryChanges
