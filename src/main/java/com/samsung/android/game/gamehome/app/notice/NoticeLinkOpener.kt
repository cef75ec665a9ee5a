/*
 * Function object bound to an Activity receiver that opens a URI with an ACTION_VIEW intent. When
 * no app handles the URI, the ActivityNotFoundException is logged instead of crashing.
 */
package com.samsung.android.game.gamehome.app.notice

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.FunctionReferenceImpl
import logging.AppLogger

/**
 * Bound function reference that opens a URI with its receiver activity.
 */
private class NoticeLinkOpener(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        // The receiver must be an Activity; anything else throws ClassCastException here.
        val activity = receiver as Activity
        try {
            activity.startActivity(Intent("android.intent.action.VIEW", uri))
        } catch (e: ActivityNotFoundException) {
            AppLogger.error("No activity can open $uri: $e")
        }
    }
}
