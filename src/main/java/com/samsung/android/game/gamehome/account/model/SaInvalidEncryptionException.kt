/*
 * Never produced by fromMessage, so callers must create it themselves.
 */
package com.samsung.android.game.gamehome.account.model

class SaInvalidEncryptionException : SAResultException()
