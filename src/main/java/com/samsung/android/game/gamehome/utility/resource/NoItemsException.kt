/*
 * Exception for having no items, outside the sealed groups but still an IErrorType.
 */
package com.samsung.android.game.gamehome.utility.resource

class NoItemsException : Exception(), IErrorType
