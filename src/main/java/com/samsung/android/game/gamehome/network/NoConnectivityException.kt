/*
 * Defines an IOException subtype whose message is always "No connectivity".
 */
package com.samsung.android.game.gamehome.network

import java.io.IOException

/**
 * Because it extends IOException, any catch block for IOException also catches it.
 */
class NoConnectivityException : IOException("No connectivity")
