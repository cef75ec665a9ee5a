/*
 * Declares an interface with no members, so it serves only as a type.
 */
package com.samsung.android.game.gamehome.network.mixer.service

interface MixerService
