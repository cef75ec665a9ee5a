/*
 * Fallback that fromMessage returns when no code or text matches.
 */
package com.samsung.android.game.gamehome.account.model

class SaUnknownException : SAResultException()
