/*
 * Network failure when there is no data to display, with no extra fields.
 */
package com.samsung.android.game.gamehome.utility.resource

class NetworkNoDisplayDataException : NetworkException()
