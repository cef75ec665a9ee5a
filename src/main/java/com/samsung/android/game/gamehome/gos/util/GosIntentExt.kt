package com.samsung.android.game.gamehome.gos.util

import android.content.Intent

/**
 * [type] as a string extra
 * */
fun Intent.getGosEventType(): String? = getStringExtra("type")

/**
 * [type] as an int extra
 * */
fun Intent.getGosEventType(defaultType : Int): Int = getIntExtra("type", defaultType)

/**
 * Never returns null: an empty string means neither extra was present.
 */
fun Intent.getGosPackageName(): String =  getStringExtra("packageName") ?: getStringExtra("pkgName") ?: ""  //packageName first, then pkgName

/**
 * Get Server Service Category
 * */
fun Intent.getGosServerCategory(): String? = getStringExtra("serverCategory")
