package com.samsung.android.stella.sdk.model.server

/** The details of contact entries; nothing reads its fields yet. */
class StellaContactEntryDetails
