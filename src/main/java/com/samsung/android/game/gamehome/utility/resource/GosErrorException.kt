/*
 * GosException subtype for an error result, told apart from its siblings by type alone.
 */
package com.samsung.android.game.gamehome.utility.resource

class GosErrorException : GosException()
