/*
 * Returned by fromMessage for messages containing the lowercase text "unauthorized".
 */
package com.samsung.android.game.gamehome.account.model

class SaErrorUnauthorizedException : SAResultException()
