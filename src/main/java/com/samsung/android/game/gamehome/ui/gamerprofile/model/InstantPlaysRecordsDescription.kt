/*
 * Declares a class with no members, constructor parameters or state.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.model

class InstantPlaysRecordsDescription
