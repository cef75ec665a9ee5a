/*
 * GosException subtype for a bind failure; it adds no fields to its parent.
 */
package com.samsung.android.game.gamehome.utility.resource

class GosBindException : GosException()
