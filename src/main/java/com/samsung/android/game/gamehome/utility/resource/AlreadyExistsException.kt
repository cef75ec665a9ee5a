/*
 * Plain exception outside every sealed group here, for something that already exists.
 */
package com.samsung.android.game.gamehome.utility.resource

class AlreadyExistsException : Exception()
