/*
 * Property-delegate helpers for activities, each passing InstanceDelegate a lambda that fetches a
 * view by id or an AndroidViewModel from the activity's ViewModelProvider.
 */
package com.samsung.android.game.gamehome.gamelab.utility

import android.app.Activity
import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider

import kotlin.properties.ReadWriteProperty

fun <T : AndroidViewModel> FragmentActivity.lazyViewModel(clazz : Class<T>): ReadWriteProperty<Any?, T> =
    InstanceDelegate {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(clazz)
    }

fun <T : View> Activity.findView(@IdRes id: Int): ReadWriteProperty<Any?, T> = InstanceDelegate { findViewById<T>(id) }

/**
 * The JvmName is needed because this top-level function and the extension above would otherwise
 * compile to the same JVM signature.
 */
@JvmName("lazyViewModelOf") fun <T : AndroidViewModel> lazyViewModel(activity: FragmentActivity, clazz: Class<T>): ReadWriteProperty<Any?, T> =
    activity.lazyViewModel(clazz)
