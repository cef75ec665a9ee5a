/*
 * Plain exception for when automatic time is not in use; it has no fields.
 */
package com.samsung.android.game.gamehome.utility.resource

class NotUseAutoTimeException : Exception()
