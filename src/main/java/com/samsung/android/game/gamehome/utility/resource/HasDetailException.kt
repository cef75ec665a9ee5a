/*
 * Plain exception with no fields or IErrorType; callers can tell it apart only by class.
 */
package com.samsung.android.game.gamehome.utility.resource

class HasDetailException : Exception()
