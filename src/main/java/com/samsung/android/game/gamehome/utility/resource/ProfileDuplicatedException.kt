/*
 * Profile failure for a duplicated value, matched by type under ProfileException.
 */
package com.samsung.android.game.gamehome.utility.resource

class ProfileDuplicatedException : ProfileException()
