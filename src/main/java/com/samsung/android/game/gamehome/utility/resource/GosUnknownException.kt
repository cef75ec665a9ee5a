/*
 * GosException subtype named for an unknown cause; it has no message or cause.
 */
package com.samsung.android.game.gamehome.utility.resource

class GosUnknownException : GosException()
