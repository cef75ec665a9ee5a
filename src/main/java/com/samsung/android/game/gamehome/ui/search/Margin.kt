/*
 * Member-less class; its instances carry no data beyond their type.
 */
package com.samsung.android.game.gamehome.ui.search

class Margin
