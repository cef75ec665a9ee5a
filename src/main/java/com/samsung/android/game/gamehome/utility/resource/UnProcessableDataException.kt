/*
 * PlayTimeException subtype for data that cannot be processed; it has no fields.
 */
package com.samsung.android.game.gamehome.utility.resource

class UnProcessableDataException : PlayTimeException()
